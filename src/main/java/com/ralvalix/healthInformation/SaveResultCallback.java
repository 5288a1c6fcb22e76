/*
 * Handles the result of saving a favourite. On success it adds the item's id to the favourites
 * list at position with no detail yet, saves the item through the manager, then reports 1 to
 * refreshCallback and clears it. On failure it reports 0 and clears it.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.db.HealthCollect;

public class SaveResultCallback
{

    SaveResultCallback(HealthInfoManager healthinfomanager, int i, HealthCollect healthcollect)
    {
        owner = healthinfomanager;
        position = i;
        item = healthcollect;
    }

    public void onSaveResult(int i)
    {
        // Only 1 is success; any other value is reported as 0.
        if (i == 1)
        {
            HealthInfoManager.addToCollectList(owner, position, item.getIdStr(), null);
            owner.saveCollect(item);
            if (owner.refreshCallback != null)
            {
                owner.refreshCallback.onFavoriteResult(1);
                HealthInfoManager.clearRefreshCallback(owner, null);
            }
        } else
        if (owner.refreshCallback != null)
        {
            owner.refreshCallback.onFavoriteResult(0);
            HealthInfoManager.clearRefreshCallback(owner, null);
            return;
        }
    }

    private final HealthCollect item;
    final HealthInfoManager owner;
    private final int position;
}
