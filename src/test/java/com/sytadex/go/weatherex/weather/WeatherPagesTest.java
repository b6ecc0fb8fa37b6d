/*
 * Exercises Indicator, ViewPage and the demo views on the weather_detail layout in a plain
 * Activity, using the first ViewPage as a stage for show(). Timing tests advance the main looper
 * with idle, so posted animation steps run at set clock points. They then compare which content
 * views are visible or which Animation has started.
 */
package com.sytadex.go.weatherex.weather;

import static com.sytadex.go.weatherex.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sytadex.go.weatherex.R;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherPagesTest {

	private Activity activity;
	private ViewPage page;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.weather_detail);
		page = (ViewPage) ((ViewGroup) activity.findViewById(R.id.scroll_group)).getChildAt(0);
		// Runs whatever the layout posted before a test starts timing.
		idle(0);
	}

	/**
	 * showLayout adds to view_content rather than replacing, so the last child is the view just
	 * inflated. The cast to T is unchecked, so a wrong T fails at the caller's assignment.
	 */
	private <T extends AdvancedAnimationView> T show(int layout) {
		page.showLayout(layout);
		ViewGroup content = page.findViewById(R.id.view_content);
		return (T) content.getChildAt(content.getChildCount() - 1);
	}

	private static int imageOf(View dot) {
		return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void indicatorCountsMarksAndSpacesDots() {
		Indicator indicator = activity.findViewById(R.id.indicator);
		indicator.setCount(5);
		for (int i = 0; i < 5; i++) {
			indicator.getChildAt(i).setTag(i);
			assertEquals(R.drawable.z_recommend_go_weatherex_page_default, imageOf(indicator.getChildAt(i)));
		}
		indicator.setCount(3);
		assertEquals(3, indicator.getChildCount());
		assertEquals(2, indicator.getChildAt(2).getTag());

		indicator.setCurrentPage(1);
		assertEquals(R.drawable.z_recommend_go_weatherex_page_default, imageOf(indicator.getChildAt(0)));
		assertEquals(R.drawable.z_recommend_go_weatherex_page_current, imageOf(indicator.getChildAt(1)));
		assertEquals(R.drawable.z_recommend_go_weatherex_page_default, imageOf(indicator.getChildAt(2)));

		indicator.applySpacing(10);
		View first = indicator.getChildAt(0), middle = indicator.getChildAt(1), last = indicator.getChildAt(2);
		assertEquals("0 5", first.getPaddingLeft() + " " + first.getPaddingRight());
		assertEquals("5 5", middle.getPaddingLeft() + " " + middle.getPaddingRight());
		assertEquals("5 0", last.getPaddingLeft() + " " + last.getPaddingRight());
	}

	@Test
	public void viewPageControlsItsLatestLayout() {
		// An empty page reports 0. With two layouts added, the duration comes from the latest, the
		// widget demo's 2000 ms, and only that view is started, so first stays at its initial 1--.
		assertEquals(0, page.getDuration());
		AdvancedGOWeatherAnimView first = show(R.layout.advanced_go_weather_anim);
		AdvancedWidgetAnimView latest = show(R.layout.advanced_widget_anim);
		assertEquals(2000, page.getDuration());
		page.startAnimation();
		idle(600);
		assertTrue(latest.fadeInAnimation.hasStarted());
		assertEquals("1--", visibility(first));
		page.stopAnimation();
		assertTrue(latest.stopped);
	}

	private static String visibility(AdvancedGOWeatherAnimView view) {
		View one = view.findViewById(R.id.mobile_content_1);
		return (one.getVisibility() == View.VISIBLE ? "1" : "-")
				+ (view.contentView2.getVisibility() == View.VISIBLE ? "2" : "-")
				+ (view.contentView3.getVisibility() == View.VISIBLE ? "3" : "-");
	}

	@Test
	public void goWeatherViewSwapsThreeViews() {
		AdvancedGOWeatherAnimView view = show(R.layout.advanced_go_weather_anim);
		assertEquals("1--", visibility(view));
		// From start, views 1 and 2 show at once, view 1 is gone by 450 ms, and only view 3 is
		// left by 1400 ms. Stopping resets to 1--, and a stop at 450 ms keeps it there through
		// 2000 ms more, so no pending step shows a view after stopAnimation.
		view.startAnimation();
		assertEquals("12-", visibility(view));
		idle(450);
		assertEquals("-2-", visibility(view));
		idle(950);
		assertEquals("--3", visibility(view));

		view.stopAnimation();
		assertEquals("1--", visibility(view));
		view.startAnimation();
		idle(450);
		view.stopAnimation();
		idle(2000);
		assertEquals("1--", visibility(view));
	}

	/**
	 * Waits until an absolute uptime, so each deadline is counted from start even after animations
	 * move the clock ahead.
	 */
	private static void idleUntil(long time) {
		idle((int) (time - SystemClock.uptimeMillis()));
	}

	/**
	 * Starts three views of the layout: one runs on, one stops before its fade-in and one before
	 * its fade-out. Robolectric plays each view animation at once, moving the clock past its end.
	 */
	private <V extends AdvancedAnimationView> void fadesInThenOut(int layout,
			Function<V, Animation> fadeIn, Function<V, Animation> fadeOut) {
		V view = show(layout), early = show(layout), late = show(layout);
		View content = view.findViewById(R.id.mobile_content_1);
		// Fade-in must begin between 450 and 550 ms after start, and fade-out between 1700 and
		// 1900 ms. early is stopped inside the first window and late inside the second.
		long start = SystemClock.uptimeMillis();
		view.startAnimation();
		early.startAnimation();
		late.startAnimation();
		idleUntil(start + 450);
		assertEquals(View.INVISIBLE, content.getVisibility());
		assertFalse(fadeIn.apply(view).hasStarted());
		early.stopAnimation();
		idleUntil(start + 550);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertTrue(fadeIn.apply(view).hasStarted());
		idleUntil(start + 1700);
		assertFalse(fadeOut.apply(view).hasStarted());
		late.stopAnimation();
		idleUntil(start + 1900);
		assertTrue(fadeOut.apply(view).hasStarted());
		// The stopped views must never reach the step they were stopped before, even after 2000 ms
		// more.
		idle(2000);
		assertFalse(fadeIn.apply(early).hasStarted());
		assertFalse(fadeOut.apply(late).hasStarted());
	}

	@Test
	public void widgetPageFadesInThenOut() {
		this.<AdvancedWidgetAnimView>fadesInThenOut(R.layout.advanced_widget_anim,
				view -> view.fadeInAnimation, view -> view.fadeOutAnimation);
	}

	@Test
	public void appThemePageFadesInThenOut() {
		this.<AdvancedAppThemeAnimView>fadesInThenOut(R.layout.advanced_app_theme_anim,
				view -> view.fadeInAnimation, view -> view.fadeOutAnimation);
	}
}
