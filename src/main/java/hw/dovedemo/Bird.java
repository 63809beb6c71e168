/*
 * A bird enemy whose behaviour is a state machine run by runAI before each draw. setBird turns an
 * angle and speed into a velocity and maps the bird type to a start state. Staying birds wait
 * until the player sprite Game.mPP comes within CATCH_DISTANCE and then fly at it. Sniping and
 * TRANSAM birds aim at its position once, when the state is entered. Up and down birds swing their
 * y speed between -2.5 and 2.5.
 */
package hw.dovedemo;

import android.graphics.Canvas;

class Bird extends Sprite {
	// Bird 的速度
	public static final float BIRD_SPEED = 3;

	// 抓捕pp的範圍
	public static final float CATCH_DISTANCE = 300;

	// Bird 的 Priority
	public static final int BIRD_PRI =	152;

	// Bird 的型態
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_DEFENCE = 1;
	public static final int TYPE_ATTACK = 2;
	public static final int TYPE_UP = 3;
	public static final int TYPE_DOWN = 4;
	public static final int TYPE_TRANSAM = 6;

	// Bird 的動作
	public static final int STATE_NONE = -1; 
	public static final int STATE_STAY = 0; 
	public static final int STATE_FLY = 1; 
	public static final int STATE_UP = 2; 
	public static final int STATE_DOWN = 3; 
	public static final int STATE_SNIPE = 4; 
	public static final int STATE_TRANSAM = 5; 

	private int mState;
	private int mType;
	private FrameTimer mTimer;


	public Bird() {
		super(BIRD_PRI);
		// STATE_NONE matches no case in setState, so only mState is set, and runAI does nothing
		// until setBird is called.
		setState(STATE_NONE);
		mTimer = new FrameTimer(false);
	}


	public void setBird(int nPri, float x, float y, float fAngle, float fSpeed, int nType) {
		set(GameResources.mFrameBird, nPri, x, y, true, true, true, ScriptManager.rectBird, (float)(Math.cos(fAngle)*fSpeed), (float)(-1.0*Math.sin(fAngle)*fSpeed), 0, 0);

		// Type 5 or any value not listed leaves the previous state in place, although mType is
		// still updated.
		switch(nType) {
			case TYPE_NORMAL:
				setState(STATE_FLY);
				break;
			case TYPE_DEFENCE:
				setState(STATE_STAY);
				break;
			case TYPE_ATTACK:
				setState(STATE_SNIPE);
				break;
			case TYPE_UP:
				setState(STATE_UP);
				break;
			case TYPE_DOWN:
				setState(STATE_DOWN);
				break;
			// A TRANSAM bird starts as a normal flyer; fly switches it once its screen x drops
			// below 400.
			case TYPE_TRANSAM:
				setState(STATE_FLY);
				break;
		}

		mType = nType;
	}



	// 繪製物件
	public void draw(Canvas canvas) {
		runAI();
		super.draw(canvas);
	}



	public void runAI() {
		// STATE_SNIPE and STATE_NONE have no case, so a sniping bird keeps the velocity that
		// setTarget gave it on entry.
		switch(mState) {
			case STATE_STAY:
				catchPP();
				break;
			case STATE_FLY:
				fly();
				break;
			case STATE_UP:
			case STATE_DOWN:
				wavy();
				break;
			case STATE_TRANSAM:
				trans_am();
				break;
		}
	}


	public void fly() {
		// Once in STATE_TRANSAM, runAI only calls the empty trans_am, so the target set on entry
		// is never recomputed.
		if(mType == TYPE_TRANSAM && getScreenXPos() < 400)
			setState(STATE_TRANSAM);
	}


	public void trans_am() {
	}



	// 捕捉pp
	public void catchPP() {
		// Both points are in map coordinates. On a catch the bird aims 50 units to the right of
		// the player's x.
		if(Common.getPointDistance(mX, mY, Game.mPP.getMapXPos(), Game.mPP.getMapYPos()) < CATCH_DISTANCE) {
			setTarget(Game.mPP.getMapXPos() + 50, Game.mPP.getMapYPos(), BIRD_SPEED);
			setState(STATE_FLY);
		}
	}


	public void wavy() {
		// The acceleration flips toward the other limit only when mSpeedY reaches -2.5 or 2.5;
		// between the limits mAccY is left as it is.
		if(mSpeedY <= -2.5f) 
			mAccY = .2f;
		else if(mSpeedY >= 2.5f)
			mAccY = -.2f;
	}



	public void setState(int nNewState) {

		switch(nNewState) {
			case STATE_STAY:
				setMove(false);
				setCurActionID(0);
				break;
			case STATE_FLY:
				setMove(true);
				setCurActionID(1);
				break;
			case STATE_UP:
			case STATE_DOWN:
				setMove(true);
				// Up birds start exactly at -2.5, so the first wavy call sets mAccY to 0.2. Down
				// birds start at 2.5 and get -0.2.
				mSpeedY = nNewState == STATE_UP ? -2.5f : 2.5f;
				setCurActionID(1);
				break;
			case STATE_SNIPE:
				setTarget(Game.mPP.getMapXPos(), Game.mPP.getMapYPos(), BIRD_SPEED);
				setMove(true);
				setCurActionID(1);
				break;
			case STATE_TRANSAM:
				setMove(true);
				setCurActionID(2);
				setTarget(Game.mPP.getMapXPos() + 20, Game.mPP.getMapYPos(), BIRD_SPEED * 2.5f);
				break;
		}

		mState = nNewState;
	}

}
