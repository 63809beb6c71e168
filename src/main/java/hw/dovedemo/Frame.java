/*
 * One animation frame: a drawable with its intrinsic size and a delay value. draw places it with
 * its axes swapped, so game x runs down the screen and game y runs leftward from screen x 320.
 */
package hw.dovedemo;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class Frame {
	/**
	 * A single rectangle shared by all frames and overwritten on every draw.
	 */
	private static Rect mRect = new Rect();

	protected int mDelay;
	protected Drawable mDrawable;
	protected int mWidth;
	protected int mHeight;

	/**
	 * Leaves mDrawable null, so set must be called before draw.
	 */
	public Frame() {
		mDrawable = null;
		mDelay = 0;
	}
	public Frame(Drawable dw, int delay) {
		mDrawable = dw;
		mDelay = delay;
		mWidth = mDrawable.getIntrinsicWidth();
		mHeight = mDrawable.getIntrinsicHeight();
	}

	public int getDelay() {
		return mDelay;
	}

	public void draw(Canvas canvas, int x, int y, int alpha) {
		// Example: x 10, y 20, width 40, height 30 give bounds (260, 10, 300, 40).
		mRect.set(320 -mWidth-y, x, 320-y ,mHeight+x);
		mDrawable.setBounds(mRect);
		mDrawable.setAlpha(alpha);
		mDrawable.draw(canvas);
	}

	public void set(Drawable dw, int delay) {
		mDrawable = dw;
		mDelay = delay;
		mWidth = mDrawable.getIntrinsicWidth();
		mHeight = mDrawable.getIntrinsicHeight();
	}
}
