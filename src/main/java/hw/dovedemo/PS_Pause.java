/*
 * Pause overlay. init() freezes timers, background, script sprites and Game.mPP and shows Continue
 * and Quit buttons. loop() waits for a touch inside either button's rectangle and flips that
 * button's frame. More than 10 ticks later it either unpauses everything and returns to
 * mLastState, or switches Game.mManager to the menu. exit() hides both buttons and resumes
 * mTimerGod.
 */
package hw.dovedemo;

import android.graphics.Rect;

class PS_Pause extends GameState 
{
	public int mLastState=-1;
	private boolean mResume=true;
	private FrameTimer mTimer = new FrameTimer(false);
	private Sprite mContinue=new Sprite(GameResources.mFrameTXTContinue,240,42,131);
	private Rect rectContinue;
	private Sprite mQuit;
	private Rect rectQuit;
	public PS_Pause(StateManager manager) 
	{
		super(manager);
		mContinue.hide();
		// Hit box matches the sprite's spot, 223 by 52: x 42 to 265, y 131 to 183, so a touch at
		// (100,150) picks Continue.
		rectContinue=new Rect( 42, 131, 
				42+223, 131+52);
		mQuit=new Sprite(GameResources.mFrameTXTQuit,240,300,131);
		mQuit.hide();
		rectQuit=new Rect( 300, 131, 
				300+115, 131+52);
	}

	@Override
	public void exit() 
	{
		mContinue.hide();
		mQuit.hide();
		Game.mTimerGod.resume();
		Game.bPause=false;
	}

	@Override
	public void init() 
	{
		mTimer.reset();
		Game.mTimer.pause();
		BackGround.pause();
		for(Sprite sprite:ScriptManager.mSprite)
		{
			sprite.setPause(true);
		}
		Game.mPP.setPause(true);
		Game.mTimerGod.pause();
		mContinue.setCurFrameID(0);
		mContinue.show();
		mQuit.setCurFrameID(0);
		mQuit.show();
		Game.bPause=true;
	}

	@Override
	public void loop() 
	{
		// A time of -1 is read as no choice made yet. Once a button is hit mTimer runs, and the
		// delay lets the pressed frame show.
		if(mTimer.getTime()==-1)
		{
			if(Game.bTouch)
			{
				if(rectContinue.contains((int)Game.mTouchX, (int)Game.mTouchY))
				{
        			GameResources.sound.play(GameResources.SE_CLICK,0);
        			mResume=true;
        			mContinue.nextFrame();
        			mTimer.init();
				}
				else if(rectQuit.contains((int)Game.mTouchX, (int)Game.mTouchY))
				{
        			GameResources.sound.play(GameResources.SE_CLICK,0);
        			mResume=false;
        			mQuit.nextFrame();
        			mTimer.init();
				}
			}
		}
		else if(mTimer.getTime()>10)
		{
			if(mResume)
			{
				for(Sprite sprite:ScriptManager.mSprite)
				{
					sprite.setPause(false);
				}
				Game.mPP.setPause(false);
				Game.mTimer.resume();
				mManager.setState(mLastState);
				return;
			}
			Game.mManager.setState(GameManager.STATE_MENU);
		}

	}

	@Override
	public void release() 
	{
		
	}

}
