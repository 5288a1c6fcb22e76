/*
 * A ScrollView whose child is a vertical container holding a pull-down header and a footer. Touch
 * handling turns a drag at the top into pull-to-refresh and a drag past the bottom into footer
 * stretching. initViews builds and measures both layouts once and hides the header with a negative
 * top padding equal to its height. onTouchEvent drives the state machine in refreshState and calls
 * updateHeaderState after each change to sync the arrow, progress bar and text. All of this stays
 * off until a listener setter sets refreshEnabled.
 */
package com.ralvalix.jkezt.scroll;

import android.annotation.SuppressLint;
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

import com.ralvalix.account.R;

public class ObservableScrollViewVertical extends ScrollView {

	private ScrollListener scrollListener = null;
	private Context context;
	/** 头部控件 **/
	private LinearLayout headerContainer;
	/** 底部控件 **/
	private LinearLayout footerLayout;
	/** 顶部控件 **/
	private LinearLayout headerLayout;

	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;

	/** 拉动监听 **/
	private RefreshListener refreshListener;
	private FooterRefreshListener footerRefreshListener;

	/** 脚部是否显示 **/
	private boolean footerShown;
	/** 头部拉动启用 **/
	private boolean refreshEnabled;

	/**
	 * 状态: 0 松开刷新 1 下拉刷新 2 刷新中 3 静止状态
	 */
	private int refreshState;
	/** 箭头方向改变 **/
	private boolean arrowReset;

	private RotateAnimation flipUpAnimation;// 向上飞
	private RotateAnimation flipDownAnimation;// 向下飞

	/** pull动作是否已经被触发 **/
	private boolean pullTriggered;
	/** 拖拽动作开始 **/
	private boolean dragStarted;

	private int headerHeight;
	private int headerWidth;
	private int footerWidth;
	private int footerHeight;
	private int viewHeight;
	private int viewWidth;
	private int contentHeight;

	/**
	 * 0 when scrolled into the footer zone at the bottom, 1 otherwise; set in onScrollChanged and
	 * ACTION_MOVE.
	 */
	private int scrollMode;

	private View contentView;

	/**
	 * Y where the current drag began; the pull distance is nowY - downY, divided by 3 to damp it.
	 */
	private int downY;

	public ObservableScrollViewVertical(Context context) {
		super(context);
		this.context = context;
		initViews(this.context);
	}

