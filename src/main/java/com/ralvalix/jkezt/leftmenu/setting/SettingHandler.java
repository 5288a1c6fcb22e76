/*
 * Handler bound to a Setting screen that turns message codes into long toasts on its application
 * context. Codes 0 and 1 each show their own fixed message, and any other code is ignored;
 * CacheClearCallback sends 1 after deleting the cache.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingHandler extends Handler
{
    final Setting setting;

    SettingHandler(Setting setting)
    {
        this.setting = setting;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 0:
            Toast.makeText(setting.getApplicationContext(), "\u6587\u4EF6\u6216\u6587\u4EF6\u5939\u4E0D\u5B58\u5728", Toast.LENGTH_LONG).show();
            return;

        case 1:
            Toast.makeText(setting.getApplicationContext(), "\u5220\u9664\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
