/*
 * Handles Game.mPP leaving the screen. init() freezes the timer, background and script sprites and
 * accelerates Game.mPP further out. loop() shows mOut once Game.mPP is past y 350 or above -50,
 * and more than 50 ticks later it spends a life and resumes mLastState or switches to the lose
 * state.
 */
package hw.dovedemo;

class PS_FlyOut extends GameState 
{
	public int mLastState=-1;
	
	private FrameTimer mTimer = new FrameTimer(false);
	private Sprite mOut=new Sprite(GameResources.mFrameTXTOut,240,171,117);
	public PS_FlyOut(StateManager manager) 
	{
		super(manager);
		mOut.hide();
	}

	@Override
	public void exit() 
	{
		mOut.hide();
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
		// Above y 100 it keeps rising at -0.5, otherwise it keeps falling, so it leaves by the
		// nearer edge.
		if(Game.mPP.getScreenYPos()<100)
		Game.mPP.setAcc(0, -0.5f);
		else Game.mPP.setAcc(0, 0.5f);
	}

	@Override
	public void loop() 
	{
			
		if(Game.mPP.getScreenYPos()>350||
				Game.mPP.getScreenYPos()<-50)
		{
			// Testing visibility starts mTimer only on the first off-screen frame, so the 50-tick
			// wait is not restarted every frame.
			if(!mOut.isVisible())
			{
				mOut.show();
				mTimer.init();
			}
		}
		if(mTimer.getTime()>50)
		{
			if(StateBar.decLife()>0)
			{
				Game.mGod=true;
				Game.mTimerGod.init();
				Game.mPP.setScreenPos(100,68);
				Game.mPP.setSpeed(0, 0);
				Game.mPP.setAcc(0, 0);
				Game.mPP.setCurActionID(0);
				for(Sprite sprite:ScriptManager.mSprite)
				{
					sprite.setPause(false);
				}
				Game.mTimer.resume();
				mManager.setState(mLastState);
				return;
			}
			Sprite.hideAllSprites();
			Game.mManager.setState(GameManager.STATE_LOSE);
		}
	}

	@Override
	public void release() 
	{
		
	}

}
