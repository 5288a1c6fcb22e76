package com.ralvalix.bloodglucose;

import java.util.List;

/**
 * All lists stay null until assigned. RecordMergeListener fills them with empty lists when it
 * creates an instance.
 */
public final class BtbsGroupedRecords {
   public List groupB = null;
   public List groupC = null;
   public List groupD = null;
   public List groupE = null;
   public List groupF = null;
   public List records = null;
}
