/*
 * Worker job run on ImageLoader's thread pool: it fetches the bitmap for one url, stores it in the
 * memory cache, then posts a BitmapDisplayer to the UI thread.
 */
package com.ralvalix.jkezt.healthinfo.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ralvalix.f.imageloader.PhotoToLoad;

final class BitmapLoadTask implements Runnable {
	final ImageLoader loader;
	PhotoToLoad photoToLoad;
	
	BitmapLoadTask(ImageLoader loader, PhotoToLoad photoToLoad) {
		this.loader = loader;
		this.photoToLoad = photoToLoad;
	}
	
	@Override
	public final void run() {

		// Skips the download entirely if the view has already been bound to a different url.
		if ( loader.isImageViewReused(photoToLoad) )
			return;
		
		Bitmap b = loader.getBitmap(photoToLoad.url);	
		this.loader.memoryCache.put(photoToLoad.url, b);
		// Checked again after the slow fetch, since displayImage may have rebound the view while
		// it ran.
		if ( loader.isImageViewReused(photoToLoad) )
			return;		
		
		BitmapDisplayer bd = new BitmapDisplayer(this.loader, b, photoToLoad);
		// The view's context must be an Activity, or this cast throws.
		Activity a=(Activity)photoToLoad.imageView.getContext();
		a.runOnUiThread(bd);
	}
}
