/*
 * The lose screen: it plays the lose music and waits for a touch on Quit or Retry. The first hit
 * plays a click, highlights the button, records the next state and starts the timer. Once more
 * than 10 frames have passed it switches state. exit releases the sprites and the media player.
 */
package hw.dovedemo;

import android.graphics.Rect;
import android.media.MediaPlayer;

class GS_Lose extends GameState {
	private Sprite mBG;
	private Sprite mRetry;
	private Sprite mQuit;

	private Rect rectRetry;
	private Rect rectQuit;

	private int mNextState;
	private FrameTimer mTimer;

	public GS_Lose(StateManager manager) {
		super(manager);
	}

	public void init() {
		mBG = new Sprite(GameResources.mFrameLose, 250, 0, 0);
		mRetry = new Sprite(GameResources.mFrameTXTRetry, 250, 50, 240);
		// Hit areas in the same coordinates as Game.mTouchX and Game.mTouchY.
		rectRetry = new Rect(15, 250, 204, 307);

		mQuit = new Sprite(GameResources.mFrameTXTQuit, 250, 300, 240);
		rectQuit = new Rect(255, 250, 444, 307);

		mTimer = new FrameTimer(false);

		// A new player is created on every entry and released in exit.
		GameResources.mLose = MediaPlayer.create(Game.mContext, R.raw.lose);
		GameResources.mLose.start();
	}


	public void loop() {
		int x = (int)Game.mTouchX;
		int y = (int)Game.mTouchY;

		// -1 means no button has been chosen yet. After a choice starts the timer, further touches
		// are ignored.
		if(mTimer.getTime() == -1) {
			if(Game.bTouch) {
				if(rectQuit.contains(x, y)) {
					// 播放按鈕音效
					GameResources.sound.play(GameResources.SE_CLICK, 0);

					mNextState = GameManager.STATE_MENU;
					mTimer.init();

					// 切換按鈕的 Frame 為 Highlight 狀態
					mQuit.setCurFrameID(1);
				}

				else if(rectRetry.contains(x, y)) {
					// 播放按鈕音效
					GameResources.sound.play(GameResources.SE_CLICK, 0);

					mNextState = GameManager.STATE_PLAY;
					mTimer.init();

					// 切換按鈕的 Frame 為 Highlight 狀態
					mRetry.setCurFrameID(1);
				}
			}
		}

		else {
			// 按下按鈕後，經過 10 frames 後切換下一個狀態
			if(mTimer.getTime() > 10)
				mManager.setState(mNextState);
		}

	}

	public void exit() {
		mBG.release();

		mRetry.release();
		mQuit.release();

		GameResources.mLose.release();
	}

	public void release() {
	}

}
