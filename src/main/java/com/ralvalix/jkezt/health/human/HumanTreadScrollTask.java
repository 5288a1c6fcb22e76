/*
 * When autoLoad is on and more than five records exist, scrolls the chart to pixelsPerItem times
 * (size - 2); 10 records at 50 pixels each gives 400.
 */
package com.ralvalix.jkezt.health.human;

final class HumanTreadScrollTask implements Runnable {

	final HumanTread main;

	HumanTreadScrollTask(HumanTread main) {
		this.main = main;
	}

	@Override
	public final void run() {
		if (main.autoLoad && main.humanList.size() > 5) {
			main.horizontalScroll.scrollTo((int) (main.pixelsPerItem * (main.humanList.size() - 2)), 0);
		}

	}

}
