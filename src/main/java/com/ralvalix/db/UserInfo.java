/*
 * Holds a user's profile as a mutable bean: an Integer row id and nine String fields (name,
 * gender, birthday, height, contact details, nickname, remark), each with a final getter and
 * setter. Nothing in the class checks or converts values.
 */
package com.ralvalix.db;

public final class UserInfo {

	/**
	 * rowId is an Integer, so it can be null for a profile that has no row yet.
	 */
	private Integer rowId;
	private String userName;
	private String gender;
	/**
	 * birthday and height are plain text; any date or number parsing is up to the caller.
	 */
	private String birthday;
	private String height;
	/**
	 * phone, email and address are stored as given, with no format check.
	 */
	private String phone;
	private String email;
	private String address;
	private String nickname;
	private String remark;


	public final Integer getRowId() {
		return rowId;
	}

	public final void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final String getGender() {
		return gender;
	}

	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public final String getBirthday() {
		return birthday;
	}

	public final void setHeight(String height) {
		this.height = height;
	}

	public final String getHeight() {
		return height;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getEmail() {
		return email;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return address;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getRemark() {
		return remark;
	}

}
