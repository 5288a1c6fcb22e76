/*
 * Applies the reply to a plan switch change sent through the User_BsPlan fragment's saveRequest,
 * on the handler's thread. An arg1 of 0 means the request failed, so only a toast is shown.
 * Otherwise the reply's result code decides. On success, the fragment's list is redrawn from the
 * shared AppState.pendingBpList through copyPlans.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.PlanItem;
import com.ralvalix.xmlparse.KeyValueStore;

final class PlanToggleHandler extends Handler
{
  private User_BsPlan plan;

  PlanToggleHandler(User_BsPlan plan)
  {
    this.plan = plan;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.arg1 == 0)
    {
      Toast.makeText(this.plan.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }
    else
    {
      try
      {
        // Only code "200" updates the flag of the local entry at AppState.bpInterval and rebuilds
        // the view list. "600" only reports the failure; other codes are silent, exceptions logged.
        if (this.plan.saveRequest.getResultMessage().equals("200"))
        {
          Toast.makeText(this.plan.getActivity(), "开关状态修改成功", Toast.LENGTH_SHORT).show();
          ((KeyValueStore)this.plan.saveRequest.getItems().get(0)).getValue("id");
          ToastUtil.init();
          ((PlanItem)AppState.pendingBpList.get(AppState.bpInterval)).setFlag(AppState.planType);
          // The flag written just above, taken from AppState.planType and stored in the entry at
          // AppState.bpInterval, is what copyPlans now shows. An index outside pendingBpList
          // throws and is only logged.
          this.plan.copyPlans(AppState.pendingBpList, AppState.pendingBpList.size());
        }
        else if (this.plan.saveRequest.getResultMessage().equals("600"))
        {
          Toast.makeText(this.plan.getActivity(), "网络连接失败,开关状态修改失败", Toast.LENGTH_SHORT).show();
        }
      }
      catch (Exception e)
      {
        Log.e("PlanToggleHandler", "plan switch reply not applied to cached plan", e);
      }
    }
  }
}
