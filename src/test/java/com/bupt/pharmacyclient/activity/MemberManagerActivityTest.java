/*
 * Tests the member manager screens for a logged-in account: the member total, the privilege text
 * editor, the filtered member list and the group message sent from that list. Helpers build the
 * manager screen and tap its rows to reach the system and category screens, following each one and
 * waiting for it to load. pick drives the list's popup pickers, and names reads the name in each
 * member row through the adapter. The group message test follows the send screen into
 * SendHuanxinMsgService and checks the chat conversations it creates. It then checks that a name
 * lookup service starts after the sender is destroyed.
 */
package com.bupt.pharmacyclient.activity;

import static com.bupt.pharmacyclient.TestSupport.tap;
import static com.bupt.pharmacyclient.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;
import com.bupt.pharmacyclient.service.ConversationGetNameFromNetService;
import com.bupt.pharmacyclient.service.SendHuanxinMsgService;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

/** Jobs 25–28: 会员管理 (pid "0") → count, privileges, filtered list, group message. */
@RunWith(RobolectricTestRunner.class)
public class MemberManagerActivityTest {
	@Rule
	public final TestRule backend = TestSupport.backend();
	/**
	 * The privilege text Backend holds at the start; the editor must show it unchanged.
	 */
	private static final String PRIV = "会员购药享九折优惠，生日当月双倍积分。";

	@Before
	public void setUp() throws Exception {
		TestSupport.login("13800000010", "abc123");
	}

	@Test
	public void showsMemberTotal() throws Exception {
		TestSupport.waitText(openManager(), R.id.member_number, "6");
	}

	@Test
	public void privilegeTextSavedIsReadBack() throws Exception {
		Activity system = openSystem();
		((EditText) system.findViewById(R.id.member_privilege)).setText("每周三会员日购药八五折");
		tap(system.findViewById(R.id.surecommit));
		TestSupport.waitFinished(system);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("每周三会员日购药八五折", text(openSystem(), R.id.member_privilege));
	}

	@Test
	public void unchangedPrivilegeTextKeepsCommitOff() throws Exception {
		Activity system = openSystem();
		EditText privilege = (EditText) system.findViewById(R.id.member_privilege);
		Button commit = (Button) system.findViewById(R.id.surecommit);
		assertEquals(PRIV, privilege.getText().toString());
		assertFalse(commit.isClickable());
		privilege.setText("改动");
		assertTrue(commit.isClickable());
		// Putting the saved text back turns commit off again, so the tap sends nothing: the
		// loading bar stays hidden and the screen stays open.
		privilege.setText(PRIV);
		tap(commit);
		assertFalse(commit.isClickable());
		assertEquals(View.GONE, system.findViewById(R.id.loading_bar).getVisibility());
		assertFalse(system.isFinishing());
	}

	@Test
	public void eachFilterNarrowsTheList() throws Exception {
		Activity list = openCategories();
		assertEquals(6, names(list).size());
		// Picker positions are one below the age they show: position 19 on the lower picker shows
		// 20, and position 59 on the upper picker shows 60.
		pick(list, R.id.spinner_age_small, 19);
		assertEquals("20", text(list, R.id.spinner_age_small));
		assertEquals(Arrays.asList("王芳", "刘洋", "陈静", "赵磊", "孙丽"), names(list));
		pick(list, R.id.spinner_age_big, 59);
		assertEquals("60", text(list, R.id.spinner_age_big));
		assertEquals(Arrays.asList("王芳", "刘洋", "陈静", "赵磊"), names(list));
		pick(list, R.id.spinner_medicine_category, 2);
		assertEquals(Arrays.asList("刘洋", "陈静"), names(list));
		// Position 2 on the sex picker is the female choice.
		pick(list, R.id.spinner_sex, 2);
		assertEquals("女", text(list, R.id.spinner_sex));
		assertEquals(Arrays.asList("陈静"), names(list));
		// 全部用药 lifts the category filter again
		pick(list, R.id.spinner_medicine_category, 0);
		assertEquals(Arrays.asList("王芳", "陈静"), names(list));
		// a lower bound above the upper one moves the upper one just above it
		pick(list, R.id.spinner_age_small, 62);
		assertEquals("64", text(list, R.id.spinner_age_big));
		assertEquals(Arrays.asList("孙丽"), names(list));
	}

