/*
 * A ScrollView with pull-to-refresh at the top and load-more at the bottom, built inside one
 * vertical LinearLayout that holds a hidden header, the content view and a footer. Touch handling
 * turns on only after a refresh or load-more listener is set. onTouchEvent tracks each drag from
 * startY, headerActions moves the int state between DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH,
 * and updateHeaderState shows each state. Releasing in RELEASE_TO_REFRESH fires the refresh
 * listener, and scrolling into the bottom area fires the load-more listener. The caller ends these
 * with onRefreshComplete and onLoadMoreComplete.
 */
package com.ralvalix.scroll;

import com.ralvalix.account.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvalix.app.ToastUtil;

import java.util.Date;

/**
 * 纵向的ScrollView
 */
public class ObservableScrollViewVertical extends ScrollView {
	/**
	 * 从上到下排列的容器
	 */
	private LinearLayout container;
	/**
	 * 底部加载的视图
	 */
	private LinearLayout footer;
	/**
	 * 顶部刷新的视图
	 */
	private LinearLayout header;
	/**
	 * 头部、底部的高宽度
	 */
	private int headerHeight, headerWidth, footerHeight, footerWidth;
	/**
	 * 监听器
	 */
	private VerticalScrollListener scrollListener = null;
		
	
	/**
	 * The header's child views, found once in initViews and changed by updateHeaderState.
	 */
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView statusText;
	private TextView timeText;
	private Context context;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public ObservableScrollViewVertical(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public ObservableScrollViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ObservableScrollViewVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
	}
	
