/*
 * Holds one set of warning values, with a field for every column WarningDao selects from the
 * warning table and in the same order: warningId for _id, then maxpcp through bmr. All values
 * except warningId are Strings, so they are kept as text and nothing here converts or range-checks
 * them. Most come in max/min pairs, and the class does not check that a max is at least its min.
 */
package com.ralvalix.db;

public final class WarningSettings {

    /**
     * Mirrors the integer _id column and is null until set; it is the only field that is not a
     * String.
     */
    private Integer warningId;//编号
    private String maxPcp;//收缩压最大值
    private String minPcp;//最小值
    private String maxPdp;//舒张压最大值
    private String minPdp;//最小值
    private String maxMorning;//晨检最大值
    private String minMorning;//最小值
    /**
     * Paired with minBefore below, as maxAfter is with minAfter; the two pairs map to the
     * maxbefore/minbefore and maxafter/minafter columns.
     */
    private String maxBefore;
    private String minBefore;//最小值
    private String maxAfter;
    private String minAfter;//最小值
    private String maxGotobed;//上床最大值
    private String minGotobed;//最小值
    /**
     * The three guardian fields map to guardian_one, guardian_two and guardian_three and hold
     * whatever text is stored there.
     */
    private String guardianOne;//监护人1
    private String guardianTwo;//监护人2
    private String guardianThree;//监护人3
    /**
     * Maps to sms_remind and is kept as text like the rest, so any meaning of its value is set by
     * the code that reads it.
     */
    private String smsRemind;//短信提醒
    private String maxWeight;//体重最大值
    private String minWeight;//最小值
    private String maxBodyfat;//体脂肪最大值
    private String minBodyfat;//最小值
    private String maxBodywater;//体水分最大值
    private String minBodywater;//最小值
    private String maxVisceral;//内脂肪最大值
    private String minVisceral;//最小值
    /**
     * muscleBase and muscleFloating map to muscle_base and muscle_floating; unlike most fields,
     * they are not a max/min pair.
     */
    private String muscleBase;
    private String muscleFloating;
    /**
     * maxBmi and minBmi map to max_bmi and min_bmi, the last pair before bone and bmr.
     */
    private String maxBmi;
    private String minBmi;
    /**
     * bone and bmr are single values that close the column order, matching the last two columns
     * WarningDao selects.
     */
    private String bone;
    private String bmr;

    /**
     * The getter for muscleFloating sits here and its setter at the end of the class, because the
     * accessors do not follow the field order. The field list above, not the methods, shows the
     * column order.
     */
    public String getMuscleFloating() {
        return muscleFloating;
    }

    public void setMaxBmi(String maxBmi) {
        this.maxBmi = maxBmi;
    }

    public String getMaxBmi() {
        return maxBmi;
    }

    public void setMinBmi(String minBmi) {
        this.minBmi = minBmi;
    }

    public String getMinBmi() {
        return minBmi;
    }

    public void setBone(String bone) {
        this.bone = bone;
    }

    public String getBone() {
        return bone;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getBmr() {
        return bmr;
    }

    /**
     * Returns an Integer that stays null when the object was built without reading a row.
     */
    public Integer getWarningId() {
        return warningId;
    }

    public void setWarningId(Integer warningId) {
        this.warningId = warningId;
    }

    public void setMaxPcp(String maxPcp) {
        this.maxPcp = maxPcp;
    }

    public String getMaxPcp() {
        return maxPcp;
    }

    public void setMinPcp(String minPcp) {
        this.minPcp = minPcp;
    }

    public String getMinPcp() {
        return minPcp;
    }

    public void setMaxPdp(String maxPdp) {
        this.maxPdp = maxPdp;
    }

    public String getMaxPdp() {
        return maxPdp;
    }

    public void setMinPdp(String minPdp) {
        this.minPdp = minPdp;
    }

    public String getMinPdp() {
        return minPdp;
    }

    public void setMaxMorning(String maxMorning) {
        this.maxMorning = maxMorning;
    }

    public String getMaxMorning() {
        return maxMorning;
    }

    public void setMinMorning(String minMorning) {
        this.minMorning = minMorning;
    }

    public String getMinMorning() {
        return minMorning;
    }

    public void setMaxBefore(String maxBefore) {
        this.maxBefore = maxBefore;
    }

    public String getMaxBefore() {
        return maxBefore;
    }

    public void setMinBefore(String minBefore) {
        this.minBefore = minBefore;
    }

    public String getMinBefore() {
        return minBefore;
    }

    public void setMaxAfter(String maxAfter) {
        this.maxAfter = maxAfter;
    }

    public String getMaxAfter() {
        return maxAfter;
    }

    public void setMinAfter(String minAfter) {
        this.minAfter = minAfter;
    }

    public String getMinAfter() {
        return minAfter;
    }

    public void setMaxGotobed(String maxGotobed) {
        this.maxGotobed = maxGotobed;
    }

    public String getMaxGotobed() {
        return maxGotobed;
    }

    public void setMinGotobed(String minGotobed) {
        this.minGotobed = minGotobed;
    }

    public String getMinGotobed() {
        return minGotobed;
    }

    public void setGuardianOne(String guardianOne) {
        this.guardianOne = guardianOne;
    }

    public String getGuardianOne() {
        return guardianOne;
    }

    public void setGuardianTwo(String guardianTwo) {
        this.guardianTwo = guardianTwo;
    }

    public String getGuardianTwo() {
        return guardianTwo;
    }

    public void setGuardianThree(String guardianThree) {
        this.guardianThree = guardianThree;
    }

    public String getGuardianThree() {
        return guardianThree;
    }

    public void setSmsRemind(String smsRemind) {
        this.smsRemind = smsRemind;
    }

    public String getSmsRemind() {
        return smsRemind;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setMaxBodyfat(String maxBodyfat) {
        this.maxBodyfat = maxBodyfat;
    }

    public String getMaxBodyfat() {
        return maxBodyfat;
    }

    public void setMinBodyfat(String minBodyfat) {
        this.minBodyfat = minBodyfat;
    }

    public String getMinBodyfat() {
        return minBodyfat;
    }

    public void setMaxBodywater(String maxBodywater) {
        this.maxBodywater = maxBodywater;
    }

    public String getMaxBodywater() {
        return maxBodywater;
    }

    public void setMinBodywater(String minBodywater) {
        this.minBodywater = minBodywater;
    }

    public String getMinBodywater() {
        return minBodywater;
    }

    public void setMaxVisceral(String maxVisceral) {
        this.maxVisceral = maxVisceral;
    }

    public String getMaxVisceral() {
        return maxVisceral;
    }

    public void setMinVisceral(String minVisceral) {
        this.minVisceral = minVisceral;
    }

    public String getMinVisceral() {
        return minVisceral;
    }

    public void setMuscleBase(String muscleBase) {
        this.muscleBase = muscleBase;
    }

    public String getMuscleBase() {
        return muscleBase;
    }

    public void setMuscleFloating(String muscleFloating) {
        this.muscleFloating = muscleFloating;
    }
}
