/*
 * Base for image file caches: its constructor asks the subclass for the cache directory, creates
 * it and logs the result.
 */
package com.ralvalix.f.imageloader;

import android.util.Log;

import com.ralvalix.f.util.FileUtils;

public abstract class FileCacheBase {

	private String dirPath;

	public FileCacheBase() {
		dirPath = getDirectory();
		boolean ret = FileUtils.createDirectory(dirPath);
		Log.e("", "FileHelper.createDirectory:" + dirPath + ", ret = " + ret);
	}

	public abstract String getDirectory();

	public abstract String getFilePath(String url);

}
