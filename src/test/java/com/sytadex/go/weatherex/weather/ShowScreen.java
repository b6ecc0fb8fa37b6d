package com.sytadex.go.weatherex.weather;

import static com.sytadex.go.weatherex.Screen.idle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, which stands in for a device, and saves its screen as a PNG.
 * Not part of the default test run: mvn test -Dtest=ShowScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

	@Test
	public void show() throws IOException {
		WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class)
				.setup().get();
		// 3 s of idling lets the first page's demo get under way before the capture.
		idle(3000);
		View root = activity.getWindow().getDecorView();
		// Sized from the decor view, which setup() has already laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory.
		File file = new File("target/weatherex-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + file.getAbsolutePath());
	}
}
