/*
 * Shows MemberInfo entries as MemberListItemView rows. alterData copies the given list into the
 * adapter, or just clears it on null, and notifies observers. getView rebinds a recycled
 * MemberListItemView through the ViewHolderAvatar held in its tag, and otherwise creates and tags
 * a new row.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.model.MemberInfo;
import com.bupt.pharmacyclient.view.MemberListItemView;

import java.util.ArrayList;

/**
 * 会员列表适配器
 * 
 */
public class MemberListAdapter extends DoctorBaseAdapter<MemberInfo> {

	public MemberListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberInfo memberInfo = mList.get(position);
		if (memberInfo != null) {
			// A recycled view of any other class is not reused, since its tag would not be a
			// ViewHolderAvatar.
			if (convertView != null && convertView instanceof MemberListItemView) {
				ViewHolderAvatar holder = (ViewHolderAvatar) convertView.getTag();
				holder.view.setUser(memberInfo);
			} else {
				MemberListItemView rView = new MemberListItemView(mContext, memberInfo);
				ViewHolderAvatar holder = new ViewHolderAvatar();
				rView.setTag(holder);
				holder.view = rView;
				convertView = rView;
			}
		} else {
			Log.d(TAG, "user is null");
		}
		return convertView;
	}

	public void alterData(ArrayList<MemberInfo> datalist) {
		mList.clear();
		if (datalist != null) {
			mList.addAll(datalist);
		}
		notifyDataSetChanged();
	}
	public static class ViewHolderAvatar {
		MemberListItemView view;
	}
}
