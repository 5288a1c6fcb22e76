package com.ralvalix.jkezt.draw.base.listener;

/**
 * 走势图的监听者（图表只保存它）
 */
public interface ThreadListener {
}
