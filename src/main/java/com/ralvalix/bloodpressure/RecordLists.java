/*
 * Shared holder of all records, five hour-of-day buckets and the records whose upload value is
 * "0"; every list starts null.
 */
package com.ralvalix.bloodpressure;

import java.util.List;

//血压数据库记录
public final class RecordLists 
{
	public List allRecords = null;  
	public List hour00to07 = null;
	public List hour08to11 = null;
	public List hour12to13 = null;
	public List hour14to19 = null;
	public List hour20to23 = null;
	public List normalRecords = null;
}
