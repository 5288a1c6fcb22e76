/*
 * Loads images into views in the background. displayImage records the URL each view wants, shows
 * memory-cache hits at once and otherwise queues a PhotosLoader on a pool of five threads. Workers
 * call getBitmap, which decodes the cached file or first downloads it to that file. They then
 * check imageViewReused, so a recycled view never gets a stale image.
 */
package com.ralvalix.f.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.ralvalix.jkezt.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	private FileCacheBase fileCache;
	/**
	 * Weak keys let views be collected. Each value is the latest URL that view asked for, and
	 * worker threads read it, which is why the map is wrapped as synchronized.
	 */
	private Map imageViews = Collections.synchronizedMap(new WeakHashMap());
	private ExecutorService executorService;

	public ImageLoader(Context context) {
		fileCache = new AppFileCache(context);
		executorService = Executors.newFixedThreadPool(5);
	}

	private static Bitmap decodeFile(File f) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the dimensions and allocates no pixels.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(in, null, o);
			} finally {
				FileUtils.closeQuietly(in);
			}
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;

			// halve the sample size until either side would drop below 100 pixels
			int scale = 1;
			// For example, 800x600 becomes 400x300 at scale 2, then 200x150 at scale 4. The next
			// halving would give 100x75, which is below 100, so the scale stays at 4.
			do {
				if(width_tmp / 2 < 100 || height_tmp / 2 < 100)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale <<= 1;
			} while(true);
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, o2);
			} finally {
				FileUtils.closeQuietly(in);
			}
		} catch (FileNotFoundException e) {}
		return bitmap;
	}
	
	Bitmap getBitmap(String url)
	{
		File f = null;
		f = new File(fileCache.getFilePath(url));
		Bitmap bitmap = null;
		// A disk hit is returned as decoded, without the 150x120 rescale that fresh downloads get.
		if (f != null && f.exists())
			bitmap = decodeFile(f);
			
		if(bitmap == null){
			try{
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
			InputStream is = null;
			OutputStream os = null;
			try {
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				is = conn.getInputStream();
				// The download is written straight to the cache path, so the next request for this
				// URL is served from disk.
				os = new FileOutputStream(f);
				copyStream(is, os);
				os.close();
			} finally {
				FileUtils.closeQuietly(os);
				FileUtils.closeQuietly(is);
				conn.disconnect();
			}
			bitmap = decodeFile(f);
			if(bitmap != null)
				bitmap = Bitmap.createScaledBitmap(bitmap, 150, 120, true);
			} catch (Exception ex){
				Log.e("ImageLoader", "getBitmap catch Exception...\nmessage = " + ex.getMessage());
				// Any failure, including a copy error rethrown by copyStream, deletes the possibly
				// partial file so it is not later read as a cached image.
				f.delete();
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Errors are logged and rethrown unchecked, so
	 * the caller can tell a partial copy from a complete one.
	 */
	private static void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			do {
				int k = is.read(bytes, 0, 1024);
				if(k != -1)
					os.write(bytes, 0, k);
				else
					break;
			} while(true);
		} catch (Exception ex) {
			Log.e("ImageLoader", "CopyStream catch Exception...");
			throw new RuntimeException(ex);
		}
	}

	public final void displayImage(String url, ImageView imageView, boolean flag)
	{
		// The URL is recorded before the lookup, so any older task for this view sees the new URL
		// and drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}else
		{
			PhotoToLoad p = new PhotoToLoad(this, url, imageView);
			executorService.submit(new PhotosLoader(this, p));
		}
	}

	final boolean imageViewReused(PhotoToLoad photoToLoad)
	{
		String tag = (String)imageViews.get(photoToLoad.imageView);
		if(tag == null || !tag.equals(photoToLoad.url))
			return true;
		else
			return false;
	}

}
