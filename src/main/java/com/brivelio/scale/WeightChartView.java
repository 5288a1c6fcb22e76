/*
 * Draws a weight history as a filled line chart with a level icon per record or, depending on the
 * constructor flags, the matching horizontal gridlines or the kilogram axis labels for the same
 * scale. setData takes the record list, derives the vertical range and six label strings,
 * allocates one Point per record and loads the icon bitmaps; onMeasure derives the sizes onDraw
 * needs. onDraw maps each weight to a y coordinate, draws segments and icons and stores each
 * point's position, which onTouchEvent hit-tests to select a point and report its index to the
 * ScrollListener, and with showMarker a dashed line and value bubble mark the selection.
 */
package com.brivelio.scale;

import com.ralvalix.account.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.MotionEvent;
import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.scroll.ScrollListener;

import java.util.ArrayList;
import java.util.List;

public final class WeightChartView extends View {

	/**
	 * Called with the selected index after a tap in onTouchEvent, which calls it without a null
	 * check, so it must be set before taps on a type 1 chart.
	 */
	private ScrollListener      listener;
	/**
	 * Horizontal span shared by all points: measured width minus labelX and 105, set in onMeasure.
	 */
	private float               chartWidth;
	private float               plotHeight;
	/**
	 * Lightest weight in the current data, from setData; it only feeds the choice of minRange.
	 */
	private float               minValue        = 0;
	/**
	 * maxRange minus minRange, split into five equal steps for the labels.
	 */
	private float               range;
	private float               touchX          = 0;
	private float               downX           = 0;
	private float               downY           = 0;
	/**
	 * One Point per record in data order; onDraw writes their screen positions and onTouchEvent
	 * and the marker read them back.
	 */
	private List points;
	/**
	 * Equal to count after setData; chooses between the multi-point and single-point drawing
	 * paths.
	 */
	private int                 pointCount      = 0;
	private List   data;
	private int                 count;
	/**
	 * Index of the selected record, or -1 for none; onDraw indexes points with it when the marker
	 * is on, so any other value must be below count.
	 */
	private int                 selectedIndex   = -1;
	private Path                barPath;
	private float[]             pointY          = new float[3];
	private float               barX            = 0;
	private float[]             barY1           = new float[3];

	private float               nextPointX      = 0;
	private float               step            = 0;
	private float               padding         = 0;
	private float               margin          = 0;
	/**
	 * Pixels above the top gridline: maxRange maps to y = topMargin and zero to topMargin plus six
	 * unitHeights.
	 */
	private float               topMargin       = 30;
	/**
	 * 1 when the last press landed within 60 px of a point, which the release needs before it
	 * selects anything.
	 */
	private int                 touchHit        = 0;
	/**
	 * 0 until setData runs; onDraw draws nothing while it is 0.
	 */
	private int                 dataState       = 0;
	/**
	 * 1 draws the data line and icons and handles touches; any other value draws the scale
	 * instead.
	 */
	private int                 chartType       = 0;
	/**
	 * For scale charts, 1 draws the seven gridlines and any other value draws the axis labels.
	 */
	private int                 gridType        = 0;

	/**
	 * Index found by the last successful press hit test, applied on release.
	 */
	private int                 touchedIndex;

	
	private Paint gridPaint;
	private Paint labelPaint;
	private Paint strokePaint;
	private Paint fillPaint;
	private Paint bitmapPaint;
	private Paint dashPaint;
	private Paint valuePaint;
	private Paint datePaint;


	private Bitmap              iconLevel3      = null;
	private Bitmap              iconLevel2      = null;
	private Bitmap              iconLevel1      = null;
	private Bitmap				iconLevel4		= null;
	private Bitmap              selectedIconLevel3   = null;
	private Bitmap              selectedIconLevel2   = null;
	private Bitmap              selectedIconLevel1   = null;
	private Bitmap				selectedIconLevel4	 = null;
	private Bitmap              pointerDown     = null;
	private Bitmap              pointerUp       = null;
	
	
	private Bitmap              bubble          = null;

	/**
	 * Intermediate axis labels rounded to one decimal: label1 sits second from the top and label4
	 * fifth.
	 */
	private String label4;
	private String label3;
	private String label2;
	private String label1;
	private String labelMax;
	private String labelMin;
	private float viewHeight;
	/**
	 * x of the first point.
	 */
	private float leftMargin     = 15;
	/**
	 * Top of the linear scale; this default holds only until setData replaces it.
	 */
	private float maxRange       = 90;
	private float minRange       = 40;
	/**
	 * Weights above this are left out of maxRange and drawn pinned at y 15.
	 */
	private float upperLimit     = 180;
	/**
	 * Right edge of the right-aligned labels and left end of the gridlines.
	 */
	private float labelX         = 35;
	private DateParser converter     = new DateParser();
	

