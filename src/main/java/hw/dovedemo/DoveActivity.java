/*
 * The activity that hosts the game: it sets up the script manager, then shows a title-less
 * GameSurfaceView as its content. The other lifecycle callbacks only log, except onDestroy, which
 * stops the view's game thread and waits for it to end.
 */
package hw.dovedemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class DoveActivity extends Activity 
{
	GameSurfaceView myView;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate()");
        
        // 初始劇情腳本
        ScriptManager.init();
        
        // Must come before setContentView, because Android only accepts window feature requests
        // before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myView = new GameSurfaceView(this);	         
		setContentView(myView);
		if (savedInstanceState == null) 
		{			
			Log.w(this.getClass().toString(), "Save == null");
		}
		else 
		{			
			Log.w(this.getClass().toString(), "Save != null");
		}
    }
	@Override
	public void onPause() 
	{
		super.onPause();
		Log.w(this.getClass().toString(), "onPause");
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		Log.w(this.getClass().toString(), "onResume");
	}
	@Override
	public void onStop() 
	{
		super.onStop();
		Log.w(this.getClass().toString(), "onStop");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.w(this.getClass().toString(), "onDestroy");
	    boolean retry = true;
	    // The flag is cleared before joining so the thread's loop can finish. A join cut short by
	    // InterruptedException is retried, so onDestroy returns only after the thread has ended.
	    myView.mGameThread.mRun = false;
	    while (retry) 
	    {
	        try 
	        {
	        	myView.mGameThread.join();
	            retry = false;
	        } 
	        catch (InterruptedException e) 
	        {
	            // we will try it again and again...
	        }
	    }
	}	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		Log.w(this.getClass().toString(), "onSIS");
	}    
}
