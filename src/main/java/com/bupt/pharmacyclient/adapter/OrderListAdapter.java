/*
 * Shows OrderInfo entries as OrderListItemView rows. alterData replaces the backing list and
 * notifies observers. getView either rebinds a recycled OrderListItemView through the
 * ViewHolderAvatar in its tag, or builds and tags a new one.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.model.OrderInfo;
import com.bupt.pharmacyclient.view.OrderListItemView;

import java.util.ArrayList;

/**
 * 订单列表适配器
 * 
 */
public class OrderListAdapter extends DoctorBaseAdapter<OrderInfo> {

	public OrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderInfo orderInfo = mList.get(position);
		if (orderInfo != null) {
			if (convertView != null && convertView instanceof OrderListItemView) {
				ViewHolderAvatar holder = (ViewHolderAvatar) convertView.getTag();
				holder.view.setUser(orderInfo);
			} else {
				OrderListItemView rView = new OrderListItemView(mContext, orderInfo);
				ViewHolderAvatar holder = new ViewHolderAvatar();
				rView.setTag(holder);
				holder.view = rView;
				convertView = rView;
			}
		} else {
			// For a null entry nothing is built, and the convertView passed in is returned as it
			// came.
			Log.d(TAG, "user is null");
		}
		return convertView;
	}

	public void alterData(ArrayList<OrderInfo> datalist) {
		mList.clear();
		if (datalist != null) {
			mList.addAll(datalist);
		}
		notifyDataSetChanged();
	}
	public static class ViewHolderAvatar {
		OrderListItemView view;
	}
}
