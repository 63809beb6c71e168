/*
 * Shows the stage-clear screen with Quit and Next buttons, plays the win sound and records the
 * highest cleared stage. A tap on a button starts a short delay so its pressed frame shows, then
 * GameManager switches to the menu or to play.
 */
package hw.dovedemo;

import android.graphics.Rect;
import android.media.MediaPlayer;

class GS_Win extends GameState{

	//sprites
	private Sprite mBG;
	private Sprite mNext;
	private Sprite mQuit;
	private int mNextState;
	
	//rect
	private Rect rectNext;
	private Rect rectQuit;
	
	private FrameTimer mTimer;
	
	public GS_Win(StateManager m) {
		super(m);
	}

	public void init(){
		mBG = new Sprite(GameResources.mFrameWin, 250, 0, 0);
		
		mQuit = new Sprite(GameResources.mFrameTXTQuit, 250, 50, 240);
		rectQuit = new Rect(15, 250, 204, 307);
		
		mNext = new Sprite(GameResources.mFrameTXTNext, 250, 300, 240);
		rectNext = new Rect(255, 250, 444, 307);
		
		mTimer = new FrameTimer(false);
		
		GameResources.mWin = MediaPlayer.create(Game.mContext, R.raw.win);
		GameResources.mWin.start();
		
		// Progress only grows: clearing stage 2 with mClean at 2 raises it to 3 and saves it,
		// while replaying stage 0 leaves it unchanged.
		if(ScriptManager.getStage()+1 > Game.mClean){
			Game.mClean = ScriptManager.getStage()+1;
			Game.saveData(Game.mClean);
		}
	}
	
	public void loop(){
		int nX = (int)Game.mTouchX;
		int nY = (int)Game.mTouchY; 
		
		//running or finish
		if(mTimer.getTime() == -1){
			//touch?
			if(Game.bTouch){
				if(rectQuit.contains(nX, nY)){
					GameResources.sound.play(GameResources.SE_CLICK, 0);
					mNextState = GameManager.STATE_MENU;
					mTimer.init();
					mQuit.setCurFrameID(1);
				}else if(rectNext.contains(nX, nY)){
					GameResources.sound.play(GameResources.SE_CLICK, 0);
					mNextState = GameManager.STATE_PLAY;
					// The stage advances here, before the play state is set up again for it.
					ScriptManager.setStage(ScriptManager.getStage()+1);
					mTimer.init();
					mNext.setCurFrameID(1);
				}
			}
		}else if(mTimer.getTime() > 10){
			mManager.setState(mNextState);
		}
	}
	
	public void release(){
		
	}
	
	public void exit(){
		
		mBG.release();
		mQuit.release();
		mNext.release();
		// Releases the player made in init, which creates a new one each time this screen opens.
		GameResources.mWin.release();
	}
	
}
