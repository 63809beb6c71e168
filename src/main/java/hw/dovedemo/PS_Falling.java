/*
 * Plays the hit-and-fall sequence. init() freezes the game timer, background and script sprites,
 * shows mPeng above Game.mPP and launches it upward with a downward acceleration. loop() steps
 * mPeng's frames on fixed ticks until Game.mPP's y exceeds 350. Then it either spends a life and
 * resumes mLastState, or switches Game.mManager to the lose state.
 */
package hw.dovedemo;

class PS_Falling extends GameState 
{
	/**
	 * The state to return to after a life is lost; PlayManager.setState writes it just after
	 * init().
	 */
	public int mLastState=-1;
	
	private Sprite mPeng=new Sprite(GameResources.mFrameTXTPeng,200,0,0);
	private FrameTimer mTimer=new FrameTimer(false);
	public PS_Falling(StateManager manager) 
	{
		super(manager);
		mPeng.hide();
	}

	@Override
	public void exit() 
	{
	}

	@Override
	public void init() 
	{	
		Game.mTimer.pause();
		BackGround.pause();
		for(Sprite sprite:ScriptManager.mSprite)
		{
			sprite.setPause(true);
		}
		
		mPeng.setScreenPos(Game.mPP.getScreenXPos()+6,Game.mPP.getScreenYPos()-76);
		mPeng.show();
		Game.mPP.setCurActionID(3);
		Game.mPP.setSpeed(0, -5);
		Game.mPP.setAcc(0, 0.6f);
		mTimer.init();
		GameResources.sound.play(GameResources.SE_HIT3, 0);
	}

	@Override
	public void loop() 
	{
		if(mTimer.getTime()==2)
		{
			mPeng.setCurFrameID(1);
		}
		else if(mTimer.getTime()==4)
		{
			mPeng.setCurFrameID(0);
		}
		else if(mTimer.getTime()==6)
		{
			mPeng.hide();
			GameResources.sound.play(GameResources.SE_FALL, 0);
		}
		
		if(Game.mPP.getScreenYPos()>350)
		{
			
			// A result above zero means a life remains, so every pause from init() is undone and
			// invincibility starts through mGod and mTimerGod.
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
		mPeng.release();
	}
}
