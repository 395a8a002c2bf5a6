/*
 * Exercises the login screen through TestSupport.submitLogin, which returns the login activity
 * after a submit. A success is checked through the next started activity and through the account
 * data saved in AppSharedPreferencesHelper, including the pharmacy info stored as JSON. Refusals
 * on the screen are checked by a toast, a hidden loading bar and no started activity. Refusals
 * from the server wait for the request to end, then check the server's message or the
 * logged-in-elsewhere dialog. Tests change Backend records first to set up the missing chat
 * account and the logged-in-elsewhere cases.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.model.PharmacyInfo;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: logging in, and the checks the login screen makes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** Submits and waits until the request has ended (the loading bar is hidden again). */
	private static Activity submitAndWait(String phone, String pwd) throws Exception {
		Activity login = TestSupport.submitLogin(phone, pwd);
		// The bar must be visible right after the submit, which proves the input passed the
		// screen's own checks and a request started; assertRefused expects the opposite.
		assertEquals(View.VISIBLE, login.findViewById(R.id.loading_bar).getVisibility());
		TestSupport.waitLoaded(login);
		return login;
	}

	private static void assertRefused(String phone, String pwd, int tip) {
		Activity login = TestSupport.submitLogin(phone, pwd);
		assertEquals(login.getString(tip), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, login.findViewById(R.id.loading_bar).getVisibility());
	}

	@Test
	public void loginStoresTheAccountAndOpensTheMainScreen() throws Exception {
		Activity login = TestSupport.submitLogin("13800000010", "abc123");
		assertEquals(PharmacyMainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		// The stored uid must equal the id the server holds for the account, and pid is stored as
		// "0" for this account.
		assertEquals(Backend.pharmacy("13800000010").getString("id"), AppSharedPreferencesHelper.getCurrentUid());
		assertEquals("0", AppSharedPreferencesHelper.getPid());
		assertEquals("13800000010", AppSharedPreferencesHelper.getCurrentAccount());
		// The chat user name is the word pharmacy followed by the phone number.
		assertEquals("pharmacy13800000010", AppSharedPreferencesHelper.getHuanXinUserName());
		PharmacyInfo info = JSON.parseObject(AppSharedPreferencesHelper.getDoctorInfo(), PharmacyInfo.class);
		assertEquals("康宁大药房", info.getName());
		assertEquals("北京市东城区东长安街1号", info.getAddress());
	}

	@Test
	public void deviceWithoutPhoneModuleOrBluetoothLogsInWithAnIdOfItsOwn() throws Exception {
		// Robolectric's telephony has no device id or SIM serial, as on a tablet
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertEquals(PharmacyMainActivity.class.getName(), TestSupport.login("13800000010", "abc123").getComponent().getClassName());
		// The session the server holds is not the text null, so some id was sent even with no
		// device id and no Bluetooth.
		assertNotEquals("null", Backend.pharmacy("13800000010").getString("session"));
	}

	@Test
	public void loginWithoutChatAccountStillOpensTheMainScreen() throws Exception {
		// With no chat account name on the server record, login must still reach the main screen.
		Backend.pharmacy("13800000010").remove("huanxin_name");
		assertEquals(PharmacyMainActivity.class.getName(), TestSupport.login("13800000010", "abc123").getComponent().getClassName());
		assertEquals(Backend.pharmacy("13800000010").getString("id"), AppSharedPreferencesHelper.getCurrentUid());
	}

	@Test
	public void badInputIsRefusedBeforeAnyRequest() {
		assertRefused("", "abc123", R.string.tips_input_name);
		// eleven digits, but not a mobile number
		assertRefused("12800000010", "abc123", R.string.login_invalid_input);
		assertRefused("13800000010", "", R.string.tips_input_pwd);
		// None of the three refusals started an activity or stored a uid, so the uid is still
		// empty.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		submitAndWait("13800000010", "wrong1");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
	}

	@Test
	public void loggedInElsewhereShowsTheDialog() throws Exception {
		Backend.markLoggedInElsewhere("13800000010");
		Activity login = submitAndWait("13800000010", "abc123");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Instead of moving on, the screen shows a dialog whose message is the already-logged-in
		// tip.
		assertTrue(dialog.isShowing());
		assertEquals(login.getString(R.string.alreadylogined_tips), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
