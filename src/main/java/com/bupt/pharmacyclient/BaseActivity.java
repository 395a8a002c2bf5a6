/*
 * Gives every screen a shared base. Each instance registers itself with PharmacyApplication in
 * onCreate and unregisters in onDestroy, so the application can finish screens in bulk. Network
 * requests go to RequestManager with the activity passed along. Request failures become toasts
 * through the nested ShowToast, which keeps one toast on screen across the process and moves calls
 * made on other threads onto the main looper before showing.
 */
package com.bupt.pharmacyclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.bupt.pharmacyclient.request.RequestManager;

public class BaseActivity extends FragmentActivity {

	public static final String REQUEST_RESULT = "request_result";
	public static final String REQUEST_ERROR_CODE = "request_error_code";
	/**
	 * Key under which makeError looks for a server message in a Message's data bundle.
	 */
	public static final String REQUEST_ERROR_MSG = "request_error_msg";
	protected static final int LOAD_DATA_DELAY_TIME = 300;

	protected String TAG = getClass().getSimpleName();
	protected Context mContext = this;
	/**
	 * Built at field initialisation; it only stores the activity and asks it for a context when a
	 * toast is shown.
	 */
	protected ShowToast mToast = new ShowToast(this);

	protected View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy; finishOtherActivities works from this registry.
		PharmacyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so the registry drops the screen as it is destroyed.
		PharmacyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void executeRequest(Request<?> request) {
		RequestManager.addRequest(request, this);
	}

	protected void startActivityBase(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * The toast text comes from msg alone; subclasses can override this to act on code.
	 */
	protected void checkCommonError(int code, Message msg) {
		mToast.makeError(msg);
	}

	protected void showSoftKeyBoard(EditText editText) {
		// Asks the window to show the keyboard when it gains focus, in addition to the direct
		// request below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	protected void hideSoftKeyBoard() {
		// The focused view supplies the window token; with nothing focused there is no token, and
		// the call is skipped.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Shows a toast at once (replacing the one showing); ignores null; safe off the main thread. */
	public static class ShowToast {
		/**
		 * Static, so all ShowToast instances share it and a new toast from any screen cancels the
		 * one already showing.
		 */
		private static Toast sToast;
		private final Context mOwner;
		/**
		 * Bound to the main looper, so posts from background threads show the toast on the UI
		 * thread.
		 */
		private final Handler mHandler = new Handler(Looper.getMainLooper());

		public ShowToast(Context context) {
			mOwner = context;
		}

		/** Shows the server's message carried in msg, or a generic error. */
		public void makeError(Message msg) {
			// A null msg, or one with missing or empty message text, falls back to the
			// R.string.error text.
			String errorMsg = msg == null ? null : msg.getData().getString(REQUEST_ERROR_MSG);
			makeText(TextUtils.isEmpty(errorMsg) ? mOwner.getString(R.string.error) : errorMsg);
		}

		public void makeText(int resId) {
			makeText(mOwner.getString(resId));
		}

		public void makeText(String text) {
			makeText(text, Toast.LENGTH_SHORT);
		}

		public void makeText(final String text, final int duration) {
			if (text == null) {
				return;
			}
			// On the main thread the toast shows at once; otherwise it is deferred through
			// mHandler.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				show(text, duration);
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						show(text, duration);
					}
				});
			}
		}

		private void show(String text, int duration) {
			if (sToast != null) {
				sToast.cancel();
			}
			// The application context keeps the toast from referencing the activity that asked for
			// it.
			sToast = Toast.makeText(mOwner.getApplicationContext(), text, duration);
			sToast.show();
		}
	}
}
