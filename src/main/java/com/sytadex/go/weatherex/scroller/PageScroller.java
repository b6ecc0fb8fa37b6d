/*
 * Drives paged scrolling for a ScrollHost. Touch drags move the host along one axis, and a release
 * or a setter animates to a whole page, with damped overscroll allowed past either end. Geometry
 * changes run in a fixed chain: setSize or setOrientation calls updateLayout, which calls
 * setPageCount, which calls setFraction, and each step recomputes its limits and snaps to the
 * target page. Every scroll change goes through setScrollPosition, which moves the host by the
 * difference and fires its callbacks. The scroll, state and timing fields come from BaseScroller.
 * replaceScroller swaps between this class and ActivePageScroller and carries the state across.
 */
package com.sytadex.go.weatherex.scroller;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

public class PageScroller extends BaseScroller {


	protected int width;
	protected int height;
	protected Paint paint;
	protected ScrollHost host;
	protected boolean active;
	protected Drawable indicatorDrawable;
	protected Bitmap indicatorBitmap;
	// size of the screen area covered by the indicator,
	// i.e. indicatorDrawable.getBounds()
	protected int indicatorWidth;
	protected int indicatorHeight;
	protected int indicatorY;
	protected boolean indicatorEnabled;
	/**
	 * Share of a page that may be overscrolled past either end, kept in 0..0.5 by setFraction.
	 */
	protected float fraction = 0.5f;
	protected int pageCount = 1;
	protected int pageSize = 1;
	protected int currentPage;
	protected int targetPage;
	protected int touchX, touchY;
	protected int downX, downY;
	protected int downPosition;
	protected int lastPosition;
	protected int downScroll;
	protected int downPage;
	/**
	 * True while an animation step's interpolated value is above 1.
	 */
	protected boolean overshoot;
	protected Interpolator baseInterpolator;
	protected Interpolator interpolator;
	protected TouchVelocityTracker tracker;

	protected int duration = 1000;
	protected int edgeDuration = 500;
	/**
	 * Scroll bounds that clampDelta keeps a drag within, derived in setFraction.
	 */
	protected int maxOffset, minOffset;
	protected int lastScroll;
	/**
	 * Release velocity in px/s on the scroll axis. startScroll uses it once to shorten the
	 * duration, then sets it to zero.
	 */
	protected int velocity;
	/**
	 * Scroll position of the last page, pageSize*(pageCount-1).
	 */
	protected int rangeEnd;
	protected int totalSize;

	/**
	 * Reciprocals cached by setPageCount and setFraction, set to 0 when the divisor is not
	 * positive.
	 */
	protected float inverseRange;
	protected float inverseTotal;
	protected float inversePages;
	protected int offsetTop;
	boolean indicatorShown = true;
    /**
     * Installs an ActivePageScroller or a plain PageScroller to match active, but only when the
     * host has none or the current one differs. The new scroller is set on the host before the old
     * state is copied in, and the old scroller is detached last.
     */
    public static void replaceScroller(ScrollHost host, boolean active) {
    	if (host == null)
			return;
    	PageScroller old = host.getScroller();
    	if ( old == null || old.isActive() != active) {

    		PageScroller scroller;
    		if (active) {
    			scroller = new ActivePageScroller(host);
    		} else {
    			scroller = new PageScroller(host);
    		}
    		host.setScroller(scroller);
	    	if (old != null) {
	    		copyState(old, scroller);
	    		old.detach();
	    	}
    	}
    }

    /**
     * Raw fields are copied first so that setSize, whose size starts at 0 in the new scroller,
     * runs updateLayout, setPageCount and setFraction and scrolls to the copied target page. That
     * only happens for a positive old size. setOvershootMax runs after setInterpolator, so when
     * overshootMax is above 0 it replaces the copied interpolator with an OvershootInterpolator.
     */
    private static void copyState(PageScroller old, PageScroller replacement) {
    	// copy state from the previous scroller
    	replacement.targetPage = old.getTargetPage();
    	replacement.offsetTop = old.offsetTop;
    	replacement.fraction = old.fraction;
    	replacement.pageCount = old.pageCount;
    	replacement.orientation = old.orientation;
    	replacement.setSize(old.width, old.height);
    	replacement.setInterpolator(old.getBaseInterpolator());
    	replacement.setDuration(old.duration);
    	replacement.setMode(old.mode);
    	replacement.setIndicatorDrawable(old.indicatorDrawable);
    	replacement.setIndicatorEnabled(old.indicatorEnabled);
    	replacement.setOvershootMax(old.overshootMax);
    	replacement.setIndicatorShown(old.indicatorShown);
    }


