/*
 * Plays a fade-in, pause and fade-out sequence on one content view. startAnimation posts the show
 * task after 500 ms, the end of the fade-in posts the hide task after 800 ms, and stopAnimation
 * cancels both posts and all animations. The stopped flag keeps late callbacks from scheduling
 * more work.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class AdvancedAppThemeAnimView extends AdvancedAnimationView implements Animation.AnimationListener {

	private Runnable showTask;
	private Runnable hideTask;
	private Animation idleAnimation;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	/** Found in onFinishInflate; the show and hide tasks animate it */
	View contentView;

	public AdvancedAppThemeAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		showTask = new AppThemeShowTask(this);
		hideTask = new AppThemeHideTask(this);
		// Every animation is built for 500 ms. This view listens to both fades, so their ends
		// reach onAnimationEnd.
		idleAnimation = AnimationFactory
				.createIdleAnimation(500);
		fadeInAnimation = AnimationFactory.createFadeAnimation(500);
		fadeInAnimation.setAnimationListener(this);
		fadeOutAnimation = AnimationFactory.createFadeAnimation(500);
		fadeOutAnimation.setAnimationListener(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = findViewById(ResourceUtil.getIdByName(getContext(),
				"mobile_content_1"));
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A fade that ends after stopAnimation must not post the hide task again.
		if (stopped) {
			return;
		}

		if (animation.equals(fadeInAnimation)) {
			postDelayed(hideTask, 800);
		} else if (animation.equals(fadeOutAnimation)) {
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void startAnimation() {
		stopped = false;
		postDelayed(showTask, 500);
	}

	@Override
	public void stopAnimation() {
		stopped = true;
		// Both pending tasks are removed before the cancels, so a queued task cannot restart a
		// fade after the stop.
		removeCallbacks(showTask);
		removeCallbacks(hideTask);

		fadeInAnimation.cancel();
		fadeOutAnimation.cancel();
		idleAnimation.cancel();
	}

	@Override
	public long getDuration() {
		// Fixed total length in ms, read through ViewPage.getDuration.
		return 2000;
	}
}
