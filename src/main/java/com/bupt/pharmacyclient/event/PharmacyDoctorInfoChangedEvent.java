/*
 * Carries one mutable boolean, read by isChange and replaceable by setChange, marking whether a
 * change occurred.
 */
package com.bupt.pharmacyclient.event;

public class PharmacyDoctorInfoChangedEvent {
	private boolean isChange;

	public PharmacyDoctorInfoChangedEvent(boolean isChange) {
		super();
		this.isChange = isChange;
	}

	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}
	
	
}
