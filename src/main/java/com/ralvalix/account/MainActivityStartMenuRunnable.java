/*
 * Opens MainMenu and finishes the main activity, so pressing back from the menu does not return to
 * it.
 */
package com.ralvalix.account;

import android.content.Intent;

final class MainActivityStartMenuRunnable
  implements Runnable
{
  private MainActivity activity;

  MainActivityStartMenuRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    Intent intent = new Intent(this.activity, MainMenu.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
