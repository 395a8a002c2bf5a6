/*
 * Tests the pharmacy profile screen and the editor it opens. openProfile logs in, opens the
 * profile and polls until the name field fills or the screen finishes. openEditor taps the title
 * action and follows to the editor. commit taps submit, waits for the editor to close, pauses and
 * resumes the profile so it reloads, and waits for the new delivery text. pick opens a field's
 * choice dialog and clicks a row. Other tests keep the network silent or replay a result from the
 * doctors screen, then check that no dialog is left showing.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.event.PharmacyDoctorInfoChangedEvent;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/** Jobs 19–20: the pharmacy profile with its rating and doctors, and editing its delivery and sale text. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	private ActivityController<MyDetailActivity> profile;

	/** Logs in and opens my info as the side menu does; waits for the profile to load. */
	private Activity openProfile() throws Exception {
		profile = TestSupport.loginAndOpen("13800000010", MyDetailActivity.class);
		waitLoaded(profile.get());
		return profile.get();
	}

	private static void waitLoaded(final Activity a) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// A finishing screen also ends the wait, so the failure test does not wait for a
				// name that never comes.
				return a.isFinishing() || text(a, R.id.medicine_name).length() > 0;
			}
		});
	}

	/** My info → 编辑: the edit screen the title action opens. */
	private Activity openEditor() throws Exception {
		openProfile().findViewById(R.id.tv_right_action).performClick();
		Activity editor = TestSupport.follow(ChangePharmacyInfoActivity.class);
		// A missing extra would read as 0, so the value 2 proves the profile set it.
		assertEquals(2, editor.getIntent().getIntExtra("from_type", 0));
		return editor;
	}

	/** Waits until no dialog is left showing. */
	private static void waitNoDialog() throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getShownDialogs also returns dialogs that have since been dismissed, so each
				// one's showing state is checked.
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}

	private static void pick(Activity a, int field, int item) {
		a.findViewById(field).performClick();
		Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	/** Commits, waits for the screen to close, and returns to my info, which reloads. */
	private Activity commit(Activity a) throws Exception {
		a.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFinished(a);
		// Pausing and then resuming stands for coming back to the profile, which makes it reload.
		profile.pause().resume();
		final Activity p = profile.get();
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends once the delivery text is no longer the seeded one; where a test
				// seeds a different delivery time before opening, it ends at once.
				return !"满50元30分钟配送".equals(text(p, R.id.delivery));
			}
		});
		return p;
	}

	@Test
	public void showsProfileRatingAndDoctorsAndOpensADoctor() throws Exception {
		JSONObject doctor = Backend.doctors().get(1);
		// Two doctor ids are added to the pharmacy record so that the grid shows two doctors.
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(Backend.doctors().get(0).getString("id"));
		Backend.pharmacy("13800000010").getJSONArray("doctors").add(doctor.getString("id"));
		Activity a = openProfile();

		assertEquals("康宁大药房", text(a, R.id.medicine_name));
		assertEquals("北京市东城区东长安街1号", text(a, R.id.medicine_address));
		assertEquals("中西成药、医疗器械", text(a, R.id.deal_scope));
		assertEquals("零售药店", text(a, R.id.medicine_type));
		assertEquals("010-62280001", text(a, R.id.medicine_tel));
		assertEquals("满50元30分钟配送", text(a, R.id.delivery));
		assertEquals("会员购药九折", text(a, R.id.sale_info));
		assertEquals("12", text(a, R.id.doctorDetail_totalNum));
		// The rating is a float, so it is compared within 0.01.
		assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.medicine_level)).getRating(), 0.01f);
		assertEquals("2", text(a, R.id.onlinedoctors_num));
		assertEquals("编辑", text(a, R.id.tv_right_action));

		GridView grid = (GridView) a.findViewById(R.id.onlinedoctors);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping position 1 opens the second doctor's detail and passes that doctor's id.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent intent = TestSupport.nextStarted();
		assertEquals(OnlineDoctorDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(doctor.getString("id"), intent.getStringExtra("onlinedoctorid"));
	}

	@Test
	public void whileLoadingTheCallIconWaitsAndComingBackLeavesNoDialog() throws Exception {
		TestSupport.login("13800000010", "abc123");
		// the server takes the requests and answers none until it goes away
		Backend.stop();
		ServerSocket silent = new ServerSocket();
		// Reusing the address lets the socket bind while the old one may still hold the port in a
		// waiting state.
		silent.setReuseAddress(true);
		// the stopped backend lets the port go once its accept call has returned
		for (int i = 0; !silent.isBound(); i++) {
			try {
				silent.bind(new InetSocketAddress("127.0.0.1", 80));
			} catch (BindException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(20);
			}
		}
		ActivityController<MyDetailActivity> c;
		try {
			// The bound socket never calls accept, so the profile's requests get no answer and
			// loading is still pending while the call icon is tapped and the screen is paused and
			// resumed.
			c = Robolectric.buildActivity(MyDetailActivity.class).setup();
			c.get().findViewById(R.id.icon_call).performClick();
			c.pause().resume();
		} finally {
			// Closing the socket lets the pending requests end, and the finally frees the port
			// even if a step above throws.
			silent.close();
		}
		waitLoaded(c.get());
		waitNoDialog();
	}

	@Test
	public void nullSaleTextShowsNone() throws Exception {
		// The text null, not a JSON null, must be shown as the none text.
		Backend.pharmacy("13800000010").put("sale_info", "null");
		assertEquals("无", text(openProfile(), R.id.sale_info));
	}

	@Test
	public void failureShowsTheMessageAndCloses() throws Exception {
		TestSupport.login("13800000010", "abc123");
		// With both id and phone changed to closed, the server refuses the profile; the screen
		// shows its message and finishes.
		Backend.pharmacy("13800000010").put("id", "closed");
		Backend.pharmacy("13800000010").put("phone", "closed");
		Activity a = Robolectric.buildActivity(MyDetailActivity.class).setup().get();

		waitLoaded(a);
		assertTrue(a.isFinishing());
		assertEquals("药店不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chosenDeliveryAndSaleTextAreSavedAndShown() throws Exception {
		Activity a = openEditor();
		assertEquals("满50元送", text(a, R.id.delstandard));
		assertEquals("30分钟", text(a, R.id.deliverytime));
		assertEquals("会员购药九折", text(a, R.id.saleinfo));

		// Row 1 of the standard and time pickers gives the values checked on the server below.
		pick(a, R.id.delstandard, 1);
		pick(a, R.id.deliverytime, 1);
		((EditText) a.findViewById(R.id.saleinfo)).setText("全场八折");
		Activity p = commit(a);

		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject server = Backend.pharmacy("13800000010");
		assertEquals("满20元送", server.getString("delivery_standard"));
		assertEquals("1小时内", server.getString("delivery_time"));
		assertEquals("全场八折", server.getString("sale_info"));
		// The name is checked to show that the update kept the fields that were not edited.
		assertEquals("康宁大药房", server.getString("name"));
		// The profile builds one delivery line from the saved standard and time.
		assertEquals("满20元1小时内配送", text(p, R.id.delivery));
		assertEquals("全场八折", text(p, R.id.sale_info));
	}

	@Test
	public void changedSaleTextIsSavedAfterPickingTheSavedTimeWithNoLicenceOnFile() throws Exception {
		Backend.pharmacy("13800000010").put("delivery_time", "1小时内");
		// With no licence url on the record, saving must still go through.
		Backend.pharmacy("13800000010").remove("certificate_url");
		Activity a = openEditor();
		((EditText) a.findViewById(R.id.saleinfo)).setText("全场八折");
		// Row 1 is the time already saved, so only the sale text differs.
		pick(a, R.id.deliverytime, 1);
		commit(a);
		assertEquals("全场八折", Backend.pharmacy("13800000010").getString("sale_info"));
	}

	@Test
	public void comingBackFromTheDoctorsWithAChangeLeavesNoDialog() throws Exception {
		openProfile().findViewById(R.id.tv_right_action).performClick();
		// The editor is built from the intent the profile started, so it carries the same extras.
		ActivityController<ChangePharmacyInfoActivity> editor = Robolectric.buildActivity(ChangePharmacyInfoActivity.class,
				TestSupport.nextStarted()).setup();
		editor.get().findViewById(R.id.onlinedoctor_manager).performClick();
		Intent doctors = Shadows.shadowOf(editor.get()).getNextStartedActivity();
		// The change event is posted while the doctors screen is open, and its result arrives
		// between pause and resume, as it does on coming back.
		EventBus.getDefault().post(new PharmacyDoctorInfoChangedEvent(true));
		editor.pause();
		Shadows.shadowOf(editor.get()).receiveResult(doctors, Activity.RESULT_OK, new Intent());
		editor.resume();
		waitNoDialog();
	}

	@Test
	public void choosingNoDeliverySetsTheTimeToNone() throws Exception {
		Activity a = openEditor();
		// Row 0 is the no-delivery choice: the time becomes none and its field stops taking taps.
		pick(a, R.id.delstandard, 0);
		assertEquals("无", text(a, R.id.deliverytime));
		assertFalse(a.findViewById(R.id.deliverytime).isClickable());
		Activity p = commit(a);

		assertEquals("无", Backend.pharmacy("13800000010").getString("delivery_standard"));
		assertEquals("无", Backend.pharmacy("13800000010").getString("delivery_time"));
		assertEquals("无", text(p, R.id.delivery));
	}

	@Test
	public void nothingChangedSendsNothing() throws Exception {
		Activity a = openEditor();
		// The count taken now lets the test show later that neither tap produced a toast.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.bt_next).performClick();
		// Row 3 is the saved standard, and the sale text is set back to its saved value, so the
		// second tap also finds no change.
		pick(a, R.id.delstandard, 3);
		((EditText) a.findViewById(R.id.saleinfo)).setText("会员购药九折");
		a.findViewById(R.id.bt_next).performClick();

		assertFalse(a.isFinishing());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals("满50元送", Backend.pharmacy("13800000010").getString("delivery_standard"));
	}
}