	/** Create scroller with a default velocity tracker */
	public PageScroller(ScrollHost host) {
		this(host,null);
	}
	/** Create scroller with an optional velocity tracker */
	public PageScroller(ScrollHost host, TouchVelocityTracker tracker) {
		// Java assert checks this only when assertions are enabled.
		assert(host!=null);
		baseInterpolator = DEFAULT_INTERPOLATOR;
		interpolator = baseInterpolator;
		this.host = host;
		if (tracker==null) tracker = new TouchVelocityTracker();
		this.tracker = tracker;
	}

	/** Set source rectangle size*/
	public void setSize(int w, int h) {
		// Completes any running animation before the geometry changes. Non-positive sizes are
		// ignored, and an unchanged size does nothing further.
		finish();
		if (width==w && height==h) return;
		if (w > 0 && h > 0) {
			// save size of viewport we must cover with as w,h
			width = w;
			height = h;
			layoutIndicator();
			updateLayout();
		}
	}

	@Override
	public void setOrientation(int orientation) {
		finish();
		if (orientation==this.orientation) return;
		// The old axis is zeroed here and updateLayout then zeroes the new axis, leaving the host
		// at 0,0.
		scroll = 0;
		if (orientation==0)
			host.scrollBy(0, -host.getScrollY());
		else
			host.scrollBy(-host.getScrollX(), 0);
		this.orientation = orientation;
		updateLayout();
	}

	/**
	 * Page size follows the scroll axis, and the host's scroll on that axis is returned to 0 to
	 * match scroll = 0.
	 */
	protected void updateLayout() {
		scroll = 0;
		if (orientation==0) {
			pageSize = width;
			host.scrollBy(-host.getScrollX(), 0);
		} else {
			pageSize = height;
			host.scrollBy(0,-host.getScrollY());
		}
		int pc = pageCount;
		// Forces setPageCount past its equality check so the limits are recomputed for the new
		// page size.
		pageCount = -1;
		setPageCount(pc);
	}

	/**
	 * Set page count
	 * @param newCount page count
	 *
	 */
	public void setPageCount(int newCount) {
		finish();
		// Counts of 0 or less are ignored. For pageSize 480 and 3 pages, rangeEnd is 960 and
		// totalSize is 1440.
		if (pageCount == newCount || newCount <= 0) return;
		pageCount = newCount;
		inversePages = (pageCount > 0) ? 1f/pageCount : 0f;
		rangeEnd = pageSize * (pageCount - 1);
		totalSize = pageSize * pageCount;
		inverseTotal = (totalSize>0) ? 1f/totalSize : 0f;
		float f = fraction;
		// Forces setFraction past its equality check so the offsets follow the new rangeEnd.
		fraction = -1f;
		setFraction(f);
	}

	/** Set fraction to next/previous page */
	public void setFraction(float newFraction) {
		finish();
		if (fraction == newFraction) return;
		// Example with pageSize 480, rangeEnd 960 and fraction 0.5: minOffset is -240 and
		// maxOffset is min(1200, 1199) = 1199. The -1 keeps computePage(1199) = 1439/480 = 2, the
		// last page, where 1200 would give page 3.
		fraction = Math.max(0, Math.min(newFraction, 0.5f));
		minOffset = Math.max(-(int)(pageSize*newFraction), -pageSize/2);
		maxOffset = Math.min(rangeEnd + (int)(pageSize*newFraction), rangeEnd + pageSize/2 - 1);
		maxOffset = Math.max(minOffset, maxOffset);
		inverseRange = maxOffset > minOffset ? 1f/(maxOffset-minOffset) : 0f;
		// Snaps to the target page without animating, since the limits may have moved.
		setScrollPosition(getTargetPage() * pageSize);
	}

