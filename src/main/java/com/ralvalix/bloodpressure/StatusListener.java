/*
 * Status callback; BpDataLoadCallback sends 2 for no new data and 0 for failure.
 */
package com.ralvalix.bloodpressure;

public interface StatusListener {
   void onStatus(int status, int value);
}
