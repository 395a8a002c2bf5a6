/*
 * Binds QiaHaoDoctor entries to QiaHaoDoctorListItemView rows. alterData replaces the backing list
 * while holding dataLock, then notifies observers. getView creates a tagged row when no view is
 * offered for reuse; otherwise it rebinds the offered view through its ViewHolderAvatar tag.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.model.QiaHaoDoctor;
import com.bupt.pharmacyclient.view.QiaHaoDoctorListItemView;

import java.util.ArrayList;

public class QiaHaoDoctorAdapter extends BuptBaseAdapter<QiaHaoDoctor> {

	public QiaHaoDoctorAdapter(Context context) {
		super(context);
	}
	 @Override
	 public QiaHaoDoctor getItem(int position) {
		 
		return mList.get(position-1);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QiaHaoDoctor doctor = mList.get(position);
		if (doctor != null) {
			// Any non-null convertView goes to the reuse branch, so every view this list recycles
			// must carry a ViewHolderAvatar tag.
			if (convertView == null && !(convertView instanceof QiaHaoDoctorListItemView)) {
				QiaHaoDoctorListItemView rView = new QiaHaoDoctorListItemView(mContext, doctor);
				ViewHolderAvatar holder = new ViewHolderAvatar();
				rView.setTag(holder);
				rView.setDoctor(doctor);
				holder.view = rView;
				convertView = rView;
			} else {
				ViewHolderAvatar holder = (ViewHolderAvatar) convertView.getTag();
				holder.view.setDoctor(doctor);
				convertView = holder.view;
			}
		} else {
			Log.d(TAG, "user is null");
		}
		return convertView;
	}
	/**
	 * Guards the clear-and-refill in alterData so that two concurrent calls cannot interleave
	 * their edits to mList.
	 */
	private Object dataLock=new Object();
	/**
	 * 更新医生列表
	 * 
	 * @param datalist
	 */
	public void alterData(ArrayList<QiaHaoDoctor> datalist) {
		synchronized(dataLock){
			mList.clear();
			if (datalist != null) {
				mList.addAll(datalist);
			}
		}
		notifyDataSetChanged();
	}
	class ViewHolderAvatar {
		QiaHaoDoctorListItemView view;
	}
}
