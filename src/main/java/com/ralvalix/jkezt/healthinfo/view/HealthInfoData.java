/*
 * Carries one health article, holding the fields of a list entry and those of the full body in the
 * same object. Every field except type is a string, and all fields stay unset until their setters
 * run. getTime and getDate return the same date text.
 */
package com.ralvalix.jkezt.healthinfo.view;

import java.io.Serializable;

/**
 * 一篇健康资讯：列表项 (findMsgListV2) 与正文 (findMsgContentV2) 的字段
 */
public class HealthInfoData implements Serializable {
	/**
	 * A fixed serial version lets instances that were serialized earlier be read back, as long as
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String date;
	/**
	 * The read count is kept as text, not as a number.
	 */
	private String hits;
	private String imageUrl;
	private String summary;
	private int type;
	private String content;
	private String path;
	private String source;
	private String author;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	/** 发布时间，同 getDate */
	public String getTime() { return date; }
	public String getHits() { return hits; }
	public void setHits(String hits) { this.hits = hits; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getSummary() { return summary; }
	public void setSummary(String summary) { this.summary = summary; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
}
