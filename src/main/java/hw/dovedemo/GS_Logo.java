/*
 * The logo screen: it fades the logo in on a white background and moves to the menu after 150
 * frames; exit frees the logo and sets the background back to black.
 */
package hw.dovedemo;

import android.graphics.Color;

class GS_Logo extends GameState {
	private Sprite mLogo = null;
	private FrameTimer mTimer;

	public GS_Logo(StateManager manager) {
		super(manager);
	}

	public void init() {
		mLogo = new Sprite(GameResources.mFrameLogo, 150, 170, 93);
		mLogo.setAlpha(0);

		Game.mBGColor = Color.WHITE; // Logo 的背景色

		mTimer = new FrameTimer(true);
	}


	public void loop() {
		// Alpha is time * 4, capped at 255, so the logo is fully opaque from frame 64.
		int time = (int)mTimer.getTime();

		// 漸淡的效果
		mLogo.setAlpha((time * 4) > 0xFF ? 0xFF : time * 4);


		// 經過一段時間後切換到 Menu
		if(time > 150)
			mManager.setState(GameManager.STATE_MENU);
	}

	public void exit() {
		mLogo.release();

		Game.mBGColor = Color.BLACK; // 黑色背景
	}

	public void release() {
	}

}
