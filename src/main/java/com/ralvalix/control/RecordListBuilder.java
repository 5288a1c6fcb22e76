package com.ralvalix.control;

import com.ralvalix.account.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a vertical LinearLayout of BtbpRecord rows, last record on top, and lets RecordHandler
 * expand one row at a time.
 */
public final class RecordListBuilder {
	/** Layout resource ID */
	int layoutRes;
	/** Height of single item */
	int itemHeight = 80;
	/** Layout parameter of items */
	private LinearLayout.LayoutParams itemParams;
	
	/**
	 * Indexed like the container's children: items.get(k) is the row whose id is k.
	 */
	static List items;
	/** Parent view item clicked on */
	static View selectedView = null;
	/** Item to replace parent */
	static View pendingView = null;
	/**
	 * Each built row takes the next id, so after a reset ids equal container positions.
	 */
	private static int nextId = 0;
	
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
	Handler handler = new RecordHandler(this);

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
	public RecordListBuilder(Context context, List records, int listSize,
			float height) {
		// The static fields are shared by every builder of this class, so only the newest
		// builder's list is tracked.
		selectedView = null;
		nextId = 0;
		this.context = context;
		this.records = records;
		layoutRes = R.layout.btbp_stat_item;
		// Seven rows fill the given height: 700 gives 100 per row, and 701 also gives 100 after
		// truncation.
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
			// Time strings need at least 12 characters: 0 to 10 fill record_time and 12 up to 19
			// fill record_content, so a 19-character time gives 7 characters there; shorter
			// strings throw StringIndexOutOfBoundsException.
			View view = inflater.inflate(layoutRes, null);
			
			((TextView)view.findViewById(R.id.systolic)).setText(((BtbpRecord)records.get(i)).getPcp());
			((TextView)view.findViewById(R.id.diastolic)).setText(((BtbpRecord)records.get(i)).getPdp());
			((TextView)view.findViewById(R.id.pulse)).setText(((BtbpRecord)records.get(i)).getPm());
			((TextView)view.findViewById(R.id.record_time)).setText(((BtbpRecord)records.get(i)).getTime().substring(0,11));
			((TextView) view.findViewById(R.id.record_content) ).setText(  ( ((BtbpRecord)records.get(i)).getTime().substring(12,((BtbpRecord)records.get(i)).getTime().length()>20?20:((BtbpRecord)records.get(i)).getTime().length()) ) );
			ImageView imageView = (ImageView)view.findViewById(R.id.status_img);
			TextView tv =  (TextView)view.findViewById(R.id.status_text);
			
			// Flags 0 to 4 each have their own image and label; any other value shows severe.
			int score = ((BtbpRecord)records.get(i)).getFlagValue();
			if(score == 0){
				imageView.setImageResource(R.drawable.diastolic);
				tv.setText("偏低");
			}else if(score == 1){
				imageView.setImageResource(R.drawable.optimal);
			tv.setText("理想");
			}else if(score == 2){
				imageView.setImageResource(R.drawable.normal);
				tv.setText("正常");
			}else if (score ==3){
				imageView.setImageResource(R.drawable.high_normal);
				tv.setText("轻度");
			}else if (score == 4){
				imageView.setImageResource(R.drawable.mild);
				tv.setText("中度");
			}else {
				imageView.setImageResource(R.drawable.severe);
				tv.setText("重度");
			}

			// Details stay hidden until the row is selected.
			TextView details = ((TextView)view.findViewById(R.id.details_text));
			details.setVisibility(View.GONE);
			
			((TextView)view.findViewById(R.id.details_systolic)).setVisibility(View.GONE);
			
			((TextView)view.findViewById(R.id.details_diastolic)).setVisibility(View.GONE);
			
			// The id is the row's index in container and items; RecordHandler relies on this to
			// swap rows in place.
			view.setId(nextId++);
			RecordItemClickListener onItemClick =  new RecordItemClickListener(this);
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
		// With no records lastIndex is -1, so no rows are added and the empty container is
		// returned.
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
		// position is a record index: with 5 records, position 4 maps to items.get(0), the top
		// row. The expansion runs later, when the handler takes the message.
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