	/**
	 * 初始化视图
	 * @param context
	 */
	private void initViews(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		// 加载头部、底部
		header = (LinearLayout) inflater.inflate(R.layout.list_refresh_header, null);
		footer = (LinearLayout) inflater.inflate(R.layout.list_more, null);

		// 头部
		arrowView = (ImageView)header.findViewById(R.id.arrow);
		progressBar = (ProgressBar)header.findViewById(R.id.header_viewProgressBar);
		statusText = (TextView)header.findViewById(R.id.status);
		timeText = (TextView)header.findViewById(R.id.time);

		// Both are measured before any padding is set, so headerHeight is the header's full height
		// and -headerHeight hides it completely.
		measureView(header);
		measureView(footer);

		headerHeight = header.getMeasuredHeight();
		headerWidth = header.getMeasuredWidth();
		footerHeight = footer.getMeasuredHeight();
		footerWidth = footer.getMeasuredWidth();

		// 对于隐藏、显示来说，需要setPadding操作
		header.setPadding(0, -1 * headerHeight, 0, 0);
		header.invalidate();

		String headerSize = "width:" + headerWidth + " height:" + headerHeight;
		ToastUtil.init();
		String footerSize = "footerwidth:" + footerWidth + " footerheight:" + footerHeight;
		ToastUtil.init();
		container.addView(header);

		// 包括header和footer
		addView(container);
		
		
		
		// 初始化headerView动画		
		flipUpAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF,0.5f);
		// The arrow turns about its own centre to -180 degrees over 250 ms. setFillAfter keeps the
		// final angle until clearAnimation, and flipDownAnimation turns it back over 200 ms.
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0,RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		// Starting in DONE with both flags false means touches do nothing until a listener is set,
		// and the first scroll into the bottom area can fire load-more.
		state = DONE;
		listenersSet = false;
		pulling = false;
		loadingMore = false;
	}

	/**
	 * 测量视图
	 * @param child
	 */
	private static void measureView(View child) {
		if (child != null) {
			ViewGroup.LayoutParams p = child.getLayoutParams();
			if (p == null) {
				p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
			int lpHeight = p.height;
			int childHeightSpec;
			if (lpHeight > 0) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			child.measure(childWidthSpec, childHeightSpec);
		}
	}	
	
	// Constants
	private static final int RELEASE_TO_REFRESH = 0;
	/**
	 * States of the pull gesture stored in state and read by onTouchEvent, headerActions and
	 * updateHeaderState.
	 */
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	private OnLoadListener refreshListener;
	private OnLoadListener loadMoreListener;
	/**
	 * Set by either listener setter; onTouchEvent skips all pull handling while it is false.
	 */
	private boolean listenersSet;
	// Refreshing stuff
	private int state;
	/**
	 * Set when the state goes from PULL_TO_REFRESH to RELEASE_TO_REFRESH, so returning to
	 * PULL_TO_REFRESH runs the flip-down animation once.
	 */
	private boolean shouldFlip;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	// Touches
	private boolean pulling;
	private boolean touching;
	/**
	 * Y position where the current drag began. Distances in headerActions and footerActions are
	 * measured from it.
	 */
	private int startY;

	// 0：已滚动到底部区域，1：未到底部
	private int atTop;
	/**
	 * viewHeight is the spec height from the last onMeasure, and contentHeight is the content's
	 * height measured without constraints.
	 */
	private int viewHeight, viewWidth, contentHeight;
	private View contentView;	
	// 是否正在加载更多
	private boolean loadingMore;

	

	/** 更新headerView状态 */
	private void updateHeaderState() {
		// Each case sets the header's visibility, text and padding for the new state, so callers
		// change state first and then call this.
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();
			arrowView.startAnimation(flipUpAnimation);

			statusText.setText("\u677e\u5f00\u5237\u65b0");
			ToastUtil.init();
			break;

		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// 是由RELEASE_TO_REFRESH状态转变来的
			if (shouldFlip) {
				shouldFlip = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(flipDownAnimation);
			}
			statusText.setText("\u4e0b\u62c9\u5237\u65b0");
			ToastUtil.init();
			break;

		case REFRESHING:
			// Zero top padding shows the whole header while the refresh runs.
			header.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);

			statusText.setText("\u6b63\u5728\u5237\u65b0...");
			timeText.setVisibility(View.VISIBLE);
			ToastUtil.init();
			break;

		case DONE:
			// Minus the full height hides the header again. The arrow image is reset because the
			// flip animation was cleared.
			header.setPadding(0, -1 * headerHeight , 0, 0);

			progressBar.setVisibility(View.GONE);

			arrowView.clearAnimation();
			arrowView.setImageResource(R.drawable.down_arrow);

			statusText.setText("\u4e0b\u62c9\u5237\u65b0");
			timeText.setVisibility(View.VISIBLE);
			ToastUtil.init();
			break;
		default:
			break;
		}
	}

	/** 通知加载底部更多 */
	private void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onTrigger();
		}
	}

	/** 获取到数据后刷新状态 */
	public final void onRefreshComplete() {
		// Scrolling back to 0 after the header is hidden puts the first content line at the top.
		state = DONE;
		// 获取当前时间
		timeText.setText("\u6700\u8fd1\u66f4\u65b0:" + new Date().toLocaleString());
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);// 滚动到顶部
	}

	/** 设置内容视图，内容不超过一屏时隐藏底部视图 */
	public final void setContentView(View v) {
		// viewHeight comes from the last onMeasure, so before the first measure it is 0;
		// onSizeChanged decides the footer again once the view has its size.
		container.removeAllViews();
		// The header is added back first so it stays above the content, and the footer goes last.
		container.addView(header);
		contentView = v;
		container.addView(v);

		measureView(v);
		contentHeight = v.getMeasuredHeight();

		String heightMessage = "getHeight() " + contentHeight;
		ToastUtil.init();

		container.addView(footer);		
		
		// For example, content 800 tall in a 1000-tall view fits, so the footer is hidden.
		if(contentHeight <= viewHeight) {				
			footer.setVisibility(View.GONE);
		} else {
			footer.setVisibility(View.VISIBLE);
		}
	}	

	/** Sets the listeners on which the pull to refresh will take place. */
	public final void setOnRefreshListener(
			OnLoadListener refreshListener) {
		this.refreshListener = refreshListener;
		listenersSet = true;
	}

	/** Sets the scroll listener */
	public final void setScrollListener(VerticalScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	/** 通知加载底部更多完成 */
	public final void onLoadMoreComplete() {
		// Clearing loadingMore lets the next scroll into the bottom area fire load-more again.
		// contentView must already be set by setContentView, or reading its height fails.
		loadingMore = false;
		// 重新测量内容视图
		measureView(contentView);
		contentHeight = contentView.getMeasuredHeight();

		String heightMessage = "ListView " + contentHeight;
		ToastUtil.init();

		// For example, content that grew to 2400 in a 1000-tall view scrolls to 1400, so the
		// content's bottom edge meets the view's bottom edge.
		scrollTo(0, contentHeight - viewHeight);
		invalidate();
	}
	
	/** Sets the listener on which loading more will take place. */
	public final void setOnLoadMoreListener(OnLoadListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
		listenersSet = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Stores the spec sizes offered by the parent; setContentView, onScrollChanged and
		// onTouchEvent compare contentHeight against viewHeight.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);

		String heightMessage = "height " + viewHeight;
		ToastUtil.init();

		String widthMessage = "width " + viewWidth;
		ToastUtil.init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (contentView != null) {
			// This repeats the footer choice from setContentView using the viewHeight of the
			// latest measure pass.
			footer.setVisibility(contentHeight <= viewHeight ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onVerticalScrolled(t);
		}

		// 滚动到底部时加载更多
		if (t > 0) {
			// The load-more trigger point is two thirds of the footer past the content end. With
			// content 2000, view 1000 and footer 90, it fires at scroll 1000 + 90*2/3 = 1060.
			if (t >= contentHeight - viewHeight + footerHeight * 2 / 3) {
				atTop = 0;
				// loadingMore stays true until onLoadMoreComplete, so a single load fires at most
				// once however far the scrolling goes.
				if (!loadingMore) {
					notifyLoadMore();

					loadingMore = true;
					footer.setPadding(0, 10, 0, 10);
					footer.invalidate();
				}
			}
		}

	}	

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// First taking the decision whether to drag the header or to allow the
		// list to be scrolled

		if (listenersSet) {

			switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				String downMessage = "ACTION_DOWN state " + state;
				ToastUtil.init();
				// A drag counts as a possible pull only if it begins while scrolled to the very
				// top.
				if (getScrollY() == 0 && !touching) {
					touching = true;
					startY = (int) ev.getY();
					ToastUtil.init();
				}
				break;

			case MotionEvent.ACTION_UP:
				String upMessage = "ACTION_UP state " + state;
				ToastUtil.init();
				if (state != REFRESHING && state != LOADING) {
					// Released before the threshold, the pull is dropped and the header hides.
					// Because this sets DONE, the next check cannot also match.
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						updateHeaderState();
						ToastUtil.init();
					}
					// Released past the threshold, the header stays fully open and the refresh
					// listener starts the load.
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onTrigger();
						}
						ToastUtil.init();
					}
				}

				touching = false;
				shouldFlip = false;
				// Resets the footer's bottom padding that footerActions stretched during the drag.
				if (atTop == 0) {
					footer.setPadding(0, 10, 0, 10);
				}

				break;

			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture drops any half-made pull but leaves a running refresh alone.
				if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
					state = DONE;
					updateHeaderState();
				}
				touching = false;
				shouldFlip = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();
				getScrollY();

				// contentView为空时内容高度为0
				if (contentView == null) {
					contentHeight = 0;
				} else {
					// The content is remeasured on every move, so contentHeight follows content
					// that grew after setContentView.
					measureView(contentView);
					contentHeight = contentView.getMeasuredHeight();
				}

				// Being scrolled past the last full screen of content counts as the bottom area.
				// Load-more fires here only when the content is taller than the view.
				if (getScrollY() > 0 && getScrollY() > contentHeight - viewHeight) {
					atTop = 0;
					if (!loadingMore && contentHeight > viewHeight) {
						notifyLoadMore();
						loadingMore = true;
					}
				} else {
					atTop = 1;
				}

				// A drag that began mid-list gets its start point when it first reaches the top or
				// bottom edge.
				if (!touching && (getScrollY() == 0 || atTop == 0)) {
					ToastUtil.init();
					touching = true;
					startY = y;
				}

				if (atTop == 0) {
					footerActions(startY, y);
				} else if (headerActions(startY, y)) {
					// Returning without calling super keeps the ScrollView from scrolling while
					// the header is pulled down.
					return true;
				}
				break;
			}
		}
		// Every event the header did not consume goes to the ScrollView for normal scrolling.
		boolean onTE = super.onTouchEvent(ev);
		return onTE;
	}
	
	/** Enables header effects; returns true if the event is consumed */
	private boolean headerActions(int startY, int y) {
		// Enable the header to show loading.
		if (state != REFRESHING && touching && state != LOADING) {
			if (state == RELEASE_TO_REFRESH) {
				pulling = true;

				// Dividing by 3 adds resistance, with integer truncation. A 150 px drag with
				// headerHeight 80 gives 50, which is below 80, so the state drops back to
				// PULL_TO_REFRESH.
				if (((y - startY) / 3) < headerHeight
						&& (y - startY) > 0) {
					state = PULL_TO_REFRESH;
					updateHeaderState();

					ToastUtil.init();
				} else if (y - startY <= 0) {
					state = DONE;
					updateHeaderState();

					ToastUtil.init();
				}
			}
			if (state == PULL_TO_REFRESH) {
				pulling = true;

				// A 300 px drag gives 100, which is at least 80, so the state moves to
				// RELEASE_TO_REFRESH and the arrow flips.
				if (((y - startY) / 3) >= headerHeight) {
					state = RELEASE_TO_REFRESH;
					shouldFlip = true;
					updateHeaderState();

					ToastUtil.init();
				} else if (y - startY <= 0) {
					state = DONE;
					updateHeaderState();

					ToastUtil.init();
				}
			}

			// 从完成状态开始下拉
			if (state == DONE) {
				// A move that starts a pull from DONE does not set pulling, so this first move
				// still goes to the ScrollView.
				if (y - startY > 0) {
					state = PULL_TO_REFRESH;
					updateHeaderState();
				}
			}

			// Update the header padding according to the current
			// state.
			if (state == PULL_TO_REFRESH) {
				// With 80 px of header and a 150 px drag, the top padding is -80 + 50 = -30, so 50
				// px of header shows.
				header.setPadding(0, -1 * headerHeight + (y - startY) / 3, 0, 0);
			}
			if (state == RELEASE_TO_REFRESH) {
				// Past the threshold the padding turns positive. A 300 px drag gives 100 - 80 = 20
				// px of space above the header.
				header.setPadding(0, ((y - startY) / 3) - headerHeight, 0, 0);
			}

			if (pulling) {
				pulling = false;
				return true;
			}
		}
		return false;
	}

	/** Enables footer effects */
	private void footerActions(int startY, int y) {
		if (state != REFRESHING && touching && state != LOADING) {
			// Dragging up stretches the footer's bottom padding. A 60 px upward drag with a 90 px
			// footer gives 60/3 + 90 = 110.
			footer.setPadding(0, 10, 0, (startY - y) / 3 + footerHeight);
		}
	}

}
