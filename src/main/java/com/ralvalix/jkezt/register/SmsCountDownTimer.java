/*
 * Drives a send-code button from an Android CountDownTimer. While the timer ticks, the button is
 * disabled and shows the seconds left; on finish or on resetButton it is enabled again. The
 * remaining milliseconds are copied into the shared GlobalConfig.lastSyncTime, which goes back to
 * 0 when the button is restored.
 */
package com.ralvalix.jkezt.register;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;

public final class SmsCountDownTimer extends CountDownTimer {
    private Button button;

    @Override
    public final void onFinish() {
        this.button.setText("重新发送");
        this.button.setClickable(true);
        this.button.setBackgroundResource(R.drawable.ls_jkez_btn_click);
        GlobalConfig.lastSyncTime = 0;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
        this.button.setText("倒计时" + millisUntilFinished / 1000 + "秒");
        GlobalConfig.lastSyncTime = millisUntilFinished;
        this.button.setClickable(false);
        this.button.setBackgroundResource(R.drawable.ls_jkez_btn_style_focus);
    }

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    public final void resetButton() {
        this.button.setText("获取验证码");
        this.button.setClickable(true);
        this.button.setBackgroundResource(R.drawable.ls_jkez_btn_click);
        GlobalConfig.lastSyncTime = 0;
    }
}
