/*
 * Maps progress from 0 to 1 on a viscous-fluid curve. It eases in exponentially over the first
 * eighth of the input, meeting 1/e at that point, then approaches 1 exponentially, and normalizer
 * scales the result so that input 1 gives exactly 1.
 */
package com.sytadex.go.weatherex.scroller;

import android.view.animation.Interpolator;

public class ViscousInterpolator implements Interpolator {
	public static float viscousFluid(float x) {
        x *= 8.0f;
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787945f; // 1/e == exp(-1)
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x * normalizer;
    }
    static float normalizer;
    static {
        // normalizer must be 1 while the scale itself is computed
        normalizer = 1.0f;
        normalizer = 1.0f / viscousFluid(1.0f);
    }
	@Override
	public float getInterpolation(float input) {
		return viscousFluid(input);
	}
}
