/*
 * Holds one menu entry's id, title, MENUTYPE and visibility flag. The constructor sets them once,
 * and with no setters they can only be read back through the final getters.
 */
package com.ralvalix.jkezt.menulist;

public final class MenuListData {
	
	public enum MENUTYPE {
		USER_INFO, HEALTH_INFO, HEALTH_SG, CHANGE_MO, OTHER_SET, EXIT
	}
	
	private MENUTYPE menuType;
	private int menuId;
	private String title;
	private boolean visible;
	
	/**
	 * Each argument is stored as given, with no null or range check.
	 */
	public MenuListData(int menuId, String title, MENUTYPE menuType, boolean visible)
	{
		this.menuId  = menuId;
		this.title   = title;
		this.menuType  = menuType;
		this.visible = visible;
	}
	
	public final int getMenuId()
	{
		return this.menuId;
	}
	
	public final String getTitle()
	{
		return this.title;
	}
	
	public final MENUTYPE getMenuType()
	{
		return this.menuType;
	}
	
	public final boolean isVisible()
	{
		return this.visible;
	}

}
