/*
 * Shows the content of one order passed in as the "order" Parcelable extra. onCreate sets up the
 * title bar, then getOrderContent sends a request with the order id and the current user id. The
 * response fills orderContent and mIndexOrderInfo; voice or picture data arrives base64-encoded
 * and is written to a file in the cache directory. doGetOrderContentEnd then posts a GetContent
 * message, and mHandler inflates a voice, picture or text panel into index_centerPanel. The voice
 * panel drives playSound, and the MediaPlayer callbacks implemented here reset the player and the
 * icon animation when playback ends or fails.
 */
package com.bupt.pharmacyclient.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.media.Mediaplayer;
import com.bupt.pharmacyclient.model.IndexOrderInfo;
import com.bupt.pharmacyclient.model.OrderInfo;
import com.bupt.pharmacyclient.model.OrderInfoContent;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.util.NetworkChecker;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the MediaPlayer listener interfaces so the activity itself can be registered on each
 * Mediaplayer that playSound creates.
 */
public class GetOrderContentActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private static final String tag = GetOrderContentActivity.class.getSimpleName();

	/**
	 * Kept as the Context for Mediaplayer and NetworkChecker calls made from inside anonymous
	 * listeners.
	 */
	private GetOrderContentActivity mActivity;
	/**
	 * Holds the parsed result of the request; it stays null until a response of type 1, 2 or 3 is
	 * handled, and mHandler treats null as "nothing to show".
	 */
	private IndexOrderInfo mIndexOrderInfo;
	private OrderInfo order;
	/**
	 * First element of the response's "orderinfo" array; the call button reads the patient phone
	 * number from it.
	 */
	private OrderInfoContent orderContent;

	/**
	 * Assigned only when the voice panel is inflated, so the sound animation methods are reachable
	 * only after that.
	 */
	private ImageView icon_voice;
	/**
	 * Null means no playback has started, or the last one completed or failed; non-null means
	 * playing or paused, which is how playSound chooses between create and toggle.
	 */
	private Mediaplayer audioMedia; // 语音播放对象

	/**
	 * Loaded from resources once on first use and reused on later plays.
	 */
	private AnimationDrawable soundSignPlayAni; // 语音播放图标动画
	private LayoutInflater inflater;

	private LinearLayout loading_bar;

	/**
	 * Starts ACTION_CALL with a "tel:" URI built from orderContent, so it depends on a successful
	 * response having set orderContent.
	 */
	protected View.OnClickListener icon_call_onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.CALL");

			// 拨打患者电话
			intent.setData(Uri.parse("tel:" + orderContent.getPatient_tel()));
			startActivity(intent);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		inflater = getLayoutInflater();
		setContentView(R.layout.activity_ordercontent);

		// The caller must put the order under the key "order"; without it there is no order id to
		// request, so the screen closes.
		order = getIntent().getExtras().getParcelable("order");
		if (order == null) {
			Log.e(tag, "order null");
			mToast.makeText("传入订单信息异常");
			this.finish();
			return;
		}
		Log.i(tag, "orderInfo : " + order.toString());
		// init must run first because getOrderContent shows loading_bar, which init looks up.
		init();
		getOrderContent(order.getOrder_id());
	}

	private LinearLayout index_centerPanel;

	private SystemTitle mSystemTitle;

	private void init() {
		mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
		mSystemTitle.setTitle(getString(R.string.ordercontent));
		mSystemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
		// 设置右部
		mSystemTitle.findViewById(R.id.im_right_icon).setVisibility(View.VISIBLE);
		mSystemTitle.setRightText(R.string.close, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		index_centerPanel = (LinearLayout) findViewById(R.id.index_centerPanel);

		loading_bar = (LinearLayout) findViewById(R.id.loading_bar);
	}

	/**
	 * Under 1000 the metres are shown as a whole number; otherwise the value is divided by 1000
	 * and kept to one decimal place, e.g. 2300 becomes "2.3千米" and 999 becomes "999米".
	 */
	protected String getDistanceStr(int distance) {
		String s = null;
		if (distance < 1000) {
			s = String.valueOf(distance) + "米";
		} else {
			DecimalFormat df = new DecimalFormat(".#");
			s = df.format(distance / 1000.0) + "千米";
		}
		return s;
	}

	/**
	 * 播放声音
	 * 
	 * @param soundUrl
	 */
	private void playSound(String soundUrl) {
		// An empty URL only shows a toast; no player is created.
		if (StringUtil.isEmpty(soundUrl)) {
			mToast.makeText(R.string.voice_url_null);
		} else {
			if (NetworkChecker.isNetworkConnected(mActivity)) {
				// With no player, one is created with this activity as listener and start() is
				// called; actual playback begins later in onPrepared through startPlay().
				if (audioMedia == null) {
					try {
						audioMedia = new Mediaplayer(mActivity, soundUrl);
						audioMedia.setOnPreparedListerner(this);
						audioMedia.setOnCompleteListerner(this);
						audioMedia.setOnErrorListerner(this);
						audioMedia.start();
						initSoundSignAnim();
					} catch (Exception e) {
						mToast.makeText(e.getMessage());
						stopSoundSignAnim();
						if (audioMedia != null) {
							audioMedia.StopPlay();
						}
						audioMedia = null;
					}
					LogUtil.i(TAG, "start play");
				} else {
					// With an existing player, each tap toggles between pause and resume and keeps
					// the icon animation in step.
					if (audioMedia.isPlaying()) {
						stopSoundSignAnim();
						audioMedia.pause();
						LogUtil.i(TAG, "pause play");
					} else {
						audioMedia.ResumePlay();
						initSoundSignAnim();
						LogUtil.i(TAG, "resume play");
					}
				}
			} else {
				mToast.makeText("网络好像不通哦");
			}
		}
	}

	/** 停止按钮语音图标播放动画 **/
	private void stopSoundSignAnim() {
		// The icon is reset to the static image only when the animation is actually running, so
		// calling this when nothing plays does nothing.
		if (soundSignPlayAni != null && soundSignPlayAni.isRunning()) {
			soundSignPlayAni.stop();
			icon_voice.setImageResource(R.drawable.ico_broadcast_three);
		}
	}

	/** 初始化按钮语音图标播放动画 **/
	private void initSoundSignAnim() {

		if (soundSignPlayAni == null) {
			soundSignPlayAni = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_to_anim);
		}
		icon_voice.setImageDrawable(soundSignPlayAni);
		// The callback lets the drawable redraw its frames on icon_voice, and setVisible(true,
		// true) restarts it from the first frame on each play or resume.
		soundSignPlayAni.setCallback(icon_voice);
		soundSignPlayAni.setVisible(true, true);

		soundSignPlayAni.start();
	}

	/**
	 * The "what" value of the message that doGetOrderContentEnd sends and mHandler handles.
	 */
	private static final int GetContent = 0;

	/** 获取订单内容 **/
	private void getOrderContent(String orderid) {
		// 设置加载条可见
		loading_bar.setVisibility(View.VISIBLE);
		// Parameters are the order id and the uid saved in shared preferences.
		ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildGetOrderContentParam(orderid,
				AppSharedPreferencesHelper.getCurrentUid());
		executeRequest(BuptRequestFactory.getOrderContentRequest(jsonRequest, new BuptRequestListener() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e(TAG, "getOrderContentRequest jsonObject: " + response.toString());
						int resposeCode = response.getIntValue("code");
						// Only a success code is parsed; any other code shows the server "message"
						// in the log and ends with failure.
						if (resposeCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
							/**
							 * type=1 voice，type=2 text，type = 3 picture.
							 */
							String content = response.getString("content").toString();
							String orderId = order.getOrder_id();

							int type = response.getIntValue("type");
							// The "orderinfo" array is parsed into OrderInfoContent objects and
							// only the first one is kept.
							List<OrderInfoContent> list = JSONObject.parseArray(response.getString("orderinfo"),
									OrderInfoContent.class);
							if (list != null && list.size() > 0) {
								orderContent = list.get(0);
							}
							if (orderContent == null) {
								// 未获取到数据
								Log.e(tag, "未获取到orderContent 数组,获取数据失败");
								mToast.makeText("未获取到orderContent 数组,获取数据失败");
								doGetOrderContentEnd(false, resposeCode, "未获取到orderContent 数组,获取数据失败");
							} else {
								if (type == 1) {

									// voice_second is read as a decimal integer string and becomes
									// the seconds shown on the voice panel.
									int voiceLength = Integer.valueOf(orderContent.getVoice_second());

									// A fixed file name in the cache directory, so each fetch
									// overwrites the previous voice file.
									File file = new File(getCacheDir(), "myVoice.amr");
									// 声音流写入到文件
									try (FileOutputStream oStream = new FileOutputStream(file)) {
										// The "content" field holds the audio bytes as base64,
										// decoded with default flags before writing.
										oStream.write(Base64.decode(content, Base64.DEFAULT));
										oStream.flush();

										// mIndexOrderInfo is filled only after the write succeeds,
										// so a failed write leaves it null and leads to the
										// failure path below.
										if (mIndexOrderInfo == null) {
											mIndexOrderInfo = new IndexOrderInfo();
										}
										mIndexOrderInfo.setOrder_id(orderId);
										mIndexOrderInfo.setVoice_length(voiceLength);
										mIndexOrderInfo.setOrder_type(1);
										mIndexOrderInfo.setVoice_url(file.getAbsolutePath());

									} catch (Exception e) {
										e.printStackTrace();
										LogUtil.i(e.toString());
									}
								} else if (type == 2) {
									if (mIndexOrderInfo == null) {
										mIndexOrderInfo = new IndexOrderInfo();
									}
									mIndexOrderInfo.setOrder_id(orderId);
									mIndexOrderInfo.setOrder_type(2);
									mIndexOrderInfo.setContent(content);
								} else if (type == 3) {

									// Same scheme as the voice file: a fixed cache file
									// overwritten on each picture order.
									File file = new File(getCacheDir(), "myPic.jpg");

									// 图片数据写入到文件
									try {
										FileOutputStream oStreamPic = new FileOutputStream(file);
										oStreamPic.write(Base64.decode(content, Base64.DEFAULT));
										oStreamPic.flush();
										oStreamPic.close();
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									if (mIndexOrderInfo == null) {
										mIndexOrderInfo = new IndexOrderInfo();
									}
									mIndexOrderInfo.setOrder_id(orderId);
									mIndexOrderInfo.setOrder_type(3);
									mIndexOrderInfo.setPic_url(file.getAbsolutePath());
								}
								// content that could not be read, or of an unknown type
								if (mIndexOrderInfo == null) {
									mToast.makeText("获取数据失败,服务器出走了");
									doGetOrderContentEnd(false, 0, "");
									return;
								}
								// Distance is set to 0, and mHandler hides the distance row on
								// every panel type.
								mIndexOrderInfo.setDistance(0);
								doGetOrderContentEnd(true, 0, "");
							}
						} else {
							// A non-success code ends with result false and code 0, as the network
							// error path does.
							String message = response.getString("message");
							Log.e(tag, "code不为0 ，获取数据失败  message:" + message);
							mToast.makeText("获取数据失败,服务器出走了");
							doGetOrderContentEnd(false, 0, "");
						}
					}
				}, new BuptRequestErrListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or server errors end the same way as a failed parse, so the
						// loading bar still gets hidden.
						doGetOrderContentEnd(false, 0, "");
					}
				}));
	}

	/** 获取订单内容结束 **/
	private void doGetOrderContentEnd(boolean result, int code, String msg) {
		// The result, code and message go into the bundle, but mHandler reads only "what" and
		// judges success by whether mIndexOrderInfo is set.
		Message message = mHandler.obtainMessage(GetContent);
		message.getData().putBoolean(REQUEST_RESULT, result);
		message.getData().putInt(REQUEST_ERROR_CODE, code);
		message.getData().putString(REQUEST_ERROR_MSG, msg);
		message.sendToTarget();
	}

	/** 停止播放声音 **/
	private void stopSound() {
		if (audioMedia != null && audioMedia.isPlaying()) {

			audioMedia.StopPlay();
		}
	}

	/**
	 * Created while the activity is constructed, so it handles messages on that thread's looper
	 * and can touch views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GetContent: {
				loading_bar.setVisibility(View.GONE);
				// 请求失败时没有订单内容可显示
				if (mIndexOrderInfo == null) {
					break;
				}
				ImageView icon_call = null;
				int orderType = mIndexOrderInfo.getOrder_type();
				// Order types are 1 voice, 3 picture and 2 text, matching the "type" values parsed
				// from the response.
				if (orderType == 1) {
					View view = inflater.inflate(R.layout.voice_panel_layout, null);
					View voice_panel = view.findViewById(R.id.voice_panel);
					voice_panel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mIndexOrderInfo != null) {
								playSound(mIndexOrderInfo.getVoice_url());
							} else {
								LogUtil.e("mindexOrderInfo is null");
							}
						}
					});
					TextView voice_length = (TextView) view.findViewById(R.id.voice_length);
					TextView distance = (TextView) view.findViewById(R.id.distance);
					view.findViewById(R.id.distance_li).setVisibility(View.GONE);
					icon_voice = (ImageView) view.findViewById(R.id.icon_voice);
					 icon_call = (ImageView) view.findViewById(R.id.icon_call);
					icon_call.setOnClickListener(icon_call_onClickListener);
					index_centerPanel.addView(view);
					// The length is shown with a trailing double quote mark, e.g. 12 seconds
					// becomes "12''".
					voice_length.setText(mIndexOrderInfo.getVoice_length() + "''");
				} else if (orderType == 3) {
					Log.d(TAG, "订单内容为图片，显示图片");
					View view = inflater.inflate(R.layout.pic_panel_layout, null);
					ImageView icon_pic = (ImageView) view.findViewById(R.id.icon_pic);
					TextView distance = (TextView) view.findViewById(R.id.distance);
					view.findViewById(R.id.distance_li).setVisibility(View.GONE);
					 icon_call = (ImageView) view.findViewById(R.id.icon_call);

					icon_call.setOnClickListener(icon_call_onClickListener);
					// Decodes the picture from the cache file written during the response; a tap
					// opens DragImageViewActivity with the same path under "imageurl".
					icon_pic.setImageBitmap(BitmapFactory.decodeFile(mIndexOrderInfo.getPic_url()));
					icon_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GetOrderContentActivity.this, DragImageViewActivity.class);
							intent.putExtra("imageurl", mIndexOrderInfo.getPic_url());
							Log.i(TAG, "单击事件  进入浏览图片  mIndexOrderInfo.getPic_url:  " + mIndexOrderInfo.getPic_url() + "进入DragImageViewActivity");
							startActivity(intent);
						}
					});
					index_centerPanel.addView(view);
					index_centerPanel.invalidate();
				} else if (orderType == 2) {
					View view;
					// Text longer than 14 characters uses the larger layout, e.g. 15 characters
					// take text_many_panel_layout and 14 take text_litle_panel_layout.
					if (mIndexOrderInfo.getContent().length() > 14)
						view = inflater.inflate(R.layout.text_many_panel_layout, null);
					else
						view = inflater.inflate(R.layout.text_litle_panel_layout, null);
					TextView text_detail = (TextView) view.findViewById(R.id.text_detail);
					TextView distance = (TextView) view.findViewById(R.id.distance);
					view.findViewById(R.id.distance_li).setVisibility(View.GONE);
					 icon_call = (ImageView) view.findViewById(R.id.icon_call);
					icon_call.setOnClickListener(icon_call_onClickListener);
					text_detail.setText(mIndexOrderInfo.getContent());
					index_centerPanel.addView(view);
				} else {
					LogUtil.e("have no this type: " + orderType);
				}
				// This runs after setOnClickListener, which makes a view clickable, so the call
				// button ends up disabled and shows the unclickable image.
				if (icon_call != null) {
					icon_call.setClickable(false);
					icon_call.setImageResource(R.drawable.panel_call_unclickable);
				}
				break;
			}
			}
		}
	};

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Dropping the player means the next tap on the voice panel creates a new one and plays
		// from the start.
		stopSoundSignAnim();
		audioMedia = null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts only once the player reports it is prepared.
		audioMedia.startPlay();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.e(TAG, "play error : what : " + what + "-- extra : " + extra);
		stopSoundSignAnim();
		audioMedia = null;
		mToast.makeText(R.string.voice_play_error);
		// Returning true tells MediaPlayer the error has been handled, so it does not go on to
		// call onCompletion.
		return true;
	}
}
