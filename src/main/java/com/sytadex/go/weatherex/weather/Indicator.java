/*
 * Row of page dots. setCount grows or shrinks the ImageView children to a given count,
 * setCurrentPage gives one child the current image and the rest the default image, and
 * applySpacing pads the dots.
 */
package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytadex.go.weatherex.util.ResourceUtil;

public class Indicator extends LinearLayout {

	private int currentResId;
	private int defaultResId;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both images are looked up by resource name once, when the view is created.
		currentResId = ResourceUtil
				.getDrawableIdByName(context,
						"z_recommend_go_weatherex_page_current");
		defaultResId = ResourceUtil
				.getDrawableIdByName(context,
						"z_recommend_go_weatherex_page_default");
	}

	public void setCount(int count) {
		int childCount = getChildCount();
		// Extra dots are added at the end with the default image, and surplus dots are removed
		// from the end. An equal count changes nothing.
		int difference = count - childCount;
		if (difference > 0) {
			for (int i = 0; i < difference; i++) {
				ImageView view = new ImageView(getContext());
				view.setImageResource(defaultResId);
				addView(view);
			}
		} else {
			int removeCount = Math.abs(difference);
			for (int i = 0; i < removeCount; i++) {
				removeViewAt(childCount - i - 1);
			}
		}
	}

	public void setCurrentPage(int current) {
		if (current >= 0 || current < getChildCount()) {
			// An index outside the children leaves every dot on the default image.
			for (int i = 0; i < getChildCount(); i++) {
				if (i == current) {
					((ImageView) getChildAt(i)).setImageResource(currentResId);
				} else {
					((ImageView) getChildAt(i)).setImageResource(defaultResId);
				}
			}
		}
	}

	public void applySpacing(int spacing) {
		// Half the spacing sits on each inner side, so neighbours end up spacing apart and the
		// outer edges get none; 10 gives 5 per side. A single dot gets only right padding.
		int halfSpace = spacing/2;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (i == 0) {
				((ImageView) getChildAt(i)).setPadding(0, 0, halfSpace, 0);
			} else if (i == childCount - 1) {
				((ImageView) getChildAt(i)).setPadding(halfSpace, 0, 0, 0);
			} else {
				((ImageView) getChildAt(i)).setPadding(halfSpace, 0, halfSpace,
						0);
			}
		}
	}
}
