/*
 * Lets the player pick a stage from 1 to 3 before play. Arrow taps step a two-digit counter and
 * stay within that range. A balloon tap stores the stage in ScriptManager and starts the timer.
 * Ten ticks later the rules screen follows. While the timer has not been started, touches are
 * read; after it starts they are ignored.
 */
package hw.dovedemo;

import android.graphics.Rect;

class Menu_Sel extends GameState
{
	private Sprite mBG;
	private Sprite mDemo;
	private Sprite mArrowL,mArrowR;
	private Sprite mBalloon;
	private FrameTimer mTimer;
	private Num mNum;
	private int mStage = 1;
	private Rect rectL,rectR,rectBalloon;
	
	public Menu_Sel(StateManager manager)
	{
		super(manager);
	}

	@Override
	public void init()
	{
		mBG = new Sprite(GameResources.mFrameMenuBG,100,0,0);
		mDemo = new Sprite(GameResources.mFrameDemo,100,318,8);
		mArrowL = new Sprite(GameResources.mFrameArrow,101,94,186);
		mArrowR = new Sprite(GameResources.mFrameArrow,101,269,186);
		mArrowL.setCurActionID(0);
		mArrowR.setCurActionID(1);
		mBalloon = new Sprite(GameResources.mFrameBigBalloon,101,189,189);
		if( Game.bHard )
		{
			// The balloon's look follows the difficulty picked on the title screen.
			mBalloon.setCurActionID(1);
		}
		else
		{
			mBalloon.setCurActionID(0);
		}
		rectL = new Rect(94,185,179,281);
		rectR = new Rect(280,185,365,281);
		rectBalloon = new Rect(189,184,266,282);
		// Two digits at (208, 224), 18 pixels apart, starting at 1.
		mNum = new Num(2,208,224,18,1);
		mTimer = new FrameTimer(false);
	}

	@Override
	public void loop()
	{
		// The timer is created unstarted, and until the balloon tap calls init it reads -1.
		if( mTimer.getTime() == -1 )
		{
			if( Game.bTouch )
			{		
				if( rectL.contains((int)Game.mTouchX, (int)Game.mTouchY) )
				{
					GameResources.sound.play(GameResources.SE_CHOOSE,0);
					// Steps the arrow one frame and plays it until it is back at frame 0.
					mArrowL.nextFrame();
					mArrowL.setEndFrame(0);
					mArrowL.setPlay(true);
					// The lower bound is 1, matching the upper bound of 3 in the right-arrow
					// branch.
					if( mNum.getValue() > 1 )
						mNum.setNum(mNum.getValue()-1);
				}
				else if( rectR.contains((int)Game.mTouchX, (int)Game.mTouchY) )
				{
					GameResources.sound.play(GameResources.SE_CHOOSE,0);
					mArrowR.nextFrame();
					mArrowR.setEndFrame(0);
					mArrowR.setPlay(true);
					if( mNum.getValue() < 3 )
						mNum.setNum(mNum.getValue()+1);

				}
				else if( rectBalloon.contains((int)Game.mTouchX, (int)Game.mTouchY) )
				{
					GameResources.sound.play(GameResources.SE_START,0);
					mBalloon.nextFrame();
					mBalloon.setEndFrame(0);
					mBalloon.setPlay(true);
					// ScriptManager counts stages from 0, so shown stage 1 becomes index 0.
					ScriptManager.setStage(mNum.getValue()-1);
					mTimer.init();
				}
			}
		}
		else
		{
			// The balloon animation gets 10 ticks before the rules screen replaces it.
			if( mTimer.getTime() >= 10 )
				mManager.setState(MenuManager.STATE_RULE);
		}

	}

	@Override
	public void exit()
	{
		mBG.release();
		mDemo.release();
		mArrowL.release();
		mArrowR.release();
		mBalloon.release();
		mNum.release();
	}
	
	@Override
	public void release()
	{		
	}
}
