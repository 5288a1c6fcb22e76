/*
 * Forwards a refresh result to UserInfo's handler as a message with what set to 1 and the string
 * as obj. The message is then handled on that handler's looper thread.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.os.Message;

import com.ralvalix.jkezt.net.StringListener;

final class UserInfoMessenger implements StringListener
{
    final UserInfo userInfo;

    UserInfoMessenger(UserInfo userinfo)
    {
        userInfo = userinfo;
    }

    @Override
    public final void onResult(String result)
    {
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        userInfo.handler.sendMessage(message);
    }
}