	public ObservableScrollViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(this.context);
	}

	public ObservableScrollViewVertical(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(this.context);
	}

	/**
	 * Only syncs the header views to refreshState, so callers set the state first. States 2 and 3
	 * also move the header: padding 0 shows it fully, and padding -headerHeight hides it above the
	 * top. State 1 flips the arrow back down only when arrowReset was set on leaving state 0, then
	 * clears the flag so the flip plays once.
	 */
	private void updateHeaderState() {

		switch (this.refreshState) {
		case 0:// 松开刷新
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.tipsText.setVisibility(View.VISIBLE);
			this.lastUpdatedText.setVisibility(View.VISIBLE);

			this.arrowImage.clearAnimation();
			this.arrowImage.startAnimation(this.flipUpAnimation);
			this.tipsText.setText("松开刷新");
			break;

		case 1:
			this.progressBar.setVisibility(View.GONE);
			this.tipsText.setVisibility(View.VISIBLE);
			this.lastUpdatedText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.VISIBLE);

			// 对状态进行判断,向下箭头飞
			if (this.arrowReset) {
				this.arrowReset = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.flipDownAnimation);
			}
			this.tipsText.setText("下拉刷新");
			break;

		case 2:// 刷新中状态
			headerLayout.setPadding(0, 0, 0, 0);
			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.GONE);
			this.tipsText.setText("正在刷新...");
			this.lastUpdatedText.setVisibility(View.VISIBLE);
			break;

		case 3:// 静止状态
			headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
			this.progressBar.setVisibility(View.GONE);

			this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(R.drawable.ls_jkez_ic_pulltorefresh_arrow);

			this.tipsText.setText("下拉刷新");
			this.lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	@SuppressLint("InflateParams")
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		this.headerContainer = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		this.headerContainer.setLayoutParams(params);// 上拉头部
		this.headerContainer.setOrientation(LinearLayout.VERTICAL);// 垂直方向

		// 初始化上拉布局，及下拉布局
		this.headerLayout = (LinearLayout) inflater.inflate(
				R.layout.ls_jkez_pull_to_refresh_header, null);
		this.footerLayout = (LinearLayout) inflater.inflate(
				R.layout.ls_jkez_pull_to_refresh_tail, null);

		this.arrowImage = ((ImageView) this.headerLayout
				.findViewById(R.id.head_arrowImageView));

		this.progressBar = ((ProgressBar) this.headerLayout
				.findViewById(R.id.head_progressBar));
		this.tipsText = ((TextView) this.headerLayout
				.findViewById(R.id.head_tipsTextView));
		this.lastUpdatedText = ((TextView) this.headerLayout
				.findViewById(R.id.head_lastUpdatedTextView));

		// Measured by hand before any layout pass so the heights are known at once; an unspecified
		// height spec yields their natural wrap-content size.
		measureChild(headerLayout);
		measureChild(footerLayout);

		headerHeight = headerLayout.getMeasuredHeight();
		headerWidth = headerLayout.getMeasuredWidth();

		footerHeight = footerLayout.getMeasuredHeight();
		footerWidth = footerLayout.getMeasuredWidth();

		// 初始隐藏
		headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
		headerLayout.invalidate();

		headerContainer.addView(headerLayout);
		headerContainer.addView(footerLayout);

		addView(headerContainer);
		this.contentView = headerContainer;

		// Rotates about the view centre (mode 1, Animation.RELATIVE_TO_SELF, at 0.5) from 0 to
		// -180 degrees; fillAfter keeps the arrow turned once the 250 ms run ends.
		this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1,
				0.5F);
		this.flipUpAnimation.setInterpolator(new LinearInterpolator());
		this.flipUpAnimation.setDuration(250L);// 动画持续的时间long
		this.flipUpAnimation.setFillAfter(true);

		this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1,
				0.5F);
		this.flipDownAnimation.setInterpolator(new LinearInterpolator());
		this.flipDownAnimation.setDuration(200L);
		this.flipDownAnimation.setFillAfter(true);

		this.refreshState = 3;// 设置静止状态
		this.refreshEnabled = false;
		this.pullTriggered = false;/*** pull动作是否已经被触发 **/
		this.footerShown = false;

	}

	/**
	 * Measures a view outside layout. The width spec comes from getChildMeasureSpec with a parent
	 * spec of 0, which is UNSPECIFIED with size 0. The height is EXACTLY the layout height when
	 * that is positive, otherwise UNSPECIFIED. Null views are skipped, and a view without params
	 * is treated as MATCH_PARENT by WRAP_CONTENT.
	 */
	private static void measureChild(View child) {
		if (child == null) {
			return;
		}

		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				p.width);
		final int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);

		// Reveals the footer once the scroll nears the bottom. With contentHeight 1000, viewHeight
		// 600 and footerHeight 60, it fires at y >= 400 + 40 = 440. footerShown makes the padding
		// change happen only once.
		if (y > 0) {
			if ((y >= this.contentHeight - this.viewHeight + footerHeight * 2 / 3)) {
				this.scrollMode = 0;
				if (!this.footerShown) {
					this.footerShown = true;
					this.footerLayout.setPadding(0, 10, 0, 10);
					this.footerLayout.invalidate();
				}
			}
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		if (this.refreshEnabled) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag may start only at the very top; a later DOWN while a drag is active keeps
				// the first downY.
				if ((getScrollY() == 0)&&(!dragStarted)) {
					dragStarted = true;
					downY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// A pull that stopped short (state 1) snaps back to idle, and one past the
				// threshold (state 0) becomes refreshing, which shows the header fully.
				if (refreshState != 2 && refreshState != 4) {
					if (refreshState == 1) {
						refreshState = 3;
						updateHeaderState();
					}
					if (refreshState == 0) {
						refreshState = 2;//开始刷新
						updateHeaderState();
					}
				}
				
				this.dragStarted = false;
				this.arrowReset = false;
				
				if (scrollMode == 0) {
					this.footerLayout.setPadding(0, 10, 0, 10);
				}
				
				break;
			case MotionEvent.ACTION_CANCEL:
				if (refreshState == 0 || refreshState == 1) {
					refreshState = 3;
					updateHeaderState();
				}
				this.dragStarted = false;
				this.arrowReset = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int nowY = (int) event.getY();

				if (contentView == null) {
					this.contentHeight = 0;
				} else {
					measureChild(contentView);
					this.contentHeight = contentView.getMeasuredHeight();
				}

				// Past contentHeight - viewHeight means the bottom, e.g. any scrollY above 400 for
				// 1000 px of content in a 600 px view; anywhere else is header mode.
				if (getScrollY() > 0 && getScrollY() > this.contentHeight - this.viewHeight) {
					scrollMode = 0;
					if ((!this.footerShown)
							&& (this.contentHeight > this.viewHeight)) {
						this.footerShown = true;
					}
				} else {
					scrollMode = 1;
				}
				// A drag that missed ACTION_DOWN can still begin mid-move once the view is at the
				// top or bottom, with the current Y as its origin.
				if (!dragStarted) {
					if ((getScrollY() == 0) || (scrollMode == 0)) {
						this.dragStarted = true;
						this.downY = nowY;
					}
				}
				
				if(scrollMode == 0)
				{
					if ((refreshState != 2) && (this.dragStarted) && (refreshState != 4)) {
						// Bottom padding grows by a third of the upward drag: 90 px up from downY
						// gives footerHeight + 30.
						int pad = footerHeight + (downY - nowY) / 3;
						footerLayout.setPadding(0, 10, 0, pad);
					}
				}
				else
				{
					if ((refreshState != 2) && (this.dragStarted) && (refreshState != 4)) 
					{		
						if (refreshState == 0) {
							pullTriggered = true;
							if (((nowY - downY) / 3 < this.headerHeight)
									&& (nowY - downY > 0)) {
								this.refreshState = 1;
								updateHeaderState();
							} else if (nowY - downY <= 0) {	
								this.refreshState = 3;
								updateHeaderState();
							}
						}

						if (this.refreshState == 1) {
							pullTriggered = true;
							// With a 60 px header the user must drag 180 px down to reach state 0;
							// arrowReset records that the arrow must flip back if the user then
							// retreats.
							if ((nowY - downY) / 3 >= this.headerHeight) {
								this.refreshState = 0;
								this.arrowReset = true;
								updateHeaderState();
							} else if (nowY - downY <= 0) {
								this.refreshState = 3;
								updateHeaderState();
							}
						}
						// 还原为下拉状态
						if (this.refreshState == 3 && nowY - downY > 0) {
							this.refreshState = 1;
							updateHeaderState();
						}
						if (this.refreshState == 1) {
							// The header slides in by a third of the drag: after 90 px with a 60
							// px header, the padding is -60 + 30 = -30.
							headerLayout.setPadding(0, -1* headerHeight + (nowY - downY) / 3, 0, 0);
						}
						if (this.refreshState == 0) {
							headerLayout.setPadding(0, (nowY - downY) / 3
									- this.headerHeight, 0, 0);
						}
						// Consumes the event so ScrollView does not also scroll while the header
						// is pulled; the flag is cleared so each move must set it again.
						if (this.pullTriggered) {
							this.pullTriggered = false;
							return true;
						}
					}
				}				
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 监听滑动
	 */
	public void setScrollViewListenerVertical(ScrollListener scrollViewListener) {
		this.scrollListener = scrollViewListener;
	}

	/**
	 * 设置监听上拉、下拉
	 */
	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Either listener setter turns on all touch handling, header and footer alike.
		this.refreshEnabled = true;
	}
	
	public void setonRefreshListenerFooter(FooterRefreshListener footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
		this.refreshEnabled = true;
	}
	
	
}
