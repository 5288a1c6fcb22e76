/*
 * Handles the result of deleting one favourite. On success it removes the item's id from the
 * manager's stored favourites and from the list at position, then reports 1 to pageCallback and
 * clears it. On failure it reports 0 to pageCallback and clears it.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.db.HealthCollect;

public class ListItemCallback
{

    ListItemCallback(HealthInfoManager healthinfomanager, HealthCollect healthcollect, int i)
    {
        owner = healthinfomanager;
        item = healthcollect;
        position = i;
    }

    public void onLoadResult(int i)
    {
        // Only 1 counts as success; any other value takes the failure path.
        if (i == 1)
        {
            owner.removeCollected(item.getIdStr());
            HealthInfoManager.removeCollectItem(owner, position, item.getIdStr());
            if (owner.pageCallback != null)
            {
                owner.pageCallback.onDeleteResult(1);
                HealthInfoManager.clearPageCallback(owner, null);
            }
        } else
        if (owner.pageCallback != null)
        {
            owner.pageCallback.onDeleteResult(0);
            HealthInfoManager.clearPageCallback(owner, null);
            return;
        }
    }

    final HealthInfoManager owner;
    private final HealthCollect item;
    private final int position;
}
