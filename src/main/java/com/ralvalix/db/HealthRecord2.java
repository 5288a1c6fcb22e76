/*
 * Mutable holder whose first fourteen fields match the fourteen columns of the health and
 * healthCollect tables, _id through author, so one type can carry a row of either table. The
 * seventeen spare fields have no column in those tables. Every accessor only reads or writes its
 * own field with no checks or defaults, so any field not set stays null.
 */
package com.ralvalix.db;

/**
 * 健康资讯和收藏表
 */
public final class HealthRecord2 {

	/**
	 * Holds the integer _id key of the row.
	 */
	private Integer id;
	/**
	 * idStr is a text column separate from the _id key; nothing here ties the two together.
	 */
	private String idStr;
	private String ktitle;
	private String kcontent;
	private String ndate;
	/**
	 * readTimes, ifCollect and type match columns declared Integer in both health tables, yet are
	 * held as String here.
	 */
	private String readTimes;
	private String ifCollect;
	private String collectId;
	private String type;
	private String imgStr;
	private String imgUrl;
	private String shareUrl;
	private String source;
	private String author;
	/**
	 * spare1 through spare17 match no column in the health or healthCollect schema; each simply
	 * holds whatever a caller sets.
	 */
	private String spare1;
	private String spare2;
	private String spare3;
	private String spare4;
	private String spare5;
	private String spare6;
	private String spare7;
	private String spare8;
	private String spare9;
	private String spare10;
	private String spare11;
	private String spare12;
	private String spare13;
	private String spare14;
	private String spare15;
	private String spare16;
	private String spare17;

	/**
	 * The spare13 getter sits here while its setter is at the end of the class; member order has
	 * no effect on behaviour.
	 */
	public String getSpare13() {
		return spare13;
	}

	public void setSpare14(String spare14) {
		this.spare14 = spare14;
	}

	public String getSpare14() {
		return spare14;
	}

	public void setSpare15(String spare15) {
		this.spare15 = spare15;
	}

	public String getSpare15() {
		return spare15;
	}

	public void setSpare16(String spare16) {
		this.spare16 = spare16;
	}

	public String getSpare16() {
		return spare16;
	}

	public void setSpare17(String spare17) {
		this.spare17 = spare17;
	}

	public String getSpare17() {
		return spare17;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	public String getIdStr() {
		return this.idStr;
	}

	/**
	 * The K and N in these accessor names are upper case, unlike the ktitle, kcontent and ndate
	 * fields and columns they map to.
	 */
	public void setKTitle(String ktitle) {
		this.ktitle = ktitle;
	}

	public String getKTitle() {
		return this.ktitle;
	}

	public void setKContent(String kcontent) {
		this.kcontent = kcontent;
	}

	public String getKContent() {
		return this.kcontent;
	}

	public void setNDate(String ndate) {
		this.ndate = ndate;
	}

	public String getNDate() {
		return this.ndate;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public String getReadTimes() {
		return this.readTimes;
	}

	/**
	 * Stores the collect flag exactly as given; no value is checked against collectId or anything
	 * else.
	 */
	public void setIfCollect(String ifCollect) {
		this.ifCollect = ifCollect;
	}

	public String getIfCollect() {
		return this.ifCollect;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getCollectId() {
		return this.collectId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}

	public String getImgStr() {
		return this.imgStr;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareUrl() {
		return this.shareUrl;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return this.source;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setSpare1(String spare1) {
		this.spare1 = spare1;
	}

	public String getSpare1() {
		return this.spare1;
	}

	public void setSpare2(String spare2) {
		this.spare2 = spare2;
	}

	public String getSpare2() {
		return this.spare2;
	}

	public void setSpare3(String spare3) {
		this.spare3 = spare3;
	}

	public String getSpare3() {
		return this.spare3;
	}

	public void setSpare4(String spare4) {
		this.spare4 = spare4;
	}

	public String getSpare4() {
		return this.spare4;
	}

	public void setSpare5(String spare5) {
		this.spare5 = spare5;
	}

	public String getSpare5() {
		return this.spare5;
	}

	public void setSpare6(String spare6) {
		this.spare6 = spare6;
	}

	public String getSpare6() {
		return this.spare6;
	}

	public void setSpare7(String spare7) {
		this.spare7 = spare7;
	}

	public String getSpare7() {
		return this.spare7;
	}

	public void setSpare8(String spare8) {
		this.spare8 = spare8;
	}

	public String getSpare8() {
		return this.spare8;
	}

	public void setSpare9(String spare9) {
		this.spare9 = spare9;
	}

	public String getSpare9() {
		return this.spare9;
	}

	public void setSpare10(String spare10) {
		this.spare10 = spare10;
	}

	public String getSpare10() {
		return this.spare10;
	}

	public void setSpare11(String spare11) {
		this.spare11 = spare11;
	}

	public String getSpare11() {
		return this.spare11;
	}

	public void setSpare12(String spare12) {
		this.spare12 = spare12;
	}

	public String getSpare12() {
		return this.spare12;
	}

	public void setSpare13(String spare13) {
		// Setter paired with getSpare13 near the top of the class.
		this.spare13 = spare13;
	}
}
