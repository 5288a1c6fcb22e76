/*
 * Draws a blood-pressure chart as an Android view in one of two modes chosen at construction: mode
 * 0 paints only the mmHg axis labels and seven horizontal grid lines, while any other mode plots
 * each BpData record as a systolic and a diastolic icon, joined to its neighbour by two lines and
 * a translucent band. onMeasure sets the plot area and the grid spacing that draw uses to map
 * pressures to y positions. setRecords must run before the first data-mode draw, and each such
 * draw stores the plotted positions in two lists that onTouchEvent hit-tests against. A tap near
 * an icon selects its record, reports the record index to the registered callback and redraws.
 * When setShowPop(true) has been called, the selected record also gets a dashed marker line and a
 * popup with its values and measure time.
 */
package com.ralvalix.jkezt.draw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.bp.BpData;
import com.ralvalix.jkezt.utils.StateIconUtils;
import com.ralvalix.jkezt.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon sizes and offsets are static, so every instance shares them, while the decoded bitmaps
 * belong to each instance until recycleBitmaps frees them.
 */
public class BloodPressThreadView extends View {

	/**
	 * The BpData list passed to setRecords, held as given; with more than one record, record 0 is
	 * plotted rightmost and the last record at leftMargin.
	 */
	private List records;
	private float viewWidth;
	private float viewHeight;
	/**
	 * Horizontal span between the leftmost and rightmost point centres, set in onMeasure as the
	 * view width less 140; points sit graphWidth / (count - 1) apart.
	 */
	private float graphWidth;
	/**
	 * View height less 40, split by onMeasure into the six rows between the seven grid lines.
	 */
	private float graphHeight;
	/**
	 * y of the top grid line, which carries the 180 label; the unit text sits in the space above
	 * it.
	 */
	private float topMargin = 30;
	/**
	 * Set only by onMeasure as graphHeight / 6; until then it is 0 and every grid line and
	 * in-range point collapses onto topMargin.
	 */
	private float gridStep = 0;// 格子间距

	/**
	 * -1 means no selection; setRecords resets it, and the popup turns it into a plotted position
	 * as count - 1 - index.
	 */
	private int selectedIndex = -1;// 当前选中的index
	/**
	 * Width and height used for the unselected rank icons and both arrows; the selected icons use
	 * smallIconSize instead.
	 */
	private static int largeIconSize = 40;
	private static int smallIconSize = 50;

	/**
	 * Subtracted from a point's y for an unselected icon, whose x is shifted by 10; a selected
	 * icon uses largeIconOffset and an x shift of 20.
	 */
	private static int smallIconOffset = 16;
	private static int largeIconOffset = 24;

	/**
	 * One plain and one selected bitmap per rank; drawPoint maps BpData level 0 to rank 6, down
	 * through level 4 to rank 2, and level 5 to rank 1.
	 */
	private Bitmap iconRank1 = null;
	private Bitmap iconRank1Selected = null;
	private Bitmap iconRank2 = null;
	private Bitmap iconRank2Selected = null;
	private Bitmap iconRank3 = null;
	private Bitmap iconRank3Selected = null;
	private Bitmap iconRank4 = null;
	private Bitmap iconRank4Selected = null;
	private Bitmap iconRank5 = null;
	private Bitmap iconRank5Selected = null;
	private Bitmap iconRank6 = null;
	private Bitmap iconRank6Selected = null;
	/**
	 * Drawn between the selected point and its popup: arrowUp when the popup sits above the point,
	 * arrowDown when it is placed below.
	 */
	private Bitmap arrowUp = null;
	private Bitmap arrowDown = null;
	/**
	 * Popup box scaled to 200 by 100 pixels; its three text lines are placed at fixed offsets from
	 * the anchor point.
	 */
	private Bitmap popupBackground = null;
	private Paint gridPaint;
	private Paint iconPaint;
	private Paint linePaint;
	private Paint bandPaint;
	private Paint dashPaint;
	private Paint valuePaint;
	private Paint infoPaint;

	/**
	 * Index 1 holds the systolic y and index 0 the diastolic y of the record being drawn; draw
	 * fills both before calling drawPoint, which reads them.
	 */
	private float[] pointYs = new float[3];// 当前点的 坐标值数组
	private float currentX = 0;// 当前点的x坐标值

	/**
	 * Same layout as pointYs, for record idx - 1, the neighbour to the right, which forms the far
	 * end of each segment and band.
	 */
	private float[] nextPointYs = new float[3];// 下一点的y坐标值数组
	private float nextX = 0;// 下一点的x坐标值

	/**
	 * Set from the constructor flag; 0 draws only axes and grid and ignores touches, and any other
	 * value draws the records.
	 */
	private int mode = 0;

