package com.ralvalix.control;

import com.ralvalix.account.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder class to instantiate a list of LinearLayout holding HealthRecords. 
 */
public final class MetricListBuilder
{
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
	/** Index of the metric shown by this list */
	int metricType;
	/** Color of title */
	static ColorStateList titleColors;
	/** Color of value */
	static ColorStateList valueColors;
	/** Size of title */
	static float titleSize;
	/** Inflater for making views */
	private LayoutInflater inflater;
	ItemClickListener listener;
	/** Records to be hosted in the list */
	List records;
	/** Parent view to hold all item views */
	static LinearLayout container; 
	/** Application context */
	Context context;
	/** Message handler */
	Handler handler;
	
	/**
	 * Initialize the builder.
	 * 
	 * @param context - parent context component
	 * @param records - records to be displayed
	 * @param listSize - size of the list
	 * @param height - total height of parent view
	 * @param metricType - index of the metric to display
	 */
	public 
	MetricListBuilder(
			Context context, 
			List records, 
			int listSize, 
			float height,
			int metricType)
	{
		new com.common.util.text.parse.DateParser();
		// Handler() binds to the calling thread's Looper, so the builder must be constructed on a
		// thread that has one, such as the UI thread.
		handler = new MetricHandler(this);
		this.metricType = metricType;
		// The static fields are shared by every builder of this class, so only the newest
		// builder's list is tracked.
		selectedView = null;
		nextId = 0;
		this.context = context;
		this.records = records;
		layoutRes = R.layout.report_item;
		// Seven rows fill the given height: 700 gives 100 per row.
		itemHeight = (int)(height / 7);
		items = new ArrayList();
		itemParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				itemHeight);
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
	private LinearLayout addItemViews(int lastIndex)
	{
		// Walks backwards, so record lastIndex gets id 0 at the top; with n records, id k shows
		// record n-1-k.
		for(int i = lastIndex; i >= 0; i--)
		{
			View view = inflater.inflate(layoutRes, null);
			((TextView)view.findViewById(R.id.tv0)).setText(
					((HealthRecord)records.get(i)).getFieldByIndex((
							metricType)));
			TextView tv12 = (TextView)view.findViewById(R.id.tv1);
			TextView tv13 = (TextView)view.findViewById(R.id.record_content);
			// A null note leaves tv1 and record_content empty. Otherwise the note needs at least
			// 12 characters: 0 to 10 go to tv1 and 12 up to 19 go to record_content.
			if ( ((HealthRecord)records.get(i)).getNote() != null ){
				tv12.setText(((HealthRecord)records.get(i)).
					getNote().substring(0,11));
				tv13.setText( (  ((HealthRecord)records.get(i)).getNote().
						substring(12,((HealthRecord)records.get(i)).getNote().length()>20?20:((HealthRecord)records.get(i)).getNote().length() ) ) );
			}
			ImageView imgV;
			imgV = (ImageView) view.findViewById(R.id.status_img);
			TextView tv = (TextView) view.findViewById(R.id.status_text);
			TextView de = ((TextView) view.findViewById(R.id.details_text));
			
			de.setVisibility(View.GONE);
			int score = 0;
			// Metric types 0, 2 and 4 use the second label set, and all other types use the first.
			if ( metricType != 0 && 2 != metricType && 4 != metricType )
			{
				score = ((HealthRecord)records.get(i)).computeScore(metricType);
				// Scores 0 and 1 share a label and image; scores outside 0 to 4 keep the layout
				// defaults.
				switch(score)
				{
				case 0:
					tv.setText("偏低");
					imgV.setImageResource(R.drawable.score_low);
					break;
				case 1:
					tv.setText("偏低");
					imgV.setImageResource(R.drawable.score_low);
					break;
				case 2:
					tv.setText("正常");
					imgV.setImageResource(R.drawable.score_normal);
					break;
				case 3:
					tv.setText("偏高");
					imgV.setImageResource(R.drawable.score_high);
					break;
				case 4:
					tv.setText("超高");
					imgV.setImageResource(R.drawable.severe);
					break;    
				}
			}
			else
			{
				score = ((HealthRecord)records.get(i)).computeScore(metricType);
				switch(score)
				{
				case 0:
					tv.setText("偏瘦");
					imgV.setImageResource(R.drawable.score_low);
					break;
				case 1:
					tv.setText("偏瘦");
					imgV.setImageResource(R.drawable.score_low);
					break;
				case 2:
					tv.setText("健康");
					imgV.setImageResource(R.drawable.score_normal);
					break;
				case 3:
					tv.setText("偏胖");
					imgV.setImageResource(R.drawable.score_high);
					break;
				case 4:
					tv.setText("超重");
					imgV.setImageResource(R.drawable.severe);
					break;    
				// Here any score outside 0 to 4 is shown the same as 4.
				default:
				tv.setText("超重");
				imgV.setImageResource(R.drawable.severe);
			    break;    
				}
			}
			// The id is the row's index in container and items; MetricHandler swaps rows by it.
			view.setId(nextId++);
			HomeClickListener onItemClick =  new HomeClickListener(this);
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
	public final LinearLayout buildList()
	{
		// With no records, no rows are added and the empty container is returned.
		return addItemViews(records.size() - 1);
	}
	public final LinearLayout buildListFrom(List records, int count){
		this.records = records;
		String cnt = "count "+count;
		ToastUtil.init();
		// Shows records count-1 down to 0; count must not exceed records.size().
		return addItemViews(count - 1);
	}
	


	/** Select the item at specified position	
	 * 
	 * @param position of the item to select 
	 */
	public final void selectItem (int position)
	{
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
	public final void setListener(ItemClickListener listener){
		this.listener = listener;
	}
	
	public final int getItemHeight(){
		return itemHeight;
	}
}
