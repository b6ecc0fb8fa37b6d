/*
 * Runs a two-step swap across three content views. startAnimation shows view 1 and runs
 * hideFirstAnimation on view 2. When that ends, view 1 is hidden and GOWeatherSwapTask runs 500 ms
 * later, showing view 2 and running hideSecondAnimation on view 3; when that ends, view 2 is
 * hidden. stopAnimation cancels everything and leaves view 1 as the only visible view.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.sytadex.go.weatherex.util.ResourceUtil;

/**
 * Animation view that swaps three content views in turn.
 */
public class AdvancedGOWeatherAnimView extends AdvancedAnimationView implements
		Animation.AnimationListener {

	private View contentView1;
	View contentView2;
	View contentView3;
	/** Animation that hides the second content view */
	private Animation hideFirstAnimation;
	/** Animation that hides the third content view */
	Animation hideSecondAnimation;
	/** Animation that shows a content view */
	Animation showAnimation;
	/** Task that runs the swap animation */
	private Runnable swapTask;

	public AdvancedGOWeatherAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);

		swapTask = new GOWeatherSwapTask(this);
		hideFirstAnimation = AnimationFactory.createHideAnimation(false,
				400);
		hideFirstAnimation.setAnimationListener(this);
		hideSecondAnimation = AnimationFactory.createHideAnimation(false,
				400);
		hideSecondAnimation.setAnimationListener(this);
		// showAnimation has no listener, so only the two hide animations advance the sequence. The
		// same instance is used for view 1 and then for view 2.
		showAnimation = AnimationFactory.createShowAnimation(true,
				400);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView1 = findViewById(ResourceUtil.getIdByName(getContext(),
				"mobile_content_1"));
		contentView2 = findViewById(ResourceUtil.getIdByName(getContext(),
				"mobile_content_2"));
		contentView3 = findViewById(ResourceUtil.getIdByName(getContext(), 
				"mobile_content_3"));
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Ends that arrive after stopAnimation leave visibility and pending posts alone.
		if (stopped) {
			return;
		}
		if (animation.equals(hideFirstAnimation)) {
			contentView1.setVisibility(View.INVISIBLE);
			postDelayed(swapTask, 500);

		} else if (animation.equals(hideSecondAnimation)) {
			contentView2.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void startAnimation() {
		stopped = false;
		animateView(contentView1, showAnimation);
		animateView(contentView2, hideFirstAnimation);
	}

	@Override
	public void stopAnimation() {
		stopped = true;
		// The pending swap is removed first so it cannot restart the sequence after the reset
		// below.
		removeCallbacks(swapTask);
		hideFirstAnimation.cancel();
		hideSecondAnimation.cancel();
		showAnimation.cancel();
		contentView1.clearAnimation();
		// Restores the starting arrangement, so a later startAnimation begins again from view 1.
		contentView1.setVisibility(View.VISIBLE);
		contentView2.clearAnimation();
		contentView2.setVisibility(View.INVISIBLE);
		contentView3.clearAnimation();
		contentView3.setVisibility(View.INVISIBLE);
	}

	@Override
	public long getDuration() {
		// Fixed total length in ms.
		return 2500;
	}
}
