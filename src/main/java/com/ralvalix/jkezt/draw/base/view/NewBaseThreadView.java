/*
 * Draws a health-measurement line chart on a custom View and lets the user tap a point to select
 * it. In mode 0, draw paints only a title, seven axis labels and grid lines. In any other mode it
 * plots dataList right to left as a filled polyline with a per-level icon on each point and, when
 * showPop is set, a value-and-time popup beside the selected point. Subclasses supply initData,
 * the icon resource maps and getCurrentData, which this class calls only after setIndex. onMeasure
 * fixes the plot geometry, draw writes each point's screen position into pointList, and
 * onTouchEvent hit-tests those positions to update selectedIndex and notify the listeners.
 */
package com.ralvalix.jkezt.draw.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.draw.PositionClickListener;
import com.ralvalix.jkezt.draw.base.listener.ThreadListener;
import com.ralvalix.jkezt.draw.base.model.ChartItem;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 该类实现 公共绘图方式
 */
public abstract class NewBaseThreadView extends View {

	private ThreadListener threadListener;

	/**
	 * Vertical span of the value axis, viewHeight minus 40, set in onMeasure; a value of 0 maps to
	 * topMargin + plotHeight and scaleMax maps to topMargin.
	 */
	private float plotHeight;
	/**
	 * One sixth of plotHeight, so the seven grid lines and labels drawn in mode 0 span exactly the
	 * plot area.
	 */
	private float rowHeight;

	/**
	 * Value mapped to the top of the plot; larger values are pinned at y = 15, above the plot. It
	 * divides every y calculation, so it needs a positive value from setScaleMax before data is
	 * drawn.
	 */
	private float scaleMax;

	private final float topMargin = 30f;

	/**
	 * Index read back through getCurrentIndex; draw and drawPoint move it repeatedly during one
	 * pass, so it holds the last index set, not the selection.
	 */
	private int currentIndex;

	/**
	 * Data index drawn with a large icon and used for the popup; -1 means none. It is reset by
	 * setDataList and changed by taps or setSelectedIndex.
	 */
	private int selectedIndex;

	// 画图的数据
	private List dataList;

	/**
	 * Axis labels for mode 0; draw reads entries 0 to 6, so the list needs at least seven items.
	 */
	private List labels;

	/**
	 * Horizontal distance between the first and last point; points start at x = 15, so the last
	 * one lands at plotWidth + 15.
	 */
	private float plotWidth;

	// 布局的宽高
	private int viewHeight;
	private int viewWidth;

	private PositionClickListener positionListener;
	private ProgressCallback indexClickListener; // 选中点点击事件

	// 画图相关
	private Paint iconPaint, gridPaint, textPaint, linePaint, fillPaint,
			dashPaint, valuePaint, timePaint;

	/**
	 * Only element 1 is used: the y of the point currently being drawn.
	 */
	private float[] pointYs = new float[3];

	private float pointX = 0;

	private float[] previousPointYs = new float[3]; // 用来保存 跟pointY相比较的前一个点的Y
													// 坐标
	private float previousPointX = 0; // 用来保存 pointX 的前一个点的 X 坐标

	/**
	 * Holds one entry per dataList item with the coordinates written by draw. Entry k belongs to
	 * data index size - 1 - k, because the last item is laid out at the left and item 0 at the
	 * right.
	 */
	private List pointList;// 点 集合 保存 正式 坐标

	// 图标集合
	private Bitmap smallIcon0 = null, smallIcon1 = null, smallIcon2 = null,
			smallIcon3 = null, smallIcon4 = null, smallIcon5 = null;

	private Bitmap largeIcon0 = null, largeIcon1 = null, largeIcon2 = null,
			largeIcon3 = null, largeIcon4 = null, largeIcon5 = null;

	private Bitmap arrowDown = null;

	private Bitmap arrowUp = null;

	private Bitmap popupBackground = null;

	/**
	 * Static, so a size change made by one constructor also applies to every view created
	 * afterwards in the process.
	 */
	private static int smallIconSize = 40,largeIconSize = 50 , smallIconOffset= 16, largeIconOffset=22;

