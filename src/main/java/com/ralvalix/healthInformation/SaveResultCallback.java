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
        if (i == 1)
        {
            owner.updateCollectDetail(position, item.getIdStr(), null);
            owner.saveCollect(item);
            if (owner.refreshCallback != null)
            {
                owner.refreshCallback.onComplete(1);
                owner.setSaveRequest(null);
            }
        } else
        if (owner.refreshCallback != null)
        {
            owner.refreshCallback.onComplete(0);
            owner.setSaveRequest(null);
            return;
        }
    }

    private final HealthCollect item;
    final HealthInfoManager owner;
    private final int position;
}
