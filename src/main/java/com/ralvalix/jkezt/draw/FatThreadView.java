/*
 * Draws a line chart of one body-composition measure, chosen by FatType, from a list of FatData
 * records. In mode 0 it draws only the y-axis unit, six value labels, a "0" label and seven grid
 * lines; in any other mode it draws line segments with a translucent fill, a state icon for each
 * record and, if enabled, a popup for the selected record. setData must run before a non-zero-mode
 * draw: it fixes the scale range and labels, resets the selection and puts one PointHolder per
 * record into points. onMeasure sets chartWidth and stepY, which draw uses to place points, and
 * draw writes each point's screen position back into points. onTouchEvent hit-tests taps against
 * those positions, selects the record and reports its data index through the ProgressCallback.
 */
package com.ralvalix.jkezt.draw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.health.fat.FatAdapter;
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个"脂肪折线"
 */
public class FatThreadView extends View {
	
	/**
	 * Text drawn above the axis labels in mode 0; setData replaces it per type, some units with
	 * parentheses and some without.
	 */
	private String unit = "(kg)";
	
	/**
	 * 绘图画笔
	 */
	private Paint labelPaint;
	private Paint gridPaint;
	private Paint barPaint;
	private Paint curvePaint;
	private Paint fillPaint;
	/**
	 * Besides the dashed vertical selection line, this paint is passed when drawing the popup
	 * arrow and bubble bitmaps.
	 */
	private Paint dashPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    
    /**
     * 状态图标(大、小)
     */
    private Bitmap smallIconGood = null;
    private Bitmap largeIconGood = null;
    
    private Bitmap smallIconNormal = null;
    private Bitmap largeIconNormal = null;
    
    private Bitmap smallIconWarn = null;
    private Bitmap largeIconWarn = null;
    
    private Bitmap smallIconBad = null;
    private Bitmap largeIconBad = null;
    
    private Bitmap largeIconLowest = null;
    private Bitmap smallIconLowest = null;
    
    /**
     * The small arrow is drawn when the popup sits above its point and the large arrow when it
     * sits below.
     */
    private Bitmap smallArrowIcon = null;
    private Bitmap largeArrowIcon = null;
    
    /**
     * Bubble drawn behind the popup's value and date text, fixed at 200 by 100 px regardless of
     * screen width.
     */
    private Bitmap tooltipBackground = null;
    
    /**
     * Values above this cap are skipped when setData searches for the scale maximum; setData
     * resets it to 180 and the BMR branch raises it to 1900.
     */
    private float maxValue = 180f;//最大值
    /**
     * Holds the plotted min and max after setData's adjustments; draw maps every value to a y
     * position against these two numbers.
     */
    private ScaleRange scaleRange;
    /**
     * Per-type defaults set in setData: scaleStep is the floor for the scale minimum, and scaleMax
     * is the fallback maximum and the point above which the minimum is pulled down.
     */
    private int scaleStep = 40;//间隔值
    private int scaleMax = 180;//最大值
    private String labelMax;//第一条线对应的文字
    private String labelHigh;//第二条线对应的文字
    private String labelMidHigh;//第三条线对应的文字
    private String labelMidLow;//第四条线对应的文字
    private String labelLow;//第五条线对应的文字
    private String labelMin;//最小值
	/**
	 * Index into data, not into points; -1 means no selection, and setData resets it to -1.
	 */
	private int selectedIndex = -1;
	/**
	 * Raw list whose elements are cast to FatData wherever they are read.
	 */
	private List data;
	private ProgressCallback indexListener;
	private int mode = 0;//0--只画刻度和格线
	
	/**
	 * 绘图所用到的一些尺寸定义
	 */
	private float baseY = 30f;//y从30开始算
	/**
	 * Labels use right-aligned text, so this x is where each label ends.
	 */
	private float labelX = 35f;
	/**
	 * x of the leftmost point in draw and of the single point when there is one record; draw also
	 * uses it as the y for values above the scale maximum.
	 */
	private float leftMargin = 15f;
	private float viewHeight;
	private float viewWidth;
	private float chartWidth;
	private float chartHeight;
	/**
	 * Spacing between the seven grid lines, chartHeight / 6, set in onMeasure.
	 */
	private float stepY = 0;//格线间距
	/**
	 * Static, so every instance shares them; the constructor shrinks them on narrow screens and
	 * the change affects instances built afterwards too.
	 */
	private static int smallIconSize = 40;
	private static int largeIconSize = 50;
	private static int smallTextOffset = 16;
	private static int largeTextOffset = 24;
	
	/**
	 * Scratch position of the point being drawn and of its right-hand neighbour; only element 1 of
	 * each array is read or written here, and drawIcon reads pointX and pointY[1] directly.
	 */
	private float pointX = 0;
	private float[] pointY = new float[3];
	private float nextPointX = 0;
	private float[] nextPointY = new float[3];

	/**
	 * One PointHolder per record in left-to-right screen order, so holder p belongs to data index
	 * size - 1 - p; draw fills in x and y and onTouchEvent reads y back.
	 */
	private List points;
	/**
	 * Controls the dashed selection line and the popup; setShowPop changes it without a redraw.
	 */
	private boolean showPopup = false;
	private FatAdapter.FatType fatType;
	private FatThreadListener listener;
	
