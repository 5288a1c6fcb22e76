package com.ralvalix.jkezt.health.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * Passes glucose-meter Bluetooth events to the BsMain screen. Only BTBSTYPE events are acted on.
 */
final class BsHealthDataListener
  implements HealthMeasureListener
{
  final BsMain main;

  BsHealthDataListener(BsMain bsMain)
  {
    this.main = bsMain;
  }

  @Override
  public final void onDeviceDisconnected()
  {
  }

  @Override
  public final void onDeviceFound(BluetoothDevice paramBluetoothDevice)
  {
  }

  @Override
  public final void onHealthDataReceived(HealthMeasureType paramHealthMeasureType, HealthMeasureState paramHealthMeasureState, Object paramObject)
  {
    StringBuilder localStringBuilder = new StringBuilder("onHealthDeviceReceiveData state:").append(paramHealthMeasureState);
    if (paramHealthMeasureType == HealthMeasureType.BTBSTYPE)
    {
      BTBsData localBTBsData = (BTBsData)paramObject;
      // While measuring, null data is ignored. Otherwise the shown result is cleared first and
      // then one status is shown. Codes 2 to 5 also switch to measure mode 1.
      if (paramHealthMeasureState == HealthMeasureState.MEASURING)
      {
        if (localBTBsData == null)
          return;
        this.main.resultText.setText("--");
        this.main.resultText.setTextColor(Color.rgb(0, 0, 0));
        this.main.stateText.setText("");
        if (localBTBsData.getStatus() == 1)
        {
          this.main.showStatus("1", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 2)
        {
          this.main.setMeasureMode(1);
          this.main.showStatus("2", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 3)
        {
          this.main.setMeasureMode(1);
          this.main.showStatus("3", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 4)
        {
          this.main.setMeasureMode(1);
          this.main.showStatus("4", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 5)
        {
          this.main.setMeasureMode(1);
          this.main.showStatus("5", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 6)
        {
          this.main.showStatus("请滴血进行测量", 16.0F);
          return;
        }
        // Status 7 resets the start button. In view mode 0 the time type is cleared to 0 before
        // the reset reads it.
        if (localBTBsData.getStatus() == 7)
        {
          if (this.main.viewMode == 0)
          {
            this.main.timeType = 0;
            this.main.setMeasureMode(1);
          }
          BsViewHelper.resetStartButton(this.main.timeType, "请将试纸插入卡槽", 16.0F, this.main.typeView1, this.main.typeView2, this.main.typeView3, this.main.typeView4, this.main.messageView, this.main.statusView, this.main.startButton);
          this.main.startButton.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
          return;
        }
        if (localBTBsData.getStatus() == 8)
        {
          this.main.showError("错误请重新测量");
          return;
        }
      }
      else
      {
        // ERROR and NOMAL use paramObject as a BTBsData with no null check, so callers must always
        // pass one.
        if (paramHealthMeasureState == HealthMeasureState.ERROR)
        {
          BsViewHelper.showConnectResult(this.main, localBTBsData.getErrorCode(), this.main.messageView, this.main.statusView, this.main.startButton);
          return;
        }
        if (paramHealthMeasureState == HealthMeasureState.NOMAL)
          this.main.onMeasureResult(localBTBsData);
      }
    }
  }

  /**
   * A new connection clears the time type and the shown result before waiting for a reading.
   */
  @Override
  public final void onDeviceConnected(BluetoothDevice paramBluetoothDevice)
  {
    this.main.device = paramBluetoothDevice;
    this.main.timeType = 0;
    this.main.setMeasureMode(1);
    this.main.showStatus("连接成功，等待测量!", 16.0F);
    this.main.resultText.setText("--");
    this.main.resultText.setTextColor(Color.rgb(0, 0, 0));
    this.main.stateText.setText("");
  }
}
