/*
 * Draws a blood-pressure chart on an Android view and lets the user tap a reading to select it.
 * setData stores the BtbpRecord list, builds one TouchPoint per reading for each series and loads
 * the marker bitmaps once. onMeasure derives the plot size from the measure specs. onDraw maps
 * each reading's systolic (getPcp) and diastolic (getPdp) value onto a six-row piecewise scale
 * and, depending on the modes passed to the constructor, draws the data layer, a horizontal grid
 * or the axis labels. In the data layer onDraw records each point's screen position in the
 * TouchPoint lists; onTouchEvent reads these to find the tapped point and reports it to the
 * ScrollListener, and a selection bubble appears only after showSelection.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.account.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.scroll.ScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view whose content is fixed by chartMode and gridMode at construction. All sizes, offsets
 * and text sizes are raw pixels with no density scaling.
 */
public final class PressureChartView extends View {
	// 定义初始化数据
	private float leftMargin = 15f;
	/**
	 * Height of the plotted area, viewHeight minus 40, set in onMeasure. One sixth of it becomes
	 * stepY, the height of one scale row.
	 */
	private float plotHeight;
	/**
	 * Horizontal span from the first point at leftMargin (15 px) to the last. onMeasure sets it to
	 * viewWidth minus 115, which leaves 100 px to the right of the last point, matching how far
	 * the selection bubble reaches right of a non-first point.
	 */
	private float chartWidth;
	/**
	 * Fixed at 200 by setData, which makes gridStep one fifth of it, 40.
	 */
	private float gridHeight;
	/**
	 * Raw list of BtbpRecord, cast on each access. Only setData assigns it, so every method that
	 * reads it needs setData to have run first.
	 */
	private List readings;
	/**
	 * Both this and pointCount equal readings.size() as of setData. The drawing loop bound uses
	 * readingCount and the x spacing uses pointCount.
	 */
	private int readingCount;

	// 定义画笔和工作数据
	private int selectionVisible;
	private Paint redStrokePaint;
	private Paint blueStrokePaint;
	private Paint gridPaint;
	private Paint centerTextPaint;
	private Paint blackStrokePaint;
	private Paint rightTextPaint;
	private Paint whiteLinePaint;
	/**
	 * Shared by both filled areas. onDraw switches its colour between light blue and green, each
	 * at alpha 100, before every polygon, so each polygon must set the colour it needs.
	 */
	private Paint fillPaint;
	private Paint iconPaint;
	/**
	 * White 3 px dashed line drawn vertically through the selected point while the selection is
	 * visible.
	 */
	private Paint dashPaint;
	/**
	 * 30 px text for the pressure line inside the bubble; blackTextPaint below draws the smaller
	 * heart-rate and date lines at 20 px.
	 */
	private Paint blueTextPaint;
	private Paint blackTextPaint;
	private Paint whiteTextPaint;
	/**
	 * Touch-down position, compared on release to tell a tap from a drag.
	 */
	private float downX = 0;
	private float downY = 0;
	/**
	 * Height of one of the six scale rows, plotHeight / 6, set in onMeasure. Example: viewHeight
	 * 640 gives plotHeight 600 and stepY 100.
	 */
	private float stepY;

	// 定义控件属性
	private float viewWidth;
	/**
	 * Taken straight from the height measure spec. The green fill reaches down to it, and the
	 * dashed selection line runs from 0 to it.
	 */
	private float viewHeight;

	// 各种其他属性
	private Path path;
	/**
	 * Screen y of the current point. Index 1 holds systolic and index 0 diastolic; nextYs uses the
	 * same layout for the following point.
	 */
	private float[] currentYs = new float[3];
	private float currentX = 0;
	private float[] nextYs = new float[3];
	/**
	 * After the drawing loop this and nextYs hold the last reading's position. The code after the
	 * loop uses them for that reading's icons and touch points.
	 */
	private float nextX = 0;
	/**
	 * Replaced by computeMaxValue in setData; 160 holds only until then.
	 */
	private float maxValue = 160F;
	private float gridStep = 0;
	private float yOffset = 0;
	private float lineInset = 0;
	/**
	 * y of the 180 mmHg line, the top of the scale. The "(mmHg)" caption sits at half this height.
	 */
	private float topMargin = 30F;
	private int touchState = 0;
	/**
	 * 1 when the last ACTION_DOWN landed on a point. Every ACTION_DOWN resets it to 0, and
	 * ACTION_UP checks it.
	 */
	private int touchHit = 0;
	/**
	 * Stays 0 until setData runs. While it is 0, onDraw draws nothing, so it never reads the lists
	 * before they exist.
	 */
	private int ready = 0;
	/**
	 * A value of 1 makes this view draw the readings and handle touches. For any other value,
	 * gridMode chooses between the grid (1) and the axis labels (anything else).
	 */
	private int chartMode = 0;
	private int gridMode = 0;
	/**
	 * Index of the point found on ACTION_DOWN. It is copied to selectedIndex only if the gesture
	 * ends as a tap.
	 */
	private int hitIndex;
	/**
	 * Converts the getPcp and getPdp values to floats for placement on the y scale.
	 */
	private DateParser yMapper;
	/**
	 * Scratch values for one loop pass: the current and next reading's y for each series, before
	 * they are copied into currentYs and nextYs.
	 */
	private float systolicY;
	private float diastolicY;
	private float nextSystolicY;
	private float nextDiastolicY;

	/**
	 * Small icons are scaled to 20x20 and centred by subtracting 10; large ones are 30x30, centred
	 * by subtracting 15, and mark the selected reading. The number suffix matches the record's
	 * flag value.
	 */
	private Bitmap smallIcon5 = null;
	private Bitmap smallIcon4 = null;
	private Bitmap smallIcon3 = null;
	private Bitmap smallIcon2 = null;
	private Bitmap smallIcon1 = null;
	private Bitmap smallIcon0 = null;
	private Bitmap largeIcon5 = null;
	private Bitmap largeIcon4 = null;
	private Bitmap largeIcon3 = null;
	private Bitmap largeIcon2 = null;
	private Bitmap largeIcon1 = null;
	private Bitmap largeIcon0 = null;
	/**
	 * 20x20 pointers drawn below the point (markerLow) or above it (markerHigh), on the same side
	 * as the bubble.
	 */
	private Bitmap markerHigh = null;
	private Bitmap markerLow = null;
	/**
	 * 210x100 background behind the three lines of selection text.
	 */
	private Bitmap bubble = null;

