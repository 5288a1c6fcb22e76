/*
 * Receives login results: a failure, or a server status code.
 */
package com.ralvalix.jkezt.net;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 用户登录监听接口
 *
 */
public interface LoginListener {
	public void onLoginFailed();
	public void onLoginStatus(CONNECTSTATE state);
}
