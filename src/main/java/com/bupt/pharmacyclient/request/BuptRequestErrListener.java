/*
 * Gives Volley's error callback a project type, which many BuptRequestFactory methods require.
 */
package com.bupt.pharmacyclient.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface BuptRequestErrListener extends Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error);
}
