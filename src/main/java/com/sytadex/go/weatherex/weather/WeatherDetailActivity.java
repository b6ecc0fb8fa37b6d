package com.sytadex.go.weatherex.weather;

import android.app.Activity;
import android.os.Bundle;

import com.sytadex.go.weatherex.R;
import com.sytadex.go.weatherex.scroller.PageChangeListener;
import com.sytadex.go.weatherex.scroller.WeatherDetailScrollGroup;

/**
 * Three demo pages to swipe between, with a dot for each page. Only the page in view runs its
 * animation.
 */
public class WeatherDetailActivity extends Activity implements PageChangeListener {

	private static final int[] LAYOUTS = { R.layout.advanced_go_weather_anim,
			R.layout.advanced_widget_anim, R.layout.advanced_app_theme_anim };

	private WeatherDetailScrollGroup scrollGroup;
	private Indicator indicator;
	/** The page whose animation runs while the screen shows */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_detail);
		scrollGroup = findViewById(R.id.scroll_group);
		indicator = findViewById(R.id.indicator);
		for (int i = 0; i < LAYOUTS.length; i++) {
			// Page i gets LAYOUTS[i], so the scroll group must hold at least three ViewPage
			// children.
			getPage(i).showLayout(LAYOUTS[i]);
		}
		// Dots follow the child count, not LAYOUTS.length.
		indicator.setCount(scrollGroup.getChildCount());
		// 8 dp in pixels, e.g. 16 px at density 2.
		indicator.applySpacing((int) (8 * getResources().getDisplayMetrics().density));
		indicator.setCurrentPage(0);
		scrollGroup.setPageChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPage(currentPage).startAnimation();
	}

	@Override
	protected void onPause() {
		getPage(currentPage).stopAnimation();
		super.onPause();
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup view, int scrollX) {
		getPage(currentPage).stopAnimation();
	}

	@Override
	public void onScrollChanged(WeatherDetailScrollGroup view, int scrollX) {
		indicator.setCurrentPage(getNearestPage(view, scrollX));
	}

	/** A tap that moves nothing ends a scroll too: the page's animation starts over */
	@Override
	public void onScrollEnd(WeatherDetailScrollGroup view, int scrollX) {
		getPage(currentPage).stopAnimation();
		currentPage = getNearestPage(view, scrollX);
		indicator.setCurrentPage(currentPage);
		getPage(currentPage).startAnimation();
	}

	private int getNearestPage(WeatherDetailScrollGroup view, int scrollX) {
		// Rounds to the nearest page. With width 360, scrollX 200 gives 1 and 170 gives 0.
		// Overscroll such as -50 still gives 0, and 770 gives 2.
		return Math.round((float) scrollX / view.getWidth());
	}

	private ViewPage getPage(int index) {
		return (ViewPage) scrollGroup.getChildAt(index);
	}
}
