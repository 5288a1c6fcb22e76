/*
 * Vertical wheel picker that draws the adapter's item views itself rather than adding them as
 * children. Drags call doScroll directly, while flings and snap-back run a Scroller stepped every
 * 16 ms by WheelScrollTask. When the scroller ends, justify snaps to the nearest item and then
 * fires onScrollingFinished. changeItem notifies the changing listeners, and startScrolling and
 * finishScrolling bracket each gesture for the scroll listeners. The row height grows to fit the
 * tallest item measured so far.
 */
package com.ralvalix.jkezt.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ralvalix.jkezt.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直波轮选择器：当前项居中，上下各显示若干项；拖动、甩动后停在最近的一项上。
 * scrollingOffset 为内容相对当前项的位移，正值表示内容下移（露出前面的项）。
 */
public class WheelView extends View {
	private static final int SCROLL_DURATION = 400;
	private static final int FRAME_DELAY = 16;

	private int visibleItems = 5;
	private int currentItem = 0;
	/**
	 * Stays 0 until an item is measured, and doScroll ignores input while it is 0.
	 */
	private int itemHeight = 0;
	private int scrollingOffset = 0;
	/**
	 * The scroller position already applied; stepScroll feeds doScroll only the difference since
	 * the last frame.
	 */
	private int lastScrollY = 0;
	private boolean scrolling = false;
	private WheelTextAdapter viewAdapter;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final WheelScrollTask scrollTask = new WheelScrollTask(this);
	private final Paint centerPaint = new Paint();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		centerPaint.setColor(Color.LTGRAY);
		centerPaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(WheelTextAdapter adapter) {
		viewAdapter = adapter;
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 直接跳到 index（不滚动）；超出范围的下标不处理
	 */
	public void setCurrentItem(int index) {
		// An equal index also returns early, so no change event fires when nothing changes.
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		scrollingOffset = 0;
		changeItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void changeItem(int index) {
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * 移动 delta 像素；每移过一整项，当前项随之改变。到两端时不再越过。
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		// Counts the whole rows crossed. With itemHeight 40, currentItem 5 and the offset grown to
		// 95, 95 / 40 = 2, so pos is 3. The offset then drops by 2 × 40 to 15, which keeps the
		// same visual position.
		int pos = currentItem - scrollingOffset / itemHeight;
		pos = Math.max(0, Math.min(count - 1, pos));
		scrollingOffset -= (currentItem - pos) * itemHeight;
		if (pos != currentItem) {
			changeItem(pos);
		}
		// At the first item the content may not move further down, and at the last it may not move
		// further up, so the wheel stops dead at both ends.
		if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}

	void stopScroll() {
		// forceFinished makes isFinished true, so a touch-up after a tap that stopped the wheel
		// justifies at once.
		scroller.forceFinished(true);
		removeCallbacks(scrollTask);
	}

	void dragBy(int delta) {
		startScrolling();
		doScroll(delta);
	}

	void fling(int velocityY) {
		startScrolling();
		lastScrollY = 0;
		// Allows travel of up to the whole list height in either direction; doScroll's clamping
		// stops it at the ends anyway.
		int range = itemHeight * getItemsCount();
		scroller.fling(0, 0, 0, velocityY, 0, 0, -range, range);
		postDelayed(scrollTask, FRAME_DELAY);
	}

	/**
	 * 停下后对齐：偏移超过半项时滚到相邻项，否则回到当前项
	 */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		int distance = -scrollingOffset;
		// With itemHeight 40 and offset 25 (more than half a row), distance is 40 - 25 = 15. That
		// brings the offset to 40, at which doScroll moves to the previous item and resets the
		// offset to 0. An offset of 15 gives distance -15, back to the current item.
		if (scrollingOffset > itemHeight / 2 && currentItem > 0) {
			distance = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
			distance = -itemHeight - scrollingOffset;
		}
		// startScrolling does nothing when a scroll is already running, so a snap that follows a
		// drag still yields only one started event.
		startScrolling();
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
		postDelayed(scrollTask, FRAME_DELAY);
	}

	void stepScroll() {
		// When the scroller is done, justify either finishes or starts a short snap. That snap
		// ends here again with offset 0 and so finishes.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			postDelayed(scrollTask, FRAME_DELAY);
		} else {
			justify();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		// 手指抬起且没有甩动时直接对齐
		int action = event.getAction();
		// If a fling started, the scroller is still running, and stepScroll will justify when it
		// ends instead.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	/**
	 * 取 index 项的视图并按自然高度量一次；行高取见过的最高一项
	 */
	private View measureItem(int index, int width) {
		View item = viewAdapter.getItem(index);
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Max only ever grows the row height; it is reset only by setViewAdapter.
		itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
		return item;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (getItemsCount() > 0) {
			// Measuring the current item also sets itemHeight before the height below uses it.
			width = measureItem(currentItem, 0).getMeasuredWidth();
		}
		width += getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// 上下各多画一项，滚动时边缘不留空
		int first = Math.max(0, currentItem - visibleItems / 2 - 1);
		int last = Math.min(count - 1, currentItem + visibleItems / 2 + 1);
		int oldHeight = itemHeight;
		for (int i = first; i <= last; i++) {
			measureItem(i, width);
		}
		// A taller item found while drawing changes the row height, so the wheel asks to be
		// measured again.
		if (itemHeight != oldHeight) {
			requestLayout();
		}
		int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		for (int i = first; i <= last; i++) {
			View item = viewAdapter.getItem(i);
			// Every row is forced to the same height so that items of different natural heights
			// line up on the grid.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			canvas.save();
			// Row i sits (i - currentItem) rows from the centre row, shifted by scrollingOffset; a
			// positive offset moves everything down.
			canvas.translate(getPaddingLeft(), center - itemHeight / 2 + (i - currentItem) * itemHeight + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
		// 选中行的上下边线
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, centerPaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, centerPaint);
	}
}
