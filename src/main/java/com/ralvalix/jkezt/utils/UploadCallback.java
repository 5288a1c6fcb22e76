/*
 * Reports the end of an upload; onFail carries the exception that stopped it.
 */
package com.ralvalix.jkezt.utils;

/**
 * 文件上传结果：成功时为服务器的应答
 */
public interface UploadCallback {
	public void onFail(Exception error);

	public void onSuccess(String response);
}
