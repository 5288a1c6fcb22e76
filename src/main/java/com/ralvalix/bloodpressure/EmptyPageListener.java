/*
 * Implements N with an empty a(int); the activity passed in is not kept.
 */
package com.ralvalix.bloodpressure;

import android.support.v4.view.N;

final class EmptyPageListener implements N
{
	EmptyPageListener(CloudBtbp activity) 
	{
		;
	}

	@Override
	public final void a(int ignored)
	{
		
	}
}
