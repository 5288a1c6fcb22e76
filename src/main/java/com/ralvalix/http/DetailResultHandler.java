/*
 * Parses a status-200 reply with PlanXmlParser rooted at the parent's token and stores details and
 * resultMessage. It then signals arg1 1 with the raw reply text; a non-200 status, a null body or
 * a parse exception signals arg1 0 with no object.
 */
package com.ralvalix.http;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.xmlparse.PlanXmlParser;

final class DetailResultHandler extends Handler {

	private ApiRequest parent;
	
	DetailResultHandler(ApiRequest parent) {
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
		String xtext="";
		xtext=msg.obj.toString();	
		try {
			PlanXmlParser parser = new PlanXmlParser();
			parser.setRootTag(this.parent.token);
			this.parent.details = parser.parse(xtext);
			this.parent.resultMessage = parser.getText();
		} catch (Exception e) {
			msg = new Message();
			msg.arg1 = 0;
			this.parent.handler.sendMessage(msg);
			return;
		}
		Message reply = new Message();
		reply.arg1 = 1;
		// msg is still the original message here, so the reply carries the raw response text.
		reply.obj = msg.obj;
		this.parent.handler.sendMessage(reply);
	}
}
