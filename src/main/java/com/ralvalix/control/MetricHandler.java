/*
 * Expands one row of a MetricListBuilder list when a message carrying that row's view arrives. It
 * first collapses the previously expanded row by putting the saved copy, pendingView, back in its
 * slot in both the static container and items list. It then inflates a new collapsed copy of the
 * chosen row and saves it as pendingView. Next it doubles the row's height, shows the metric's
 * unit, swaps in a larger score icon and enlarges the title and value text. State is shared
 * through MetricListBuilder's static selectedView, container, items and style fields, so only one
 * row is expanded at a time.
 */
package com.ralvalix.control;

import com.ralvalix.account.R;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.db.HealthRecord;

/**
 * Handles messages to update the view item with items at a specified position.
 */
final class MetricHandler extends Handler{
	private MetricListBuilder owner;
	MetricHandler(MetricListBuilder listbuilder){
		owner = listbuilder;
	}
	@Override
	public final void handleMessage(Message msg)
	{
		View v = (View)msg.obj; //The view being selected
		// On the first selection there is no expanded row yet, so the restore is skipped and only
		// the new row is expanded.
		if (MetricListBuilder.selectedView != null )
		{
			// Reselecting the expanded row skips the restore, but the rest of the method still
			// runs on that row.
			if ( v != MetricListBuilder.selectedView )
			{
				LinearLayout.LayoutParams layoutParams = 
						new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, 
							owner.itemHeight);
				// Row ids equal their index in container and items, because MetricListBuilder
				// assigns them from nextId in insertion order. Removing and inserting at that
				// index swaps the collapsed copy in at the single item height.
				MetricListBuilder.container.removeViewAt(
						MetricListBuilder.selectedView.getId());
				MetricListBuilder.container.addView(
						owner.pendingView, 
						MetricListBuilder.selectedView.getId(), 
						layoutParams);
				// items is kept in step with container, so selectItem, which indexes items, gets
				// the view now shown rather than the replaced one.
				MetricListBuilder.items.remove(
						MetricListBuilder.selectedView.getId());
				MetricListBuilder.items.add(
						MetricListBuilder.selectedView.getId(), 
						owner.pendingView);
			}
		}
		
		owner.pendingView = new View(owner.context);
		
		// The copy takes its texts from the row before the row is restyled below, so it keeps the
		// collapsed look for the next restore.
		View pv = LayoutInflater.from(owner.context).
				inflate(owner.layoutRes, null);
		
		((TextView)pv.findViewById(R.id.tv0)).setText(
				((TextView)v.findViewById(R.id.tv0)).getText());
		((TextView)pv.findViewById(R.id.status_text)).setText(
				((TextView)v.findViewById(R.id.status_text)).getText());
		
		((TextView)pv.findViewById(R.id.tv1)).setText(
				((TextView)v.findViewById(R.id.tv1)).getText());
		
		((TextView)pv.findViewById(R.id.record_content)).setText(
				((TextView)v.findViewById(R.id.record_content)).getText());
		
		ImageView tmpImg = (ImageView)pv.
				findViewById(R.id.status_img);
		
		// Rows were added from the last record down, so with 5 records row id 1 maps to index 5 -
		// 1 - 1 = 3. Scores outside 1 to 4 leave the icon as inflated.
		int score = ((HealthRecord)owner.records.get( 
				owner.records.size() - 1 - v.getId())).computeScore(owner.metricType);
		switch(score){
		case 1:tmpImg.setImageResource(R.drawable.score_low);
		break;
		case 2: tmpImg.setImageResource(R.drawable.score_normal);
		break;
		case 3: tmpImg.setImageResource(R.drawable.score_high);
		break;
		case 4: tmpImg.setImageResource(R.drawable.severe);
		break;
		}
		((TextView)pv.findViewById(R.id.details_text)).setVisibility(View.GONE);
		
		// Keeping the same id lets a later restore find this copy's slot. The listener lets the
		// restored copy be selected again.
		pv.setId(v.getId());
		
		ListClickListener onItemClick =  new ListClickListener(owner);
		pv.setOnClickListener(onItemClick);
		
		owner.pendingView = pv;

		//Change the view to be selected
		int newHeight = owner.itemHeight * 2;
		// Expanded height is twice itemHeight; for example, 160 when itemHeight is 80.
		v.setLayoutParams(
				new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						newHeight));
		
		TextView details = ((TextView)v.findViewById(R.id.details_text));
		details.setVisibility(View.VISIBLE);
		// Unit of the metric
		switch (owner.metricType)
		{
		// Each metric index gets its unit text. Indexes without a unit, and any index outside 0 to
		// 7, show an empty string.
		case 0: details.setText("kg");
		break;
		case 1: details.setText("%");
		break;
		case 2: details.setText("%");
		break;
		case 3: details.setText("%");
		break;
		case 4: details.setText("");
		break;
		case 5: details.setText("");
		break;
		case 6: details.setText("kcal");
		break;
		case 7: details.setText("%");
		break;
		default: details.setText("");
		break;
		}
		
		 score = ((HealthRecord)owner.records.get( 
				owner.records.size() - 1 - v.getId())).computeScore(owner.metricType);
		int scoreImg ;
		// Any score other than 1, 2 or 3 falls through to the severe icon. In the collapsed copy,
		// by contrast, an unmatched score keeps the layout's default image.
		if ( score == 1){
			scoreImg = R.drawable.score_low_big;
		}else if (score == 2){
			scoreImg = R.drawable.score_normal_big;
		}else if (score == 3){
			scoreImg = R.drawable.score_high_big;
		}else{
			scoreImg = R.drawable.severe_big;
		}
		
		ImageView selectedArrow = (ImageView)v.findViewById(R.id.status_img);
		selectedArrow.setImageResource(scoreImg);
		TextView tv1 = ((TextView)v.findViewById(R.id.tv0));
		// The row's original title colors, title size and value colors are stored on
		// MetricListBuilder's static fields before being overridden.
		MetricListBuilder.titleColors = tv1.getTextColors();
		MetricListBuilder.titleSize = tv1.getTextSize();
		tv1.setTextColor(Color.BLACK);
		tv1.setTextSize(30f);
		
		TextView tv2 = ((TextView)v.findViewById(R.id.status_text));
		MetricListBuilder.valueColors = tv2.getTextColors();
		tv2.setTextSize(20f);
		tv2.setTextColor(Color.BLACK);

		//Store the selected view
		MetricListBuilder.selectedView = v;
	}
}