	/**
	 * The one place scroll changes. It moves the host by the difference on the active axis,
	 * reports the change and, if the rounded page differs, reports the page change too. An
	 * unchanged position fires nothing.
	 */
	protected void setScrollPosition(int position) {
		lastScroll = scroll;
		scroll = position;
		if (scroll != lastScroll) {
			if (orientation==0)
				host.scrollBy(scroll - lastScroll, 0);
			else
				host.scrollBy(0, scroll - lastScroll);
			host.onScrollChanged(scroll, lastScroll);
			int previousPage = currentPage;
			currentPage = computePage(scroll);
			if (currentPage != previousPage) host.onPageChanged(currentPage, previousPage);
		}
	}

	/** Set scroller interpolator (optional) */
	public void setInterpolator(Interpolator interpolator) {
		// Also becomes the base interpolator that animateTo uses for normal page moves. Null
		// restores the default.
		this.interpolator = (interpolator==null) ? DEFAULT_INTERPOLATOR : interpolator;
		this.baseInterpolator = this.interpolator;
	}

	/** Set scroll duration in ms */
	public void setDuration(int value) {
		// Clamped to at least 1 ms.
		duration = Math.max(1, value);
	}

	protected void animateTo(int pageTo, int dur) {
		Interpolator scrollInterpolator = baseInterpolator;
		// A scroll before the first page, or a target below 0, settles to page 0. A scroll at or
		// past rangeEnd, or a target past the end, settles to the last page. Both cases use
		// SETTLE_INTERPOLATOR and edgeDuration instead of the caller's values.
		if (scroll < 0 || pageTo < 0) {
			pageTo = 0; scrollInterpolator = SETTLE_INTERPOLATOR; dur = edgeDuration;
		} else if (scroll >= rangeEnd || pageTo >= pageCount) {
			pageTo = pageCount - 1; scrollInterpolator = SETTLE_INTERPOLATOR; dur = edgeDuration;
		}
		startScroll(pageTo, dur, scrollInterpolator);
	}

	protected int clampPage(int page) {
		return Math.max(0, Math.min(page, pageCount - 1));
	}

	protected void startScroll(int pageTo, int dur, Interpolator scrollInterpolator) {
		interpolator = scrollInterpolator != null ? scrollInterpolator : DEFAULT_INTERPOLATOR;
		targetPage = clampPage(pageTo);

		int delta = targetPage * pageSize - scroll;
		// Already on the target and not moving: the state goes idle and the page is reported at
		// once, with no animation.
		if (delta == 0 && getCurrentVelocity()==0) {
			state = 0;
			host.onPageSelected(getTargetPage());
			return;
		}
		// A fling shortens the duration so the starting speed matches the release velocity.
		// Velocity is then zeroed so it applies to this scroll only, and edge settles keep
		// edgeDuration.
		if (velocity != 0 && interpolator != SETTLE_INTERPOLATOR) {
			dur = Math.min(dur, computeDuration(delta, velocity));
			velocity = 0;
		}
		startMotion(scroll, delta, dur);
		host.invalidateScroll();
		host.postInvalidate();
	}

	/** Get base scroll interpolator */
	public final Interpolator getBaseInterpolator() {
		return baseInterpolator;
	}

