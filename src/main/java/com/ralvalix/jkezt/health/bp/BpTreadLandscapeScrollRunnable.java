/*
 * Scrolls the landscape chart toward its last record once it holds more than five records; with
 * five or fewer it leaves the position alone.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

/**
 * 滚动事件监听
 */
final class BpTreadLandscapeScrollRunnable implements Runnable {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeScrollRunnable.
     * @param landscape landscape
     */
    BpTreadLandscapeScrollRunnable(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public void run() {
        if (landscape.displayData.size() > 5) {
            // Each record step is offsetX over visiblePointCount; e.g. offsetX 900,
            // visiblePointCount 6 and 10 records give 150 * 9 = 1350.
            landscape.scrollView.scrollTo(
                    (int) (landscape.offsetX/DrawConstants.visiblePointCount * (landscape.displayData.size() -1)),
                    0);
        }
    }
}
