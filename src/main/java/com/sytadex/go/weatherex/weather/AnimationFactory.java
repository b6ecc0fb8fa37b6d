package com.sytadex.go.weatherex.weather;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Each call returns a new animation of the given length in ms.
 */
public class AnimationFactory {

	/** Holds the view as it is */
	public static Animation createIdleAnimation(long duration) {
		// The base Animation's applyTransformation changes nothing, so this only marks time for
		// its duration.
		Animation animation = new Animation() {
		};
		animation.setDuration(duration);
		return animation;
	}

	/** From transparent to opaque: a fade-in that keeps no state after its end */
	public static Animation createFadeAnimation(long duration) {
		return createShowAnimation(false, duration);
	}

	/** Fades in */
	public static Animation createShowAnimation(boolean fillAfter, long duration) {
		return createAlphaAnimation(0f, 1f, fillAfter, duration);
	}

	/** Fades out */
	public static Animation createHideAnimation(boolean fillAfter, long duration) {
		return createAlphaAnimation(1f, 0f, fillAfter, duration);
	}

	private static Animation createAlphaAnimation(float from, float to, boolean fillAfter,
			long duration) {
		Animation animation = new AlphaAnimation(from, to);
		// With fillAfter false, the view returns to its own alpha when the animation ends.
		animation.setFillAfter(fillAfter);
		animation.setDuration(duration);
		return animation;
	}
}
