package hw.dovedemo;

import android.graphics.Rect;

class GS_AllClear extends GameState {
	private Sprite mBG;
	private Sprite mAllClear;
	private Sprite mCredits;

	private Rect rectNext;

	public GS_AllClear(StateManager manager) {
		super(manager);
	}

	public void init() {
		mBG = new Sprite(GameResources.mFrameWin, 250, 0, 0);

		mCredits = new Sprite(GameResources.mFrameCredits, 251, 67, 25);
		mAllClear = new Sprite(GameResources.mFrameTXTAllClear, 251, 107, 258);

		rectNext = new Rect(255, 250, 444, 307);

		mCredits.hide();

		// 播放 AllClear 音樂
		GameResources.sound.play(GameResources.SE_WIN, 0);

		// 設定過關狀態：全破
		Game.mClean = 3;
	}

	public void loop() {
		// The first touch swaps in the credits and hides the scrolling background. A touch while
		// the credits show goes to the menu.
		if(Game.bTouch) {
			if(!mCredits.isVisible()) {
				GameResources.sound.play(GameResources.SE_CLICK, 0);

				mBG.hide();
				mAllClear.hide();

				mCredits.show();

				BackGround.setVisible(false);
			}
			else {
				// 播放按鈕音效
				GameResources.sound.play(GameResources.SE_CLICK, 0);
				Game.mManager.setState(GameManager.STATE_MENU);
			}
		}

	}

	public void exit() {
		mBG.release();
		mAllClear.release();

		mCredits.release();

		// Restores the background that the credits hid.
		BackGround.setVisible(true);
	}

	public void release() {
	}
}
