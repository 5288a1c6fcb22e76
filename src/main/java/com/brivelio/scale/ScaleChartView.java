/*
 * Draws one layer of a line chart of health measurements and lets the user tap a point on it.
 * setData must run first: it picks the metric's unit and floor, scans the records for the axis
 * range, builds six axis labels and loads the marker bitmaps. onMeasure then fixes the plot size
 * and the row height that onDraw uses to turn values into pixels. A chartType of 1 draws the
 * filled curve and the point markers and stores each point's screen position, which onTouchEvent
 * reads to find the tapped point and report it to the listener. Other chart types draw the grid
 * (style 1) or the axis labels instead, and with highlighting on the selected point gets a dashed
 * guide and a bubble showing its value and note.
 */
package com.brivelio.scale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.account.R;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.scroll.ScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
public final class ScaleChartView extends View {

	/**
	 * Each paint is set up once in the constructor; onDraw changes labelPaint's text size for the
	 * unit label and then restores it.
	 */
	private Paint linePaint;
	private Paint gridPaint;
	private Paint labelPaint;
	private Paint fillPaint;
	private Paint guidePaint;
	private Paint dashPaint;
	private Paint valuePaint;
	private Paint datePaint;

	/**
	 * Icons (20 px) mark unselected points and markers (30 px) mark the selected one, with the
	 * level picked from computeScore. They are decoded in setData and released by recycleBitmaps.
	 */
	private Bitmap iconLevel2;
	private Bitmap iconLevel3;
	private Bitmap iconLevel1;
	private Bitmap iconLevel4;
	private Bitmap markerLevel2;
	private Bitmap markerLevel3;
	private Bitmap markerLevel1;
	private Bitmap markerLevel4;
	private Bitmap bubbleArrowBelow;
	private Bitmap bubbleArrowAbove;
	private Bitmap bubbleBackground;

	/**
	 * hitX is the x of the point under test during a touch; downX and downY hold where the finger
	 * went down, for the tap tolerance check on release.
	 */
	private float hitX = 0.0F;
	private float downX = 0.0F;
	private float downY = 0.0F;

	/**
	 * Equals the record count from setData; the x spacing divides the plot width by pointCount -
	 * 1.
	 */
	private int pointCount = 0;
	/**
	 * -1 means nothing is selected; setData resets it to -1.
	 */
	private int selectedIndex = -1;
	/**
	 * Only index 1 of yValues and pointYs is read or written: the y of the left and right end of
	 * the segment being drawn.
	 */
	private float[] yValues = new float[3];
	private float leftX = 0.0F;
	private float currentY;
	private float nextY;
	private float[] pointYs = new float[3];
	private float rightX = 0.0F;
	/**
	 * Set in onMeasure from the measure specs; plotWidth is the width minus 140 and plotHeight the
	 * height minus 40.
	 */
	private float viewWidth;
	private float viewHeight;
	private float plotWidth;
	private float plotHeight;
	/**
	 * Index found by the last ACTION_DOWN hit test; it is acted on only while hitState is 1.
	 */
	private int touchedIndex;
	private float minValue = 0.0F;
	private float labelX = 0.0F;
	private float labelY = 0.0F;
	/**
	 * y of the first grid line, where bottomLimit is drawn; the unit label sits at half this
	 * height.
	 */
	private float topPadding = 30.0F;
	private float pointY;
	/**
	 * 1 when the last ACTION_DOWN landed within 60 px of a point, else 0.
	 */
	private int hitState = 0;
	private float range;
	private float valueStep = 0.0F;
	/**
	 * One grid row, plotHeight / 6; it stays 0 until onMeasure runs, which would put every value
	 * on the same y.
	 */
	private float stepHeight;
	/**
	 * Set to 1 by setData; onDraw paints nothing while it is 0.
	 */
	private int dataReady = 0;
	private int chartType = 0;
	private int style = 0;
	private float startX = 15.0F;

	/**
	 * Axis floor and ceiling in value units: setData sets lowerBound per metric, and upperBound
	 * stays 180 in the shown code.
	 */
	private int upperBound = 180;
	private int lowerBound = 40;

	/**
	 * topLimit is the value drawn at the lowest labeled grid line (five rows below topPadding) and
	 * bottomLimit the value drawn at topPadding; setData recomputes both.
	 */
	private float topLimit = 40.0F;
	private float bottomLimit = 90.0F;
	// values above this are ignored when choosing the top of the axis
	private float valueCeiling = 180.0F;
	/**
	 * x at which the right-aligned axis labels end.
	 */
	private float axisStart = 35.0F;
	private String topLabel;
	private String upperLabel;
	private String upperMidLabel;
	private String lowerMidLabel;
	private String lowerLabel;
	private String bottomLabel;

	/**
	 * Unit label drawn above the axis labels; an unknown metric index keeps the previous one.
	 */
	private String measureLabel = "(kg)";

