/*
 * Hosts the game on a SurfaceView and runs it on its own thread. The constructor registers the
 * callback, creates the thread and calls Game.init. surfaceCreated starts the thread, which runs
 * Game.loop and then Draw each time the frame clock allows. Touches are written into Game's static
 * touch fields.
 */
package hw.dovedemo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	public GameThread mGameThread = null;
	private SurfaceHolder mHolder = null;
	private Context mContext = null;
	private Canvas mCanvas = null;
	private Paint mPaintSysFont = null;
	private Resources mRes = getResources();
	private int mWidth,mHeight;
	/**
	 * Static count of frames passed by ControlFrame, never reset here; getSumFrame returns it
	 * widened to long.
	 */
	private static int mFrameSum = 0;

	public GameSurfaceView(Context context) {
		super(context);
		mContext = context;
		// register self to be callback object
		mHolder = getHolder();
		mHolder.addCallback(this);

		// create GameThread Class
		mGameThread = new GameThread();
		mPaintSysFont = new Paint();
		mPaintSysFont.setColor(Color.WHITE);
		Game.init(context);
	}

	/**
	 * Reads the surface size through one lock and post, then starts the game thread. A Thread
	 * starts only once: when the surface is created again on return from the background, the
	 * thread that is still running draws on it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(this.getClass().getName(), "surfaceCreated");

		setKeepScreenOn(true);
		// for get Size
		Canvas canvasTemp = holder.lockCanvas();
		mWidth = canvasTemp.getWidth(); // call Canvas's member function
		mHeight = canvasTemp.getHeight();
		holder.unlockCanvasAndPost(canvasTemp);
		// Start Thread
		if (mGameThread.getState() == Thread.State.NEW)
			mGameThread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(this.getClass().getName(), "surfaceChanged");
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(this.getClass().getName(), "surfaceDestroyed");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		Game.bTouch = true;
		// The point is rotated: view y becomes game x, and view x is flipped against 320, so a
		// touch at (20, 100) gives mTouchX 100 and mTouchY 300.
		Game.mTouchX = event.getY();
		Game.mTouchY = 320.0f - event.getX();
		return super.onTouchEvent(event);
	}

	/**
	 * Paints the colour, then BackGround, then all sprites, so sprites land on top; when
	 * lockCanvas returns null, the frame is only logged and skipped.
	 */
	protected void Draw() {
		Canvas canvas = mHolder.lockCanvas();
		if (canvas != null) {
			canvas.drawColor(Game.mBGColor);
			BackGround.draw(canvas);
			Sprite.drawAllSprites(canvas);
			mHolder.unlockCanvasAndPost(canvas);
		} else { // LockCanvas Failed
			Log.i(this.getClass().toString(), "LockCanvas Failed");
		}
	}
	
	public static long getSumFrame()
	{
		return mFrameSum;
	}
	
	class GameThread extends Thread {
		private int mDelayPerFrame = 0;
		private int mFPS;
		public boolean mRun = true;
		private long mLastTime = -1;
		private long mNowTime = -1;
		private long mLastSecond = -1;
		private int mFrame = -1;

		public GameThread() {
			// At 32 ms a frame the loop runs at most about 31 frames a second (1000 / 32 = 31.25).
			mDelayPerFrame = 32;
		}

		public GameThread(int nDelay) {
			mDelayPerFrame = nDelay;
		}

		@Override
		public void run() {
			super.run();
			// The loop ends only when the public mRun turns false, and Game.exit then runs on this
			// thread.
			while (mRun) {
				if (this.ControlFrame()) {
					Game.loop();
					Draw();
				}
			}
			Game.exit();
			Log.w(this.getClass().toString(), "Thread Exit");
		}

		/**
		 * Returns true once at least mDelayPerFrame ms have passed since the last true result, and
		 * false without waiting otherwise, so run keeps polling. Because mLastTime and mLastSecond
		 * start at -1, the first call always passes and opens the one-second window, whose frame
		 * count goes into mFPS.
		 */
		private boolean ControlFrame() {
			boolean bDraw = false;
			mNowTime = System.currentTimeMillis();
			if (mNowTime - mLastTime >= mDelayPerFrame) {
				mLastTime = mNowTime;
				bDraw = true;
				mFrame++;
				mFrameSum++;
				if (mNowTime - mLastSecond >= 1000) {
					mFPS = mFrame;
					mFrame = 0;
					mLastSecond = mNowTime;
				}
			}
			return bDraw;
		}
	}
}
