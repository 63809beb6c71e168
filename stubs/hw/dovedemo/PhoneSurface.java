package hw.dovedemo;

/*
 * Stand-in for the phone's screen: a Robolectric shadow of SurfaceView whose holder is one
 * 320 x 455 portrait surface (HVGA under its status bar). It keeps the callbacks that the view
 * adds, lets one thread at a time draw on the bitmap, and counts the posted frames.
 */

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class PhoneSurface extends ShadowSurfaceView {
	public static final int WIDTH = 320;
	public static final int HEIGHT = 455;

	final Screen screen = new Screen();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends FakeSurfaceHolder {
		private final Bitmap mBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		private final Canvas mCanvas = new Canvas(mBitmap);
		private final ReentrantLock mLock = new ReentrantLock();
		private int mPosted = 0;

		@Override
		public Canvas lockCanvas() {
			mLock.lock();
			return mCanvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				mPosted++;
				notifyAll();
			}
			mLock.unlock();
		}

		public synchronized int getPosted() {
			return mPosted;
		}

		/** Waits until at least nCount frames have been posted; false after about 10 s without them. */
		public synchronized boolean awaitPosted(int nCount) throws InterruptedException {
			// Counted in real waits: Robolectric serves System time from its own paused clock.
			for (int i = 0; mPosted < nCount; i++) {
				if (i == 100)
					return false;
				wait(100);
			}
			return true;
		}

		/** A copy of the last posted frame, never one half drawn. */
		public Bitmap copyFrame() {
			mLock.lock();
			try {
				return mBitmap.copy(Bitmap.Config.ARGB_8888, false);
			} finally {
				mLock.unlock();
			}
		}
	}
}