	/**
	 * Field index passed to getFieldByIndex and computeScore, and the metric code used for units
	 * and lowerBound.
	 */
	private int measureItemIndex;

	/**
	 * Rebuilt for each segment as the filled area under that segment.
	 */
	private Path path;
	private List<HealthRecord> measurements;

	/**
	 * valueConverter parses values for the min and max scans and valueHelper for drawing; both
	 * only call parseFloat here.
	 */
	private DateParser valueConverter = new DateParser();

	/**
	 * One pair per record holding its screen x (first) and y (second) from the last chart draw;
	 * hit tests and the bubble read them.
	 */
	private List<FloatPair> points;

	/**
	 * Receives the selected index when a tap lands on a point; it must be set before the user can
	 * tap.
	 */
	private ScrollListener listener;

	private int itemCount;
	/**
	 * 1 turns on the dashed guide line and the value bubble for the selected point.
	 */
	private int highlightEnabled;

	private DateParser valueHelper;

	/**
	 * chartType and style choose what onDraw paints; nothing is drawn until setData sets
	 * dataReady.
	 */
	public ScaleChartView(Context context, int type, int style) {
		super(context);
		this.chartType = type;
		this.style = style;
		this.dataReady = 0;
		this.highlightEnabled = 0;
		this.valueHelper = new DateParser();
		this.gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.labelPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.guidePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.datePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		new Canvas();
		this.gridPaint.setAntiAlias(true);
		this.gridPaint.setStrokeWidth(1.0F);
		this.gridPaint.setColor(Color.GRAY);
		this.labelPaint.setStrokeWidth(1.0F);
		this.labelPaint.setColor(Color.BLACK);
		this.labelPaint.setAntiAlias(true);
		// Right alignment makes each label end at axisStart whatever its length.
		this.labelPaint.setTextAlign(Paint.Align.RIGHT);
		this.labelPaint.setTextSize(15.0F);
		this.linePaint.setStyle(Paint.Style.STROKE);
		this.linePaint.setStrokeWidth(3.0F);
		this.linePaint.setColor(Color.WHITE);
		this.linePaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setStrokeWidth(2.0F);
		this.fillPaint.setColor(Color.rgb(159, 174, 221));
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setAlpha(100);
		this.guidePaint.setStyle(Paint.Style.STROKE);
		this.guidePaint.setStrokeWidth(1.0F);
		this.guidePaint.setColor(Color.rgb(159, 174, 221));
		this.guidePaint.setAntiAlias(true);
		this.dashPaint.setStrokeWidth(3.0F);
		this.dashPaint.setColor(Color.WHITE);
		// Dashes of 8 px with 8 px gaps, offset by a phase of 1, for the vertical guide through
		// the selected point.
		this.dashPaint.setPathEffect(new DashPathEffect(new float[]{8.0F, 8.0F, 8.0F, 8.0F}, 1.0F));
		this.dashPaint.setAntiAlias(true);
		this.valuePaint.setStrokeWidth(1.0F);
		this.valuePaint.setColor(Color.rgb(51, 102, 153));
		this.valuePaint.setAntiAlias(true);
		this.valuePaint.setTextSize(30);
		this.datePaint.setStrokeWidth(1.0F);
		this.datePaint.setColor(Color.BLACK);
		this.datePaint.setAntiAlias(true);
		this.datePaint.setTextSize(20);
	}

	/**
	 * Keeps characters 0-3, 5-6 and 8-9 joined by dots, then characters 12 up to at most 20; the
	 * string must be at least 12 characters long or substring throws.
	 */
	private static String formatDate(String dateStr) {
		return dateStr.substring(0, 4) + "." + dateStr.substring(5, 7) + "." + dateStr.substring(8, 10) + " " + dateStr.substring(12, dateStr.length() > 20 ? 20 : dateStr.length());
	}

	/**
	 * Codes 0 to 7 match the metric indexes in setData; codes 4, 5 and anything above 7 give no
	 * unit.
	 */
	private static String unitFor(int metricType) {
		String unit = "";
		switch (metricType) {
			case 0:
				unit = "kg";
				break;
			case 1:
				unit = "%";
				break;
			case 2:
				unit = "%";
				break;
			case 3:
				unit = "%";
				break;
			case 4:
				unit = "";
				break;
			case 5:
				unit = "";
				break;
			case 6:
				unit = "kcal";
				break;
			case 7:
				unit = "%";
				break;
			default:
				break;
		}
		return unit;
	}

