/*
 * Delivers incoming text messages through EMChatManager.receiveTextMessage, with optional phone
 * and distance attributes. Tests then check the unread badge on the main screen, the
 * chat-name-to-phone records kept in FinalDb, and the rows of the chat list screen. setUp opens
 * the main screen for one pharmacy and consumes the guide screen it starts, so later follow and
 * nextStarted calls see only what the tests open. receive idles the main looper after each message
 * so the app's listeners have run before any assert. Another test re-runs Application.onCreate to
 * check that the message switches are read back from stored settings.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.PatientHuanxinMapData;
import com.bupt.pharmacyclient.service.ConversationGetNameFromNetService;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** Job 16: chat messages on the main screen, the chat screen and the message settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	/**
	 * The same application context backs FinalDb and is reused when the test restarts the
	 * application.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<PharmacyMainActivity> main;

	@Before
	public void setUp() throws Exception {
		main = TestSupport.openMain("13800000010");
		// Taking the guide's intent off the started queue keeps it from being mistaken for the
		// chat or settings screen later.
		TestSupport.nextStarted(); // the first-run guide
	}

	@Test
	public void messagesAreCountedMappedAndListed() throws Exception {
		EMMessage first = receive("patient13900000001", "你好", "13900000001", "800");
		// Incoming messages are addressed to the chat account stored for the logged-in pharmacy.
		assertEquals(Backend.pharmacy("13800000010").getString("huanxin_name"), first.getTo());
		receive("patient13900000001", "请问有布洛芬吗", "13900000001", "800");
		TextView count = (TextView) main.get().findViewById(R.id.consult_info_count);
		assertEquals(View.VISIBLE, count.getVisibility());
		// Two messages from one peer show as a badge count of 2.
		assertEquals("2", count.getText().toString());
		PatientHuanxinMapData data = map("patient13900000001");
		assertEquals("13900000001", data.getAccount());
		assertEquals("800", data.getDistance());

		// The main screen is paused and stopped while the chat screen is in front, and restarted
		// after it closes. The badge is then hidden because the messages have been seen.
		Activity chat = open(main.get(), R.id.consult_title, MainActivity.class);
		main.pause().stop();
		// The row is named by the phone stored for the peer rather than its chat name, and it
		// shows the latest message and 2 unread.
		assertEquals("13900000001|请问有布洛芬吗|2", row(chat, 0));
		// Opening the chat screen starts the service that fetches names for peers from the server.
		assertEquals(ConversationGetNameFromNetService.class.getName(), shadowOf(chat)
				.getNextStartedService().getComponent().getClassName());
		chat.finish();
		main.restart().resume();
		assertEquals(View.INVISIBLE, count.getVisibility());
	}

	@Test
	public void messageSwitchesAreKeptAcrossStarts() throws Exception {
		Activity settings = open(main.get(), R.id.my_setting_ll, SettingActivity.class);
		Activity msgSettings = open(settings, R.id.setting_msg, MsgSettingActivity.class);
		msgSettings.findViewById(R.id.rl_switch_sound).performClick();
		msgSettings.findViewById(R.id.rl_switch_notification).performClick();
		assertEquals(View.VISIBLE, msgSettings.findViewById(R.id.iv_switch_close_notification).getVisibility());
		msgSettings.finish();
		main.destroy();

		// the app starts again: a fresh chat state, the switches from the stored settings
		((Application) app).onCreate();
		msgSettings = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
		assertEquals(View.VISIBLE, msgSettings.findViewById(R.id.iv_switch_close_notification).getVisibility());
		// Sound was tapped, so it shows closed. Vibrate was never touched and still shows open.
		assertEquals(View.VISIBLE, msgSettings.findViewById(R.id.iv_switch_close_sound).getVisibility());
		assertEquals(View.VISIBLE, msgSettings.findViewById(R.id.iv_switch_open_vibrate).getVisibility());
	}

	@Test
	public void onlyUnmappedPeersWithPhoneAndDistanceAreSaved() throws Exception {
		FinalDb fb = FinalDb.create(app);
		// The first peer already has a full record. The second has a record with an empty phone.
		fb.save(new PatientHuanxinMapData("patient13900000001", "13900000001", "100"));
		fb.save(new PatientHuanxinMapData("patient13900000002", "", "100"));
		// Cases: an existing full mapping is kept despite a new phone and distance, an empty-phone
		// mapping is replaced (distance becomes 400), a message without distance saves nothing,
		// and one without phone saves nothing.
		receive("patient13900000001", "你好", "13911111111", "900");
		receive("patient13900000002", "你好", "13900000002", "400");
		receive("patient13900000003", "你好", "13900000003", null);
		receive("member13600000001", "你好", null, "200");
		assertEquals("13900000001", map("patient13900000001").getAccount());
		assertEquals("100", map("patient13900000001").getDistance());
		assertEquals("400", map("patient13900000002").getDistance());
		assertNull(map("patient13900000003"));
		assertNull(map("member13600000001"));
	}

	@Test
	public void chatScreenNamesPeersTheServerKnows() throws Exception {
		FinalDb.create(app).save(new PatientHuanxinMapData("patient13900000001", "13900000009", "100"));
		// No attributes are sent, so any new mapping must come from the name service.
		receive("patient13900000001", "你好", null, null);
		receive("patient13900000003", "你好", null, null);
		receive("stranger0001", "hello", null, null);
		Activity chat = open(main.get(), R.id.consult_title, MainActivity.class);
		// The service intent the chat screen started is run directly, so the lookup finishes
		// before the asserts.
		TestSupport.runService(ConversationGetNameFromNetService.class, shadowOf(chat).getNextStartedService());
		// The server knows the second patient but not the stranger, and an existing mapping is not
		// overwritten.
		assertEquals("13900000003", map("patient13900000003").getAccount());
		assertNull(map("stranger0001"));
		assertEquals("13900000009", map("patient13900000001").getAccount());
		// A new chat screen is built so its rows are read from the mappings now stored. Row order
		// is not fixed, so only containment is checked.
		chat = Robolectric.buildActivity(MainActivity.class).setup().get();
		String rows = row(chat, 0) + "," + row(chat, 1) + "," + row(chat, 2);
		assertTrue(rows, rows.contains("13900000003|你好|0") && rows.contains("stranger0001|hello|0")
				&& rows.contains("13900000009|你好|0"));
	}

	private EMMessage receive(String from, String text, String phone, String distance) {
		Map<String, String> attributes = new HashMap<String, String>();
		if (phone != null) {
			attributes.put("phone", phone);
		}
		if (distance != null) {
			attributes.put("distance", distance);
		}
		EMMessage message = EMChatManager.getInstance().receiveTextMessage(from, text, attributes);
		// Idling runs the work the message posted to the main thread, such as the badge update and
		// the mapping save.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	private PatientHuanxinMapData map(String chatName) {
		// findById returns null when no record exists for the chat name, which the tests assert
		// for unsaved peers.
		return FinalDb.create(app).findById(chatName, PatientHuanxinMapData.class);
	}

	private static Activity open(Activity from, int viewId, Class<? extends Activity> screen) throws Exception {
		from.findViewById(viewId).performClick();
		return TestSupport.follow(screen);
	}

	/** A row of the chat screen as "name|last message|unread" (unread 0 when hidden). */
	private String row(Activity chat, int position) {
		ListView list = (ListView) chat.findViewById(R.id.list);
		View v = list.getAdapter().getView(position, null, list);
		TextView unread = (TextView) v.findViewById(R.id.unread_msg_number);
		// The unread field counts as "0" when it is not visible, whatever text it holds.
		return ((TextView) v.findViewById(R.id.name)).getText() + "|"
				+ ((TextView) v.findViewById(R.id.message)).getText() + "|"
				+ (unread.getVisibility() == View.VISIBLE ? unread.getText() : "0");
	}
}
