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
  public final void onDisconnected()
  {
  }

  @Override
  public final void onDeviceLost(BluetoothDevice paramBluetoothDevice)
  {
  }

  @Override
  public final void onScanStopped()
  {
  }

  @Override
  public final void onDeviceFound(BluetoothDevice paramBluetoothDevice)
  {
  }

  @Override
  public final void onMeasureStateChanged(HealthMeasureType paramHealthMeasureType, HealthMeasureState paramHealthMeasureState, Object paramObject)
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
        this.main.targetText.setText("--");
        this.main.targetText.setTextColor(Color.rgb(0, 0, 0));
        this.main.timeText.setText("");
        if (localBTBsData.getStatus() == 1)
        {
          BsMain.showMeasuringValue(this.main, "1", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 2)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "2", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 3)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "3", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 4)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "4", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 5)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "5", 50.0F);
          return;
        }
        if (localBTBsData.getStatus() == 6)
        {
          BsMain.showMeasuringValue(this.main, "请滴血进行测量", 16.0F);
          return;
        }
        // Status 7 resets the start button. In view mode 0 the time type is cleared to 0 before
        // the reset reads it.
        if (localBTBsData.getStatus() == 7)
        {
          if (this.main.pendingMeasure == 0)
          {
            this.main.mealType = 0;
            BsMain.markPendingMeasure(this.main, 1);
          }
          BsViewHelper.resetStartButton(this.main.mealType, "请将试纸插入卡槽", 16.0F, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.resultText, this.main.unitText, this.main.equipmentButton);
          this.main.equipmentButton.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
          return;
        }
        if (localBTBsData.getStatus() == 8)
        {
          BsMain.showMeasureState(this.main, "错误请重新测量");
          return;
        }
      }
      else
      {
        // ERROR and NOMAL use paramObject as a BTBsData with no null check, so callers must always
        // pass one.
        if (paramHealthMeasureState == HealthMeasureState.ERROR)
        {
          BsViewHelper.showConnectResult(this.main, localBTBsData.getErrorCode(), this.main.resultText, this.main.unitText, this.main.equipmentButton);
          return;
        }
        if (paramHealthMeasureState == HealthMeasureState.NOMAL)
          BsMain.onMeasureResult(this.main, localBTBsData);
      }
    }
  }

  /**
   * A new connection clears the time type and the shown result before waiting for a reading.
   */
  @Override
  public final void onConnected(BluetoothDevice paramBluetoothDevice)
  {
    this.main.device = paramBluetoothDevice;
    this.main.mealType = 0;
    BsMain.markPendingMeasure(this.main, 1);
    BsMain.showMeasuringValue(this.main, "连接成功，等待测量!", 16.0F);
    this.main.targetText.setText("--");
    this.main.targetText.setTextColor(Color.rgb(0, 0, 0));
    this.main.timeText.setText("");
  }
}
