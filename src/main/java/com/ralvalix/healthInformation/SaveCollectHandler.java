/*
 * Reports the outcome of saving a favourite to the owning HealthInfoClient's saveListener. It
 * reads the client's saveCollectRequest field. A "200" reply gives onSaveResult(1); an arg1 of
 * zero, a "600" or any other message, or an exception gives 0.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValue;

// Referenced classes of package com.ralvalix.healthInformation:
//            HealthInfoClient

final class SaveCollectHandler extends Handler
{

    SaveCollectHandler(HealthInfoClient client)
    {
        owner = client;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            // An arg1 of zero is failure, decided before the request is read.
            if (message.arg1 == 0)
            {
                ToastUtil.init();
                if (owner.saveListener != null)
                {
                    owner.saveListener.onSaveResult(0);
                }
            } else
            if (owner.saveCollectRequest.getResultMessage().equals("200"))
            {
                ToastUtil.init();
                ((KeyValue)owner.saveCollectRequest.getExtraItems().get(0)).getValue();
                // The first extra item is read just before this; if that read throws, the catch
                // reports 0 instead of 1.
                if (owner.saveListener != null)
                {
                    owner.saveListener.onSaveResult(1);
                }
            } else
            if (owner.saveCollectRequest.getResultMessage().equals("600"))
            {
                ToastUtil.init();
                if (owner.saveListener != null)
                {
                    owner.saveListener.onSaveResult(0);
                }
            } else
            {
                ToastUtil.init();
                if (owner.saveListener != null)
                {
                    owner.saveListener.onSaveResult(0);
                }
            }
        }
        catch (Exception exception)
        {
            // Every exception path still ends in a single onSaveResult(0) when a listener is set.
            String logText = (new StringBuilder("HealtySaveCollectData Exception e ")).append(exception.toString()).toString();
            ToastUtil.init();
            if (owner.saveListener != null)
            {
                owner.saveListener.onSaveResult(0);
            }
        }
    }

    private HealthInfoClient owner;
}
