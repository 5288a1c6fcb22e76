/*
 * onFailure receives the connection state; onSuccess receives a list and one BsData.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 血糖数据的加载与上传结果
 */
public interface BsCallback {
	public void onFailure(CONNECTSTATE state);

	public void onSuccess(List list, BsData bsData);
}
