/*
 * Parses flat XML records in one pull-parser pass. A list tag opens a new KeyValueStore, and its
 * end tag appends that store to the returned list. Each configured field tag inside stores its
 * text under the tag name. Item tags give standalone KeyValue pairs, which are collected
 * separately and read through getResults. List and item tag names are set after construction and
 * before parse.
 */
package com.ralvalix.xmlparse;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlRecordParser {

	private String[] listTagNames = null;
	
	private String[] fieldTagNames = null;
	
	private String[] itemTagNames = null;

	private String rootTag;

	private String text;
	
	/**
	 * Holds the item pairs from the latest parse; null before the first one.
	 */
	private List results = null;
	
	public XmlRecordParser(String[] field){
		this.fieldTagNames = field;
	}
	
	private boolean isListTag(String tag){
		
		if(this.listTagNames != null)
			for(String name : this.listTagNames){
				if(name.equals(tag))
					return true;
			}
		return false;
	}
	
	
	private boolean isItemTag(String tag){
		
		if(this.itemTagNames != null)
			for(String name : this.itemTagNames){
				if(name.equals(tag))
					return true;
			}
		
		return false;
	}

	
	public List getResults() {
		return results;
	}



	public List parse(String xmlRecordRes)
            throws IOException, XmlPullParserException {
        List entries = new ArrayList();
        KeyValueStore entry = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlRecordRes));
        int eventType = parser.getEventType();
        String tag = null;
        results = new ArrayList();
        text = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
        	 switch (eventType) {
             case XmlPullParser.START_TAG:
            	
            	if(parser.getName().equals(this.rootTag))
            	{
            		eventType = parser.next();
            		text = parser.getText();
            		if (eventType == XmlPullParser.START_TAG)
            			continue;
            	}
            	else if(isItemTag(parser.getName())){
            		
            		KeyValue it = new KeyValue();
            		it.setKey(parser.getName());
            		parser.next();
            		it.setValue(parser.getText());
            		results.add(it);
            		
            	}else if (isListTag(parser.getName())) {
                       
                       entry = new KeyValueStore();

               } else if(this.fieldTagNames != null){
            	       for(String field : this.fieldTagNames){
            	       if(parser.getName().equals(field)){
                         parser.next();
                           entry.put(field, parser.getText());
                           break;
                       }
            	       }
    		   }
                break;
             case XmlPullParser.END_TAG:
            	tag = parser.getName();
                // A list tag nested in another replaces entry, so each end tag appends whichever
                // store is current at that point.
                if (isListTag(tag)) {
                    entries.add(entry);
                }
                break;
        	 }
            eventType = parser.next();
        }
        return entries;
    }

	public void setListTagNames(String[] listTagNames) {
		this.listTagNames = listTagNames;
	}

	public String getText() {
		return text;
	}

	public void setRootTag(String tag) {
		this.rootTag = tag;
	}

	public void setItemTagNames(String[] itemTagNames) {
		this.itemTagNames = itemTagNames;
	}
	
	
}
