/*
 * Turns a clicked weight row into the selected, expanded row. It first puts back the compact copy
 * kept from the previous selection in that row's slot. It then makes a new compact copy of the
 * clicked row for the next swap. Finally it doubles the clicked row's height, shows its weight
 * label, and enlarges and blackens its texts. Row ids serve as positions in both listLayout and
 * itemViews, so the swap keeps them aligned. The matching record is records.size()-1-id: with 5
 * records, row id 0 is record 4.
 */
package com.ralvalix.control;

import com.ralvalix.account.R;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.db.WeightRecord;

final class SelectionHandler extends Handler {
	private WeightListBuilder parent;
	
	SelectionHandler(WeightListBuilder parent) {
		this.parent = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {				
		View clickedRow = (View)msg.obj;
		if(WeightListBuilder.selectedView!=null){
			// Clicking the already selected row skips the restore, and only its compact copy is
			// rebuilt.
			if(clickedRow!=WeightListBuilder.selectedView){				
				LinearLayout.LayoutParams originalItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.parent.itemHeight);
								
				// Removes the expanded row at its id position and inserts the saved compact copy
				// there at normal item height.
				parent.listLayout.removeViewAt(WeightListBuilder.selectedView.getId());
				parent.listLayout.addView(parent.pendingView,WeightListBuilder.selectedView.getId(),
						originalItemParams);
				
				// Makes the same swap in itemViews so that later lookups by position, such as
				// selectItem, reach the compact row.
				WeightListBuilder.itemViews.remove(WeightListBuilder.selectedView.getId());
				WeightListBuilder.itemViews.add(WeightListBuilder.selectedView.getId(),this.parent.pendingView);				
			}
		}
		parent.pendingView=new View(this.parent.context);
		
		LayoutInflater inflater = LayoutInflater.from(this.parent.context);
		// The compact copy takes the clicked row's current texts and id. It gets a
		// DetailClickListener, so a click on it after a restore selects it again.
		View compactRow = inflater.inflate(parent.itemLayoutRes, null);
        TextView tv = (TextView)compactRow.findViewById(R.id.item_title);
        TextView tv1 = (TextView)clickedRow.findViewById(R.id.item_title);
        tv.setText(tv1.getText());     
        TextView tv2 = (TextView)compactRow.findViewById(R.id.record_status_label);
        TextView tv3 = (TextView)clickedRow.findViewById(R.id.record_status_label);
        tv2.setText(tv3.getText());
        
        
        TextView tb1 = (TextView)compactRow.findViewById(R.id.record_date);
        TextView tb2 = (TextView)clickedRow.findViewById(R.id.record_date);
        tb1.setText(tb2.getText());
        
        TextView tb3 = (TextView)compactRow.findViewById(R.id.record_time);
        TextView tb4 = (TextView)clickedRow.findViewById(R.id.record_time);
        tb3.setText(tb4.getText());
        
        ImageView iv1 =(ImageView)compactRow.findViewById(R.id.status_icon) ;
		// Image type codes 1 to 4 pick a list icon; any other value keeps the icon from the
		// layout.
		switch(((WeightRecord)this.parent.records.get(this.parent.records.size() - 1-clickedRow.getId())).getImgType())
        {
        case 1:         	
        	iv1.setImageResource(R.drawable.cm_listicon_weightst_thin);
            break;
        case 2:         	
        	iv1.setImageResource(R.drawable.cm_listicon_weightst_normal);
        	break;
        case 3:         	
        	iv1.setImageResource(R.drawable.cm_listicon_weightst_fat);
        	break;
        case 4:         
        	iv1.setImageResource(R.drawable.cm_listicon_weightst_obese);
        	break;
        default:
        	
        }

        TextView tb6 = (TextView)compactRow.findViewById(R.id.weight_label);
        tb6.setVisibility(View.GONE);

		compactRow.setId(clickedRow.getId());        
		compactRow.setOnClickListener(new DetailClickListener(this.parent));		
		parent.pendingView=compactRow;
		View v = clickedRow;
		// Shifting left by one doubles the height, so 80 becomes 160.
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.parent.itemHeight<<1));
		
		TextView tb5 = (TextView)v.findViewById(R.id.weight_label);
		tb5.setVisibility(View.VISIBLE);
		
				
		ImageView iv =(ImageView)v.findViewById(R.id.status_icon) ;		
		// Codes 1 to 3 pick their own status icon, and 4 or any other value gets the obese icon.
		switch(((WeightRecord)this.parent.records.get(this.parent.records.size() - 1-clickedRow.getId())).getImgType())
        {
        case 1:         	
        	iv.setImageResource(R.drawable.cm_statusicon_weightst_thin);
            break;
        case 2:         	
        	iv.setImageResource(R.drawable.cm_statusicon_weightst_normal);
        	break;
        case 3:         	
        	iv.setImageResource(R.drawable.cm_statusicon_weightst_fat);
        	break;
        default:
        	iv.setImageResource(R.drawable.cm_statusicon_weightst_obese);
        }

        
		TextView tvselected = (TextView)v.findViewById(R.id.item_title);
		// The title's original colors and size are kept in static fields of WeightListBuilder
		// before they are overridden.
		WeightListBuilder.titleTextColors=tvselected.getTextColors();
		WeightListBuilder.titleTextSize=tvselected.getTextSize();
		tvselected.setTextColor(Color.BLACK);
		tvselected.setTextSize(30);
		
		TextView tvselected1 = (TextView)v.findViewById(R.id.record_status_label);
		WeightListBuilder.subTextColors=tvselected1.getTextColors();
		tvselected1.setTextSize(20);
		tvselected1.setTextColor(Color.BLACK);
		// Recorded as the selection, so the next click on another row restores this row's slot.
		WeightListBuilder.selectedView=clickedRow;
	}
}
