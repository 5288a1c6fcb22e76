/*
 * Holds one currbtscale row (row id, currequip, enterscale) as Integer fields, filled and written
 * back by RecordStore.
 */
package com.ralvalix.db;

/**
 * 当前秤参数记录
 */
public final class SessionRecord {

	/**
	 * rowId is the _id key that RecordStore.update uses in its where clause, so it must be set
	 * before an update.
	 */
	private Integer rowId;
	private Integer currEquip;
	private Integer enterScale;

	public final Integer getRowId() {
		return rowId;
	}

	public final void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public final Integer getCurrEquip() {
		return currEquip;
	}

	public final void setCurrEquip(Integer currEquip) {
		this.currEquip = currEquip;
	}

	public final Integer getEnterScale() {
		return enterScale;
	}

	public final void setEnterScale(Integer enterScale) {
		this.enterScale = enterScale;
	}

}
