/*
 * Runs the opening of each stage. init shows the start scenery, the character, the player and a
 * "stage N" label. After 50 ticks the label hides and the player accelerates right. On reaching
 * screen x 100 the player is pinned, the background and scenery start to scroll, and tilt control
 * begins. When the start scenery has left the screen the state switches to playing; leaving the
 * screen vertically at any point after the label switches to fly-out.
 */
package hw.dovedemo;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

class PS_Enter extends GameState implements SensorListener
{
	/**
	 * Sprites are built once and hidden; init shows them again and release frees them.
	 */
	private Sprite mStart = new Sprite(GameResources.mFrameStart,100,0,0);
	private Sprite mCharacter;
	private Sprite mStage;
	private Num mNum;
	private FrameTimer mTimer;
	private boolean mStageClew;
	private long mStartFrame;
	
	SensorManager mSensorManager;
	
	public PS_Enter(StateManager manager)
	{
		super(manager);
		
		mStart.setRefToMap(true);
		mStart.hide();
		mCharacter = new Sprite(GameResources.mFrameBoy,101,3,104);
		mCharacter.setRefToMap(true);
		mCharacter.hide();
		mStage = new Sprite(GameResources.mFrameTXTStage,240,160,160);
		mStage.hide();
		mNum = new Num(2,250,162,20);
		mNum.hide();
		mTimer = new FrameTimer(false);	
		
		mSensorManager = (SensorManager) Game.mContext.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void init()
	{
		mStart.show();
		mCharacter.show();
		Game.mPP.show();
		Game.mPP.setPlay(false);
		mStage.show();
		// In hard mode the shown number is 18 lower; for example, stage index 18 shows 18 + 1 - 18
		// = 1.
		mNum.setNum(ScriptManager.getStage() + 1 + (Game.bHard ? -18 : 0));
		mNum.show();
		mTimer.init();	
		mStageClew = true;
		mStartFrame = GameSurfaceView.getSumFrame();
		ScriptManager.newStage();
	}

	@Override
	public void loop()
	{
		if(mStageClew)
		{
			// The label stays up for the first 50 ticks.
			if(mTimer.getTime() > 50)
			{
				Game.mPP.setAcc(0.3f, 0);
				Game.mPP.setPlay(true);
				mStage.hide();
				mNum.hide();
				mTimer.init();
				mStageClew = false;
			}
		}
		else
		{			
			// Seven ticks after the run-up starts, the character switches once from frame 0 to
			// frame 1.
			if( mTimer.getTime() >=7 )
			{
				if(mCharacter.getCurFrameID() == 0)
					mCharacter.setCurFrameID(1);
			}
			
			// The block sets the player's speed to zero, so it runs on the first tick at x 100 and
			// not again while the speed stays zero. That way the sensor listener is registered
			// once.
			if(Game.mPP.getScreenXPos() >= 100 && Game.mPP.getSpeedX() != 0)
			{
				BackGround.resume();
				BackGround.setSpeedX(1.5f);
				// The player is held at screen (100, 68) while the scenery slides left at 2 per
				// tick.
				Game.mPP.setScreenPos(100, 68);
				Game.mPP.setSpeed(0,0);
				Game.mPP.setAcc(0,0);			
				mStart.setSpeed(-2, 0);
				mCharacter.setSpeed(-2,0);

				mSensorManager.registerListener(this, SensorManager.SENSOR_ORIENTATION); 
			}
				
			
			// When the start scenery has scrolled fully off screen, play moves to the playing state
			// and the game timer restarts.
			if( mStart.isInScreen() == false )
			{
				mStart.hide();
				mCharacter.hide();
				mManager.setState(PlayManager.STATE_PLAYING);	
				Game.mTimer.init();
				
			}	
						
			adjustPP();
		}
		
		
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(int sensor, float[] values)
	{
		// Orientation readings go straight to Game.controlPP, which steers the player.
		if (sensor == SensorManager.SENSOR_ORIENTATION)
		{
			Game.controlPP(values);
		}				
	}

	@Override
	public void exit()
	{
		mSensorManager.unregisterListener(this);		
	}
	
	@Override
	public void release()
	{
		mStart.release();
		mCharacter.release();
		mStage.release();
		mNum.release();
	}
	
	
	private void adjustPP()
	{
		// Leaving the screen vertically, above y -32 or below 288, switches to the fly-out state.
		if(Game.mPP.getScreenYPos() < -32)
			mManager.setState(PlayManager.STATE_FLYOUT);
		if(Game.mPP.getScreenYPos() > 288)
			mManager.setState(PlayManager.STATE_FLYOUT);
	}
}
