package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 本地图片文件的读写
 */
public final class FileUtils {

	/**
	 * 保存为 PNG，目录不存在时创建
	 */
	public static void saveBitmap(String dir, String name, Bitmap bitmap) {
		try {
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示本地图片，文件不存在或无法解码时返回false
	 */
	public static boolean loadImage(ImageView view, String path) {
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return false;
		}
		view.setImageBitmap(bitmap);
		return true;
	}

	/**
	 * 显示用户保存在 /clez/ 下的头像 (手机号head.png)
	 */
	public static boolean loadHeadImage(ImageView view, String mobile) {
		return loadImage(view, Environment.getExternalStorageDirectory() + "/clez/" + mobile + "head.png");
	}
}
