/*
 * Maps image URLs to cache file paths inside one directory, built from the value of a_2.b() with a
 * fixed suffix appended.
 */
package com.ralvalix.f.imageloader;

import android.content.Context;
import android.support.v4.c.a_2;

public final class AppFileCache extends FileCacheBase {

	/**
	 * The context is not used. getDirectory has already run in the base constructor, so it cannot
	 * rely on fields of this class.
	 */
	public AppFileCache(Context context) {
	}

	@Override
	public final String getDirectory() {
		String dir = null;
		if (a_2.a())
			dir = (new StringBuilder(String.valueOf(
					a_2.b()))).append(
					"com.sampledev/files/").toString();
		else
			dir = (new StringBuilder(String.valueOf(
					a_2.b()))).append(
					"com.sampledev/files/").toString();
		return dir;
	}

	@Override
	public final String getFilePath(String url) {
		// For example, a hashCode of 42 names the file "42".
		String filename = String.valueOf(url.hashCode());
		String filePath = (new StringBuilder(String.valueOf(getDirectory()))).append(filename).toString();
		return filePath;
	}

	
}
