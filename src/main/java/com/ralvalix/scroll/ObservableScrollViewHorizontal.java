/*
 * A HorizontalScrollView whose one real child is a horizontal LinearLayout holding header, content
 * and footer from left to right. initViews builds that container and measures the header and
 * footer once, and appendView or setContentView then fill it. The header starts pushed off the
 * left edge by negative padding. When a listener has been set through setScrollListener, each
 * scroll change passes it the new left offset.
 */
package com.ralvalix.scroll;

import com.ralvalix.account.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向的ScrollView
 */
public class ObservableScrollViewHorizontal extends HorizontalScrollView {
	/**
	 * 滚动到左到右的容器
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
	private HorizontalScrollListener scrollListener = null;


	/**
	 * @param context
	 */
	public ObservableScrollViewHorizontal(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public ObservableScrollViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ObservableScrollViewHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Runs from every constructor right after super, so container, header and footer exist before
	 * appendView or setContentView. A HorizontalScrollView takes a single child, so the container
	 * is that child and all content goes inside it.
	 */
	private void initViews(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		// 加载头部、底部
		header = (LinearLayout) inflater.inflate(R.layout.listview_header,
				null);
		// The footer is a second, separate instance of the same layout used for the header.
		footer = (LinearLayout) inflater.inflate(R.layout.listview_header,
				null);
		header.findViewById(R.id.header_viewProgressBar);
		// Measuring comes before any padding is set, so headerWidth is the header's own width; a
		// width of 120 later gives a left padding of -120.
		measureView(header);
		measureView(footer);

		headerHeight = header.getMeasuredHeight();
		headerWidth = header.getMeasuredWidth();
		footerHeight = footer.getMeasuredHeight();
		footerWidth = footer.getMeasuredWidth();

		// 对于隐藏、显示来说，需要setPadding操作
		header.setPadding(-1 * headerWidth, 0, 0, 0);
		// Left padding equal to minus the full width shifts the header's content out of view to
		// the left.
		header.invalidate();

		Log.i("size", "width:" + headerWidth + " height:" + headerHeight);
		Log.i("size", "footerwidth:" + footerWidth + " footerheight:" + footerHeight);
		container.addView(header);

		// 包括header和footer
		addView(container);

	}

	/**
	 * 测量视图
	 * 
	 * @param child
	 */
	private static void measureView(View child) {
		// Measures a view before it has a parent so its size can be read early; a view without
		// layout params is treated as MATCH_PARENT width and WRAP_CONTENT height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 means unspecified, so a fixed width is measured exactly while
		// MATCH_PARENT or WRAP_CONTENT stay unconstrained.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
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

	public final void addListener(com.ralvalix.control.Marker listener) {
	}

	/**
	 * 添加子View，并在其后添加底部视图
	 * 
	 * @param child
	 */
	private int childWidth;
	/**
	 * The footer always goes after the child. A view can have only one parent, so a second call,
	 * or a call after setContentView, makes adding the footer throw IllegalStateException.
	 */
	public final void appendView(View child) {
		container.addView(child);		
	
		measureView(child);
		childWidth = child.getMeasuredWidth();		
		Log.i("ObservableScrollViewHorizontal", "getHeight() " + childWidth);
		//添加底部刷新视图
		container.addView(footer);
	}

	public final void setScrollListener(HorizontalScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public final void removeListener(com.ralvalix.control.Marker listener) {
	}

	public final void setContentView(View v) {
		// Removing every view first detaches the footer, so the header, content and footer order
		// can be rebuilt without a parent conflict.
		container.removeAllViews();
		container.addView(header);
		container.addView(v);
		container.addView(footer);
	}

	private int measuredHeight,measuredWidth;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// These are the sizes the parent's specs offer, not the final measured size. With an
		// unspecified spec they can be 0.
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

		Log.i("ObservableScrollViewHorizontal", "height " + measuredHeight);
		Log.i("ObservableScrollViewHorizontal", "width " + measuredWidth);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);		
		if (scrollListener != null) {
			scrollListener.onHorizontalScrolled(l);
		}
	}	

}
