/*
 * Sends one local file as a multipart/form-data POST under the field name uploadImage and prints
 * the server's reply to standard output. Every failure, including a missing file or a 3-second
 * timeout, only prints a stack trace and returns, so the caller gets no result.
 */
package com.ralvalix.http;

import com.ralvalix.jkezt.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileUploader {

	/**
	 * 
	 * @param targetUrl
	 *            上传至服务器的目标URL
	 * @param filePath
	 *            要上传的文件在本地的完整路径名称
	 * @param fileName
	 *            文件名
	 */
	public static void uploadFile(String targetUrl, String filePath,
			String fileName) {

		HttpURLConnection conn = null;
		OutputStream os = null;
		FileInputStream fis = null;
		BufferedReader br = null;
		try {
			File imageFile = new File(filePath);
			if (!imageFile.exists()) {
				// A missing file goes straight to the catch block before any connection is opened.
				throw new Exception();
			}
			conn = (HttpURLConnection) new URL(targetUrl)
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			/** 设置连接超时为3秒 **/
			conn.setConnectTimeout(3000);
			/** 设置读取数据超时为3秒 **/
			conn.setReadTimeout(3000);
			conn.setRequestMethod("POST");
			// 设置表单属性
			conn.addRequestProperty("Charset", "UTF-8");
			// The boundary must not occur inside the file bytes, or the server would end the part
			// early.
			String boundary = "---------------------------7da2e536604c8";
			conn.addRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + boundary);
			// The part header declares image/png whatever the file's actual content is.
			String fileDesc = "--" + boundary + "\r\n"
					+ "Content-Disposition: form-data;name=\"uploadImage\";"
					+ "filename=\"" + fileName + "\"\r\n"
					+ "Content-Type:image/png\r\n\r\n";

			os = conn.getOutputStream();
			// getBytes uses the platform default charset, so how a non-ASCII fileName is sent
			// depends on it.
			os.write(fileDesc.toString().getBytes());
			fis = new FileInputStream(imageFile);
			byte[] buff = new byte[2048];
			int n = 0;
			while ((n = fis.read(buff)) != -1) {
				os.write(buff, 0, n);
			}// end while

			// The closing delimiter ends with an extra two dashes to mark the end of the multipart
			// body.
			os.write(("\r\n" + "--" + boundary + "--\r\n").getBytes());

			os.flush();
			// 从服务器获得响应信息
			br = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			// readLine drops line breaks, so the printed reply is all lines joined.
			StringBuffer sb = new StringBuffer();
			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}// end while
			// 显示服务器返回信息
			System.out.println(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			// Runs on success and on failure, closing the reader, file and output stream and then
			// disconnecting.
			FileUtils.closeQuietly(br);
			FileUtils.closeQuietly(fis);
			FileUtils.closeQuietly(os);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
