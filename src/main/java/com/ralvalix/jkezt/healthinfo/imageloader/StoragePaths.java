/*
 * Builds the path of the app's files folder, rooted at external storage when FileUtils reports it
 * available and otherwise under the data directory's data folder.
 */
package com.ralvalix.jkezt.healthinfo.imageloader;

import android.os.Environment;

import com.ralvalix.jkezt.utils.FileUtils;

/**
 * 存储路径
 */
public final class StoragePaths {

	public static String getFilesPath() {
		if (FileUtils.isExternalStorageAvailable()) {
			// With external storage this gives the storage root, a slash, then
			// clez/healthinfo/files/.
			return getBasePath() + "clez" + "/healthinfo" + "/files/";
		}
		return getBasePath() + "clez" + "/healthinfo" + "/files/";
	}


	private static String getBasePath() {
		if (FileUtils.isExternalStorageAvailable())
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/";
		else
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
	}

}
