/*
 * Stores news images as files in the directory returned by StoragePaths.getFilesPath.
 */
package com.ralvalix.jkezt.healthinfo.imageloader;

import android.content.Context;

import com.ralvalix.f.imageloader.FileCacheBase;

/**
 * 资讯图片的文件缓存，放在 StoragePaths.getFilesPath()（设置里的清除缓存清的就是它）
 */
final class DefaultFileCache extends FileCacheBase {

	DefaultFileCache(Context context) {
	}

	@Override
	public String getDirectory() {
		return StoragePaths.getFilesPath();
	}

	@Override
	public String getFilePath(String url) {
		// The file name is the decimal hashCode of the URL added to the end of the directory path.
		// The name can therefore start with a minus sign, and URLs with equal hash codes map to
		// the same file.
		return getDirectory() + String.valueOf(url.hashCode());
	}
}
