/*
 * Sets the UserCenter title text to match the index of the checked tab.
 */
package com.ralvalix.userSetting;

import com.ralvalix.control.OnCheckedListener;

final class UserCenterTabListener extends OnCheckedListener {

	private UserCenter userCenter;
	
	UserCenterTabListener ( UserCenter center ) {
	     
		userCenter = center;

	}
	
	@Override
	public final void onChecked(int checkedExtra) {

			System.out.println( "Extra---- " + checkedExtra
			+ " checked!!! " );
			
			// Indexes 0, 1 and 2 each pick a title. Any other index leaves the title unchanged and
			// is only printed to standard output.
			if ( 0 == checkedExtra ) {
				
				userCenter.titleView.setText( "个人信息" );
			
			} else if ( 1 == checkedExtra ) {
				
				userCenter.titleView.setText( "修改密码" );
			
			} else if ( 2 == checkedExtra ) {
				
				userCenter.titleView.setText( "版本信息" );
			}
		}
}
