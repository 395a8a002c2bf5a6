/*
 * Holds state for the whole process: the single application object, the list of live BaseActivity
 * screens and the signed-in chat credentials. onCreate publishes the instance, initialises the
 * image loader, RequestManager and the chat SDK, and then applies the saved message settings.
 */
package com.bupt.pharmacyclient;

import android.app.Activity;
import android.app.Application;

import com.bupt.pharmacyclient.activity.MsgSettingActivity;
import com.bupt.pharmacyclient.request.RequestManager;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PharmacyApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static PharmacyApplication instance;

	/**
	 * Filled and emptied by BaseActivity's onCreate and onDestroy.
	 */
	private final List<Activity> mActivities = new ArrayList<Activity>();
	// chat credentials of the signed-in pharmacy
	private String userName;
	private String password;

	public static PharmacyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RequestManager.init(this);
		EMChat.getInstance().init(this);
		// Comes after the chat SDK init because it configures that SDK's chat options.
		MsgSettingActivity.applySavedOptions(this);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/** Finishes every live screen but keep. */
	public void finishOtherActivities(Activity keep) {
		// Iterates a snapshot, and skips activities already finishing so finish is not called
		// twice.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (activity != keep && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
