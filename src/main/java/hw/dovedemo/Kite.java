/*
 * Controls an enemy kite sprite that runs its own AI each time it is drawn. A normal kite picks a
 * random acceleration direction, coasts once it passes KITE_SPEED, and picks again after 50 to 99
 * timer ticks. A shooter kite waits mFlyTime ticks, shows a circle sprite, then fires its ball
 * (mAppertain) toward a point 100 to the right of the player once the circle has hidden, and after
 * that behaves as a normal kite. setKite must be called to place the kite and restart its timer
 * before it is drawn.
 */
package hw.dovedemo;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

class Kite extends Sprite{
	public static final int KITE_PRI = 151;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_SHOOTER = 1;
	public static final float KITE_SPEED = 0.1f;
	public static final float KITE_ACC = 0.015f;
	private static final float BALL_SPEED = 1.5f;
	private static final Rect[] BALL_RECT = new Rect[]
			{new Rect(19,19,30,30)};
	/**
	 * Starts at -1, so for any non-negative timer reading a normal kite's first check picks a
	 * direction at once.
	 */
	private int mFlyTime = -1;
	private static Random random = new Random();
	private FrameTimer mTimer;
	private int mType = TYPE_NORMAL;
	private Sprite mCircle = null;
	
	public Kite()
	{
		super(KITE_PRI);
		mTimer = new FrameTimer(false);
		
		// The ball starts with collisions off and only gets setBump(true) when it is fired.
		mAppertain = new Ball(GameResources.mFrameBall,153,
				0,0,false,false,true,BALL_RECT,0,0,0,0);
		mAppertain.setBump(false);
		
		mCircle = new Sprite(GameResources.mFrameCircle,152,
				0,0,false,false,true,null,0,0,0,0);
	}
	
	public void setKite(int nPri,float x,float y,int nType)
	{
		set(GameResources.mFrameKite,nPri,x,y,true,true,true,ScriptManager.rectKite,0,0,0,0);
		mType = nType;
		
		if(nType == TYPE_SHOOTER)
			mFlyTime = random.nextInt(30) + 50;
		
		mTimer.init();		
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		runAI();
		super.draw(canvas);
	}
	
	@Override
	public boolean release()
	{
		mCircle.release();
		return super.release();
	}
	
	public void runAI()
	{
		long time = mTimer.getTime();
		if(mType == TYPE_NORMAL)
		{
			if(time >= mFlyTime)
			{
				newDirect();
				mTimer.init();
				// Next wander period is 50 to 99 ticks.
				mFlyTime = random.nextInt(50)+50;
			}
			else if(Math.sqrt(mSpeedX * mSpeedX + mSpeedY * mSpeedY) > KITE_SPEED)
			{
				this.setXAcc( 0 );			
				this.setYAcc( 0 );
			}
		}
		else
		{
			// Equality makes the circle start on just the one tick the timer matches mFlyTime.
			if(time == mFlyTime)
			{
				mCircle.setMapPos(mX + 15, mY - 1);
				mCircle.show();
				mCircle.setPlay(true);
				mCircle.setAutoHide(true);
			}
			else if(time > mFlyTime && mCircle.isVisible() == false
					&& mAppertain.isVisible() == false)
			{
				// The ball starts at an offset of (24, 8) from the kite's position and heads at
				// 1.5 toward the player's map position shifted 100 right.
				mAppertain.setMapPos(mX + 24,mY + 8);
				mAppertain.show();
				mAppertain.setPlay(true);
				mAppertain.setBump(true);
				
				mAppertain.setTarget(Game.mPP.getMapXPos() + 100, Game.mPP.getMapYPos(), BALL_SPEED);
				
				
				// The timer restarts while mFlyTime still holds the firing delay, so the first
				// wander direction comes that many ticks later.
				mType = TYPE_NORMAL;
				mTimer.init();
			}
		}
		
	}
	
	public void newDirect()
	{
		// The angle is in [0, 2π) and y takes -sin; for example π/2 gives x acceleration 0 and y
		// acceleration -0.015.
		float fAngle = random.nextFloat() * (float)Math.PI * 2;
		setXAcc( 
				KITE_ACC  * (float)Math.cos( fAngle ));			
		setYAcc( 
				KITE_ACC  * -1 * 
					(float)Math.sin( fAngle ));
	}
}