	/**
	 * One TouchPoint per reading, in reading order. onDraw writes each point's last drawn x and y
	 * into offsetX and offsetY; onTouchEvent and the overlay read them back, so both reflect the
	 * most recent data draw.
	 */
	private List systolicPoints;
	private List diastolicPoints;

	/**
	 * Used only by computeMaxValue, through DateTimeToYMDString.
	 */
	private DateParser maxMapper;

	private int pointCount;
	
	/**
	 * x of the point being tested in onTouchEvent, recomputed with the same spacing formula onDraw
	 * uses.
	 */
	private float hitX;

	/**
	 * -1 means no selection. Any other value must be a valid index into readings, because the
	 * overlay reads that element from all three lists.
	 */
	private int selectedIndex;

	/**
	 * Receives the new index after a tap selects a point. It must be set before the first tap on a
	 * point in chartMode 1.
	 */
	private ScrollListener selectionListener;

	private float systolicTouchY;

	private float diastolicTouchY;

	/**
	 * Set to 1 when the tap hit the systolic point and 2 for diastolic. The overlay anchors on the
	 * systolic point only for 1, and on the diastolic point for any other value, including the
	 * initial 0.
	 */
	private int selectedSeries;

	/**
	 * Last x seen on ACTION_MOVE.
	 */
	private float moveX;

	/**
	 * Rebuilds a timestamp from fixed positions: substring 0–4, a dot, 5–7, a dot, 8–10, a space,
	 * then from index 12 up to index 20 or the end, whichever comes first. Indices 4, 7, 10 and 11
	 * are dropped. The input must be at least 12 characters long or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private static String formatDate(String dateTime) {
		dateTime = new StringBuilder(String.valueOf(dateTime.substring(0, 4)))
				.append(".").append(dateTime.substring(5, 7)).append(".")
				.append(dateTime.substring(8, 10)).append(" ")
				.append(dateTime.substring(12, (dateTime.length() <= 20) ? dateTime.length() : 20)).toString();
		return dateTime;
	}

	/**
	 * Returns the largest DateTimeToYMDString result over every reading's getPcp and getPdp, in
	 * two passes over the list. Both running maxima start at 0, so an empty list, or one whose
	 * results are all zero or negative, yields 0.
	 */
	private float computeMaxValue() {
		int maxSystolic = 0;
		for (int i = 0; i < readings.size(); ++i) {
			if (maxSystolic < this.maxMapper
					.DateTimeToYMDString(((BtbpRecord) readings.get(i)).getPcp())) {
				maxSystolic = this.maxMapper
						.DateTimeToYMDString(((BtbpRecord) readings.get(i))
								.getPcp());
			}
		}

		int maxDiastolic = 0;
		for (int i = 0; i < readings.size(); ++i) {
			if (maxDiastolic < this.maxMapper
					.DateTimeToYMDString(((BtbpRecord) readings.get(i)).getPdp())) {
				maxDiastolic = this.maxMapper
						.DateTimeToYMDString(((BtbpRecord) readings.get(i))
								.getPdp());
			}
		}

		return ((maxSystolic > maxDiastolic) ? maxSystolic : maxDiastolic);
	}

	public final float getViewHeight() {
		return viewHeight;
	}

	/**
	 * Sets the selection and requests a redraw at once. There is no bounds check: the value must
	 * be -1 or below the reading count, or the overlay throws IndexOutOfBoundsException once the
	 * selection is visible.
	 */
	public final void setSelectedIndex(int value) {
		selectedIndex = value;
		invalidate();
	}

	public final void setSelectionListener(
			ScrollListener listener) {
		selectionListener = listener;
	}

