/*
 * Wraps one android.view.VelocityTracker obtained when the object is made: callers feed each
 * MotionEvent through addMovement, call computeCurrentVelocity, then read getXVelocity or
 * getYVelocity, which report the last computed values.
 */
package com.sytadex.go.weatherex.scroller;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Hands on to android.view.VelocityTracker.
 */
public class TouchVelocityTracker {

	private final VelocityTracker tracker = VelocityTracker.obtain();

	public void clear() {
		tracker.clear();
	}

	public void addMovement(MotionEvent event) {
		tracker.addMovement(event);
	}

	/** @param units 1000 gives pixels per second */
	public void computeCurrentVelocity(int units) {
		tracker.computeCurrentVelocity(units);
	}

	public float getXVelocity() {
		return tracker.getXVelocity();
	}

	public float getYVelocity() {
		return tracker.getYVelocity();
	}
}
