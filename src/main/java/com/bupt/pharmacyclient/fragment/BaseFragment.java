/*
 * Gives fragments the same helpers as BaseActivity: the request result keys, a ShowToast, and
 * routing of requests through RequestManager. mActivity and mToast are set in onAttach, so they
 * are null until the fragment is attached.
 */
package com.bupt.pharmacyclient.fragment;

import android.app.Activity;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.request.RequestManager;

public class BaseFragment extends Fragment {

	public static final String REQUEST_RESULT = BaseActivity.REQUEST_RESULT;
	public static final String REQUEST_ERROR_CODE = BaseActivity.REQUEST_ERROR_CODE;
	public static final String REQUEST_ERROR_MSG = BaseActivity.REQUEST_ERROR_MSG;

	protected Activity mActivity;
	protected BaseActivity.ShowToast mToast;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mToast = new BaseActivity.ShowToast(activity);
	}

	/** Tagged with this fragment, so RequestManager.cancelAll(this) cancels it. */
	protected void executeRequest(Request<?> request) {
		RequestManager.addRequest(request, this);
	}

	/**
	 * As in BaseActivity, shows msg's server text or the generic error; code is not consulted.
	 */
	protected void checkCommonError(int code, Message msg) {
		mToast.makeError(msg);
	}
}
