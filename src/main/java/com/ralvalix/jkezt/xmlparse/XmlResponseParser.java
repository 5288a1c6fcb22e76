/*
 * Turns an XML string into a list of ResponseItem records, plus a flat list of top-level entries
 * and one result text, all selected by tag names. Configure the tag sets with the setters before
 * calling parse; childTags come from the constructor. parse walks the pull-parser events once, and
 * getEntries and getResultValue return what the last parse collected.
 */
package com.ralvalix.jkezt.xmlparse;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlResponseParser {
	
	private String rootTag;
	private String[] itemTags = null, childTags = null, entryTags = null;
	private List entries = null;
	private String resultValue;
	
	public XmlResponseParser(String[] childTags) {
	    this.childTags = childTags;
	}
	
	/**
	 * Uses an exact, case-sensitive match, and a null tag array matches nothing. isEntryTag
	 * behaves the same way.
	 */
	private boolean isItemTag(String tag) {
		if (itemTags == null) {
			return false;
		}
		for (String str : itemTags) {
			if (str.equals(tag)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isEntryTag(String tag) {
		if (entryTags == null) {
			return false;
		}
		for (String str : entryTags) {
			if (str.equals(tag)) {
				return true;
			}
		}
		return false;
	}
	
	public final List getEntries() {
		return entries;
	}

	
	public final List parse(String xml) throws IOException, XmlPullParserException  {
		List list = new ArrayList();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		int event = parser.getEventType();
		// entries and resultValue are replaced on every call.
		entries = new ArrayList();
		resultValue = null;
		ResponseItem currentItem = null;
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
				case XmlPullParser.START_TAG:
					// The checks run in the order root, entry, item, child, so a name listed in
					// two sets is handled only by the first matching check.
					if (parser.getName().equals(rootTag)) {
						event = parser.next();
						resultValue = parser.getText();
						// Skips the loop's closing next(), so a start tag that directly follows
						// the root tag is still handled instead of being passed over.
						if (event == XmlPullParser.START_TAG)
							continue;
					} else if (isEntryTag(parser.getName())) {
						ResultEntry entry = new ResultEntry();
						entry.setName(parser.getName());
						// Moves to the element's text. For an empty element, the parser is already
						// on its end tag at this point.
						parser.next();
						entry.setValue(parser.getText());
						entries.add(entry);
					} else if (isItemTag(parser.getName())) {
						currentItem = new ResponseItem();
					} else if (childTags != null){
						// a field of the item currently being read
						for (String tag : childTags) {
							if (parser.getName().equals(tag)) {
								parser.next();
								String str = parser.getText();
								ResultEntry entry = new ResultEntry();
								entry.setName(tag);
								entry.setValue(str);
								// An item start tag must come before any child tag. A child tag
								// seen first finds currentItem null, and this line throws.
								currentItem.entries.add(entry);
								break;
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (isItemTag(parser.getName())) {
						list.add(currentItem);
					}
					break;
				default:
				    break;
			}
			event = parser.next();
		}
		return list;
	}

	public final void setItemTags(String[] itemTags) {
		this.itemTags = itemTags;
	}
	public final String getResultValue() {
		return resultValue;
	}

	public final void setRootTag(String rootTag) {
		this.rootTag = rootTag;
	}
	public final void setEntryTags(String[] entryTags) {
		this.entryTags = entryTags;
	}

}
