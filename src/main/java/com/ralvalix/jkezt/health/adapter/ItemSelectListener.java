/*
 * Callback that receives a page's index and its newly created view.
 */
package com.ralvalix.jkezt.health.adapter;

import android.view.View;

/**
 * 页面创建时通知调用者
 */
public interface ItemSelectListener {
	public void onItemInstantiated(int position, View view);
}
