/*
 * A pausable timer counted in game frames from GameSurfaceView.getSumFrame. getTime gives frames
 * since init minus every paused span, and returns -1 while the timer has not been started. It
 * stays frozen at the pause point until resume.
 */
package hw.dovedemo;

class FrameTimer {
	private long mStartTime;
	private long mPauseTime;
	private long mTotalPause;

	/**
	 * With bInit false, getTime returns -1 until init is called.
	 */
	public FrameTimer(boolean bInit) {
		mStartTime = -1;
		mPauseTime = -1;
		mTotalPause = 0;
		if(bInit)
			init();
	}

	// 開始計時
	public void init() {
		mStartTime = GameSurfaceView.getSumFrame(); // 開始時間
		mPauseTime = -1;
		mTotalPause = 0;
	}

	public void reset() {
		mStartTime = -1;
		mPauseTime = -1;
		mTotalPause = 0;
	}

	// 取得從init()後，經過了多少的時間
	public long getTime() {
		// Example: started at frame 100, earlier pauses totalling 5, now paused since frame 130:
		// 130 - 100 - 5 = 25, and it stays 25 until resume.
		return mStartTime == -1 ? -1 : (mPauseTime == -1 ? GameSurfaceView.getSumFrame() - mStartTime - mTotalPause :mPauseTime - mStartTime - mTotalPause); 
	}

	// 暫停計時器
	public void pause() {
		// A second pause while already paused is ignored, so the first pause frame is kept.
		if(mPauseTime == -1)
			mPauseTime = GameSurfaceView.getSumFrame(); 
	}

	// 繼續計時器
	public void resume() {
		if(mPauseTime != -1) {
			mTotalPause += GameSurfaceView.getSumFrame() - mPauseTime;
			mPauseTime = -1;
		}
	}

	// 是否正在暫停
	public boolean isPause() {
		return mPauseTime != -1;
	}

}
