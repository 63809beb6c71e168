/*
 * Draws the title menu and turns a touch on a text button into a difficulty choice. The hard
 * button appears only when Game.mClean is at least 18, which also decides where the normal button
 * sits and its touch area. Every 5th timer tick both texts bob by 2 pixels. A valid touch sets
 * Game.bHard, plays a click and switches to stage select. exit frees the sprites.
 */
package hw.dovedemo;

import android.graphics.Rect;

class Menu_Main extends GameState
{
	private Sprite mBG;
	private Sprite mDemo;
	private Sprite mTXTNormal,mTXTHard;
	private FrameTimer mTimer;
	private Rect rectNormal,rectHard;
	
	public Menu_Main(StateManager manager)
	{
		super(manager);
	}

	@Override
	public void init()
	{
		mBG = new Sprite(GameResources.mFrameMenuBG,100,0,0);
		mDemo = new Sprite(GameResources.mFrameDemo,100,318,8);
		mTXTNormal = new Sprite(GameResources.mFrameTXTStart,210,0,0);
		mTXTHard = new Sprite(GameResources.mFrameTXTHard,210,272,216);
		
		rectHard = new Rect(280,208,432,264);
		// Unlocked: normal moves left to make room for hard. Locked: normal is centred and hard is
		// hidden.
		if(Game.mClean >= 18)
		{
			mTXTNormal.setScreenPos(48, 216);
			rectNormal = new Rect(32,208,224,264);
		}
		else
		{
			mTXTNormal.setScreenPos(165, 216);
			mTXTHard.hide();
			rectNormal = new Rect(136,208,328,264);
		}
		mTimer = new FrameTimer(true);
	}

	@Override
	public void loop()
	{
		if( mTimer.getTime() % 5 == 0 )
		{
			// Starting at y 216 the texts step to 218, then back to 216, a 2-pixel bob.
			if( mTXTNormal.getScreenYPos() <= 217 )
			{
				mTXTNormal.move(0, 2f);
				mTXTHard.move(0, 2f);
			}
			else
			{
				mTXTNormal.move(0, -2f);
				mTXTHard.move(0, -2f);
			}
		}
		else if( mTimer.getTime() == -1)
			mTimer.init();
		
		if( Game.bTouch )
		{
			if( rectNormal.contains((int)Game.mTouchX,(int)Game.mTouchY) )
			{
				Game.bHard = false;
				GameResources.sound.play(GameResources.SE_CLICK,0);
				mManager.setState(MenuManager.STATE_SEL);
			}
			else if( Game.mClean >= 18 && rectHard.contains((int)Game.mTouchX,(int)Game.mTouchY) )
			{
				Game.bHard = true;
				GameResources.sound.play(GameResources.SE_CLICK,0);
				mManager.setState(MenuManager.STATE_SEL);
			}
		}
	}

	@Override
	public void exit()
	{
		mBG.release();
		mDemo.release();
		mTXTNormal.release();
		mTXTHard.release();
	}
	
	@Override
	public void release()
	{		
	}
}