	private float startY;
	private float endY;
	private float touchY;

	/**
	 * One sixth of plotHeight: five bands cover minRange..maxRange and one covers 0..minRange.
	 */
	private float unitHeight;
	private float viewWidth;
	/**
	 * 1 after showMarker; turns on the dashed selection line and value bubble.
	 */
	private int markerVisible = 0;
	private DateParser valueConverter;

	/**
	 * type picks plot versus scale drawing and grid picks gridlines versus labels for a scale
	 * view; the paints are configured here once and reused by every onDraw.
	 */
	public WeightChartView(final Context ctx, final int type, final int grid) {
		super(ctx);
		this.chartType = type;
		this.gridType = grid;
		this.dataState = 0;
		this.markerVisible = 0;
		this.valueConverter = new DateParser();

		// Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths scaled bitmaps.
		this.gridPaint = new Paint(2);
		this.labelPaint = new Paint(2);
		this.strokePaint = new Paint(2);
		this.fillPaint = new Paint(2);
		this.bitmapPaint = new Paint(2);
		this.dashPaint = new Paint(2);
		this.valuePaint = new Paint(2);
		this.datePaint = new Paint(2);
		

		new Canvas();
		this.gridPaint.setAntiAlias(true);
		this.gridPaint.setStrokeWidth(1);
		this.gridPaint.setColor(Color.GRAY);
		this.labelPaint.setStrokeWidth(1);
		this.labelPaint.setColor(Color.BLACK);
		this.labelPaint.setAntiAlias(true);
		// Right alignment makes labelX the right edge of every axis label.
		this.labelPaint.setTextAlign(Paint.Align.RIGHT);
		this.labelPaint.setTextSize(15);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(3);
		this.strokePaint.setColor(Color.WHITE);
		this.strokePaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setStrokeWidth(2);
		// setAlpha must follow setColor, because the rgb colour carries full alpha and would
		// replace the 100 of 255 set here.
		this.fillPaint.setColor(Color.rgb(159, 174, 221));
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setAlpha(100);
		this.bitmapPaint.setStyle(Paint.Style.STROKE);
		this.bitmapPaint.setStrokeWidth(1);
		this.bitmapPaint.setColor(Color.rgb(159,174,221));
		this.bitmapPaint.setAntiAlias(true);
	
		this.dashPaint.setStrokeWidth(3);
		this.dashPaint.setColor(Color.WHITE);
		// 8 px dashes with 8 px gaps, used for the vertical line through the selected point.
		PathEffect dashEffect = new DashPathEffect(new float[] { 8, 8, 8, 8 },
				1);
		this.dashPaint.setPathEffect(dashEffect);
		this.dashPaint.setAntiAlias(true);
		this.valuePaint.setStrokeWidth(1);
		this.valuePaint.setColor(Color.rgb(51,102,153));
		this.valuePaint.setAntiAlias(true);
		this.valuePaint.setTextSize(30);
		this.datePaint.setStrokeWidth(1);
		this.datePaint.setColor(Color.BLACK);
		this.datePaint.setAntiAlias(true);
		this.datePaint.setTextSize(20);
			
		return;
	}

	/**
	 * Keeps characters 0-3, 5-6 and 8-9 joined by dots, then a space and characters 12 up to 19;
	 * indexes 4, 7, 10 and 11 are dropped. Input shorter than 12 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String formatDate(final String src) {
		return String.valueOf(src.substring(0, 4)) + "." + src.substring(5, 7)
				+ "." + src.substring(8, 10) + " "
				+ src.substring(12, (src.length() <= 20) ? src.length() : 20);
	}

	/**
	 * Largest weight parsed through converter, or 0 when the list is empty or no weight is
	 * positive.
	 */
	private float maximum() {
		float max = 0;
		for (int i = 0; i < this.data.size(); ++i) {
			if (this.converter.toFloat(
					((WeightRecord) this.data.get(i)).getWeight()) > max) {
				max = this.converter.toFloat(
						((WeightRecord) this.data.get(i)).getWeight());
			}
		}
		if (max > 0.0f) {
			max = max;
		} else {
			max = 0.0f;
		}
		if (max > 0.0f) {
			max = max;
		} else {
			max = 0.0f;
		}
		return max;
	}

