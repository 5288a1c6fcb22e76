/*
 * Runnable that calls refreshMenu on the main menu it was built with.
 */
package com.ralvalix.account;

final class MenuRefreshRunnable implements Runnable{
	private MainMenu menu;
	
	MenuRefreshRunnable(MainMenu mainMenu){
		menu=mainMenu;
	}
	
	@Override
	public final void run(){
		menu.refreshMenu();
	}
}
