/*
 * Second step of the swap: hands contentView2 with showAnimation, then contentView3 with
 * hideSecondAnimation, to animateView.
 */
package com.sytadex.go.weatherex.weather;

class GOWeatherSwapTask implements Runnable {

	final AdvancedGOWeatherAnimView owner;

	GOWeatherSwapTask(AdvancedGOWeatherAnimView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.animateView(owner.contentView2, owner.showAnimation);
		owner.animateView(owner.contentView3, owner.hideSecondAnimation);
	}
}
