package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class PlanTimeClickListener
  implements View.OnClickListener
{
  private User_BsPlan plan;

  PlanTimeClickListener(User_BsPlan paramUser_BsPlan)
  {
    this.plan = paramUser_BsPlan;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.plan.getActivity(), User_BsPlan_TimeEdit.class);
    // 536870912 is 0x20000000, Intent.FLAG_ACTIVITY_SINGLE_TOP. setFlags replaces any flags
    // already set.
    localIntent.setFlags(536870912);
    this.plan.startActivity(localIntent);
  }
}
