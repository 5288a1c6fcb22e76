/*
 * Holds one row of the btbsass table: rowId plus thirty String values. The thirty values form
 * three blocks of ten, one per period (bsweek, bsmonth, bsthreemonths), with the same ten measures
 * in each block. BtbsAssessmentDao.findById fills it, copying columns 1 to 30 into the setters in
 * field order. Every value is kept as text, so rates, counts and averages must be parsed by
 * whoever reads them, and any of them may be null when the column is NULL.
 */
package com.ralvalix.db;

public final class BtbsAssessment {
    /**
     * Boxed copy of _id; null until the DAO sets it.
     */
    private Integer rowId;
    /**
     * First of the week block. Its ten fields match columns 1 to 10 of the DAO query, in this
     * order.
     */
    private String bsweekSuccessRate;
    private String bsweekTestNumber;
    private String bsweekExcessiveNumber;
    private String bsweekGoingbedAvg;
    private String bsweekHighest;
    private String bsweekLowest;
    private String bsweekEmptyAvg;
    private String bsweekAvg;
    private String bsweekBeforeAvg;
    private String bsweekAfterAvg;

    /**
     * Month block, columns 11 to 20, with the same ten measures as the week block.
     */
    private String bsmonthSuccessRate;
    private String bsmonthTestNumber;
    private String bsmonthExcessiveNumber;
    private String bsmonthGoingbedAvg;
    private String bsmonthHighest;
    private String bsmonthLowest;
    private String bsmonthEmptyAvg;
    private String bsmonthAvg;
    private String bsmonthBeforeAvg;
    private String bsmonthAfterAvg;

    /**
     * Three-month block, columns 21 to 30. bsthreemonthsAfterAvg is the last column read.
     */
    private String bsthreemonthsSuccessRate;
    private String bsthreemonthsTestNumber;
    private String bsthreemonthsExcessiveNumber;
    private String bsthreemonthsGoingbedAvg;
    private String bsthreemonthsHighest;
    private String bsthreemonthsLowest;
    private String bsthreemonthsEmptyAvg;
    private String bsthreemonthsAvg;
    private String bsthreemonthsBeforeAvg;
    private String bsthreemonthsAfterAvg;

    /**
     * Accessors are not kept in field order. Several three-month setters appear only near the end
     * of the class.
     */
    public void setBsthreemonthsAfterAvg(String bsthreemonthsAfterAvg) {
        this.bsthreemonthsAfterAvg = bsthreemonthsAfterAvg;
    }

    public String getBsthreemonthsAfterAvg() {
        return bsthreemonthsAfterAvg;
    }

    public String getBsthreemonthsBeforeAvg() {
        return bsthreemonthsBeforeAvg;
    }

    public void setBsthreemonthsBeforeAvg(String bsthreemonthsBeforeAvg) {
        this.bsthreemonthsBeforeAvg = bsthreemonthsBeforeAvg;
    }

    public String getBsthreemonthsAvg() {
        return bsthreemonthsAvg;
    }

    public void setBsthreemonthsAvg(String bsthreemonthsAvg) {
        this.bsthreemonthsAvg = bsthreemonthsAvg;
    }

    public String getBsthreemonthsEmptyAvg() {
        return bsthreemonthsEmptyAvg;
    }

    public void setBsthreemonthsEmptyAvg(String bsthreemonthsEmptyAvg) {
        this.bsthreemonthsEmptyAvg = bsthreemonthsEmptyAvg;
    }

    /**
     * Its setter, setBsthreemonthsLowest, is the last method in the class.
     */
    public String getBsthreemonthsLowest() {
        return bsthreemonthsLowest;
    }


    public String getBsthreemonthsHighest() {
        return bsthreemonthsHighest;
    }


    public String getBsthreemonthsGoingbedAvg() {
        return bsthreemonthsGoingbedAvg;
    }

    public String getBsthreemonthsExcessiveNumber() {
        return bsthreemonthsExcessiveNumber;
    }


    public String getBsthreemonthsTestNumber() {
        return bsthreemonthsTestNumber;
    }


    public String getBsthreemonthsSuccessRate() {
        return bsthreemonthsSuccessRate;
    }

    public String getBsmonthAfterAvg() {
        return bsmonthAfterAvg;
    }

    public void setBsmonthAfterAvg(String bsmonthAfterAvg) {
        this.bsmonthAfterAvg = bsmonthAfterAvg;
    }

    public String getBsmonthBeforeAvg() {
        return bsmonthBeforeAvg;
    }

    public void setBsmonthBeforeAvg(String bsmonthBeforeAvg) {
        this.bsmonthBeforeAvg = bsmonthBeforeAvg;
    }

    public String getBsmonthAvg() {
        return bsmonthAvg;
    }

    public void setBsmonthAvg(String bsmonthAvg) {
        this.bsmonthAvg = bsmonthAvg;
    }

    public String getBsmonthEmptyAvg() {
        return bsmonthEmptyAvg;
    }

