package com.sytadex.go.weatherex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the finger and the display for the tests: under Robolectric nothing touches or draws the
 * window, and a View's computeScroll runs only when its parent draws it.
 */
public final class Screen {

	/** Drags across the middle of the view by dx in 10 px moves, msPerMove apart, then lifts */
	public static void drag(View view, int dx, int msPerMove) {
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		send(view, down, MotionEvent.ACTION_DOWN, x);
		// Only whole 10 px steps are sent: a dx of -45 moves 40 px.
		for (int i = 0; i < Math.abs(dx) / 10; i++) {
			// The clock moves before each step, so every event is msPerMove later than the one
			// before.
			ShadowSystemClock.advanceBy(Duration.ofMillis(msPerMove));
			x += Math.signum(dx) * 10;
			send(view, down, MotionEvent.ACTION_MOVE, x);
		}
		send(view, down, MotionEvent.ACTION_UP, x);
	}

	private static void send(View view, long down, int action, float x) {
		// Every event keeps the gesture's down time, so together they form one gesture.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x,
				view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the time pass, drawing the view's window every 16 ms as the display would */
	public static void drawFrames(View view, int ms) {
		View root = view.getRootView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888));
		for (int time = 0; time < ms; time += 16) {
			// Idling before the draw lets the work posted for that frame run first.
			idle(16);
			root.draw(canvas);
		}
	}

	public static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
