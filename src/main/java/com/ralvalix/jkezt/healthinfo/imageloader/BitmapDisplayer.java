/*
 * Runs on the UI thread after BitmapLoadTask posts it, and sets the loaded bitmap on the target
 * view.
 */
package com.ralvalix.jkezt.healthinfo.imageloader;

import android.graphics.Bitmap;

import com.ralvalix.f.imageloader.PhotoToLoad;

// Used to display bitmap in the UI thread
final class BitmapDisplayer implements Runnable
{
	Bitmap bitmap;
	PhotoToLoad photoToLoad;	
	final ImageLoader loader;

	public BitmapDisplayer(ImageLoader loader, Bitmap bitmap, PhotoToLoad photoToLoad)
	{
		this.loader = loader;
		this.bitmap = bitmap;
		this.photoToLoad = photoToLoad;
	}

	@Override
	public final void run()
	{
		// The view may have been bound to another url since this was posted; then, or when the
		// bitmap is null, the view is left unchanged.
		if ( loader.isImageViewReused(photoToLoad)) 
		{
			return;
		}

		if (bitmap != null)
		{
			photoToLoad.imageView.setImageBitmap(bitmap);	
		}
		
	}
}
