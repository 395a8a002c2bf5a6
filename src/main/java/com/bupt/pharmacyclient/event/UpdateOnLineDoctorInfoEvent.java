/*
 * Wraps one ShortOnLineDoctorInfo in a public, mutable field set by the constructor.
 */
package com.bupt.pharmacyclient.event;

import com.bupt.pharmacyclient.model.ShortOnLineDoctorInfo;

/**
 * 更新在线医生列表中的医生信息的事件
 *
 */
public class UpdateOnLineDoctorInfoEvent {
	public ShortOnLineDoctorInfo mInfo;

	public UpdateOnLineDoctorInfoEvent(ShortOnLineDoctorInfo mInfo) {
		super();
		this.mInfo = mInfo;
	}
	
}
