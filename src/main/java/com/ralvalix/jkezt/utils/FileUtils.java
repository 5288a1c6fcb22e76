/*
 * Helpers for local files: saving and showing images, writing private text files, checking
 * external storage, recursive deletion, copying, and closing streams quietly. The image helpers
 * report problems through return values or logs, while deletePath, writeFile and copyFile throw
 * IOException to the caller.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
				// mkdirs also creates any missing parent folders; if it fails, opening the stream
				// below throws and the catch logs it.
				folder.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			// The quality value is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 显示本地图片，文件不存在或无法解码时返回false
	 */
	public static boolean loadImage(ImageView view, String path) {
		// isFile rules out both a missing path and a directory.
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
		// The file name is the mobile string followed directly by "head.png", inside the clez
		// folder on external storage.
		return loadImage(view, Environment.getExternalStorageDirectory() + "/clez/" + mobile + "head.png");
	}

	/**
	 * 把文本以 UTF-8 写入应用私有目录下的文件（覆盖）
	 */
	public static void writeFile(Context context, String name, String content) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name instead of appending to it.
		OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * 外部存储是否可用
	 */
	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 删除文件或整个目录（连同其中的文件）
	 */
	public static void deletePath(String path) throws IOException {
		File file = new File(path);
		if (!file.exists()) {
			// A missing path throws FileNotFoundException, so deleteFile is only called on paths
			// that exist.
			throw new FileNotFoundException(path);
		}
		deleteFile(file);
	}

	private static void deleteFile(File file) throws IOException {
		// listFiles returns null for a plain file, so only directories recurse. Children are
		// deleted first because a non-empty directory cannot be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		if (!file.delete()) {
			// Deletion stops at the first file that cannot be removed; files already deleted stay
			// deleted.
			throw new IOException("无法删除 " + file.getPath());
		}
	}

	/**
	 * 复制文件，目标已存在时覆盖
	 */
	public static void copyFile(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			// The nested try blocks close out before in, and in is still closed if opening the
			// target fails.
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * 关闭流，null 或关闭失败时不做处理
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
