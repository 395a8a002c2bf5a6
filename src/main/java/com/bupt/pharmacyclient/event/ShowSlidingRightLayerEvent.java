/*
 * Carries one public boolean, isShow, set at construction.
 */
package com.bupt.pharmacyclient.event;

public class ShowSlidingRightLayerEvent {
	public boolean isShow;

	public ShowSlidingRightLayerEvent(boolean isShow) {
		this.isShow = isShow;
	}
	
}
