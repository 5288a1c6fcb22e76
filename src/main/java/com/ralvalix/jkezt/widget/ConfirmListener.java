/*
 * Callback that WarnDialog invokes when its right-hand button is clicked.
 */
package com.ralvalix.jkezt.widget;

public interface ConfirmListener {
    void onConfirm();
}