	/**
	 * Must run before the view draws anything or takes touches, because it fills readings, the
	 * TouchPoint lists and the bitmaps, and then sets ready. Calling it again replaces the data
	 * and clears the selection. Bitmaps are decoded only while their fields are null, so later
	 * calls reuse the first set.
	 */
	public final void setData(List data, int period) {
		readings = data;
		readingCount = readings.size();
		pointCount = readingCount;
		systolicPoints = new ArrayList();
		diastolicPoints = new ArrayList();
		// Two fresh TouchPoints per reading, so both lists have exactly readings.size() entries,
		// the same indices onDraw and onTouchEvent use.
		for (int i = 0; i < pointCount; ++i) {
			TouchPoint sys = new TouchPoint(this, (byte) 0);
			systolicPoints.add(sys);
			TouchPoint dia = new TouchPoint(
					this, (byte) 0);
			diastolicPoints.add(dia);
		}

		maxValue = computeMaxValue();
		ready = 1;
		// A height of 200 split into five rows gives gridStep = 40.
		gridHeight = 200F;
		gridStep = gridHeight / 5;

		String print = String
				.valueOf((int) (maxValue - (float) 0 * gridStep));
		
		print = String
				.valueOf((int) (maxValue - (float) 1 * gridStep));
		print = String
				.valueOf((int) (maxValue - (float) 2 * gridStep));
		print = String
				.valueOf((int) (maxValue - (float) 3 * gridStep));
		print = String
				.valueOf((int) (maxValue - (float) 4 * gridStep));
		print = String
				.valueOf((int) (maxValue - (float) 5 * gridStep));

		// Each bitmap is decoded from resources and then replaced by a scaled copy. Because of the
		// null check, a bitmap left recycled by recycleBitmaps is not reloaded here.
		if (smallIcon5 == null) {
			smallIcon5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level5_small);
			smallIcon5 = Bitmap.createScaledBitmap(smallIcon5, 20, 20, true);
		}
		if (smallIcon4 == null) {
			smallIcon4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level4_small);
			smallIcon4 = Bitmap.createScaledBitmap(smallIcon4, 20, 20, true);
		}
		if (smallIcon3 == null) {
			smallIcon3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level3_small);
			smallIcon3 = Bitmap.createScaledBitmap(smallIcon3, 20, 20, true);
		}
		if (smallIcon2 == null) {
			smallIcon2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level2_small);
			smallIcon2 = Bitmap.createScaledBitmap(smallIcon2, 20, 20, true);
		}
		if (smallIcon1 == null) {
			smallIcon1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level1_small);
			smallIcon1 = Bitmap.createScaledBitmap(smallIcon1, 20, 20, true);
		}
		if (smallIcon0 == null) {
			smallIcon0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level0_small);
			smallIcon0 = Bitmap.createScaledBitmap(smallIcon0, 20, 20, true);
		}
		if (largeIcon5 == null) {
			largeIcon5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level5);
			largeIcon5 = Bitmap.createScaledBitmap(largeIcon5, 30, 30, true);
		}
		if (largeIcon4 == null) {
			largeIcon4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level4);
			largeIcon4 = Bitmap.createScaledBitmap(largeIcon4, 30, 30, true);
		}
		if (largeIcon3 == null) {
			largeIcon3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level3);
			largeIcon3 = Bitmap.createScaledBitmap(largeIcon3, 30, 30, true);
		}
		if (largeIcon2 == null) {
			largeIcon2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level2);
			largeIcon2 = Bitmap.createScaledBitmap(largeIcon2, 30, 30, true);
		}
		if (largeIcon1 == null) {
			largeIcon1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level1);
			largeIcon1 = Bitmap.createScaledBitmap(largeIcon1, 30, 30, true);
		}
		if (largeIcon0 == null) {
			largeIcon0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.level0);
			largeIcon0 = Bitmap.createScaledBitmap(largeIcon0, 30, 30, true);
		}
		if (markerHigh == null) {
			markerHigh = BitmapFactory.decodeResource(getResources(),
					R.drawable.markerhigh);
			markerHigh = Bitmap.createScaledBitmap(markerHigh, 20, 20, true);
		}
		if (markerLow == null) {
			markerLow = BitmapFactory.decodeResource(getResources(),
					R.drawable.markerlow);
			markerLow = Bitmap.createScaledBitmap(markerLow, 20, 20, true);
		}
		if (bubble == null) {
			bubble = BitmapFactory.decodeResource(getResources(),
					R.drawable.bubble);
			bubble = Bitmap.createScaledBitmap(bubble, 210, 100, true);
		}
		// Clears any earlier selection so the overlay does not read an index left over from the
		// previous list.
		selectedIndex = -1;

		invalidate();
	}

	/**
	 * chartMode and gridMode fix, for the view's lifetime, what onDraw draws and whether touches
	 * are handled. Each Paint is created with flag 2, Paint.FILTER_BITMAP_FLAG.
	 */
	public PressureChartView(Context context,
			int chartMode, int gridMode) {
		super(context);
		this.hitX = 0.0F;
		this.selectedIndex = -1;
		this.chartMode = chartMode;
		this.gridMode = gridMode;
		this.ready = 0;
		this.selectionVisible = 0;
		this.yMapper = new DateParser();
		this.maxMapper = new DateParser();
		this.redStrokePaint = new Paint(2);
		this.blueStrokePaint = new Paint(2);
		this.gridPaint = new Paint(2);
		this.centerTextPaint = new Paint(2);
		this.blackStrokePaint = new Paint(2);
		this.rightTextPaint = new Paint(2);
		this.whiteLinePaint = new Paint(2);
		this.fillPaint = new Paint(2);
		this.iconPaint = new Paint(2);
		this.dashPaint = new Paint(2);
		this.blueTextPaint = new Paint(2);
		this.blackTextPaint = new Paint(2);
		this.whiteTextPaint = new Paint(2);
		float[] embossDirection = new float[] { 1.0F, 1.0F, 1.0F };
		new EmbossMaskFilter(embossDirection, 0.4F, 6.0F, 3.5F);
		this.redStrokePaint.setStyle(Paint.Style.STROKE);
		this.redStrokePaint.setStrokeWidth(4.0F);
		// -65536 is opaque red, 0xFFFF0000. The other int colours below are -16776961 blue,
		// -7829368 gray 0xFF888888, -16777216 black and -1 white.
		this.redStrokePaint.setColor(-65536);
		this.redStrokePaint.setAntiAlias(true);
		this.blueStrokePaint.setStrokeWidth(1.0F);
		this.blueStrokePaint.setColor(-16776961);
		this.blueStrokePaint.setAntiAlias(true);
		this.gridPaint.setAntiAlias(true);
		this.gridPaint.setStrokeWidth(1.0F);
		this.gridPaint.setColor(-7829368);
		this.centerTextPaint.setStrokeWidth(1.0F);
		this.centerTextPaint.setColor(-16777216);
		this.centerTextPaint.setAntiAlias(true);
		this.centerTextPaint.setTextAlign(Paint.Align.CENTER);
		this.centerTextPaint.setTextSize(15.0F);
		this.blackStrokePaint.setStrokeWidth(2.0F);
		this.blackStrokePaint.setColor(-16777216);
		this.blackStrokePaint.setAntiAlias(true);
		this.rightTextPaint.setStrokeWidth(1.0F);
		this.rightTextPaint.setColor(-16777216);
		this.rightTextPaint.setAntiAlias(true);
		this.rightTextPaint.setTextAlign(Paint.Align.RIGHT);
		this.rightTextPaint.setTextSize(15.0F);
		this.whiteLinePaint.setStyle(Paint.Style.STROKE);
		this.whiteLinePaint.setStrokeWidth(3.0F);
		this.whiteLinePaint.setColor(-1);
		this.whiteLinePaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setStrokeWidth(1.0F);
		this.fillPaint.setColor(Color.rgb(159, 174, 221));
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setAlpha(100);
		this.iconPaint.setStyle(Paint.Style.STROKE);
		this.iconPaint.setStrokeWidth(1.0F);
		this.iconPaint.setColor(Color.rgb(159, 174, 221));
		this.iconPaint.setAntiAlias(true);
		this.dashPaint.setStrokeWidth(3.0F);
		this.dashPaint.setColor(-1);
		// Dashes of 8 px on and 8 px off, with a phase of 1.
		this.dashPaint.setPathEffect(new DashPathEffect(new float[] { 8.0F,
				8.0F, 8.0F, 8.0F }, 1.0F));
		this.dashPaint.setAntiAlias(true);
		this.blueTextPaint.setStrokeWidth(1.0F);
		this.blueTextPaint.setColor(Color.rgb(51, 102, 153));
		this.blueTextPaint.setAntiAlias(true);
		this.blueTextPaint.setTextSize(30.0F);
		this.blackTextPaint.setStrokeWidth(1.0F);
		this.blackTextPaint.setColor(-16777216);
		this.blackTextPaint.setAntiAlias(true);
		this.blackTextPaint.setTextSize(20.0F);
		this.whiteTextPaint.setStrokeWidth(1.0F);
		this.whiteTextPaint.setColor(-1);
		this.whiteTextPaint.setAntiAlias(true);
	}

	public final float getViewWidth() {
		return viewWidth;
	}

	/**
	 * Only sets the flag that lets onDraw show the dashed line and the bubble. It does not request
	 * a redraw, so the change appears at the next invalidate, such as the one from
	 * setSelectedIndex or a tap.
	 */
	public final void showSelection(int index) {
		selectionVisible = 1;
	}

	/**
	 * Recycles every icon, marker and bubble bitmap not yet recycled, then requests garbage
	 * collection. setData must have run first, since the fields are null before that. The view
	 * must not draw afterwards: the fields still point at recycled bitmaps, setData will not
	 * replace them, and Canvas.drawBitmap rejects recycled bitmaps.
	 */
	public final void recycleBitmaps() {
		if (!this.smallIcon5.isRecycled()) {
			this.smallIcon5.recycle();
		}

		if (!this.smallIcon4.isRecycled()) {
			this.smallIcon4.recycle();
		}

		if (!this.smallIcon3.isRecycled()) {
			this.smallIcon3.recycle();
		}

		if (!this.smallIcon2.isRecycled()) {
			this.smallIcon2.recycle();
		}

		if (!this.smallIcon1.isRecycled()) {
			this.smallIcon1.recycle();
		}

		if (!this.smallIcon0.isRecycled()) {
			this.smallIcon0.recycle();
		}

		if (!this.largeIcon5.isRecycled()) {
			this.largeIcon5.recycle();
		}

		if (!this.largeIcon4.isRecycled()) {
			this.largeIcon4.recycle();
		}

		if (!this.largeIcon3.isRecycled()) {
			this.largeIcon3.recycle();
		}

		if (!this.largeIcon2.isRecycled()) {
			this.largeIcon2.recycle();
		}

		if (!this.largeIcon1.isRecycled()) {
			this.largeIcon1.recycle();
		}

		if (!this.largeIcon0.isRecycled()) {
			this.largeIcon0.recycle();
		}

		if (!this.markerHigh.isRecycled()) {
			this.markerHigh.recycle();
		}

		if (!this.markerLow.isRecycled()) {
			this.markerLow.recycle();
		}

		if (!this.bubble.isRecycled()) {
			this.bubble.recycle();
		}

		System.gc();
	}

	/**
	 * Draws nothing until setData has set ready. In chartMode 1 it draws the readings and records
	 * their positions; otherwise gridMode selects grid lines or axis labels. The selection overlay
	 * at the end runs in every mode whenever a selection is visible.
	 */
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.ready != 0) {
			// Grid lines start at x = 35. Labels are right-aligned at 30, 5 px to the left of
			// that.
			int right = 35;
			int i = 0;
			plotHeight = this.plotHeight;
			stepY = this.stepY;
			float vAxisHeight = this.gridHeight;
			if (this.chartMode == 1) {
				int rowCount;
				// A single reading is drawn as icons at leftMargin only, with no band or lines,
				// since there is no second point to connect to.
				if (pointCount == 1) {
					currentX = leftMargin;
					// Piecewise y scale: 180-140 on the first row, 140-60 over four rows, 60-0 on the last row
					float y = this.yMapper.toFloatValue(((BtbpRecord) readings
							.get(0)).getPcp());
					// Example with stepY 100: a systolic of 150 falls in the top row, 30 + (180 -
					// 150) * 100 / 40 = 105. Values above 180, and anything that fails every
					// comparison, are placed at y = 15, above the 180 line.
					if (y < 60.0F) {
						currentYs[1] = this.topMargin + (float) 5 * stepY
								+ (60.0F - y) * stepY / 60.0F;
					} else if (y >= 60.0F && y < 140.0F) {
						currentYs[1] = this.topMargin + stepY
								+ (140.0F - y) * (float) 4 * stepY / 80.0F;
					} else if (y >= 140.0F && y <= 180.0F) {
						currentYs[1] = this.topMargin + (180.0F - y) * stepY
								/ 40.0F;
					} else {
						currentYs[1] = (float) 15;
					}
					float z = this.yMapper.toFloatValue(((BtbpRecord) readings
							.get(0)).getPdp());
					// Diastolic uses the same mapping. For example, 30 gives 30 + 5 * 100 + 30 *
					// 100 / 60 = 580, inside the bottom row that ends at 630.
					if (z < 60.0F) {
						currentYs[0] = topMargin + (float) 5 * stepY
								+ (60.0F - z) * stepY / 60.0F;
					} else if (z >= 60.0F && z < 140.0F) {
						currentYs[0] = this.topMargin + stepY
								+ (140.0F - z) * (float) 4 * stepY / 80.0F;
					} else if (z >= 140.0F && z <= 180.0F) {
						currentYs[0] = this.topMargin + (180.0F - z) * stepY
								/ 40.0F;
					} else {
						currentYs[0] = (float) 15;
					}

					// The selected reading gets large icons, and any flag other than 0–4 falls
					// back to level 5. Unselected readings get small icons, and here a flag
					// outside 0–5 draws none.
					int flagValue = ((BtbpRecord) readings.get(0))
							.getFlagValue();
					if (selectedIndex == 0) {
						// The dashed line appears only after showSelection.
						if (selectionVisible == 1) {
							canvas.drawLine(currentX, 0.0F, currentX, viewHeight,
									dashPaint);
						}
						if (flagValue == 0) {
							canvas.drawBitmap(largeIcon0, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon0, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						} else if (flagValue == 1) {
							canvas.drawBitmap(largeIcon1, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon1, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						} else if (flagValue == 2) {
							canvas.drawBitmap(largeIcon2, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon2, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						} else if (flagValue == 3) {
							canvas.drawBitmap(largeIcon3, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon3, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						} else if (flagValue == 4) {
							canvas.drawBitmap(largeIcon4, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon4, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						} else {
							canvas.drawBitmap(largeIcon5, currentX - 15f,
									currentYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon5, currentX - 15f,
									currentYs[0] - 15f, iconPaint);
						}
					} else if (flagValue == 0) {
						canvas.drawBitmap(smallIcon0, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon0, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					} else if (flagValue == 1) {
						canvas.drawBitmap(smallIcon1, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon1, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					} else if (flagValue == 2) {
						canvas.drawBitmap(smallIcon2, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon2, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					} else if (flagValue == 3) {
						canvas.drawBitmap(smallIcon3, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon3, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					} else if (flagValue == 4) {
						canvas.drawBitmap(smallIcon4, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon4, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					} else if (flagValue == 5) {
						canvas.drawBitmap(smallIcon5, currentX - 10f,
								currentYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon5, currentX - 10f,
								currentYs[0] - 10f, iconPaint);
					}
					((TouchPoint) systolicPoints.get(0)).offsetX = currentX;
					((TouchPoint) diastolicPoints.get(0)).offsetX = currentX;
					((TouchPoint) systolicPoints.get(0)).offsetY = currentYs[1];
					((TouchPoint) diastolicPoints.get(0)).offsetY = currentYs[0];
					rowCount = 0;
				} else {
					// pointIndex advances in step with rowCount, so both name the current reading.
					int pointIndex = 0;
					// Each pass draws the segment from reading rowCount to rowCount + 1, so the
					// loop runs readingCount - 1 times and the last reading is handled after it.
					// An empty list skips the loop entirely.
					for (rowCount = 0; rowCount < readingCount - 1; rowCount++) {
						if (rowCount == 0) {
							currentX = leftMargin;
						} else {
							// Example: viewWidth 480 gives chartWidth 365. With five readings the
							// spacing is 365 / 4 = 91.25, placing points at 15, 106.25, 197.5,
							// 288.75 and 380. This branch runs only when pointCount is not 1, so
							// the divisor is never 0 while the loop runs.
							currentX = leftMargin + chartWidth / (pointCount - 1)
									* rowCount;
						}
						float y = this.yMapper.toFloatValue(((BtbpRecord) readings
								.get(pointIndex)).getPcp());
						// Example in the middle band: 120 mmHg maps to 30 + 100 + (140 - 120) * 4
						// * 100 / 80 = 230, the same y as the "120" label line.
						if (y < 60.0F) {
							this.systolicY = this.topMargin + (float) 5
									* this.stepY + 
									(60.0F - y) * this.stepY / 60.0F;
						} else if (y >= 60.0F && y < 140.0F) {
							this.systolicY = this.topMargin + this.stepY + 
									(140.0F - y) * (float) 4 * this.stepY
									/ 80.0F;
						} else if (y >= 140.0F && y <= 180.0F) {
							this.systolicY = this.topMargin + 
									(180.0F - y) * this.stepY / 40.0F;
						} else {
							this.systolicY = (float) 15;
						}

						float z = this.yMapper.toFloatValue(((BtbpRecord) readings
								.get(pointIndex)).getPdp());
						if (z < 60.0F) {
							this.diastolicY = this.topMargin + (float) 5
									* this.stepY + 
									(60.0F - z) * this.stepY / 60.0F;
						} else if (z >= 60.0F && z < 140.0F) {
							this.diastolicY = this.topMargin + this.stepY + 
									(140.0F - z) * (float) 4 * this.stepY
									/ 80.0F;
						} else if (z >= 140.0F && z <= 180.0F) {
							this.diastolicY = this.topMargin + 
									(180.0F - z) * this.stepY / 40.0F;
						} else {
							this.diastolicY = (float) 15;
						}

						// The next reading is mapped again on every pass, so each interior reading
						// is mapped twice: once as "next" and once as "current".
						float x = this.yMapper
								.toFloatValue(((BtbpRecord) readings
										.get(pointIndex + 1)).getPcp());
						if (x < 60.0F) {
							this.nextSystolicY = this.topMargin + (float) 5
									* this.stepY + 
									(60.0F - x) * this.stepY / 60.0F;
						} else if (x >= 60.0F && x < 140.0F) {
							this.nextSystolicY = this.topMargin + this.stepY + 
									(140.0F - x) * (float) 4 * this.stepY
									/ 80.0F;
						} else if (x >= 140.0F && x <= 180.0F) {
							this.nextSystolicY = this.topMargin + (180.0F - x)
									* this.stepY / 40.0F;
						} else {
							this.nextSystolicY = (float) 15;
						}

						float w = this.yMapper
								.toFloatValue(((BtbpRecord) readings
										.get(pointIndex + 1)).getPdp());
						if (w < 60.0F) {
							this.nextDiastolicY = this.topMargin + (float) 5
									* this.stepY + 
									(60.0F - w) * this.stepY / 60.0F;
						} else if (w >= 60.0F && w < 140.0F) {
							this.nextDiastolicY = this.topMargin + this.stepY + 
									(140.0F - w) * (float) 4 * this.stepY
									/ 80.0F;
						} else if (w >= 140.0F && w <= 180.0F) {
							this.nextDiastolicY = this.topMargin + (180.0F - w)
									* this.stepY / 40.0F;
						} else {
							this.nextDiastolicY = (float) 15;
						}

						currentYs[1] = this.systolicY;
						currentYs[0] = this.diastolicY;
						// Uses the same spacing formula. On the final pass rowCount + 1 =
						// pointCount - 1, so nextX = leftMargin + chartWidth.
						this.nextX = leftMargin + chartWidth / (pointCount - 1)
								* (rowCount + 1);
						this.nextYs[1] = this.nextSystolicY;
						this.nextYs[0] = this.nextDiastolicY;
						// The band between the two series is a quadrilateral: from the next
						// systolic point back to the current systolic point, down to the current
						// diastolic point and over to the next diastolic point. It is filled light
						// blue at alpha 100 of 255.
						this.path = new Path();
						this.path.moveTo(this.nextX, this.nextYs[1]);
						this.path.lineTo(this.currentX, currentYs[1]);
						this.path.lineTo(this.currentX, currentYs[0]);
						this.path.lineTo(this.nextX, this.nextYs[0]);
						this.path.close();
						this.fillPaint.setColor(Color.rgb(159, 174, 221));
						this.fillPaint.setAlpha(100);
						canvas.drawPath(this.path, this.fillPaint);
						// Area under the diastolic line down to the bottom of the view, filled
						// green at alpha 100. Both fills are drawn before the lines and icons,
						// which keeps the fills underneath.
						this.path = new Path();
						this.path.moveTo(this.nextX, this.nextYs[0]);
						this.path.lineTo(this.currentX, currentYs[0]);
						this.path.lineTo(this.currentX, viewHeight);
						this.path.lineTo(this.nextX, viewHeight);
						this.path.close();
						this.fillPaint.setColor(Color.rgb(44, 175, 64));
						this.fillPaint.setAlpha(100);
						canvas.drawPath(this.path, this.fillPaint);
						// White 3 px lines joining this reading to the next, one per series.
						canvas.drawLine(currentX, currentYs[1], this.nextX,
								this.nextYs[1], this.whiteLinePaint);
						canvas.drawLine(currentX, currentYs[0], this.nextX,
								this.nextYs[0], this.whiteLinePaint);
						// Icons are drawn last, on top of the fills and lines. Unlike the
						// single-reading branch, an unmatched flag here falls back to smallIcon5.
						int flagValue = ((BtbpRecord) readings.get(rowCount))
								.getFlagValue();
						if (selectedIndex == rowCount) {
							if (selectionVisible == 1) {
								canvas.drawLine(currentX, 0.0F, currentX,
										viewHeight, dashPaint);
							}
							if (flagValue == 0) {
								canvas.drawBitmap(largeIcon0, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon0, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							} else if (flagValue == 1) {
								canvas.drawBitmap(largeIcon1, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon1, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							} else if (flagValue == 2) {
								canvas.drawBitmap(largeIcon2, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon2, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							} else if (flagValue == 3) {
								canvas.drawBitmap(largeIcon3, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon3, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							} else if (flagValue == 4) {
								canvas.drawBitmap(largeIcon4, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon4, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							} else {
								canvas.drawBitmap(largeIcon5, currentX - 15f,
										currentYs[1] - 15f, iconPaint);
								canvas.drawBitmap(largeIcon5, currentX - 15f,
										currentYs[0] - 15f, iconPaint);
							}
						} else if (flagValue == 0) {
							canvas.drawBitmap(smallIcon0, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon0, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						} else if (flagValue == 1) {
							canvas.drawBitmap(smallIcon1, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon1, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						} else if (flagValue == 2) {
							canvas.drawBitmap(smallIcon2, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon2, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						} else if (flagValue == 3) {
							canvas.drawBitmap(smallIcon3, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon3, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						} else if (flagValue == 4) {
							canvas.drawBitmap(smallIcon4, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon4, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						} else {
							canvas.drawBitmap(smallIcon5, currentX - 10f,
									currentYs[1] - 10f, iconPaint);
							canvas.drawBitmap(smallIcon5, currentX - 10f,
									currentYs[0] - 10f, iconPaint);
						}
						((TouchPoint) systolicPoints.get(pointIndex)).offsetX = currentX;
						((TouchPoint) diastolicPoints.get(pointIndex)).offsetX = currentX;
						((TouchPoint) systolicPoints.get(pointIndex)).offsetY = currentYs[1];
						((TouchPoint) diastolicPoints.get(pointIndex)).offsetY = currentYs[0];
						pointIndex++;
					}
				}
				// After the loop rowCount equals readingCount - 1, the index of the last reading.
				// With an empty list there is no last reading, so nothing is drawn here.
				if (pointCount > 1) {
					((TouchPoint) systolicPoints.get(rowCount)).offsetX = this.nextX;
					((TouchPoint) diastolicPoints.get(rowCount)).offsetX = this.nextX;
					((TouchPoint) systolicPoints.get(rowCount)).offsetY = this.nextYs[1];
					((TouchPoint) diastolicPoints.get(rowCount)).offsetY = this.nextYs[0];
					// The last reading reuses nextX and nextYs from the final loop pass instead of
					// mapping its values again. As in the single-reading branch, an unselected
					// flag outside 0–5 draws no small icon.
					int flagValue = ((BtbpRecord) readings
							.get(pointCount - 1)).getFlagValue();
					if (this.selectedIndex == pointCount - 1) {
						if (this.selectionVisible == 1) {
							canvas.drawLine(this.nextX, 0.0F, this.nextX,
									viewHeight, this.dashPaint);
						}
						if (flagValue == 0) {
							canvas.drawBitmap(largeIcon0, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon0, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						} else if (flagValue == 1) {
							canvas.drawBitmap(largeIcon1, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon1, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						} else if (flagValue == 2) {
							canvas.drawBitmap(largeIcon2, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon2, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						} else if (flagValue == 3) {
							canvas.drawBitmap(largeIcon3, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon3, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						} else if (flagValue == 4) {
							canvas.drawBitmap(largeIcon4, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon4, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						} else {
							canvas.drawBitmap(largeIcon5, this.nextX - 15f,
									this.nextYs[1] - 15f, iconPaint);
							canvas.drawBitmap(largeIcon5, this.nextX - 15f,
									this.nextYs[0] - 15f, iconPaint);
						}
					} else if (flagValue == 0) {
						canvas.drawBitmap(smallIcon0, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon0, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					} else if (flagValue == 1) {
						canvas.drawBitmap(smallIcon1, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon1, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					} else if (flagValue == 2) {
						canvas.drawBitmap(smallIcon2, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon2, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					} else if (flagValue == 3) {
						canvas.drawBitmap(smallIcon3, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon3, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					} else if (flagValue == 4) {
						canvas.drawBitmap(smallIcon4, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon4, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					} else if (flagValue == 5) {
						canvas.drawBitmap(smallIcon5, this.nextX - 10f,
								this.nextYs[1] - 10f, iconPaint);
						canvas.drawBitmap(smallIcon5, this.nextX - 10f,
								this.nextYs[0] - 10f, iconPaint);
					}
				}
			} else if (this.gridMode == 1) {
				// Seven horizontal lines, one per label from 180 down to 0, at topMargin + i *
				// stepY, running from x = 35 to the right edge.
				for (i = 0; i < 7; ++i) {
					canvas.drawLine((float) right, topMargin + stepY * (float) i,
							this.viewWidth, topMargin + stepY * (float) i,
							this.gridPaint);
				}
			} else {
				// The caption is drawn at 10 px and the size is then restored to 15 px, because
				// the same paint draws the value labels.
				this.rightTextPaint.setTextSize(10.0F);
				canvas.drawText("(mmHg)", 36.0F, topMargin/2,
						this.rightTextPaint);
				this.rightTextPaint.setTextSize(15F);
				// Each label's baseline sits 5 px below its grid line. The labels follow the
				// piecewise scale: the top row spans 40 mmHg, the middle four rows 20 each and the
				// bottom row 60.
				canvas.drawText("180", (float) (right - 5), topMargin + 5f,
						this.rightTextPaint);
				canvas.drawText("140", (float) (right - 5), topMargin + stepY + 5f,
						this.rightTextPaint);
				canvas.drawText("120", (float) (right - 5), topMargin + 2f*stepY + 5f,
						this.rightTextPaint);
				canvas.drawText("100", (float) (right - 5), topMargin + 3f*stepY + 5f,
						this.rightTextPaint);
				canvas.drawText("80", (float) (right - 5), topMargin +  4f*stepY + 5f,
						this.rightTextPaint);
				canvas.drawText("60", (float) (right - 5), topMargin + 5f*stepY + 5f,
						this.rightTextPaint);
				canvas.drawText("0", (float) (right - 5), topMargin + 6f*stepY + 5f,
						this.rightTextPaint);
			}
			// Needs both showSelection and a selectedIndex of 0 or more. Positions come from the
			// TouchPoints written by the last data-layer draw.
			if (selectionVisible == 1 && selectedIndex >= 0) {
				if (selectedSeries == 1) {
					// If the point is within 130 px of the top, the bubble cannot fit above it, so
					// it flips below with markerLow; otherwise it goes above with markerHigh.
					// Example: offsetY 105 gives -25 < 0, so the bubble is drawn below, spanning
					// 140 to 240.
					if (((TouchPoint) systolicPoints.get(selectedIndex)).offsetY
							- (float) 130 < 0) {
						canvas.drawBitmap(markerLow,
								((TouchPoint) systolicPoints
										.get(selectedIndex)).offsetX - 10f,
								((TouchPoint) systolicPoints
										.get(selectedIndex)).offsetY + 15f,
								iconPaint);
						// For the first reading the bubble's left edge is at x - 30 instead of x -
						// 110. With x = 15 that edge is -15 rather than -95, and the text shifts
						// by the same 80 px.
						if (selectedIndex == 0) {
							canvas.drawBitmap(
									bubble,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 30f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 35f,
									iconPaint);
							// Text rows inside the bubble, measured from the point: the pressure
							// "pcp/pdp mmHg" in blue at +70, the heart rate with its 心率 label and
							// 次/分钟 unit at +95, and the formatDate time at +120.
							canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
									.get(selectedIndex)).getPcp())).append("/")
									.append(((BtbpRecord) readings
											.get(selectedIndex)).getPdp())
									.append("mmHg").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 20f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 70f,
									blueTextPaint);
							canvas.drawText(
									new StringBuilder("心率:"
											)
											.append(((BtbpRecord) readings
													.get(selectedIndex)).getPm())
									.append("次/分钟").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 95f,
									blackTextPaint);
							canvas.drawText(formatDate(((BtbpRecord) readings
									.get(selectedIndex)).getTime()),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 5f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 120f,
									blackTextPaint);
						} else {
							canvas.drawBitmap(
									this.bubble,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 110f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 35f,
									iconPaint);
							canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
									.get(selectedIndex)).getPcp())).append("/")
									.append(((BtbpRecord) readings
											.get(selectedIndex)).getPdp())
									.append("mmHg").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 100f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 70f,
									blueTextPaint);
							canvas.drawText(
									new StringBuilder("心率:"
											).append(((BtbpRecord) readings
													.get(selectedIndex)).getPm())
									.append("次/分钟").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 80f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 95f,
									blackTextPaint);
							canvas.drawText(formatDate(((BtbpRecord) readings
									.get(selectedIndex)).getTime()),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 95f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY + 120f,
									blackTextPaint);
						}
					} else {
						// Above the point: the marker ends 15 px above it, the bubble spans
						// offsetY - 130 to offsetY - 30, and the text baselines sit at -95, -70
						// and -45.
						canvas.drawBitmap(markerHigh,
								((TouchPoint) systolicPoints
										.get(selectedIndex)).offsetX - 10f,
								((TouchPoint) systolicPoints
										.get(selectedIndex)).offsetY - 35f,
								iconPaint);
						if (selectedIndex == 0) {
							canvas.drawBitmap(
									bubble,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 30f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 130f,
									iconPaint);
							canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
									.get(selectedIndex)).getPcp())).append("/")
									.append(((BtbpRecord) readings
											.get(selectedIndex)).getPdp())
									.append("mmHg").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 20f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 95f,
									blueTextPaint);
							canvas.drawText(
									new StringBuilder("心率:"
											).append(((BtbpRecord) readings
													.get(selectedIndex)).getPm())
									.append("次/分钟").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 70f,
									blackTextPaint);
							canvas.drawText(formatDate(((BtbpRecord) readings
									.get(selectedIndex)).getTime()),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 5f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 45f,
									blackTextPaint);
						} else {
							canvas.drawBitmap(
									this.bubble,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 110f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 130f,
									iconPaint);
							canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
									.get(selectedIndex)).getPcp())).append("/")
									.append(((BtbpRecord) readings
											.get(selectedIndex)).getPdp())
									.append("mmHg").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 100f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 95f,
									blueTextPaint);
							canvas.drawText(
									new StringBuilder("心率:"
											).append(((BtbpRecord) readings
													.get(selectedIndex)).getPm())
									.append("次/分钟").toString(),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 80f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 70f,
									blackTextPaint);
							canvas.drawText(formatDate(((BtbpRecord) readings
									.get(selectedIndex)).getTime()),
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetX - 95f,
									((TouchPoint) systolicPoints
											.get(selectedIndex)).offsetY - 45f,
									blackTextPaint);
						}
					}
				} else if (((TouchPoint) diastolicPoints
						.get(selectedIndex)).offsetY - (float) 130 < 0) {
					// Same layout as the systolic case, but anchored on the diastolic point,
					// whenever selectedSeries is not 1.
					canvas.drawBitmap(markerLow,
							((TouchPoint) diastolicPoints
									.get(selectedIndex)).offsetX - 10f,
							((TouchPoint) diastolicPoints
									.get(selectedIndex)).offsetY + 15f,
							iconPaint);
					if (selectedIndex == 0) {
						canvas.drawBitmap(bubble,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 30f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 35f,
								iconPaint);
						canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
								.get(selectedIndex)).getPcp())).append("/")
								.append(((BtbpRecord) readings
										.get(selectedIndex)).getPdp())
								.append("mmHg").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 20f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 70f,
								blueTextPaint);
						canvas.drawText(
								new StringBuilder("心率:"
										).append(((BtbpRecord) readings
												.get(selectedIndex)).getPm())
								.append("次/分钟").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 95f,
								blackTextPaint);
						canvas.drawText(formatDate(((BtbpRecord) readings
								.get(selectedIndex)).getTime()),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 5f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 120f,
								blackTextPaint);
					} else {
						canvas.drawBitmap(bubble,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 110f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 35f,
								iconPaint);
						canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
								.get(selectedIndex)).getPcp())).append("/")
								.append(((BtbpRecord) readings
										.get(selectedIndex)).getPdp())
								.append("mmHg").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 100f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 70f,
								blueTextPaint);
						canvas.drawText(
								new StringBuilder("心率:"
										).append(((BtbpRecord) readings
												.get(selectedIndex)).getPm())
								.append("次/分钟").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 80f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 95f,
								blackTextPaint);
						canvas.drawText(formatDate(((BtbpRecord) readings
								.get(selectedIndex)).getTime()),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 95f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY + 120f,
								blackTextPaint);
					}
				} else {
					canvas.drawBitmap(markerHigh,
							((TouchPoint) diastolicPoints
									.get(selectedIndex)).offsetX - 10f,
							((TouchPoint) diastolicPoints
									.get(selectedIndex)).offsetY - 35f,
							iconPaint);
					if (selectedIndex == 0) {
						canvas.drawBitmap(bubble,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 30f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 130f,
								iconPaint);
						canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
								.get(selectedIndex)).getPcp())).append("/")
								.append(((BtbpRecord) readings
										.get(selectedIndex)).getPdp())
								.append("mmHg").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 20f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 95f,
								blueTextPaint);
						canvas.drawText(
								new StringBuilder("心率:"
										).append(((BtbpRecord) readings
												.get(selectedIndex)).getPm())
								.append("次/分钟").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 70f,
								blackTextPaint);
						canvas.drawText(formatDate(((BtbpRecord) readings
								.get(selectedIndex)).getTime()),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 5f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 45f,
								blackTextPaint);
					} else {
						canvas.drawBitmap(bubble,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 110f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 130f,
								this.iconPaint);
						canvas.drawText(new StringBuilder(String.valueOf(((BtbpRecord) readings
								.get(selectedIndex)).getPcp())).append("/")
								.append(((BtbpRecord) readings
										.get(selectedIndex)).getPdp())
								.append("mmHg").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 100f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 95f,
								blueTextPaint);
						canvas.drawText(
								new StringBuilder("心率:"
										).append(((BtbpRecord) readings
												.get(selectedIndex)).getPm())
								.append("次/分钟").toString(),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 80f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 70f,
								blackTextPaint);
						canvas.drawText(formatDate(((BtbpRecord) readings
								.get(selectedIndex)).getTime()),
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetX - 95f,
								((TouchPoint) diastolicPoints
										.get(selectedIndex)).offsetY - 45f,
								blackTextPaint);
					}
				}
			}
		}

	}

	/**
	 * Takes the spec sizes as the view's size in every mode, so under wrap_content it fills the
	 * available space. It also derives chartWidth, plotHeight and stepY, which onDraw and
	 * onTouchEvent both use.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.viewHeight = (float) android.view.View.MeasureSpec.getSize(heightMeasureSpec);
		this.viewWidth = (float) android.view.View.MeasureSpec.getSize(widthMeasureSpec);
		chartWidth = this.viewWidth - 115;
		plotHeight = this.viewHeight - 40;
		String widthText = "w" + String.valueOf(viewWidth);
		ToastUtil.init();
		String heightText = "h" + String.valueOf(viewHeight);
		ToastUtil.init();
		this.setMeasuredDimension((int) viewWidth, (int) viewHeight);
		// Must follow the plotHeight assignment, since stepY is derived from it.
		this.stepY = this.plotHeight / 6;
	}

	/**
	 * Only chartMode 1 consumes events, returning true for every action; other modes return false
	 * so touches pass on. A selection needs a full tap: ACTION_DOWN must find a point, and
	 * ACTION_UP must confirm the finger stayed within 10 px.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (this.chartMode == 1) {
			String message;
			// Masking with 255 (ACTION_MASK) strips the pointer index. Case 0 is ACTION_DOWN, 2 is
			// ACTION_MOVE and 1 is ACTION_UP.
			switch (event.getAction() & 255) {
			case 0:
				ToastUtil.init();
				this.touchState = 0;
				this.downX = event.getX();
				this.downY = event.getY();
				this.touchHit = 0;
				// Scans readings in order and stops at the first hit. At each index the systolic
				// point is tested before the diastolic one, so where hit boxes overlap, the lower
				// index and the systolic series win. The test relies on the offsetY values from
				// the last onDraw.
				for (int i = 0; i < this.pointCount; ++i) {
					this.systolicTouchY = ((TouchPoint) systolicPoints
							.get(i)).offsetY;
					this.diastolicTouchY = ((TouchPoint) diastolicPoints
							.get(i)).offsetY;
					message = "pY " + this.systolicTouchY;
					ToastUtil.init();
					message = "pY1 " + this.diastolicTouchY;
					ToastUtil.init();
					message = "getY " + event.getY();
					ToastUtil.init();

					if (pointCount == 1) {
						// Recomputes the point's x exactly as onDraw does, instead of reading
						// offsetX.
						hitX = leftMargin;
					} else {
						hitX = leftMargin + chartWidth / (pointCount - 1)
								* i;
					}
					// A point is hit when the touch falls within 60px of it on both axes
					if (this.hitX + (float) 60 > event.getX()
							&& this.hitX - (float) 60 < event.getX()
							&& ((TouchPoint) this.systolicPoints
									.get(i)).offsetY + (float) 60 > event
									.getY()
							&& ((TouchPoint) this.systolicPoints
									.get(i)).offsetY - (float) 60 < event
									.getY()) {
						this.touchHit = 1;
						this.hitIndex = i;
						this.selectedSeries = 1;
						break;
					}

					if (this.hitX + (float) 60 > event.getX()
							&& this.hitX - 60f < event.getX()
							&& ((TouchPoint) this.diastolicPoints
									.get(i)).offsetY + (float) 60 > event
									.getY()
							&& ((TouchPoint) this.diastolicPoints
									.get(i)).offsetY - (float) 60 < event
									.getY()) {
						this.touchHit = 1;
						this.hitIndex = i;
						this.selectedSeries = 2;
						break;
					}
				}
				break;
			case 2:
				message = "ACTION_MOVE mode is" + String.valueOf(0);
				ToastUtil.init();
				this.moveX = event.getX();
				break;
			case 1:
				message = "movecenterline is " + this.touchHit;
				ToastUtil.init();
				// A tap means the release lies strictly within 10 px of the down point on each
				// axis and a hit was recorded. A drag releases without changing the selection. The
				// listener must be non-null here.
				if (this.downX - 10f < event.getX() && event.getX() < this.downX + 10f
						&& this.downY - 10f < event.getY()
						&& event.getY() < this.downY + 10f && this.touchHit == 1) {
					// The selection is stored before the listener is told, and the redraw comes
					// last so the new highlight shows.
					this.selectedIndex = this.hitIndex;
					this.selectionListener.onScrolled(this.selectedIndex);
					this.invalidate();
				}
			}

			handled = true;
		}

		return handled;
	}
}
