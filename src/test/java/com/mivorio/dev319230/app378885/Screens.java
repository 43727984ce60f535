package com.mivorio.dev319230.app378885;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a person and as time would: touches, waiting, choosing from a context menu.
 */
final class Screens {
	private static long downTime;

	/** Runs the main looper until the condition holds, while background work goes on; 5 s at most. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 10 ms give 5 s at most.
		for (int i = 0; i < 500; i++) {
			// idle runs the main-looper tasks that are already due, including ones that background
			// threads have posted, without advancing the clock.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	/** Whether the grid shows cells, each with its thumbnail. */
	static boolean thumbnailsShown(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null)
				return false;
		}
		// An empty grid does not count as shown.
		return grid.getChildCount() > 0;
	}

	/** Lets that much time pass on the main looper. */
	static void pass(long ms) {
		// This advances the looper's clock and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Sends the view a touch with one finger a pair of coordinates, x then y. */
	static void touch(View view, int action, float... xy) {
		// Each x, y pair adds a finger; an odd last value is ignored.
		final int count = xy.length / 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];

		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1F;
			coords[i].size = 1F;
		}

		final long now = SystemClock.uptimeMillis();
		// Later events of the gesture reuse the time of the last down. A move without a down of
		// its own gets a stale time.
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;

		// The meta and button states, device, edge flags and flags are all 0, with a precision of
		// 1.
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords,
			0, 0, 1F, 1F, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled after dispatch, so a view must not keep it.
		event.recycle();
	}

	/** One finger drags along y = 200 and is held still before it lifts, so that lifting it is no fling. */
	static void drag(View view, float fromX, float toX) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, 200);
		pass(100);
		touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200);
		pass(100);
		touch(view, MotionEvent.ACTION_MOVE, toX, 200);
		// Held 300 ms, then moved on the same spot, so the velocity at the lift is about zero.
		pass(300);
		touch(view, MotionEvent.ACTION_MOVE, toX, 200);
		touch(view, MotionEvent.ACTION_UP, toX, 200);
		pass(1000);
	}

	/** The second finger's action. */
	static int second(int action) {
		// This puts pointer index 1 into the action's index bits, as in ACTION_POINTER_DOWN for a
		// second finger.
		return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	/** Chooses "Set as wallpaper" in the context menu that a long press opened. */
	static void chooseSetAsWallpaper(Activity activity) {
		// The context menu is read from the window's private mContextMenu field.
		final Menu menu = ReflectionHelpers.getField(activity.getWindow(), "mContextMenu");
		// This must match the English text of R.string.set_as_wallpaper.
		assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
	}
}
