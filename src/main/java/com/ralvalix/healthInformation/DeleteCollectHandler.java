/*
 * Reports the outcome of deleting a favourite to the owning HealthInfoClient's deleteListener. The
 * reply is read from the client's deleteCollectRequest field. The listener gets onLoadResult(1)
 * only for a "200" result; an arg1 of zero, a "600" or any other message, and any exception all
 * give 0.
 */
package com.ralvalix.healthInformation;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

// Referenced classes of package com.ralvalix.healthInformation:
//            HealthInfoClient

final class DeleteCollectHandler extends Handler
{

    DeleteCollectHandler(HealthInfoClient client)
    {
        owner = client;
    }

    public final void handleMessage(Message message)
    {
        try
        {
            // Zero in arg1 is failure, and the request's result message is not consulted.
            if (message.arg1 == 0)
            {
                ToastUtil.init();
                if (owner.deleteListener != null)
                {
                    owner.deleteListener.onLoadResult(0);
                }
            } else
            if (owner.deleteCollectRequest.getResultMessage().equals("200"))
            {
                ToastUtil.init();
                if (owner.deleteListener != null)
                {
                    owner.deleteListener.onLoadResult(1);
                }
            } else
            if (owner.deleteCollectRequest.getResultMessage().equals("600"))
            {
                ToastUtil.init();
                if (owner.deleteListener != null)
                {
                    owner.deleteListener.onLoadResult(0);
                }
            } else
            {
                ToastUtil.init();
                if (owner.deleteListener != null)
                {
                    owner.deleteListener.onLoadResult(0);
                }
            }
        }
        catch (Exception exception)
        {
            // Exceptions, such as a null deleteCollectRequest, are caught so that the listener
            // still hears 0 instead of nothing.
            String logText = (new StringBuilder("HealtyDeleCollectData Exception e ")).append(exception.toString()).toString();
            ToastUtil.init();
            if (owner.deleteListener != null)
            {
                owner.deleteListener.onLoadResult(0);
            }
        }
    }

    private HealthInfoClient owner;
}
