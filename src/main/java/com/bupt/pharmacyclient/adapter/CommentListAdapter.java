/*
 * Binds a list of CommentInfo items to CommentListItemView rows for an adapter-backed list.
 * alterData replaces the whole backing list and notifies observers. getView then builds a new row,
 * or reuses a recycled one by rebinding it through the ViewHolderAvatar stored in the row's tag.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.model.CommentInfo;
import com.bupt.pharmacyclient.view.CommentListItemView;

import java.util.ArrayList;

/**
 * 问答评论列表适配器
 * 
 */
public class CommentListAdapter extends BuptBaseAdapter<CommentInfo> {

	public CommentListAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position, so the same id names a different comment once
		// alterData replaces or reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentInfo commentItem = mList.get(position);
		if (commentItem != null) {
			if (convertView != null && convertView instanceof CommentListItemView) {
				ViewHolderAvatar holder = (ViewHolderAvatar) convertView.getTag();
				holder.view.setComment(commentItem);
			} else {
				CommentListItemView rView = new CommentListItemView(mContext, commentItem);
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

	public void alterData(ArrayList<CommentInfo> datalist) {
		mList.clear();
		if (datalist != null) {
			mList.addAll(datalist);
		}
		notifyDataSetChanged();
	}

	class ViewHolderAvatar {
		CommentListItemView view;
	}
}
