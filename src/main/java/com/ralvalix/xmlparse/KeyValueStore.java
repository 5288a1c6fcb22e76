/*
 * A list of key-value pairs that is searched linearly; put never replaces an entry, so duplicates
 * accumulate.
 */
package com.ralvalix.xmlparse;

import java.util.ArrayList;
import java.util.List;

public final class KeyValueStore {

	
	private List entries;
	
	
	public KeyValueStore(){
		
		entries = new ArrayList();
	}
	
	
	public final String getValue(String key){
		
		// Returns the earliest value for the key, or null when the key is absent.
		for(KeyValue e : (List<KeyValue>) entries){
			if(e.getKey().equals(key))
				return e.getValue();
		}
		return null;
	}
	
	public final void put(String key,String value){
		KeyValue kv = new KeyValue();
    	kv.setKey(key);
    	kv.setValue(value);
    	entries.add(kv);
    }
}
