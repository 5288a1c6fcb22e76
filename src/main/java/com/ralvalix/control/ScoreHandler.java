/*
 * Expands one row of a ScoreListBuilder list when a message carrying its view arrives. It first
 * collapses the previously expanded row by reinserting the saved copy, pendingView, at that row's
 * index in the static container and items. It then inflates a new collapsed copy of the chosen row
 * and stores it. Next it doubles the row's height, shows the details text, sets the large total
 * icon and enlarges the label and status text. Selection is tracked in ScoreListBuilder's static
 * selectedView, so a new selection always collapses the previous one first.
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

import com.ralvalix.db.BtbpSummary;

/**
 * Handles messages to update the view item with items at a specified position.
 */
final class ScoreHandler extends Handler {
	private ScoreListBuilder owner;
	ScoreHandler(ScoreListBuilder listbuilder){
		owner = listbuilder;
	}
	@Override
	public final void handleMessage(Message msg) {
		View v = (View) msg.obj; // The view being selected
		// On the first selection there is no expanded row, so nothing is restored.
		if (ScoreListBuilder.selectedView != null) {
			if (v != ScoreListBuilder.selectedView) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						owner.itemHeight);
				// The expanded row's id equals its index in container and items, because ids are
				// assigned in insertion order. The copy replaces it at the single item height.
				ScoreListBuilder.container.removeViewAt(ScoreListBuilder.selectedView
						.getId());
				ScoreListBuilder.container.addView(owner.pendingView,
						ScoreListBuilder.selectedView.getId(), layoutParams);
				ScoreListBuilder.items.remove(ScoreListBuilder.selectedView
						.getId());
				ScoreListBuilder.items
						.add(ScoreListBuilder.selectedView.getId(), owner.pendingView);
			}
		}

		owner.pendingView = new View(owner.context);

		View pv = LayoutInflater.from(owner.context).inflate(owner.layoutRes,
				null);

		((TextView) pv.findViewById(R.id.tv0)).setText(((TextView) v
				.findViewById(R.id.tv0)).getText());
		((TextView) pv.findViewById(R.id.status_text)).setText(((TextView) v
				.findViewById(R.id.status_text)).getText());

		((TextView) pv.findViewById(R.id.tv1)).setText(((TextView) v
				.findViewById(R.id.tv1)).getText());

		((TextView) pv.findViewById(R.id.record_content)).setText(((TextView) v
				.findViewById(R.id.record_content)).getText());

		ImageView tmpImg = (ImageView) pv
				.findViewById(R.id.status_img);

		// Rows were built from the last summary down, so with 6 summaries row id 0 maps to index
		// 5.
		int total = ((BtbpSummary)owner.records.get(owner.records.size() - 1
				- v.getId())).getTotal();
		// Totals outside 0 to 3 leave the copy's icon as inflated.
		switch (total){
		case 0: tmpImg.setImageResource(R.drawable.score_low);
		break;
		case 1: tmpImg.setImageResource(R.drawable.score_normal);
		break;
		case 2: tmpImg.setImageResource(R.drawable.score_high);
		break;
		case 3: tmpImg.setImageResource(R.drawable.warning);
		break;
		}
		((TextView) pv.findViewById(R.id.details_text))
				.setVisibility(View.GONE);

		// The reused id lets the next restore find this slot. ScoreRowClickListener lets the copy
		// be selected again.
		pv.setId(v.getId());
		ScoreRowClickListener onItemClick = new ScoreRowClickListener(
				owner);
		pv.setOnClickListener(onItemClick);

		owner.pendingView = pv;

		// Change the view to be selected
		int newHeight = owner.itemHeight * 2;
		// Expanded height is twice itemHeight; for example, 160 when itemHeight is 80.
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, newHeight));

		((TextView) v.findViewById(R.id.details_text))
				.setVisibility(View.VISIBLE);
		ImageView selectedArrow = (ImageView) v
				.findViewById(R.id.status_img);
		int score = ((BtbpSummary)owner.records.get(owner.records.size() - 1
				- v.getId())).getTotal();
		int scoreImg ;
		// Any total other than 0, 1 or 2 falls through to the large warning icon.
		if ( score == 0){
			scoreImg = R.drawable.score_low_big;
		}else if (score == 1){
			scoreImg = R.drawable.score_normal_big;
		}else if (score == 2){
			scoreImg = R.drawable.score_high_big;
		}else{
			scoreImg = R.drawable.warning_big;
		}
		selectedArrow.setImageResource(scoreImg);
		TextView tv5 = ((TextView) v.findViewById(R.id.tv0));
		// The original label colors, label size and status colors are saved to ScoreListBuilder's
		// static fields before being overridden.
		ScoreListBuilder.titleColors = tv5.getTextColors();
		ScoreListBuilder.titleSize = tv5.getTextSize();
		tv5.setTextColor(Color.BLACK);
		tv5.setTextSize(30f);
		TextView tv6 = ((TextView) v
				.findViewById(R.id.status_text));
		ScoreListBuilder.valueColors = tv6.getTextColors();
		tv6.setTextSize(20f);
		tv6.setTextColor(Color.BLACK);

		// Store the selected view
		ScoreListBuilder.selectedView = v;
	}
}
