/*
 * Robolectric tests of the pharmacy main screen's order fragment, run against the in-process
 * Backend. They seed a GPS fix through the LocationManager shadow, tap the bottom button to go
 * online, and advance the main looper clock so the order countdowns and six-second polls run. They
 * then check button texts, backend order and pharmacy records, toasts, dialogs, notifications and
 * started intents. Voice playback is followed through ShadowMediaPlayer. setUp registers a
 * listener that fills players, and openMain sets controller and main, which every view helper
 * reads. Call order matters: setFix and voiceLasts must run before the step that reads the fix or
 * creates a player.
 */
package com.bupt.pharmacyclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.activity.DragImageViewActivity;
import com.bupt.pharmacyclient.activity.PharmacyMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import backend.Backend;

/** Jobs 9 to 14: going online, receiving, grabbing, completing, ignoring orders and going offline. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderFragmentTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	/**
	 * Body of seeded text order 13, the first one offered when all three seeded orders are open.
	 */
	private static final String TEXT = "请问有布洛芬缓释胶囊吗？需要两盒。";
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every MediaPlayer the app creates, in creation order, including the ringtone's; voicePlayers
	 * filters out the voice ones.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private ActivityController<PharmacyMainActivity> controller;
	private Activity main;

	@Before
	public void setUp() {
		// A 3 s clip makes voice orders show 3''; tests that need the clip still playing later
		// call voiceLasts again with a longer time.
		voiceLasts(3000);
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
	}

	// the voice order's file as the shadowed player knows it
	private DataSource voiceSource() {
		// Players are matched to the voice order by comparing their DataSource with this one,
		// built from the file the app plays.
		return DataSource.toDataSource(new File(app.getFilesDir(), "myVoice.amr").getAbsolutePath());
	}

	private void voiceLasts(int ms) {
		// MediaInfo takes the duration in ms and a preparation delay, here none.
		ShadowMediaPlayer.addMediaInfo(voiceSource(), new ShadowMediaPlayer.MediaInfo(ms, 0));
	}

	private void setFix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9042);
		fix.setLongitude(116.4074);
		// The time is set to now, so the fix is current when the app reads it.
		fix.setTime(System.currentTimeMillis());
		// The location client reads this last known GPS fix; without it no location is delivered,
		// as withoutLocationFixItRetriesThenShowsTheFailureNotice relies on.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private void openMain(String phone) throws Exception {
		controller = TestSupport.openMain(phone);
		main = controller.get();
		// Consuming the guide's intent here means a later nextStarted returns the intent caused by
		// the test's own tap.
		TestSupport.nextStarted(); // the first-run guide
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private String text(int id) {
		View v = view(id);
		// Null for a view not in the layout, so waitText keeps waiting instead of throwing.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	private void waitText(final int id, final String value) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return value.equals(text(id));
			}
		});
	}

	private void idle(long ms) {
		// idleFor moves the main looper clock forward and runs every task that falls due, which is
		// what advances the countdowns and polling timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void click(int id) {
		view(id).performClick();
	}

	private static JSONObject order(String id) {
		// Linear search by id through the backend's orders; an unknown id gives null, and close or
		// put would then throw.
		for (JSONObject o : Backend.orders()) {
			if (o.getString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	// seeded open orders: 13 text at 300 m, 14 voice at 799 m, 15 picture at 1500 m; the nearest comes first
	private static void close(String... ids) {
		for (String id : ids) {
			// An order marked done is no longer offered, which lets a test choose which seeded
			// order comes first.
			order(id).put("status", "done");
		}
	}

	/** Logs in with a fix, goes online and waits until the first order shows (its 10 s countdown runs). */
	private void online(String phone) throws Exception {
		// The fix must exist before going online, or locating fails.
		setFix();
		openMain(phone);
		click(R.id.bottomPanel_listenBtn);
		// 即将抢单 is shown while the first offered order's 10 s countdown runs.
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
	}

	/** Logs in with a fix and no open orders, goes online and waits until it polls. */
	private void onlineWithoutOrders() throws Exception {
		close("13", "14", "15");
		setFix();
		openMain("13800000010");
		click(R.id.bottomPanel_listenBtn);
		// With nothing to show, the right action reads 下线 once the fragment is online and polling.
		waitText(R.id.tv_right_action, "下线");
	}

	private void grab() throws Exception {
		// 10.5 s carries the 10 s countdown past its end with margin, so the button turns into 抢单.
		idle(10500);
		click(R.id.bottomPanel_listenBtn);
		waitText(R.id.bottomPanel_listenBtn, "接单成功");
	}

	private Dialog dialog(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog must be showing and its tv_msg must hold exactly the expected message.
		assertTrue(d.isShowing());
		assertEquals(message, ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
		return d;
	}

	// the voice players made so far (the ringtone makes others)
	private List<MediaPlayer> voicePlayers() {
		List<MediaPlayer> voice = new ArrayList<MediaPlayer>();
		for (MediaPlayer p : players) {
			// Players on any other source, such as the ringtone, are skipped.
			if (voiceSource().equals(shadowOf(p).getDataSource())) {
				voice.add(p);
			}
		}
		return voice;
	}

	// as many voice players as given, the last one playing
	private void waitPlaying(final int count) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<MediaPlayer> voice = voicePlayers();
				// The count must match exactly and the newest player must be playing; callers pass
				// 1 or 2, so count - 1 is never negative.
				return voice.size() == count && voice.get(count - 1).isPlaying();
			}
		});
	}

	@Test
	public void withoutOrdersItKeepsPolling() throws Exception {
		onlineWithoutOrders();
		assertEquals("等待订单", text(R.id.bottomPanel_listenBtn));
		// While waiting, the button is disabled and the spinner shows.
		assertFalse(view(R.id.bottomPanel_listenBtn).isClickable());
		assertEquals(View.VISIBLE, view(R.id.loadingBtn).getVisibility());
		// 7 s covers one 6 s poll, and still no order panel appears.
		idle(7000);
		assertEquals(View.GONE, view(R.id.index_centerPanel).getVisibility());
		controller.userLeaving(); // the user switches to another app: a new order is notified
		// Placed at the pharmacy's own fix, so the distance reads 0米.
		Backend.addOrder("13900000002", 2, "感冒灵", 39.9042, 116.4074);
		idle(6000); // the next poll
		waitText(R.id.text_detail, "感冒灵");
		assertEquals("0米", text(R.id.distance));
		assertEquals("收到新订单", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("新订单", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void voiceOrderThatCannotBeReadIsSkippedAndPollingGoesOn() throws Exception {
		onlineWithoutOrders();
		// Type 1 marks a voice order, like seeded order 14; its content is replaced after creation
		// so the app cannot decode the clip.
		order(Backend.addOrder("13900000002", 1, null, 39.9051, 116.4074)).put("content", "A"); // not Base64
		idle(6000); // the next poll brings it
		TestSupport.settle();
		// This order shows only if polling survived the unreadable one.
		Backend.addOrder("13900000003", 2, "感冒灵", 39.9042, 116.4074); // nearer
		idle(6000);
		waitText(R.id.text_detail, "感冒灵");
	}

	@Test
	public void closingTheMainScreenStopsPolling() throws Exception {
		onlineWithoutOrders();
		idle(6000); // a poll goes out
		TestSupport.settle(); // and its empty answer schedules the next
		// The panel is kept before the activity is destroyed so its visibility can still be read
		// afterwards.
		View order = view(R.id.index_centerPanel);
		controller.pause().stop().destroy();
		Backend.addOrder("13900000002", 2, "感冒灵", 39.9042, 116.4074);
		// Longer than a poll interval: if polling had survived the destroy, the new order would
		// have made the panel visible.
		idle(7000);
		TestSupport.settle();
		assertEquals(View.GONE, order.getVisibility());
	}

	@Test
	public void textOrderShowsDistanceThenBothCountdownsThenComesAgain() throws Exception {
		online("13800000010");
		JSONObject pharmacy = Backend.pharmacy("13800000010");
		assertTrue(pharmacy.getBooleanValue("online"));
		// Going online stores the device fix on the pharmacy record.
		assertEquals(39.9042, pharmacy.getDoubleValue("lat"), 1e-6);
		assertEquals(116.4074, pharmacy.getDoubleValue("lng"), 1e-6);
		assertEquals("上线成功，正在等待订单", ShadowToast.getTextOfLatestToast());
		assertEquals(TEXT, text(R.id.text_detail));
		assertEquals("300米", text(R.id.distance));
		assertEquals("忽略", text(R.id.tv_right_action));
		assertEquals(View.VISIBLE, view(R.id.timeOrderShowCountView).getVisibility());
		// Right after the order appears, the 10 s countdown already reads 9.
		assertEquals("9", text(R.id.timeOrderShowCountView));
		click(R.id.bottomPanel_listenBtn); // does nothing until the countdown ends
		assertEquals("即将抢单", text(R.id.bottomPanel_listenBtn));
		idle(10500);
		assertEquals("抢单", text(R.id.bottomPanel_listenBtn));
		assertTrue(view(R.id.bottomPanel_listenBtn).isClickable());
		assertEquals(View.GONE, view(R.id.timeOrderShowCountView).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.timeCountView).getVisibility());
		idle(5000);
		// 5 s into the 20 s grab countdown it reads 14, one ahead of 20 - 5 = 15, the same lead as
		// the 9 seen at the start of the 10 s countdown.
		assertEquals("14", text(R.id.timeCountView));
		// Another 15 s runs out the 20 s window without a grab.
		idle(15000);
		// not grabbed: back to polling, which offers it again
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
		assertEquals(TEXT, text(R.id.text_detail));
	}

	@Test
	public void grabbingTakesTheOrderAndTheCallIconDialsThePatient() throws Exception {
		online("13800000010");
		// The call icon stays disabled until the order is taken.
		assertFalse(view(R.id.icon_call).isClickable());
		grab();
		assertEquals("taken", order("13").getString("status"));
		assertEquals("1", order("13").getString("taken_by"));
		assertEquals("抢单成功，可以拨打患者电话", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(R.id.topPanel_totalNum));
		assertTrue(view(R.id.icon_call).isClickable());
		click(R.id.icon_call);
		Intent call = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Order 13's patient number becomes the dial target.
		assertEquals("tel:13900000001", call.getDataString());
	}

	@Test
	public void orderTakenByAnotherPharmacyFailsThenPollingGoesOn() throws Exception {
		online("13800000010");
		// Giving the other pharmacy a licence lets its grab succeed, so order 13 is already taken
		// when this account taps.
		Backend.pharmacy("13800000020").put("certificate_url", "licence.jpg");
		TestSupport.grab("13800000020", "13900000001");
		idle(10500);
		click(R.id.bottomPanel_listenBtn);
		waitText(R.id.bottomPanel_listenBtn, "抢单失败");
		assertEquals("0", text(R.id.topPanel_totalNum));
		click(R.id.bottomPanel_listenBtn);
		// Tapping after a failure goes straight back to waiting, and the next poll offers voice
		// order 14.
		assertEquals("等待订单", text(R.id.bottomPanel_listenBtn));
		waitText(R.id.voice_length, "3''");
		assertEquals("799米", text(R.id.distance));
	}

	@Test
	public void pharmacyWithoutLicenceGetsTheNotApprovedDialog() throws Exception {
		// This account has no certificate_url, so the server refuses its grab.
		online("13800000020");
		idle(10500);
		click(R.id.bottomPanel_listenBtn);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Dialog notApproved = dialog("您的药店资质还未通过审核，暂时不能抢单");
		// A refused grab leaves the order open.
		assertEquals("open", order("13").getString("status"));
		notApproved.findViewById(R.id.btn_right).performClick();
		assertFalse(notApproved.isShowing());
		assertEquals("等待订单", text(R.id.bottomPanel_listenBtn));
	}

	@Test
	public void completingAsksTheServerThenTheNextVoiceOrderPlays() throws Exception {
		online("13800000010");
		grab();
		// Tapping 接单成功 asks the server to complete the order.
		click(R.id.bottomPanel_listenBtn);
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
		assertTrue(ShadowToast.showedToast("订单已完成"));
		assertEquals("done", order("13").getString("status"));
		assertEquals("3''", text(R.id.voice_length));
		assertEquals("799米", text(R.id.distance));
		// The next order, voice order 14, starts its clip without any tap.
		waitPlaying(1);
	}

	@Test
	public void completionRefusedByTheServerShowsTheFailure() throws Exception {
		online("13800000010");
		grab();
		// Marking the order done behind the app's back makes the server refuse the completion, so
		// the button keeps 接单成功.
		close("13");
		click(R.id.bottomPanel_listenBtn);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast("订单完成失败");
			}
		});
		assertEquals("接单成功", text(R.id.bottomPanel_listenBtn));
	}

	@Test
	public void ignoredOrderIsNotOfferedAgain() throws Exception {
		online("13800000010");
		click(R.id.tv_right_action);
		dialog("确定忽略这个订单吗？").findViewById(R.id.btn_right).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast("已忽略");
			}
		});
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
		// The ignore is stored on the order by pharmacy id, and the order itself stays open for
		// others.
		assertTrue(order("13").getJSONArray("ignored").contains("1"));
		// the server offers the nearest order: the ignored one at 300 m is skipped for the voice at 799 m
		assertEquals("799米", text(R.id.distance));
		assertEquals("open", order("13").getString("status"));
	}

	@Test
	public void pictureOrderShowsItsDistanceAndOpensInTheViewer() throws Exception {
		// With only picture order 15 left, its 1500 m is shown as 1.5千米.
		close("13", "14");
		online("13800000010");
		assertEquals("1.5千米", text(R.id.distance));
		assertNotNull(((ImageView) view(R.id.icon_pic)).getDrawable());
		click(R.id.icon_pic);
		// follow opens the activity the tap started, so the viewer's own image can be checked.
		Activity viewer = TestSupport.follow(DragImageViewActivity.class);
		assertFalse(viewer.isFinishing());
		assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void goingOfflineTellsTheServerAndTheButtonReadsOnlineAgain() throws Exception {
		onlineWithoutOrders();
		click(R.id.tv_right_action);
		dialog("确定要下线吗？下线后将不再接收订单").findViewById(R.id.btn_right).performClick();
		waitText(R.id.bottomPanel_listenBtn, "上线");
		assertFalse(Backend.pharmacy("13800000010").getBooleanValue("online"));
		assertTrue(view(R.id.bottomPanel_listenBtn).isClickable());
		assertEquals(View.INVISIBLE, view(R.id.tv_right_action).getVisibility());
		assertEquals(View.GONE, view(R.id.loadingBtn).getVisibility());
	}

	@Test
	public void losingTheNetworkWhileOnlineForcesOffline() throws Exception {
		online("13800000010");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network and sending the connectivity broadcast imitates what the
		// system does when the connection drops.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(100);
		assertEquals(View.VISIBLE, view(R.id.alert_notnet).getVisibility());
		dialog("网络已断开，您已下线");
		assertEquals("上线", text(R.id.bottomPanel_listenBtn));
		idle(10500); // the order's countdown would have ended: no 抢单 comes back
		assertEquals("上线", text(R.id.bottomPanel_listenBtn));
		// Tapping 上线 again within 1 s must not grab anything: order 13 stays open.
		click(R.id.bottomPanel_listenBtn);
		idle(1000);
		assertEquals("open", order("13").getString("status"));
	}

	@Test
	public void withoutNetworkGoingOnlineOffersTheNetworkSettings() throws Exception {
		setFix();
		openMain("13800000010");
		// The network goes away after the screen has opened but before the online tap.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(R.id.bottomPanel_listenBtn);
		dialog("网络连接失败，是否去设置网络？").findViewById(R.id.btn_right).performClick();
		assertEquals(Settings.ACTION_SETTINGS, TestSupport.nextStarted().getAction());
		assertEquals("上线", text(R.id.bottomPanel_listenBtn));
		assertFalse(Backend.pharmacy("13800000010").getBooleanValue("online"));
	}

	@Test
	public void withoutLocationFixItRetriesThenShowsTheFailureNotice() throws Exception {
		// No setFix: with no last known location the client delivers nothing, so locating keeps
		// failing.
		openMain("13800000010");
		click(R.id.bottomPanel_listenBtn);
		assertEquals(View.VISIBLE, view(R.id.loading_bar).getVisibility());
		// After 12.1 s of retries the failure toast has shown and the spinner is gone.
		idle(12100);
		assertEquals("定位失败,请稍后重试!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.loading_bar).getVisibility());
		click(R.id.bottomPanel_listenBtn);
		Dialog notice = dialog("定位失败，请检查定位设置");
		// The notice closes by itself within 2.1 s.
		idle(2100);
		assertFalse(notice.isShowing());
		assertEquals("上线", text(R.id.bottomPanel_listenBtn));
		assertFalse(Backend.pharmacy("13800000010").getBooleanValue("online"));
		setFix(); // the device gets a fix: the next scan (every 5 s) hands it on
		// 5 s is one scan span, enough for the new fix to arrive.
		idle(5000);
		click(R.id.bottomPanel_listenBtn);
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
		JSONObject pharmacy = Backend.pharmacy("13800000010");
		assertTrue(pharmacy.getBooleanValue("online"));
		assertEquals(39.9042, pharmacy.getDoubleValue("lat"), 1e-6);
	}

	@Test
	public void ignoringAPlayingVoiceOrderStopsItsClipAndTheNextPlaysItsOwn() throws Exception {
		// A 60 s clip is still playing when the order is ignored.
		voiceLasts(60000);
		close("13", "15");
		Backend.addOrder("13900000002", 1, null, 39.9142, 116.4074); // a second voice order, 1.1 km away
		online("13800000010");
		waitPlaying(1);
		click(R.id.tv_right_action);
		dialog("确定忽略这个订单吗？").findViewById(R.id.btn_right).performClick();
		waitPlaying(2);
		// Ignoring releases the first order's player, leaving it in END, before the next order's
		// player starts.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(voicePlayers().get(0)).getState());
	}

	@Test
	public void unplayedVoiceOrderPlaysAgainWhenItComesBack() throws Exception {
		voiceLasts(60000); // still playing when the 10 s and 20 s countdowns run out: it is stopped
		close("13");
		online("13800000010");
		waitPlaying(1);
		// 30.5 s covers the 10 s and 20 s countdowns plus margin.
		idle(30500);
		// not grabbed, the order comes back and a new player plays it
		waitText(R.id.bottomPanel_listenBtn, "即将抢单");
		waitPlaying(2);
	}

	@Test
	public void screenOffWatchdogForcesOfflineOnlyWhenPollingStalls() throws Exception {
		onlineWithoutOrders();
		// The fragment is found by the tag the activity registers it under.
		Object fragment = ((PharmacyMainActivity) main).getSupportFragmentManager().findFragmentByTag("DoctorListFragment");
		// getOrderTime is a private list of poll times, and the watchdog reads it; the test holds
		// the live list so it can append entries.
		Field f = GrabOrderFragment.class.getDeclaredField("getOrderTime");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		final List<Long> polls = (List<Long>) f.get(fragment);
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Each check advances 1 s, so the polls can fall due while the test waits for
				// three of them.
				idle(1000); // polls come every 6 s
				return polls.size() >= 3;
			}
		});
		// The task is built directly, so the test does not have to turn the screen off and wait 5
		// minutes.
		TimerTask check = watchdog(fragment);
		check.run(); // polls every 6 s: stays online
		idle(1000);
		assertEquals("等待订单", text(R.id.bottomPanel_listenBtn));
		// the last poll came 110 s after the one before
		long now = System.currentTimeMillis();
		// Appending keeps the real polls earlier in the list and puts the long gap at its newest
		// entries.
		polls.add(now - 120000);
		polls.add(now - 110000);
		polls.add(now);
		check.run();
		idle(1000);
		assertEquals("上线", text(R.id.bottomPanel_listenBtn));
	}

	// the check the screen-off timer runs every 5 minutes
	private static TimerTask watchdog(Object fragment) throws Exception {
		for (int i = 1; i < 100; i++) {
			// Anonymous classes have binary names Outer$1, Outer$2 and so on; the first TimerTask
			// declared inside onScreenOff is the watchdog.
			Class<?> c = Class.forName(GrabOrderFragment.class.getName() + "$" + i);
			if (TimerTask.class.isAssignableFrom(c) && "onScreenOff".equals(c.getEnclosingMethod().getName())) {
				Constructor<?> k = c.getDeclaredConstructors()[0];
				// An anonymous class's constructor takes the enclosing instance, so newInstance is
				// passed the fragment.
				k.setAccessible(true);
				return (TimerTask) k.newInstance(fragment);
			}
		}
		throw new AssertionError("no watchdog");
	}
}
