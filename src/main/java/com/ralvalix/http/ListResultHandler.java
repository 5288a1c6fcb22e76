/*
 * Parses a status-200 reply with XmlRecordParser. The parser uses keys as field names, values as
 * list tag names, the token as root and, if set, extraKeys as item tag names. It stores items,
 * resultMessage and extraItems, then signals arg1 1 with the raw text; a failure or a parse
 * exception signals arg1 0.
 */
package com.ralvalix.http;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.xmlparse.XmlRecordParser;

final class ListResultHandler extends Handler {

	private ApiRequest parent;
	ListResultHandler(ApiRequest parent) {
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
		String xtext;
		xtext=msg.obj.toString();		
		try {
			XmlRecordParser parser = new XmlRecordParser(this.parent.keys);
			parser.setListTagNames(this.parent.values);
			parser.setRootTag(this.parent.token);
			// extraKeys starts as null, so item tag names are set only if setExtraKeys was called.
			if(this.parent.extraKeys!=null)
				parser.setItemTagNames(this.parent.extraKeys);
			this.parent.items = parser.parse(xtext);
			this.parent.resultMessage = parser.getText();
			this.parent.extraItems=parser.getResults();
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
