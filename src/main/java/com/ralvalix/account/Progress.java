/*
 * A busy screen: on creation it resets AppContext, shows its progress bar and puts itself in the
 * static instance. Other code, such as the register result handler, uses that instance to finish
 * it.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.ralvalix.app2.AppContext;

public class Progress extends Activity
{
  public static Progress instance = null;
  private ProgressBar progressBar;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.progress);
    AppContext.getInstance();
    AppContext.reset();
    instance = this;
    this.progressBar = ((ProgressBar)findViewById(R.id.progressBar));
    this.progressBar.setVisibility(View.VISIBLE);
  }
}
