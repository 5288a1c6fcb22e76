/*
 * Keeps one lazily created AppContext and a static list of activities. exit finishes every
 * non-null entry in that list, cast to Activity, and then ends the process. The aliases below only
 * forward to getInstance or reset.
 */
package com.ralvalix.app2;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AppContext extends Application {

	private static List activities;	
	private static AppContext instance;
	
	static {
		activities = new LinkedList();
	}
	private AppContext(){
		
	}
	
	/**
	 * Synchronized so that concurrent first calls share one instance, which comes from the private
	 * constructor.
	 */
	public synchronized static AppContext getInstance() {
		if (null == instance) {
			instance = new AppContext();
		}
		return instance;
	}
	
	public static void reset(){
	}

	// 旧页面调用的其他名字：getInstance 与 reset 成对使用
	public static AppContext prepare() {
		return getInstance();
	}

	public static AppContext init() {
		return getInstance();
	}

	public static void configure() {
		reset();
	}

	public static void add() {
		reset();
	}

	public static void initialize() {
		reset();
	}
	
	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		// Asks for a garbage collection after the superclass has run its own low-memory handling.
		System.gc();
	}	
	
	public final void exit() {
		try {
			Iterator iterator = activities.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();
				if (null != object) {
					((Activity) object).finish();
				}

			}
		} catch(Exception e) {
			e.printStackTrace();		
		} finally {
			// Sits in finally, so the process exits even when a finish call throws.
			System.exit(0);
		}
	}	
}
