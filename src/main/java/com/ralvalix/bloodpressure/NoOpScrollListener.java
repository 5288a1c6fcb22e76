/*
 * A ScrollListener that ignores every scroll; the constructor takes the trend but stores nothing.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.ScrollListener;

final class NoOpScrollListener
  implements ScrollListener
{
  NoOpScrollListener(BTBp_DetaTrend trend) {}
  
  public final void onScrolled(int position) {}
}
