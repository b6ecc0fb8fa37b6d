/*
 * Runnable that hands the owner's content view and fade-out animation to animateView.
 */
package com.sytadex.go.weatherex.weather;

class AppThemeHideTask implements Runnable {
	final AdvancedAppThemeAnimView owner;

	AppThemeHideTask(AdvancedAppThemeAnimView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animateView(owner.contentView, owner.fadeOutAnimation);
	}

}
