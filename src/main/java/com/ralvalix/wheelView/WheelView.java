/*
 * Scrolling picker that draws adapter items as stacked text lines, with the current item
 * highlighted in the middle. Item text, the selected item and an optional label are laid out into
 * StaticLayouts, with widths set by measureWidth. clearLayouts drops these layouts whenever the
 * item, adapter or cyclic mode changes, and onDraw rebuilds them when next needed. Touches go to a
 * GestureDetector fed by gestureListener. Drags move scrollOffset through doScroll, which turns
 * whole item heights into item changes. finishScroll settles the remaining offset with the
 * Scroller and queues messages on animationHandler, and every item change is reported to the
 * changing listeners.
 */
package com.ralvalix.wheelView;

import com.ralvalix.account.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {
	/**
	 * Each shadow runs from opaque white at its outer edge to transparent at its middle; the
	 * second half stays clear.
	 */
	private static final int[] SHADOW_COLORS = new int[] { 0xFFFFFFFF,
			0x00AAAAAA, 0x00AAAAAA };
	/**
	 * The paints read this only when measureWidth first creates them, so a later change does not
	 * resize the text; it also sets the upward draw shift of textSize/5.
	 */
	public int textSize;
	private TextPaint itemPaint;
	private TextPaint selectedPaint;
	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedItemLayout;
	private String label;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private GestureDetector gestureDetector;
	Scroller scroller;
	/**
	 * Pixel shift of the item column from its resting place. doScroll turns whole item heights
	 * into item changes, and finishScroll settles what is left.
	 */
	int scrollOffset;
	int lastScrollDelta;
	WheelAdapter adapter = null;
	/**
	 * Index into the adapter, kept within range by setCurrentItemInternal and doScroll.
	 */
	int currentItem = 0;
	private int itemsWidth = 0;
	private int labelWidth = 0;
	/**
	 * Number of rows the view height is split into; it also sets how many items are laid out
	 * around the current one.
	 */
	private int visibleItems = 5;
	/**
	 * Cached line pitch; 0 means it has not been measured from a layout yet.
	 */
	private int itemHeight = 0;
	boolean isCyclic = false;
	private Drawable centerDrawable;
	/**
	 * Raw list whose entries are cast to OnWheelChangedListener when notified.
	 */
	private List changingListeners = new LinkedList();
	boolean isScrolling = false;
	private List scrollingListeners = new LinkedList();
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	Handler animationHandler = new ScrollAnimationHandler(this);

	public WheelView(Context context) {
		super(context);

		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initData(context);
	}

	/**
	 * Creates the paints and drawables on first use, computes item and label widths, and returns
	 * the view width for the given size and MeasureSpec mode. It also builds the layouts, which is
	 * why onDraw calls it with EXACTLY when no width is known yet.
	 */
	private int measureWidth(int measureSpec, int mode) {
		int width = measureSpec;
		if (this.itemPaint == null) {
			this.itemPaint = new TextPaint(33);
			this.itemPaint.setTextSize(this.textSize);
		}
		if (this.selectedPaint == null) {
			this.selectedPaint = new TextPaint(37);
			this.selectedPaint.setTextSize(this.textSize);
			this.selectedPaint.setShadowLayer(0.1F, 0.0F, 0.1F, -4144960);
		}
		if (this.centerDrawable == null) {
			this.centerDrawable = this.getContext().getResources()
					.getDrawable(R.drawable.wheel_focus);
		}
		if (this.topShadow == null) {
			this.topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
		}
		if (this.bottomShadow == null) {
			this.bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
		}

		this.setBackgroundResource(R.drawable.wheel_bg);
		int bodyWidth;
		// getMaxTextLength gives a character count, so the item width is that count times the
		// width of "0", plus a 10 px margin; for example, 4 characters with "0" 12 px wide gives
		// 4*12+10 = 58.
		int maxWidth = bodyWidth = this.getMaxTextLength();
		if (maxWidth > 0) {
			this.itemsWidth = (int) ((float) maxWidth * (float) Math
					.ceil(Layout.getDesiredWidth("0", this.itemPaint)));
		} else {
			this.itemsWidth = 0;
		}
		this.itemsWidth += 10;
		this.labelWidth = 0;
		if (this.label != null && this.label.length() > 0) {
			this.labelWidth = (int) (float) Math.ceil(Layout.getDesiredWidth(
					this.label, this.selectedPaint));
		}

		boolean recalculate = false;
		if (mode == MeasureSpec.EXACTLY) {
			width = measureSpec;
			recalculate = true;
		} else {
			// Unconstrained width is items plus label plus 20 px of padding, plus an 8 px gap when
			// a label is shown.
			width = this.itemsWidth + this.labelWidth + 20;
			if (this.labelWidth > 0) {
				width += 8;
			}

			width = Math.max(width, this.getSuggestedMinimumWidth());
			if (mode == MeasureSpec.AT_MOST && measureSpec < width) {
				width = measureSpec;
				recalculate = true;
			}
		}

		// For a fixed or capped width, the space left after the 8 px gap and 20 px padding is
		// shared between items and label in their natural ratio. Example: items 60 and label 40 at
		// width 78 give pureWidth 50, items 30 and label 20.
		if (recalculate) {
			/*
			 * 重新计算条目和标签的宽度
			 */
			int pureWidth = width - 8 - 20;
			// A width that cannot hold the 28 px of gap and padding drops the label, and the
			// branch below then gives the items pureWidth + 8.
			if (pureWidth <= 0) {
				this.labelWidth = this.itemsWidth = 0;
			}

			if (this.labelWidth > 0) {
				bodyWidth = (int) ((double) this.itemsWidth * (double) pureWidth / (double) (this.itemsWidth + this.labelWidth));
				this.itemsWidth = bodyWidth;
				this.labelWidth = pureWidth - this.itemsWidth;
			} else {
				// Without a label the 8 px gap is not needed, so it goes back to the items; for
				// example, width 100 gives 72 + 8 = 80.
				this.itemsWidth = pureWidth + 8;
			}
		}

		// Layouts are built only for a positive item width; otherwise onDraw skips the text.
		if (this.itemsWidth > 0) {
			this.createLayouts(this.itemsWidth, this.labelWidth);
		}

		return width;
	}

	/**
	 * Does nothing when there is no adapter or it is empty. An out-of-range index is ignored
	 * unless the wheel is cyclic, in which case it wraps: with 10 items, -3 becomes 7 and 12
	 * becomes 2. An actual change clears the layouts and scroll offset, passes the new index to
	 * each changing listener and redraws.
	 */
	private void setCurrentItemInternal(int index, boolean scrolling) {
		if (this.adapter != null && this.adapter.getItemsCount() != 0) {
			if (index < 0 || index >= this.adapter.getItemsCount()) {
				if (!this.isCyclic) {
					return;
				}

				while (index < 0) {
					index += this.adapter.getItemsCount();
				}

				index %= this.adapter.getItemsCount();
			}

			if (index != this.currentItem) {
				this.clearLayouts();
				int oldValue = this.currentItem;
				this.currentItem = index;
				int newValue = this.currentItem;
				Iterator iterator = this.changingListeners.iterator();

				while (iterator.hasNext()) {
					OnWheelChangedListener listener = (OnWheelChangedListener) iterator
							.next();
					listener.onChanged(newValue);
				}

				this.invalidate();
			}

		}
	}

	/**
	 * Shared by all three constructors; long press is turned off in the detector so a press held
	 * in place is not reported as a long press.
	 */
	private void initData(Context context) {
		this.gestureDetector = new GestureDetector(context, gestureListener);
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
	}

	/**
	 * Adds a drag delta to scrollOffset and turns each whole item height in it into a step of the
	 * current item, with a positive offset moving to earlier items. Example: item height 40 and
	 * offset 95 give count 2, so item 5 becomes 3 and the offset left is 15.
	 */
	static void doScroll(WheelView view, int delta) {
		view.scrollOffset += delta;
		int count = view.scrollOffset / view.getItemHeight();
		int pos = view.currentItem - count;
		// Cyclic wheels wrap the target. While scrolling, a non-cyclic wheel stops at the ends and
		// count is cut to the steps actually taken, so the excess stays in the offset. Otherwise
		// the target is clamped but the full count is still removed from the offset.
		if (view.isCyclic && view.adapter.getItemsCount() > 0) {
			while (pos < 0) {
				pos += view.adapter.getItemsCount();
			}
			pos %= view.adapter.getItemsCount();
		} else if (view.isScrolling) {
			if (pos < 0) {
				count = view.currentItem;
				pos = 0;
			} else if (pos >= view.adapter.getItemsCount()) {
				count = view.currentItem - view.adapter.getItemsCount() + 1;
				pos = view.adapter.getItemsCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), view.adapter.getItemsCount() - 1);
		}

		// changing the item clears the offset, so keep it before the change
		int offset = view.scrollOffset;
		if (pos != view.currentItem) {
			view.setCurrentItemInternal(pos, false);
		} else {
			view.invalidate();
		}

		view.scrollOffset = offset - view.getItemHeight() * count;
		// An offset over the view height is folded back within one extra height; for example,
		// height 200 and offset 450 give 50 + 200 = 250.
		if (view.scrollOffset > view.getHeight()) {
			view.scrollOffset = view.scrollOffset % view.getHeight()
					+ view.getHeight();
		}
	}

	/**
	 * Returns null for an index outside the list unless the wheel is cyclic, where the index
	 * wraps. A missing or empty adapter also gives null.
	 */
	private String getItemText(int index) {
		if (this.adapter != null && this.adapter.getItemsCount() != 0) {
			int itemsCount = this.adapter.getItemsCount();
			if (index >= 0 && index < itemsCount || this.isCyclic) {
				while (index < 0) {
					index += itemsCount;
				}

				index %= itemsCount;
				return this.adapter.getItem(index);
			}
		}
		return null;
	}

	/**
	 * Joins items from currentItem - n to currentItem + n, one per line, where n is visibleItems/2
	 * + 1; with 5 visible items that is 7 lines, one extra above and below. When big is false the
	 * current item's line is left blank because selectedItemLayout draws it. Missing items also
	 * leave blank lines so later lines keep their positions.
	 */
	private String getItemsText(boolean big) {
		StringBuilder sb = new StringBuilder();
		int num = this.visibleItems / 2 + 1;

		for (int iLoop = this.currentItem - num; iLoop <= this.currentItem
				+ num; ++iLoop) {
			if (big || iLoop != this.currentItem) {
				String itemText = this.getItemText(iLoop);
				if (itemText != null) {
					sb.append(itemText);
				}
			}

			if (iLoop < this.currentItem + num) {
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	/**
	 * A layout is reused and widened when its width is not larger than requested; otherwise a new
	 * one is built. Item text is right-aligned when a label follows and centred otherwise. Each
	 * line gets 15 px of extra spacing, which getItemHeight then measures.
	 */
	private void createLayouts(int widthItems, int widthLabel) {
		if (this.itemsLayout != null && this.itemsLayout.getWidth() <= widthItems) {
			this.itemsLayout.increaseWidthTo(widthItems);
		} else {
			this.itemsLayout = new StaticLayout(this.getItemsText(this.isScrolling), this.itemPaint, widthItems, widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F, false);
		}

		if (!this.isScrolling && (this.selectedItemLayout == null || this.selectedItemLayout.getWidth() > widthItems)) {
			String text = this.adapter != null ? this.adapter.getItem(this.currentItem) : null;
			if (text == null) {
				text = "";
			}

			this.selectedItemLayout = new StaticLayout(text, this.selectedPaint, widthItems, widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15.0F, false);
		} else if (this.isScrolling) {
			this.selectedItemLayout = null;
		} else {
			this.selectedItemLayout.increaseWidthTo(widthItems);
		}

		if (widthLabel > 0) {
			if (this.labelLayout != null && this.labelLayout.getWidth() <= widthLabel) {
				this.labelLayout.increaseWidthTo(widthLabel);
			} else {
				this.labelLayout = new StaticLayout(this.label, this.selectedPaint, widthLabel, Layout.Alignment.ALIGN_NORMAL, 1.0F, 15.0F, false);
			}
		}

	}

	/**
	 * Dropping the layouts makes onDraw rebuild them with the current text. Because scrollOffset
	 * is reset too, callers that need the old offset must read it first.
	 */
	private void clearLayouts() {
		this.itemsLayout = null;
		this.selectedItemLayout = null;
		this.scrollOffset = 0;
	}

	/**
	 * Pending messages 0 and 1 are removed first, so only the newly sent message stays queued.
	 */
	final void sendScrollMessage(int what) {
		this.cancelScrollMessages();
		this.animationHandler.sendEmptyMessage(what);
	}

	// the message argument is not used; message 0 is always sent
	static void restartScrollMessages(WheelView view, int message) {
		view.sendScrollMessage(0);
	}

	/**
	 * Returns a character count, not pixels: the adapter's maximum length when it is positive,
	 * otherwise the longest text among nearby items. Example: 5 visible, current item 10 and 30
	 * items scan indexes 8 to 14.
	 */
	private int getMaxTextLength() {
		int itemTextMaxWidth;
		WheelAdapter adapter = this.adapter;
		if (adapter == null) {
			itemTextMaxWidth = 0;
		} else {
			itemTextMaxWidth = adapter.getMaximumLength();
			if (itemTextMaxWidth <= 0) {
				String maxText = null;
				int maxPrevItems = this.visibleItems / 2;
				for (int iLoop = Math.max(this.currentItem - maxPrevItems, 0); iLoop < Math
						.min(this.currentItem + this.visibleItems,
								adapter.getItemsCount()); ++iLoop) {
					String itemText = adapter.getItem(iLoop);
					if (itemText != null
							&& (maxText == null || maxText.length() < itemText
									.length())) {
						maxText = itemText;
					}
				}

				if (maxText != null) {
					return maxText.length();
				}
				return 0;
			}
		}
		return itemTextMaxWidth;
	}

	final int getItemHeight() {
		if (this.itemHeight != 0) {
			return this.itemHeight;
		} else if (this.itemsLayout != null && this.itemsLayout.getLineCount() > 2) {
			this.itemHeight = this.itemsLayout.getLineTop(2) - this.itemsLayout.getLineTop(1);
			return this.itemHeight;
		} else {
			return this.getHeight() / this.visibleItems;
		}
	}

	final void cancelScrollMessages() {
		this.animationHandler.removeMessages(0);
		this.animationHandler.removeMessages(1);
	}

	/**
	 * Called on finger up when the gesture detector did not handle the event. In the cases allowed
	 * by cyclic mode or needToIncrease, a remaining offset over half an item height is moved past
	 * zero by one item height plus 1 px; for example, with height 40, offset 25 becomes -16. The
	 * Scroller then runs over 400 ms and message 1 is queued, and offsets of 1 px or less end the
	 * scroll at once.
	 */
	final void finishScroll() {
		if (this.adapter != null) {
			this.lastScrollDelta = 0;
			int offset = this.scrollOffset;
			int itemHeightNow = this.getItemHeight();
			boolean needToIncrease = offset > 0 ? this.currentItem < this.adapter.getItemsCount() : this.currentItem > 0;
			if ((this.isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeightNow / 2.0F) {
				if (offset < 0) {
					offset += itemHeightNow + 1;
				} else {
					offset -= itemHeightNow + 1;
				}
			}

			if (Math.abs(offset) > 1) {
				this.scroller.startScroll(0, 0, 0, offset, 400);
				this.sendScrollMessage(1);
			} else {
				this.onScrollingFinished();
			}
		}

	}

	final void onScrollingStarted() {
		if (!this.isScrolling) {
			this.isScrolling = true;
			Iterator iterator = this.scrollingListeners.iterator();

			while (iterator.hasNext()) {
				iterator.next();
			}

		}
	}

	public final int getCurrentItem() {
		return this.currentItem;
	}

	public final void setCurrentItem(int index) {
		this.setCurrentItemInternal(index, false);
	}

	public final void addChangingListener(OnWheelChangedListener listener) {
		this.changingListeners.add(listener);
	}

	/**
	 * Clears the layouts so the next draw uses the new adapter's text; currentItem is left
	 * unchanged.
	 */
	public final void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		this.clearLayouts();
		this.invalidate();
	}

	/**
	 * Only labelLayout is dropped; it is built again the next time createLayouts runs, as from
	 * measureWidth.
	 */
	public final void setLabel(String newLabel) {
		if (this.label == null || !this.label.equals(newLabel)) {
			this.label = newLabel;
			this.labelLayout = null;
			this.invalidate();
		}
	}

	public final void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		this.invalidate();
		this.clearLayouts();
	}

	/**
	 * Leaves the scrolling state and clears the layouts, so the next draw gives the selected item
	 * its own layout again.
	 */
	final void onScrollingFinished() {
		if (this.isScrolling) {
			Iterator iterator = this.scrollingListeners.iterator();

			while (iterator.hasNext()) {
				iterator.next();
			}

			this.isScrolling = false;
		}

		this.clearLayouts();
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Missing layouts are built first: through measureWidth when no width is known yet,
		// otherwise with the saved widths.
		if (this.itemsLayout == null) {
			if (this.itemsWidth == 0) {
				this.measureWidth(this.getWidth(), MeasureSpec.EXACTLY);
			} else {
				this.createLayouts(this.itemsWidth, this.labelWidth);
			}
		}

		if (this.itemsWidth > 0) {
			canvas.save();
			// Everything is shifted 10 px right and up by textSize/5. The item column is then
			// moved up one line so the extra item above starts out of view, and down by
			// scrollOffset.
			canvas.translate(10.0F, (float) (-(this.textSize / 5)));
			canvas.save();
			canvas.translate(0.0F, (float) (-this.itemsLayout.getLineTop(1)
					+ this.scrollOffset));
			this.itemPaint.setColor(-16777216);
			this.itemPaint.drawableState = this.getDrawableState();
			this.itemsLayout.draw(canvas);
			canvas.restore();
			this.selectedPaint.setColor(-8482099);
			this.selectedPaint.drawableState = this.getDrawableState();
			Rect r = new Rect();
			this.itemsLayout.getLineBounds(this.visibleItems / 2, r);
			if (this.labelLayout != null) {
				canvas.save();
				canvas.translate((float) (this.itemsLayout.getWidth() + 8),
						(float) r.top);
				this.labelLayout.draw(canvas);
				canvas.restore();
			}

			if (this.selectedItemLayout != null) {
				canvas.save();
				canvas.translate(0.0F, (float) (r.top + this.scrollOffset));
				this.selectedItemLayout.draw(canvas);
				canvas.restore();
			}

			canvas.restore();
		}

		// The focus drawable covers one item height around the vertical centre, and the shadows
		// cover one row each at top and bottom. Example: height 250, 5 items and item height 50
		// give focus 100..150 and shadows 0..50 and 200..250.
		int center = this.getHeight() / 2;
		int offset = this.getItemHeight() / 2;
		this.centerDrawable.setBounds(0, center - offset, this.getWidth(),
				center + offset);
		this.centerDrawable.draw(canvas);
		this.topShadow.setBounds(0, 0, this.getWidth(), this.getHeight()
				/ this.visibleItems);
		this.topShadow.draw(canvas);
		this.bottomShadow.setBounds(0, this.getHeight() - this.getHeight()
				/ this.visibleItems, this.getWidth(), this.getHeight());
		this.bottomShadow.draw(canvas);
	}

	/**
	 * Width comes from measureWidth, which also builds the layouts that the height depends on.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = this.measureWidth(widthSize, widthMode);
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// A height that is not fixed is visibleItems rows minus twice textSize/5 and 15 px;
			// for example, item height 50 and textSize 30 give 250 - 12 - 15 = 223. The result is
			// at least the suggested minimum and capped by an AT_MOST size, and it is 0 when no
			// layout exists yet.
			height = 0;
			if (this.itemsLayout != null) {
				height = Math.max(
						this.getItemHeight() * this.visibleItems
								- ((this.textSize / 5) << 1) - 15,
						this.getSuggestedMinimumHeight());
				if (heightMode == MeasureSpec.AT_MOST) {
					height = Math.min(height, heightSize);
				}
			}
		}

		this.setMeasuredDimension(width, height);
	}

	/**
	 * Events go to the gesture detector first, and an ACTION_UP it did not handle calls
	 * finishScroll to settle the wheel. The event is always reported as handled, even when there
	 * is no adapter.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean b = true;
		if (this.adapter != null
				&& !this.gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			this.finishScroll();
		}

		return b;
	}
}
