/*
 * Feeds ShortOnLineDoctorInfo items into ShortOnLineDoctorInfoListItemView cells and can force a
 * cell size. The caller sets countWidth and countHeight, then alterData swaps in the doctors and
 * notifies observers. Each getView call rebinds the doctor and, when countWidth is non-zero,
 * pushes both sizes onto the cell, whether the cell is new or recycled.
 */
package com.bupt.pharmacyclient.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;
import com.bupt.pharmacyclient.view.ShortOnLineDoctorInfoListItemView;

import java.util.ArrayList;

/**
 * 在线医生列表适配器
 * 
 */
public class GridOnLineDoctorAdapter extends BuptBaseAdapter<ShortOnLineDoctorInfo> {

	public GridOnLineDoctorAdapter(Context context) {
		super(context);
	}

	 @Override
	 public Object getItem(int position) {
		return mList.get(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShortOnLineDoctorInfo doctor = mList.get(position);
		if (doctor != null) {
			if (convertView != null && convertView instanceof ShortOnLineDoctorInfoListItemView) {
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.view.setDoctor(doctor);
				// Zero is the unset value, so the cell keeps its own size; sizes set later reach a
				// cell only the next time it is bound.
				if(countWidth!=0){
					Log.i(TAG, "countWidth : "+countWidth+"  countHeight: "+countHeight);
					holder.view.setCountWidth(countWidth);
					holder.view.setCountHeight(countHeight);
				}
			} else {
				ShortOnLineDoctorInfoListItemView rView = new ShortOnLineDoctorInfoListItemView(mContext, doctor,countWidth);
				if(countWidth!=0){
					Log.i(TAG, "countWidth : "+countWidth+"  countHeight: "+countHeight);
					rView.setCountWidth(countWidth);
					rView.setCountHeight(countHeight);
				}
				
				ViewHolder holder = new ViewHolder();
				rView.setTag(holder);
				holder.view = rView;
				convertView = holder.view;
			}
		} else {
			Log.d(TAG, "user is null");
		}
		return convertView;
	}
	/**
	 * 装在数据
	 * @param datalist
	 */
	public void alterData(ArrayList<ShortOnLineDoctorInfo> datalist) {
		mList.clear();
		if (datalist != null) {
			mList.addAll(datalist);
		}
		notifyDataSetChanged();
	}
	public static class ViewHolder {
		ShortOnLineDoctorInfoListItemView view;
	}
	/**
	 * Cell size handed to each item view; 0 means no size was set and the sizing calls are
	 * skipped.
	 */
	private int countWidth=0;
	private int countHeight=0;
	public int getCountWidth() {
		return countWidth;
	}
	public void setCountWidth(int countWidth) {
		this.countWidth = countWidth;
	}
	public int getCountHeight() {
		return countHeight;
	}
	public void setCountHeight(int countHeight) {
		this.countHeight = countHeight;
	}
}
