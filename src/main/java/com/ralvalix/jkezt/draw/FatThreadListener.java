package com.ralvalix.jkezt.draw;

/**
 * 体脂走势图的监听器（图表只保存它）
 */
public interface FatThreadListener {
}
