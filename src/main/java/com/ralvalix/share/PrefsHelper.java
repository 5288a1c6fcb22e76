/*
 * Wraps one private SharedPreferences file in a lazily created shared instance that reads and
 * commits string values. It also posts toasts to the main thread through the handler that Share
 * provides.
 */
package com.ralvalix.share;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	private static PrefsHelper instance;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * If getSharedPreferences or edit throws, the exception is swallowed and prefs and editor stay
	 * null, so later getString or putString calls throw NullPointerException.
	 */
	private PrefsHelper(Context context) {
		if (prefs == null || editor == null) {
			try {
				prefs = context.getSharedPreferences("WEIBO_SDK_DEMO", Context.MODE_PRIVATE);
				editor = prefs.edit();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only the context from the first call is used; the context passed on any later call is
	 * ignored.
	 */
	public static PrefsHelper getInstance(Context context) {
		if (PrefsHelper.instance == null) {
			PrefsHelper.instance = new PrefsHelper(context);
		}
		return PrefsHelper.instance;
	}

	/**
	 * Relies on Share.getMainHandler, which needs Share.appContext, so Share.onCreate must have
	 * run first.
	 */
	public static void showToast(Context context, String message) {
		Share.getMainHandler().post(new ToastTask(context, message));
	}

	public final String getString(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	public final void putString(String key, String value) {
		this.editor.putString(key, value);
		// commit writes synchronously, so the value is stored before this method returns.
		this.editor.commit();
	}
}
