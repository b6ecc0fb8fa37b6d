package com.sytadex.go.weatherex.util;

import android.content.Context;

/**
 * Looks resources up by name among the app's own; 0 when there is none.
 */
public class ResourceUtil {

	public static int getIdByName(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawableIdByName(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Looks only in this app's package. A missing name yields 0, which Android never uses as a
		// resource id.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
