/*
 * Wraps one PharmacyInfo in a public field set by the constructor.
 */
package com.bupt.pharmacyclient.event;

import com.bupt.pharmacyclient.model.PharmacyInfo;

/**
 * 更新个人信息的事件
 *
 */
public class UpdateInfoEvent {
	public PharmacyInfo mInfo;

	public UpdateInfoEvent(final PharmacyInfo info) {
		this.mInfo = info;
	}
}
