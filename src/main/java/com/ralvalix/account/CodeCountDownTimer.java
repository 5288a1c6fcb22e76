/*
 * Drives the send-code button on the Register screen through three states: disabled while counting
 * down, re-enabled as a resend button when the timer ends, or set back to its first label by
 * resetButton.
 */
package com.ralvalix.account;

import android.os.CountDownTimer;
import android.widget.Button;

final class CodeCountDownTimer extends CountDownTimer
{
  private Register register;

  public CodeCountDownTimer(Register register, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.register = register;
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

  public final void onTick(long millisUntilFinished)
  {
    Button button = this.register.sendCodeButton;
    // The label shows whole seconds left through integer division, so 59,500 ms left gives 59;
    // clicks stay off on every tick.
    button.setText(new StringBuilder("倒计时").append(millisUntilFinished / 1000L).append("秒").toString());
    this.register.sendCodeButton.setClickable(false);
    this.register.sendCodeButton.setBackgroundResource(2130837632);
  }
}
