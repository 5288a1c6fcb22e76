/*
 * Holds one parsed record as name/value entries that the parser fills.
 */
package com.ralvalix.jkezt.xmlparse;

import java.util.ArrayList;
import java.util.List;

public final class ResponseItem {
    List entries = new ArrayList();
    
    /**
     * The first match wins; returns null when no entry has that name.
     */
    public final String getValue(String key) {
	for (ResultEntry entry : (List<ResultEntry>) entries) {
	    if (entry.getName().equals(key)) {
		return entry.getValue();
	    }
	}
	return null;
    }

}
