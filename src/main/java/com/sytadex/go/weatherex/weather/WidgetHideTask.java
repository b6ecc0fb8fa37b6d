/*
 * Runnable that hands the owner's content view and fade-out animation to animateView.
 */
package com.sytadex.go.weatherex.weather;

class WidgetHideTask implements Runnable {
	final AdvancedWidgetAnimView owner;

	WidgetHideTask(AdvancedWidgetAnimView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animateView(owner.contentView, owner.fadeOutAnimation);
	}

}
