package hw.dovedemo;

/*
 * Stand-in for the phone that DoveActivity runs on under Robolectric: it creates the surface
 * (PhoneSurface), adds an orientation sensor, lets the media player open the app's raw
 * resources, and plays scripted steps on it. Run on demand:
 *   mvn -q test -Dtest=DovePlay -Dplay="wait 160; tap 84 232; shot menu"
 * Steps, separated by ";": wait N (game frames), tap X Y (surface pixel), tilt R (roll, held
 * until the next tilt), home (to the home screen and back), shot NAME (target/play/NAME.png).
 * The tests drive the game through the same methods.
 */

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneSurface.class, instrumentedPackages = "hw.dovedemo")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DovePlay {
	public static final int FRAME_MS = 32;
	/** How often the phone reports its orientation: SENSOR_DELAY_NORMAL. */
	public static final int SENSOR_MS = 200;
	/** Longer than any run: ShadowMediaPlayer doubles its pending events at each loop's end. */
	public static final int SOUND_MS = 24 * 60 * 60 * 1000;

	public ActivityController<DoveActivity> controller;
	public DoveActivity activity;
	public PhoneSurface.Screen screen;
	public int frames = 0;
	private ShadowSensorManager mSensors;
	private Sensor mOrientation;
	private float mRoll = 0;
	private long mNextReading = 0;

	/** Builds DoveActivity, then creates its surface as a phone does, which starts GameThread. */
	public void start() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		mSensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		mOrientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		mSensors.addSensor(mOrientation);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));

		controller = Robolectric.buildActivity(DoveActivity.class).setup();
		activity = controller.get();
		screen = ((PhoneSurface) Shadow.extract(activity.myView)).screen;
		for (SurfaceHolder.Callback callback : screen.getCallbacks())
			callback.surfaceCreated(screen);
		// surfaceCreated posts once to read the size; GameThread draws its first frame at once.
		assertTrue("GameThread drew no first frame", screen.awaitPosted(2));
	}

	/**
	 * One game frame: the phone reports its roll if a reading is due on its own clock (every
	 * multiple of SENSOR_MS), Robolectric's clock moves 32 ms, then GameThread posts one more frame.
	 */
	public void frame() throws InterruptedException {
		if (SystemClock.uptimeMillis() >= mNextReading) {
			mNextReading = (SystemClock.uptimeMillis() / SENSOR_MS + 1) * SENSOR_MS;
			mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(mOrientation).setValues(new float[] {0, 0, mRoll}).build());
		}
		int posted = screen.getPosted();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		assertTrue("no frame posted after frame " + frames, screen.awaitPosted(posted + 1));
		frames++;
	}

	public void waitFrames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** A finger down at surface pixel (x, y), then one frame. */
	public void tap(float x, float y) throws InterruptedException {
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		activity.myView.onTouchEvent(event);
		event.recycle();
		frame();
	}

	/** Holds the phone at roll r: the readings from now on report it. */
	public void tilt(float r) {
		mRoll = r;
	}

	/**
	 * The player goes to the home screen and comes back: the activity stops and its surface is
	 * destroyed, then it resumes and the surface is created again, as a phone does.
	 */
	public void home() {
		controller.pause().stop();
		for (SurfaceHolder.Callback callback : screen.getCallbacks())
			callback.surfaceDestroyed(screen);
		controller.restart().resume();
		for (SurfaceHolder.Callback callback : screen.getCallbacks())
			callback.surfaceCreated(screen);
	}

	public void shot(String name) throws IOException {
		File dir = new File("target/play");
		dir.mkdirs();
		Bitmap frame = screen.copyFrame();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Destroys the activity; its onDestroy stops and joins GameThread. */
	public void stop() {
		controller.pause().stop().destroy();
	}

	public void step(String step) throws Exception {
		String[] word = step.trim().split("\\s+");
		System.out.println("[frame " + frames + "] " + step.trim());
		switch (word[0]) {
			case "wait":
				waitFrames(Integer.parseInt(word[1]));
				break;
			case "tap":
				tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "tilt":
				tilt(Float.parseFloat(word[1]));
				break;
			case "home":
				home();
				break;
			case "shot":
				shot(word[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step.trim());
		}
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		start();
		try {
			for (String step : System.getProperty("play", "").split(";"))
				if (!step.trim().isEmpty())
					step(step);
		} finally {
			stop();
		}
	}
}
