// Stands in for the location SDK's (not served) request options. openGps makes the stand-in read
// the GPS fix first; scanSpan is the client's repeat interval in ms (under 1 s: locate once).
// Product name, address and coordinate type concern the remote service, which is not here.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;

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
		this.scanSpan = scanSpan;
	}
}
