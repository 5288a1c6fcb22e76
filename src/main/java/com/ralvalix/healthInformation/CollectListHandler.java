/*
 * Turns the reply to a favourites-list request into a callback on the owning HealthInfoClient's
 * collectListListener. handleMessage reads the response from the client's collectListRequest
 * field, not from the message, so it relies on that field still holding the request this handler
 * was attached to. Each outcome calls onResult once, and only if a listener is set: 1 with a list
 * of HealthCollect rows, 3 for a "600" reply, and 0 for every other failure.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthCollect;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

// Referenced classes of package com.ralvalix.healthInformation:
//            HealthInfoClient

final class CollectListHandler extends Handler
{

    CollectListHandler(HealthInfoClient client, int type)
    {
        owner = client;
        this.type = type;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            // An arg1 of zero is taken as failure before any response field is read.
            if (message.arg1 == 0)
            {
                ToastUtil.init();
                if (owner.collectListListener != null)
                {
                    owner.collectListListener.onResult(0, null);
                }
            } else
            {
                if (owner.collectListRequest.getResultMessage().equals("200"))
                {
                    ToastUtil.init();
                    List list = owner.collectListRequest.getItems();
                    ArrayList arraylist = new ArrayList();
                    // Walks the items from last to first, so the list handed on is reversed: items
                    // A, B, C arrive as C, B, A, and an empty reply still gives status 1 with an
                    // empty list.
                    for (int i = list.size() - 1; i >= 0; i--)
                    {
                        HealthCollect healthcollect = new HealthCollect();
                        KeyValueStore keyvaluestore = (KeyValueStore)list.get(i);
                        // Here the server's id becomes the collect id and kid becomes the article
                        // id string, unlike InfoListHandler, where id is the article id.
                        healthcollect.setCollectId(keyvaluestore.getValue("id"));
                        healthcollect.setIdStr(keyvaluestore.getValue("kid"));
                        healthcollect.setKtitle(keyvaluestore.getValue("ktitle"));
                        healthcollect.setNdate(keyvaluestore.getValue("ndate"));
                        com.c.a.a.a.a_2 parser = owner.parser;
                        healthcollect.setReadTimes(com.ralvalix.jkezt.utils.NumberUtils.parseInt(keyvaluestore.getValue("knhit")));
                        healthcollect.setImgUrl(keyvaluestore.getValue("imgUrl"));
                        // type comes from requestCollectList, so every row records the category it
                        // was requested for.
                        healthcollect.setType(type);
                        arraylist.add(healthcollect);
                    }

                    if (owner.collectListListener != null)
                    {
                        owner.collectListListener.onResult(1, arraylist);
                        return;
                    }
                } else
                if (owner.collectListRequest.getResultMessage().equals("600"))
                {
                    ToastUtil.init();
                    if (owner.collectListListener != null)
                    {
                        owner.collectListListener.onResult(3, null);
                        return;
                    }
                } else
                {
                    ToastUtil.init();
                    if (owner.collectListListener != null)
                    {
                        owner.collectListListener.onResult(0, null);
                        return;
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any exception while reading the response ends here, for example a null request
            // field, and is reported as a plain failure, 0.
            String logText = (new StringBuilder("getHealthCollectList Exception e ")).append(exception.toString()).toString();
            ToastUtil.init();
            if (owner.collectListListener != null)
            {
                owner.collectListListener.onResult(0, null);
                return;
            }
        }
    }

    private HealthInfoClient owner;
    private final int type;
}
