/*
 * Serializable holder for a single chat user name, with a getter, a setter and a toString.
 */
package com.bupt.pharmacyclient.model;

import java.io.Serializable;

/**
 * 会员的环信用户名
 */
public class HuanXinShortUserPwd implements Serializable {

	/**
	 * Fixed so serialized copies still read back if the class changes compatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String huanxin_name;

	public String getHuanxin_name() {
		return huanxin_name;
	}

	public void setHuanxin_name(String huanxin_name) {
		this.huanxin_name = huanxin_name;
	}

	@Override
	public String toString() {
		return "HuanXinShortUserPwd [huanxin_name=" + huanxin_name + "]";
	}
}
