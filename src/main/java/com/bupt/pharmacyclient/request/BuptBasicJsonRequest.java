/*
 * Sends a Volley POST with the given form params and parses the UTF-8 reply body with fastjson. A
 * parsed object goes to the listener. A body that parses to null, or any exception while parsing,
 * goes to the error listener as a ParseError.
 */
package com.bupt.pharmacyclient.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * POSTs the params as a form and hands the answer on as a fastjson JSONObject.
 */
public class BuptBasicJsonRequest<T> extends Request<T> {
	// long enough for Base64 image uploads; a retry would send an order action twice
	private static final int TIMEOUT_MS = 30 * 1000;

	private final Map<String, String> mParams;
	private final Response.Listener<T> mListener;

	public BuptBasicJsonRequest(String url, Map<String, String> params, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		mParams = params;
		mListener = listener;
		// Zero retries and a backoff multiplier of 1 give exactly one attempt, which times out
		// after 30 s.
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		// Not cached, so every call goes to the server.
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return mParams;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			Object json = JSON.parseObject(new String(response.data, "UTF-8"));
			// fastjson can return null instead of throwing, so null gets its own error.
			if (json == null) {
				return Response.error(new ParseError(response));
			}
			// The cast is unchecked, so callers must declare T as JSONObject or a supertype of it.
			return Response.success((T) json, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}
}
