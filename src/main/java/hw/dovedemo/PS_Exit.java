/*
 * Runs the end of a stage: an exit building with wall rectangles and a girl placed 455 and 508
 * past the background's x. The background scrolls until the exit reaches its stop point, then
 * stays still while the player moves right at 1.5. Each tick, until the girl is reached, it blinks
 * an invincible player, steers by tilt, and sends the player to falling if it hits any script
 * sprite or the wall. Touching the girl sends the player flying to her, and 80 ticks after arrival
 * the game moves to win or all clear. A touch pauses.
 */
package hw.dovedemo;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

class PS_Exit extends GameState implements SensorListener
{
	private Sprite mExit;
	private Sprite mCharacter;
	private FrameTimer mTimer;
	SensorManager mSensorManager;
	
	private boolean bChecked = false;
	public PS_Exit(StateManager manager)
	{
		super(manager);
		
		Rect[] rectGirl = new Rect[]{new Rect(-27,-16,72,77)};
		Rect[] rectWall = new Rect[]{new Rect(64,29,128,76),new Rect(75,0,128,29),
				new Rect(64,181,128,256),new Rect(128,0,129,320)};
		
		// Both sprites are placed on the map relative to the background's x when this state is
		// constructed.
		mExit = new Sprite(GameResources.mFrameExit,100,BackGround.getXPos() + 455,0);
		mExit.setRefToMap(true);
		mExit.setRect(rectWall);
		mExit.hide();
		mCharacter =  new Sprite(GameResources.mFrameGirl,101,BackGround.getXPos() + 508,114);
		mCharacter.setRefToMap(true);
		mCharacter.setRect(rectGirl);
		mCharacter.hide();
		mTimer = new FrameTimer(false);
				
	}

	@Override
	public void init()
	{
		mExit.show();
		mCharacter.show();
		mTimer.reset();
		mSensorManager = (SensorManager) Game.mContext.getSystemService(Context.SENSOR_SERVICE);
		// Tilt steering is registered on each init and removed in exit or when a contact is found.
		mSensorManager.registerListener(this, SensorManager.SENSOR_ORIENTATION);
	}
	
	public void setItemPos()
	{
		mExit.setScreenPos(455, 0);
		mCharacter.setScreenPos(508, 114);
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(int sensor, float[] values)
	{
		if (sensor == SensorManager.SENSOR_ORIENTATION)
			Game.controlPP(values);
	}

	private void adjustPP()
	{
		if(Game.mPP.getScreenYPos() < -32)
			mManager.setState(PlayManager.STATE_FLYOUT);
		if(Game.mPP.getScreenYPos() > 288)
			mManager.setState(PlayManager.STATE_FLYOUT);
	}

	@Override
	public void loop()
	{
		checkGod();
	
		// The stop point is mX + getCurWidth() - 455. For example, with mX 1000 and width 129 the
		// background stops at 674 and is clamped there.
		if( BackGround.getXPos() >= (mExit.getCurWidth() - 455 + mExit.mX))
		{
			BackGround.pause();
			Game.mPP.setXSpeed(1.5f);
			BackGround.setXPos( mExit.getCurWidth() - 455 + mExit.mX );
		}
		else
			BackGround.resume();
		
		// bChecked turns true when the girl is touched; after that only the flight runs, with no
		// collision, tilt or pause checks.
		if( !bChecked )
		{
			adjustPP();
			Game.controlPPSpeed();	
			bumpTest();
			checkExit();
			// A touch during this stage pauses the game.
			if( Game.bTouch )
				mManager.setState(PlayManager.STATE_PAUSE);
		}
		else
		{
			flyToHand();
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
	}
	
	private void bumpTest()
	{
		boolean bBump = false;
		// An invincible player skips all collision tests; otherwise every script sprite is tested.
		if(Game.mGod == false)
		{
			for(Sprite element:ScriptManager.mSprite)
			{
				if(Game.mPP.testBump(element))
					bBump = true;
			}
		}
		else 
			return;
		
		if( bBump )
			mManager.setState(PlayManager.STATE_FALLING);
	}
	
	private void checkGod()
	{
		if( Game.mGod )
		{
			// Visibility toggles on every third tick of the game timer. When mTimerGod passes 100,
			// invincibility ends and the player is shown.
			if(Game.mTimer.getTime() % 3 == 0)
			{
				if(Game.mPP.isVisible())
					Game.mPP.hide();
				else
					Game.mPP.show();
			}
			if(Game.mTimerGod.getTime() > 100)
			{
				Game.mGod = false;
				Game.mPP.show();
			}
		}
	}
	
	private void checkExit()
	{
		// The girl is tested before the wall, so touching both counts as reaching her.
		if( Game.mPP.testBump(mCharacter) )
		{
			mSensorManager.unregisterListener(this);
			// Removing the listener stops tilt steering during the flight to (359, 124).
			Game.mPP.setTarget(359,124, 1.5f); 
			bChecked = true;
		}
		else if( Game.mPP.testBump(mExit) )
		{
			mSensorManager.unregisterListener(this);
			mManager.setState(PlayManager.STATE_FALLING);
		}
	}
	
	private void flyToHand()
	{
		// The visibility check makes the hide and timer start happen once, on the first tick at x
		// 359 or beyond.
		if( Game.mPP.getScreenXPos() >= 359 && 	Game.mPP.isVisible() == true )
		{
			Game.mPP.hide();
			mTimer.init();
		}	
		// The girl changes to frame 1 sixteen ticks after arrival.
		if( mTimer.getTime() > 15 )
			mCharacter.setCurFrameID(1);
		// 80 ticks after arrival every sprite hides. From stage index 2 on the game goes to all
		// clear, otherwise to the win screen.
		if( mTimer.getTime() > 80 )
		{
			Sprite.hideAllSprites();
			if( ScriptManager.getStage() >= 2 )
				Game.mManager.setState(GameManager.STATE_ALLCLEAR);
			else
				Game.mManager.setState(GameManager.STATE_WIN);
		}
	}
	
}
