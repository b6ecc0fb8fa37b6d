/*
 * Callbacks for a WeatherDetailScrollGroup's scroll changing, starting and ending, each with the
 * view and its scrollX value.
 */
package com.sytadex.go.weatherex.scroller;

public interface PageChangeListener {

	public void onScrollChanged(WeatherDetailScrollGroup view, int scrollX);
	
	public void onScrollStart(WeatherDetailScrollGroup view, int scrollX);
	
	public void onScrollEnd(WeatherDetailScrollGroup view, int scrollX);
	
}
