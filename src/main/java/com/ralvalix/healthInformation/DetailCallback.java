package com.ralvalix.healthInformation;

import com.ralvalix.db.HealthCollect;

public class DetailCallback
{

    DetailCallback(HealthInfoManager healthinfomanager, int i, int j, int k)
    {
        owner = healthinfomanager;
        type = i;
        position = j;
        id = k;
    }

    public void onDetailResult(int i, Object obj)
    {
        if (i == 1)
        {
            if (type == 0)
            {
                HealthInfoManager.updateTypeDetail(owner, position, (new StringBuilder()).append(String.valueOf(id)).toString(), (HealthCollect)obj);
                owner.syncHealthRecord((HealthCollect)obj);
            } else
            {
                HealthInfoManager.addToCollectList(owner, position, (new StringBuilder()).append(String.valueOf(id)).toString(), (HealthCollect)obj);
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
