/*
 * Scroll listener whose onScrolled does nothing; the trend activity passed in is not kept.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.ScrollListener;

final class IgnoreScrollListener
  implements ScrollListener
{
  IgnoreScrollListener(BTBp_DetaTrend trend) {}
  
  public final void onScrolled(int position) {}
}
