/*
 * Runs WeatherDetailActivity end to end. demo() reads the animation view inside a page's
 * view_content, and currentDot() finds the one indicator dot drawn from the page_current resource.
 * The test checks that both follow a swipe to the second page.
 */
package com.sytadex.go.weatherex.weather;

import static com.sytadex.go.weatherex.Screen.drag;
import static com.sytadex.go.weatherex.Screen.drawFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytadex.go.weatherex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailActivityTest {

	private WeatherDetailActivity activity;

	private AdvancedAnimationView demo(int page) {
		ViewGroup group = activity.findViewById(R.id.scroll_group);
		ViewGroup content = group.getChildAt(page).findViewById(R.id.view_content);
		return (AdvancedAnimationView) content.getChildAt(0);
	}

	private int currentDot() {
		ViewGroup indicator = activity.findViewById(R.id.indicator);
		int current = -1;
		for (int i = 0; i < indicator.getChildCount(); i++) {
			ImageView dot = (ImageView) indicator.getChildAt(i);
			if (shadowOf(dot.getDrawable()).getCreatedFromResId()
					== R.drawable.z_recommend_go_weatherex_page_current) {
				// A second marked dot fails here; with none marked the method returns -1.
				assertEquals(-1, current);
				current = i;
			}
		}
		return current;
	}

	@Test
	public void swipeMovesTheDotAndTheRunningDemo() {
		activity = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
		ViewGroup group = activity.findViewById(R.id.scroll_group);
		assertEquals(3, group.getChildCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
		assertEquals(0, currentDot());
		assertTrue(demo(0) instanceof AdvancedGOWeatherAnimView);
		assertFalse(demo(0).stopped);
		// setup() runs onResume, which starts page 0's demo, and starting that demo shows
		// contentView2 at once.
		assertEquals(View.VISIBLE, ((AdvancedGOWeatherAnimView) demo(0)).contentView2.getVisibility());

		// Half the width plus 40 px at 50 ms per move is a slow drag, so distance past the
		// midpoint, not speed, carries it to page 1. The 1000 ms of frames let it settle.
		drag(group, -group.getWidth() / 2 - 40, 50);
		drawFrames(group, 1000);
		assertEquals(group.getWidth(), group.getScrollX());
		assertEquals(1, currentDot());
		// onScrollEnd stops the old page and starts the new one, whose fade-in has begun.
		assertTrue(demo(0).stopped);
		AdvancedWidgetAnimView second = (AdvancedWidgetAnimView) demo(1);
		assertFalse(second.stopped);
		assertTrue(second.fadeInAnimation.hasStarted());
	}
}
