/*
 * Parses a status-200 reply with ArticleParser using the parent's token as tag and stores summary
 * and resultMessage. It then signals arg1 1 with the raw text; a non-200 status, a null body or an
 * exception signals arg1 0 with no object.
 */
package com.ralvalix.http;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.xmlparse.ArticleParser;

final class SummaryResultHandler extends Handler {

	private ApiRequest parent;
	
	SummaryResultHandler(ApiRequest parent) {
		this.parent = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (200 != msg.arg1 || msg.obj == null)
		{
			msg = new Message();
			msg.arg1 = 0;
			this.parent.handler.sendMessage(msg);
			return;
		}
		String xtext ="";
		xtext=msg.obj.toString();		
		try {
			ArticleParser parser = new ArticleParser();
			parser.setTag(this.parent.token);
			this.parent.summary = parser.parse(xtext);
			this.parent.resultMessage = parser.getContent();
		} catch (Exception e) {
			msg = new Message();
			msg.arg1 = 0;
			this.parent.handler.sendMessage(msg);
			return;
		}
		Message reply = new Message();
		reply.arg1 = 1;
		reply.obj = msg.obj;
		this.parent.handler.sendMessage(reply);
	}
}
