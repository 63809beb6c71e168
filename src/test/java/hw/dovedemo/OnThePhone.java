package hw.dovedemo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Base of the tests: each starts the game on the stand-in phone and ends by destroying it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneSurface.class, instrumentedPackages = "hw.dovedemo")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class OnThePhone {
	protected final DovePlay phone = new DovePlay();

	@Before
	public void setUp() throws Exception {
		phone.start();
	}

	@After
	public void tearDown() {
		if (!phone.activity.isDestroyed())
			phone.stop();
	}
}
