/*
 * Holds a user's id, name, phone and address as plain strings with a getter and setter for each.
 * There are no checks: every field is null until its setter runs, and any value, null included, is
 * accepted.
 */
package com.ralvalix.userCenter;

public final class UserProfile {
	private String userId;
	private String userName;
	private String userPhone;
	private String userAddress;

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String id) {
		userId = id;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String name) {
		userName = name;
	}

	public final String getUserPhone() {
		return userPhone;
	}

	public final void setUserPhone(String phone) {
		userPhone = phone;
	}

	public final String getUserAddress() {
		return userAddress;
	}

	public final void setUserAddress(String address) {
		userAddress = address;
	}
}
