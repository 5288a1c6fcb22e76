/*
 * Receives events from a Bluetooth blood sugar meter and mirrors them onto the BsMain screen. Only
 * BTBSTYPE events are handled. MEASURING events carry a device status code that picks the text to
 * show, ERROR sends the error code to BsViewHelper.showConnectResult, and NOMAL passes the reading
 * to BsMain.onMeasureResult. A new connection resets mealType to 0 and marks a measurement
 * pending, so the time type buttons can take a fresh choice.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class BsHealthDataListener
  implements HealthMeasureListener
{
  /**
   * The screen whose fields this listener writes; every display change goes through it.
   */
  final BsMain main;

  BsHealthDataListener(BsMain bsMain)
  {
    this.main = bsMain;
  }

  /**
   * These four device lifecycle callbacks change nothing on screen; only connection and
   * measurement events do.
   */
  @Override
  public final void onDisconnected()
  {
  }

  @Override
  public final void onDeviceLost(BluetoothDevice device)
  {
  }

  @Override
  public final void onScanStopped()
  {
  }

  @Override
  public final void onDeviceFound(BluetoothDevice device)
  {
  }

  @Override
  public final void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data)
  {
    StringBuilder logLine = new StringBuilder("onHealthDeviceReceiveData state:").append(state);
    if (type == HealthMeasureType.BTBSTYPE)
    {
      // The cast comes before any state check. A null value passes the cast, but an object of
      // another type would throw ClassCastException whatever the state.
      BTBsData btData = (BTBsData)data;
      // While measuring, null data is ignored. Otherwise the shown result is cleared first and
      // then one status is shown. Codes 2 to 5 also set pendingMeasure to 1.
      if (state == HealthMeasureState.MEASURING)
      {
        if (btData == null)
          return;
        this.main.targetText.setText("--");
        this.main.targetText.setTextColor(Color.rgb(0, 0, 0));
        this.main.timeText.setText("");
        // Codes 1 to 5 show the code digit itself at size 50, while code 6 and the connect message
        // use size 16.
        if (btData.getStatus() == 1)
        {
          BsMain.showMeasuringValue(this.main, "1", 50.0F);
          return;
        }
        if (btData.getStatus() == 2)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "2", 50.0F);
          return;
        }
        if (btData.getStatus() == 3)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "3", 50.0F);
          return;
        }
        if (btData.getStatus() == 4)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "4", 50.0F);
          return;
        }
        if (btData.getStatus() == 5)
        {
          BsMain.markPendingMeasure(this.main, 1);
          BsMain.showMeasuringValue(this.main, "5", 50.0F);
          return;
        }
        if (btData.getStatus() == 6)
        {
          BsMain.showMeasuringValue(this.main, "请滴血进行测量", 16.0F);
          return;
        }
        // Status 7 resets the start button. With pendingMeasure 0 the time type is cleared to 0
        // before the reset reads it.
        if (btData.getStatus() == 7)
        {
          if (this.main.pendingMeasure == 0)
          {
            this.main.mealType = 0;
            BsMain.markPendingMeasure(this.main, 1);
          }
          // The reset receives mealType after any clearing above, so it reflects the current
          // choice. The button background is set to the start drawable after this call.
          BsViewHelper.resetStartButton(this.main.mealType, "请将试纸插入卡槽", 16.0F, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.resultText, this.main.unitText, this.main.equipmentButton);
          this.main.equipmentButton.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
          return;
        }
        if (btData.getStatus() == 8)
        {
          // Status 8 shows an error prompt through showMeasureState. Any status outside 1 to 8
          // only leaves the cleared result from the steps above.
          BsMain.showMeasureState(this.main, "错误请重新测量");
          return;
        }
      }
      else
      {
        // ERROR and NOMAL use data as a BTBsData with no null check, so callers must always
        // pass one.
        if (state == HealthMeasureState.ERROR)
        {
          BsViewHelper.showConnectResult(this.main, btData.getErrorCode(), this.main.resultText, this.main.unitText, this.main.equipmentButton);
          return;
        }
        if (state == HealthMeasureState.NOMAL)
          BsMain.onMeasureResult(this.main, btData);
      }
    }
  }

  /**
   * On connect the device is stored, mealType is cleared and a measurement is marked pending. The
   * target and time texts are reset the same way as during measuring.
   */
  @Override
  public final void onConnected(BluetoothDevice device)
  {
    this.main.device = device;
    this.main.mealType = 0;
    BsMain.markPendingMeasure(this.main, 1);
    BsMain.showMeasuringValue(this.main, "连接成功，等待测量!", 16.0F);
    this.main.targetText.setText("--");
    this.main.targetText.setTextColor(Color.rgb(0, 0, 0));
    this.main.timeText.setText("");
  }
}
