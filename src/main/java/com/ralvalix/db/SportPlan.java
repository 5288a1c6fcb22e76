/*
 * Holds one row of the sport plan table as SportPlanDao reads it. Every field is a String, and
 * nothing here parses or checks the values. The row's _id column is not kept, so sportId is the
 * only identifier the object carries.
 */
package com.ralvalix.db;

public final class SportPlan {

    private String sportId;//运动计划ID
    private String sportPlanname;//计划名称
    private String sportState;//状态
    private String sportCurflag;//是否当前计划
    private String sportPlantype;//计划类别
    private String sportName;//运动类型的名称
    /**
     * sportTime and sportTimming hold the text exactly as the database returns it, so any unit or
     * format comes from whatever writes the table.
     */
    private String sportTime;//时间
    private String sportTimming;//间隔

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getSportPlanname() {
        return sportPlanname;
    }

    public void setSportPlanname(String sportPlanname) {
        this.sportPlanname = sportPlanname;
    }

    public String getSportState() {
        return sportState;
    }

    public void setSportState(String sportState) {
        this.sportState = sportState;
    }

    public String getSportCurflag() {
        return sportCurflag;
    }

    public void setSportCurflag(String sportCurflag) {
        this.sportCurflag = sportCurflag;
    }

    public String getSportPlantype() {
        return sportPlantype;
    }

    public void setSportPlantype(String sportPlantype) {
        this.sportPlantype = sportPlantype;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getSportTimming() {
        return sportTimming;
    }

    public void setSportTimming(String sportTimming) {
        this.sportTimming = sportTimming;
    }
}
