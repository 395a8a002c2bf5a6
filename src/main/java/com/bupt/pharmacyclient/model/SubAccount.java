/*
 * Holds one sub-account's account string behind a getter and a setter.
 */
package com.bupt.pharmacyclient.model;

/**
 * 店员子账户
 */
public class SubAccount {

	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
