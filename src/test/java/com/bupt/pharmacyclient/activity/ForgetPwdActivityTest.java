/*
 * Tests resetting a password, starting from the login screen's forgot-password link. open builds a
 * login screen, taps the link, follows to the reset screen and fills its phone field. Tests then
 * ask for a code, read the code Backend recorded for that phone and submit a new password. The
 * happy path proves the change with two real logins through loginResult. The refusal test checks
 * that an unknown phone gets no code, that a missing code is caught on the screen and that a wrong
 * code leaves the stored password as it was.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 6: resetting the password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	private static final String PHONE = "13800000020";

	/** Login → 忘记密码. */
	private static Activity open(String phone) throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forget_pwd).performClick();
		Activity forget = TestSupport.follow(ForgetPwdActivity.class);
		type(forget, R.id.input_phoneNum, phone);
		return forget;
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String loginResult(String pwd) throws Exception {
		// Clearing earlier toasts makes the latest toast belong to this login, not to the reset
		// screen's success message.
		ShadowToast.reset();
		TestSupport.waitLoaded(TestSupport.submitLogin(PHONE, pwd));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newPasswordIsTheOneThatLogsIn() throws Exception {
		Activity forget = open(PHONE);
		TestSupport.askCode(forget);
		// Once a code has been asked for, the code button is disabled; in the unknown-phone case
		// it stays enabled.
		assertFalse(forget.findViewById(R.id.get_check_code).isEnabled());
		type(forget, R.id.input_check_code, Backend.lastCode(PHONE));
		type(forget, R.id.input_pwd, "xyz789");
		forget.findViewById(R.id.bt_next).performClick();
		TestSupport.waitFinished(forget);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("xyz789", Backend.pharmacy(PHONE).getString("password"));

		assertEquals("密码错误", loginResult("abc123"));
		assertEquals("登录成功", loginResult("xyz789"));
	}

	@Test
	public void unknownPhoneAndMissingOrWrongCodeAreRefused() throws Exception {
		Activity forget = open("13800000099");
		TestSupport.askCode(forget);
		assertEquals(forget.getString(R.string.account_not_exit_tips), ShadowToast.getTextOfLatestToast());
		assertTrue(forget.findViewById(R.id.get_check_code).isEnabled());
		assertNull(Backend.lastCode("13800000099"));

		// The same screen is reused: with the phone switched to the known account and no code
		// typed, the submit must be caught before any request.
		type(forget, R.id.input_phoneNum, PHONE);
		type(forget, R.id.input_pwd, "xyz789");
		forget.findViewById(R.id.bt_next).performClick();
		assertEquals(forget.getString(R.string.tips_input_null_check_code), ShadowToast.getTextOfLatestToast());

		TestSupport.askCode(forget);
		// Picks a code sure to differ from the one just sent: if the real code is 000000, 111111
		// is typed; otherwise 000000 is.
		type(forget, R.id.input_check_code, "000000".equals(Backend.lastCode(PHONE)) ? "111111" : "000000");
		forget.findViewById(R.id.bt_next).performClick();
		// The wrong code goes to the server, so the test waits for the request to end before
		// reading its message.
		TestSupport.waitLoaded(forget);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());
		assertEquals("abc123", Backend.pharmacy(PHONE).getString("password"));
	}
}
