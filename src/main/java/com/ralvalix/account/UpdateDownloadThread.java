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

  UpdateDownloadThread(UpdateService paramUpdateService, String paramString, File paramFile)
  {
    this.service = paramUpdateService;
    this.downloadUrl = paramString;
    this.targetFile = paramFile;
  }

  public final void run()
  {
    URL localURL;
    try
    {
      localURL = new URL(this.downloadUrl);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      localMalformedURLException.printStackTrace();
      localURL = null;
      Message localMessage = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
      this.service.updateHandler.sendMessage(localMessage);
      return;
    }
    HttpURLConnection localHttpURLConnection = null;
    DataInputStream localDataInputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      localHttpURLConnection.setRequestMethod("GET");
      localHttpURLConnection.connect();
      localDataInputStream = new DataInputStream(localHttpURLConnection.getInputStream());
      long l = localHttpURLConnection.getContentLength();
      localFileOutputStream = new FileOutputStream(this.targetFile);
      byte[] arrayOfByte = new byte[256];
      double d = 0.0D;
      if (localHttpURLConnection.getResponseCode() < 400)
      {
        while (true)
        {
          int i = localDataInputStream.read(arrayOfByte);
          if (i <= 0)
          {
            Message localMessage = this.service.updateHandler.obtainMessage(2, this.targetFile);
            this.service.updateHandler.sendMessage(localMessage);
            break;
          }
          localFileOutputStream.write(arrayOfByte, 0, i);
          d += i;
          int k = (int)(d / l * 100.0D);
          // Progress is only reported in steps of at least 5 percent
          if (k - this.service.downloadedPercent >= 5)
          {
            this.service.downloadedPercent = k;
            Message localMessage = this.service.updateHandler.obtainMessage(3, Integer.valueOf(k));
            this.service.updateHandler.sendMessage(localMessage);
          }
        }
      }
      else
      {
        Message localMessage = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
        this.service.updateHandler.sendMessage(localMessage);
      }
      localHttpURLConnection.disconnect();
      localFileOutputStream.close();
      localDataInputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      Message localMessage1 = this.service.updateHandler.obtainMessage(4, "下载更新文件失败");
      this.service.updateHandler.sendMessage(localMessage1);
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
      FileUtils.closeQuietly(localFileOutputStream);
      FileUtils.closeQuietly(localDataInputStream);
    }
  }
}
