/*
 * Places each child side by side as a full-size page, and hands touches, frame ticks, size and
 * child count to a PageScroller, which scrolls the group and calls back through ScrollHost. The
 * group turns the start, change and selected-page callbacks into PageChangeListener calls. Each of
 * those calls carries getScrollX() rather than the scroller's own argument.
 */
package com.sytadex.go.weatherex.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children side by side, one page each, and lets its PageScroller move between them.
 * The listener hears each stage with the group's scrollX.
 */
public class WeatherDetailScrollGroup extends ViewGroup implements ScrollHost {

	private PageScroller scroller;
	private PageChangeListener listener;

	public WeatherDetailScrollGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The scroller field is written only by setScroller, so replaceScroller must install it
		// through that method. onSizeChanged, onViewAdded and touch handling all dereference the
		// field, so it has to be set here.
		PageScroller.replaceScroller(this, false);
	}

	public void setPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public PageScroller getScroller() {
		return scroller;
	}

	@Override
	public void setScroller(PageScroller newScroller) {
		scroller = newScroller;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured EXACTLY at the group's own size, so every page fills the
		// viewport.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i*width to (i+1)*width. For example, width 480 puts child 2 at
			// 960..1440, so scrollX 960 shows page 2.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
	}

	/** Sizes and counts are handed on only when they change, as each call finishes a motion */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scroller.setSize(w, h);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		scroller.setPageCount(getChildCount());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scroller.handleTouch(event, event.getActionMasked());
	}

	@Override
	public void computeScroll() {
		scroller.computeScroll();
	}

	@Override
	public void invalidateScroll() {
		invalidate();
	}

	@Override
	public void onTouchDown() {
	}

	@Override
	public void onScrollStart() {
		if (null != listener) {
			listener.onScrollStart(this, getScrollX());
		}
	}

	@Override
	public void onScrollChanged(int scroll, int lastScroll) {
		if (null != listener) {
			listener.onScrollChanged(this, getScrollX());
		}
	}

	@Override
	public void onPageChanged(int currentPage, int previousPage) {
	}

	@Override
	public void onPageSelected(int page) {
		// Selecting a page is reported to the listener as the end of the scroll.
		if (null != listener) {
			listener.onScrollEnd(this, getScrollX());
		}
	}
}
