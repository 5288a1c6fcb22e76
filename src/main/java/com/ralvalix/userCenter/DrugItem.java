/*
 * Mutable holder for one drug schedule entry, with every field stored as a String and no
 * validation in any setter. PlanSubmitListener reads these objects back out of
 * AppState.scheduleList and looks only at the type field to choose how a plan is saved.
 */
package com.ralvalix.userCenter;

import java.util.List;

public final class DrugItem 
{
	private String drugId;
	private String drugName;
	private String dosage;
	private String unit;
	private String frequency;
	private String startTime;
	private String endTime;
	private String remark;
	/**
	 * A value of "2" makes PlanSubmitListener call save with mode 1 instead of 0. A null here
	 * throws a NullPointerException there when this entry is the selected one.
	 */
	private String type;
	private String times;
	private String status;
	/**
	 * Raw List with no element type. It is stored and returned by reference, so every holder of it
	 * sees the same changes.
	 */
	private List items;
	public final String getDrugId() {
		return drugId;
	}
	public final void setDrugId(String drugId) {
		this.drugId = drugId;
	}
	/**
	 * Keeps the caller's list itself and makes no copy.
	 */
	public final void setItems(List items) {
		this.items = items;
	}
	public final String getDrugName() {
		return drugName;
	}
	public final void setDrugName(String drugName) {
		this.drugName = drugName;
	}
	public final String getDosage() {
		return dosage;
	}
	public final void setDosage(String dosage) {
		this.dosage = dosage;
	}
	public final String getUnit() {
		return unit;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final String getFrequency() {
		return frequency;
	}
	public final void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public final String getStartTime() {
		return startTime;
	}
	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public final String getEndTime() {
		return endTime;
	}
	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final String getTimes() {
		return times;
	}
	public final void setTimes(String times) {
		this.times = times;
	}
	public final String getStatus() {
		return status;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final List getItems()
	{
		return items;
	}
}
