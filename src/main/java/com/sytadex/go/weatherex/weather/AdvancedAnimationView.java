package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * The animated demo that a ViewPage hosts.
 */
public abstract class AdvancedAnimationView extends FrameLayout {

	/** Set by stopAnimation, so that animation callbacks post nothing more */
	protected boolean stopped;

	public AdvancedAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void startAnimation();

	public abstract void stopAnimation();

	/** Length of one run of the demo in ms */
	public abstract long getDuration();

	/** Makes the view visible and starts the animation on it */
	protected void animateView(View view, Animation animation) {
		// Made visible before starting, so a view hidden by an earlier step shows while it
		// animates.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
