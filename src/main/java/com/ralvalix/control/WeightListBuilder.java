/*
 * Builds a vertical LinearLayout with one row per weight record, starting from the record at the
 * given index and going down to index 0. Each row shows weight, date, time, a status label and an
 * icon. Clicks go through the listener set by setListener to SelectionHandler. The layout, row
 * list and selection are static so SelectionHandler can reach them; each new builder resets the
 * selection and the id counter and replaces the layout and list. setListener must come before any
 * click, because onClick calls listener directly.
 */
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

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;

import java.util.ArrayList;
import java.util.List;

public final class WeightListBuilder {
	
	static ColorStateList titleTextColors;
	static ColorStateList subTextColors;
	static float titleTextSize;
	Handler handler;
	static View selectedView=null;
	private static int nextId=0;
	View pendingView;
	
	List records;
	Context context;
	static LinearLayout listLayout;
    static List itemViews ;
	ItemClickListener listener;
	int itemLayoutRes;
	/**
	 * The constructor replaces this default with a seventh of the screen height.
	 */
	int itemHeight = 80;
	private LayoutInflater inflater;
	private LinearLayout.LayoutParams itemLayoutParams;

	/**
	 * Integer truncation: a screenHeight of 1120 gives rows 160 tall. pageSize is not read here.
	 */
	public WeightListBuilder(Context ctx, List records, int pageSize, float screenHeight) {	
		new DateParser();
		this.handler = new SelectionHandler(this);
		selectedView=null;
		nextId=0;
		this.context = ctx;
		this.records = records;
		itemLayoutRes=R.layout.limitlist_normal_item;
		itemHeight = (int)(screenHeight / 7);
		itemViews = new ArrayList();		
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.itemHeight);           
        listLayout = new LinearLayout(this.context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);
	}
	
	private LinearLayout buildItemViews(int start) {			
		// Walks downward, so the record at start is placed at the top and gets the lowest id.
		for (int i = start; i >= 0; i--) {						
			View v = inflater.inflate(this.itemLayoutRes, null);	           			        	
        	TextView tv = (TextView)v.findViewById(R.id.item_title);
        	tv.setText(((WeightRecord)this.records.get(i)).getWeight());
        	TextView dt = (TextView)v.findViewById(R.id.record_date);
        	TextView tm =(TextView)v.findViewById(R.id.record_time);
        	if(((WeightRecord)this.records.get(i)).getTime()!=null){
        		// Expects a time string of at least 12 characters, or substring throws. Characters
        		// 0 to 10 become the date, and characters from 12, capped at 20, become the time;
        		// a 25-character string gives the time from characters 12 to 19.
        		dt.setText(((WeightRecord)this.records.get(i)).getTime().substring(0, 11));
        		tm
        		.setText(((WeightRecord)this.records.get(i)).getTime().substring(12, ((WeightRecord)this.records.get(i)).getTime().length() > 20 ? 20 : ((WeightRecord)this.records.get(i)).getTime().length()));
        	}
            TextView textview=(TextView)v.findViewById(R.id.record_status_label);
            ImageView img =(ImageView)v.findViewById(R.id.status_icon);
            TextView wt=(TextView)v.findViewById(R.id.weight_label);
            wt.setVisibility(View.GONE);
            // Codes 1 to 4 set both the label and the icon; other values keep the layout defaults.
            switch(((WeightRecord)this.records.get(i)).getImgType())
            {
            case 1:
            	textview.setText("偏瘦");
            	img.setImageResource(R.drawable.cm_listicon_weightst_thin);
                break;
            case 2:
            	textview.setText("健康");
            	img.setImageResource(R.drawable.cm_listicon_weightst_normal);
            	break;
            case 3:
            	textview.setText("偏胖");
            	img.setImageResource(R.drawable.cm_listicon_weightst_fat);
            	break;
            case 4:
            	textview.setText("超重");
            	img.setImageResource(R.drawable.cm_listicon_weightst_obese);
            	break;
            default:           
            }            
            // Ids come from the static counter and match the row's position in listLayout and
            // itemViews for the first build after construction.
            v.setId(nextId++);
            v.setOnClickListener(new WeightItemClickListener(this));
            listLayout.addView(v, this.itemLayoutParams);
            itemViews.add(v);
		}
		return listLayout;
	}

	public final LinearLayout buildAll() {
		// With no records start is -1, the loop is skipped, and an empty layout is returned.
		return buildItemViews(this.records.size()-1);
	}
	
	public final LinearLayout setRecordsAndBuild(List records, int size) {
		this.records = records;
		String logmsg="count "+size;
		ToastUtil.init();
		// size sets how many rows are built, from index size-1 down to 0, and may differ from
		// records.size().
		return buildItemViews(size-1);
	}

	/**
	 * Maps a record index to its row: with 5 records, record 4 is itemViews position 0. The row is
	 * then posted to SelectionHandler as if it had been clicked.
	 */
	public final void selectItem(int id){
		Message m = new Message();
		m.obj = this.itemViews.get(this.records.size() - 1-id);
		this.handler.sendMessage(m);
	}
	
	public final void setListener(ItemClickListener l) {
		this.listener = l;
	}
	
	public final int getItemHeight() {
		return itemHeight;
	}

}
