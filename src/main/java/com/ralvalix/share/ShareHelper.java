/*
 * Static helpers for sharing: a stored Context used for the package name and files directory, a
 * screen capture that crops the current window and writes it as fmd.png, and Deflate compression
 * that records its output size in deflatedSize. Instances hold a byte array and a label and expose
 * them through the a.a.a.a.c.f methods, with a writing the bytes to a stream.
 */
package com.ralvalix.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

public class ShareHelper implements a.a.a.a.c.f {
	/**
	 * Set by setContext; getPackageName2 and getAppFilesDirectory need it set first.
	 */
	private static Context context;
	/** Total number of bytes produced by the last {@link #deflate(byte[])} call. */
	public static int deflatedSize;

	private byte[] data;
	private String label;

	/**
	 * Offset below the title bar and height, in pixels, of the strip captureScreen keeps. Both
	 * stay 0 until setCropArea is called, and a height of 0 makes Bitmap.createBitmap throw
	 * IllegalArgumentException.
	 */
	private static int cropTop;
	private static int cropHeight;

	public static Context getContext() {
		if (context == null) {
			return null;
		}
		return context;
	}

	public static void setCropArea(int cropTop, int cropHeight) {
		ShareHelper.cropTop = cropTop;
		ShareHelper.cropHeight = cropHeight;
	}

	/**
	 * Crops the window's decor view to the full display width and writes it as fmd.png in the
	 * external storage root. Does nothing if external storage is not mounted.
	 */
	public static void captureScreen(Activity activity) {
		File fromFile = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : null;
		if (fromFile == null) {
			return;
		}
		String toFileName2 = fromFile.toString() + "/fmd.png";

		Bitmap Bmp = null;
		View TestView = activity.getWindow().getDecorView();
		// The drawing cache gives a bitmap of the whole decor view, including the status and title
		// bars; it is destroyed once the crop is copied.
		TestView.setDrawingCacheEnabled(true);
		TestView.buildDrawingCache();
		Bmp = TestView.getDrawingCache();

		Rect frame = new Rect();

		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height.
		TestView.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentViewTop = activity.getWindow()
				.findViewById(Window.ID_ANDROID_CONTENT).getTop();

		// Content top minus status bar height gives the title bar height; a content top of 120 and
		// a status bar of 50 give 70.
		int titleBarHeight = contentViewTop - statusBarHeight;
		System.out.println(statusBarHeight);

		WindowManager wm = activity.getWindowManager();
		// The crop uses the display width, so Bitmap.createBitmap throws IllegalArgumentException
		// if that width, or the crop's bottom edge, lies outside the captured bitmap.
		int width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		Resources res = activity.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool",
				"android");
		if (id > 0) {
			boolean hasNav = res.getBoolean(id);
			Log.d("alex test", hasNav + "");
		}
		int resourceId1 = res.getIdentifier("navigation_bar_height", "dimen",
				"android");
		if (resourceId1 > 0) {
			int result = res.getDimensionPixelSize(resourceId1);
			Log.d("alex test", res.getDimensionPixelSize(resourceId1) + "");
		}
		// Crop below the status and title bars, starting at the configured offset
		Bitmap Bmp2 = Bitmap.createBitmap(Bmp, 0, statusBarHeight
				+ titleBarHeight + cropTop, width, cropHeight);

		// The crop started at y = status + title + cropTop; with 50, 70 and 100 that is 220, and
		// it spans cropHeight rows. The cache is freed only after that copy.
		TestView.destroyDrawingCache();

		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(
					toFileName2);

			// PNG ignores the quality value 100. The file is overwritten on each capture, and
			// write errors are swallowed, so callers cannot tell whether fmd.png was updated.
			Bmp2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public static void setContext(Context mContext) {
		context = mContext;
	}

	/**
	 * Compresses data using the Deflate algorithm.
	 * 
	 * @param input
	 *            data to compress.
	 * @return compressed data or {@code null} if {@code input} is {@code null}
	 *         or of length 0.
	 */
	public static byte[] deflate(byte[] input) {
		// Null or empty input returns before deflatedSize is reset, leaving the size from the
		// previous call.
		if (input == null || input.length <= 0) {
			return null;
		}

		byte[] output;
		Deflater deflater = new Deflater();
		deflater.setInput(input);
		// finish() marks all input as supplied, so the loop ends once finished() turns true, and
		// end() then frees the Deflater's native memory.
		deflater.finish();
		ByteArrayOutputStream outputStream = null;
		// Output is drained 8 KB at a time, and deflatedSize sums the chunks, so it equals the
		// returned array's length.
		byte[] temp = new byte[8 * 1024];
		deflatedSize = 0;

		try {
			outputStream = new ByteArrayOutputStream();

			while (true) {
				if (deflater.finished()) {
					deflater.end();
					break;
				}

				int deflatedChunkLength = deflater.deflate(temp);
				deflatedSize += deflatedChunkLength;
				outputStream.write(temp, 0, deflatedChunkLength);
			}
		}

		finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// Reading after close is valid because closing a ByteArrayOutputStream has no effect.
		output = outputStream.toByteArray();

		return output;
	}

	/**
	 * Needs setContext first; otherwise getContext returns null and this throws
	 * NullPointerException.
	 */
	public static String getPackageName2() {
		return getContext().getPackageName();
	}

	public static File getAppFilesDirectory() {
		return getContext().getFilesDir();
	}

	@Override
	public boolean e() {
		return true;
	}

	@Override
	public String d() {
		return label;
	}

	@Override
	public long f() {
		return data.length;
	}

	@Override
	public void a(OutputStream stream) throws IOException {
		// A null stream is rejected up front; the whole array is then written and flushed, and the
		// stream is left open for the caller.
		if (stream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}

		stream.write(data);
		stream.flush();
	}
}
