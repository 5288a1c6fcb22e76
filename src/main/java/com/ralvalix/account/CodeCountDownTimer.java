package com.ralvalix.account;

import android.os.CountDownTimer;
import android.widget.Button;

final class CodeCountDownTimer extends CountDownTimer
{
  private Register register;

  public CodeCountDownTimer(Register paramRegister, long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    this.register = paramRegister;
  }

  public final void resetButton()
  {
    this.register.sendCodeButton.setText("获取验证码");
    this.register.sendCodeButton.setClickable(true);
    this.register.sendCodeButton.setBackgroundResource(2130837635);
  }

  public final void onFinish()
  {
    this.register.sendCodeButton.setText("重新发送");
    this.register.sendCodeButton.setClickable(true);
    this.register.sendCodeButton.setBackgroundResource(2130837668);
  }

  public final void onTick(long paramLong)
  {
    Button localButton = this.register.sendCodeButton;
    StringBuilder localStringBuilder = new StringBuilder("倒计时").append(paramLong / 1000L).append("秒");
    String str = localStringBuilder.toString();
    localButton.setText(str);
    this.register.sendCodeButton.setClickable(false);
    this.register.sendCodeButton.setBackgroundResource(2130837632);
  }
}
