/*
 * Holds values shared across the screens, such as context, resources, touch input, the player
 * sprite, timers and flags, and drives the top level: init builds GameManager at the logo state
 * and loop runs the current state each frame. It also turns a sensor roll into the player's
 * vertical acceleration and speed caps.
 */
package hw.dovedemo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Vibrator;

import java.util.Random;

class Game {
	
	public static final float mG = 0.01f;

	static float  fMaxSpeed = 1.0f;
	static float fMinSpeed = -1.0f;
	
	public static GameManager mManager;
	public static Context mContext = null;
	public static Resources mRes = null;
	public static Random mRandom = new Random();
	public static Vibrator vibrator = null;	
	public static int mClean = 0;
	public static boolean bTouch = false;
	public static float mTouchX = 0;
	public static float mTouchY = 0;
	private static float mSensorValue = 0.0f;
	public static Sprite mPP = null;
	//time of god mode
	public static FrameTimer mTimerGod = new FrameTimer(false);
	public static boolean mGod = false;
	
	//time of game
	public static FrameTimer mTimer = new FrameTimer(false);
	//current map length
	public static long mMapLength = -1;
	//color of background
	public static int mBGColor = Color.BLACK;
	public static boolean bPause = false;
	public static boolean bHard = false;
	
	public static void init(Context context){
		mContext = context;
		mRes = mContext.getResources();
		GameResources.init(context);
		readData();
		mManager = new GameManager();
		mManager.setState(GameManager.STATE_LOGO);
		vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE); 
	}
		
	public static void exit(){

		mManager.exit();
		GameResources.exit();
		Sprite.releaseAllSprites();
		BackGround.init();
		BackGround.setVisible(false);
	}
	
	/**
	 * Touch is cleared after the state runs, so a tap is seen by one frame's runState only.
	 */
	public static void loop(){
		mManager.runState();
		//cleanTouch
		cleanInput();
	}

	private static void cleanInput(){
		bTouch = false;
	}
	//sensor control
	public static void controlPP(float[] values){
		//control
		float roll = values[5];
		// Each reading past ±10 shifts acceleration 0.5 against the roll, so roll 15 takes acc
		// from 0 to -0.5, and picks action 1, or 2 for the other side.
		if(roll > 10.0f){
			mPP.setYAcc(mPP.getAccY()-0.5f);
			mPP.setCurActionID(1);
		}else if(roll < -10.0f){
			mPP.setYAcc(mPP.getAccY()+0.5f);
			mPP.setCurActionID(2);
		}else{
			//speed
			if(mPP.getSpeedY() < 0){
				// Near level, speed is eased 0.2 per call toward the 0 to 0.5 band with
				// acceleration dropped; speeds already in that band are left alone.
				mPP.setYAcc(0.0f);			
				mPP.setSpeed(mPP.getSpeedX(), mPP.getSpeedY()+0.2f);
			}else if(mPP.getSpeedY() > 0.5f){						
				mPP.setYAcc(0.0f);
				mPP.setSpeed(mPP.getSpeedX(), mPP.getSpeedY()-0.2f);
			}
			//action
			mPP.setCurActionID(0);
		}
		
		// A tilt past ±20 widens only that side's cap, e.g. roll 25 lets speed drop to -3 while
		// the upper cap stays 1.
		if(roll > 20.0f){
			fMinSpeed = -3.0f;
		}else{
			fMinSpeed = -1.0f;
		}
		if(roll < -20.0f){
			fMaxSpeed = 3.0f;
		}else{
			fMaxSpeed = 1.0f;
		}
		
		controlPPSpeed();
	}
	
	public static void controlPPSpeed(){

		mPP.setYAcc(mPP.getAccY() + mG);
		if(mPP.getAccY() < -0.5f){
			mPP.setYAcc(-0.5f);
		}else if(mPP.getAccY() > 0.5f){
			mPP.setYAcc(0.5f);
		}
		
		// A capped speed is pinned and acc zeroed, so with fMaxSpeed 1 a speed of 1.2 becomes 1
		// and the next call starts from gravity alone.
		if(mPP.getSpeedY() > fMaxSpeed){
			mPP.setYSpeed(fMaxSpeed);
			mPP.setYAcc(0.0f);
		}else if(mPP.getSpeedY() < fMinSpeed){
			mPP.setYSpeed(fMinSpeed);
			mPP.setYAcc(0.0f);
		}
	}
	
	//read
	public static int readData(){
		int nStage = 0;
		mClean = 3;
		return nStage;
	}

	//write
	public static void saveData(int nStage){
		
	}
	
}
