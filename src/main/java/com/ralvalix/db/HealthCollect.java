/*
 * Carries one row of either table read by CollectDao or HealthCollectDao: recordId takes the _id
 * column, and the other thirteen fields match the remaining columns by name. readTimes, ifcollect
 * and type are primitive ints, so they read 0 until set, while the object fields stay null.
 */
package com.ralvalix.db;

public final class HealthCollect {

    /**
     * Filled from _id when reading. insertHealthCollect does not write it, so a newly inserted row
     * gets its id from the table and not from this field.
     */
    private Integer recordId;//编号
    private String idStr;//ID
    private String ktitle;//标题
    private String kcontent;//内容
    private String ndate;//时间
    /**
     * Like ifcollect and type, this is a primitive int read with getInt and boxed to Integer when
     * bound into the insert statement.
     */
    private int readTimes;//阅读次数
    private int ifcollect;//是否收藏
    private String collectId;//收藏ID
    private int type;//类型
    private String imgStr;//图片集合
    private String imgUrl;//封面图片
    private String shareUrl;//分享URL
    private String source;//来源
    private String author;

    public Integer getRecordId() {
        return recordId;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setKtitle(String ktitle) {
        this.ktitle = ktitle;
    }

    public void setIfcollect(int ifcollect) {
        this.ifcollect = ifcollect;
    }

    public String getKtitle() {
        return ktitle;
    }

    public void setKcontent(String kcontent) {
        this.kcontent = kcontent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKcontent() {
        return kcontent;
    }

    public void setNdate(String ndate) {
        this.ndate = ndate;
    }

    public String getNdate() {
        return ndate;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    public int getIfcollect() {
        return ifcollect;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgStr() {
        return imgStr;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }
}
