/*
 * Converts the reply to an article-detail request into a HealthCollect for the owning
 * HealthInfoClient's detailListener. On a "200" result it reads the summary record from the
 * client's detailRequest field. It copies the title, content, read count, date, source, author and
 * share URL into the new object. The listener gets onDetailResult(1, item) on success, and (0,
 * null) for an arg1 of zero, a "600" or any other message, or any exception.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthCollect;
import com.ralvalix.xmlparse.KeyValueStore;

// Referenced classes of package com.ralvalix.healthInformation:
//            HealthInfoClient

final class InfoDetailHandler extends Handler
{

    InfoDetailHandler(HealthInfoClient client)
    {
        owner = client;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            // An arg1 of zero is failure, and the request is not read.
            if (message.arg1 == 0)
            {
                ToastUtil.init();
                if (owner.detailListener != null)
                {
                    owner.detailListener.onDetailResult(0, null);
                }
            } else
            if (owner.detailRequest.getResultMessage().equals("200"))
            {
                ToastUtil.init();
                KeyValueStore keyvaluestore = owner.detailRequest.getSummary();
                HealthCollect healthcollect = new HealthCollect();
                healthcollect.setIdStr(keyvaluestore.getValue("id"));
                healthcollect.setKtitle(keyvaluestore.getValue("ktitle"));
                // Strip the CDATA markers around the text
                healthcollect.setKcontent(keyvaluestore.getValue("kcontent").replace("<![CDATA[", "").replace("]]>", ""));
                com.c.a.a.a.a_2 parser = owner.parser;
                healthcollect.setReadTimes(com.ralvalix.jkezt.utils.NumberUtils.parseInt(keyvaluestore.getValue("knhit")));
                healthcollect.setNdate(keyvaluestore.getValue("ndate"));
                // kpath gets the same CDATA stripping as kcontent, so a value of <![CDATA[x]]>
                // becomes x.
                String shareUrl = keyvaluestore.getValue("kpath").replace("<![CDATA[", "").replace("]]>", "");
                healthcollect.setSource(keyvaluestore.getValue("source"));
                healthcollect.setAuthor(keyvaluestore.getValue("author"));
                healthcollect.setShareUrl(shareUrl);
                if (owner.detailListener != null)
                {
                    owner.detailListener.onDetailResult(1, healthcollect);
                }
            } else
            if (owner.detailRequest.getResultMessage().equals("600"))
            {
                ToastUtil.init();
                if (owner.detailListener != null)
                {
                    owner.detailListener.onDetailResult(0, null);
                }
            } else
            {
                ToastUtil.init();
                if (owner.detailListener != null)
                {
                    owner.detailListener.onDetailResult(0, null);
                }
            }
        }
        catch (Exception exception)
        {
            // Anything thrown while building the item ends here, so the listener still hears 0
            // rather than nothing.
            String logText = (new StringBuilder("HealthGetDetailedInformation Exception e ")).append(exception.toString()).toString();
            ToastUtil.init();
            if (owner.detailListener != null)
            {
                owner.detailListener.onDetailResult(0, null);
            }
        }
    }

    private HealthInfoClient owner;
}
