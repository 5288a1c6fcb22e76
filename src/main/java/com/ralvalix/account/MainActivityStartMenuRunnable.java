package com.ralvalix.account;

import android.content.Intent;

final class MainActivityStartMenuRunnable
  implements Runnable
{
  private MainActivity activity;

  MainActivityStartMenuRunnable(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void run()
  {
    Intent localIntent = new Intent(this.activity, MainMenu.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
