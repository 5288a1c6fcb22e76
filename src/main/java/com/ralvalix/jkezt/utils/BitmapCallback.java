/*
 * Receives the result of an image download: either the decoded bitmap with the status code, or the
 * error with whatever code had been read so far.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;

/**
 * 图片下载结果
 */
public interface BitmapCallback {
	public void onFinish(int statusCode, Bitmap bitmap);

	public void onError(int statusCode, Exception error);
}
