package com.ralvalix.jkezt.health.human;

/**
 * Loads one page of weight records; the callback reads loadType to decide whether the existing list
 * is replaced.
 */
final class HumanMainLoadTask implements Runnable {
	final HumanMain humanMain;
	final int loadType;
	final String date;
	final boolean search;

	HumanMainLoadTask(HumanMain humanMain, int loadType, String date, boolean search) {
		this.humanMain = humanMain;
		this.loadType = loadType;
		this.date = date;
		this.search = search;
	}

	@Override
	public final void run() {
		HumanNetwork.loadHumanPage(humanMain, loadType, date, new HumanMainCallback(this));
	}
}
