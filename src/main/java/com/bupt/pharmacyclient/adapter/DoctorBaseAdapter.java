/*
 * Adds nothing to BuptBaseAdapter beyond passing the context through.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;

public abstract class DoctorBaseAdapter<T> extends BuptBaseAdapter<T> {

	public DoctorBaseAdapter(Context context) {
		super(context);
	}
}
