/*
 * Handles the registration reply on the Register screen. It resets the timer state and closes the
 * Progress screen, then shows a toast chosen by the result code. On success it closes Register
 * three seconds later.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RegisterResultHandler extends Handler
{
  RegisterClickListener2 owner;

  RegisterResultHandler(RegisterClickListener2 owner)
  {
    this.owner = owner;
  }

  public final void handleMessage(Message msg)
  {
    this.owner.register.timerState = 0;
    // Relies on Progress.instance having been set by Progress.onCreate.
    Progress.instance.finish();
    if (msg.arg1 == 0)
    {
      Toast.makeText(this.owner.register, "网络连接失败,请重新注册", Toast.LENGTH_SHORT).show();
    }
    else
    {
      try
      {
        this.owner.register.apiClient.getItems();
        // "200" means success, "601" a wrong code and "602" an expired code. Any other code shows
        // nothing, and any exception shows the network-failure toast.
        if (this.owner.register.accountClient.getResultMessage().equals("200"))
        {
          Toast.makeText(this.owner.register, "注册成功,初始密码为123456,进入应用后请及时修改密码!", Toast.LENGTH_LONG).show();
          new Handler().postDelayed(new RegisterDelayedFinishRunnable(this), 3000L);
        }
        else if (this.owner.register.accountClient.getResultMessage().equals("601"))
          Toast.makeText(this.owner.register, "验证码错误", Toast.LENGTH_SHORT).show();
        else if (this.owner.register.accountClient.getResultMessage().equals("602"))
          Toast.makeText(this.owner.register, "验证码超时", Toast.LENGTH_SHORT).show();
      }
      catch (Exception e)
      {
        Toast.makeText(this.owner.register, "网络连接失败,请重新注册", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
