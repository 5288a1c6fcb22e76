/*
 * Runnable wrapper whose run simply calls checkOnline on the service given to its constructor.
 */
package com.ralvalix.jkezt.server;

/**
 * 在后台线程中向服务器报告在线
 */
final class login implements Runnable {

	private final BackgroundService service;

	login(BackgroundService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkOnline();
	}
}
