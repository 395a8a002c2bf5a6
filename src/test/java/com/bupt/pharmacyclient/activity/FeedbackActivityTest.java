/*
 * Drives the feedback screen reached from the settings screen. setUp logs in, taps the settings
 * report row and follows to the feedback activity. Each test then types into the feedback field
 * and taps send through send. The first test checks that a long enough message lands in the
 * Backend feedback store, with medicineid "1", and closes the screen. The second checks that empty
 * and too-short text is refused with a toast before any request is made.
 */
package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import backend.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31: feedback from Settings → 意见反馈. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	private Activity feedback;

	@Before
	public void setUp() throws Exception {
		TestSupport.loginAndOpen("13800000010", SettingActivity.class).get().findViewById(R.id.setting_report).performClick();
		feedback = TestSupport.follow(FeedbackActivity.class);
	}

	private void send(String text) {
		((EditText) feedback.findViewById(R.id.et_feedback)).setText(text);
		feedback.findViewById(R.id.bt_report).performClick();
	}

	@Test
	public void feedbackReachesServerAndScreenCloses() throws Exception {
		send("抢单提醒的声音可以再大一点");
		TestSupport.waitFinished(feedback);
		assertEquals("反馈成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Backend.feedback().size());
		assertEquals("抢单提醒的声音可以再大一点", Backend.feedback().get(0).getString("content"));
		assertEquals("1", Backend.feedback().get(0).getString("medicineid"));
	}

	@Test
	public void emptyAndShortFeedbackAreRefused() throws Exception {
		send("");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// Five characters is not empty, so the empty check passes, but it is under the
		// ten-character minimum that the toast names.
		send("声音太小了");
		assertEquals("反馈内容不能少于10个字", ShadowToast.getTextOfLatestToast());
		// A hidden loading bar and an empty feedback store together show that both refusals
		// happened before any request went out.
		assertEquals(View.GONE, feedback.findViewById(R.id.loading_bar).getVisibility());
		assertTrue(Backend.feedback().isEmpty());
		assertFalse(feedback.isFinishing());
	}
}
