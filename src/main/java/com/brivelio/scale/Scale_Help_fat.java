/*
 * Same paging as Scale_Help, but pages 1, 4 and 6 use the z1, z4 and z6 drawables.
 */
package com.brivelio.scale;

import com.ralvalix.account.R;

public class Scale_Help_fat extends Scale_Help {
	@Override
	public final void loadImageResIds(){
		firstImageRes = R.drawable.z1;
		secondImageRes = R.drawable.p2;
		thirdImageRes = R.drawable.p3;
		fourthImageRes = R.drawable.z4;
		fifthImageRes = R.drawable.p5;
		sixthImageRes = R.drawable.z6;
	}
}
