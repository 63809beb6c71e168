/*
 * A balloon sprite driven by a small state machine whose timer counts frames since the last
 * setState. setBalloon sets the frames and colour and picks the start state: normal balloons stay
 * still, bombs flash. Each draw first runs loop. Flashing speeds up its frame changes and, after
 * FLASH_TIME frames, turns into a blast that starts a fireworks sprite and widens the collision
 * rectangles. The blast then hides the balloon and later turns off bumping.
 */
package hw.dovedemo;

import android.graphics.Canvas;
import android.graphics.Rect;

class Balloon extends Sprite {
	// 氣球的種類Type
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_BOMB = 1;


	// 氣球的狀態
	public static final int STATE_NORMAL = 0; 
	public static final int STATE_FLASH = 1; // 閃爍
	public static final int STATE_BLAST = 2; // 爆炸

	// 氣球的預設移動速度
	public static final float BALLOON_SPEED = -1.0f; 

	// 氣球的 Priority
	public static final int BALLOON_PRI = 150; 

	// 狀態切換的時間
	public static final int FLASH_TIME = 120;


	/**
	 * Index 0 is the single collision rectangle for normal and flashing states. Index 1 holds five
	 * blast rectangles that reach outside the image, some with negative coordinates.
	 */
	private static final Rect BALLOON_RECT[][] = {	{new Rect(5, 6, 37, 44)},	// state 0
			{new Rect(-12, -13, 68, 70), new Rect(1, -28, 56, -13), new Rect(-24, 1, -11, 53), new Rect(68, 1, 81, 53), new Rect(1, 70, 56, 85)}	// state 1
	};

	private int mState;
	/**
	 * Counts frames since the last setState; setPause freezes it along with the sprite.
	 */
	private FrameTimer mTimer;

	// 爆竹效果
	private Sprite mFireworks;

	// 氣球種類
	private int mType;



	public Balloon() {
		super(BALLOON_PRI); 

		// The fireworks start hidden and not playing; setState(STATE_BLAST) places and starts
		// them.
		mFireworks = new Sprite(GameResources.mFrameFireworks , BALLOON_PRI + 1, -1, 0, false, false, true, null, 0, 0, 0, 0);

		mTimer = new FrameTimer(false);
	}



	/**
	 * Creates mFireworks and mTimer as the no-argument constructor does, since setState, loop and
	 * release use them.
	 */
	public Balloon(int nType, float x, float y) {
		super(GameResources.mFrameBalloon ,BALLOON_PRI, x, y);

		mFireworks = new Sprite(GameResources.mFrameFireworks , BALLOON_PRI + 1, -1, 0, false, false, true, null, 0, 0, 0, 0);

		mTimer = new FrameTimer(false);
	}



	// 設定狀態 nState 
	public void setState(int nState) {
		switch(nState) {
			case STATE_BLAST:
				setCurActionID(1);
				// The balloon is shifted first, so the fireworks are placed 52 left of and 71
				// above the shifted position.
				move(-9, -2);
				mFireworks.setMapPos(mX - 52, mY - 71);
				mFireworks.setPlay(true);
				mFireworks.show();
				mFireworks.setAutoHide(true);
				mRect = BALLOON_RECT[1];
				break;
			// Covers both STATE_NORMAL and STATE_FLASH: both use action 0 and the small rectangle.
			default:
				setCurActionID(0); 
				mRect = BALLOON_RECT[0];
		}

		mState = nState;  // 更改目前狀態
		// Restarting the timer makes flash and blast timings count from the moment the state is
		// entered.
		mTimer.init();    // 初始化計時器
	}



	public void setBalloon(int nPri, float x, float y, int nColor, int nType) {
		set(GameResources.mFrameBalloon, nPri, x, y, false, true, true, null, BALLOON_SPEED, 0, 0, 0);
		// nColor 0 picks a random frame from 0 to 2; any other value uses nColor - 1, so colour 1
		// gives frame 0.
		setCurFrameID(nColor == 0 ? Game.mRandom.nextInt(3) :nColor-1 );

		// Any other nType leaves the state as it was.
		switch(nType) {
			case TYPE_NORMAL:
				setState(STATE_NORMAL);
				break;
			case TYPE_BOMB:
				setState(STATE_FLASH);
				break;
		}
	}



	// 繪製物件
	public void draw(Canvas canvas) {
		// loop runs first, so a state change takes effect in the same frame it happens.
		loop();
		super.draw(canvas);
	}

	// 釋放物件
	public boolean release() {
		mFireworks.release();
		return super.release();
	}


	// 設定Pause 
	public void setPause(boolean bPause) {
		if(bPause)
			mTimer.pause();
		else
			mTimer.resume();

		super.setPause(bPause);
	}



	private void loop() {
		switch(mState) {
			case STATE_FLASH:
				// Frames change when the time is a multiple of 8 below 60, of 4 below 90 and of 2
				// after that. Example: time 64 changes frame (64 % 4 == 0) but 66 does not. From
				// time 120 the balloon switches to blast.
				flash();
				break;
			case STATE_BLAST:
				blast();
				break;
		}
	}



	// 狀態：閃爍
	private void flash() {

		// 取得目前狀態的時間
		long lTime = mTimer.getTime();

		// 轉換 Frame，閃爍的速度越來越快
		if(lTime % (lTime < 60 ? 8 : (lTime < 90 ? 4 : 2)) == 0 && !mTimer.isPause())
			nextFrame();

		// 經過 FlashTime 以後切換到爆炸狀態
		if(lTime >= FLASH_TIME)
			setState(STATE_BLAST);

	}



	// 狀態：爆炸
	private void blast() {

		// These are equality checks, so each step fires only in a draw made while the timer reads
		// exactly 3 or exactly 10.
		if(mTimer.getTime() == 3)
			hide();
		else if(mTimer.getTime() == 10)
			setBump(false);

	}
}
