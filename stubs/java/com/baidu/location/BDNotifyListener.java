// Stands in for the location SDK's (not served) position-reminder listener. It fires only near a
// reminder position, and the app sets none, so LocationClient never calls it.
package com.baidu.location;

public abstract class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
