/*
 * Mutable holder for one drug entry, with every value kept as text. PlanXmlParser fills it from
 * the child elements of an info element: the id child goes to drugId and each other known child to
 * the field of the same name. A child that is absent leaves its field null.
 */
package com.ralvalix.xmlparse;

public final class DrugInfo {

	private String drugId;
	
	private String drugName;
	
	private String dose;
	
	private String doseUnit;
	
	private String times;
	
	private String usage;
	
	private String warnTimeDesc;

	public final String getDrugId() {
		return drugId;
	}

	public final void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public final String getDrugName() {
		return drugName;
	}

	public final void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public final String getDose() {
		return dose;
	}

	public final void setDose(String dose) {
		this.dose = dose;
	}

	public final String getDoseUnit() {
		return doseUnit;
	}

	public final void setDoseUnit(String doseUnit) {
		this.doseUnit = doseUnit;
	}

	public final String getTimes() {
		return times;
	}

	public final void setTimes(String times) {
		this.times = times;
	}

	public final String getUsage() {
		return usage;
	}

	public final void setUsage(String usage) {
		this.usage = usage;
	}

	public final String getWarnTimeDesc() {
		return warnTimeDesc;
	}

	public final void setWarnTimeDesc(String warnTimeDesc) {
		this.warnTimeDesc = warnTimeDesc;
	}
}
