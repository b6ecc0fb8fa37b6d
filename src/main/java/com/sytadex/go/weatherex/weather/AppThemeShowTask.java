/*
 * Runnable that hands the owner's content view and fade-in animation to animateView.
 */
package com.sytadex.go.weatherex.weather;

class AppThemeShowTask implements Runnable {

	final AdvancedAppThemeAnimView owner;
	AppThemeShowTask(AdvancedAppThemeAnimView owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animateView(owner.contentView, owner.fadeInAnimation);
	}
}
