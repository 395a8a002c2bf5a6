/*
 * Narrows Volley's success callback to fastjson JSONObject responses under a project type.
 */
package com.bupt.pharmacyclient.request;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

public interface BuptRequestListener extends Response.Listener<JSONObject>{

	@Override
	public void onResponse(JSONObject response);
	
}
