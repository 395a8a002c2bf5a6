package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DoctorBaseAdapter<T> extends BaseAdapter {
	protected final String TAG = getClass().getSimpleName();
	protected Context mContext;
	protected List<T> mList = new ArrayList<T>();

	public DoctorBaseAdapter(Context context) {
		mContext = context;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
