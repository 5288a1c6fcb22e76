/*
 * Downloads the update from a URL into a target file on its own thread and reports to the
 * service's handler by message code: 3 with a percentage for progress, 2 with the file when done,
 * 4 with a failure text. It shares downloadedPercent with the service, and the handler reads and
 * resets that value.
 */
package com.ralvalix.account;

import android.os.Message;

import com.ralvalix.jkezt.utils.FileUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class UpdateDownloadThread extends Thread
{
  private final String downloadUrl;
  private UpdateService service;
  private final File targetFile;

  UpdateDownloadThread(UpdateService service, String downloadUrl, File targetFile)
  {
    this.service = service;
    this.downloadUrl = downloadUrl;
    this.targetFile = targetFile;
  }

  public final void run()
  {
    URL url;
    try
    {
      url = new URL(this.downloadUrl);
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
      // A bad URL ends the thread at once with the failure message, before any connection or file
      // is opened.
      Message msg = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
      this.service.updateHandler.sendMessage(msg);
      return;
    }
    HttpURLConnection connection = null;
    DataInputStream input = null;
    FileOutputStream output = null;
    try
    {
      connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout(5000);
      connection.setRequestMethod("GET");
      connection.connect();
      input = new DataInputStream(connection.getInputStream());
      long totalLength = connection.getContentLength();
      output = new FileOutputStream(this.targetFile);
      byte[] buffer = new byte[256];
      double downloaded = 0.0D;
      // A status of 400 or above sends the failure message instead of reading the body.
      if (connection.getResponseCode() < 400)
      {
        while (true)
        {
          int count = input.read(buffer);
          // read returns -1 at end of stream; a count of 0 or less counts as finished and sends
          // the done message with the file.
          if (count <= 0)
          {
            Message msg = this.service.updateHandler.obtainMessage(2, this.targetFile);
            this.service.updateHandler.sendMessage(msg);
            break;
          }
          output.write(buffer, 0, count);
          downloaded += count;
          // For example, 50,000 of 1,000,000 bytes gives 5, which is reported because it is 5
          // above the last reported 0.
          int percent = (int)(downloaded / totalLength * 100.0D);
          // Progress is only reported in steps of at least 5 percent
          if (percent - this.service.downloadedPercent >= 5)
          {
            this.service.downloadedPercent = percent;
            Message msg = this.service.updateHandler.obtainMessage(3, Integer.valueOf(percent));
            this.service.updateHandler.sendMessage(msg);
          }
        }
      }
      else
      {
        Message msg = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
        this.service.updateHandler.sendMessage(msg);
      }
      connection.disconnect();
      output.close();
      input.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      Message msg = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
      this.service.updateHandler.sendMessage(msg);
    }
    finally
    {
      // The finally block closes everything again, which also covers the exception path where the
      // closes above were skipped.
      if (connection != null)
        connection.disconnect();
      FileUtils.closeQuietly(output);
      FileUtils.closeQuietly(input);
    }
  }
}
