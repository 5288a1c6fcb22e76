/*
 * One profile list row: title and flag are fixed by the constructor and only the content changes,
 * via setContent. The flag, not the row's position, decides which profile value UserInfoHandler
 * writes into it.
 */
package com.ralvalix.jkezt.model;

/**
 * 类名：UserInfoListModel.java
 * 描述：资料列表的一行：标题、内容、所属字段
 */
public final class UserInfoListModel {

	/**
	 * 资料字段
	 */
	public enum USERINFOFLAG {
		FLAG_ACCOUNT, FLAG_NAME, FLAG_SEX, FLAG_HEIGHT, FLAG_AGE, FLAG_BLOOD, FLAG_BIRTH, FLAG_BIRTHADDR, FLAG_LIVEADDR, FLAG_EMAIL, FLAG_TEL, FLAG_IDENTITY
	}

	private String title;
	private String content;
	private USERINFOFLAG flag;

	public UserInfoListModel(String title, String content, USERINFOFLAG flag) {
		this.title = title;
		this.content = content;
		this.flag = flag;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final USERINFOFLAG getFlag() {
		return flag;
	}
}
