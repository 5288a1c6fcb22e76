package com.ralvalix.jkezt.draw.base.listener;

/**
 * 趋势图的监听(只被保存, 图表自己不回调)
 */
public interface ThreadListener {
}
