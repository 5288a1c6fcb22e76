/*
 * Pairs a URL with the view that should show it; the loader argument is ignored.
 */
package com.ralvalix.f.imageloader;

import android.widget.ImageView;

public final class PhotoToLoad
{

    public String url;
    public ImageView imageView;

    public PhotoToLoad(Object loader,String u, ImageView i)
    {

        url = u;
        imageView = i;
    }
}
