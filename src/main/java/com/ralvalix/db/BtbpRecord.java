/*
 * Holds one record of the btbp table as BtbpRecordDao reads and writes it. Thirteen fields mirror
 * the table's columns. flagValue is not among them: insert never writes it, and only loadBuckets
 * sets it, working from pcp and pdp.
 */
package com.ralvalix.db;

public final class BtbpRecord
{

    /**
     * Boxed, so it stays null until a DAO read sets it from _id. insert does not write it back
     * after adding a row.
     */
    private Integer rowId;
    /**
     * Starts at 0, so a record written without a call to setWeek stores week 0.
     */
    private int week = 0;
    private String pcp;
    private String pdp;
    private String pm;
    private String time;
    private String upload;
    private int fac;
    /**
     * Text value for the id column, separate from rowId, which holds _id.
     */
    private String id;
    private int commMode;
    private int meaMode;
    private int realRec;
    private String productMode;
    /**
     * A category from 0 to 5 computed by BtbpRecordDao.loadBuckets. findById and findLast leave it
     * at 0.
     */
    private int flagValue;

    public Integer getRowId()
    {
        return rowId;
    }

    public void setWeek(int week)
    {
        this.week = week;
    }

    public void setRowId(Integer rowId)
    {
        this.rowId = rowId;
    }

    public void setPcp(String pcp)
    {
        this.pcp = pcp;
    }

    public String getPcp()
    {
        return pcp;
    }

    public void setPdp(String pdp)
    {
        this.pdp = pdp;
    }

    public void setFlagValue(int flagValue)
    {
        this.flagValue = flagValue;
    }

    public String getPdp()
    {
        return pdp;
    }

    public void setPm(String pm)
    {
        this.pm = pm;
    }

    public void setCommMode(int commMode)
    {
        this.commMode = commMode;
    }

    public String getPm()
    {
        return pm;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setFac(int fac)
    {
        this.fac = fac;
    }

    public String getTime()
    {
        return time;
    }

    public void setUpload(String upload)
    {
        this.upload = upload;
    }

    public void setMeaMode(int meaMode)
    {
        this.meaMode = meaMode;
    }

    public int getWeek()
    {
        return week;
    }

    public void setRealRec(int realRec)
    {
        this.realRec = realRec;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getUpload()
    {
        return upload;
    }

    public void setProductMode(String productMode)
    {
        this.productMode = productMode;
    }

    public int getFlagValue()
    {
        return flagValue;
    }

    public String getId()
    {
        return id;
    }

    public int getCommMode()
    {
        return commMode;
    }

    public int getFac()
    {
        return fac;
    }

    public int getMeaMode()
    {
        return meaMode;
    }

    public int getRealRec()
    {
        return realRec;
    }

    public String getProductMode()
    {
        return productMode;
    }

}
