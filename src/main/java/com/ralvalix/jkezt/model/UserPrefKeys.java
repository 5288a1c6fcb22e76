package com.ralvalix.jkezt.model;

/**
 * 用户设置的保存键
 */
public final class UserPrefKeys {
	// 身高、性别、年龄已设置 (1)
	public static final String settingFlag = "settingFlag";
}
