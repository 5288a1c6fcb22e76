/*
 * Holds the mobile, cmid, csid and vs values that getManagerMsgCount appends to its request body;
 * each starts null until set.
 */
package com.ralvalix.jkezt.net;

/**
 * 获取机构短信条数的请求参数
 *
 */
public final class ManagerMsgParams {
	
	private String mobile;
	private String cmid;
	private String csid;
	private String vs;
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCmid() {
		return cmid;
	}
	public void setCmid(String cmid) {
		this.cmid = cmid;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getVs() {
		return vs;
	}
	public void setVs(String vs) {
		this.vs = vs;
	}
}
