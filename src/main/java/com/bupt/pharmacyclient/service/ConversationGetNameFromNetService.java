/*
 * Fills in the stored account name for chat conversations whose Easemob user has none recorded
 * locally. Each start collects those usernames into a queue and posts one message to a main-thread
 * handler. The handler polls a name and sends a lookup request. That request's success or error
 * callback posts the next message, so lookups run one after another. When the queue is exhausted
 * the service stops itself. Results go into the FinalDb table of PatientHuanxinMapData rows, keyed
 * by Easemob username.
 */
package com.bupt.pharmacyclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.model.PatientHuanxinMapData;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.RequestManager;
import com.bupt.pharmacyclient.util.StringUtil;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalDb;

public class ConversationGetNameFromNetService extends Service {
	private static final String tag = "ConversationGetNameFromNetService";

	private FinalDb fb;

	/**
	 * Handler message codes: the finished code stops the service, and the next code pulls the
	 * following name from the queue.
	 */
	protected static final int FinishedPatientHuanxinMapData = 1;

	protected static final int NextPatientHuanxinMapData = 0;

	protected static final int StartPatientHuanxinMapData = 2;

	/**
	 * Filled in onStartCommand and drained in the handler, both of which run on the main thread.
	 * The request callbacks only post messages and never touch the queue directly.
	 */
	Queue<String> huanxinNameQueue = new LinkedList<String>();


    private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FinishedPatientHuanxinMapData:
				Log.i(tag, "mHandler;  FinishedPatientHuanxinMapData");
				stopSelf();
				
				break;
			case NextPatientHuanxinMapData:
				Log.i(tag, "mHandler;  NextPatientHuanxinMapData");
				// poll returns null once the queue is exhausted. That triggers the finished
				// message, and the service stops.
				String huanxinName = huanxinNameQueue.poll();
				if (StringUtil.isEmpty(huanxinName)) {
					mHandler.sendEmptyMessage(FinishedPatientHuanxinMapData);
					
				} else {
					getHuanxinNameFromNet(huanxinName);
				}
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
		super.onCreate();
		Log.i(tag, "getHuanxinNameFromNet:  onCreate");
		// The database handle must exist before onStartCommand runs, because building the queue
		// reads from it.
		fb = FinalDb.create(this.getApplicationContext());
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "getHuanxinNameFromNet:  onDestroy");
		super.onDestroy();
	}

	protected void getHuanxinNameFromNet(final String huanxinName) {
		Log.i(tag, "getHuanxinNameFromNet:  " + huanxinName);
		// The Easemob username is the only lookup key sent to the server.
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory
				.doGetUserByHuanXinName(huanxinName);

		BuptRequestListener lis = new BuptRequestListener() {

			@Override
			public void onResponse(JSONObject response) {
				Log.d(tag,"response jsonObject: " +  response.toString());
				// Only a success code writes to the database. Any other code simply moves on, so
				// that username still has no account and is picked up again on a later start.
				int responseCode = response.getIntValue("code");
				String responseMsg = response.getString("message");
				if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) { // 没有错误信息的时候
					String patient_msg = response.getString("patient_data");
					JSONArray jsArray = JSONArray
							.parseArray(patient_msg);
					// Only the first entry of the patient_data array is used.
					JSONObject jsObject = (JSONObject) jsArray.get(0);
					String account = jsObject.getString("account");
					// 将结果更新到数据库中
					PatientHuanxinMapData mData = fb.findById(huanxinName,
							PatientHuanxinMapData.class);
					// Inserts a row when none exists for this username; otherwise it overwrites
					// only the account and keeps the row's other fields.
					if (mData == null) {
						fb.save(new PatientHuanxinMapData(huanxinName, account,
								""));
					} else {
						mData.setAccount(account);
						fb.update(mData);
					}

				}
				// 获取下一个
				mHandler.sendEmptyMessage(NextPatientHuanxinMapData);
			}
		};

		// Errors also advance the queue, so one failed lookup does not halt the remaining names.
		BuptRequestErrListener errlis = new BuptRequestErrListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// 出错了 也是只是获取下一个
				mHandler.sendEmptyMessage(NextPatientHuanxinMapData);
			}
		};

		// The Easemob name doubles as the request tag.
		RequestManager.addRequest(BuptRequestFactory
				.doGetUserByHuanXinNameRequest(jsonRequest, lis, errlis), huanxinName);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 首先获取所有没有名字的对应关系，放入队列中，开始处理队列，队列处理完毕，关闭服务
		List<String> listUsername = loadConversationsWithRecentChat();
		// Copies the usernames into the queue in list order, and that is the order the lookups run
		// in.
		for (int i = 0; i < listUsername.size(); i++) {
			huanxinNameQueue.add(listUsername.get(i));
		}
		// This single message starts the chain; every later step comes from a request callback.
		mHandler.sendEmptyMessage(NextPatientHuanxinMapData);

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取会话中尚无名字的环信用户名
	 * 
	 * @return 环信用户名列表
	 */
	private List<String> loadConversationsWithRecentChat() {
		// Walks every Easemob conversation and keeps the usernames that have no stored account. A
		// row whose account is null or empty is deleted first, so a successful lookup later
		// inserts a fresh row through save.
		ArrayList<String> listUsername = new ArrayList<String>();
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<EMConversation> sortList = new ArrayList<EMConversation>();
		for (EMConversation conversation : conversations.values()) {
			String username = conversation.getUserName();
			PatientHuanxinMapData mData = fb.findById(username,
					PatientHuanxinMapData.class);
			if (mData != null) {
				if (mData.getAccount() != null
						&& !StringUtil.isEmpty(mData.getAccount()))
					continue;
				else {
					fb.deleteById(PatientHuanxinMapData.class, username);
				}
			}

			// This check keeps each username only once in the returned list.
			if (listUsername.contains(username) == false) {
				Log.i(tag, "add unNamedHuanxin : " + username);
				listUsername.add(username);
			}

		}
		return listUsername;
	}
}
