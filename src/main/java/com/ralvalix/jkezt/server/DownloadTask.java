/*
 * Downloads the update file on a worker thread. run opens a GET connection to url and copies the
 * body into targetFile in 256-byte reads. It reports to UpdateService's handler with what 3 for
 * progress and 2 with the file when done. It sends 4 with an error text when the URL is malformed,
 * the status is 400 or above, or an IOException occurs. The finally block closes the connection
 * and streams on every path.
 */
package com.ralvalix.jkezt.server;

import android.os.Message;

import com.ralvalix.jkezt.utils.FileUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable
{
	/** Holder Field: the UpdateService **/
	private final UpdateService service;
	/** the file to save to **/
	private final File targetFile;
	/** the download URL **/
	private final String url;

	/**
	 * Instantiates a new DownloadTask.
	 * 
	 * @param service
	 *            the UpdateService
	 */
	DownloadTask(UpdateService service, String url, File f)
	{
		this.service = service;
		this.url = url;
		this.targetFile = f;
	}

	@Override
	public final void run()
	{
		URL infoUrl = null;

		try
		{
			infoUrl = new URL(url);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
			return;
		}

		HttpURLConnection httpConnection = null;
		DataInputStream dis = null;
		FileOutputStream fos = null;
		try
		{
			long lengthOfFile = 0;
			double sumOfFile = 0;
			int progress;

			httpConnection = (HttpURLConnection) infoUrl.openConnection();
			httpConnection.setConnectTimeout(5000);
			httpConnection.setRequestMethod("GET");
			httpConnection.connect();

			dis = new DataInputStream(httpConnection.getInputStream());
			// getContentLength gives -1 when no length is sent; the ratio is then negative, so no
			// progress message goes out.
			lengthOfFile = httpConnection.getContentLength();
			fos = new FileOutputStream(targetFile);

			byte[] buffer = new byte[256];

			if (httpConnection.getResponseCode() < 400)
			{

				int nRead = 0;

				while ((nRead = dis.read(buffer)) > 0)
				{
					fos.write(buffer, 0, nRead);
					sumOfFile += nRead;
					// A whole percent: 51200 of 204800 bytes gives 25.
					progress = (int) ((sumOfFile / lengthOfFile) * 100);

					// Sends only when the percent has risen by at least 5 since the last report,
					// capping updates at about 20 per download.
					if (progress - service.progress >= 5)
					{
						service.progress = progress;

						Message msg = service.handler.obtainMessage(3,progress);
						service.handler.sendMessage(msg);
					}
				}

				if (!service.cancelled)
				{
					Message msg = service.handler.obtainMessage(2, targetFile);
					service.handler.sendMessage(msg);
				}

			}
			else
			{
				Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
				service.handler.sendMessage(msg);
			}

			httpConnection.disconnect();
			fos.close();
			dis.close();

		}
		catch (IOException e)
		{
			e.printStackTrace();

			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
		}
		finally
		{
			if (httpConnection != null)
				httpConnection.disconnect();
			FileUtils.closeQuietly(fos);
			FileUtils.closeQuietly(dis);
		}
	}
}
