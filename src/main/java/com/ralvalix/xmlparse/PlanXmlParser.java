/*
 * Parses plan XML into a list of PlanInfo objects in one pull-parser pass. Each item element
 * starts a plan and a fresh drug list, and each info element inside it starts a DrugInfo. Known
 * child tags fill the fields of whichever object the depth field marks as open. An info end tag
 * appends the drug; an item end tag attaches the drug list and appends the plan. The text just
 * after the root start tag is kept for getText.
 */
package com.ralvalix.xmlparse;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PlanXmlParser {

	private String itemTag = "item";

	private String infoTag = "info";

	private String rootTag;

	private String text;
	
	/**
	 * Zero on a fresh parser instance, so child tags that come before the first item are ignored.
	 */
	private int depth = 0;

	public List parse(String xmlRecordRes)
            throws IOException, XmlPullParserException {
        List result = new ArrayList();
        DrugInfo drug = null;
        PlanInfo plan = null;
        List drugs = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlRecordRes));
        int eventType = parser.getEventType();
        text = null;
       while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if(parser.getName().equals(this.rootTag))
                    {
                        // Steps one event past the root start tag and keeps that event's text,
                        // which is null if the event is a tag.
                        eventType = parser.next();
                        text = parser.getText();
                        // If that event is a start tag, the loop skips its trailing next(), so the
                        // switch handles the tag instead of passing over it.
                        if (eventType == XmlPullParser.START_TAG)
                        	continue;
                    }else if(parser.getName().equals(itemTag)){
                    	// Both are replaced for each item, so one item's drugs never land in
                    	// another plan.
                    	plan = new PlanInfo();
                    	drugs = new ArrayList();
                    	// depth is set on item and info start tags and drops back to 1 at an info
                    	// end tag, so a plan field after an info element is read as a plan field.
                    	this.depth = 1;
                    }else if(parser.getName().equals(this.infoTag)){
                    	drug = new DrugInfo();
                    	this.depth = 2;
                    }else if(depth == 1){
                    	// Each known tag steps to its text event and reads it. An empty element
                    	// lands on its end tag instead, and getText then returns null.
                    	if(parser.getName().equals("id"))
                       {
                           parser.next();
                           plan.setPlanId(parser.getText());
                       }else if(parser.getName().equals("planName"))
                       {
                           parser.next();
                           plan.setPlanName(parser.getText());
                       }else if(parser.getName().equals("userType"))
                       {
                           parser.next();
                           plan.setUserType(parser.getText());
                       }else if(parser.getName().equals("userId"))
                       {
                           parser.next();
                           plan.setUserId(parser.getText());
                       }else if(parser.getName().equals("state"))
                       {
                           parser.next();
                           plan.setState(parser.getText());
                       }else if(parser.getName().equals("memo"))
                       {
                           parser.next();
                           plan.setMemo(parser.getText());
                       }else if(parser.getName().equals("flag"))
                       {
                           parser.next();
                           plan.setFlag(parser.getText());
                       }else if(parser.getName().equals("curFlag"))
                       {
                           parser.next();
                           plan.setCurFlag(parser.getText());
                       }else if(parser.getName().equals("planType"))
                       {
                           parser.next();
                           plan.setPlanType(parser.getText());
                       }else if(parser.getName().equals("weeks"))
                       {
                           parser.next();
                           plan.setWeeks(parser.getText());
                       }else if(parser.getName().equals("nowWeeks"))
                       {
                           parser.next();
                           plan.setNowWeeks(parser.getText());
                       }
                    	// For a field that was read, this moves from the text to the end tag, so
                    	// the loop's next() leaves the element. For an unknown tag it moves onto
                    	// the tag's content, which the loop then steps past.
                    	if (parser.getEventType() != XmlPullParser.END_TAG) {
                    		parser.next();
                    	}
                    }else if(depth == 2){
                    	// Same scheme for the open DrugInfo. An info element must lie inside an
                    	// item, because its drug is added to that item's list.
                    	if(parser.getName().equals("id"))
                        {
                            parser.next();
                            drug.setDrugId(parser.getText());
                        }else if(parser.getName().equals("drugName"))
                        {
                            parser.next();
                            drug.setDrugName(parser.getText());
                        }else if(parser.getName().equals("dose"))
                        {
                            parser.next();
                            drug.setDose(parser.getText());
                        }else if(parser.getName().equals("doseUnit"))
                        {
                            parser.next();
                            drug.setDoseUnit(parser.getText());
                        }else if(parser.getName().equals("times"))
                        {
                            parser.next();
                            drug.setTimes(parser.getText());
                        }else if(parser.getName().equals("usage"))
                        {
                            parser.next();
                            drug.setUsage(parser.getText());
                        }else if(parser.getName().equals("warnTimeDesc"))
                        {
                            parser.next();
                            drug.setWarnTimeDesc(parser.getText());
                        }
                    	if (parser.getEventType() != XmlPullParser.END_TAG) {
                    		parser.next();
                    	}
                    }
                    break;
                case XmlPullParser.END_TAG:
                       // Each item end tag needs a matching item start, because plan is only set
                       // there.
                       if(parser.getName().equals(itemTag)){
                    	   plan.setDrugs(drugs);
                    	result.add(plan);
                       }else if(parser.getName().equals(this.infoTag)){
                    	   // The drug is appended even if none of its children matched a known
                    	   // tag.
                    	   drugs.add(drug);
                    	   this.depth = 1;
                       }
                       break;
                default:
                    break;
                }
              
                eventType = parser.next();
            }
       return result;
    }

	public String getText() {
		return text;
	}

	/**
	 * Only the text after this tag depends on it; plans are parsed whether or not it is set.
	 */
	public void setRootTag(String tag) {
		this.rootTag = tag;
	}
}
