/*
 * Checks WeatherDetailScrollGroup with three blank child views in a plain Activity. Each test
 * drags with Screen, then draws one second of frames so the settling motion runs. It then compares
 * scrollX and the listener calls, which setUp records as strings such as "changed 200".
 */
package com.sytadex.go.weatherex.scroller;

import static com.sytadex.go.weatherex.Screen.drag;
import static com.sytadex.go.weatherex.Screen.drawFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sytadex.go.weatherex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailScrollGroupTest {

	private WeatherDetailScrollGroup group;
	private final List<String> heard = new ArrayList<>();
	private int width;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		group = new WeatherDetailScrollGroup(activity, null);
		for (int i = 0; i < 3; i++) {
			group.addView(new View(activity));
		}
		activity.setContentView(group);
		// One frame lays the group out, so width is non-zero. The listener is set after it, so
		// layout never adds entries to heard.
		drawFrames(group, 16);
		width = group.getWidth();
		group.setPageChangeListener(new PageChangeListener() {
			public void onScrollStart(WeatherDetailScrollGroup view, int scrollX) {
				heard.add("start " + scrollX);
			}

			public void onScrollChanged(WeatherDetailScrollGroup view, int scrollX) {
				heard.add("changed " + scrollX);
			}

			public void onScrollEnd(WeatherDetailScrollGroup view, int scrollX) {
				heard.add("end " + scrollX);
			}
		});
	}

	private void swipe(int dx, int msPerMove) {
		drag(group, dx, msPerMove);
		drawFrames(group, 1000);
	}

	@Test
	public void slowDragPastHalfSettlesOnNextPage() {
		// Twenty 10 px moves 50 ms apart drag 200 px at about 200 px/s. The "changed 200" entry
		// shows scrollX followed the finger before settling.
		swipe(-200, 50);
		assertEquals(width, group.getScrollX());
		assertEquals("start 0", heard.get(0));
		assertTrue(heard.contains("changed 200"));
		assertEquals("end " + width, heard.get(heard.size() - 1));
	}

	@Test
	public void quickShortFlingMovesOnePage() {
		// Four moves 10 ms apart give 40 px at about 1000 px/s, so speed rather than distance
		// turns the page; the second swipe turns it back.
		swipe(-40, 10);
		assertEquals(width, group.getScrollX());
		swipe(40, 10);
		assertEquals(0, group.getScrollX());
	}

	@Test
	public void dragPastTheEndsSpringsBack() {
		swipe(100, 50);
		assertEquals(0, group.getScrollX());
		// Dragging 100 px before page 0 is expected to scroll only 50 px, and the same holds past
		// the last page, where scroll reaches 2 * width + 50.
		assertTrue(heard.contains("changed -50"));
		swipe(-40, 10);
		swipe(-40, 10);
		swipe(-100, 50);
		assertEquals(2 * width, group.getScrollX());
		assertTrue(heard.contains("changed " + (2 * width + 50)));
	}

	@Test
	public void replacedScrollerKeepsItsState() {
		swipe(-200, 50);
		// Replacing with true must carry page count, size, target page and scroll into the new
		// ActivePageScroller; a second call keeps that same instance.
		PageScroller.replaceScroller(group, true);
		PageScroller active = group.getScroller();
		assertTrue(active instanceof ActivePageScroller);
		assertTrue(active.isActive());
		assertEquals(3, active.pageCount);
		assertEquals(width, active.getPageSize());
		assertEquals(1, active.getTargetPage());
		assertEquals(width, group.getScrollX());
		PageScroller.replaceScroller(group, true);
		assertSame(active, group.getScroller());
	}

	@Test
	public void indicatorLiesWithinTheViewport() {
		PageScroller scroller = group.getScroller();
		scroller.setIndicatorDrawable(group.getContext().getDrawable(R.drawable.z_recommend_go_weatherex_page_current));
		assertTrue(scroller.indicatorY >= 0);
		assertTrue(scroller.indicatorY + scroller.indicatorHeight <= scroller.getHeight());
	}
}
