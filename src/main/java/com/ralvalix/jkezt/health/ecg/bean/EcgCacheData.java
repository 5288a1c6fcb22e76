/*
 * Plain holder for one cached upload, with no checks. The reupload service passes url, localUrl
 * and fileName to FileUploader.upload in that order.
 */
package com.ralvalix.jkezt.health.ecg.bean;

/**
 * 上传失败、等待重传的心电图图片（表 ecgcache）
 */
public class EcgCacheData {
	/**
	 * Stored with the row, but the reupload pass reads all rows without filtering by it.
	 */
	private String userId;
	/**
	 * Row key used to delete this entry once its upload succeeds.
	 */
	private String id;
	private String url;
	private String localUrl;
	private String fileName;
	private String result;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