	private HealthMeasureType measureType; // 什么样的图形

	private int displayMode; // 显示模式0:不显示细致化的点 1:显示

	private String title;// 参数

	public NewBaseThreadView(Context context, int type) {
		super(context);
		displayMode = type;

		pointList = new ArrayList();

		textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		textPaint.setStrokeWidth(1);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Align.RIGHT);
		textPaint.setTextSize(10);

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

		fillPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(Color.rgb(159, 174, 221));
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(100);

		dashPaint = new Paint(Paint.FILTER_BITMAP_FLAG); // 虚线样式
		dashPaint.setStrokeWidth(3);
		dashPaint.setColor(Color.WHITE);
		PathEffect effects = new DashPathEffect(new float[] { 8, 8, 8, 8 }, 1);
		dashPaint.setPathEffect(effects);
		dashPaint.setAntiAlias(true);

		valuePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		valuePaint.setStrokeWidth(2);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(30);

		timePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		timePaint.setStrokeWidth(1);
		timePaint.setColor(Color.rgb(142, 144, 148));
		timePaint.setAntiAlias(true);
		timePaint.setTextSize(20);

		// 初始化数据
		initData();

		// A non-Activity context leaves avt null; the exception from getWindowManager is swallowed
		// and the sizes keep their current values.
		try {
			Activity avt = (context instanceof Activity) ? (Activity) context
					: null;
			WindowManager wm = avt.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			wm.getDefaultDisplay().getHeight();

			// These fields are static and are changed here before this instance's icons are
			// scaled, so its icons and offsets agree. The offsets take effect in drawPoint at once.
			if (width < 720) { // 屏幕宽度小于720时 缩小图标
				smallIconSize = 20;
				largeIconSize = 32;
				smallIconOffset = 10;
				largeIconOffset = 14;
			}
		} catch (Exception e) {
		}

		getSmallIconMap();
		getLargeIconMap();

		// Map values are resource ids stored as strings under keys "0" to "5", matching the levels
		// drawPoint switches on. Small bitmaps are decoded from largeIconMap's ids and large ones
		// from smallIconMap's, each scaled to the static size; a missing key leaves that bitmap
		// null.
		Map largeIconMap = getLargeIconMap();
		Map smallIconMap = getSmallIconMap();

