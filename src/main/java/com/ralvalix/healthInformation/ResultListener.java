/*
 * Callback for list results: cmd 1 carries a list, while 3 and 0 carry null.
 */
package com.ralvalix.healthInformation;

public interface ResultListener
{

    public abstract void onResult(int cmd, Object data);
}
