/*
 * Tests the member invite overview and the invite screen it opens. setUp logs in, opens the
 * overview and waits until its invite code field shows the seeded code, which marks the load as
 * done. openInvite taps the invite button and pauses the overview, as leaving it would. It then
 * follows to the invite screen and checks that the code was passed in the vcode extra. phone
 * returns the phone field of a given row in the invite screen's list, so rows added by the more
 * button can be filled.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** Jobs 29–30: 邀请会员 → counts and invite code, then inviting phones by SMS. */
@RunWith(RobolectricTestRunner.class)
public class MemberInviteActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	private ActivityController<MemberInviteActivity> overview;

	@Before
	public void setUp() throws Exception {
		overview = TestSupport.loginAndOpen("13800000010", MemberInviteActivity.class);
		TestSupport.waitText(overview.get(), R.id.invite_number, "368512");
	}

	@Test
	public void showsCountsIncentiveAndInviteCode() {
		Activity a = overview.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.total_count_li).getVisibility());
		// Seeded counts: six members in all, while user_count and month_count start at zero before
		// any invite is sent.
		assertEquals("6", text(a, R.id.total_count));
		assertEquals("0", text(a, R.id.user_count));
		assertEquals("0", text(a, R.id.month_count));
		assertEquals(Backend.pharmacy("13800000010").getString("member_encourage"), text(a, R.id.incentives));
	}

	@Test
	public void invitesTwoPhonesBySms() throws Exception {
		Activity invite = openInvite();
		String message = text(invite, R.id.member_privilege);
		// The prepared message carries both the invite code and the pharmacy name.
		assertTrue(message.contains("368512") && message.contains("康宁大药房"));
		phone(invite, 0).setText("13911112222");
		invite.findViewById(R.id.invite_more).performClick();
		phone(invite, 1).setText("13933334444");
		invite.findViewById(R.id.btn_invite_newmember).performClick();
		TestSupport.waitFinished(invite);
		assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
		List<JSONObject> sent = Backend.invitations();
		assertEquals(2, sent.size());
		assertEquals("13911112222", sent.get(0).getString("phone"));
		assertEquals("13933334444", sent.get(1).getString("phone"));
		// The SMS text sent is the same message shown on the screen.
		assertEquals(message, sent.get(0).getString("msg"));

		// Resuming the paused overview reloads it, so both counts rise to two after the two
		// invites.
		overview.resume();
		TestSupport.waitText(overview.get(), R.id.user_count, "2");
		assertEquals("2", text(overview.get(), R.id.month_count));
	}

	@Test
	public void noPhoneOrABadOneSendsNothing() throws Exception {
		Activity invite = openInvite();
		// An extra row is added but left empty, so empty rows still count as no phone.
		invite.findViewById(R.id.invite_more).performClick();
		invite.findViewById(R.id.btn_invite_newmember).performClick();
		assertNothingSent(invite);

		// Seven digits is too short for a mobile number, so the row turns red and a format toast
		// is shown.
		phone(invite, 0).setText("1391111");
		invite.findViewById(R.id.btn_invite_newmember).performClick();
		assertEquals(Color.RED, phone(invite, 0).getCurrentTextColor());
		// showedToast is used because the latest toast is the add-phone one, which
		// assertNothingSent checks next.
		assertTrue(ShadowToast.showedToast("手机号码格式不正确"));
		assertNothingSent(invite);
	}

	private Activity openInvite() throws Exception {
		overview.get().findViewById(R.id.btn_invite_newmember).performClick();
		overview.pause();
		Activity invite = TestSupport.follow(InviteNewMemberActivity.class);
		assertEquals("368512", invite.getIntent().getStringExtra("vcode"));
		return invite;
	}

	private static void assertNothingSent(Activity invite) {
		assertEquals("请添加手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, invite.findViewById(R.id.loading_bar).getVisibility());
		assertTrue(Backend.invitations().isEmpty());
		assertFalse(invite.isFinishing());
	}

	private static EditText phone(Activity invite, int row) {
		LinearLayout rows = (LinearLayout) invite.findViewById(R.id.newmemberphonelist);
		return (EditText) rows.getChildAt(row).findViewById(R.id.invite_newmember_phone);
	}
}
