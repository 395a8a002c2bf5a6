/*
 * Parcelable bean for one order, so it can travel in an Intent or Bundle. writeToParcel and
 * CREATOR move the four string fields in one fixed order.
 */
package com.bupt.pharmacyclient.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单列表中的一条订单
 */
public class OrderInfo implements Parcelable {

	private String order_id;
	private String patient_tel;
	private String ftime;
	private String endtime;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPatient_tel() {
		return patient_tel;
	}

	public void setPatient_tel(String patient_tel) {
		this.patient_tel = patient_tel;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	@Override
	public int describeContents() {
		// 0 because the parcel carries only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel; a new field has to go in
		// at the same place in both.
		dest.writeString(order_id);
		dest.writeString(patient_tel);
		dest.writeString(ftime);
		dest.writeString(endtime);
	}

	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {

		@Override
		public OrderInfo createFromParcel(Parcel source) {
			// Builds through the no-argument constructor and sets the fields directly, reading
			// them in the order they were written.
			OrderInfo info = new OrderInfo();
			info.order_id = source.readString();
			info.patient_tel = source.readString();
			info.ftime = source.readString();
			info.endtime = source.readString();
			return info;
		}

		@Override
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

	@Override
	public String toString() {
		return "OrderInfo [order_id=" + order_id + ", patient_tel=" + patient_tel + ", ftime=" + ftime
				+ ", endtime=" + endtime + "]";
	}
}
