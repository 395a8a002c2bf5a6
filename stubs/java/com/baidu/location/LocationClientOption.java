// Stands in for the location SDK's (not served) request options. Only openGps changes what the
// stand-in reads (GPS fix first); product name, address, coordinate type and scan span concern the
// remote service, which is not here.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setProdName(String prodName) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