	/**
	 * Builds the paints, checks the display width to pick icon sizes, then loads every state icon
	 * scaled to the static sizes in effect at that moment.
	 */
	public FatThreadView(Context context, int mode) {
		super(context);
		
		this.mode = mode;
		
		points = new ArrayList();
		
		if (scaleRange == null) {
			scaleRange = new ScaleRange(this);
		}
		
		// Text size 10 is for the unit; draw raises it to 11 or 15 before drawing the value
		// labels.
		labelPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		labelPaint.setStrokeWidth(1);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setTextSize(10);
		
		// 畫格線
		gridPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(0.3f);
		gridPaint.setColor(Color.WHITE);
		
		// 图标画笔
		barPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(1);
		barPaint.setColor(Color.rgb(159, 174, 221));
		barPaint.setAntiAlias(true);
		barPaint.setDither(true);
		
		// 曲線: 用細白線充當
		curvePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		curvePaint.setStyle(Style.STROKE);
		curvePaint.setStrokeWidth(1);
		curvePaint.setColor(Color.WHITE);
		curvePaint.setAntiAlias(true);
		
		// 曲線區內部填色
		fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(Color.rgb(159, 174, 221));
		fillPaint.setAntiAlias(true);
		// Alpha 100 of 255 keeps the area under the line translucent, so the grid stays visible
		// through it.
		fillPaint.setAlpha(100);
		
		dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		dashPaint.setStrokeWidth(3);
		dashPaint.setColor(Color.WHITE);
		// Intervals of 8 on and 8 off give 8 px dashes separated by 8 px gaps, with the pattern
		// shifted by 1 px.
		dashPaint.setPathEffect(new DashPathEffect(new float[]{8,8,8,8}, 1));
		dashPaint.setAntiAlias(true);
		
		valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		valuePaint.setStrokeWidth(2);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(30);
		
		unitPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		unitPaint.setStrokeWidth(1);
		unitPaint.setColor(Color.rgb(0x8e, 0x90, 0x94));
		unitPaint.setAntiAlias(true);
		unitPaint.setTextSize(20);
		
		int screenWidth = 0, screenHeight = 0;// 屏幕宽、高
		try {
			// A null context leaves activity null, and a context that is not an Activity fails the
			// cast; either way the next lines throw, the empty catch swallows it and the default
			// icon and text sizes stay.
			Activity activity = null;
			if (context != null) {
				activity = (Activity) context;
			}
			WindowManager wm = activity.getWindowManager();

			// Display width in pixels; only the width is compared against the 720 threshold below.
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			// These fields are static. The new text offsets apply to every instance at draw time,
			// and the new icon sizes apply to icons loaded from this point on.
			if (screenWidth < 720) {
				smallIconSize = 20;
				largeIconSize = 32;
				smallTextOffset = 10;
				largeTextOffset = 14;
			}
		} catch (Exception e) {
		}
		
		// Each icon comes from a StateIconUtils resource id, where false picks the small variant
		// and true the large one, and is scaled to a square of the current static size.
		if (smallIconNormal == null) {
			smallIconNormal = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getNormalIcon(false));
		}
		if (largeIconNormal == null) {
			largeIconNormal = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getNormalIcon(true));
		}
		if (smallIconGood == null) {
			smallIconGood = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getGoodIcon(false));
		}
		if (largeIconGood == null) {
			largeIconGood = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getGoodIcon(true));
		}
		if (smallIconWarn == null) {
			smallIconWarn = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getWarnIcon(false));
		}
		if (largeIconWarn == null) {
			largeIconWarn = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getWarnIcon(true));
		}
		if (smallIconBad == null) {
			smallIconBad = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getBadIcon(false));
		}
		if (largeIconBad == null) {
			largeIconBad = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getBadIcon(true));
		}
		
		if (smallIconExtra == null) {
			smallIconExtra = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getExtraIcon(false));
		}
		
		if (largeIconExtra == null) {
			largeIconExtra = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getExtraIcon(true));
		}
		
		if (smallIconLowest == null) {
			smallIconLowest = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getLowestIcon(false));
		}
		
		if (largeIconLowest == null) {
			largeIconLowest = loadScaledBitmap(largeIconSize, largeIconSize,
					StateIconUtils.getLowestIcon(true));
		}
		
		if (smallArrowIcon == null) {
			smallArrowIcon = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getArrowIcon(false));
		}
		
		if (largeArrowIcon == null) {
			largeArrowIcon = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getArrowIcon(true));
		}
		
		if (tooltipBackground == null) {
			tooltipBackground = loadScaledBitmap(200, 100,
	        		R.drawable.ls_jkez_input_box_code_bg);
		}
	}
	
	/**
	 * Picks the string field for the given type from the record at index and parses it with
	 * NumberUtils.parseFloat; the index must be within data.
	 */
	private float getValue(FatAdapter.FatType type, int index) {
		String value = null;
		float result = 0f;
		if (type == FatType.WEIGHT) {
			value = ((FatData) data.get(index)).getWeight();
		} else if (type == FatType.BONE) {
			value = ((FatData) data.get(index)).getBone();
		} else if (type == FatType.BODYFAT) {
			value = ((FatData) data.get(index)).getBodyFat();
		} else if (type == FatType.MUSCLE) {
			value = ((FatData) data.get(index)).getMuscle();
		} else if (type == FatType.BODYWATER) {
			value = ((FatData) data.get(index)).getBodyWater();
		} else if (type == FatType.VISFAT) {
			value = ((FatData) data.get(index)).getVisFat();
		} else if (type == FatType.BMR) {
			value = ((FatData) data.get(index)).getBmr();
		} else if (type == FatType.BMI) {
			value = ((FatData) data.get(index)).getBmi();
		} else if (type == FatType.PROTEIN) {
			value = ((FatData) data.get(index)).getProtein();
		} else if (type == FatType.AGE) {
			value = ((FatData) data.get(index)).getAge();
		} else if (type == FatType.SCOURE) {
			value = ((FatData) data.get(index)).getScore();
		} else {
			// Any type without a branch here yields 0 without touching the list.
			return result;
		}
		result = NumberUtils.parseFloat(value);
		return result;
	}
	
	/**
	 * Decodes the resource at full size, then makes a copy scaled to width by height with bilinear
	 * filtering.
	 */
	private Bitmap loadScaledBitmap(int width, int height, int resId) {
		Bitmap bmp = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), resId), width,
				height, true);
		return bmp;
	}
	
	/**
	 * Unit appended to the popup value, without parentheses; VISFAT, BMI and any type without a
	 * branch get an empty string.
	 */
	private static String getUnit(FatType type) {
		String unit = "";
		if (type == FatType.WEIGHT) {
			unit = "kg";
		} else if (type == FatType.BONE || 
				type == FatType.BODYFAT || 
				type == FatType.MUSCLE || 
				type == FatType.BODYWATER) {
			unit = "%";
		} else if (type == FatType.VISFAT) {
			unit = "";
		} else if (type == FatType.BMR) {
			unit = "kcal";
		} else if (type == FatType.BMI) {
			unit = "";
		} else if (type == FatType.PROTEIN) {
			unit = "%";
		} else if (type == FatType.AGE) {
			unit = "岁";
		}  else if (type == FatType.SCOURE) {
			unit = "分";
		} 
		return unit;
	}
	
	/**
	 * Reads fixed positions: characters 0-3, 5-6 and 8-9 as year, month and day, and 11 up to at
	 * most 16 as the time, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd HH:mm". Input shorter than
	 * 11 characters makes substring throw StringIndexOutOfBoundsException.
	 */
	private static String formatDate(String date) {
		StringBuilder sb = new StringBuilder();
		sb.append(date.substring(0, 4)).append(".").
			append(date.substring(5, 7)).append(".").
			append(date.substring(8, 10)).append(" ").
			append(date.substring(11, date.length() > 16 ? 16 : date.length()));
		return sb.toString();
	}
	
	/**
	 * Draws the state icon for one record at pointX and pointY[1], so draw must set those fields
	 * for that record before calling it. The level comes from the getter matching fatType; a type
	 * with no branch stays at level 0.
	 */
	private void drawIcon(Canvas canvas, int index) {
		int level = 0;
		if (fatType == FatType.WEIGHT) {
			level = ((FatData) data.get(index)).getWeightLevel();
		} else if (fatType == FatType.BONE) {
			level = ((FatData) data.get(index)).getBoneLevel();
		} else if (fatType == FatType.BODYFAT) {
			level = ((FatData) data.get(index)).getBodyFatLevel();
		} else if (fatType == FatType.MUSCLE) {
			level = ((FatData) data.get(index)).getMuscleLevel();
		} else if (fatType == FatType.BODYWATER) {
			level = ((FatData) data.get(index)).getBodyWaterLevel();
		} else if (fatType == FatType.VISFAT) {
			level = ((FatData) data.get(index)).getVisFatLevel();
		} else if (fatType == FatType.BMR) {
			level = ((FatData) data.get(index)).getBmrLevel();
		} else if (fatType == FatType.BMI) {
			level = ((FatData) data.get(index)).getBmiLevel();
		} else if (fatType == FatType.PROTEIN) {
			level = ((FatData) data.get(index)).getProteinLevel();
		} else if (fatType == FatType.SCOURE || 
				fatType == FatType.AGE) {
			// For SCOURE and AGE no level getter is used: level is 0 if either the score or the
			// age parses to 0, otherwise 2.
			if (NumberUtils.parseInt(((FatData) data.get(index)).getScore()) == 0 || 
					NumberUtils.parseInt(((FatData) data.get(index)).getAge()) == 0) {
				level = 0;
			} else {
				level = 2;
			}
		}
		Bitmap bm = null;
		float px = 0f;
		float py = 0f;
		int textOffset = 0;
		// The selected record gets the large icon 20 px left of the point and the large text
		// offset; every other record gets the small icon 10 px left and the small offset.
		if (selectedIndex == index) {
			if (showPopup) {
				// Dashed vertical line spanning the full view height through the selected point.
				canvas.drawLine(pointX, 0, pointX, viewHeight, dashPaint);
			}
			// Level mapping: 0 lowest, 1 normal, 2 good, 3 warn, 4 bad, anything else the extra
			// icon; for VISFAT levels 1-3 shift one step to good, warn and bad.
			if (level == 0) {
				bm = largeIconLowest;
				px = pointX - 20;
				py = pointY[1];
			} else if (level == 1) {
				if (fatType == FatType.VISFAT) {
					bm = largeIconGood;
					px = pointX - 20;
					py = pointY[1];
				} else {
					bm = largeIconNormal;
					px = pointX - 20;
					py = pointY[1];
				}
			} else if (level == 2) {
				if (fatType == FatType.VISFAT) {
					bm = largeIconWarn;
					px = pointX - 20;
					py = pointY[1];
				} else {
					bm = largeIconGood;
					px = pointX - 20;
					py = pointY[1];
				}
			} else if (level == 3) {
				if (fatType == FatType.VISFAT) {
					bm = largeIconBad;
					px = pointX - 20;
					py = pointY[1];
				} else {
					bm = largeIconWarn;
					px = pointX - 20;
					py = pointY[1];
				}
			} else if (level == 4) {
				bm = largeIconBad;
				px = pointX - 20;
				py = pointY[1];
			} else {
				bm = largeIconExtra;
				px = pointX - 20f;
				py = pointY[1];
			}
			textOffset = largeTextOffset;
		} else {
			if (level == 0) {
				bm = smallIconLowest;
				px = pointX - 10;
				py = pointY[1];
			} else if (level == 1) {
				if (fatType == FatType.VISFAT) {
					bm = smallIconGood;
					px = pointX - 10;
					py = pointY[1];
				} else {
					bm = smallIconNormal;
					px = pointX - 10;
					py = pointY[1];
				}
			} else if (level == 2) {
				if (fatType == FatType.VISFAT) {
					bm = smallIconWarn;
					px = pointX - 10;
					py = pointY[1];
				} else {
					bm = smallIconGood;
					px = pointX - 10;
					py = pointY[1];
				}
			} else if (level == 3) {
				if (fatType == FatType.VISFAT) {
					bm = smallIconBad;
					px = pointX - 10;
					py = pointY[1];
				} else {
					bm = smallIconWarn;
					px = pointX - 10;
					py = pointY[1];
				}
			} else if (level == 4) {
				bm = smallIconBad;
				px = pointX - 10;
				py = pointY[1];
			} else {
				bm = smallIconExtra;
				px = pointX - 10f;
				py = pointY[1];
			}
			textOffset = smallTextOffset;
		}
		// The icon's top-left corner sits textOffset above the point; for example, selected with
		// offset 24 at point (100, 200), the large icon's top-left lands at (80, 176).
		canvas.drawBitmap(bm, px, py - textOffset, barPaint);
	}
	
	/**
	 * Extra-state icons, loaded in the constructor and drawn for any level outside 0 to 4.
	 */
	private Bitmap smallIconExtra;
	private Bitmap largeIconExtra;
	/**
	 * Recycles every icon loaded in the constructor, skipping any already recycled, so a second
	 * call does nothing more. After this the view should not draw again, because Canvas throws
	 * when asked to draw a recycled bitmap.
	 */
	public final void recycleBitmaps() {
		if (smallIconGood != null && !smallIconGood.isRecycled()) {
			smallIconGood.recycle();
		}
		if (smallIconWarn != null && !smallIconWarn.isRecycled()) {
			smallIconWarn.recycle();
		}
		if (smallIconNormal != null && !smallIconNormal.isRecycled()) {
			smallIconNormal.recycle();
		}
		if (smallIconBad != null && !smallIconBad.isRecycled()) {
			smallIconBad.recycle();
		}
		if (largeIconGood != null && !largeIconGood.isRecycled()) {
			largeIconGood.recycle();
		}
		if (largeIconWarn != null && !largeIconWarn.isRecycled()) {
			largeIconWarn.recycle();
		}
		if (largeIconNormal != null && !largeIconNormal.isRecycled()) {
			largeIconNormal.recycle();
		}
		if (largeIconBad != null && !largeIconBad.isRecycled()) {
			largeIconBad.recycle();
		}
		if (smallIconExtra != null && !smallIconExtra.isRecycled()) {
			smallIconExtra.recycle();
		}
		if (largeIconExtra != null && !largeIconExtra.isRecycled()) {
			largeIconExtra.recycle();
		}
		if (smallArrowIcon != null && !smallArrowIcon.isRecycled()) {
			smallArrowIcon.recycle();
		}
		if (largeArrowIcon != null && !largeArrowIcon.isRecycled()) {
			largeArrowIcon.recycle();
		}
		if (tooltipBackground != null && !tooltipBackground.isRecycled()) {
			tooltipBackground.recycle();
		}
		if (smallIconLowest != null && !smallIconLowest.isRecycled()) {
			smallIconLowest.recycle();
		}
		if (largeIconLowest != null && !largeIconLowest.isRecycled()) {
			largeIconLowest.recycle();
		}
		System.gc();
	}
	
	/**
	 * Takes a data index; it does not call the ProgressCallback, which only a tap triggers.
	 */
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		invalidate();
	}

	/**
	 * Stores the records, sets the type and unit, computes the scale range and the six label
	 * strings, and rebuilds points with one holder per record.
	 */
	public final void setData(List data, FatType type) {
		this.data = data;
		
		// An empty list is stored and the method returns, so fatType, labels, points and selection
		// keep their previous values, and a later non-zero-mode draw returns early on the zero
		// size.
		if (data.size() == 0) return;
		
		// Cleared here and refilled inside the loop, so after the call points.size() equals
		// data.size().
		points.clear();
		fatType = type;
		
		if (type == FatType.WEIGHT) {
			unit = "(kg)";
		} else if (type == FatType.BONE || 
				type == FatType.BODYFAT || 
				type == FatType.MUSCLE || 
				type == FatType.BODYWATER) {
			unit = "(%)";
		} else if (type == FatType.VISFAT) {
			unit = "";
		} else if (type == FatType.BMR) {
			unit = "(kcal)";
		} else if (type == FatType.BMI) {
			unit = "";
		} else if (type == FatType.PROTEIN) {
			unit = "%";
		} else if (type == FatType.AGE) {
			unit = "岁";
		}  else if (type == FatType.SCOURE) {
			unit = "分";
		} 
		
		if (scaleRange == null) {
			scaleRange = new ScaleRange(this);
		}
		
		scaleRange.min = 0;
		scaleRange.max = 0;
		maxValue = 180f;
		
		// The minimum is seeded from the first record and lowered by every smaller value. The
		// maximum starts at 0 and only values at or below maxValue can raise it.
		scaleRange.min = getValue(type, 0);
		for (int i = 0; i < this.data.size(); i++) {
			if (type == FatType.WEIGHT) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getWeight())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getWeight());
				}
				// Only values up to maxValue can raise max. maxValue is reset to 180 above and is
				// set to 1900 in the BMR branch.
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getWeight()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getWeight())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getWeight());
				}
			} else if (type == FatType.BONE) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getBone())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBone());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getBone()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getBone())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBone());
				}
			} else if (type == FatType.BODYFAT) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyFat())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyFat());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyFat()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyFat())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyFat());
				}
			} else if (type == FatType.MUSCLE) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getMuscle())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getMuscle());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getMuscle()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getMuscle())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getMuscle());
				}
			} else if (type == FatType.BODYWATER) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyWater())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyWater());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyWater()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyWater())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBodyWater());
				}
			} else if (type == FatType.VISFAT) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getVisFat())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getVisFat());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getVisFat()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getVisFat())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getVisFat());
				}
			} else if (type == FatType.BMR) {
				// Set inside the loop before the first comparison, so the 1900 cap already applies
				// to the first BMR record.
				maxValue = 1900;
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmr())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmr());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmr()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmr())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmr());
				}
			} else if (type == FatType.BMI) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmi())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmi());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmi()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmi())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getBmi());
				}
			} else if (type == FatType.PROTEIN) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getProtein())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getProtein());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getProtein()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getProtein())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getProtein());
				}
			} else if (type == FatType.AGE) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getAge())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getAge());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getAge()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getAge())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getAge());
				}
			}  else if (type == FatType.SCOURE) {
				if (scaleRange.min > NumberUtils.parseFloat(((FatData) this.data.get(i)).getScore())) {
					scaleRange.min = NumberUtils.parseFloat(((FatData) this.data.get(i)).getScore());
				}
				if (NumberUtils.parseFloat(((FatData) this.data.get(i)).getScore()) <= maxValue && 
						scaleRange.max < NumberUtils.parseFloat(((FatData) this.data.get(i)).getScore())) {
					scaleRange.max = NumberUtils.parseFloat(((FatData) this.data.get(i)).getScore());
				}
			}
			// One empty holder per record; draw fills in its position later.
			PointHolder point = new PointHolder();
			points.add(point);
		}
		
		// 初始化首末刻度值
		if (type == FatType.WEIGHT) {
			// Per-type defaults for the scale floor, via scaleStep, and for the fallback maximum,
			// via scaleMax.
			scaleMax = 180;
			scaleStep = 40;
		} else if (type == FatType.BONE) {
			scaleMax = 5;
			scaleStep = 1;
		} else if (type == FatType.BODYFAT) {
			scaleMax = 50;
			scaleStep = 15;
		} else if (type == FatType.MUSCLE || type == FatType.BODYWATER) {
			scaleMax = 100;
			scaleStep = 40;
		} else if (type == FatType.VISFAT) {
			scaleMax = 20;
			scaleStep = 1;
		} else if (type == FatType.BMR) {
			scaleMax = 1500;
			scaleStep = 1000;

		} else if (type == FatType.BMI) {
			scaleMax = 30;
			scaleStep = 10;
		} else if (type == FatType.PROTEIN) {
			scaleMax = 25;
			scaleStep = 10;
		} else if (type == FatType.AGE) {
			scaleMax = 100;
			scaleStep = 10;
		}  else if (type == FatType.SCOURE) {
			scaleMax = 100;
			scaleStep = 50;
		} 
		
		// 根据数据修正刻度值
		// 最小值不能小于一个间隔
		if (scaleRange.min < scaleStep) {
			// A minimum below one step is lifted to the step; for example, BODYFAT with a lowest
			// value of 12 gets min 15. Since min ends at scaleStep or higher, draw's division by
			// min never divides by zero.
			scaleRange.min = scaleStep;
		} else if (scaleRange.min >= scaleMax) {
			// A minimum at or above scaleMax drops to scaleMax - 10 when that is positive; for
			// BONE, with scaleMax 5, it stays unchanged.
			if (scaleMax - 10 > 0) {
				scaleRange.min = scaleMax - 10;
			}
		}
		// Max is still 0 when no record had a positive value at or below maxValue, so the type's
		// default maximum is used instead.
		if (scaleRange.max == 0) {
			scaleRange.max = scaleMax;
		}
		// A flat range, or a maximum no larger than one step, is widened to min + 10, so draw's
		// max - min divisor is not zero.
		if (scaleRange.max == scaleRange.min || scaleRange.max <= scaleStep) {
			scaleRange.max = scaleRange.min + 10;
		}
		// Width of each of the five bands between min and max, labelled at grid lines one through
		// six.
		float rough = (scaleRange.max - scaleRange.min) / 5;
		labelMax = String.valueOf(scaleRange.max);
		// Rounds to one decimal. With weights 62.4, 65.0 and 60.2: min 60.2, max 65.0, rough 0.96,
		// labels 65.0, 64.0, 63.1, 62.1, 61.2 and 60.2.
		labelHigh = String.valueOf((float) Math.round((scaleRange.max - rough) * 10) / 10);
		labelMidHigh = String.valueOf((float) Math.round((scaleRange.max - 2 * rough) * 10) / 10);
		labelMidLow = String.valueOf((float) Math.round((scaleRange.min + 2 * rough) * 10) / 10);
		labelLow = String.valueOf((float) Math.round((scaleRange.min + rough) * 10) / 10);
		labelMin = String.valueOf(scaleRange.min);
		// Math.round on a float returns an int, so the division by 10 here truncates to whole
		// numbers. Scores 72 and 85 give rough 2.6 and labels 85, 82, 79, 77, 74 and 72.
		if (fatType == FatType.AGE || fatType == FatType.SCOURE) {
			labelMax = "" + (int) scaleRange.max;
			labelHigh = "" + Math.round(((scaleRange.max - rough) * 10)) / 10;
			labelMidHigh = "" + Math.round(((scaleRange.max - 2 * rough) * 10)) / 10;
			labelMidLow = "" + Math.round(((scaleRange.min + 2 * rough) * 10)) / 10;
			labelLow = "" + Math.round(((scaleRange.min + rough) * 10)) / 10;
			labelMin = "" + (int) scaleRange.min;
		}
		
		// BMR also uses whole-number labels, by the same integer arithmetic.
		if (fatType == FatType.BMR) {
			labelMax = "" + (int) scaleRange.max;
			labelHigh = "" + Math.round(((scaleRange.max - rough) * 10)) / 10;
			labelMidHigh = "" + Math.round(((scaleRange.max - 2 * rough) * 10)) / 10;
			labelMidLow = "" + Math.round(((scaleRange.min + 2 * rough) * 10)) / 10;
			labelLow = "" + Math.round(((scaleRange.min + rough) * 10)) / 10;
			labelMin = "" + (int) scaleRange.min;
		}
		
		// Any previous selection is dropped because the indices now refer to the new list.
		selectedIndex = -1;
		invalidate();
	}
	
	/**
	 * Overrides draw rather than onDraw; calling super first puts the background and any onDraw
	 * output beneath the chart.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// 模式0只画刻度和格线
		if (mode == 0) {
			if (labelMax != null) {
				labelPaint.setTextSize(10);
				canvas.drawText(unit, labelX, baseY / 2, labelPaint);
				// Values are drawn at size 11 for BMR and 15 for every other type, after the unit
				// at size 10.
				if (fatType == FatType.BMR) {
					labelPaint.setTextSize(11);
				} else {
					labelPaint.setTextSize(15);
				}
				// Each label sits 5 px below its grid line; the seventh line, at baseY + 6 *
				// stepY, is labelled "0".
				canvas.drawText(labelMax, labelX, baseY + 5, labelPaint);
				canvas.drawText(labelHigh, labelX, baseY + stepY + 5, labelPaint);
				canvas.drawText(labelMidHigh, labelX, baseY + stepY * 2 + 5, labelPaint);
				canvas.drawText(labelMidLow, labelX, baseY + stepY * 3 + 5, labelPaint);
				canvas.drawText(labelLow, labelX, baseY + stepY * 4 + 5, labelPaint);
				canvas.drawText(labelMin, labelX, baseY + stepY * 5 + 5, labelPaint);
				canvas.drawText("0", labelX, baseY + stepY * 6 + 5, labelPaint);
			}
			// Seven lines from x 45 to 10 px short of the right edge, stepY apart, starting at
			// baseY.
			for(int i = 0; i < 7 ; i ++){
				canvas.drawLine(45, baseY + stepY * i, viewWidth - 10, baseY + stepY * i, gridPaint);
			}
			return;
		}
		
		// In a non-zero mode this reads data, so setData must have been called with a list
		// beforehand.
		int sizeCount = data.size();
		if (0 == sizeCount) return;
		// With one record there is no segment or fill, only the icon at leftMargin.
		if (1 == sizeCount) {
			pointX = leftMargin;
			float value = getValue(fatType, 0);
			// Values inside the range map linearly from baseY at max to baseY + 5 * stepY at min.
			// Values below min fall proportionally into the band between the sixth grid line and
			// the "0" line, and values above max are placed at y = leftMargin.
			if (value < scaleRange.min) {
				pointY[1] = baseY + 5 * stepY + stepY * (scaleRange.min - value) / scaleRange.min;
			} else if (value >= scaleRange.min && value <= scaleRange.max) {
				pointY[1] = baseY + 5 * stepY * (scaleRange.max - value)
						/ (scaleRange.max - scaleRange.min);
			} else {
				pointY[1] = leftMargin;
			}
			// 画icon
			drawIcon(canvas, 0);
			((PointHolder) points.get(0)).x = pointX;
			((PointHolder) points.get(0)).y = pointY[1];
		} else {
			// Walks from the last record to the first, so the last record is leftmost and index 0
			// is rightmost at leftMargin + chartWidth.
			int lastIndex = sizeCount - 1;
			for (int i = lastIndex; i >= 0; i--) {
				if (i == lastIndex) {
					pointX = leftMargin;
				} else {
					// Points are chartWidth / lastIndex apart; with chartWidth 400 and five
					// records, index 4 is at 15, index 3 at 115 and index 0 at 415.
					pointX = leftMargin + (chartWidth / lastIndex)
							* (sizeCount - i - 1);
				}
				float value = getValue(fatType, i);
				if (value < scaleRange.min) {
					pointY[1] = baseY + 5 * stepY + stepY * (scaleRange.min - value)
							/ scaleRange.min;
					
				} else if (value >= scaleRange.min && value <= scaleRange.max) {
					// With baseY 30, stepY 50, min 60 and max 70, a value of 65 maps to 30 + 250 *
					// 5 / 10 = 155; a value of 30, below min, maps to 30 + 250 + 50 * 30 / 60 =
					// 305.
					pointY[1] = baseY + 5 * stepY * (scaleRange.max - value)
							/ (scaleRange.max - scaleRange.min);
				} else {
					pointY[1] = leftMargin;
				}
				
				// For i > 0 the right-hand neighbour is index i - 1. At i == 0 nothing is
				// recomputed, so nextPoint still holds index 0's own position from the previous
				// pass and the segment and fill collapse to zero width.
				if (i > 0) {
					value = getValue(fatType, i - 1);
					if (value < scaleRange.min) {
						nextPointY[1] = baseY + 5 * stepY
								+ stepY * (scaleRange.min - value) / scaleRange.min;
						
					} else if (value >= scaleRange.min && value <= scaleRange.max) {
						nextPointY[1] = baseY + 5 * stepY * (scaleRange.max - value)
								/ (scaleRange.max - scaleRange.min);
					} else {
						nextPointY[1] = leftMargin;
					}
					
					nextPointX = leftMargin
							+ (chartWidth / lastIndex) * (sizeCount - i - 1 + 1);
				}
				
				// 画阴影
				canvas.drawLine(pointX, pointY[1], nextPointX, nextPointY[1], curvePaint);
				// The fill is a quadrilateral from the two points straight down to the bottom of
				// the view. Each icon is drawn after its segments, so it stays on top of the line
				// and fill.
				Path path = new Path();
				path.moveTo(nextPointX, nextPointY[1]);
				path.lineTo(pointX, pointY[1]);
				path.lineTo(pointX, viewHeight);
				path.lineTo(nextPointX, viewHeight);
				path.close();
				canvas.drawPath(path, fillPaint);
				
				// 画icon
				drawIcon(canvas, i);
				((PointHolder) points.get(lastIndex - i)).x = pointX;
				((PointHolder) points.get(lastIndex - i)).y = pointY[1];
			}
		}
		
		// The bubble needs stored point positions, so it is drawn after the loop has filled points
		// for this frame.
		if (showPopup && selectedIndex >= 0) {
			// Converts the selected data index to its points index, since points run left to
			// right.
			int index = sizeCount - 1 - selectedIndex;
			// For the last record, which is leftmost, the bubble starts 15 px left of the point.
			// For every other record it starts 95 px left, and the text moves with it.
			if (selectedIndex == sizeCount - 1) {
				String popWeightText = "";
				String popWeightTime = "";
				// When fewer than 130 px remain above the point, the bubble is placed below it:
				// arrow at y + 15, bubble at y + 35, value at y + 70, date at y + 100. Otherwise
				// it goes above: arrow at y - 35, bubble at y - 130, value at y - 95, date at y -
				// 55.
				if (((PointHolder) points.get(index)).y - 130 < 0) {
					canvas.drawBitmap(largeArrowIcon,
							((PointHolder) points.get(index)).x - 10,
							((PointHolder) points.get(index)).y + 15, dashPaint);
					canvas.drawBitmap(tooltipBackground,
							((PointHolder) points.get(index)).x - 15,
							((PointHolder) points.get(index)).y + 35, dashPaint);
					// A float followed by a String concatenates, giving text such as "65.0kg".
					popWeightText = getValue(fatType, selectedIndex) + getUnit(fatType);
					canvas.drawText(popWeightText,
							((PointHolder) points.get(index)).x + 20,
							((PointHolder) points.get(index)).y + 70, valuePaint);
					popWeightTime =  formatDate(((FatData) data.get(selectedIndex))
							.getDate());
					canvas.drawText(popWeightTime, ((PointHolder) points.get(index)).x,
							((PointHolder) points.get(index)).y + 100, unitPaint);
				} else {
					canvas.drawBitmap(smallArrowIcon,
							((PointHolder) points.get(index)).x - 10,
							((PointHolder) points.get(index)).y - 35, dashPaint);
					canvas.drawBitmap(tooltipBackground,
							((PointHolder) points.get(index)).x - 15,
							((PointHolder) points.get(index)).y - 130, dashPaint);
					popWeightText = getValue(fatType, selectedIndex) + getUnit(fatType);
					canvas.drawText(popWeightText,
							((PointHolder) points.get(index)).x + 20,
							((PointHolder) points.get(index)).y - 95, valuePaint);
					popWeightTime =  formatDate(((FatData) data.get(selectedIndex))
							.getDate());
					canvas.drawText(popWeightTime, ((PointHolder) points.get(index)).x,
							((PointHolder) points.get(index)).y - 55, unitPaint);
				}
			} else {
				String popWeightText = "";
				String popWeightTime = "";
				// Same vertical choice as for the leftmost record, with the bubble shifted 80 px
				// further left, the value 65 px further left and the date 80 px further left.
				if (((PointHolder) points.get(index)).y - 130 < 0) {
					canvas.drawBitmap(largeArrowIcon,
							((PointHolder) points.get(index)).x - 10,
							((PointHolder) points.get(index)).y + 15, dashPaint);
					canvas.drawBitmap(tooltipBackground,
							((PointHolder) points.get(index)).x - 95,
							((PointHolder) points.get(index)).y + 35, dashPaint);
					popWeightText = getValue(fatType, selectedIndex) + getUnit(fatType);
					canvas.drawText(popWeightText,
							((PointHolder) points.get(index)).x - 45,
							((PointHolder) points.get(index)).y + 70, valuePaint);
					popWeightTime =  formatDate(((FatData) data.get(selectedIndex))
							.getDate());
					canvas.drawText(popWeightTime, ((PointHolder) points.get(index)).x - 80,
							((PointHolder) points.get(index)).y + 100, unitPaint);
				} else {
					canvas.drawBitmap(smallArrowIcon,
							((PointHolder) points.get(index)).x - 10,
							((PointHolder) points.get(index)).y - 35, dashPaint);
					canvas.drawBitmap(tooltipBackground,
							((PointHolder) points.get(index)).x - 95,
							((PointHolder) points.get(index)).y - 130, dashPaint);
					popWeightText = getValue(fatType, selectedIndex) + getUnit(fatType);
					canvas.drawText(popWeightText,
							((PointHolder) points.get(index)).x - 45,
							((PointHolder) points.get(index)).y - 95, valuePaint);
					popWeightTime =  formatDate(((FatData) data.get(selectedIndex))
							.getDate());
					canvas.drawText(popWeightTime, ((PointHolder) points.get(index)).x - 80,
							((PointHolder) points.get(index)).y - 55, unitPaint);
				}
			}
		}
	}

	/**
	 * Only delegates to View.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Uses the spec sizes as given, whatever the spec mode, and derives the chart area from them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The chart width leaves 140 px of the view unused, so the rightmost point lands at
		// leftMargin + viewWidth - 140.
		chartWidth = viewWidth - 140;
		chartHeight = viewHeight - 40;
		setMeasuredDimension((int) viewWidth, (int) viewHeight);
		new StringBuilder("onMeasure...w:").append(viewWidth).append(" h: ").append(viewHeight);
		// With viewHeight 340, chartHeight is 300 and stepY 50, so the seven grid lines run from y
		// 30 to 330.
		stepY = chartHeight / 6;
	}

	/**
	 * Gesture state carried from ACTION_DOWN to ACTION_UP: the touch-down position, whether a
	 * point was hit, and which data index it was.
	 */
	private float hitCenterX = 0;
	private float touchDownX = 0;
	private float touchDownY = 0;
	private int touchState = 0;// 触摸柱形图状态 1--点中
	private int touchedIndex = 0;// 触摸位置

	@SuppressLint("ClickableViewAccessibility") 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In mode 0 touches are not consumed, so they pass on to other views.
		if (mode == 0) return false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			break;
		// Hit-tests against the positions stored by the last draw, so a tap matches what is on
		// screen.
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			touchState = 0;
			int size = data.size();
			for (int i = 0; i < size; i++) {
				// i is the data index and index the matching points index; x is recomputed from
				// 15, the same as leftMargin, rather than read from the holder.
				int index = size - 1 - i;
				float centerY = ((PointHolder) points.get(index)).y;
				if (data.size() == 1) {
					hitCenterX = 15;
				} else {
					hitCenterX = 15 + (chartWidth / (data.size() - 1)) * index;
				}
				
				// Each point has a 120 by 120 px hit box centred on it; the loop stops at the
				// first match, starting from data index 0, the rightmost point, so that point wins
				// where boxes overlap.
				if (hitCenterX + 60 > event.getX() 
						&& hitCenterX - 60 < event.getX() 
						&& centerY - 60 < event.getY() 
						&& centerY + 60 > event.getY()) {
					touchState = 1;
					touchedIndex = i;
				
					break;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			new StringBuilder("movecenterline is ").append(touchState);
			// It counts as a tap only if the finger lifted within 10 px of where it went down on
			// each axis and the down event hit a point; a drag selects nothing.
			if (touchDownX - 10 < event.getX()
					&& event.getX() < touchDownX + 10
					&& touchDownY - 10 < event.getY()
					&& event.getY() < touchDownY + 10
					&& touchState == 1) {
				// touchedIndex is a data index, so the callback and selectedIndex both receive
				// data indices.
				selectedIndex = touchedIndex;
				if (indexListener != null) {
					indexListener.onProgress(selectedIndex);
				}
				invalidate();
				return true;
			}
			break;
		}
		// Every event in a non-zero mode is consumed, so this view keeps receiving the rest of the
		// gesture.
		return true;
	}

	public void setFatTreadLister(FatThreadListener listener) {
		this.listener = listener;
	}

	/**
	 * The callback fires only on a tap that selects a record, with that record's data index.
	 */
	public void setIndexOnClickListener(ProgressCallback listener) {
		this.indexListener = listener;
	}
	
	/**
	 * No invalidate here, so the change shows on the next redraw, for example after
	 * setSelectedIndex or a tap.
	 */
	public void setShowPop(boolean showPop) {
		showPopup = showPop;
	}
}
