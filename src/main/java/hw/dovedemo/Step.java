/*
 * Platform sprite in map coordinates that moves up and down between mHighest and mPoleY at 1.5 per
 * tick. Neither the constructor nor setStep enables it, so setEnable(true) is still needed before
 * it draws.
 */
package hw.dovedemo;

import android.graphics.Canvas;
import android.graphics.Rect;

class Step extends Sprite {
	public static final int STEP_PRI = 144;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_STEP = 2;
	public static final float STEP_SPEED = 1.5f;
	/**
	 * Local collision box, offset by the step's position in adjustRect.
	 */
	public static final Rect[] STEP_RECT = {new Rect(0, 5, 24, 244)};
	
	private int mPoleY;
	private int mHighest;
	
	public Step(){
		super(STEP_PRI);
	}
	
	public void setStep(int nPri, float x, float y, int nPoleY, int nHighest){
		set(GameResources.mFrameStep, nPri, x, y, false, true, true, STEP_RECT, 0, 0, 0, 0);
		
		mPoleY = nPoleY;
		mHighest = nHighest;
	}
	
	public void draw(Canvas canvas){
		// Speed is updated before Sprite.draw applies it, so the reversal takes effect in the same
		// tick.
		loop();
		
		super.draw(canvas);
	}
	
	public boolean release(){
		return super.release();
	}
	
	// Bounces the step between its highest point and its pole position
	private void loop(){
		// Between the two limits the speed is left alone, and set starts it at 0, so a step placed
		// strictly between them does not move.
		if(mY <= mHighest)
			setYSpeed(+STEP_SPEED);
		else if(mY >= mPoleY)
			setYSpeed(-STEP_SPEED);
	}
};
