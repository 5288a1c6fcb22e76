/*
 * Expands one row of a RecordListBuilder list when a message carrying that row's view arrives. It
 * first collapses the previously expanded row by restoring the static pendingView copy into the
 * same index of RecordListBuilder's container and items. It then builds a new collapsed copy from
 * the chosen row's texts and flag, and stores it as pendingView. Finally it doubles the row's
 * height, reveals the detail fields, shows the large flag icon and enlarges the readings.
 * Selection state is kept in RecordListBuilder's static fields. The whole update runs only when
 * the chosen view differs from the one already expanded.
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

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;

/**
 * Handles messages to update the view item with items at a specified position.
 */
final class RecordHandler extends Handler {
	private RecordListBuilder owner;
	 RecordHandler(RecordListBuilder listbuilder) {
		owner = listbuilder;
	}

	@Override
	public final void handleMessage(Message msg) {
		View v = (View) msg.obj; // The view being selected
		// A second tap on the expanded row does nothing: it neither collapses the row nor rebuilds
		// pendingView.
		if(v!=RecordListBuilder.selectedView){
		if (RecordListBuilder.selectedView != null) {
			if (v != RecordListBuilder.selectedView) {
				LinearLayout.LayoutParams 
						layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								owner.itemHeight);
				// The expanded row's id is its index in both container and items, since
				// RecordListBuilder assigns ids in the order rows are added. The copy goes back in
				// at that index with the single item height.
				RecordListBuilder.container.removeViewAt(
						RecordListBuilder.selectedView.getId());
				RecordListBuilder.container.addView(
						RecordListBuilder.pendingView, RecordListBuilder.selectedView.getId(),
						layoutParams);
				
				RecordListBuilder.items.remove(RecordListBuilder.selectedView.getId());
				RecordListBuilder.items.add(RecordListBuilder.selectedView.getId(),RecordListBuilder.pendingView);
				
				
			}
		}

		RecordListBuilder.pendingView = new View(owner.context);

		// The copy is filled from the row's current texts before the row is restyled, so it keeps
		// the collapsed look for the next restore.
		View pv = LayoutInflater.from(owner.context).inflate(owner.layoutRes,
				null);

	

		((TextView)pv.findViewById(R.id.systolic)).setText(
				((TextView)v.findViewById(R.id.systolic)).getText());

		((TextView)pv.findViewById(R.id.diastolic)).setText(
				((TextView)v.findViewById(R.id.diastolic)).getText());

		((TextView)pv.findViewById(R.id.pulse)).setText(
				((TextView)v.findViewById(R.id.pulse)).getText());

		((TextView)pv.findViewById(R.id.record_time)).setText(
				((TextView)v.findViewById(R.id.record_time)).getText());

		((TextView)pv.findViewById(R.id.record_content)).setText(
				((TextView)v.findViewById(R.id.record_content)).getText());
		ImageView imageView = (ImageView)pv.findViewById(R.id.status_img);
		

		// Rows were built from the last record down, so row id 0 shows the last record. With 4
		// records, id 2 maps to index 4 - 1 - 2 = 1.
		int score = ((BtbpRecord)owner.records.get(
				owner.records.size() - 1 - v.getId())).getFlagValue();
		// Flags 0 to 4 each select their own icon. Any other value, including a negative one,
		// shows the severe icon.
		if(score == 0){
			imageView.setImageResource(R.drawable.diastolic);
		}else if(score == 1){
			imageView.setImageResource(R.drawable.optimal);
		}else if(score == 2){
			imageView.setImageResource(R.drawable.normal);
		}else if (score ==3){
			imageView.setImageResource(R.drawable.high_normal);
		}else if (score == 4){
			imageView.setImageResource(R.drawable.mild);
		}else {
			imageView.setImageResource(R.drawable.severe);
		}
		((TextView)pv.findViewById(R.id.status_text)).setText(
				((TextView)v.findViewById(R.id.status_text)).getText());

		// The copy hides the details text and both detail fields, matching a collapsed row built
		// by RecordListBuilder.addItemViews.
		TextView details = ((TextView)pv.findViewById(R.id.details_text));
		details.setVisibility(View.GONE);
			((TextView)pv.findViewById(R.id.details_systolic)).setVisibility(View.GONE);
				
			((TextView)pv.findViewById(R.id.details_diastolic)).setVisibility(View.GONE);
				
		// Keeping the id lets the next restore find this copy's slot. RecordRowClickListener makes
		// the copy selectable again.
		pv.setId(v.getId());
		RecordRowClickListener onItemClick =  new RecordRowClickListener(owner);
		pv.setOnClickListener(onItemClick);

		RecordListBuilder.pendingView = pv;

		// Change the view to be selected
		int newHeight = owner.itemHeight * 2;
		// Expanded height is twice itemHeight; for example, 240 when itemHeight is 120.
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, newHeight));


		TextView details1 = ((TextView)v.findViewById(R.id.details_text));

		details1.setVisibility(View.VISIBLE);
		
		((TextView)v.findViewById(R.id.details_systolic)).setVisibility(View.VISIBLE);
			
		((TextView)v.findViewById(R.id.details_diastolic)).setVisibility(View.VISIBLE);
		
		ImageView details_status_view = (ImageView)v.findViewById(R.id.status_img);
		
		int flag = ((BtbpRecord)owner.records.get(
				owner.records.size() - 1 - v.getId())).getFlagValue();
		
		String cnt = "v.getId() "+v.getId();
		ToastUtil.init();
		// Uses the same flag-to-icon mapping as the copy above, but with the large drawables, and
		// again falls back to severe for unlisted flags.
		if(flag == 0){
			details_status_view.setImageResource(R.drawable.diastolic_big);
		}else if(flag == 1){
			details_status_view.setImageResource(R.drawable.optimal_big);
		}else if(flag == 2){
			details_status_view.setImageResource(R.drawable.normal_big);
		}else if (flag ==3){
			details_status_view.setImageResource(R.drawable.high_normal_big);
		}else if (flag == 4){
			details_status_view.setImageResource(R.drawable.mild_big);
		}else {
			details_status_view.setImageResource(R.drawable.severe_big);
		}
		((TextView) v.findViewById(R.id.systolic))
		.setTextColor(Color.BLACK);
((TextView) v.findViewById(R.id.systolic))
.setTextSize(20f);
((TextView) v.findViewById(R.id.diastolic))
		.setTextColor(Color.BLACK);
((TextView) v.findViewById(R.id.diastolic))
		.setTextSize(20f);
((TextView) v.findViewById(R.id.pulse))
		.setTextColor(Color.BLACK);
((TextView) v.findViewById(R.id.pulse))
		.setTextSize(20f);
((TextView) v.findViewById(R.id.status_text))
		.setTextSize(20f);
((TextView) v.findViewById(R.id.status_text))
.setTextColor(Color.BLACK);

		
		// Store the selected view
		RecordListBuilder.selectedView = v;
	}
	}
}
