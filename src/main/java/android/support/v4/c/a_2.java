package android.support.v4.c;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The app's obfuscated picture helper (area-D §3: one name over several app helpers). Only the
 * member the WeChat share calls: a(Bitmap, boolean) = the bitmap as PNG bytes, recycled if asked.
 */
public final class a_2 {
	public static byte[] a(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
