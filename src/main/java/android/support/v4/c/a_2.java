package android.support.v4.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * The app's obfuscated picture helper (one name over several app helpers). Only the
 * members its callers use: a(Bitmap, boolean) = the bitmap as PNG bytes, recycled if asked (the
 * WeChat share); a(Bitmap, int) = the picture scaled to a square of that side and a(Bitmap, float)
 * = its corners rounded with that radius (the head pictures: side, then radius half the side or more = round);
 * new a_2(Context) with a(file, text) / b(file) = write / read a private file (the alarm table).
 */
public final class a_2 {
	private android.content.Context context;

	public a_2() {
	}

	public a_2(android.content.Context context) {
		this.context = context;
	}

	public void a(String file, String text) throws java.io.IOException {
		com.ralvalix.jkezt.utils.FileUtils.writeFile(context, file, text);
	}

	public String b(String file) throws java.io.IOException {
		java.io.FileInputStream in = context.openFileInput(file);
		byte[] data = new byte[in.available()];
		in.read(data);
		in.close();
		return new String(data, "UTF-8");
	}

	public static byte[] a(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	public static Bitmap a(Bitmap bitmap, int side) {
		return Bitmap.createScaledBitmap(bitmap, side, side, true);
	}

	public static Bitmap a(Bitmap bitmap, float radius) {
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return out;
	}
}
