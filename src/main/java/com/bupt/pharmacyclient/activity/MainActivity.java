/*
 * Lists chat conversations newest first, each with the peer's stored account name, the last
 * message text and an unread badge. refresh rebuilds the list on every resume and on each
 * new-message broadcast from the chat SDK. It copies the unread counts into a list parallel to the
 * adapter's data before clearing them in the SDK, and getView reads both lists by the same
 * position. onCreate also starts ConversationGetNameFromNetService.
 */
package com.bupt.pharmacyclient.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.adapter.BuptBaseAdapter;
import com.bupt.pharmacyclient.model.PatientHuanxinMapData;
import com.bupt.pharmacyclient.service.ConversationGetNameFromNetService;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 咨询：会话列表
 */
public class MainActivity extends BaseActivity {

	private FinalDb fb;
	/**
	 * Index i holds the unread count of the adapter's item i as of the last refresh.
	 */
	private final List<Integer> unreads = new ArrayList<Integer>();
	private ConversationAdapter adapter;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * screen.
	 */
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
		systemTitle.setTitle(getString(R.string.my_consult));
		systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
		fb = FinalDb.create(this);
		adapter = new ConversationAdapter();
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		registerReceiver(msgReceiver, new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction()));
		startService(new Intent(this, ConversationGetNameFromNetService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(msgReceiver);
		super.onDestroy();
	}

	/** 读取会话及未读数，随后全部标为已读 */
	private void refresh() {
		List<EMConversation> conversations = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations with no last message are left out, because the sort and getView below
			// both read the last message.
			if (conversation.getLastMessage() != null) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				long ta = a.getLastMessage().getMsgTime();
				long tb = b.getLastMessage().getMsgTime();
				// Sorts by time, newest first: a at 200 and b at 100 give -1, so a comes first.
				return ta == tb ? 0 : (ta > tb ? -1 : 1);
			}
		});
		unreads.clear();
		for (EMConversation conversation : conversations) {
			unreads.add(conversation.getUnreadMsgCount());
		}
		// The counts were copied above, so the badges still show them after the SDK reports zero.
		EMChatManager.getInstance().resetAllUnreadMsgCount();
		// setDatas only copies the list; notifyDataSetChanged redraws the rows.
		adapter.setDatas(conversations);
		adapter.notifyDataSetChanged();
	}

	private class ConversationAdapter extends BuptBaseAdapter<EMConversation> {

		ConversationAdapter() {
			super(MainActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row and inflates a new one only when none is given.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.row_chat_history, parent, false);
			}
			EMConversation conversation = mList.get(position);
			String name = conversation.getUserName();
			// Looks up a local record keyed by the chat user name. With no record, or an empty
			// account, the raw chat name is shown.
			PatientHuanxinMapData data = fb.findById(name, PatientHuanxinMapData.class);
			if (data != null && !StringUtil.isEmpty(data.getAccount())) {
				name = data.getAccount();
			}
			((TextView) convertView.findViewById(R.id.name)).setText(name);
			((TextView) convertView.findViewById(R.id.message)).setText(conversation.getLastMessage()
					.getBody().getMessage());
			int unread = unreads.get(position);
			TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			unreadView.setText(String.valueOf(unread));
			// INVISIBLE rather than GONE keeps the row layout the same whether or not there are
			// unread messages.
			unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
