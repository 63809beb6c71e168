/*
 * Owns the game's screens and switches between them, starting the looping background music when
 * play begins and stopping it when play is left.
 */
package hw.dovedemo;

import android.media.MediaPlayer;

class GameManager extends StateManager{
	public static final int STATE_MENU = 0;
	public static final int STATE_PLAY = 1;
	public static final int STATE_WIN = 2;
	public static final int STATE_LOSE = 3;
	public static final int STATE_ALLCLEAR = 4;
	public static final int STATE_LOGO = 5;
	
	/**
	 * Each addState position must equal its STATE_ constant, since setState fetches screens with
	 * mList.get(nID).
	 */
	public GameManager() {
		addState(new GS_Menu(this));
		addState(new GS_Play(this));
		addState(new GS_Win(this));
		addState(new GS_Lose(this));
		addState(new GS_AllClear(this));
		addState(new GS_Logo(this));
	}

	public void setState(int nID){
		if(nID == STATE_PLAY){
			//music
			GameResources.mBGM = MediaPlayer.create(Game.mContext, R.raw.background);
			GameResources.mBGM.start();
			GameResources.mBGM.setLooping(true);
			
		}else{
			// The music exists only after play was entered, so it is stopped and released only
			// when leaving STATE_PLAY.
			if(mCurState == STATE_PLAY){
				GameResources.mBGM.stop();
				GameResources.mBGM.release();
			}
		}
		
		//play -> win or lose
		if(mCurState == STATE_PLAY && (nID == STATE_LOSE || nID == STATE_WIN)){
			mState.exit();
			mState = mList.get(nID);
			mState.init();
			mCurState = nID;
		//win or lose -> menu
		}else if((mCurState == STATE_LOSE || mCurState == STATE_WIN) && nID == STATE_MENU){
			//exit current state
			mState.exit();
			mState = mList.get(nID);
			mState.init();
			mCurState = nID;
		}else{
			if(mState != null){
				mState.exit();
			}
			mState = mList.get(nID);
			mState.init();
			mCurState = nID;
		}
	}

	
}
