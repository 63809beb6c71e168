/*
 * Main play state. While it is current, orientation readings go to Game.controlPP, because init()
 * registers the listener and exit() removes it. Each loop() updates the progress bar, catches
 * Game.mPP leaving its vertical bounds, blinks it during invincibility, limits its speed and tests
 * collisions. It then runs the level script, or pauses on a touch.
 */
package hw.dovedemo;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

class PS_Playing extends GameState implements SensorListener
{
	SensorManager mSensorManager=
		(SensorManager)Game.mContext.getSystemService(Context.SENSOR_SERVICE);

	public PS_Playing(StateManager manager) 
	{
		super(manager);
	}
	@Override
	public void exit() 
	{
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void init() 
	{
		Game.mPP.setPlay(true);
		BackGround.resume();
		mSensorManager.registerListener(this, SensorManager.SENSOR_ORIENTATION);
	}

	@Override
	public void loop() 
	{
		movePoint();
		adjustPP();
		checkGod();
		Game.controlPPSpeed();
		bumpTest();
		// Each check may call setState; once one has, this frame's later checks are skipped, so
		// no later call replaces the state an earlier one chose.
		if(mManager.mState != this)
			return;
		// A true result from runScript() ends the level; a touch anywhere pauses.
		if(ScriptManager.runScript())
		mManager.setState(PlayManager.STATE_EXIT);
		else if(Game.bTouch)
		{
			mManager.setState(PlayManager.STATE_PAUSE);
		}
		
	}
	@Override
	public void release() 
	{
		
	}
	
	public void onAccuracyChanged(int sensor, int accuracy) 
    {

    }
	
    public void onSensorChanged(int sensor, float[] values) 
    {
    	if (sensor == SensorManager.SENSOR_ORIENTATION)
        {
    		Game.controlPP(values);
        }
    }
    
    private void adjustPP()
    {
    	// These bounds, -32 and 288, are tighter than the -50 and 350 at which PS_FlyOut shows its
    	// message.
    	if(Game.mPP.getScreenYPos()<-32)
    	{
    		mManager.setState(PlayManager.STATE_FLYOUT);
    	}
    	if(Game.mPP.getScreenYPos()>288)
    		mManager.setState(PlayManager.STATE_FLYOUT);
    }
    private void movePoint()
    {
    	// Progress fraction: time 500 with mMapLength 1000 gives 0.5. The cast avoids integer
    	// division.
    	StateBar.setPoint((float)Game.mTimer.getTime()/Game.mMapLength);
    }
    private void checkGod()
	{
		if(Game.mGod)
		{
			// Toggling on every third tick makes it blink. When mTimerGod passes 100,
			// invincibility ends and it is left visible.
			if(Game.mTimer.getTime()%3==0)
			{
				if(Game.mPP.isVisible())
					Game.mPP.hide();
				else Game.mPP.show();
			}
			if(Game.mTimerGod.getTime()>100)
			{
				Game.mGod=false;
				Game.mPP.show();
			}
		}
	}
    private void bumpTest()
	{
    	if(!Game.mGod && mManager.mState == this)
    	{
    		boolean bBump=false;
    		for(Sprite sprite:ScriptManager.mSprite)
    		{
    			if(Game.mPP.testBump(sprite))
    			{
    				bBump=true;
    				Game.vibrator.cancel();              
    				Game.vibrator.vibrate(50);////震动效果
    			}
    		}
    		if(bBump)
			mManager.setState(PlayManager.STATE_FALLING); 
    	}
	}
}
