/*
 * Serializable holder for one reading: systolic, diastolic and pulse values, a remark, two small
 * ints and four level fields. Besides the plain getters and setters it has a second set of setters
 * named for a measurement parser. These write into the same fields rather than new ones, so the
 * two sets of names share storage.
 */
package com.ralvalix.bloodpressure;

import java.io.Serializable;

public final class BpValues implements Serializable {
   private String remark;
   private int systolic = 0;
   private int diastolic = 0;
   private int pulse = 0;
   private int sportLevel = 0;
   private int mood = 0;
   /**
    * The four level fields start at 1, the readings and the other two ints at 0, and remark at
    * null.
    */
   private int sysLevel = 1;
   private int dbpLevel = 1;
   private int pulseLevel = 1;
   private int rhythmLevel = 1;

   public final int getSystolic() {
      return this.systolic;
   }

   public final void setSystolic(int systolic) {
      this.systolic = systolic;
   }

   public final void setRemark(String remark) {
      this.remark = remark;
   }

   public final int getDiastolic() {
      return this.diastolic;
   }

   public final void setDiastolic(int diastolic) {
      this.diastolic = diastolic;
   }

   public final int getPulse() {
      return this.pulse;
   }

   public final void setPulse(int pulse) {
      this.pulse = pulse;
   }

   public final int getSportLevel() {
      return this.sportLevel;
   }

   public final void setSportLevel(int value) {
      this.sportLevel = value;
   }

   public final int getMood() {
      return this.mood;
   }

   public final void setMood(int value) {
      this.sportLevel = value;
   }

   public final int getSysLevel() {
      return this.sysLevel;
   }

   public final void setSysLevel(int value) {
      this.sysLevel = value;
   }

   public final int getDbpLevel() {
      return this.dbpLevel;
   }

   public final void setDbpLevel(int value) {
      this.dbpLevel = value;
   }

   public final int getPulseLevel() {
      return this.pulseLevel;
   }

   public final void setPulseLevel(int value) {
      this.pulseLevel = value;
   }

   public final int getRhythmLevel() {
      return this.rhythmLevel;
   }

   public final void setRhythmLevel(int value) {
      this.rhythmLevel = value;
   }

   public final String getRemark() {
      return this.remark;
   }

   /**
    * setRhythmLevelValue writes the same field as setRhythmLevel.
    */
   public final void setRhythmLevelValue(int value) {
      this.rhythmLevel = value;
   }

   // 测量解析器使用的名字：状态码、过程中的袖带压力或错误码、心率、设备编码与四个类型码
   public final void setStatus(int status) {
      // This shares sportLevel with setSportLevel, so getSportLevel returns the status written
      // here.
      this.sportLevel = status;
   }

   public final void setPressure(int pressure) {
      // setPressure and setErrorCode both write mood, so getMood returns whichever of them ran
      // last.
      this.mood = pressure;
   }

   public final void setErrorCode(int error) {
      this.mood = error;
   }

   public final void setHeartRate(int heartRate) {
      this.pulse = heartRate;
   }

   public final void setCategory(int value) {
      // These four setters write sysLevel, dbpLevel, pulseLevel and rhythmLevel in that order, so
      // the type codes come back through the level getters.
      this.sysLevel = value;
   }

   public final void setDeviceType(int value) {
      this.dbpLevel = value;
   }

   public final void setConnectionType(int value) {
      this.pulseLevel = value;
   }

   public final void setDataType(int value) {
      this.rhythmLevel = value;
   }

   public final void setDeviceCode(String code) {
      // The device code is kept in remark and read back with getRemark.
      this.remark = code;
   }
}
