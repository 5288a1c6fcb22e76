package com.ralvalix.jkezt.draw.base.listener;

/**
 * 曲线视图的监听器（视图只保存它）
 */
public interface ThreadListener {
}