	/**
	 * An empty list returns 0; otherwise get(0) seeds the minimum.
	 */
	private float minimum() {
		if (this.data.isEmpty()) {
			return 0.0f;
		}
		float min = this.converter.toFloat(
				((WeightRecord) this.data.get(0)).getWeight());
		for (int i = 0; i < this.data.size(); ++i) {
			if (min > this.converter.toFloat(
					((WeightRecord) this.data.get(i)).getWeight())) {
				min = this.converter.toFloat(
						((WeightRecord) this.data.get(i)).getWeight());
			}
		}
		return min;
	}

	/**
	 * Largest weight not above upperLimit; it stays 0 when the list is empty or no such weight is
	 * positive, which setData replaces with upperLimit.
	 */
	private float maxBelowLimit() {
		float max = 0;
		for (int i = 0; i < this.data.size(); ++i) {
			if (this.converter.toFloat(
					((WeightRecord) this.data.get(i)).getWeight()) <= this
					.upperLimit) {
				if (max < this.converter.toFloat(
						((WeightRecord) this.data.get(i)).getWeight())) {
					max = this.converter.toFloat(
							((WeightRecord) this.data.get(i)).getWeight());
				}
			}
		}
		return max;
	}

	

	/**
	 * Frees all eleven icon, pointer and bubble bitmaps; each field must already hold a bitmap, so
	 * call it only after setData. The fields stay non-null afterwards, so a later setData does not
	 * decode them again.
	 */
	public final void recycleBitmaps(){
		if(!iconLevel2.isRecycled()){
			iconLevel2.recycle();
		}
		if(!iconLevel3.isRecycled()){
			iconLevel3.recycle();
		}
		if(!iconLevel1.isRecycled()){
			iconLevel1.recycle();
		}
		if(!iconLevel4.isRecycled()){
			iconLevel4.recycle();
		}
		if(!selectedIconLevel2.isRecycled()){
			selectedIconLevel2.recycle();
		}
		if(!selectedIconLevel3.isRecycled()){
			selectedIconLevel3.recycle();
		}
		if(!selectedIconLevel1.isRecycled()){
			selectedIconLevel1.recycle();
		}
		if(!selectedIconLevel4.isRecycled()){
			selectedIconLevel4.recycle();
		}
		if(!pointerDown.isRecycled()){
			pointerDown.recycle();
		}
		if(!pointerUp.isRecycled()){
			pointerUp.recycle();
		}
		if(!bubble.isRecycled()){
			bubble.recycle();
		}
		
		// This only requests a collection; the runtime may ignore it.
		System.gc();
		
		
	}
	
	/**
	 * Selects a record from outside and redraws without notifying the listener, unlike a tap.
	 */
	public final void highlight(final int selectval) {
		this.selectedIndex = selectval;
		this.invalidate();
	}

	public final void setListener(final ScrollListener sl) {
		this.listener = sl;
	}

