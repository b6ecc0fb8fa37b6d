package com.sytadex.go.weatherex.scroller;

/**
 * The PageScroller whose isActive() is true.
 */
public class ActivePageScroller extends PageScroller {

	public ActivePageScroller(ScrollHost host) {
		super(host);
		// Assigned after super(host) returns, so this value holds over any the base constructor
		// sets.
		active = true;
	}
}