	/**
	 * x of the leftmost plotted point; draw also uses this value as the y for any pressure above
	 * 180.
	 */
	private float leftMargin = 15;
	/**
	 * Right edge of the axis labels, because labelPaint aligns text to the right.
	 */
	private float labelX = 35;
	/**
	 * Receives the record index picked by a tap, through onProgress.
	 */
	private ProgressCallback indexClickListener;
	/**
	 * Whether the selected record shows its dashed line and popup; only setShowPop changes it.
	 */
	private boolean popVisible = false;
	private int touchTarget = 0;// 1-systolic; 2:diastolic

	/**
	 * Recomputed per point during ACTION_DOWN with the same spacing draw uses, so hit tests line
	 * up with the drawn icons.
	 */
	private float columnX = 0;// 竖线的x位置
	/**
	 * Together with touchDownY, the press position that ACTION_UP compares against to tell a tap
	 * from a drag.
	 */
	private float touchDownX = 0;// 点击时的x位置
	private float touchDownY = 0;
	private int hitFlag = 0;// 是否选中中心竖线
	/**
	 * Record index, not plotted position, of the point hit at ACTION_DOWN; copied into
	 * selectedIndex on a tap.
	 */
	private int hitIndex = 0;

	private BloodPressTreadListener pressListener;

	/**
	 * Plotted positions of each record's systolic and diastolic icons in screen order, so position
	 * 0 is leftmost and holds the last record; setRecords sizes both lists and draw fills them.
	 */
	private List systolicPoints;
	private List diastolicPoints;
	private Paint labelPaint;

	/**
	 * Draws both icons of record idx at currentX and pointYs, so draw must set those first. A
	 * selected record gets the larger selected bitmaps and, with the popup on, a dashed line; the
	 * others get the plain bitmaps. A selected record whose level is outside 0 to 4 shows rank 1,
	 * while an unselected record shows rank 1 only for level 5 and no icon for any other level
	 * outside 0 to 4.
	 */
	private void drawPoint(Canvas canvas, int idx) {
		BpData data = (BpData) this.records.get(idx);
		int rank = data.getLevel();
		if (selectedIndex == idx) {
			if (popVisible) {
				// The marker runs the full view height at the point's x, through the margins above
				// and below the grid.
				canvas.drawLine(currentX, 0, currentX, viewHeight, dashPaint);
			}
			if (rank == 0) {
				canvas.drawBitmap(this.iconRank6Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank6Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			} else if (rank == 1) {
				canvas.drawBitmap(this.iconRank5Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank5Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			} else if (rank == 2) {
				canvas.drawBitmap(this.iconRank4Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank4Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			} else if (rank == 3) {
				canvas.drawBitmap(this.iconRank3Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank3Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			} else if (rank == 4) {
				canvas.drawBitmap(this.iconRank2Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank2Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			} else {
				canvas.drawBitmap(this.iconRank1Selected, currentX - 20,
						pointYs[1] - largeIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank1Selected, currentX - 20,
						pointYs[0] - largeIconOffset, iconPaint);
			}
		} else {

			if (rank == 0) {
				canvas.drawBitmap(this.iconRank6, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank6, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			} else if (rank == 1) {
				canvas.drawBitmap(this.iconRank5, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank5, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			} else if (rank == 2) {
				canvas.drawBitmap(this.iconRank4, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank4, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			} else if (rank == 3) {
				canvas.drawBitmap(this.iconRank3, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank3, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			} else if (rank == 4) {
				canvas.drawBitmap(this.iconRank2, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank2, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			} else if (rank == 5) {
				canvas.drawBitmap(this.iconRank1, currentX - 10, pointYs[1]
						- smallIconOffset, iconPaint);
				canvas.drawBitmap(this.iconRank1, currentX - 10, pointYs[0]
						- smallIconOffset, iconPaint);
			}

		}

	}

	/**
	 * Builds every paint, adapts the shared icon metrics to the screen width, and then decodes all
	 * icons at the resulting sizes; the flag becomes mode.
	 */
	public BloodPressThreadView(Context context, int flag) {
		super(context);

		mode = flag;

		this.systolicPoints = new ArrayList();
		this.diastolicPoints = new ArrayList();
		this.popVisible = false;
		this.touchTarget = 0;

		// Right-aligned so every label ends at labelX; draw switches its text size between the
		// unit text and the numbers.
		labelPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		labelPaint.setStrokeWidth(1);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Align.RIGHT);
		labelPaint.setTextSize(10);

		gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(0.3f);
		gridPaint.setColor(Color.WHITE);

		iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		iconPaint.setStyle(Style.STROKE);
		iconPaint.setStrokeWidth(1);
		iconPaint.setColor(Color.rgb(159, 174, 221));
		iconPaint.setAntiAlias(true);
		iconPaint.setDither(true);

		linePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(1);
		linePaint.setColor(Color.WHITE);
		linePaint.setAntiAlias(true);

		bandPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		bandPaint.setStyle(Style.FILL);
		bandPaint.setStrokeWidth(2);
		bandPaint.setColor(Color.rgb(159, 174, 221));
		bandPaint.setAntiAlias(true);
		bandPaint.setAlpha(100);

		// Dashes and gaps of 8 pixels each, used for the marker line through the selected point.
		dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		dashPaint.setStrokeWidth(3);
		dashPaint.setColor(Color.WHITE);
		PathEffect effects = new DashPathEffect(new float[] { 8, 8, 8, 8 }, 1);
		dashPaint.setPathEffect(effects);
		dashPaint.setAntiAlias(true);

		// valuePaint draws the pressure line of the popup in 30-pixel text; infoPaint below draws
		// the heart-rate and time lines at 20.
		valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		valuePaint.setStrokeWidth(2);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(30);

		infoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		infoPaint.setStrokeWidth(1);
		infoPaint.setColor(Color.rgb(142, 144, 148));
		infoPaint.setAntiAlias(true);
		infoPaint.setTextSize(20);

		// The icon sizes and offsets are static and are changed here before this instance's bitmaps
		// are decoded, so its bitmaps and offsets agree. The offsets apply at once to every
		// instance.
		try {
			// A null context leaves activity null, so the next line throws; a context that is not
			// an Activity fails the cast. In both cases the catch skips the size change and the
			// static sizes keep their current values.
			Activity activity = context != null ? (Activity) context : null;
			WindowManager windowManager = activity.getWindowManager();
			int screenWidth = windowManager.getDefaultDisplay().getWidth();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			// Width is the only test; on a screen 720 pixels wide or wider the current static
			// values are kept.
			if (screenWidth < 720) {
				largeIconSize = 20;
				smallIconSize = 32;
				smallIconOffset = 10;
				largeIconOffset = 14;
			}
		} catch (Exception ex) {
		}

		// Each icon is decoded at the sizes just settled: unselected icons and arrows at
		// largeIconSize, selected icons at smallIconSize.
		if (iconRank1 == null) {
			iconRank1 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank1Icon(false));
		}
		if (iconRank1Selected == null) {
			iconRank1Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank1Icon(true));
		}
		if (iconRank2 == null) {
			iconRank2 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank2Icon(false));
		}
		if (iconRank2Selected == null) {
			iconRank2Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank2Icon(true));
		}

		if (iconRank3 == null) {
			iconRank3 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank3Icon(false));
		}
		if (iconRank3Selected == null) {
			iconRank3Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank3Icon(true));
		}

		if (iconRank4 == null) {
			iconRank4 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank4Icon(false));
		}
		if (iconRank4Selected == null) {
			iconRank4Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank4Icon(true));
		}

		if (iconRank5 == null) {
			iconRank5 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank5Icon(false));
		}
		if (iconRank5Selected == null) {
			iconRank5Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank5Icon(true));
		}

