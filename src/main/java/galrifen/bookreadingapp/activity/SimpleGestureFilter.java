/*
 * Wraps a GestureDetector that reports back to this same object. The owning activity forwards its
 * MotionEvents through onTouchEvent, and the detector calls onFling and onDoubleTap. Those two
 * then call the SimpleGestureListener with a direction code or a double tap.
 */
package galrifen.bookreadingapp.activity;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events that an activity hands on into swipes and double taps for its listener.
 * A swipe goes the way of its longer axis: up 1, down 2, left 3, right 4.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public final static int SWIPE_UP = 1;
	public final static int SWIPE_DOWN = 2;
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;

	// A shorter fling, in pixels, is no swipe
	private final static int SWIPE_MIN_DISTANCE = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	/**
	 * Must receive every event of a gesture, from down through up, or the detector cannot
	 * recognise flings and double taps.
	 */
	public void onTouchEvent(MotionEvent event) {
		this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The detector hands no first event when it missed the down
		if (e1 == null)
			return false;
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();

		// Ties go to the vertical branch. Example: dx = -300, dy = 10 is a left swipe; dx = -10,
		// dy = -300 is up; dx = 50, dy = 60 goes vertical but is under 100 and ignored.
		if (Math.abs(dx) > Math.abs(dy)) {
			if (Math.abs(dx) < SWIPE_MIN_DISTANCE)
				return false;
			this.listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		} else {
			if (Math.abs(dy) < SWIPE_MIN_DISTANCE)
				return false;
			this.listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
		}
		// Returning true tells the detector that the fling was consumed.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		this.listener.onDoubleTap();
		return true;
	}

	static interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