    public void setBsmonthEmptyAvg(String bsmonthEmptyAvg) {
        this.bsmonthEmptyAvg = bsmonthEmptyAvg;
    }

    public String getBsmonthLowest() {
        return bsmonthLowest;
    }

    public void setBsmonthLowest(String bsmonthLowest) {
        this.bsmonthLowest = bsmonthLowest;
    }

    public String getBsmonthHighest() {
        return bsmonthHighest;
    }

    public void setBsmonthHighest(String bsmonthHighest) {
        this.bsmonthHighest = bsmonthHighest;
    }

    public String getBsmonthGoingbedAvg() {
        return bsmonthGoingbedAvg;
    }

    public void setBsmonthGoingbedAvg(String bsmonthGoingbedAvg) {
        this.bsmonthGoingbedAvg = bsmonthGoingbedAvg;
    }

    public String getBsmonthExcessiveNumber() {
        return bsmonthExcessiveNumber;
    }

    public void setBsmonthExcessiveNumber(String bsmonthExcessiveNumber) {
        this.bsmonthExcessiveNumber = bsmonthExcessiveNumber;
    }

    public String getBsmonthTestNumber() {
        return bsmonthTestNumber;
    }

    public void setBsmonthTestNumber(String bsmonthTestNumber) {
        this.bsmonthTestNumber = bsmonthTestNumber;
    }

    public String getBsmonthSuccessRate() {
        return bsmonthSuccessRate;
    }

    public void setBsmonthSuccessRate(String bsmonthSuccessRate) {
        this.bsmonthSuccessRate = bsmonthSuccessRate;
    }

    public String getBsweekAfterAvg() {
        return bsweekAfterAvg;
    }

    public void setBsweekAfterAvg(String bsweekAfterAvg) {
        this.bsweekAfterAvg = bsweekAfterAvg;
    }

    public String getBsweekBeforeAvg() {
        return bsweekBeforeAvg;
    }

    public void setBsweekBeforeAvg(String bsweekBeforeAvg) {
        this.bsweekBeforeAvg = bsweekBeforeAvg;
    }

    public String getBsweekAvg() {
        return bsweekAvg;
    }

    public void setBsweekAvg(String bsweekAvg) {
        this.bsweekAvg = bsweekAvg;
    }

    public String getBsweekEmptyAvg() {
        return bsweekEmptyAvg;
    }

    public void setBsweekEmptyAvg(String bsweekEmptyAvg) {
        this.bsweekEmptyAvg = bsweekEmptyAvg;
    }

    public String getBsweekLowest() {
        return bsweekLowest;
    }

    public void setBsweekLowest(String bsweekLowest) {
        this.bsweekLowest = bsweekLowest;
    }

    public String getBsweekHighest() {
        return bsweekHighest;
    }

    public void setBsweekHighest(String bsweekHighest) {
        this.bsweekHighest = bsweekHighest;
    }

    public String getBsweekGoingbedAvg() {
        return bsweekGoingbedAvg;
    }

    public void setBsweekGoingbedAvg(String bsweekGoingbedAvg) {
        this.bsweekGoingbedAvg = bsweekGoingbedAvg;
    }

    public String getBsweekExcessiveNumber() {
        return bsweekExcessiveNumber;
    }

    public void setBsweekExcessiveNumber(String bsweekExcessiveNumber) {
        this.bsweekExcessiveNumber = bsweekExcessiveNumber;
    }

    public String getBsweekTestNumber() {
        return bsweekTestNumber;
    }

    public void setBsweekTestNumber(String bsweekTestNumber) {
        this.bsweekTestNumber = bsweekTestNumber;
    }

    public String getBsweekSuccessRate() {
        return bsweekSuccessRate;
    }

    public void setBsweekSuccessRate(String bsweekSuccessRate) {
        this.bsweekSuccessRate = bsweekSuccessRate;
    }

    /**
     * Like every setter here, it stores the given value as is, with no null check or conversion.
     */
    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public Integer getRowId() {
        return rowId;
    }

    public void setBsthreemonthsHighest(String bsthreemonthsHighest) {
        this.bsthreemonthsHighest = bsthreemonthsHighest;
    }

    public void setBsthreemonthsGoingbedAvg(String bsthreemonthsGoingbedAvg) {
        this.bsthreemonthsGoingbedAvg = bsthreemonthsGoingbedAvg;
    }

    public void setBsthreemonthsExcessiveNumber(String bsthreemonthsExcessiveNumber) {
        this.bsthreemonthsExcessiveNumber = bsthreemonthsExcessiveNumber;
    }

    public void setBsthreemonthsTestNumber(String bsthreemonthsTestNumber) {
        this.bsthreemonthsTestNumber = bsthreemonthsTestNumber;
    }

    public void setBsthreemonthsSuccessRate(String bsthreemonthsSuccessRate) {
        this.bsthreemonthsSuccessRate = bsthreemonthsSuccessRate;
    }


    public void setBsthreemonthsLowest(String bsthreemonthsLowest) {
        this.bsthreemonthsLowest = bsthreemonthsLowest;
    }

}
