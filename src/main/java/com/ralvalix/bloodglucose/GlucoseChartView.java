/*
 * Draws a list of blood glucose readings as a line chart on an Android View and lets the user tap
 * a point to select it. setData stores the readings, allocates one ChartPoint per reading and
 * loads the marker and bubble bitmaps once. onMeasure derives the plot area and grid spacing.
 * onDraw maps each reading onto a 0–12 mmol/L scale, draws segments, filled areas and level icons,
 * and writes each point's screen position into pointList. onTouchEvent hit-tests taps against
 * those stored positions; on a short tap it updates the selection, tells the ScrollListener and
 * redraws, while a chartStyle other than 1 draws gridlines or axis labels instead of points.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.scroll.ScrollListener;

import java.util.ArrayList;
import java.util.List;

public final class GlucoseChartView extends View {
	private Paint redStrokePaint, blueStrokePaint, grayLinePaint,
			centerTextPaint, blackLinePaint, axisTextPaint, whiteStrokePaint,
			fillPaint, outlinePaint, dashPaint, valuePaint, timePaint,
			whitePaint;
	/**
	 * Number of readings from the last setData; it drives the x spacing, the draw loop and the
	 * touch hit test.
	 */
	private int pointCount = 0;
	/**
	 * Index into readings of the highlighted point, or -1 for none; setData resets it to -1 and a
	 * short tap on a point sets it.
	 */
	private int selectedIndex = -1;
	/**
	 * Becomes 1 once enableCenterLine is called; only then are the dashed vertical line and the
	 * value bubble drawn for the selected point.
	 */
	private int showCenterLine;
	/**
	 * BtbpSummary items as passed to setData; each label is parsed to the plotted glucose value
	 * and getTotal picks the marker icon.
	 */
	private List readings;
	/**
	 * One ChartPoint per reading, holding pixel positions written during onDraw; the touch hit
	 * test and the value bubble read them, so before the first draw every entry is still 0, 0.
	 */
	private List pointList;
	private int chartStyle = 0;		// 坐标轴的样式：1为滑动坐标轴，2为静态坐标轴
	private int gridStyle = 0;		// 表格的样式：1为无单位的，2为有单位的
	private ScrollListener listener;
	private float markerX = 0;
	private float downX = 0;
	private float downY = 0;

	/**
	 * Only index 1 is read or written, holding the y pixel of the current segment's start point;
	 * yCoordsEnd does the same for its end point.
	 */
	private float[] yCoords = new float[3];
	private float pointX = 0;
	private float pointY;
	private float[] yCoordsEnd = new float[3];
	private float pointXEnd = 0;
	private float pointYEnd;
	/**
	 * Largest parsed reading, recomputed by getMax on every setData, so the 160 start value never
	 * survives a setData call.
	 */
	private float maxValue = 160;
	private float valueRange;
	/**
	 * Pixels per value unit over the 10-unit range below the top band, recomputed in every onDraw;
	 * plotHeight 360 and gridStep 60 give (360 - 60) / 10 = 30.
	 */
	private float pixelScale;
	private float valueStep = 0;
	/**
	 * Height of one of six horizontal bands, plotHeight / 6, set in onMeasure; the axis labels
	 * 12.0 down to 0.0 fall on the band boundaries.
	 */
	private float gridStep;
	private float viewHeight;
	private float viewWidth;
	/**
	 * Width across which points are spread, viewWidth minus 140 px, set in onMeasure.
	 */
	private float plotWidth;
	/**
	 * viewHeight minus 40; a reading of 0 lands at topMargin + plotHeight and a reading of 12 at
	 * topMargin.
	 */
	private float plotHeight;
	private int listSize;
	private float touchX;
	private float touchedPointY;
	private int touchedIndex;
	private Path areaPath;
	private float offsetX = 0;
	private float offsetY = 0;
	private float labelOffset = 0;
	/**
	 * Pixels above the line for value 12, where the unit caption is drawn at half this height.
	 */
	private float topMargin = 30;
	private int touchMode = 0;
	private int touchHit = 0;
	/**
	 * Set to 1 by setData; until then onDraw draws nothing beyond the base View.
	 */
	private int dataReady = 0;
	/**
	 * Unselected markers, 20 px square, one per getTotal level 0, 1 and 2, with level 3 used for
	 * every other value; the selectedIcon fields below are the 30 px versions, and all are loaded
	 * in setData only while null.
	 */
	private Bitmap iconLevel2 = null;
	private Bitmap iconLevel1 = null;
	private Bitmap iconLevel0 = null;
	private Bitmap iconLevel3 = null;
	private Bitmap selectedIcon2 = null;
	private Bitmap selectedIcon1 = null;
	private Bitmap selectedIcon0 = null;
	private Bitmap selectedIcon3 = null;
	/**
	 * bubbleAbove and bubbleBelow are 20 px arrow images and bubbleFrame is the 200×100 box that
	 * holds the value and time text.
	 */
	private Bitmap bubbleBelow = null;
	private Bitmap bubbleAbove = null;
	private Bitmap bubbleFrame = null;
	/**
	 * Turns each reading's label string into the float that is plotted and compared.
	 */
	private DateParser converter;
	
	/**
	 * 
	 * @param context
	 * @param chartStyle
	 *            1 == scrollable chart with points, otherwise static axis
	 * @param gridStyle
	 *            1 == grid lines, otherwise axis labels with unit
	 */
	public GlucoseChartView(Context context, int chartStyle, int gridStyle) {
		super(context);
		this.chartStyle = chartStyle;
		this.gridStyle = gridStyle;
		dataReady = 0;
		showCenterLine = 0;
		converter = new DateParser();
		// Every paint carries bitmap filtering, which matters because all marker and bubble
		// bitmaps are drawn through outlinePaint.
		redStrokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		blueStrokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		grayLinePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		centerTextPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		blackLinePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		axisTextPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		whiteStrokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		outlinePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		timePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		whitePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// set Paints
		Canvas c = new Canvas();

		MaskFilter mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 },
				 0.4f, 6, 3.5f);

		redStrokePaint.setStyle(Paint.Style.STROKE);
		redStrokePaint.setStrokeWidth(4f);
		redStrokePaint.setColor(Color.RED);
		redStrokePaint.setAntiAlias(true);

		blueStrokePaint.setStyle(Paint.Style.STROKE);
		blueStrokePaint.setStrokeWidth(1);
		blueStrokePaint.setColor(Color.BLUE);
		blueStrokePaint.setAntiAlias(true);

		grayLinePaint.setAntiAlias(true);
		grayLinePaint.setStrokeWidth(1);
		grayLinePaint.setColor(Color.GRAY);

		centerTextPaint.setStrokeWidth(1);
		centerTextPaint.setColor(Color.BLACK);
		centerTextPaint.setAntiAlias(true);
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setTextSize(15);

		blackLinePaint.setStrokeWidth(2);
		blackLinePaint.setColor(Color.BLACK);
		blackLinePaint.setAntiAlias(true);

		axisTextPaint.setStrokeWidth(1);
		axisTextPaint.setColor(Color.BLACK);
		axisTextPaint.setAntiAlias(true);
		axisTextPaint.setTextAlign(Paint.Align.RIGHT);
		axisTextPaint.setTextSize(15);

		// White 3 px stroke for the line segments joining consecutive readings.
		whiteStrokePaint.setStyle(Paint.Style.STROKE);
		whiteStrokePaint.setStrokeWidth(3);
		whiteStrokePaint.setColor(Color.WHITE);
		whiteStrokePaint.setAntiAlias(true);

		// Translucent fill, alpha 100 of 255, for the area under each segment down to the bottom
		// edge.
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(Color.rgb(159, 174, 221));
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(100);

		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(1);
		outlinePaint.setColor(Color.rgb(159, 174, 221));
		outlinePaint.setAntiAlias(true);

		// Dashed vertical line through the selected point: 8 px on, 8 px off, phase 1.
		dashPaint.setStrokeWidth(3);
		dashPaint.setColor(Color.WHITE);
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 8, 8, 8, 8 },
				1));
		dashPaint.setAntiAlias(true);

		// Text for the glucose value inside the bubble; timePaint below draws the formatted time
		// line at a smaller size.
		valuePaint.setStrokeWidth(1);
		valuePaint.setColor(Color.rgb(51, 102, 153));
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(30);

		timePaint.setStrokeWidth(1);
		timePaint.setColor(Color.BLACK);
		timePaint.setAntiAlias(true);
		timePaint.setTextSize(20);

		whitePaint.setStrokeWidth(1);
		whitePaint.setColor(Color.WHITE);
		whitePaint.setAntiAlias(true);
	}


	/**
	 * Reformats a time string by keeping characters 0–3, 5–6 and 8–9 joined with dots, then a
	 * space and characters 12 up to 19, so positions 4, 7, 10 and 11 are dropped. Strings shorter
	 * than 12 characters make substring throw StringIndexOutOfBoundsException, and anything past
	 * index 19 is cut off.
	 */
	private String transfortime(String m)
	{
		String t = m.substring(0, 4)+"."+m.substring(5, 7)+"."+m.substring(8, 10)+" "+m.substring(12, m.length()>20?20:m.length());
		return t;
	}

	
	
	private float getMax()// get the maxvalue of all readings, 0 if none is positive
	{
		float r = 0;
		float t = 0;
		// An empty list skips the loop, so the result is 0.
		for (int i = 0; i < readings.size(); i++) {
			if (t < converter.parseValue( ((BtbpSummary)readings.get(i)).getLabel())) {
				t = converter.parseValue(((BtbpSummary)readings.get(i)).getLabel() );
			}
		}
		if (t>0) 
		{
			r = t; 
		}
		if (t > r)
		{
			r = t;
		}
		return r;
	}

	/**
	 * return the pixel chart height
	 */
	public final float getChartHeight() {
		// Height from the last onMeasure; 0 before the first measure pass.
		return viewHeight;
	}

	/**
	 * No range check: with the center line enabled, onDraw reads pointList and readings at this
	 * index, so it must be below the count from the last setData.
	 */
	public final void setSelectedIndex(int i) {
		selectedIndex = i;
		invalidate();
	}

	/**
	 * registers the listener that is told which point was tapped
	 * 
	 * @param listener
	 */
	public final void setListener(ScrollListener listener) {
		// Must be set before a tap-selection in scrollable mode, since ACTION_UP calls it without
		// a null check.
		this.listener = listener;
	}

	/**
	 * 传入血糖数据
	 * 
	 * @param l
	 *            血糖数据列表
	 */
	public final void setData(List l) {
		// Keeps the caller's list reference rather than a copy; a null list fails at size() below.
		readings = l;

		listSize = readings.size();
		pointCount = listSize;

		
			// A fresh ChartPoint list replaces the old one, so positions from earlier data are
			// dropped until the next draw fills them.
			pointList = new ArrayList();

			for (int i = 0; i < pointCount; i++) {
				ChartPoint chartPoint = new ChartPoint();
				pointList.add(chartPoint);

			}

		// The maximum is computed before dataReady turns on, so onDraw never sees data without it.
		maxValue = getMax();
		dataReady = 1;
		// Fixed 10-unit value range that onDraw divides into pixelScale.
		valueRange = 10;
		valueStep = valueRange / 5;

		String.valueOf((int) maxValue);
		String.valueOf((int) (maxValue - valueStep));
		String.valueOf((int) (maxValue - (2 * valueStep)));
		String.valueOf((int) (maxValue - (3 * valueStep)));
		String.valueOf((int) (maxValue - (4 * valueStep)));
		String.valueOf((int) (maxValue - (valueStep * 5)));

		// Each bitmap is decoded and scaled only while its field is null, so repeated setData
		// calls reuse the same images; plain markers are 20×20.
		if (iconLevel1 == null) {
			iconLevel1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level1);
			iconLevel1 = Bitmap.createScaledBitmap(iconLevel1, 20, 20, true);
		}
		if (iconLevel2 == null) {
			iconLevel2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level2);
			iconLevel2 = Bitmap.createScaledBitmap(iconLevel2, 20, 20, true);
		}
		if (iconLevel0 == null) {
			iconLevel0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level0);
			iconLevel0 = Bitmap.createScaledBitmap(iconLevel0, 20, 20, true);
		}
		if (iconLevel3 == null) {
			iconLevel3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level3);
			iconLevel3 = Bitmap.createScaledBitmap(iconLevel3, 20, 20, true);
		}
		// Selected markers are scaled to 30×30, which is why onDraw offsets them by 15 px instead
		// of 10 to centre them on the point.
		if (selectedIcon1 == null) {
			selectedIcon1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level1_on);
			selectedIcon1 = Bitmap.createScaledBitmap(selectedIcon1, 30, 30,
					true);
		}
		if (selectedIcon2 == null) {
			selectedIcon2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level2_on);
			selectedIcon2 = Bitmap.createScaledBitmap(selectedIcon2, 30, 30,
					true);
		}
		if (selectedIcon0 == null) {
			selectedIcon0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level0_on);
			selectedIcon0 = Bitmap.createScaledBitmap(selectedIcon0, 30, 30,
					true);
		}
		if (selectedIcon3 == null) {
			selectedIcon3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_level3_on);
			selectedIcon3 = Bitmap.createScaledBitmap(selectedIcon3, 30, 30,
					true);
		}
		if (bubbleBelow == null) {
			bubbleBelow = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_bubble_below);
			bubbleBelow = Bitmap.createScaledBitmap(bubbleBelow, 20, 20, true);
		}
		if (bubbleAbove == null) {
			bubbleAbove = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_bubble_above);
			bubbleAbove = Bitmap.createScaledBitmap(bubbleAbove, 20, 20, true);
		}
		// The 200×100 frame is the bubble box; onDraw places the value text 35 px and the time
		// text 75 px below its top.
		if (bubbleFrame == null) {
			bubbleFrame = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_bs_frame);
			bubbleFrame = Bitmap.createScaledBitmap(bubbleFrame, 200, 100, true);
		}

		// Clearing the selection keeps an index from the old list from being used against the new
		// one.
		selectedIndex = -1;
		invalidate();
	}

	public final float getChartWidth() {
		return viewWidth;
	}

	/**
	 * enables the Center line indicator
	 * 
	 * @param i
	 */
	public final void enableCenterLine(int i) {
		// The argument is not read; every call sets the flag to 1, and nothing in this class
		// resets it to 0 after construction.
		showCenterLine = 1;
	}

	public final void recycleBitmaps() {
		// All eleven bitmaps exist only after setData, so calling this earlier throws
		// NullPointerException; the fields stay non-null afterwards, so a later setData does not
		// reload them.
		if (!iconLevel1.isRecycled()) {
			iconLevel1.recycle();
		}
		if (!iconLevel2.isRecycled()) {
			iconLevel2.recycle();
		}
		if (!iconLevel0.isRecycled()) {
			iconLevel0.recycle();
		}
		if (!selectedIcon1.isRecycled()) {
			selectedIcon1.recycle();
		}
		if (!selectedIcon2.isRecycled()) {
			selectedIcon2.recycle();
		}
		if (!selectedIcon0.isRecycled()) {
			selectedIcon0.recycle();
		}
		if (!bubbleBelow.isRecycled()) {
			bubbleBelow.recycle();
		}
		if (!bubbleAbove.isRecycled()) {
			bubbleAbove.recycle();
		}
		if (!bubbleFrame.isRecycled()) {
			bubbleFrame.recycle();
		}
		if (!iconLevel3.isRecycled()) {
			iconLevel3.recycle();
		}
		if (!selectedIcon3.isRecycled()) {
			selectedIcon3.recycle();
		}
		System.gc();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		int i = 0;
		super.onDraw(canvas);
		// Nothing chart-related is drawn until setData has run; pixelScale is recomputed each draw
		// because onMeasure may have changed plotHeight.
		if (dataReady == 1) {
			pixelScale = (plotHeight - gridStep) / valueRange;
			
		// Scrollable style plots readings as markers joined by filled segments; any other style
		// draws only the static scale.
		if(chartStyle == 1){
			
			// A single reading has no segment: it sits at x = 15 with the 0–12 mapping, so
			// plotHeight 360 and a value of 6 give y = 30 + 6 × 360 / 12 = 210.
			if (pointCount == 1) {
				pointX = 15;
				float f = converter.parseValue(
						((BtbpSummary)readings.get(0)).getLabel() );
				// Readings above 12 are pinned at y = 15, above the y = 30 where 12 itself lands.
				if (f > 12) {
					yCoords[1] = 15;
				} else {
					yCoords[1] = topMargin + ((12 - f) * plotHeight / 12);
				}
				// getTotal picks the marker: 0, 1 and 2 map to their own icons and any other
				// value, including negatives, falls to level 3.
				int h = ((BtbpSummary)readings.get(0)).getTotal();
				// The selected point gets the larger icon and, with the center line enabled, a
				// dashed line across the full view height.
				if (selectedIndex == 0) {
					if (showCenterLine == 1) {
						canvas.drawLine(pointX, 0, pointX, viewHeight,
								dashPaint);
					}
					if (h == 0) {
						canvas.drawBitmap(selectedIcon0,
								pointX - 15, yCoords[1] - 15,
								outlinePaint);
					} else if (h == 1) {
						canvas.drawBitmap(selectedIcon1,
								pointX - 15, yCoords[1] - 15,
								outlinePaint);
					} else if (h == 2) {
						canvas.drawBitmap(selectedIcon2,
								pointX - 15, yCoords[1] - 15,
								outlinePaint);
					} else {
						canvas.drawBitmap(selectedIcon3,
								pointX - 15, yCoords[1] - 15,
								outlinePaint);
					}
				} else {
					if (h == 0) {
						canvas.drawBitmap(iconLevel0, pointX - 10,
								yCoords[1] - 10, outlinePaint);
					} else if (h == 1) {
						canvas.drawBitmap(iconLevel1, pointX - 10,
								yCoords[1] - 10, outlinePaint);
					} else if (h == 2) {
						canvas.drawBitmap(iconLevel2, pointX - 10,
								yCoords[1] - 10, outlinePaint);
					} else {
						canvas.drawBitmap(iconLevel3, pointX - 10,
								yCoords[1] - 10, outlinePaint);
					}
				}
				((ChartPoint) pointList.get(0)).pointX = pointX;
				((ChartPoint) pointList.get(0)).pointY = yCoords[1];
			} else {

				// k counts passes and j always equals i; the loop stops at i = listSize − 1, so
				// each later pass draws the segment from reading i to i + 1 and the last reading
				// is drawn after the loop.
				int k = 0;
				int j = 0;
				i = 0;
				// the first pass only sets up the start point; i advances from the second pass on
				while (i < listSize - 1) {
					if (k == 0) {
						pointX = 0;
						pointY = viewHeight;
						float f = converter.parseValue(
								((BtbpSummary)readings.get(0)).getLabel() );

						if (f > 10) {

							pointYEnd = topMargin + gridStep
									- ((f - 10) * gridStep / (maxValue - 10));
						} else {
							pointYEnd = topMargin + gridStep
									+ ((10 - converter.parseValue(
											((BtbpSummary)readings.get(0)).getLabel() )) * pixelScale);
						}
						yCoords[1] = pointY;

						pointXEnd = 10;
						yCoordsEnd[1] = pointYEnd;
					} else {
						// Points are spaced evenly from x = 15: plotWidth 400 and 5 readings give
						// a step of 400 / 4 = 100, so x = 15, 115, 215, 315, 415.
						if (i == 0) {
							pointX = 15;
						} else {
							pointX = 15 + (plotWidth / (pointCount - 1)) * i;
						}
						float f = converter.parseValue(
								((BtbpSummary)readings.get(j)).getLabel() );
						if (f > 12) {
							pointY = 15;
						} else {
							pointY = topMargin
									+ ((12 - f) * plotHeight / 12);
						}

						// The end point uses the same clamp and mapping as the start, so each
						// segment ends exactly where the next pass begins.
						float g = converter.parseValue(
								((BtbpSummary)readings.get(j + 1)).getLabel());

						if (g > 12) {
							pointYEnd = 15;
						} else {
							pointYEnd = topMargin
									+ ((12 - g) * plotHeight / 12);
						}

						yCoords[1] = pointY;
						
						pointXEnd = 15 + (plotWidth / (pointCount - 1))
								* (i + 1);

						yCoordsEnd[1] = pointYEnd;

						canvas.drawLine(pointX, yCoords[1], pointXEnd,
								yCoordsEnd[1], whiteStrokePaint);

						// A new Path per segment fills the quadrilateral between the segment and
						// the view's bottom edge.
						areaPath = new Path();
						areaPath.moveTo(pointXEnd, yCoordsEnd[1]);
						areaPath.lineTo(pointX, yCoords[1]);
						areaPath.lineTo(pointX, viewHeight);
						areaPath.lineTo(pointXEnd, viewHeight);
						areaPath.close();
						canvas.drawPath(areaPath, fillPaint);
						// Only the segment's start point gets a marker here; each end point is
						// marked as the next pass's start, or after the loop for the final
						// reading.
						int h = ((BtbpSummary)readings.get(i)).getTotal();
						
						if (selectedIndex == i) {
							if (showCenterLine == 1) {
								canvas.drawLine(pointX, 0, pointX, viewHeight,
										dashPaint);
							}
							if (h == 0) {
								canvas.drawBitmap(selectedIcon0,
										pointX - 15, yCoords[1] - 15,
										outlinePaint);
							} else if (h == 1) {
								canvas.drawBitmap(selectedIcon1,
										pointX - 15, yCoords[1] - 15,
										outlinePaint);
							} else if (h == 2) {
								canvas.drawBitmap(selectedIcon2,
										pointX - 15, yCoords[1] - 15,
										outlinePaint);
							} else {
								canvas.drawBitmap(selectedIcon3,
										pointX - 15, yCoords[1] - 15,
										outlinePaint);
							}
						} else {
							if (h == 0) {
								canvas.drawBitmap(iconLevel0, pointX - 10,
										yCoords[1] - 10, outlinePaint);
							} else if (h == 1) {
								canvas.drawBitmap(iconLevel1, pointX - 10,
										yCoords[1] - 10, outlinePaint);
							} else if (h == 2) {
								canvas.drawBitmap(iconLevel2, pointX - 10,
										yCoords[1] - 10, outlinePaint);
							} else {
								canvas.drawBitmap(iconLevel3, pointX - 10,
										yCoords[1] - 10, outlinePaint);
							}
						}
						((ChartPoint) pointList.get(i)).pointX = pointX;
						((ChartPoint) pointList.get(i)).pointY = yCoords[1];
						j++;
						i++;
					}
					k++;
				}
			}

			// After the loop i equals pointCount − 1 and pointXEnd and yCoordsEnd still hold the
			// last segment's end, so the final reading is stored and marked from them.
			if (pointCount > 1) {

				((ChartPoint) pointList.get(i)).pointX = pointXEnd;
				((ChartPoint) pointList.get(i)).pointY = yCoordsEnd[1];
				int h = ((BtbpSummary)readings.get(pointCount - 1)).getTotal();
				if (selectedIndex == pointCount - 1) {
					if (showCenterLine == 1) {
						canvas.drawLine(pointXEnd, 0, pointXEnd, viewHeight,
								dashPaint);
					}
					if (h == 0) {
						canvas.drawBitmap(selectedIcon0, pointXEnd
								- 15, yCoordsEnd[1] - 15, outlinePaint);
					} else if (h == 1) {
						canvas.drawBitmap(selectedIcon1, pointXEnd
								- 15, yCoordsEnd[1] - 15, outlinePaint);
					} else if (h == 2) {
						canvas.drawBitmap(selectedIcon2, pointXEnd
								- 15, yCoordsEnd[1] - 15, outlinePaint);
					} else {
						canvas.drawBitmap(selectedIcon3, pointXEnd
								- 15, yCoordsEnd[1] - 15, outlinePaint);
					}

				} else {
					if (h == 0) {
						canvas.drawBitmap(iconLevel0, pointXEnd - 10,
								yCoordsEnd[1] - 10, outlinePaint);
					} else if (h == 1) {
						canvas.drawBitmap(iconLevel1, pointXEnd - 10,
								yCoordsEnd[1] - 10, outlinePaint);
					} else if (h == 2) {
						canvas.drawBitmap(iconLevel2, pointXEnd - 10,
								yCoordsEnd[1] - 10, outlinePaint);
					} else {
						canvas.drawBitmap(iconLevel3, pointXEnd - 10,
								yCoordsEnd[1] - 10, outlinePaint);
					}
				}
			}

		}else{
			// Seven grey lines from x = 35 mark every band boundary from topMargin down to
			// topMargin + 6 × gridStep.
			if(gridStyle == 1){
				
				int j = 0;
				for (int k = 0; k < 7; k++) {
					j = k;
					canvas.drawLine( 35, topMargin + (gridStep * j),viewWidth, topMargin + (gridStep * j), grayLinePaint);
				}
				
			} else {
				// The unit caption is drawn at size 10, then the size is restored to 15 because
				// the same paint draws the labels.
				axisTextPaint.setTextSize(10);
				canvas.drawText("(mmol/L)", 42, topMargin/2, axisTextPaint);
				axisTextPaint.setTextSize(15);
				// Labels 12.0 down to 0.0 are right-aligned at x = 30 with their baseline 5 px
				// below each band boundary, matching the 12-unit mapping used for points.
				canvas.drawText("12.0", 30, topMargin + 5, axisTextPaint );
				canvas.drawText("10.0", 30, topMargin + gridStep + 5, axisTextPaint );
				canvas.drawText("8.0", 30, topMargin + gridStep * 2 + 5, axisTextPaint );
				canvas.drawText("6.0", 30, topMargin + gridStep * 3 + 5, axisTextPaint );
				canvas.drawText("4.0", 30, topMargin + gridStep * 4 + 5, axisTextPaint );
				canvas.drawText("2.0", 30, topMargin + gridStep * 5 + 5, axisTextPaint );
				canvas.drawText("0.0", 30, topMargin + gridStep * 6 + 5, axisTextPaint );
			}

		}
		if (showCenterLine == 1) {
			if(selectedIndex >= 0){
				// draw text bubble
				if(selectedIndex == 0){
					// When the 130 px needed above the point would cross the top edge the bubble
					// flips below: pointY 100 gives 100 − 130 = −30, so the bubbleAbove arrow goes
					// at pointY + 15 and the frame at + 35.
					if(((ChartPoint) pointList.get(selectedIndex)).pointY-130<0){
						canvas.drawBitmap(bubbleAbove, ((ChartPoint) pointList
								.get(selectedIndex)).pointX - 10,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 15,
								outlinePaint);
						canvas.drawBitmap(bubbleFrame, ((ChartPoint) pointList
								.get(selectedIndex)).pointX - 30,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 35,
								outlinePaint);
						
						// The raw label string is shown with the unit appended; the next line
						// shows the note reformatted by transfortime.
						canvas.drawText(
								String.valueOf(((BtbpSummary)readings
										.get(selectedIndex)).getLabel())
										+ "mmol/L",
								((ChartPoint) pointList.get(selectedIndex)).pointX - 15,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 70,
								valuePaint);
						canvas.drawText(
								transfortime(((BtbpSummary)readings
										.get(selectedIndex)).getNote()),
								((ChartPoint) pointList.get(selectedIndex)).pointX - 15,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 110,
								timePaint);

					}
					else{
						// With room above, the bubbleBelow arrow sits at pointY − 35 and the
						// frame's top at pointY − 130, just clearing the top edge.
						canvas.drawBitmap(bubbleBelow, ((ChartPoint) pointList
							.get(selectedIndex)).pointX - 10,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 35,
							outlinePaint);
						canvas.drawBitmap(bubbleFrame, ((ChartPoint) pointList
							.get(selectedIndex)).pointX - 30,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 130,
							outlinePaint);

						canvas.drawText(
							String.valueOf(((BtbpSummary)readings
									.get(selectedIndex)).getLabel())
									+ "mmol/L",
							((ChartPoint) pointList.get(selectedIndex)).pointX - 15,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 95,
							valuePaint);
						canvas.drawText(
							transfortime(((BtbpSummary)readings
									.get(selectedIndex)).getNote()),
							((ChartPoint) pointList.get(selectedIndex)).pointX - 15,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 55,
							timePaint);
					}
				} else{

					
					// Same flip rule as the first point, with the frame shifted 95 px left.
					if(((ChartPoint) pointList.get(selectedIndex)).pointY-130<0){
						canvas.drawBitmap(bubbleAbove, ((ChartPoint) pointList
								.get(selectedIndex)).pointX - 10,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 15,
								outlinePaint);
						canvas.drawBitmap(bubbleFrame, ((ChartPoint) pointList
								.get(selectedIndex)).pointX - 95,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 35,
								outlinePaint);
						
						canvas.drawText(
								String.valueOf(((BtbpSummary)readings
										.get(selectedIndex)).getLabel())
										+ "mmol/L",
								((ChartPoint) pointList.get(selectedIndex)).pointX - 85,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 70,
								valuePaint);
						canvas.drawText(
								transfortime(((BtbpSummary)readings
										.get(selectedIndex)).getNote()),
								((ChartPoint) pointList.get(selectedIndex)).pointX - 80,
								((ChartPoint) pointList.get(selectedIndex)).pointY + 110,
								timePaint);

					}
					else{
						canvas.drawBitmap(bubbleBelow, ((ChartPoint) pointList
							.get(selectedIndex)).pointX - 10,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 35,
							outlinePaint);
						canvas.drawBitmap(bubbleFrame, ((ChartPoint) pointList
							.get(selectedIndex)).pointX - 95,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 130,
							outlinePaint);

						canvas.drawText(
							String.valueOf(((BtbpSummary)readings
									.get(selectedIndex)).getLabel())
									+ "mmol/L",
							((ChartPoint) pointList.get(selectedIndex)).pointX - 85,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 95,
							valuePaint);
						canvas.drawText(
							transfortime(((BtbpSummary)readings
									.get(selectedIndex)).getNote()),
							((ChartPoint) pointList.get(selectedIndex)).pointX - 80,
							((ChartPoint) pointList.get(selectedIndex)).pointY - 55,
							timePaint);
					}
				}				
			}
				
			}
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes are taken straight from the specs whatever their mode, so the view always claims
		// the full offered space.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);

		// 140 px of width and 40 px of height are left outside the plotted area.
		plotWidth = viewWidth-140;
		plotHeight = viewHeight - 40;

		ToastUtil.init();
		setMeasuredDimension((int) viewWidth, (int) viewHeight);
		// Six equal bands, one per 2 mmol/L label step; a height of 400 gives plotHeight 360 and
		// gridStep 60.
		gridStep = plotHeight / 6;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Only scrollable charts consume touches; other styles return false so events pass on to
		// parent views.
		if(chartStyle == 1){
			String text;
			// Masking removes the pointer index bits so only the action type is compared.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				
				ToastUtil.init();
				touchMode = 0;
				downX = event.getX();
				downY = event.getY();
				touchHit = 0;
				// Each point's x is recomputed with onDraw's spacing while y comes from pointList
				// as of the last draw; the first point within ±60 px in both axes wins.
				for (int i = 0; i < pointCount; i++) {
					touchedPointY = 
							((ChartPoint) pointList.get(i)).pointY;
					if (pointCount == 1) {
						markerX = 15;
					} else {
						markerX = 15 + ((plotWidth / (pointCount - 1)) * i);
					}
	
					//60 constant is pixels of tolerance around a point
					if ((markerX + 60 > event.getX())
							&& (markerX - 60 < event.getX())
							&& (touchedPointY - 60 < event.getY())
							&& (touchedPointY + 60 > event.getY())) {
						touchHit = 1;
						touchedIndex = i;
						break;
					}
				}	
				break;
	
			case MotionEvent.ACTION_MOVE:
				
				text = "ACTION_MOVE mode is" + String.valueOf(touchMode);
				ToastUtil.init();
				touchX = event.getX();
				break;
	
			case MotionEvent.ACTION_UP:
				
				text = "movecenterline is " + touchHit;
				ToastUtil.init();
				// A tap counts only if the finger lifts within 10 px of where it went down in both
				// axes and the down event hit a point; drags and misses leave the selection
				// unchanged.
				if ((downX - 10 < event.getX()) && (event.getX() < downX + 10)
						&& (downY - 10 < event.getY())
						&& (event.getY() < downY + 10) && touchHit == 1) {
					selectedIndex = touchedIndex;
					listener.onScrolled(selectedIndex);
					invalidate();
				}
				break;
			}// end switch
			// Returning true for every action in scrollable mode keeps MOVE and UP events arriving
			// after DOWN.
			return true;
		}
		return false;

	}
}