		if (iconRank6 == null) {
			iconRank6 = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getRank6Icon(false));
		}
		if (iconRank6Selected == null) {
			iconRank6Selected = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getRank6Icon(true));
		}

		if (arrowUp == null) {
			arrowUp = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getArrowIcon(false));
		}

		if (arrowDown == null) {
			arrowDown = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getArrowIcon(true));
		}

		// The popup box has a fixed size that the screen-width check does not change.
		if (popupBackground == null) {
			popupBackground = loadScaledBitmap(200, 100,
					R.drawable.ls_jkez_input_box_code_bg);
		}
	}

	/**
	 * Decodes resId from the view's resources and returns a copy scaled to exactly width by
	 * height, with filtering, whatever the source's aspect ratio.
	 */
	private Bitmap loadScaledBitmap(int width, int height, int resId) {
		Resources res = getResources();
		Bitmap temp = BitmapFactory.decodeResource(res, resId);
		return Bitmap.createScaledBitmap(temp, width, height, true);
	}

	/**
	 * Frees all fifteen bitmaps, skipping any already recycled so repeated calls are harmless,
	 * then asks the VM to collect. After this the view must not draw records again, because Canvas
	 * throws when handed a recycled bitmap; the grid-only mode 0 draws no bitmaps.
	 */
	public final void recycleBitmaps() {
		if (iconRank1 != null && iconRank1.isRecycled() == false) {
			iconRank1.recycle();
		}

		if (iconRank2 != null && iconRank2.isRecycled() == false) {
			iconRank2.recycle();
		}

		if (iconRank3 != null && iconRank3.isRecycled() == false) {
			iconRank3.recycle();
		}

		if (iconRank4 != null && iconRank4.isRecycled() == false) {
			iconRank4.recycle();
		}

		if (iconRank5 != null && iconRank5.isRecycled() == false) {
			iconRank5.recycle();
		}

		if (iconRank6 != null && iconRank6.isRecycled() == false) {
			iconRank6.recycle();
		}

		if (iconRank1Selected != null && iconRank1Selected.isRecycled() == false) {
			iconRank1Selected.recycle();
		}

		if (iconRank2Selected != null && iconRank2Selected.isRecycled() == false) {
			iconRank2Selected.recycle();
		}

		if (iconRank3Selected != null && iconRank3Selected.isRecycled() == false) {
			iconRank3Selected.recycle();
		}

		if (iconRank4Selected != null && iconRank4Selected.isRecycled() == false) {
			iconRank4Selected.recycle();
		}

		if (iconRank5Selected != null && iconRank5Selected.isRecycled() == false) {
			iconRank5Selected.recycle();
		}

		if (iconRank6Selected != null && iconRank6Selected.isRecycled() == false) {
			iconRank6Selected.recycle();
		}

		if (arrowUp != null && arrowUp.isRecycled() == false) {
			arrowUp.recycle();
		}

		if (arrowDown != null && arrowDown.isRecycled() == false) {
			arrowDown.recycle();
		}

		if (popupBackground != null && popupBackground.isRecycled() == false) {
			popupBackground.recycle();
		}

		System.gc();
	}

	/**
	 * Takes a record index, not a plotted position; with the popup visible, an index at or beyond
	 * the record count makes draw throw on the list lookup.
	 */
	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
		this.invalidate();
	}

	/**
	 * Keeps the given list and creates one PlotPoint per record in each position list; draw fills
	 * their coordinates later. Passing null throws at size(). An empty list returns early without
	 * invalidating, which leaves the old position lists and the selection as they were.
	 */
	public final void setRecords(List data) {
		// 设置nIBP的记录并重绘
		this.records = data;
		if (this.records.size() == 0) {
			return;
		}

		(this.systolicPoints).clear();
		(this.diastolicPoints).clear();

		// Both lists need exactly one entry per record, because draw and onTouchEvent index them
		// by plotted position up to count - 1.
		for (int i = 0; i < this.records.size(); ++i) {
			PlotPoint systolicPoint = new PlotPoint();
			this.systolicPoints.add(systolicPoint);
			PlotPoint diastolicPoint = new PlotPoint();
			this.diastolicPoints.add(diastolicPoint);
		}
		// Clears the selection so that no index from the previous list carries over to the new
		// records.
		this.selectedIndex = -1;
		this.invalidate();
	}

	/**
	 * Mode 0 returns after the grid; other modes plot every record and then the popup of the
	 * selected record over them. Pressures map to y piecewise to match the uneven labels: 180 down
	 * to 140 spans one row, 140 down to 60 spans four rows at 20 mmHg each, and 60 down to 0 spans
	 * the last row.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (this.mode == 0)// 只绘制坐标值和网格线
		{
			// The size is set on every draw because one paint serves both the 10-pixel unit text
			// and the 15-pixel numbers.
			labelPaint.setTextSize(10);
			// The unit text sits halfway up the top margin, above the 180 line.
			canvas.drawText("(mmHg)", labelX, this.topMargin / 2, labelPaint);

			labelPaint.setTextSize(15);
			// 绘制坐标值
			canvas.drawText("180", labelX, this.topMargin + 5, labelPaint);
			// Each label's baseline lies 5 pixels below its grid line at topMargin + k * gridStep.
			canvas.drawText("140", labelX, this.topMargin + this.gridStep + 5,
					labelPaint);
			canvas.drawText("120", labelX, this.topMargin + this.gridStep * 2
					+ 5, labelPaint);
			canvas.drawText("100", labelX, this.topMargin + this.gridStep * 3
					+ 5, labelPaint);
			canvas.drawText("80", labelX,
					this.topMargin + this.gridStep * 4 + 5, labelPaint);
			canvas.drawText("60", labelX,
					this.topMargin + this.gridStep * 5 + 5, labelPaint);
			canvas.drawText("0", labelX, this.topMargin + this.gridStep * 6 + 5,
					labelPaint);

			// 绘制网格线
			for (int i = 0; i < 7; ++i) {
				// Seven lines bound six rows; the last one lies at topMargin + graphHeight, 10
				// pixels above the bottom of the view, and each runs from x 40 to 10 pixels short
				// of the right edge.
				canvas.drawLine(40, this.gridStep * i + this.topMargin,
						this.viewWidth - 10, this.gridStep * i + this.topMargin,
						gridPaint);
			}
			return;
		}
		// In this mode records must already be set, since the field starts null.
		int totalCount = this.records.size();

		if (totalCount == 0) {
			return;
		}

		// A single record is drawn at leftMargin as two icons, with no line or band.
		if (1 == totalCount) {
			this.currentX = leftMargin;
			float systolicValue = ((BpData) this.records.get(0)).getSystolic();

			// With a view 400 pixels tall, gridStep is 60, so a systolic of 120 takes the middle
			// branch: 30 + 60 + 20 * 4 * 60 / 80 = 150, which is exactly the 120 grid line at 30 +
			// 2 * 60.
			if (systolicValue < 60.0F) {
				pointYs[1] = this.topMargin
						+ (this.gridStep * 5.0F)
						+ (60.0F - systolicValue) * this.gridStep / 60.0F;
			} else if (systolicValue >= 60.0F && systolicValue < 140.0F) {
				pointYs[1] = this.topMargin
						+ this.gridStep
						+ (140.0F - systolicValue) * 4 * this.gridStep / 80.0F;
			} else if (systolicValue >= 140.0F && systolicValue <= 180.0F) {
				pointYs[1] = this.topMargin
						+ ((180.0F - systolicValue) * this.gridStep / 40.0F);
			} else {
				// Values above 180 are pinned at y 15, the value of leftMargin, which is above the
				// top grid line at 30.
				pointYs[1] = this.leftMargin;
			}

			float diastolicValue = ((BpData) this.records.get(0)).getDiastolic();

			// Diastolic uses the same mapping into pointYs[0]; with gridStep 60, a value of 40
			// maps to 30 + 300 + 20 * 60 / 60 = 350.
			if (diastolicValue < 60.0F) {
				pointYs[0] = this.topMargin
						+ (this.gridStep * 5.0F)
						+ (60.0F - diastolicValue) * this.gridStep / 60.0F;
			} else if (diastolicValue >= 60.0F && diastolicValue < 140.0F) {
				pointYs[0] = this.topMargin
						+ this.gridStep
						+ (140.0F - diastolicValue) * 4 * this.gridStep / 80.0F;
			} else if (diastolicValue >= 140.0F && diastolicValue <= 180.0F) {
				pointYs[0] = this.topMargin
						+ ((180.0F - diastolicValue) * this.gridStep / 40.0F);
			} else {
				pointYs[0] = this.leftMargin;
			}

			// drawPoint reads currentX and pointYs, so it runs after both y values are set; the
			// same values are then stored at position 0 for hit testing.
			drawPoint(canvas, 0);
			((PlotPoint) this.systolicPoints.get(0)).x = this.currentX;
			((PlotPoint) this.diastolicPoints.get(0)).x = this.currentX;

			((PlotPoint) this.systolicPoints.get(0)).y = pointYs[1];
			((PlotPoint) this.diastolicPoints.get(0)).y = pointYs[0];
		} else {

			// Walks from the last record to the first, so x grows left to right: for 3 records and
			// graphWidth 500, record 2 lands at 15, record 1 at 15 + 250 = 265 and record 0 at
			// 515.
			int indexCount = totalCount - 1;
			for (int idx = indexCount; idx >= 0; --idx) {
				// 当前点的 x 坐标
				if (idx == indexCount) {
					this.currentX = this.leftMargin;
				} else {
					this.currentX = (this.leftMargin + this.graphWidth
							/ indexCount * (totalCount - idx - 1));
				}
				float systolicValue = ((BpData) this.records.get(idx)).getSystolic();

				if (systolicValue < 60.0F) {
					pointYs[1] = this.topMargin
							+ (this.gridStep * 5.0F)
							+ (60.0F - systolicValue) * this.gridStep / 60.0F;
				} else if (systolicValue >= 60.0F && systolicValue < 140.0F) {
					pointYs[1] = this.topMargin
							+ this.gridStep
							+ (140.0F - systolicValue) * 4 * this.gridStep / 80.0F;
				} else if (systolicValue >= 140.0F && systolicValue <= 180.0F) {
					pointYs[1] = this.topMargin
							+ ((180.0F - systolicValue) * this.gridStep / 40.0F);
				} else {
					pointYs[1] = this.leftMargin;
				}

				float diastolicValue = ((BpData) this.records.get(idx)).getDiastolic();

				if (diastolicValue < 60.0F) {
					pointYs[0] = this.topMargin
							+ (this.gridStep * 5.0F)
							+ (60.0F - diastolicValue) * this.gridStep / 60.0F;
				} else if (diastolicValue >= 60.0F && diastolicValue < 140.0F) {
					pointYs[0] = this.topMargin
							+ this.gridStep
							+ (140.0F - diastolicValue) * 4 * this.gridStep / 80.0F;
				} else if (diastolicValue >= 140.0F && diastolicValue <= 180.0F) {
					pointYs[0] = this.topMargin
							+ ((180.0F - diastolicValue) * this.gridStep / 40.0F);
				} else {
					pointYs[0] = this.leftMargin;

				}

				// For every record except record 0, the right-hand neighbour is record idx - 1. At
				// idx 0, nextX and nextPointYs still hold record 0's own coordinates from the
				// previous pass, so its lines and band have zero length.
				if (idx > 0) {
					// 下一点的 x 和 y 坐标
					systolicValue = ((BpData) this.records.get(idx - 1)).getSystolic();

					if (systolicValue < 60.0F) {
						nextPointYs[1] = this.topMargin
								+ (this.gridStep * 5.0F)
								+ (60.0F - systolicValue) * this.gridStep / 60.0F;
					} else if (systolicValue >= 60.0F && systolicValue < 140.0F) {
						nextPointYs[1] = this.topMargin
								+ this.gridStep
								+ (140.0F - systolicValue) * 4 * this.gridStep / 80.0F;
					} else if (systolicValue >= 140.0F && systolicValue <= 180.0F) {
						nextPointYs[1] = this.topMargin
								+ ((180.0F - systolicValue) * this.gridStep / 40.0F);
					} else {
						nextPointYs[1] = this.leftMargin;
					}

					diastolicValue = ((BpData) this.records.get(idx - 1)).getDiastolic();

					if (diastolicValue < 60.0F) {
						nextPointYs[0] = this.topMargin
								+ (this.gridStep * 5.0F)
								+ (60.0F - diastolicValue) * this.gridStep / 60.0F;
					} else if (diastolicValue >= 60.0F
							&& diastolicValue < 140.0F) {
						nextPointYs[0] = this.topMargin
								+ this.gridStep
								+ (140.0F - diastolicValue) * 4 * this.gridStep / 80.0F;
					} else if (diastolicValue >= 140.0F
							&& diastolicValue <= 180.0F) {
						nextPointYs[0] = this.topMargin
								+ ((180.0F - diastolicValue) * this.gridStep / 40.0F);
					} else {
						nextPointYs[0] = this.leftMargin;
					}

					// One step to the right of currentX, because the step count is totalCount -
					// idx - 1 plus one.
					nextX = this.leftMargin + this.graphWidth / indexCount
							* (totalCount - idx - 1 + 1);
				}
				// Lines and band are drawn before drawPoint, so each record's icons cover the
				// start of its own segment.
				canvas.drawLine(currentX, pointYs[1], nextX, nextPointYs[1],
						linePaint);
				canvas.drawLine(currentX, pointYs[0], nextX, nextPointYs[0],
						linePaint);
				// The band is the quadrilateral bounded by the systolic and diastolic lines
				// between the two points; a new Path per record keeps earlier shapes out of later
				// fills.
				Path path = new Path();
				path.moveTo(nextX, nextPointYs[1]);
				path.lineTo(currentX, pointYs[1]);
				path.lineTo(currentX, pointYs[0]);
				path.lineTo(nextX, nextPointYs[0]);
				path.close();

				// setColor with the opaque Color.rgb value resets alpha to 255, so setAlpha must
				// come after it to keep the band translucent.
				bandPaint.setColor(Color.rgb(159, 174, 221));
				bandPaint.setAlpha(100);
				canvas.drawPath(path, bandPaint);

				// The values are stored at position indexCount - idx, which turns record order
				// into screen order; with 3 records, record 2 goes to position 0.
				drawPoint(canvas, idx);
				((PlotPoint) this.systolicPoints.get(indexCount - idx)).x = this.currentX;

				((PlotPoint) this.diastolicPoints.get(indexCount - idx)).x = this.currentX;

				((PlotPoint) this.systolicPoints.get(indexCount - idx)).y = pointYs[1];

				((PlotPoint) this.diastolicPoints.get(indexCount - idx)).y = pointYs[0];
			}
		}

		// Holds the formatted measure time for whichever popup text branch runs.
		String number = "";

		// Runs only with the popup on and a record selected; z_index turns the record index back
		// into a plotted position, so with 3 records, record 0 becomes position 2, the rightmost.
		if ((this.popVisible) && (this.selectedIndex >= 0)) {
			int z_index = totalCount - 1 - this.selectedIndex;

			// touchTarget 1 anchors the popup on the systolic icon; 0 or 2 anchors it on the
			// diastolic icon.
			if (1 == this.touchTarget)
			{
				// The popup needs 130 pixels above the point; a point higher than that flips the
				// arrow and box below it. A point at y 90 gives 90 - 130 = -40, so the popup goes
				// below.
				if (((PlotPoint) this.systolicPoints.get(z_index)).y - 130 < 0) {
					canvas.drawBitmap(arrowDown, ((PlotPoint) this.systolicPoints
							.get(z_index)).x - 10, ((PlotPoint) this.systolicPoints
							.get(z_index)).y + 15, iconPaint);
					// Position 0 is the leftmost point at x 15, where x - 110 would fall left of
					// the view, so its box starts only 30 pixels to the left.
					if (z_index == 0) {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 30, ((PlotPoint) this.systolicPoints
								.get(z_index)).y + 35, iconPaint);
						// The text baselines lie 35, 60 and 85 pixels below the box top: pressures
						// first, then heart rate, then time.
						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 20,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 70,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.systolicPoints.get(z_index)).x,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 95,
								this.infoPaint);

						number = formatTime(((BpData) this.records.get(this.selectedIndex))
								.getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.systolicPoints.get(z_index)).x - 5,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 120,
								this.infoPaint);
					} else {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 110, ((PlotPoint) this.systolicPoints
								.get(z_index)).y + 35, iconPaint);
						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 100,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 70,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.systolicPoints.get(z_index)).x - 80,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 95,
								this.infoPaint);

						number = formatTime(((BpData) this.records
								.get(this.selectedIndex)).getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.systolicPoints.get(z_index)).x - 95,
								((PlotPoint) this.systolicPoints.get(z_index)).y + 120,
								this.infoPaint);
					}
				} else {
					// Otherwise the arrow sits 35 pixels above the point and the box top 130
					// above, so the 100-pixel box ends 30 pixels above the point.
					canvas.drawBitmap(arrowUp, ((PlotPoint) this.systolicPoints
							.get(z_index)).x - 10, ((PlotPoint) this.systolicPoints
							.get(z_index)).y - 35, iconPaint);

					if (z_index == 0) {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 30, ((PlotPoint) this.systolicPoints
								.get(z_index)).y - 130, iconPaint);

						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 20,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 95,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.systolicPoints.get(z_index)).x,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 70,
								this.infoPaint);

						number = formatTime(((BpData) this.records
								.get(this.selectedIndex)).getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.systolicPoints.get(z_index)).x - 5,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 45,
								this.infoPaint);
					} else {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 110, ((PlotPoint) this.systolicPoints
								.get(z_index)).y - 130, iconPaint);

						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.systolicPoints
								.get(z_index)).x - 100,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 95,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.systolicPoints.get(z_index)).x - 80,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 70,
								this.infoPaint);

						number = formatTime(((BpData) this.records
								.get(this.selectedIndex)).getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.systolicPoints.get(z_index)).x - 95,
								((PlotPoint) this.systolicPoints.get(z_index)).y - 45,
								this.infoPaint);

					}

				}
			} else {
				// The same layout as the systolic branch, anchored on the diastolic icon at the
				// same plotted position.
				if (((PlotPoint) this.diastolicPoints.get(z_index)).y - 130 < 0) {
					canvas.drawBitmap(arrowDown, ((PlotPoint) this.diastolicPoints
							.get(z_index)).x - 10, ((PlotPoint) this.diastolicPoints
							.get(z_index)).y + 15, iconPaint);
					if (z_index == 0) {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 30, ((PlotPoint) this.diastolicPoints
								.get(z_index)).y + 35, iconPaint);
						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 20,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 70,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.diastolicPoints.get(z_index)).x,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 95,
								this.infoPaint);

						number = formatTime(((BpData) this.records.get(this.selectedIndex))
								.getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 5,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 120,
								this.infoPaint);
					} else {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 110, ((PlotPoint) this.diastolicPoints
								.get(z_index)).y + 35, iconPaint);
						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 100,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 70,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 80,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 95,
								this.infoPaint);

						number = formatTime(((BpData) this.records
								.get(this.selectedIndex)).getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 95,
								((PlotPoint) this.diastolicPoints.get(z_index)).y + 120,
								this.infoPaint);
					}
				}else{
					canvas.drawBitmap(arrowUp, ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 10, ((PlotPoint) this.diastolicPoints
								.get(z_index)).y - 35, iconPaint);
					if (z_index == 0) {
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 30, ((PlotPoint) this.diastolicPoints
								.get(z_index)).y - 130, iconPaint);

						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 20,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 95,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.diastolicPoints.get(z_index)).x,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 70,
								this.infoPaint);

						number = formatTime(((BpData) this.records.get(this.selectedIndex))
								.getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 5,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 45,
								this.infoPaint);
					}else{
						canvas.drawBitmap(popupBackground, ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 110, ((PlotPoint) this.diastolicPoints
								.get(z_index)).y - 130, iconPaint);
						canvas.drawText(((BpData) this.records
								.get(this.selectedIndex)).getSystolic()
								+ "/"
								+ ((BpData) this.records
										.get(this.selectedIndex)).getDiastolic()
								+ "mmHg", ((PlotPoint) this.diastolicPoints
								.get(z_index)).x - 100,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 95,
								this.valuePaint);
						canvas.drawText(
								"心率:"
										+ ((BpData) this.records
												.get(this.selectedIndex)).getHeartRate()
										+ "次/分钟",
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 80,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 70,
								this.infoPaint);

						number = formatTime(((BpData) this.records.get(this.selectedIndex))
								.getMeasureTime());
						canvas.drawText(number,
								((PlotPoint) this.diastolicPoints.get(z_index)).x - 95,
								((PlotPoint) this.diastolicPoints.get(z_index)).y - 45,
								this.infoPaint);
					}
					
				}

			}
		}

	}

	/**
	 * Rebuilds a date string by slicing fixed positions: characters 0 to 4, 5 to 7 and 8 to 10 are
	 * joined with dots, then the time follows from index 11, so yyyy-MM-dd HH:mm:ss becomes
	 * yyyy.MM.dd HH:mm. Input shorter than 11 characters throws StringIndexOutOfBoundsException,
	 * and anything past index 16, such as seconds, is dropped.
	 */
	private static String formatTime(String tempDate) {
		StringBuilder sb = new StringBuilder();
		sb.append(tempDate.subSequence(0, 4)).append(".");
		sb.append(tempDate.subSequence(5, 7)).append(".");
		sb.append(tempDate.subSequence(8, 10)).append(" ");
		int minuteLen = 16;// yyyy-MM-dd HH:mm
		if (tempDate.length() <= minuteLen) {
			minuteLen = tempDate.length();
		}
		sb.append(tempDate.subSequence(11, minuteLen));
		return sb.toString();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Takes the size from each spec whatever its mode, so the view fills all the space the parent
	 * offers, even for wrap_content, and then derives the plot area from it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);		
		
		// 140 pixels of width lie outside the span of point centres and 40 pixels of height
		// outside the six rows; a 400-pixel height leaves 360 and a gridStep of 60.
		graphWidth =  viewWidth - 140;
		graphHeight = viewHeight - 40;
		setMeasuredDimension((int)viewWidth, (int) viewHeight);
		StringBuilder builder = new StringBuilder().append("onMeasure...w:")
				.append(viewWidth).append(" h: ").append(viewHeight);
		gridStep = graphHeight / 6;
	}

	/**
	 * In mode 0 returns false so the touch falls through to views below. Otherwise a press is
	 * tested record by record, starting with record 0 at the right, systolic before diastolic, and
	 * the first icon whose 120-pixel square contains the press is taken.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		if (this.mode == 0) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			this.hitFlag = 0;

			// Requires setRecords and an earlier draw, because the y positions come from the lists
			// that draw fills.
			int count = this.records.size();
			for (int i = 0; i < count; i++) {
				// a_index is the plotted position and i the record index, the same reversal that
				// draw applies.
				int a_index = count - 1 - i;
				float yPointFrom = ((PlotPoint) this.systolicPoints.get(a_index)).y;
				float yPointTo = ((PlotPoint) this.diastolicPoints
						.get(a_index)).y;

				if (records.size() == 1) {
					columnX = this.leftMargin;
				} else {
					// Gives the same x that draw stores for position a_index: with 3 records and
					// graphWidth 500, position 1 lies at 265.
					columnX = leftMargin
							+ (graphWidth / (records.size() - 1) * a_index);
				}

				// Systolic is tested first, so where the two squares overlap, as they do for close
				// pressures, the systolic icon wins.
				if ((columnX + 60 > event.getX())
						&& (columnX - 60 < event.getX())
						&& (yPointFrom - 60 < event.getY())
						&& (yPointFrom + 60 > event.getY())) {
					hitFlag = 1;
					hitIndex = i;
					touchTarget = 1;
					// Returning true on the press keeps the gesture, so this view also receives
					// the matching ACTION_UP.
					return true;
				}
				if ((columnX + 60 > event.getX())
						&& (columnX - 60 < event.getX())
						&& (yPointTo - 60 < event.getY())
						&& (yPointTo + 60 > event.getY())) {
					hitFlag = 1;
					hitIndex = i;
					touchTarget = 2;
					return true;
				}
			}

		// A press that hits no icon falls through into this case and stops at its break, still
		// returning true at the end.
		case MotionEvent.ACTION_POINTER_DOWN:
			break;

		case MotionEvent.ACTION_UP:
			new StringBuilder().append("movecenterline is ").append(hitFlag);
			// A release within 10 pixels of the press on both axes, after a press that hit an
			// icon, counts as a tap; a longer drag selects nothing.
			if (((touchDownX - 10 < event.getX())
					&& (event.getX() < touchDownX + 10)
					&& (touchDownY - 10 < event.getY())
					&& (event.getY() < touchDownY + 10) && (hitFlag == 1))) {

				// This does not switch the popup on; that still depends on setShowPop, and the
				// touchTarget from the press picks its anchor.
				this.selectedIndex = this.hitIndex;
				if (indexClickListener != null) {
					// The listener receives the record index before the redraw is requested.
					indexClickListener.onProgress(selectedIndex);
				}
				this.invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
		default:
			break;
		}

		return true;
	}

	public void setBloodPressTreadLister(BloodPressTreadListener listener) {

		pressListener = listener;

	}

	/**
	 * After each tap on an icon, the callback's onProgress receives the record index.
	 */
	public void setIndexOnClickListener(ProgressCallback listener) {
		indexClickListener = listener;

	}

	/**
	 * Does not invalidate, so the change appears at the next redraw, such as the one a tap or
	 * setSelectedIndex requests.
	 */
	public void setShowPop(boolean visible) {
		this.popVisible = visible;
	}
}
