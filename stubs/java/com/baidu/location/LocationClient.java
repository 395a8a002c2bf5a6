// Stands in for the location SDK's (not served) LocationClient: reads Android's last known fix
// (GPS, else network) and hands it to the listeners on the main thread; no fix, no callback.
// Requests are throttled to one delivery a second. While started with a scan span of 1 s or more,
// it delivers again every span; a shorter span gives a single delivery.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationClient {
	private static final long MIN_INTERVAL = 1000;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;
	private long lastDelivery = -MIN_INTERVAL;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			synchronized (LocationClient.this) {
				pending = false;
				if (!started) {
					return;
				}
				lastDelivery = SystemClock.uptimeMillis();
				handler.removeCallbacks(repeat);
				if (option.scanSpan >= MIN_INTERVAL) {
					handler.postDelayed(repeat, option.scanSpan);
				}
			}
			Location fix = option.openGps ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
			if (fix == null) {
				fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (fix == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(new BDLocation(fix));
			}
		}
	};

	private final Runnable repeat = new Runnable() {
		@Override
		public void run() {
			requestLocation();
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void registerNotify(BDNotifyListener listener) {
		// the app sets no reminder position, so the reminder never fires
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public synchronized boolean isStarted() {
		return started;
	}

	public synchronized void start() {
		started = true;
		requestLocation();
	}

	public synchronized void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(deliver);
		handler.removeCallbacks(repeat);
	}

	public synchronized void requestLocation() {
		if (!started || pending) {
			return;
		}
		pending = true;
		handler.postDelayed(deliver, Math.max(0, lastDelivery + MIN_INTERVAL - SystemClock.uptimeMillis()));
	}
}
