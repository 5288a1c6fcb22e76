/*
 * Receives an article-detail result and stores it through HealthInfoManager. It then runs and
 * clears the manager's deleteCallback whether or not the load succeeded.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.db.HealthCollect;

public class DetailCallback
{

    DetailCallback(HealthInfoManager owner, int type, int position, int id)
    {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.id = id;
    }

    public void onDetailResult(int status, Object result)
    {
        if (status == 1)
        {
            // Type 0 updates the entry at position in the category list and syncs the record; any
            // other type places the detail into the favourites list at position.
            if (type == 0)
            {
                // The numeric id is turned into its decimal string, for example 42 becomes "42",
                // to match the string ids that the lists use.
                HealthInfoManager.updateTypeDetail(owner, position, (new StringBuilder()).append(String.valueOf(id)).toString(), (HealthCollect)result);
                owner.syncHealthRecord((HealthCollect)result);
            } else
            {
                HealthInfoManager.addToCollectList(owner, position, (new StringBuilder()).append(String.valueOf(id)).toString(), (HealthCollect)result);
            }
            if (owner.deleteCallback != null)
            {
                owner.deleteCallback.execute();
                HealthInfoManager.clearDeleteCallback(owner, null);
            }
        } else
        if (owner.deleteCallback != null)
        {
            owner.deleteCallback.execute();
            HealthInfoManager.clearDeleteCallback(owner, null);
            return;
        }
    }

    private final int id;
    final HealthInfoManager owner;
    private final int type;
    private final int position;
}
