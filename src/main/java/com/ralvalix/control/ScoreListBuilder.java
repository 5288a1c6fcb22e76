package com.ralvalix.control;

import com.ralvalix.account.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder class to instantiate a list of LinearLayout holding BtbpSummary records.
 */
public final class ScoreListBuilder {
	/** Layout resource ID */
	int layoutRes;
	/** Height of single item */
	int itemHeight = 80;
	/** Layout parameter of items */
	private LinearLayout.LayoutParams itemParams;
	/** All items managed by this builder */
	static List items;
	/** Parent view item clicked on */
	static View selectedView = null;
	/** Item to replace parent */
	View pendingView;
	/**
	 * Each built row takes the next id, so after a reset ids equal container positions.
	 */
	private static int nextId = 0;
	/**
	 * Set by ScoreHandler from the selected row before that row is restyled.
	 */
	static ColorStateList titleColors;
	static ColorStateList valueColors;
	static float titleSize;
	/** Inflater for creating views */
	private LayoutInflater inflater;
	ItemClickListener listener;
	/** Records to be hosted in the list */
	List records;
	/** Parent view to hold all item views */
	static LinearLayout container;
	/** Application context */
	Context context;
	/** Message handler */
	Handler handler = new ScoreHandler(this);

	/**
	 * Initialize the builder.
	 * 
	 * @param context
	 *            - parent context component
	 * @param records
	 *            - records to be displayed
	 * @param listSize
	 *            - size of the list
	 * @param height
	 *            - total height of parent view
	 */
	public ScoreListBuilder(Context context, List records, int listSize,
			float height) {
		// The static fields are shared by every builder of this class, so only the newest
		// builder's list is tracked.
		selectedView = null;
		nextId = 0;
		this.context = context;
		this.records = records;
		layoutRes = R.layout.my_score_item;
		// Seven rows fill the given height: 700 gives 100 per row.
		itemHeight = (int) (height / 7);
		items = new ArrayList();
		itemParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, itemHeight);
		container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Build LinearLayout items out of the records, from the given index down
	 * to the first record.
	 * 
	 * @return LinearLayout hosts all the items
	 */
	private LinearLayout addItemViews(int lastIndex) {
		// Walks backwards, so record lastIndex gets id 0 at the top; with n records, id k shows
		// record n-1-k.
		for (int i = lastIndex; i >= 0; i--) {
			// Notes need at least 12 characters: 0 to 10 fill tv1 and 12 up to 19 fill
			// record_content; shorter notes throw StringIndexOutOfBoundsException.
			View view = inflater.inflate(layoutRes, null);
			((TextView) view.findViewById(R.id.tv0)) .setText( ((BtbpSummary)records.get(i) ).getLabel() );
			((TextView) view.findViewById(R.id.tv1) ).setText(  ((BtbpSummary)records.get(i)).getNote().substring(0,11) );
			((TextView) view.findViewById(R.id.record_content) ).setText(  ( ((BtbpSummary)records.get(i)).getNote().substring(12,((BtbpSummary)records.get(i)).getNote().length()>20?20:((BtbpSummary)records.get(i)).getNote().length()) ) );
			ImageView activeImg = (ImageView) view.findViewById(R.id.status_img);
			TextView status = (TextView) view.findViewById(R.id.status_text);
			TextView details = ((TextView) view.findViewById(R.id.details_text));
			details.setVisibility(View.GONE);
			new com.common.util.text.parse.DateParser();
			int total = ((BtbpSummary)records.get(i)).getTotal(); 
			// Totals outside 0 to 3 keep the layout's default label and image.
			switch(total){
			case 0:status.setText("偏低");
			activeImg.setImageResource(R.drawable.score_low);
			break;
			case 1:status.setText("正常");
			activeImg.setImageResource(R.drawable.score_normal);
			break;
			case 2:status.setText("偏高");
			activeImg.setImageResource(R.drawable.score_high);
			break;
			case 3:status.setText(" ");
			activeImg.setImageResource(R.drawable.warning);
			break;
			}
			// The id is the row's index in container and items; ScoreHandler swaps rows by it.
			view.setId(nextId++);
			ScoreItemClickListener onItemClick = new ScoreItemClickListener(
					this);
			view.setOnClickListener(onItemClick);
			container.addView(view, itemParams);
			items.add(view);
		}
		return container;
	}

	/**
	 * Build the list with all records
	 * 
	 * @return LinearLayout hosts all the items
	 */
	public final LinearLayout buildList() {
		// With no records, no rows are added and the empty container is returned.
		return addItemViews(records.size() - 1);
	}

	public final LinearLayout buildListFrom(List records, int count) {
		this.records = records;
		String cnt = "count "+count;
		ToastUtil.init();
		// Shows records count-1 down to 0; count must not exceed records.size().
		return addItemViews(count - 1);
	}

	/**
	 * Select the item at specified position
	 * 
	 * @param position
	 *            of the item to select
	 */
	public final void selectItem(int position) {
		Message msg = new Message();
		// position is a record index: with 5 records, position 4 maps to the top row. The
		// expansion runs when the handler takes the message.
		msg.obj = items.get(records.size() - 1 - position);
		handler.sendMessage(msg);
	}

	/**
	 * Must be set before any row is clicked, because the click listeners call it without a null
	 * check.
	 */
	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public final int getItemHeight() {
		return itemHeight;
	}
}
