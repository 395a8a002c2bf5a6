/*
 * Sends one text message to each Easemob user in a list passed with the start intent. Each start
 * merges new recipients into a pending queue, skipping any already sent during this instance's
 * life, and then launches a worker thread. The worker drains the queue, pausing 400 ms between
 * sends. Each message carries the latest intent's text and, as an attribute, the pharmacy name
 * read in onCreate. When a worker finishes it posts to the main-thread handler, which calls
 * stopSelf. onDestroy then starts ConversationGetNameFromNetService to look up missing account
 * names.
 */
package com.bupt.pharmacyclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.model.HuanXinShortUserPwd;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SendHuanxinMsgService extends Service {

	private static final String TAG = "SendHuanxinMsgService";

	protected static final int SendMSGFinished = 0;

	private ArrayList<HuanXinShortUserPwd> hx_data;

	/**
	 * Shared by all workers. A later start replaces it, so recipients still waiting in the queue
	 * receive the newest text.
	 */
	private String pri; // 药店服务消息
	
	private String pharmacy;

	// Thread-safe: each start adds from the main thread while earlier send threads drain them.
	Queue<HuanXinShortUserPwd> queue = new ConcurrentLinkedQueue<HuanXinShortUserPwd>();

	/**
	 * Holds recipients already handed to the sender. The contains check against it relies on the
	 * equals method of HuanXinShortUserPwd.
	 */
	Queue<HuanXinShortUserPwd> queueSended = new ConcurrentLinkedQueue<HuanXinShortUserPwd>();

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SendMSGFinished:
				stopSelf();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// 最简化的 获取药店的信息
		PharmacyInfo mPharmacyInfo = JSONObject.parseObject(
				AppSharedPreferencesHelper.getDoctorInfo(),
					PharmacyInfo.class);
		// The pharmacy name is read once per service instance and attached to every message.
		pharmacy = mPharmacyInfo.getName();
		
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted sticky service gets no intent and only sends what is still queued.
		if (intent != null && intent.hasExtra("huanxin_datalist")) {
			hx_data = (ArrayList<HuanXinShortUserPwd>) intent
					.getSerializableExtra("huanxin_datalist");
			int count = hx_data.size();
			for (int i = 0; i < count; i++) {

				Log.i(TAG, "hx_data: " + hx_data.get(i).toString());
				// Only recipients already sent are skipped here; a recipient still waiting in the
				// queue is added again.
				if (queueSended.contains(hx_data.get(i))) {

				} else
					queue.add(hx_data.get(i));
			}
			Log.i(TAG, "queue: " + queue.size() + "  queueSended  "
					+ queueSended.size());

			pri = intent.getStringExtra("huanxin_msg");

			Log.i(TAG, "pri: " + pri);

		}

		// A new thread starts on every start command, even one that adds nothing. Several threads
		// can drain the shared queue at once, and poll hands each item to only one of them.
		new Thread(new Runnable() {
			@Override
			public void run() {

				while (!queue.isEmpty()) {
					if (queue.isEmpty())// 发送完成，发送关闭消息
					{
						mHandler.sendEmptyMessage(SendMSGFinished);
						return;
					}
					HuanXinShortUserPwd mHuanXinShortUserPwd = queue.poll();

					// poll can return null when another worker took the last item after this
					// thread's isEmpty check; in that case this thread ends.
					if (mHuanXinShortUserPwd != null) {
						Log.i(TAG, "mHuanXinShortUserPwd  send "
								+ mHuanXinShortUserPwd.getHuanxin_name()
								+ "  pri:  " + pri);
						// The recipient is marked as sent before sending and whatever the callback
						// reports, so a failed send is not repeated by a later start.
						queueSended.add(mHuanXinShortUserPwd);
						EMMessage message = EMMessage
								.createSendMessage(EMMessage.Type.TXT);
						TextMessageBody txtBody = new TextMessageBody(pri);
						message.addBody(txtBody);
						message.setAttribute("pharmacy",
								pharmacy);
						// The Easemob name is set as the message's recipient.
						message.setReceipt(mHuanXinShortUserPwd.getHuanxin_name());
						EMConversation conversation = EMChatManager
								.getInstance().getConversation(
										mHuanXinShortUserPwd.getHuanxin_name());
						// The message is added to local history only when the conversation object
						// exists.
						if (conversation != null) {
							conversation.addMessage(message);
						}
						EMChatManager.getInstance().sendMessage(message,
								new EMCallBack() {
									@Override
									public void onSuccess() {
									}

									@Override
									public void onProgress(int progress, String status) {

									}

									@Override
									public void onError(int code, String error) {

									}
								});
						try {
							// Spacing between sends: for example, 10 recipients take about 4
							// seconds.
							Thread.sleep(400);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						mHandler.sendEmptyMessage(SendMSGFinished);
						return;
					}
				}
				// Reached once the queue is seen empty; the handler then stops the service on the
				// main thread.
				mHandler.sendEmptyMessage(SendMSGFinished);
			}
		}).start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy: ");
		//在此处开启获取关于没有联系过的名字的
		Intent intent = new Intent(this, ConversationGetNameFromNetService.class);   
        startService(intent);
		super.onDestroy();
	}
}
