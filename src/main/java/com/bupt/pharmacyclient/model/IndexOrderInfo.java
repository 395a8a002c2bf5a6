/*
 * Plain bean for an order shown on the home screen. Fields are stored as given, with no checks, so
 * order_type, the paths and distance carry whatever the caller sets.
 */
package com.bupt.pharmacyclient.model;

/**
 * 首页收到的订单。order_type: 1 语音, 2 文字, 3 图片；voice_url、pic_url 为本地文件路径
 */
public class IndexOrderInfo {

	private String order_id;
	/**
	 * Defaults to 0 when never set, which matches none of the order types listed above.
	 */
	private int order_type;
	private int voice_length;
	private String voice_url;
	private String pic_url;
	private String content;
	private int distance;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public int getVoice_length() {
		return voice_length;
	}

	public void setVoice_length(int voice_length) {
		this.voice_length = voice_length;
	}

	public String getVoice_url() {
		return voice_url;
	}

	public void setVoice_url(String voice_url) {
		this.voice_url = voice_url;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order.
		return "IndexOrderInfo [order_id=" + order_id + ", order_type=" + order_type + ", voice_length="
				+ voice_length + ", voice_url=" + voice_url + ", pic_url=" + pic_url + ", content=" + content
				+ ", distance=" + distance + "]";
	}
}
