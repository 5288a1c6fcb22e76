/*
 * Wraps only the user id from the registration reply. Gson sets the field directly, since there is
 * no setter.
 */
package com.ralvalix.jkezt.health.ecg.bean;

import java.io.Serializable;

/**
 * 心电平台注册接口返回的 JSON，由 Gson 按字段名读取。UserID 为空表示注册失败。
 */
public class EcgJsonUserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String UserID;// 心电平台的用户id

	public String getUserID() {
		return this.UserID;
	}
}
