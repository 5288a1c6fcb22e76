/*
 * Plain holder for one plan row: ten String fields with a getter and setter each, filled by
 * BtbpPlanDao.findAll and read back by BtbpPlanDao.insert. No value is parsed or checked, so
 * numeric-looking values such as weeks and nowWeeks stay text and may be null.
 */
package com.ralvalix.db;

public final class BtbpPlan {

    /**
     * Maps to the keyid column. The table's own _id has no field here, so a plan read by findAll
     * carries no row id.
     */
    private String keyId;
    private String userType;
    private String healthType;
    private String planName;
    private String curFlag;
    private String weeks;
    private String nowWeeks;
    private String planType;
    private String flag;
    /**
     * Maps to the times column, the last of the ten values that insert writes.
     */
    private String times;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getHealthType() {
        return healthType;
    }

    public void setHealthType(String healthType) {
        this.healthType = healthType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCurFlag() {
        return curFlag;
    }

    public void setCurFlag(String curFlag) {
        this.curFlag = curFlag;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getNowWeeks() {
        return nowWeeks;
    }

    public void setNowWeeks(String nowWeeks) {
        this.nowWeeks = nowWeeks;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

}
