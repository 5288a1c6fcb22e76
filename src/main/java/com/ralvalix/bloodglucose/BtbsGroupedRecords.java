/*
 * Public holder for record lists; AppState.bsDeviceManager keeps the instance whose allRecords the
 * listeners replace.
 */
package com.ralvalix.bloodglucose;

import java.util.List;

public final class BtbsGroupedRecords {
   public List typeOne = null;
   public List typeTwo = null;
   public List typeThree = null;
   public List typeFour = null;
   public List notUploaded = null;
   public List allRecords = null;
}
