/*
 * Runs on the UI thread to put a fetched bitmap into its view, unless that view has since been
 * asked to show another URL.
 */
package com.ralvalix.f.imageloader;

import android.graphics.Bitmap;

final class BitmapDisplayer
    implements Runnable
{

    private ImageLoader imageLoader;
    private Bitmap bitmap;
    private PhotoToLoad photoToLoad;

    public BitmapDisplayer(ImageLoader imageloader, Bitmap bitmap, PhotoToLoad photoToLoad)
    {
        imageLoader = imageloader;
        this.bitmap = bitmap;
        this.photoToLoad = photoToLoad;
    }

    public final void run()
    {
        if(imageLoader.imageViewReused(photoToLoad))
            return;
        // A null bitmap leaves the view's current image unchanged.
        if(bitmap != null)
            photoToLoad.imageView.setImageBitmap(bitmap);
    }
}
