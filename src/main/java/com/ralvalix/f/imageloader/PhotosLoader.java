/*
 * Background task that fetches one image, stores it in the memory cache and hands it to the UI
 * thread.
 */
package com.ralvalix.f.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

final class PhotosLoader
    implements Runnable
{
    private ImageLoader imageLoader;
    private PhotoToLoad photoToLoad;

    PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad)
    {
        this.imageLoader = imageLoader;
        this.photoToLoad = photoToLoad;
    }

    public final void run()
    {
        // Checking before the fetch skips the download when the view has already been reassigned.
        if(imageLoader.imageViewReused(photoToLoad))
            return;
        Bitmap bitmap = imageLoader.getBitmap(photoToLoad.url);
        imageLoader.memoryCache.put(photoToLoad.url, bitmap);
        if(imageLoader.imageViewReused(photoToLoad))
            return;
        BitmapDisplayer bitmapDisplayer = new BitmapDisplayer(imageLoader, bitmap, photoToLoad);
        // The view's context must be an Activity, or this cast throws.
        Activity activity = (Activity)photoToLoad.imageView.getContext();
        activity.runOnUiThread(bitmapDisplayer);
    }
}
