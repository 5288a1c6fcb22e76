/*
 * Carries one account row and is Serializable so it can be passed whole. Several accessors are
 * aliases over the same fields: username also serves getMobile, setMobile and getHeadImage. name
 * also serves setHeadImageUrl and getNickName, password also serves getPasswordHash, and time also
 * serves setLoginTime.
 */
package com.ralvalix.jkezt.accoutlist;

import java.io.Serializable;

/**
 * accountlist 表中的一条帐号：username 为手机号，password 为密码摘要，userid 为用户id，name 为昵称
 */
public final class AccountData implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String username;
	private String password;
	private String initPwd;
	private String name;
	private String userId;
	private String time;

	public final Integer getId() {
		return id;
	}

	public final void setId(Integer id) {
		this.id = id;
	}

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getMobile() {
		return username;
	}

	/**
	 * Replaces username, because mobile and username are the same field.
	 */
	public final void setMobile(String mobile) {
		this.username = mobile;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getInitPwd() {
		return initPwd;
	}

	public final void setInitPwd(String initPwd) {
		this.initPwd = initPwd;
	}

	public final void setInitPassword(String initPwd) {
		this.initPwd = initPwd;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Writes name rather than a separate URL field, so calling it replaces the value returned by
	 * getName and getNickName.
	 */
	public final void setHeadImageUrl(String name) {
		this.name = name;
	}

	public final String getNickName() {
		return name;
	}

	/**
	 * 没有昵称时列表显示手机号，头像按手机号查找
	 */
	public final String getHeadImage() {
		return username;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getPasswordHash() {
		return password;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setLoginTime(String time) {
		this.time = time;
	}
}
