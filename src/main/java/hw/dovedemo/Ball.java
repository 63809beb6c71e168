/*
 * A sprite that, on disappear, hides itself, turns off bumping and starts a circle effect 9 units
 * up and left of its own position; the circle hides itself once its animation finishes.
 */
package hw.dovedemo;

import android.graphics.Rect;

class Ball extends Sprite {
	private Sprite mCircle;
	public Ball(Frame frame[][], int nPri, float x, float y, boolean bPlay, boolean bVisible, boolean bRefToMap, Rect rect[], float xSPD, float ySPD, float xACC, float yACC) {
		super(frame, nPri, x, y, bPlay, bVisible, bRefToMap, rect, xSPD, ySPD, xACC, yACC);
		// The circle starts hidden and not playing, one priority step above the ball.
		mCircle = new Sprite(GameResources.mFrameCircle2, nPri + 1, 0, 0, false, false, true, null, 0, 0, 0, 0);
	}

	public void disappear() {
		hide();
		setBump(false);
		mCircle.setMapPos(mX - 9, mY - 9);
		mCircle.show();
		mCircle.setPlay(true);
		mCircle.setAutoHide(true);
	}


}
