/*
 * Loads images for list rows. displayImage records which url each view now wants and serves
 * memory-cache hits at once; misses go to a pooled BitmapLoadTask, which calls getBitmap (disk
 * file first, then an HTTP download into that file) and hands the result to a BitmapDisplayer. The
 * view-to-url map is shared with both tasks, so stale results for recycled views are dropped.
 */
package com.ralvalix.jkezt.healthinfo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ralvalix.f.imageloader.FileCacheBase;
import com.ralvalix.f.imageloader.PhotoToLoad;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.MemoryCache;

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
	/**
	 * Weak keys let ImageViews be collected; the synchronized wrapper lets worker threads and the
	 * UI thread read and write it together.
	 */
	private Map viewUrls = Collections
			.synchronizedMap(new WeakHashMap());
	MemoryCache memoryCache = new MemoryCache();
	private FileCacheBase fileCache;
	private ExecutorService executor;
	/**
	 * Static, so every ImageLoader instance shares the same five worker threads.
	 */
	private static final ExecutorService SHARED_EXECUTOR = Executors.newFixedThreadPool(5);

	public ImageLoader(Context context) {
		fileCache = new DefaultFileCache(context);
		executor = SHARED_EXECUTOR;
	}

	private static Bitmap decodeFile(File file) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the image's width and height, without allocating pixels.
			opts.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(file);
			try {
				BitmapFactory.decodeStream(in, null, opts);
			} finally {
				FileUtils.closeQuietly(in);
			}
			int width = opts.outWidth;
			int height = opts.outHeight;
			int sizeShift = 1;
			// 缩小采样，直到宽或高的一半不足100像素
			for (;;) {
				if ((width / 2 < 100) || (height / 2 < 100)) {
					break;
				}
				width /= 2;
				height /= 2;
				sizeShift *= 2;
			}
			// Fresh options, so the second pass decodes real pixels rather than just bounds.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sizeShift;
			FileInputStream in2 = new FileInputStream(file);
			try {
				return BitmapFactory.decodeStream(in2, null, opts);
			} finally {
				FileUtils.closeQuietly(in2);
			}
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * Cached files are returned as decoded; only a freshly downloaded image is scaled to 150x120.
	 */
	Bitmap getBitmap(String url) {
		Bitmap b = null;
		File f = new File(fileCache.getFilePath(url));
		if (f.exists()) {
			b = decodeFile(f);
		}

		if (b != null) {
			return b;
		}

		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = null;
			OutputStream os = null;
			try {
				is = conn.getInputStream();
				// The download is written to the same cache file that is checked above, so later
				// calls read it from disk.
				os = new FileOutputStream(f);
				ImageLoader.copyStream(is, os);
				os.close();
			} finally {
				FileUtils.closeQuietly(os);
				FileUtils.closeQuietly(is);
				conn.disconnect();
			}
			b = decodeFile(f);

			if (b != null) {
				b = Bitmap.createScaledBitmap(b, 150, 120, true);
			}

			return b;
		} catch (Exception e) {
			// Any failure (bad url, network error, or an I/O error that copyStream rethrows)
			// deletes the partial file so it is not decoded next time.
			f.delete();
			return null;
		}
	}

	public final void clearMemoryCache() {
		memoryCache.clear();
	}

	/**
	 * Copies in 1 KB chunks until read returns -1 at end of stream; I/O errors are rethrown
	 * unchecked for getBitmap's catch.
	 */
	private static void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			for (;;) {
				int count = is.read(bytes, 0, bytes.length);
				if (count == -1) {
					return;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public final void displayImage(String url, ImageView imageView,
			boolean useCaches) {

		// The mapping is recorded before any loading, so tasks for an earlier url on this view see
		// it as reused.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			PhotoToLoad p = new PhotoToLoad(this, url, imageView);
			executor.submit(new BitmapLoadTask(this, p));
		}
	}

	/**
	 * Returns true when the view has no recorded url or a different one, meaning this request is
	 * stale.
	 */
	final boolean isImageViewReused(PhotoToLoad photoToLoad) {
		String key = photoToLoad.url;
		Map map = this.viewUrls;
		ImageView imageView = photoToLoad.imageView;
		String actual = (String) map.get(imageView);
		return (actual == null) || (!actual.equals(key));
	}

}
