/*
 * Runs on a pool thread. It posts the task's params, URL-encoded as UTF-8, to task.url with
 * 20-second connect and read timeouts, stores the status and body on the task, and sends them to
 * task.handler as arg1 and obj. On status 200 the body loses every CR, LF and tab. Any other
 * status gives the status number as text. An exception sets status 0 and the body to the exception
 * message, or "null" when there is none.
 */
package com.ralvalix.http;

import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.ralvalix.app.ToastUtil;

final class HttpPostRunnable implements Runnable {

	private HttpPostTask task;
	HttpPostRunnable(HttpPostTask task) {	
		this.task = task;
	}
	
	@Override
	public final void run() {
		HttpPost requester = new HttpPost(this.task.url);
		HttpClient httpClient = new DefaultHttpClient();
		try
		{
			requester.setEntity(new UrlEncodedFormEntity(this.task.params,HTTP.UTF_8));
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000); 
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000); 
			HttpResponse response = httpClient.execute(requester);
			this.task.statusCode = response.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK == this.task.statusCode)
			{					
				this.task.responseBody = EntityUtils.toString(response.getEntity());
				String text = this.task.responseBody;
				// For example "a\r\nb\tc" becomes "abc".
				Pattern p = Pattern.compile("(?i)"+"(\r\n|\r|\n|\n\r|\t)");
				Matcher m = p.matcher(text);
				if (m.find()) text = text.replaceAll("(\r\n|\r|\n|\n\r|\t)", "");				
				this.task.responseBody = text;
			}
			else
			{
				this.task.responseBody = String.valueOf(response.getStatusLine().getStatusCode());
			}
		}
		catch(Exception e)
		{
			this.task.responseBody = String.valueOf(e.getMessage());
			this.task.statusCode = 0;
		}
		finally
		{
			// Shuts the client down on every path, after the body has been read.
			httpClient.getConnectionManager().shutdown();
		}
		Message msg = new Message();
		msg.arg1 = this.task.statusCode;
		msg.obj = this.task.responseBody;
		if (this.task.responseBody.length() > 100){this.task.responseBody.substring(0, 100);}
		else
		{
			this.task.responseBody.substring(0, Math.max(0, this.task.responseBody.length() - 1));
		}
		ToastUtil.init();
		// The handler belongs to the thread that created it, so handleMessage runs there and not
		// on this pool thread.
		this.task.handler.sendMessage(msg);
	}

}