	public final int getWidth()	{
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getPageSize() {
		return pageSize;
	}

	/** Get page number that is scrolling to */
	public int getTargetPage() {
		return targetPage;
	}

	/** Get pageOffset in pixels */
	public final int getPageOffset() {
		// Positive when the view sits before currentPage's position and negative when past it. For
		// example, pageSize 480 and scroll 400 give page 1 and offset 80.
		return currentPage * pageSize - scroll;
	}

	protected int computePage(int scroll) {
		// Rounds to the nearest page: with pageSize 480, scroll 239 gives 0 and 240 gives 1.
		// Integer division truncates toward zero, so a scroll of -300 also gives 0.
		return (pageSize/2 + scroll) / pageSize;
	}

	/** Is scroller active */
	public boolean isActive()  {
		return active;
	}

	/** Handle touch input */
	@Override
	public boolean handleTouch(MotionEvent event, int action) {
		touchX = (int)event.getX();
		touchY = (int)event.getY();
		// Only the coordinate on the scroll axis drives the drag. delta is positive when the
		// finger moves left or up, which increases scroll.
		int posValue = orientation==0 ? touchX : touchY;
		int delta = lastPosition - posValue;
		lastPosition = posValue;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Down resets tracking and records the start point. lastPosition was already set
				// above, so the next move's delta is measured from here.
				tracker.clear();
				tracker.addMovement(event);
				downPosition = lastPosition;
				downX = touchX;
				downY = touchY;
				downScroll = scroll;
				downPage = currentPage;
				// A touch during an animation (state 1) is reported to the host. Any non-idle
				// state becomes 2, so finish() no longer jumps to the target.
				if (state == 1) host.onTouchDown();
				if (state != 0) state = 2;
				break;
			case MotionEvent.ACTION_MOVE:
				tracker.addMovement(event);
				moveBy(delta);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				tracker.addMovement(event);
				tracker.computeCurrentVelocity(1000);
				velocity = (int) (orientation==0 ? tracker.getXVelocity() : tracker.getYVelocity());
				// A fling above 500 px/s counts only when the finger also ended on that side of
				// its down point. Rightward or downward goes to the page before downPage, and the
				// opposite direction goes to the page after.
				if (velocity > 500 && downPosition < posValue) {
					animateTo(downPage - 1, duration);
				}
				else if (velocity < -500 && downPosition > posValue) {
					animateTo(downPage + 1, duration);
				}
				else {
					// Otherwise the scroller snaps to the nearest page. The 500 px/s velocity
					// feeds computeDuration, so a short snap finishes no slower than moving at
					// that speed.
					velocity = 500;
					animateTo(computePage(scroll), duration);
				}
				break;
			default:
				// Other actions are left unhandled.
				return false;
		}
		return true;
	}

	/**
	 * Halves a drag beyond the ends to add resistance, and caps it so scroll stays within
	 * minOffset..maxOffset. For example, scroll -100, delta -60 and minOffset -240 give -30.
	 */
	protected int clampDelta(int delta) {
		delta = delta / 2;
		return Math.max(minOffset - scroll, Math.min(delta, maxOffset - scroll));
	}

	@Override
	protected void moveBy(int delta) {
		// Only moves that would end before 0 or at or after rangeEnd are damped. A delta that
		// halves to 0, such as 1 px, moves nothing.
		if (scroll+delta < 0 || scroll+delta >= rangeEnd) delta = clampDelta(delta);
		if (delta == 0) return;
		// The first movement from idle starts the base motion and tells the host that dragging has
		// begun.
		if (state == 0) {
			onAnimationStart();
			host.onScrollStart();
		}
		setScrollPosition(scroll + delta);
	}

	@Override
	protected void onAnimationStep(float k) {
		float value = interpolator.getInterpolation(k);
		// The finished step uses finalPos exactly, so rounding cannot leave the scroll off the
		// page.
		int newScroll = isFinished() ? finalPos : startPos + Math.round(distance * value);
		overshoot = !isFinished() && value > 1f;
		setScrollPosition(newScroll);
		// Reports the target page once the base scroller counts the motion as complete.
		if (isComplete()) host.onPageSelected(getTargetPage());
		host.postInvalidate();
	}

	@Override
	protected void onSettled() {
		host.postInvalidate();
	}

	/** Finish scroll */
	@Override
	public void finish() {
		// Acts only on a running animation (state 1). The step at 1 applies the final position
		// right away.
		if (state == 1) {
			super.finish();
			onAnimationStep(1f);
		}
	}

	protected int computeDuration(int delta, int velocity) {
		// getInterpolation(1e-6)*1e6 approximates the curve's starting slope, and the duration is
		// slope*|delta|*1000/velocity ms. With a linear curve, delta 480 and velocity 2400 give
		// 200 ms.
		return (int) Math.abs(interpolator.getInterpolation(0.000001f)*1000000f*delta*1000f / velocity);
	}

	/** For internal use. */
	void detach() {
	}

