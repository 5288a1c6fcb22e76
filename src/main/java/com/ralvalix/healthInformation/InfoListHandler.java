/*
 * Converts the reply to an article-list request into HealthCollect rows for the owning
 * HealthInfoClient's listListener. It reads the items from the client's listRequest field and
 * copies the id, title, date, read count and image URL into each row. It also stamps each row with
 * the type this handler was built with. onResult gets 1 with the rows on a "200" reply, 3 on
 * "600", and 0 for an arg1 of zero, any other message or an exception.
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

final class InfoListHandler extends Handler
{

    InfoListHandler(HealthInfoClient client, int type)
    {
        owner = client;
        this.type = type;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            // An arg1 of zero is failure, decided before the request is read.
            if (message.arg1 == 0)
            {
                ToastUtil.init();
                if (owner.listListener != null)
                {
                    owner.listListener.onResult(0, null);
                }
            } else
            {
                if (owner.listRequest.getResultMessage().equals("200"))
                {
                    ToastUtil.init();
                    List list = owner.listRequest.getItems();
                    ArrayList arraylist = new ArrayList();
                    // Items are read from last to first, so the rows come out reversed: a reply of
                    // A, B, C yields C, B, A; an empty reply still yields an empty list with
                    // status 1.
                    for (int i = list.size() - 1; i >= 0; i--)
                    {
                        HealthCollect healthcollect = new HealthCollect();
                        KeyValueStore keyvaluestore = (KeyValueStore)list.get(i);
                        healthcollect.setIdStr(keyvaluestore.getValue("id"));
                        healthcollect.setKtitle(keyvaluestore.getValue("ktitle"));
                        healthcollect.setNdate(keyvaluestore.getValue("ndate"));
                        com.c.a.a.a.a_2 parser = owner.parser;
                        // The knhit text is parsed into the row's read count.
                        healthcollect.setReadTimes(com.ralvalix.jkezt.utils.NumberUtils.parseInt(keyvaluestore.getValue("knhit")));
                        healthcollect.setImgUrl(keyvaluestore.getValue("imgUrl"));
                        // type is the one passed to requestList, so every row records its
                        // category.
                        healthcollect.setType(type);
                        arraylist.add(healthcollect);
                    }

                    if (owner.listListener != null)
                    {
                        owner.listListener.onResult(1, arraylist);
                        return;
                    }
                } else
                if (owner.listRequest.getResultMessage().equals("600"))
                {
                    ToastUtil.init();
                    if (owner.listListener != null)
                    {
                        owner.listListener.onResult(3, null);
                        return;
                    }
                } else
                {
                    ToastUtil.init();
                    if (owner.listListener != null)
                    {
                        owner.listListener.onResult(0, null);
                        return;
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Exceptions, such as a null request field, are reported as 0.
            String logText = (new StringBuilder("HealthCheck Exception e ")).append(exception.toString()).toString();
            ToastUtil.init();
            if (owner.listListener != null)
            {
                owner.listListener.onResult(0, null);
                return;
            }
        }
    }

    private HealthInfoClient owner;
    private final int type;
}
