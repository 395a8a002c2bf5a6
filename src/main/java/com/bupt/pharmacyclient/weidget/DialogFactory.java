/*
 * Creates dialogs in the commonDialog style from fixed layouts, fills in their texts and wires
 * their buttons through one shared helper. The two-button common dialog is built once and shown
 * either non-cancelable or cancelable with a cancel callback. Update dialogs come as optional (two
 * buttons) or forced (one button, not cancelable). Each method shows the dialog it made and
 * returns it, so the caller can dismiss it later.
 */
package com.bupt.pharmacyclient.weidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;

/**
 * Builds and shows the app's dialogs. Colour arguments are colour resource ids (0 = default);
 * a null button listener just dismisses the dialog.
 */
public class DialogFactory {

	private static DialogFactory sInstance;

	/**
	 * Lazily created singleton, guarded by synchronized; the factory has no other fields, so all
	 * callers share one stateless instance.
	 */
	public static synchronized DialogFactory getDialogFactory() {
		if (sInstance == null) {
			sInstance = new DialogFactory();
		}
		return sInstance;
	}

	public Dialog showCommonDialog(Context context, String msg, String left, String right,
			View.OnClickListener leftListener, View.OnClickListener rightListener,
			int leftColor, int rightColor) {
		Dialog dialog = buildCommonDialog(context, msg, left, right, leftListener,
				rightListener, leftColor, rightColor);
		// The back key and outside taps do nothing, so only a button can close it.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public Dialog showCommonWithCancelableDialog(Context context, String msg, String left,
			String right, DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener leftListener, View.OnClickListener rightListener,
			int leftColor, int rightColor) {
		Dialog dialog = buildCommonDialog(context, msg, left, right, leftListener,
				rightListener, leftColor, rightColor);
		dialog.setCancelable(true);
		// The back key or an outside tap dismisses the dialog and then calls cancelListener.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	public Dialog showUpdateVersionDialog(Context context, String title, String content,
			String later, String now, View.OnClickListener laterListener,
			View.OnClickListener nowListener, int laterColor, int nowColor) {
		Dialog dialog = new Dialog(context, R.style.commonDialog);
		dialog.setContentView(R.layout.update_version);
		((TextView) dialog.findViewById(R.id.update_title)).setText(title);
		((TextView) dialog.findViewById(R.id.update_content)).setText(content);
		setButton(dialog, R.id.update_later, later, laterListener, laterColor);
		setButton(dialog, R.id.update_now, now, nowListener, nowColor);
		dialog.show();
		return dialog;
	}

	public Dialog showMustUpdateVersionDialog(Context context, String title, String content,
			String ok, View.OnClickListener okListener, int okColor) {
		Dialog dialog = new Dialog(context, R.style.commonDialog);
		dialog.setContentView(R.layout.mustupdate_version);
		((TextView) dialog.findViewById(R.id.update_title)).setText(title);
		((TextView) dialog.findViewById(R.id.update_content)).setText(content);
		setButton(dialog, R.id.update_now, ok, okListener, okColor);
		// A forced update: with no way to cancel, the dialog stays open until okListener acts,
		// unless okListener is null and the tap just dismisses it.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/** The short location-failure notice, with the layout's text and image (its caller passes null, 0). */
	public Dialog showCationDialog(Context context, String msg, int res) {
		// Shows dialog_cation exactly as laid out; the dialog keeps the default cancelable
		// behaviour.
		Dialog dialog = new Dialog(context, R.style.commonDialog);
		dialog.setContentView(R.layout.dialog_cation);
		dialog.show();
		return dialog;
	}

	private Dialog buildCommonDialog(Context context, String msg, String left, String right,
			View.OnClickListener leftListener, View.OnClickListener rightListener,
			int leftColor, int rightColor) {
		Dialog dialog = new Dialog(context, R.style.commonDialog);
		dialog.setContentView(R.layout.dialog_common_ui);
		((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
		setButton(dialog, R.id.btn_left, left, leftListener, leftColor);
		setButton(dialog, R.id.btn_right, right, rightListener, rightColor);
		return dialog;
	}

	private void setButton(final Dialog dialog, int id, String text,
			View.OnClickListener listener, int color) {
		TextView button = (TextView) dialog.findViewById(id);
		button.setText(text);
		// A colour of 0 picks common_dialog_default_color; any other value is read as a colour
		// resource id, not an ARGB value.
		button.setTextColor(dialog.getContext().getResources().getColor(
				color != 0 ? color : R.color.common_dialog_default_color));
		// A supplied listener replaces dismissal, so it must dismiss the dialog itself if the
		// dialog should close.
		if (listener != null) {
			button.setOnClickListener(listener);
		} else {
			// The default listener captures the dialog, which is why the parameter is final, so a
			// tap closes it.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}
}
