/*
 * Groups the views of one account row, including its SwipeLayout and menu area, in package-visible
 * fields.
 */
package com.ralvalix.jkezt.accoutlist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;

final class AccountViewHolder {
	ImageView headImage;
	TextView nameText;
	TextView lineText;
	ImageView checkImage;
	SwipeLayout swipeLayout;
	LinearLayout menuLayout;
}