		if (smallIcon5 == null && largeIconMap.get("5") != null) {
			smallIcon5 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("5")));
		}

		if (smallIcon4 == null && largeIconMap.get("4") != null) {
			smallIcon4 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("4")));
		}
		if (smallIcon3 == null && largeIconMap.get("3") != null) {
			smallIcon3 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("3")));
		}
		if (smallIcon2 == null && largeIconMap.get("2") != null) {
			smallIcon2 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("2")));
		}
		if (smallIcon1 == null && largeIconMap.get("1") != null) {
			smallIcon1 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("1")));
		}
		if (smallIcon0 == null && largeIconMap.get("0") != null) {
			smallIcon0 = loadScaledBitmap(smallIconSize, smallIconSize,
					NumberUtils.parseInt((String) largeIconMap.get("0")));
		}

		if (largeIcon5 == null && smallIconMap.get("5") != null) {
			largeIcon5 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("5")));
		}
		if (largeIcon4 == null && smallIconMap.get("4") != null) {
			largeIcon4 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("4")));
		}
		if (largeIcon3 == null && smallIconMap.get("3") != null) {
			largeIcon3 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("3")));
		}
		if (largeIcon2 == null && smallIconMap.get("2") != null) {
			largeIcon2 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("2")));
		}
		if (largeIcon1 == null && smallIconMap.get("1") != null) {
			largeIcon1 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("1")));
		}
		if (largeIcon0 == null && smallIconMap.get("0") != null) {
			largeIcon0 = loadScaledBitmap(largeIconSize, largeIconSize,
					NumberUtils.parseInt((String) smallIconMap.get("0")));
		}
		// 弹出的图标
		if (arrowDown == null)
			arrowDown = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getArrowIcon(false));
		if (arrowUp == null)
			arrowUp = loadScaledBitmap(smallIconSize, smallIconSize,
					StateIconUtils.getArrowIcon(true));
		// 弹出的背景图
		if (popupBackground == null)
			popupBackground = loadScaledBitmap(220, 100,
					R.drawable.ls_jkez_input_box_code_bg);

	}

	/**
	 * Decodes the resource at full size and returns a copy scaled with filtering to exactly width
	 * by height, so the aspect ratio is not kept.
	 */
	private Bitmap loadScaledBitmap(int width, int height, int resId) {
		Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), resId);
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}

	/**
	 * Draws lines from x = 40 to viewWidth - 10 at y = 30 plus each multiple of rowHeight. With
	 * viewHeight 340, plotHeight is 300 and rowHeight 50, giving lines at 30, 80, up to 330.
	 */
	private void drawGrid(Canvas canvas) {
		for (int i = 0; i < 7; i++) {
			canvas.drawLine(40, rowHeight * i + 30, viewWidth - 10, rowHeight
					* i + 30, gridPaint);
		}
	}

	// 如果选中的点，则画大一点的图标
	private void drawPoint(Canvas canvas, int index) {
		// Resets currentIndex to this point, undoing the setIndex(i - 1) that draw makes just
		// before, so getCurrentData returns this point's level.
		this.setIndex(index); // 取当前 下标的 元素
		int level = getCurrentData().getLevel();

		// The selected point gets the large icon shifted 18 px left, others the small icon shifted
		// 10 px left; both are raised from pointYs[1] by the matching static offset. A level
		// outside 0 to 5 draws no icon.
		if (selectedIndex == index) {
			switch (level) {
			case 0:
				canvas.drawBitmap(largeIcon0, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			case 1:
				canvas.drawBitmap(largeIcon1, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			case 2:
				canvas.drawBitmap(largeIcon2, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			case 3:
				canvas.drawBitmap(largeIcon3, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			case 4:
				canvas.drawBitmap(largeIcon4, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			case 5:
				canvas.drawBitmap(largeIcon5, pointX - 18f,
						pointYs[1] - largeIconOffset, iconPaint);
				break;
			}

		} else {
			switch (level) {
			case 0:
				canvas.drawBitmap(smallIcon0, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			case 1:
				canvas.drawBitmap(smallIcon1, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			case 2:
				canvas.drawBitmap(smallIcon2, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			case 3:
				canvas.drawBitmap(smallIcon3, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			case 4:
				canvas.drawBitmap(smallIcon4, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			case 5:
				canvas.drawBitmap(smallIcon5, pointX - 10f,
						pointYs[1] - smallIconOffset, iconPaint);
				break;
			}

		}

	}


	// 格式化时间 yyyy.MM.dd HH:mm
	private static String formatTime(String timeStamp) {
		// Copies characters 0-3, 5-6, 8-9 and 11 up to 15 of a timestamp shaped like YYYY-MM-DD
		// hh:mm:ss, giving YYYY.MM.DD hh:mm. Input shorter than 11 characters makes substring
		// throw.
		StringBuffer sb = new StringBuffer();
		sb.append(timeStamp.substring(0, 4)).append(".")
				.append(timeStamp.substring(5, 7)).append(".")
				.append(timeStamp.substring(8, 10)).append(" ")
				.append(timeStamp.substring(11, timeStamp.length() <= 16 ? timeStamp.length() : 16));

		return sb.toString();
	}

	/**
	 * These chained setters return the view and do not invalidate, so their changes appear at the
	 * next redraw.
	 */
	public final NewBaseThreadView setScaleMax(float max) {
		this.scaleMax = max;
		return this;
	}

	public final NewBaseThreadView setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * Called from this class's constructor before the icons load, which means it runs before any
	 * subclass field initializer or subclass constructor body.
	 */
	public abstract void initData();

	/**
	 * Unlike the chained setters, this one invalidates so the new large icon and popup show at
	 * once.
	 */
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		invalidate();
	}

	/**
	 * Every call in this class comes right after setIndex with the wanted data index, so an
	 * implementation can resolve the item from getCurrentIndex.
	 */
	public abstract ChartItem getCurrentData();

	public final NewBaseThreadView setLabels(List labels) {
		this.labels = labels;
		return this;
	}

	private boolean showPop = false;

	/**
	 * Both maps are read only in the constructor.
	 */
	public abstract Map getSmallIconMap();

	public abstract Map getLargeIconMap();

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Mode 0 draws right-aligned labels ending at x = 30, each 5 px below its grid line and
		// left of where the grid starts at x = 40; a null title prints as "(null)".
		if (displayMode == 0) {// 默认展示模式
			textPaint.setTextSize(13f);
			canvas.drawText("(" + this.title + ")", 50f, 15f, textPaint);
			textPaint.setTextSize(15f);
			canvas.drawText((String) labels.get(0), 30, topMargin + 5f,
					textPaint);
			canvas.drawText((String) labels.get(1), 30, topMargin + rowHeight
					+ 5f, textPaint);
			canvas.drawText((String) labels.get(2), 30, topMargin + rowHeight
					* 2 + 5f, textPaint);
			canvas.drawText((String) labels.get(3), 30, topMargin + rowHeight
					* 3 + 5f, textPaint);
			canvas.drawText((String) labels.get(4), 30, topMargin + rowHeight
					* 4 + 5f, textPaint);
			canvas.drawText((String) labels.get(5), 30, topMargin + rowHeight
					* 5 + 5f, textPaint);
			canvas.drawText((String) labels.get(6), 30, topMargin + rowHeight
					* 6 + 5f, textPaint);
			drawGrid(canvas);
		} else { // 都是从后往前画的所以需要是反序的

			// An unset list is replaced by an empty one, so a view drawn before setDataList paints
			// nothing.
			if (null == dataList) {
				dataList = new ArrayList();
			}

			int length = dataList.size();
			if (0 == length) {
				return; // 没有数据 直接返回
			} else if (1 == length) { // 1个数据
				// A single point sits at the left edge with no line or fill, and its position goes
				// into pointList entry 0.
				pointX = 0 + 15f;
				setIndex(0);

				float value = NumberUtils.parseFloat(getCurrentData().getValue());

				if (value > scaleMax) {
					pointYs[1] = 15f;
				} else {
					// Example: with plotHeight 300 and scaleMax 200, a value of 50 lands at 150 *
					// 300 / 200 + 30 = 255, and a value of 0 lands at 330.
					pointYs[1] = (scaleMax - value) * plotHeight / scaleMax
							+ topMargin;
				}

				drawPoint(canvas, 0);
				((Point) pointList.get(0)).x = pointX;
				((Point) pointList.get(0)).y = pointYs[1];

			} else { // 2个数 以上

				// 前后2点之间画一条线
				// 然后逐个开始画 线与点
				for (int i = length - 1; i >= 0; i--) {

					// The loop runs from the last item down to item 0. With 5 items and plotWidth
					// 400 the spacing is 100, giving x = 15, 115, 215, 315 and 415 for i = 4 down
					// to 0.
					if (i == length - 1) { // 第一个点时 给pointX 一个固定值
											// 0位置显示不全 15比较合适
						pointX = 0 + 15f;
					} else {
						pointX = plotWidth / (length - 1) * (length - i - 1)
								+ 15f;
					}

					this.setIndex(i);
					// Y轴 坐标值 不超过最大值在绘图区内绘制点

					float value = NumberUtils.parseFloat(getCurrentData().getValue());

					if (value > scaleMax) {
						pointYs[1] = 15f;
					} else {
						pointYs[1] = (scaleMax - value) * plotHeight / scaleMax
								+ topMargin;
					}

					// Computes the right-hand neighbour, item i - 1, one spacing further right.
					// For i = 0 this is skipped, so the previous fields still hold item 0's own
					// coordinates from the i == 1 pass and the segment and fill collapse.
					if (i > 0) {
						this.setIndex(i - 1); // 取前一个点

						float value1 = NumberUtils.parseFloat(getCurrentData().getValue()); // 前一个点转化成
																			// float
																			// 型

						if (value1 > scaleMax) {
							previousPointYs[1] = 15f;
						} else {
							previousPointYs[1] = (scaleMax - value1)
									* plotHeight / scaleMax + topMargin;
						}
						previousPointX = plotWidth / (length - 1)
								* (length - i - 1 + 1) + 15f;// 获取前一个点的
																// pointX
																// 坐标值
					}

					// The segment and the quadrilateral under it down to viewHeight are painted
					// before the icon, so the icon sits on top of both.
					canvas.drawLine(pointX, pointYs[1], previousPointX,
							previousPointYs[1], linePaint); // 画跟前一个点的连线
					Path path = new Path();
					path.moveTo(previousPointX, previousPointYs[1]);

					// 到点坐标
					path.lineTo(pointX, pointYs[1]);
					path.lineTo(pointX, viewHeight);
					path.lineTo(previousPointX, viewHeight); // 到最下面的点
					path.close();
					canvas.drawPath(path, fillPaint);
					// After the icon, this item's position is stored in pointList slot length - 1
					// - i, the slot the popup and the touch test read for item i.
					this.drawPoint(canvas, i);

					((Point) pointList.get(length - 1 - i)).x = pointX;
					((Point) pointList.get(length - 1 - i)).y = pointYs[1];

				}

			}
			// The popup needs showPop and a selection. It follows the data drawing because it
			// reads the coordinates this same pass just wrote.
			if (showPop) {
				if (selectedIndex >= 0) {
					int tempIndex = dataList.size() - 1 - selectedIndex;
					this.setIndex(selectedIndex);
					// Item 0, the rightmost point, places the 220 px box 30 px left of the point;
					// every other item places it 95 px left.
					if (selectedIndex == 0) {
						// When the point is within 130 px of the top, the up arrow and box go
						// below it (box top at y + 35); otherwise the down arrow and box go above
						// it (box top at y - 130). For example, y = 100 gives -30 and takes the
						// lower placement.
						if (((Point) pointList.get(tempIndex)).y - 130 < 0) {
							canvas.drawBitmap(arrowUp,
									((Point) pointList.get(tempIndex)).x - 10,
									((Point) pointList.get(tempIndex)).y + 15,
									iconPaint);
							canvas.drawBitmap(popupBackground,
									((Point) pointList.get(tempIndex)).x - 30,
									((Point) pointList.get(tempIndex)).y + 35,
									iconPaint);

							canvas.drawText(getCurrentData().getValue()
									+ getCurrentData().getUnit(),((Point) pointList.get(tempIndex)).x - 15,
									((Point) pointList.get(tempIndex)).y + 70,valuePaint);
							canvas.drawText(
									formatTime(getCurrentData().getTime()),((Point) pointList.get(tempIndex)).x - 15,
									((Point) pointList.get(tempIndex)).y + 110,timePaint);
							return;
						} else {
							canvas.drawBitmap(
									arrowDown,
									((Point) pointList.get(tempIndex)).x - 10,
									((Point) pointList.get(tempIndex)).y - 35,
									iconPaint);
							canvas.drawBitmap(popupBackground,
									((Point) pointList.get(tempIndex)).x - 30,
									((Point) pointList.get(tempIndex)).y - 130,
									iconPaint);

							canvas.drawText(
									getCurrentData().getValue() + getCurrentData().getUnit(),
									((Point) pointList.get(tempIndex)).x - 15,
									((Point) pointList.get(tempIndex)).y - 95,
									valuePaint);
							canvas.drawText(formatTime(getCurrentData().getTime()),
									((Point) pointList.get(tempIndex)).x - 15,
									((Point) pointList.get(tempIndex)).y - 55,
									timePaint);
							return;
						}
					} else {
						if (((Point) pointList.get(tempIndex)).y - 130 < 0) {
							canvas.drawBitmap(arrowUp,
									((Point) pointList.get(tempIndex)).x - 10,
									((Point) pointList.get(tempIndex)).y + 15,
									iconPaint);
							canvas.drawBitmap(popupBackground,
									((Point) pointList.get(tempIndex)).x - 95,
									((Point) pointList.get(tempIndex)).y + 35,
									iconPaint);

							canvas.drawText(getCurrentData().getValue()
									+ getCurrentData().getUnit(),((Point) pointList.get(tempIndex)).x - 85,
									((Point) pointList.get(tempIndex)).y + 70,valuePaint);
							canvas.drawText(
									formatTime(getCurrentData().getTime()),((Point) pointList.get(tempIndex)).x - 80,
									((Point) pointList.get(tempIndex)).y + 110,timePaint);
							return;
						} else {
							canvas.drawBitmap(
									arrowDown,
									((Point) pointList.get(tempIndex)).x - 10,
									((Point) pointList.get(tempIndex)).y - 35,
									iconPaint);
							canvas.drawBitmap(popupBackground,
									((Point) pointList.get(tempIndex)).x - 95,
									((Point) pointList.get(tempIndex)).y - 130,
									iconPaint);

							canvas.drawText(
									getCurrentData().getValue() + getCurrentData().getUnit(),
									((Point) pointList.get(tempIndex)).x - 85,
									((Point) pointList.get(tempIndex)).y - 95,
									valuePaint);
							canvas.drawText(formatTime(getCurrentData().getTime()),
									((Point) pointList.get(tempIndex)).x - 80,
									((Point) pointList.get(tempIndex)).y - 55,
									timePaint);
							return;
						}
					}
				}
			}
		}

	}

	/**
	 * Lets subclasses read the index set by the latest setIndex.
	 */
	public final int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * The fields keep their references after recycling, so any later draw that reaches drawBitmap
	 * with one of them fails; this belongs only where the view will not draw again. A repeated
	 * call skips bitmaps already recycled.
	 */
	public final void recycleBitmaps() {
		if (smallIcon4 != null && !smallIcon4.isRecycled()) {
			smallIcon4.recycle();
		}
		if (smallIcon5 != null && !smallIcon5.isRecycled()) {
			smallIcon5.recycle();
		}
		if (smallIcon3 != null && !smallIcon3.isRecycled()) {
			smallIcon3.recycle();
		}
		if (smallIcon2 != null && !smallIcon2.isRecycled()) {
			smallIcon2.recycle();
		}
		if (smallIcon1 != null && !smallIcon1.isRecycled()) {
			smallIcon1.recycle();
		}
		if (smallIcon0 != null && !smallIcon0.isRecycled()) {
			smallIcon0.recycle();
		}
		if (largeIcon4 != null && !largeIcon4.isRecycled()) {
			largeIcon4.recycle();
		}
		if (largeIcon5 != null && !largeIcon5.isRecycled()) {
			largeIcon5.recycle();
		}
		if (largeIcon3 != null && !largeIcon3.isRecycled()) {
			largeIcon3.recycle();
		}
		if (largeIcon2 != null && !largeIcon2.isRecycled()) {
			largeIcon2.recycle();
		}
		if (largeIcon1 != null && !largeIcon1.isRecycled()) {
			largeIcon1.recycle();
		}
		if (largeIcon0 != null && !largeIcon0.isRecycled()) {
			largeIcon0.recycle();
		}
		if (arrowDown != null && !arrowDown.isRecycled()) {
			arrowDown.recycle();
		}
		if (arrowUp != null && !arrowUp.isRecycled()) {
			arrowUp.recycle();
		}
		if (popupBackground != null && !popupBackground.isRecycled()) {
			popupBackground.recycle();
		}

		System.gc();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes both spec sizes as given, so the parent decides the size.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		if (this.measureType == HealthMeasureType.BTSPO2HTYPE) {
			plotWidth = 1200;
		} else {
			plotWidth = (viewWidth - 140);
		}
		// With points starting at x = 15, the last point ends 125 px from the right edge;
		// plotHeight leaves 30 px above for topMargin and 10 px below.
		plotWidth = (viewWidth - 140);
		plotHeight = (viewHeight - 40);
		this.setMeasuredDimension(viewWidth, viewHeight);
		new StringBuilder("onMeasure...w:").append(viewWidth).append(" h: ")
				.append(viewHeight);
		rowHeight = plotHeight / 6;
	}

	private float touchX = 0f;

	private float downX = 0f;
	private float downY = 0f;
	
	/**
	 * Set to 1 after an ACTION_DOWN that hit a point, otherwise 0; it is reset on every down, so a
	 * click needs a fresh hit.
	 */
	private int touchState = 0;

	private int touchedIndex = 0;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning false in mode 0 leaves the events unconsumed.
		if (this.displayMode == 0) // 默认简化模式时
									// 不做任何操作
			return false; // 未处理
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			touchState = 0;
			
			// Checks items from index 0 upward, recomputing x with draw's formula and taking y
			// from the pointList slot that draw filled. When hit boxes overlap, the lower index
			// wins because the loop returns on the first hit.
			int count = dataList.size();
			for (int i = 0; i < count; i++) {

				float touchY;
				touchY = ((Point) pointList.get(count - 1 - i)).y;

				// 根点击位置 所在点坐标位置 适当扩大点击区
				if (dataList.size() == 1) {
					touchX = 15f;
				} else {
					touchX = plotWidth / (dataList.size() - 1)
							* (count - 1 - i) + 15f;
				}

				// A hit is a 120 by 120 box around the point; a point at (115, 200) is hit by a
				// touch at (160, 150).
				if (touchX + 60 > event.getX() && touchX - 60 < event.getX()
						&& touchY - 60 < event.getY()
						&& touchY + 60 > event.getY()) {
					touchState = 1;
					touchedIndex = i;
					return true;
				}

			}

			break;

		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP: // 手指抬起 如果是在同一点按下弹起 认为是点击事件
			
			new StringBuilder("movecenterline is ").append(touchState) ;
			
			// A click needs the finger to lift within 10 px of the down position on both axes and
			// a point hit on that down; a drag leaves the selection unchanged.
			if (downX - 10 < event.getX() && event.getX() < downX + 10
					&& downY - 10 < event.getY() && event.getY() < downY + 10
					&& touchState == 1) { // 判断是否是点击动作 避免滑动事件的 干扰
				// Notifies the index listener, then the position listener with the item for that
				// index, and redraws so the large icon and popup move.
				selectedIndex = touchedIndex;
				if (this.indexClickListener != null) {
					indexClickListener.onProgress(selectedIndex);
				}
				if (this.positionListener != null) {
					this.setIndex(selectedIndex);
					this.positionListener.onPositionClick(getCurrentData(), selectedIndex);
				}

				invalidate();
				return true;
				
			}
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Every path except mode 0 returns true, so the view consumes the whole gesture.
			return true; // 多点触碰
		default:
			return true; // 多点触碰
		}
		return true;
	}

	// 更新数据集 并重新绘图
	public void setDataList(HealthMeasureType typ, List dataList) {

		// A non-empty list rebuilds pointList with one Point per item and resets the selection to
		// none, or to item 0 for BTSPO2HTYPE, before redrawing. An empty list is stored without
		// clearing pointList or redrawing. typ only picks the default selection, and dataList must
		// not be null.
		this.dataList = dataList;
		if (dataList.size() != 0) {
			int size = 0;
			pointList.clear();
			size = dataList.size();
			for (int i = 0; i < size; i++) {
				Point p = new Point();
				pointList.add(p);
			}
			selectedIndex = -1;
			if (typ == HealthMeasureType.BTSPO2HTYPE) { // 血氧默认选中第一个
				selectedIndex = 0;
			}

			invalidate();
		}
	}

	/**
	 * Moves only the index cursor; it neither changes the selection nor redraws.
	 */
	public void setIndex(int index) {
		currentIndex = index;
	}

	public void setIndexOnClickListener(ProgressCallback icl) {
		this.indexClickListener = icl;
	}

	public void setOnPositionClickListener(PositionClickListener listener) {
		this.positionListener = listener;
	}

	/**
	 * Takes effect on the next draw, since this setter does not invalidate.
	 */
	public void setShowPop(boolean showPop) {
		this.showPop = showPop;
	}

	public void setThreadLister(ThreadListener listener) {
		this.threadListener = listener;
	}

	public void setType(HealthMeasureType typ) {
		this.measureType = typ;
	}
}