	/**
	 * Replaces the records and rebuilds everything derived from them; dataState stays 0 until
	 * here, so nothing draws before the first call. Example: weights 62.5, 70 and 75 give minRange
	 * 62.5, maxRange 75, range 12.5, step 2.5 and labels 75.0, 72.5, 70.0, 67.5, 65.0 and 62.5
	 * from top to bottom.
	 */
	public final void setData(final List objList) {
		this.data = objList;
		this.count = this.data.size();
		this.pointCount = this.count;
		// Fresh Points each call, so positions from earlier data are not reused; onDraw fills
		// them.
		this.points = new ArrayList();
		for (int i = 0; i < this.count; ++i) {
			this.points.add(new Point(this, (byte) 0));
		}
		this.maximum();
		this.minValue = this.minimum();
		// The lower bound is held between 40 and 170: a lightest weight of 30 gives 40, one of 200
		// gives upperLimit minus 10.
		if (this.minValue < 40.0f) {
			this.minRange = 40;
		} else if (this.minValue >= this.upperLimit) {
			this.minRange = this.upperLimit - 10;
		} else {
			this.minRange = this.minValue;
		}
		this.maxRange = this.maxBelowLimit();
		// When no positive weight is at or under upperLimit, for example an empty list or every
		// weight above 180, the limit itself becomes the top.
		if (this.maxRange == 0.0f) {
			this.maxRange = this.upperLimit;
		}
		// Forces a 10 kg span when the data is flat or tops out at 40 or less, so a single weight
		// of 30 gives 40..50; with the clamps above maxRange always ends above minRange, and the
		// divisions in onDraw never divide by zero.
		if (this.maxRange == this.minRange || this.maxRange <= 40.0f) {
			this.maxRange = this.minRange + 10;
		}
		this.dataState = 1;
		this.range = this.maxRange - this.minRange;
		// Five equal steps label the five bands between minRange and maxRange.
		this.step = this.range / 5.0f;
		this.labelMax = String.valueOf(this.maxRange);
		// Multiplying by 10, rounding and dividing keeps one decimal, so 72.49 shows as 72.5.
		this.label1 = String.valueOf(Math.round(10.0f * (this.maxRange - this.step)) / 10.0f);
		this.label2 = String.valueOf(Math.round(10.0f * (this.maxRange - 2.0f * this.step)) / 10.0f);
		this.label3 = String.valueOf(Math.round(10.0f * (this.minRange + 2.0f * this.step)) / 10.0f);
		this.label4 = String.valueOf(Math.round(10.0f * (this.minRange + this.step)) / 10.0f);
		this.labelMin = String.valueOf(this.minRange);
		// Each bitmap is decoded once per view and kept by later setData calls. Normal icons are
		// scaled to 20x20 and selected ones to 30x30, which is why onDraw offsets them by 10 and
		// 15 to centre them on a point.
		if (this.iconLevel2 == null) {
			this.iconLevel2 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level1);
			this.iconLevel2 = Bitmap.createScaledBitmap(this.iconLevel2, 20, 20, true);
		}
		if (this.iconLevel3 == null) {
			this.iconLevel3 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level2);
			this.iconLevel3 = Bitmap.createScaledBitmap(this.iconLevel3, 20, 20, true);
		}
		if (this.iconLevel1 == null) {
			this.iconLevel1 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level0);
			this.iconLevel1 = Bitmap.createScaledBitmap(this.iconLevel1, 20, 20, true);
		}
		if (this.iconLevel4 == null) {
			this.iconLevel4 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.scale_level4);
			this.iconLevel4 = Bitmap.createScaledBitmap(this.iconLevel4, 20, 20, true);
		}
		if (this.selectedIconLevel2 == null) {
			this.selectedIconLevel2 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level1_on);
			this.selectedIconLevel2 = Bitmap.createScaledBitmap(this.selectedIconLevel2, 30, 30, true);
		}
		if (this.selectedIconLevel3 == null) {
			this.selectedIconLevel3 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level2_on);
			this.selectedIconLevel3 = Bitmap.createScaledBitmap(this.selectedIconLevel3, 30, 30, true);
		}
		if (this.selectedIconLevel1 == null) {
			this.selectedIconLevel1 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_level0_on);
			this.selectedIconLevel1 = Bitmap.createScaledBitmap(this.selectedIconLevel1, 30, 30, true);
		}
		if (this.selectedIconLevel4 == null) {
			this.selectedIconLevel4 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.scale_level4_on);
			this.selectedIconLevel4 = Bitmap.createScaledBitmap(this.selectedIconLevel4, 30, 30, true);
		}
		if (this.pointerDown == null) {
			this.pointerDown = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_bubble_below);
			this.pointerDown = Bitmap.createScaledBitmap(this.pointerDown, 20, 20, true);
		}
		if (this.pointerUp == null) {
			this.pointerUp = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_bubble_above);
			this.pointerUp = Bitmap.createScaledBitmap(this.pointerUp, 20, 20, true);
		}
		// 200x100 bubble; onDraw places its top at y - 130 when it sits above a point.
		if (this.bubble == null) {
			this.bubble = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.old_bs_frame);
			this.bubble = Bitmap.createScaledBitmap(this.bubble, 200, 100, true);
		}
		// New data clears the selection, since an old index may not exist in it.
		this.selectedIndex = -1;
		this.invalidate();
	}

	

	public final float getViewHeight() {
		return this.viewHeight;
	}
	
	/**
	 * The argument is ignored; no method in this class sets markerVisible back to 0.
	 */
	public final void showMarker(int i){
		this.markerVisible = 1; 
	}

	public final float getViewWidth() {
		return this.viewWidth;
	}

	/**
	 * Type 1 draws one filled segment per pair of neighbouring records, then the last point's
	 * icon, then the selection marker; other types draw only the scale, then the marker step.
	 */
	@Override
	protected final void onDraw(final Canvas canvas) {
		int j = 0;
		super.onDraw(canvas);
		
		if (this.dataState != 0) {
			if (this.chartType == 1) {
				
				// Multi-point path; with no records count - 1 is -1, so the loop is skipped and
				// nothing is plotted.
				if (this.pointCount != 1) {
					// j equals kj throughout and ends at count - 1 after the loop, the index of
					// the last point.
					for (int kj = 0; kj < this.count - 1; ++kj) {
						
							if (kj == 0) {
								// x of point k is leftMargin + chartWidth / (pointCount - 1) * k;
								// with chartWidth 340 and five points the xs are 15, 100, 185, 270
								// and 355.
								this.barX = kj * 0 + this.leftMargin;
							} else {
								this.barX = this.leftMargin
										+ this.chartWidth / (this.pointCount - 1)
										* kj;
							}
							// The five upper bands span minRange..maxRange, the bottom band 0..minRange
							float sy = (this.valueConverter.toFloat(((WeightRecord) this.data.get(j)).getWeight()));
							// With unitHeight 50, topMargin 30 and a 62.5..75 scale, a weight of
							// 70 lands at (75 - 70) * 5 * 50 / 12.5 + 30 = 130, and 31.25 lands at
							// (62.5 - 31.25) * 50 / 62.5 + 280 = 305, halfway down the bottom
							// band. Weights above maxRange are pinned at y 15, inside the top
							// margin.
							if (sy < this.minRange) {
								this.startY = (this.minRange - sy) * unitHeight / this.minRange + (topMargin + this.unitHeight * 5);
							} else if (sy >= this.minRange && sy <= this.maxRange) {
								this.startY = (this.maxRange - sy) * 5
										* unitHeight
										/ (this.maxRange - this.minRange)
										+ topMargin;
							} else {
								this.startY = 15;
							}
							// The segment's end applies the same mapping to the next record.
							float ey = (this.valueConverter.toFloat(((WeightRecord) this.data.get(j+1)).getWeight()));
							if(ey < this.minRange){
								this.endY = (this.minRange - ey) * unitHeight / this.minRange+  (topMargin + this.unitHeight * 5);
								
							}else if(ey >= this.minRange && ey <= this.maxRange){
								this.endY = (this.maxRange - ey) * 5
										* unitHeight
										/ (this.maxRange - this.minRange)
										+ topMargin;
							}else{
								this.endY = 15;
							}
							
							// pointY[1] and barY1[1] carry the current segment's start and end y;
							// after the loop they still hold the last segment's values for the
							// final point.
							this.pointY[1] = this.startY;

							this.nextPointX = this.leftMargin + this.chartWidth
									/ (this.pointCount - 1) * (kj + 1);
							this.barY1[1] = this.endY;

							// Closed polygon from the segment down to viewHeight; the fill goes
							// first so the line and icons drawn afterwards stay on top of it.
							barPath = new Path();
							barPath.moveTo(this.nextPointX, this.barY1[1]);
							barPath.lineTo(this.barX, this.pointY[1]);
							barPath.lineTo(this.barX, this.viewHeight);
							barPath.lineTo(this.nextPointX, this.viewHeight);
							barPath.close();
							canvas.drawPath(barPath,this.fillPaint);
							canvas.drawLine(this.barX, this.pointY[1], this.nextPointX, this.barY1[1], this.strokePaint);
							// Icon for the segment's start record: image types 1, 2 and 3 pick
							// their own icon and any other value the level-4 icon. Every line
							// touching this point is drawn before it, so the icon covers them.
							int levelu = ((WeightRecord) this.data.get(kj)).getImgType();
							// The selected record gets the larger 30 px icon offset by 15, plus
							// the dashed vertical line when the marker is on.
							if(this.selectedIndex == kj){
								if(this.markerVisible == 1){
								canvas.drawLine(this.barX, 0, this.barX, this.viewHeight, this.dashPaint);
								}
								if (levelu == 1) {
									canvas.drawBitmap(this.selectedIconLevel1,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else if (levelu == 2) {
									canvas.drawBitmap(this.selectedIconLevel2,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else if (levelu == 3) {
									canvas.drawBitmap(this.selectedIconLevel3,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else{
									canvas.drawBitmap(this.selectedIconLevel4,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								}
								
							}else{
							if (levelu == 1) {
								canvas.drawBitmap(this.iconLevel1,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else if (levelu == 2) {
								canvas.drawBitmap(this.iconLevel2,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else if (levelu == 3) {
								canvas.drawBitmap(this.iconLevel3,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else{
								canvas.drawBitmap(this.iconLevel4,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							}
							}
							
							((Point) this.points.get(kj)).x = this.barX;
							((Point) this.points.get(kj)).y = this.pointY[1];
							// Positions are stored here only for segment starts; the final point's
							// position is written after the loop.
							++j;
						}
					} else{
						// Single record: no line or fill, only its icon at leftMargin, using the
						// same y mapping.
						if (this.pointCount == 1) {
							
							
							this.barX = this.leftMargin + 0 * 0;
							float sy = (this.valueConverter.toFloat(((WeightRecord) this.data.get(0)).getWeight()));
							if (sy < this.minRange) {
								this.pointY[1] = (this.minRange - sy) * unitHeight / this.minRange +  (topMargin + this.unitHeight * 5);
								
							} else if (sy >= this.minRange && sy <= this.maxRange) {
								this.pointY[1] = (this.maxRange - sy) * 5
										* unitHeight
										/ (this.maxRange - this.minRange)
										+ topMargin;
							} else {
								this.pointY[1] = 15;
							}
							
							int levelu = ((WeightRecord) this.data.get(0)).getImgType();
							if(this.selectedIndex == 0){
								if(this.markerVisible == 1){
								canvas.drawLine(this.barX, 0, this.barX, this.viewHeight, this.dashPaint);
								}
								if (levelu == 1) {
									canvas.drawBitmap(this.selectedIconLevel1,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else if (levelu == 2) {
									canvas.drawBitmap(this.selectedIconLevel2,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else if (levelu == 3) {
									canvas.drawBitmap(this.selectedIconLevel3,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								} else{
									canvas.drawBitmap(this.selectedIconLevel4,this.barX - 15, this.pointY[1] - 15, this.bitmapPaint);
								}
							}else{
							if (levelu == 1) {
								canvas.drawBitmap(this.iconLevel1,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else if (levelu == 2) {
								canvas.drawBitmap(this.iconLevel2,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else if (levelu == 3) {
								canvas.drawBitmap(this.iconLevel3,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							} else{
								canvas.drawBitmap(this.iconLevel4,this.barX - 10, this.pointY[1] - 10, this.bitmapPaint);
							}
							}
							((Point) this.points.get(0)).x = this.barX;
							((Point) this.points.get(0)).y = this.pointY[1];
						}
					}

					if (this.pointCount > 1) {
						// The last point is the end of the final segment
						((Point) this.points
								.get(j)).x = this.nextPointX;
						((Point) this.points
								.get(j)).y = this.barY1[1];
						// The loop only draws segment starts, so the final record's icon goes at
						// the end of the last segment, and its dashed line uses nextPointX.
						int levelu = ((WeightRecord) this.data
								.get(this.pointCount - 1)).getImgType();
						if(this.selectedIndex == this.pointCount - 1){
							if(this.markerVisible == 1){
							canvas.drawLine(this.nextPointX, 0, this.nextPointX, this.viewHeight, this.dashPaint);
							}
							if (levelu == 1) {
								canvas.drawBitmap(this.selectedIconLevel1,this.nextPointX - 15, this.barY1[1] - 15, this.bitmapPaint);
							} else if (levelu == 2) {
								canvas.drawBitmap(this.selectedIconLevel2,this.nextPointX - 15, this.barY1[1] - 15, this.bitmapPaint);
							} else if (levelu == 3) {
								canvas.drawBitmap(this.selectedIconLevel3,this.nextPointX - 15, this.barY1[1] - 15, this.bitmapPaint);
							} else{
								canvas.drawBitmap(this.selectedIconLevel4,this.nextPointX - 15, this.barY1[1] - 15, this.bitmapPaint);
							}
						}else{
						if (levelu == 1) {
							canvas.drawBitmap(this.iconLevel1,this.nextPointX - 10, this.barY1[1] - 10, this.bitmapPaint);
						} else if (levelu == 2) {
							canvas.drawBitmap(this.iconLevel2,this.nextPointX - 10, this.barY1[1] - 10, this.bitmapPaint);
						} else if (levelu == 3) {
							canvas.drawBitmap(this.iconLevel3,this.nextPointX - 10, this.barY1[1] - 10, this.bitmapPaint);
						} else{
							canvas.drawBitmap(this.iconLevel4,this.nextPointX - 10, this.barY1[1] - 10, this.bitmapPaint);
						}
					}
					}
				
			} else {
				// Scale views draw seven gridlines at topMargin + i * unitHeight for i from 0 to
				// 6, bounding the six bands the plot uses.
				if (this.gridType == 1) {
					int gridIndex = 0;
					while (gridIndex < 7) {
						canvas.drawLine(this.labelX, this.topMargin
								+ this.unitHeight * gridIndex, this.viewWidth,
								this.topMargin + this.unitHeight * gridIndex,
								this.gridPaint);
						++gridIndex;
					}
				} else {
					// The unit caption is drawn smaller in the top margin, and the size goes back
					// to 15 for the values.
					this.labelPaint.setTextSize(10.0f);
					canvas.drawText("(kg)", this.labelX, this.topMargin / 2.0f, this.labelPaint);
					this.labelPaint.setTextSize(15.0f);
					// Values run from labelMax on the top gridline to 0 on the seventh; the extra
					// 5 px lowers each baseline so the text sits roughly centred on its line.
					canvas.drawText(this.labelMax, this.labelX, this.topMargin + 5.0f, this.labelPaint);
					canvas.drawText(this.label1, this.labelX, this.topMargin + this.unitHeight + 5.0f, this.labelPaint);
					canvas.drawText(this.label2, this.labelX, this.topMargin + 2.0f * this.unitHeight + 5.0f, this.labelPaint);
					canvas.drawText(this.label3, this.labelX, this.topMargin + 3.0f * this.unitHeight + 5.0f, this.labelPaint);
					canvas.drawText(this.label4, this.labelX, this.topMargin + 4.0f * this.unitHeight + 5.0f, this.labelPaint);
					canvas.drawText(this.labelMin, this.labelX, this.topMargin + this.unitHeight * 5.0f + 5.0f, this.labelPaint);
					canvas.drawText("0", this.labelX, this.topMargin + this.unitHeight * 6.0f + 5.0f, this.labelPaint);
				}
			}
			
			// Drawn after the chart, so the bubble covers lines and icons.
			if(this.markerVisible == 1){
				// -1 means nothing is selected. A point with y under 130 would push the bubble's
				// top, at y - 130, past the top edge, so the bubble goes below it instead.
				if(this.selectedIndex >= 0){
					// Value bubble above the selected point, or below it when there is no room
					if(((Point)this.points.get(this.selectedIndex)).y - 130 < 0){
						// Below the point: pointer at y + 15 and bubble from y + 35. Index 0 sits
						// at x 15, where the usual x - 95 would start the 200 px bubble at -80,
						// off the left edge, so it starts at x - 15 = 0 instead.
						if(this.selectedIndex == 0){
						canvas.drawBitmap(this.pointerUp, ((Point)this.points.get(this.selectedIndex)).x-10, ((Point)this.points.get(this.selectedIndex)).y+15, this.bitmapPaint);
						canvas.drawBitmap(this.bubble, ((Point)this.points.get(this.selectedIndex)).x-15, ((Point)this.points.get(this.selectedIndex)).y+35, this.bitmapPaint);
						canvas.drawText(String.valueOf(((WeightRecord)this.data.get(this.selectedIndex)).getWeight()) + "kg", ((Point)this.points.get(this.selectedIndex)).x+20, ((Point)this.points.get(this.selectedIndex)).y+70, this.valuePaint);
						canvas.drawText(WeightChartView.formatDate(((WeightRecord)this.data.get(this.selectedIndex)).getTime()), ((Point)this.points.get(this.selectedIndex)).x, ((Point)this.points.get(this.selectedIndex)).y+100, this.datePaint);
						}else{
							// Other points get the bubble spanning roughly x - 95 to x + 105,
							// about centred on the point.
							canvas.drawBitmap(this.pointerUp, ((Point)this.points.get(this.selectedIndex)).x-10, ((Point)this.points.get(this.selectedIndex)).y+15, this.bitmapPaint);
							canvas.drawBitmap(this.bubble, ((Point)this.points.get(this.selectedIndex)).x-95, ((Point)this.points.get(this.selectedIndex)).y+35, this.bitmapPaint);
							canvas.drawText(String.valueOf(((WeightRecord)this.data.get(this.selectedIndex)).getWeight()) + "kg", ((Point)this.points.get(this.selectedIndex)).x-45, ((Point)this.points.get(this.selectedIndex)).y+70, this.valuePaint);
							canvas.drawText(WeightChartView.formatDate(((WeightRecord)this.data.get(this.selectedIndex)).getTime()), ((Point)this.points.get(this.selectedIndex)).x-80, ((Point)this.points.get(this.selectedIndex)).y+100, this.datePaint);
						}
					}else{
						// Above the point: pointer at y - 35, bubble top at y - 130, weight and
						// date text inside it; index 0 gets the same rightward shift as below.
						if(this.selectedIndex == 0){
							canvas.drawBitmap(this.pointerDown, ((Point)this.points.get(this.selectedIndex)).x-10, ((Point)this.points.get(this.selectedIndex)).y-35, this.bitmapPaint);
							canvas.drawBitmap(this.bubble, ((Point)this.points.get(this.selectedIndex)).x-15, ((Point)this.points.get(this.selectedIndex)).y-130, this.bitmapPaint);
							canvas.drawText(String.valueOf(((WeightRecord)this.data.get(this.selectedIndex)).getWeight()) + "kg", ((Point)this.points.get(this.selectedIndex)).x+20, ((Point)this.points.get(this.selectedIndex)).y-95, this.valuePaint);
							canvas.drawText(WeightChartView.formatDate(((WeightRecord)this.data.get(this.selectedIndex)).getTime()), ((Point)this.points.get(this.selectedIndex)).x, ((Point)this.points.get(this.selectedIndex)).y-55, this.datePaint);
						}else{
							canvas.drawBitmap(this.pointerDown, ((Point)this.points.get(this.selectedIndex)).x-10, ((Point)this.points.get(this.selectedIndex)).y-35, this.bitmapPaint);
							canvas.drawBitmap(this.bubble, ((Point)this.points.get(this.selectedIndex)).x-95, ((Point)this.points.get(this.selectedIndex)).y-130, this.bitmapPaint);
							canvas.drawText(String.valueOf(((WeightRecord)this.data.get(this.selectedIndex)).getWeight()) + "kg", ((Point)this.points.get(this.selectedIndex)).x-45, ((Point)this.points.get(this.selectedIndex)).y-95, this.valuePaint);
							canvas.drawText(WeightChartView.formatDate(((WeightRecord)this.data.get(this.selectedIndex)).getTime()), ((Point)this.points.get(this.selectedIndex)).x-80, ((Point)this.points.get(this.selectedIndex)).y-55, this.datePaint);
						}
					}
				}
			}

			return;
		}
	}

	/**
	 * Takes the spec sizes as the exact size whatever the measure mode and derives the metrics
	 * onDraw uses: a 480 x 340 view gets chartWidth 480 - 35 - 105 = 340 and unitHeight (340 - 40)
	 * / 6 = 50.
	 */
	@Override
	protected final void onMeasure(final int width, final int height) {
		this.viewHeight = MeasureSpec.getSize(height);
		this.viewWidth = MeasureSpec.getSize(width);
		this.chartWidth = this.viewWidth - this.labelX - 105;
		this.plotHeight = this.viewHeight - 40.0f;
		String setsize = "w" + String.valueOf(this.viewWidth);
		ToastUtil.init();
		this.setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
		this.unitHeight = this.plotHeight / 6.0f;
		return;
	}

	/**
	 * Only type 1 handles touches; returning true for the press lets Android deliver the matching
	 * release, while other types return false and let events pass on.
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		boolean useless = false;
		if (this.chartType == 1) {
			useless = true;
			// Masking with 0xFF keeps the action code: 0 is ACTION_DOWN and 1 is ACTION_UP, and
			// moves and other actions are ignored.
			switch (event.getAction() & 0xFF) {
			case 0: {
				ToastUtil.init();
				this.downX = event.getX();
				this.downY = event.getY();
				// Cleared on each press, so a release after a miss selects nothing.
				this.touchHit = 0;
				int i = 0;
				// The first point in index order whose 120 px square (60 px each way) contains the
				// press wins; a point at (100, 130) is hit by a press at (150, 180).
				while (i < this.pointCount) {
					// y comes from the last drawn position, while x is recomputed with the same
					// spacing formula onDraw uses.
					this.touchY = ((Point) this.points.get(i)).y;
					if (this.pointCount == 1) {
						this.touchX = this.leftMargin + 0 * 0;
					} else {
						this.touchX = this.leftMargin + this.chartWidth
								/ (this.pointCount - 1) * i;
					}
					if (this.touchX + 60.0f > event.getX()
							&& this.touchX - 60.0f < event.getX()
							&& this.touchY - 60.0f < event.getY()
							&& this.touchY + 60.0f > event.getY()) {
						this.touchHit = 1;
						this.touchedIndex = i;
						break;
					} else {
						++i;
					}
				}
				break;
			}
			case 1: {
				String move = "movecenterline is " + this.touchHit;
				ToastUtil.init();
				// A tap (press and release close together) on a point selects it
				if (this.downX - 10.0f < event.getX()
						&& event.getX() < this.downX + 10.0f
						&& this.downY - 10.0f < event.getY()
						&& event.getY() < this.downY + 10.0f
						&& this.touchHit == 1) {
					// The index found on the press is used; the release position is only checked
					// to be within 10 px of the press.
					this.selectedIndex = this.touchedIndex;
					// The listener gets the record index, the same kind of value highlight
					// accepts, before the redraw.
					this.listener.onScrolled(this.selectedIndex);
					this.invalidate();
				}
				break;
			}
			}

		}
		return useless;
	}
}