	@Test
	public void refusedListShowsTheServersMessage() throws Exception {
		// With the stored id changed to closed, the server refuses the list; its not-found message
		// shows as a toast and the list stays empty.
		Backend.pharmacy("13800000010").put("id", "closed");
		Activity list = openCategories();
		assertEquals("药店不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(names(list).isEmpty());
	}

	@Test
	public void groupMessageReachesEachMemberAndNamesThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity list = openCategories();
		// Filtering to women leaves three members, who become the receivers of the group message.
		pick(list, R.id.spinner_sex, 2);
		list.findViewById(R.id.btn_send_msg).performClick();
		Activity send = TestSupport.follow(GroupMemberSendMsgActivity.class);
		((EditText) send.findViewById(R.id.member_privilege)).setText("本周六会员日，全场九折");
		tap(send.findViewById(R.id.surecommit));
		// The send screen closes at once and shows a sending toast; the sending itself happens in
		// the service it starts.
		assertTrue(send.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("正在发送中"));

		// runService runs the sender with the intent the send screen started it with.
		ServiceController<SendHuanxinMsgService> sender = TestSupport.runService(SendHuanxinMsgService.class,
				shadowOf(app).getNextStartedService());
		List<String> women = Arrays.asList("member13600000001", "member13600000003", "member13600000005");
		Map<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// There is exactly one conversation per filtered member, each keyed by that member's chat
		// name.
		assertEquals(new HashSet<String>(women), conversations.keySet());
		for (String name : women) {
			EMMessage message = conversations.get(name).getLastMessage();
			assertEquals(name, message.getTo());
			assertEquals("本周六会员日，全场九折", message.getBody().getMessage());
			// Each message also carries the pharmacy name as an extra attribute.
			assertEquals("康宁大药房", message.getStringAttribute("pharmacy", null));
		}

		sender.destroy(); // then the members are named
		assertEquals(ConversationGetNameFromNetService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// restarted by the system without its intent, it has nothing left to send and stops
		final SendHuanxinMsgService restarted = Robolectric.buildService(SendHuanxinMsgService.class).create().get();
		// A null intent stands for a restart by the system; the service is expected to stop
		// itself.
		restarted.onStartCommand(null, 0, 2);
		// The stop is waited for rather than checked once, because it may come later.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(restarted).isStoppedBySelf();
			}
		});
	}

	@Test
	public void openedWithoutMembersItClosesAndSendsNothing() {
		// Built without an intent, the screen gets no member list, so it shows a data error and
		// finishes.
		Activity send = Robolectric.buildActivity(GroupMemberSendMsgActivity.class).setup().get();
		assertEquals("数据传递出错，请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isFinishing());
	}

	@Test
	public void sendStaysOffUnderTwoCharacters() throws Exception {
		Activity list = openCategories();
		list.findViewById(R.id.btn_send_msg).performClick();
		Activity send = TestSupport.follow(GroupMemberSendMsgActivity.class);
		EditText text = (EditText) send.findViewById(R.id.member_privilege);
		Button button = (Button) send.findViewById(R.id.surecommit);
		assertFalse(button.isClickable());
		// One character is under the two-character minimum, so the tap neither closes the screen
		// nor starts the sending service.
		text.setText("好");
		tap(button);
		assertFalse(send.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		text.setText("好的");
		assertTrue(button.isClickable());
	}

	private static Activity openManager() {
		return Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
	}

	private static Activity openSystem() throws Exception {
		// Each helper builds a fresh manager screen, so no earlier screen is reused.
		openManager().findViewById(R.id.member_manager_system).performClick();
		Activity system = TestSupport.follow(MemberManagerSystemActivity.class);
		TestSupport.waitLoaded(system);
		return system;
	}

	private static Activity openCategories() throws Exception {
		openManager().findViewById(R.id.member_category_manager).performClick();
		Activity list = TestSupport.follow(MemberCategoryManagerActivity.class);
		TestSupport.waitLoaded(list);
		return list;
	}

	/** Opens a picker and chooses its row at position, then waits for the new list. */
	private static void pick(Activity list, int button, int position) throws Exception {
		list.findViewById(button).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView();
		// performItemClick needs the row view, so it is built from the adapter at that position
		// and passed with that row's item id.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position,
				rows.getAdapter().getItemId(position));
		// Each pick reloads the list from the server, so the list must finish loading before names
		// reads it.
		TestSupport.waitLoaded(list);
	}

	private static List<String> names(Activity list) {
		ListView members = (ListView) list.findViewById(R.id.list_members);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < members.getAdapter().getCount(); i++) {
			// Rows are built from the adapter directly, so every member is read, even one the list
			// would not lay out on screen.
			View row = members.getAdapter().getView(i, null, members);
			names.add(((TextView) row.findViewById(R.id.member_name)).getText().toString());
		}
		return names;
	}
}
