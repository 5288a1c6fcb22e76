package com.ralvalix.jkezt.draw.base.listener;

/**
 * 走势图的监听器
 */
public interface ThreadListener {
}