	/** Set indicator drawable (optional) */
	public void setIndicatorDrawable(Drawable drawable) {
		// Bounds are set to the drawable's intrinsic size, and the bitmap is kept only for a
		// BitmapDrawable. A null drawable clears the bitmap but keeps the old indicator size.
		indicatorDrawable = drawable;
		indicatorBitmap = null;

		if(indicatorDrawable != null) {
			indicatorWidth  = drawable.getIntrinsicWidth();
		    indicatorHeight = drawable.getIntrinsicHeight();

			indicatorDrawable.setBounds(0, 0, indicatorWidth, indicatorHeight);
			layoutIndicator();

			if(indicatorDrawable instanceof BitmapDrawable){
				indicatorBitmap = ((BitmapDrawable)indicatorDrawable).getBitmap();
			}
		}
	}

	public void setIndicatorShown(boolean isShown) {
		indicatorShown = isShown;
    }

	/** Layout scroll indicator (y-position) */
	protected void layoutIndicator() {
			// Position that centres the indicator within offsetTop+height. For example, 0 + 800
			// with an indicator of 20 gives 390.
			indicatorY = (offsetTop + height - indicatorHeight) / 2;
	}

	/**
	 * Overshoot value last turned into an interpolator. setOvershoot rebuilds the interpolator
	 * only when this changes.
	 */
	protected int appliedOvershoot;
	protected int overshootMax = 49;
	boolean overshootEnabled = true;
	/** Set overshoot interpolator */
    public void setOvershoot(int overshoot) {
    	// With overshoot disabled, only a request equal to overshootMax gets through, and that is
    	// the call setOvershootMax makes.
    	if (!overshootEnabled && overshoot != overshootMax) return;
    	overshoot = Math.min(overshoot, overshootMax);
    	if (appliedOvershoot != overshoot) {
    		appliedOvershoot = overshoot;
    		// A value of 0 or below means no overshoot and restores the default interpolator.
    		if (overshoot <= 0) {
    			setInterpolator(DEFAULT_INTERPOLATOR);
    		} else {
    			setInterpolator(new OvershootInterpolator(getOvershootTension(overshoot)));
    		}
    	}
    }
    /** Set tension range 0-49 */
    public void setOvershootMax(int maxValue) {
    	// Clamped to 0..49, then applied at once as the current overshoot.
    	overshootMax = Math.max(0, Math.min(maxValue, 49));
    	setOvershoot(overshootMax);
    }
    /** Enable page change indicator drawing */
    public void setIndicatorEnabled(boolean indicatorEnabled) {
    	this.indicatorEnabled = indicatorEnabled;
	}
    /** Interpolate the overshoot tension from a table sampled every 5 steps */
    private static float getOvershootTension(int i){	
    	float[] tensions = {0.0f,  1.1652954f,  1.7015402f,  2.1642938f, 
    			2.5923889f,  3.0f,  3.3940518f,  3.7784798f,
    			4.155745f,  4.5274878f,  4.8948593f };
       	i = Math.max(0, Math.min(i, 49));   
        // Blends neighbouring samples linearly: i = 12 gives j = 2 and takes 0.4 of the way from
        // entry 2 to entry 3. The cap of 49 keeps j + 1 at most 10, the table's last index.
        int j = i/5;
        return tensions[j] + (tensions[j + 1] - tensions[j]) * (i/5f - j);
    }

    /**
     * Page at or before the viewport's leading edge, or -1 if out of range. For example, pageSize
     * 480 and scroll 400 give currentPage 1, offset 80 and left page 0.
     */
    public int getLeftPage() {
    	int left = currentPage;
    	int offset = getPageOffset();
    	if (offset > 0) left--;
    	if (left < 0 || left >= pageCount) return -1;
    	return left;
    }
    /**
     * Second page partly in view, or -1 when aligned exactly on a page or out of range. Scroll 600
     * gives currentPage 1, offset -120 and right page 2.
     */
    public int getRightPage() {
    	int right = -1;
    	int left = currentPage;
    	int offset = getPageOffset();
    	if (offset != 0) {
    		if (offset < 0) left++;
    		if (left >= 0 && left < pageCount) right = left;
    	}
    	return right;
    }

}
