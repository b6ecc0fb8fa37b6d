package com.sytadex.go.weatherex.scroller;

import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Runs one motion at a time from startPos over distance and reports its progress to the subclass.
 * The states: 0 idle, 1 a motion running, 2 held by the finger.
 */
public abstract class BaseScroller {

	/** Its non-zero slope at 0 lets a fling velocity set the duration */
	public static final Interpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator();
	/** Starts slowly, for settling that ignores velocity */
	public static final Interpolator SETTLE_INTERPOLATOR = new ViscousInterpolator();

	protected int orientation;
	protected int scroll;
	protected int state;
	protected int mode;
	protected int startPos;
	protected int finalPos;
	protected int distance;
	private long startTime;
	private int motionDuration;

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public abstract boolean handleTouch(MotionEvent event, int action);

	protected abstract void moveBy(int delta);

	/** Called with k, the elapsed part of the motion's duration, from 0 to 1 */
	protected abstract void onAnimationStep(float k);

	/** Called once a motion has run to its end */
	protected abstract void onSettled();

	/** The finger holds the scroll */
	protected void onAnimationStart() {
		state = 2;
	}

	protected void startMotion(int start, int delta, int durationMs) {
		startPos = start;
		distance = delta;
		finalPos = start + delta;
		motionDuration = durationMs;
		// Timed by the animation clock, the same clock that computeScroll reads.
		startTime = AnimationUtils.currentAnimationTimeMillis();
		state = 1;
	}

	/** Ends a running motion at once */
	public void finish() {
		// Only a running motion ends here. State 2, the finger's hold, stays, and onSettled is not
		// called.
		if (state == 1) state = 0;
	}

	/** Advances a running motion; the host calls it from computeScroll */
	public void computeScroll() {
		if (state != 1) return;
		long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
		// With 300 ms, 150 ms elapsed gives k 0.5 and 400 ms gives 1. A zero duration gives 1 at
		// once, with no division.
		float k = elapsed >= motionDuration ? 1f : elapsed / (float) motionDuration;
		// State drops to 0 before the last step, so later calls return early and onSettled runs
		// once per motion.
		if (k == 1f) state = 0;
		onAnimationStep(k);
		if (state == 0) onSettled();
	}

	/** No motion is running */
	public boolean isFinished() {
		return state != 1;
	}

	/** The last motion has ended on finalPos */
	public boolean isComplete() {
		return state == 0 && scroll == finalPos;
	}

	/** Average speed of the running motion in pixels per second, 0 when none runs */
	public float getCurrentVelocity() {
		// A distance of 300 over 250 ms gives 1200 px/s.
		return state == 1 ? distance * 1000f / motionDuration : 0;
	}
}