	/**
	 * Returns the largest value among the records, or 0 when the list is empty or no value is
	 * above 0.
	 */
	private float findMaxValue() {
		float maxValue = 0.0F;
		for (int i = 0; i < this.measurements.size(); i++) {
			if (maxValue < valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex))) {
				maxValue = valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex));
			}
		}
		if (!(maxValue > 0.0F)) {
			maxValue = 0;
		}
		if (maxValue > 0) {
			return maxValue;
		}
		return 0.0F;
	}

	/**
	 * An empty list returns 0; otherwise the smallest value is returned.
	 */
	private float findMinValue() {
		if (this.measurements.isEmpty()) {
			return 0.0F;
		}
		// Seeding with the first record lets negative or all-equal values come back as they are
		// instead of being clamped to 0; the loop then revisits that record with no effect.
		float minValue = valueConverter.parseFloat(this.measurements.get(0).getFieldByIndex(this.measureItemIndex));
		for (int i = 0; i < this.measurements.size(); i++) {
			if (minValue > valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex))) {
				minValue = valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex));
			}
		}
		return minValue;
	}

	/**
	 * Largest value not above valueCeiling; for values 60, 80 and 200 it returns 80. It returns 0
	 * when none lies in (0, 180], which setData replaces with upperBound.
	 */
	private float findMaxBelowCeiling() {
		float ceiling = this.valueCeiling;
		float maxFound = 0.0F;
		for (int i = 0; i < this.measurements.size(); i++) {
			if ((valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex)) <= ceiling) && (maxFound < valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex)))) {
				maxFound = valueConverter.parseFloat(this.measurements.get(i).getFieldByIndex(this.measureItemIndex));
			}
		}
		return maxFound;
	}

	/**
	 * Every bitmap field must already be set, so call this only after setData. The fields keep the
	 * recycled bitmaps, so a later setData does not decode them again.
	 */
	public final void recycleBitmaps() {
		if (!this.iconLevel2.isRecycled()) {
			this.iconLevel2.recycle();
		}
		if (!this.iconLevel3.isRecycled()) {
			this.iconLevel3.recycle();
		}
		if (!this.iconLevel1.isRecycled()) {
			this.iconLevel1.recycle();
		}
		if (!this.iconLevel4.isRecycled()) {
			this.iconLevel4.recycle();
		}
		if (!this.markerLevel2.isRecycled()) {
			this.markerLevel2.recycle();
		}
		if (!this.markerLevel3.isRecycled()) {
			this.markerLevel3.recycle();
		}
		if (!this.markerLevel1.isRecycled()) {
			this.markerLevel1.recycle();
		}
		if (!this.markerLevel4.isRecycled()) {
			this.markerLevel4.recycle();
		}
		if (!this.bubbleArrowAbove.isRecycled()) {
			this.bubbleArrowAbove.recycle();
		}
		if (!this.bubbleArrowBelow.isRecycled()) {
			this.bubbleArrowBelow.recycle();
		}
		if (!this.bubbleBackground.isRecycled()) {
			this.bubbleBackground.recycle();
		}
		System.gc();
	}

	/**
	 * Any index is accepted; onDraw reads it to choose which point gets the large marker, guide
	 * line and bubble.
	 */
	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
		invalidate();
	}

	public final void setListener(ScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * Must run before the view can draw: it takes the records, rebuilds points, derives the axis
	 * range and labels, loads bitmaps on first use and clears the selection.
	 */
	public final void setData(List<HealthRecord> measurements, int measureItemIndex) {
		this.measureItemIndex = measureItemIndex;
		// Picks the axis floor and unit label for the metric; the default case changes lowerBound
		// but keeps the old measureLabel.
		switch (this.measureItemIndex) {
			case 0:
				lowerBound = 40;
				measureLabel = "(kg)";
				break;
			case 1:
				lowerBound = 10;
				measureLabel = "(%)";
				break;
			case 2:
				lowerBound = 1;
				measureLabel = "(%)";
				break;
			case 3:
				lowerBound = 1;
				measureLabel = "(%)";
				break;
			case 4:
				lowerBound = 5;
				measureLabel = "(1)";
				break;
			case 5:
				lowerBound = 1;
				measureLabel = "(1)";
				break;
			case 6:
				lowerBound = 10;
				measureLabel = "(kcal)";
				break;
			case 7:
				lowerBound = 10;
				measureLabel = "(%)";
				break;
			default:
				lowerBound = 5;
				break;
		}
		this.measurements = measurements;
		this.itemCount = this.measurements.size();
		this.pointCount = this.itemCount;
		// Fresh pairs, one per record, so indexes line up with measurements; onDraw fills in their
		// coordinates.
		this.points = new ArrayList<FloatPair>();
		for (int i = 0; i < this.itemCount; i++) {
			FloatPair point = new FloatPair(this, (byte) 0);
			this.points.add(point);
		}

		findMaxValue();
		minValue = findMinValue();
		// Axis bottom: a minimum below the floor uses the floor, one at or above 180 uses 170,
		// otherwise the minimum truncated. Weight values 60 and 80 give topLimit 60, a minimum of
		// 35 gives 40.
		if (minValue < lowerBound) {
			topLimit = lowerBound;
		} else if (minValue >= upperBound) {
			topLimit = upperBound - 10 > 0 ? upperBound - 10 : upperBound / 2;
		} else {
			topLimit = (int) minValue;
		}
		// Axis top is the largest value within the ceiling, 180 when none qualifies, and topLimit
		// + 10 when that equals topLimit or is not above the floor, so range stays positive.
		bottomLimit = findMaxBelowCeiling();
		if (bottomLimit == 0.0F) {
			bottomLimit = upperBound;
		}
		if ((bottomLimit == topLimit) || (bottomLimit <= lowerBound)) {
			bottomLimit = topLimit + 10;
		}
		this.dataReady = 1;
		// The span is cut into five steps and each label is rounded to one decimal. Values 60 and
		// 80 give range 20 and step 4, so the labels from top down read 80.0, 76.0, 72.0, 68.0,
		// 64.0 and 60.0.
		this.range = bottomLimit - topLimit;
		this.valueStep = this.range / 5;
		this.topLabel = String.valueOf(bottomLimit);
		this.upperLabel = String.valueOf(Math.round((bottomLimit - this.valueStep) * 10.0F) / 10.0F);
		this.upperMidLabel = String.valueOf(Math.round((bottomLimit - 2 * this.valueStep) * 10.0F) / 10.0F);
		this.lowerMidLabel = String.valueOf(Math.round((topLimit + 2 * this.valueStep) * 10.0F) / 10.0F);
		this.lowerLabel = String.valueOf(Math.round((topLimit + this.valueStep) * 10.0F) / 10.0F);
		this.bottomLabel = String.valueOf(topLimit);
		// Each bitmap is decoded and scaled only while its field is null, so the first call loads
		// them and later calls reuse them.
		if (this.iconLevel2 == null) {
			this.iconLevel2 = BitmapFactory.decodeResource(getResources(), R.drawable.health_level_2);
			this.iconLevel2 = Bitmap.createScaledBitmap(this.iconLevel2, 20, 20, true);
		}
		if (this.iconLevel3 == null) {
			this.iconLevel3 = BitmapFactory.decodeResource(getResources(), R.drawable.health_level_3);
			this.iconLevel3 = Bitmap.createScaledBitmap(this.iconLevel3, 20, 20, true);
		}
		if (this.iconLevel1 == null) {
			this.iconLevel1 = BitmapFactory.decodeResource(getResources(), R.drawable.health_level_1);
			this.iconLevel1 = Bitmap.createScaledBitmap(this.iconLevel1, 20, 20, true);
		}
		if (this.iconLevel4 == null) {
			this.iconLevel4 = BitmapFactory.decodeResource(getResources(), R.drawable.health_level_4);
			this.iconLevel4 = Bitmap.createScaledBitmap(this.iconLevel4, 20, 20, true);
		}
		if (this.markerLevel2 == null) {
			this.markerLevel2 = BitmapFactory.decodeResource(getResources(), R.drawable.normal_record_level_2);
			this.markerLevel2 = Bitmap.createScaledBitmap(this.markerLevel2, 30, 30, true);
		}
		if (this.markerLevel3 == null) {
			this.markerLevel3 = BitmapFactory.decodeResource(getResources(), R.drawable.normal_record_level_3);
			this.markerLevel3 = Bitmap.createScaledBitmap(this.markerLevel3, 30, 30, true);
		}
		if (this.markerLevel1 == null) {
			this.markerLevel1 = BitmapFactory.decodeResource(getResources(), R.drawable.normal_record_level_1);
			this.markerLevel1 = Bitmap.createScaledBitmap(this.markerLevel1, 30, 30, true);
		}
		if (this.markerLevel4 == null) {
			this.markerLevel4 = BitmapFactory.decodeResource(getResources(), R.drawable.normal_record_level_4);
			this.markerLevel4 = Bitmap.createScaledBitmap(this.markerLevel4, 30, 30, true);
		}
		if (this.bubbleArrowBelow == null) {
			this.bubbleArrowBelow = BitmapFactory.decodeResource(getResources(), R.drawable.right_circle_1);
			this.bubbleArrowBelow = Bitmap.createScaledBitmap(this.bubbleArrowBelow, 20, 20, true);
		}
		if (this.bubbleArrowAbove == null) {
			this.bubbleArrowAbove = BitmapFactory.decodeResource(getResources(), R.drawable.left_circle_1);
			this.bubbleArrowAbove = Bitmap.createScaledBitmap(this.bubbleArrowAbove, 20, 20, true);
		}
		if (this.bubbleBackground == null) {
			this.bubbleBackground = BitmapFactory.decodeResource(getResources(), R.drawable.curve_chart_marker);
			this.bubbleBackground = Bitmap.createScaledBitmap(this.bubbleBackground, 200, 100, true);
		}
		// A new data set drops any old selection, because an old index may not exist in the new
		// list.
		this.selectedIndex = -1;
		invalidate();
	}

	public final float getViewHeight() {
		return viewHeight;
	}

	public final void showHighlight(int value) {
		this.highlightEnabled = 1;
	}

	public final float getViewWidth() {
		return this.viewWidth;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The branches after this check draw the curve layer (chartType 1), the grid (style 1) or
		// the axis labels; the bubble step at the end runs for every layer.
		if (this.dataReady != 0) {

			if (this.chartType == 1) {
				int nextOffset = 0;
				int currentOffset = 0;

				// With zero or several points the segment loop runs, and it does nothing for zero.
				// A single point takes the else branch, which avoids dividing by pointCount - 1 =
				// 0.
				if (this.pointCount != 1) {
					// Each pass draws the segment from point currentOffset to the next and marks
					// only its left end; the last point is marked after the loop. nextOffset
					// always equals currentOffset here.
					while (currentOffset < this.itemCount - 1) {
						if (currentOffset == 0) {
							leftX = startX;
						} else {
							// Points are spread evenly: width 440 gives plotWidth 300, so four
							// points land at x 15, 115, 215 and 315.
							leftX = startX + plotWidth / (pointCount - 1) * currentOffset;
						}

						float leftValue = valueHelper.parseFloat(this.measurements.get(nextOffset).getFieldByIndex(this.measureItemIndex));
						// Values between topLimit and bottomLimit fill the five labeled rows.
						// Values under topLimit fall into the sixth row, scaled so 0 lands on the
						// "0" label. With stepHeight 100, limits 60 and 80: 70 maps to 280, 30 to
						// 580 and 0 to 630.
						if (leftValue < topLimit) {
							currentY = topPadding + 5 * stepHeight + (topLimit - leftValue) * stepHeight / topLimit;
						} else if ((leftValue >= topLimit) && (leftValue <= bottomLimit)) {
							currentY = topPadding + (bottomLimit - leftValue) * 5 * stepHeight / (bottomLimit - topLimit);
						} else {
							// Values above bottomLimit are pinned near the top of the view instead
							// of being scaled.
							currentY = 15.0F;
						}

						float rightValue = valueHelper.parseFloat(this.measurements.get(nextOffset + 1).getFieldByIndex(this.measureItemIndex));
						if (rightValue < topLimit) {
							nextY = topPadding + 5 * stepHeight + (topLimit - rightValue) * stepHeight / topLimit;
						} else if ((rightValue >= topLimit) && (rightValue <= bottomLimit)) {
							nextY = topPadding + (bottomLimit - rightValue) * 5 * stepHeight / (bottomLimit - topLimit);
						} else {
							nextY = 15.0F;
						}

						yValues[1] = currentY;
						rightX = startX + plotWidth / (pointCount - 1) * (currentOffset + 1);
						pointYs[1] = nextY;

						// Quadrilateral from the segment down to the view's bottom edge, filled
						// with the translucent blue.
						this.path = new Path();
						this.path.moveTo(rightX, pointYs[1]);
						this.path.lineTo(leftX, this.yValues[1]);
						this.path.lineTo(leftX, viewHeight);
						this.path.lineTo(rightX, viewHeight);
						this.path.close();

						// Fill first so the white line is drawn over it.
						canvas.drawPath(this.path, fillPaint);
						canvas.drawLine(leftX, this.yValues[1], rightX, pointYs[1], linePaint);

						// Scores 0 and 1 share the level 1 bitmap, 2 and 3 use their own, and any
						// other score uses level 4.
						int metricType = this.measurements.get(currentOffset).computeScore(this.measureItemIndex);
						// The selected point gets the 30 px marker centred with a 15 px offset;
						// the others get the 20 px icon centred with a 10 px offset.
						if (selectedIndex == currentOffset) {
							if (highlightEnabled == 1) {
								canvas.drawLine(leftX, 0.0F, leftX, viewHeight, this.dashPaint);
							}
							if (metricType == 0) {
								canvas.drawBitmap(this.markerLevel1, leftX - 15.0F, this.yValues[1] - 15.0F, guidePaint);
							} else if (metricType == 1) {
								canvas.drawBitmap(this.markerLevel1, leftX - 15.0F, this.yValues[1] - 15.0F, guidePaint);
							} else if (metricType == 2) {
								canvas.drawBitmap(this.markerLevel2, leftX - 15.0F, this.yValues[1] - 15.0F, guidePaint);
							} else if (metricType == 3) {
								canvas.drawBitmap(this.markerLevel3, leftX - 15.0F, this.yValues[1] - 15.0F, guidePaint);
							} else {
								canvas.drawBitmap(this.markerLevel4, leftX - 15.0F, this.yValues[1] - 15.0F, guidePaint);
							}
						} else if (metricType == 0) {
							canvas.drawBitmap(this.iconLevel1, leftX - 10.0F, this.yValues[1] - 10.0F, guidePaint);
						} else if (metricType == 1) {
							canvas.drawBitmap(this.iconLevel1, leftX - 10.0F, this.yValues[1] - 10.0F, guidePaint);
						} else if (metricType == 2) {
							canvas.drawBitmap(this.iconLevel2, leftX - 10.0F, this.yValues[1] - 10.0F, guidePaint);
						} else if (metricType == 3) {
							canvas.drawBitmap(this.iconLevel3, leftX - 10.0F, this.yValues[1] - 10.0F, guidePaint);
						} else {
							canvas.drawBitmap(this.iconLevel4, leftX - 10.0F, this.yValues[1] - 10.0F, guidePaint);
						}
						// Stores the drawn position so touch hit tests and the bubble use the same
						// coordinates as the picture.
						this.points.get(currentOffset).first = leftX;
						this.points.get(currentOffset).second = this.yValues[1];

						currentOffset++;
						nextOffset++;
					}
					// After the loop this is itemCount - 1, the index of the last point, stored
					// below.
					currentOffset = nextOffset;
				} else {
					// A lone point sits at startX and uses the same value-to-y mapping, with no
					// line or fill.
					this.leftX = this.startX;

					float pointValue = this.valueHelper.parseFloat(this.measurements.get(0).getFieldByIndex(this.measureItemIndex));
					if (pointValue < this.topLimit) {
						this.yValues[1] = (this.topPadding + 5 * this.stepHeight + (this.topLimit - pointValue) * this.stepHeight / this.topLimit);
					} else if ((pointValue >= this.topLimit) && (pointValue <= this.bottomLimit)) {
						this.yValues[1] = (this.topPadding + (this.bottomLimit - pointValue) * 5 * this.stepHeight / (this.bottomLimit - this.topLimit));
					} else {
						this.yValues[1] = 15.0F;
					}

					int metricType = this.measurements.get(0).computeScore(this.measureItemIndex);
					if (selectedIndex == 0) {
						if (highlightEnabled == 1) {
							canvas.drawLine(leftX, 0.0F, this.leftX, this.viewHeight, this.dashPaint);
						}
						if (metricType == 0) {
							canvas.drawBitmap(this.markerLevel1, this.leftX - 15.0F, this.yValues[1] - 15.0F, this.guidePaint);
						} else if (metricType == 1) {
							canvas.drawBitmap(this.markerLevel1, this.leftX - 15.0F, this.yValues[1] - 15.0F, this.guidePaint);
						} else if (metricType == 2) {
							canvas.drawBitmap(this.markerLevel2, this.leftX - 15.0F, this.yValues[1] - 15.0F, this.guidePaint);
						} else if (metricType == 3) {
							canvas.drawBitmap(this.markerLevel3, this.leftX - 15.0F, this.yValues[1] - 15.0F, this.guidePaint);
						} else {
							canvas.drawBitmap(this.markerLevel4, this.leftX - 15.0F, this.yValues[1] - 15.0F, this.guidePaint);
						}
					} else if (metricType == 0) {
						canvas.drawBitmap(this.iconLevel1, this.leftX - 10.0F, this.yValues[1] - 10.0F, this.guidePaint);
					} else if (metricType == 1) {
						canvas.drawBitmap(this.iconLevel1, this.leftX - 10.0F, this.yValues[1] - 10.0F, this.guidePaint);
					} else if (metricType == 2) {
						canvas.drawBitmap(this.iconLevel2, this.leftX - 10.0F, this.yValues[1] - 10.0F, this.guidePaint);
					} else if (metricType == 3) {
						canvas.drawBitmap(this.iconLevel3, this.leftX - 10.0F, this.yValues[1] - 10.0F, this.guidePaint);
					} else {
						canvas.drawBitmap(this.iconLevel4, this.leftX - 10.0F, this.yValues[1] - 10.0F, this.guidePaint);
					}
					this.points.get(0).first = leftX;
					this.points.get(0).second = this.yValues[1];
				}
				// The last point is the right end of the final segment, so it reuses rightX and
				// pointYs[1] from the loop's last pass.
				if (this.pointCount > 1) {
					this.points.get(currentOffset).first = this.rightX;
					this.points.get(currentOffset).second = this.pointYs[1];

					int metricType = this.measurements.get(this.pointCount - 1).computeScore(this.measureItemIndex);
					if (selectedIndex == this.pointCount - 1) {
						if (this.highlightEnabled == 1) {
							canvas.drawLine(this.rightX, 0.0F, this.rightX, this.viewHeight, this.dashPaint);
						}
						if (metricType == 0) {
							canvas.drawBitmap(this.markerLevel1, this.rightX - 15.0F, this.pointYs[1] - 15.0F, guidePaint);
						} else if (metricType == 1) {
							canvas.drawBitmap(this.markerLevel1, this.rightX - 15.0F, this.pointYs[1] - 15.0F, guidePaint);
						} else if (metricType == 2) {
							canvas.drawBitmap(this.markerLevel2, this.rightX - 15.0F, this.pointYs[1] - 15.0F, guidePaint);
						} else if (metricType == 3) {
							canvas.drawBitmap(this.markerLevel3, this.rightX - 15.0F, this.pointYs[1] - 15.0F, guidePaint);
						} else {
							canvas.drawBitmap(this.markerLevel4, this.rightX - 15.0F, this.pointYs[1] - 15.0F, guidePaint);
						}
					} else if (metricType == 0) {
						canvas.drawBitmap(this.iconLevel1, this.rightX - 10.0F, this.pointYs[1] - 10.0F, guidePaint);
					} else if (metricType == 1) {
						canvas.drawBitmap(this.iconLevel1, this.rightX - 10.0F, this.pointYs[1] - 10.0F, guidePaint);
					} else if (metricType == 2) {
						canvas.drawBitmap(this.iconLevel2, this.rightX - 10.0F, this.pointYs[1] - 10.0F, guidePaint);
					} else if (metricType == 3) {
						canvas.drawBitmap(this.iconLevel3, this.rightX - 10.0F, this.pointYs[1] - 10.0F, guidePaint);
					} else {
						canvas.drawBitmap(this.iconLevel4, this.rightX - 10.0F, this.pointYs[1] - 10.0F, guidePaint);
					}
				}
			} else if (this.style == 1) {
				// Seven horizontal lines from x 35, one on each label row from topPadding down to
				// the "0" row.
				for (int i = 0; i < 7; i++) {
					canvas.drawLine(35.0F, this.topPadding + this.stepHeight * i, this.viewWidth, this.topPadding + this.stepHeight * i, this.gridPaint);
				}

			} else {
				// The unit label is drawn smaller at half of topPadding; the size must go back to
				// 15 before the value labels.
				this.labelPaint.setTextSize(10.0F);
				canvas.drawText(this.measureLabel, this.axisStart, this.topPadding / 2, this.labelPaint);
				this.labelPaint.setTextSize(15.0F);
				// Each label sits 5 px below its grid line; bottomLabel lands on row 5 and the
				// fixed "0" on row 6, matching the y mapping.
				canvas.drawText(this.topLabel, this.axisStart, this.topPadding + 5.0F, this.labelPaint);
				canvas.drawText(this.upperLabel, this.axisStart, this.topPadding + this.stepHeight + 5.0F, this.labelPaint);
				canvas.drawText(this.upperMidLabel, this.axisStart, this.topPadding + 2 * this.stepHeight + 5.0F, this.labelPaint);
				canvas.drawText(this.lowerMidLabel, this.axisStart, this.topPadding + 3 * this.stepHeight + 5.0F, this.labelPaint);
				canvas.drawText(this.lowerLabel, this.axisStart, this.topPadding + 4 * this.stepHeight + 5.0F, this.labelPaint);
				canvas.drawText(this.bottomLabel, this.axisStart, this.topPadding + this.stepHeight * 5 + 5.0F, this.labelPaint);
				canvas.drawText("0", this.axisStart, this.topPadding + 6 * this.stepHeight + 5.0F, this.labelPaint);
			}

			// The bubble is 200 by 100 px. If it would cross the top edge (y below 130) it is
			// drawn under the point, otherwise above it with the arrow between.
			if ((this.highlightEnabled == 1) && (this.selectedIndex >= 0)) {
				// The first point sits at the left edge, so its bubble starts 15 px left of the
				// point and runs right; other points get a bubble starting 95 px left, roughly
				// centred.
				if (this.selectedIndex == 0) {
					if (this.points.get(this.selectedIndex).second - 130.0F < 0.0F) {
						canvas.drawBitmap(this.bubbleArrowAbove, this.points.get(this.selectedIndex).first - 10.0F, this.points.get(this.selectedIndex).second + 15.0F, guidePaint);
						canvas.drawBitmap(this.bubbleBackground, this.points.get(this.selectedIndex).first - 15.0F, this.points.get(this.selectedIndex).second + 35.0F, guidePaint);
						// Shows the raw field text with its unit and the note passed through
						// formatDate, which needs a note at least 12 characters long.
						canvas.drawText(this.measurements.get(this.selectedIndex).getFieldByIndex(this.measureItemIndex) + unitFor(this.measureItemIndex), 20.0F + this.points.get(this.selectedIndex).first, this.points.get(this.selectedIndex).second + 70.0F, this.valuePaint);
						canvas.drawText(formatDate(this.measurements.get(this.selectedIndex).getNote()), this.points.get(this.selectedIndex).first, this.points.get(this.selectedIndex).second + 100.0F, this.datePaint);
					} else {
						canvas.drawBitmap(this.bubbleArrowBelow, this.points.get(this.selectedIndex).first - 10.0F, this.points.get(this.selectedIndex).second - 35.0F, guidePaint);
						canvas.drawBitmap(this.bubbleBackground, this.points.get(this.selectedIndex).first - 15.0F, this.points.get(this.selectedIndex).second - 130.0F, this.guidePaint);
						canvas.drawText(this.measurements.get(this.selectedIndex).getFieldByIndex(this.measureItemIndex) + unitFor(this.measureItemIndex), 20.0F + this.points.get(this.selectedIndex).first, this.points.get(this.selectedIndex).second - 95.0F, this.valuePaint);
						canvas.drawText(formatDate(this.measurements.get(this.selectedIndex).getNote()), this.points.get(this.selectedIndex).first, this.points.get(this.selectedIndex).second - 55.0F, this.datePaint);
					}
				} else if (this.points.get(this.selectedIndex).second - 130.0F < 0.0F) {
					canvas.drawBitmap(this.bubbleArrowAbove, this.points.get(this.selectedIndex).first - 10.0F, this.points.get(this.selectedIndex).second + 15.0F, this.guidePaint);
					canvas.drawBitmap(this.bubbleBackground, this.points.get(this.selectedIndex).first - 95.0F, this.points.get(this.selectedIndex).second + 35.0F, this.guidePaint);
					canvas.drawText(this.measurements.get(this.selectedIndex).getFieldByIndex(this.measureItemIndex) + unitFor(this.measureItemIndex), this.points.get(this.selectedIndex).first - 45.0F, this.points.get(this.selectedIndex).second + 70.0F, this.valuePaint);
					canvas.drawText(formatDate(this.measurements.get(this.selectedIndex).getNote()), this.points.get(this.selectedIndex).first - 80.0F, this.points.get(this.selectedIndex).second + 100.0F, this.datePaint);
				} else {
					canvas.drawBitmap(this.bubbleArrowBelow, this.points.get(this.selectedIndex).first - 10.0F, this.points.get(this.selectedIndex).second - 35.0F, this.guidePaint);
					canvas.drawBitmap(this.bubbleBackground, this.points.get(this.selectedIndex).first - 95.0F, this.points.get(this.selectedIndex).second - 130.0F, this.guidePaint);
					canvas.drawText(this.measurements.get(this.selectedIndex).getFieldByIndex(this.measureItemIndex) + unitFor(this.measureItemIndex), this.points.get(this.selectedIndex).first - 45.0F, this.points.get(this.selectedIndex).second - 95.0F, this.valuePaint);
					canvas.drawText(formatDate(this.measurements.get(this.selectedIndex).getNote()), this.points.get(this.selectedIndex).first - 80.0F, this.points.get(this.selectedIndex).second - 55.0F, this.datePaint);
				}
			}
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the sizes straight from the specs whatever their mode, so the parent must pass
		// exact sizes.
		this.viewHeight = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
		this.viewWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
		this.plotWidth = this.viewWidth - 140.0F;
		this.plotHeight = this.viewHeight - 40.0F;

		String str = "w" + String.valueOf(this.viewWidth);
		ToastUtil.init();

		super.setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
		// Six rows: five between the labeled values and one from bottomLabel down to 0.
		this.stepHeight = this.plotHeight / 6.0F;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		// Only the curve layer consumes touches; other layers return false so events reach views
		// below them.
		if (this.chartType == 1) {
			// The low byte is the action code: 0 is ACTION_DOWN and 1 is ACTION_UP; moves and
			// cancels are ignored.
			switch (event.getAction() & 0xFF) {
				case 1:
					String str = "movecenterline is " + this.hitState;
					ToastUtil.init();
					// A tap counts only if the finger lifted within 10 px of where it went down on
					// both axes and the down hit a point.
					if ((this.downX - 10.0F < event.getX()) && (event.getX() < this.downX + 10.0F) && (this.downY - 10.0F < event.getY()) && (event.getY() < this.downY + 10.0F) && (this.hitState == 1)) {
						this.selectedIndex = this.touchedIndex;
						// Throws if setListener was never called.
						this.listener.onScrolled(this.selectedIndex);
						invalidate();
					}
					break;
				default:
					break;
				// Finds the first point whose 120 px square around it holds the touch. x is
				// recomputed with onDraw's formula and y comes from the last draw; a point at
				// (115, 280) is hit by a touch at (150, 300).
				case 0:
					ToastUtil.init();
					this.downX = event.getX();
					this.downY = event.getY();
					this.hitState = 0;
					int i = 0;
					while (i < this.pointCount) {
						this.pointY = this.points.get(i).second;
						if (this.pointCount == 1) {
							this.hitX = this.startX;
						} else {
							this.hitX = (this.startX + this.plotWidth / (this.pointCount - 1) * i);
						}
						if ((60.0F + this.hitX > event.getX()) && (this.hitX - 60.0F < event.getX()) && (this.pointY - 60.0F < event.getY()) && (this.pointY + 60.0F > event.getY())) {
							this.hitState = 1;
							this.touchedIndex = i;
							break;
						}
						i++;
					}
			}
			// Returning true for ACTION_DOWN is what makes the view receive the matching
			// ACTION_UP.
			flag = true;
		}
		return flag;
	}
}
