/*
 * Plain holder for one summary entry: the text fields label, note, extra, title and comment, plus
 * the integer fields count, total, minValue, maxValue, average and median, each with a getter and
 * setter. No code here computes or checks these values. Setters store what they are given, and no
 * ordering such as minValue ≤ maxValue is enforced.
 */
package com.ralvalix.db;

public final class BtbpSummary {

    /**
     * Boxed, so it is null until set, unlike the int fields, which default to 0.
     */
    private Integer rowId;
    private String label;
    /**
     * Starts at 0, the same as Java's default for an int field.
     */
    private int status = 0;
    private int count;
    private String note;
    private int total;
    private String extra;
    private String title;
    private int minValue;
    private int maxValue;
    private int average;
    private String comment;
    /**
     * Held as an int like average, so a fractional value cannot be stored here; the caller of
     * setMedian decides how to round it.
     */
    private int median;

    public Integer getRowId() {
        return rowId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCount() {
        return count;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getTotal() {
        return total;
    }

    public void setMedian(int median) {
        this.median = median;
    }

    public String getTitle() {
        return title;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getAverage() {
        return average;
    }

    public int getMedian() {
        return median;
    }

    public String getComment() {
        return comment;
    }

}
