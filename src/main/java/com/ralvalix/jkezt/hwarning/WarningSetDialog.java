/*
 * Shows a three-wheel picker for a number with two decimal digits, plus type, unit and title
 * labels, and passes the confirmed value to a WarnSetResultCallback as text. Limits and starting
 * values must be set before onCreate. In onCreate, a loop fills maxItems, and its exit branch sets
 * up all three adapters, positions and listeners. setTypeUnitAndTitle only works after creation,
 * since the views are looked up there.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class WarningSetDialog extends Dialog implements android.view.View.OnClickListener {
  private Context context;
  private WheelView maxWheel;
  private WheelView minWheel;
  private TextView sureView;
  private TextView cancelView;
  private TextView typeView;
  private TextView unitView;
  private TextView titleView;
  private WheelView minMinWheel;
  private WarnSetResultCallback callback;
  WarnSetWheelAdapter maxAdapter;
  WarnSetWheelAdapter minAdapter;
  WarnSetWheelAdapter minMinAdapter;
  /**
   * Not set in the constructor, so it stays at Java's int default of 0 until setLowerLimit is
   * called.
   */
  private int lowerLimit;
  private int upperLimit;
  private int minStart;
  private int pickCount;
  int minValue;
  int maxValue;
  int minMinValue;
  private int selectedTextSize;
  private int normalTextSize;
  private ArrayList maxItems;
  private ArrayList minItems;
  private ArrayList minMinItems;
  /**
   * Defaults: upper limit 100, digit wheels 0 to 9, all selections 0, selected text size 24,
   * normal text size 14.
   */
  public WarningSetDialog(Context ctx)
  {
    super(ctx, R.style.LsJkezShareDialog);
    this.upperLimit = 100;
    this.minStart = 0;
    this.pickCount = 10;
    this.minValue = 0;
    this.maxValue = 0;
    this.minMinValue = 0;
    this.selectedTextSize = 24;
    this.normalTextSize = 14;
    this.maxItems = new ArrayList();
    this.minItems = new ArrayList();
    this.minMinItems = new ArrayList();
    this.context = ctx;
  }

  /**
   * The return fires once i reaches pickCount, giving "0" to "9" by default. minStart is not used
   * here.
   */
  private void fillMinItems()
  {
    for (int i = 0; ; i++)
    {
      if (i >= this.pickCount)
        return;
      this.minItems.add(i + "");
    }
  }

  /**
   * Starts at minStart, so a minStart of 3 with pickCount 10 gives "3" to "9". A minStart at or
   * above pickCount adds nothing.
   */
  private void fillMinMinItems()
  {
    for (int i = this.minStart; ; i++)
    {
      if (i >= this.pickCount)
        return;
      this.minMinItems.add(i + "");
    }
  }

  /**
   * Enlarges each item view whose text matches and resets every other one to the normal size.
   */
  public void highlightSelected(String text, WarnSetWheelAdapter adapter)
  {
    ArrayList itemViews = adapter.getItemViews();
    // The view count is read once before the loop.
    int i = itemViews.size();
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      TextView textView = (TextView)itemViews.get(j);
      if (text.equals(textView.getText().toString()))
        textView.setTextSize(this.selectedTextSize);
      else
        textView.setTextSize(this.normalTextSize);
    }
  }

  /**
   * Confirm appends minValue and minMinValue as text after the dot, so 1, 2, 5 give "1.25". It
   * dismisses even without a callback. Cancel dismisses, and any other view returns with no
   * effect.
   */
  public void onClick(View view)
  {
    if (view == this.sureView)
    {
      if (this.callback != null)
        this.callback.onResult(this.maxValue + "." + this.minValue + this.minMinValue);
      dismiss();
    }
    else
    {
      if (view != this.cancelView)
        return;
      dismiss();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ls_jkez_dialog_warnset);
    this.maxWheel = ((WheelView)findViewById(R.id.wv_max));
    this.minWheel = ((WheelView)findViewById(R.id.wv_min));
    this.minMinWheel = ((WheelView)findViewById(R.id.wv_minmin));
    this.sureView = ((TextView)findViewById(R.id.tv_sure));
    this.cancelView = ((TextView)findViewById(R.id.tv_cancel));
    this.typeView = ((TextView)findViewById(R.id.tv_type));
    this.unitView = ((TextView)findViewById(R.id.tv_unit));
    this.titleView = ((TextView)findViewById(R.id.tv_title));
    this.sureView.setOnClickListener(this);
    this.cancelView.setOnClickListener(this);
    // Adds lowerLimit..upperLimit inclusive to maxItems. Only once i passes upperLimit does the
    // branch below set up the wheels and return; with defaults that is "0" to "100", 101 items. If
    // lowerLimit exceeds upperLimit, the branch runs at once with an empty maxItems.
    for (int i = this.lowerLimit; ; i++)
    {
      if (i > this.upperLimit)
      {
        // A maxValue not in the list gives -1 from indexOf, which is passed unchanged to the
        // adapter and wheel.
        int j = this.maxItems.indexOf(this.maxValue + "");
        this.maxAdapter = new WarnSetWheelAdapter(this, this.context, this.maxItems, j, this.selectedTextSize, this.normalTextSize);
        this.maxWheel.setVisibleItems(5);
        this.maxWheel.setViewAdapter(this.maxAdapter);
        this.maxWheel.setCurrentItem(j);
        fillMinItems();
        int k = this.minItems.indexOf(this.minValue + "");
        this.minAdapter = new WarnSetWheelAdapter(this, this.context, this.minItems, k, this.selectedTextSize, this.normalTextSize);
        this.minWheel.setVisibleItems(5);
        this.minWheel.setViewAdapter(this.minAdapter);
        this.minWheel.setCurrentItem(k);
        fillMinMinItems();
        int m = this.minMinItems.indexOf(this.minMinValue + "");
        this.minMinAdapter = new WarnSetWheelAdapter(this, this.context, this.minMinItems, m, this.selectedTextSize, this.normalTextSize);
        this.minMinWheel.setVisibleItems(5);
        this.minMinWheel.setViewAdapter(this.minMinAdapter);
        this.minMinWheel.setCurrentItem(m);
        // Listeners are attached only after all three starting positions are set, so those
        // settings run with none registered.
        this.maxWheel.addChangingListener(new WarnSetMaxWheelChangedListener(this));
        this.maxWheel.addScrollingListener(new WarnSetMaxWheelScrollListener(this));
        this.minWheel.addChangingListener(new WarnSetMinWheelChangedListener(this));
        this.minWheel.addScrollingListener(new WarnSetMinWheelScrollListener(this));
        this.minMinWheel.addChangingListener(new WarnSetMinMinWheelChangedListener(this));
        this.minMinWheel.addScrollingListener(new WarnSetMinMinWheelScrollListener(this));
        return;
      }
      this.maxItems.add(i + "");
    }
  }

  public void setCallback(WarnSetResultCallback resultCallback)
  {
    this.callback = resultCallback;
  }

  public void setLowerLimit(int limit)
  {
    this.lowerLimit = limit;
  }

  /**
   * Like the other value and limit setters, this must run before onCreate to affect the starting
   * rows.
   */
  public void setMaxValue(int value)
  {
    this.maxValue = value;
  }

  public void setMinMinValue(int value)
  {
    this.minMinValue = value;
  }

  public void setMinValue(int value)
  {
    this.minValue = value;
  }

  /**
   * The text views are assigned in onCreate, so calling this before the dialog is created reaches
   * null fields.
   */
  public void setTypeUnitAndTitle(String type, String unit, String title)
  {
    this.typeView.setText(type);
    this.unitView.setText(unit);
    this.titleView.setText(title);
  }

  public void setUpperLimit(int limit)
  {
    this.upperLimit = limit;
  }
}
