package com.ralvalix.jkezt.model;

/**
 * 当前用户的监护设置（各项预警范围），由健康模块读取
 */
public final class BsModel {
}
