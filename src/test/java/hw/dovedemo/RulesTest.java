/*
 * Checks the rules that the game's jobs rely on: ordering in PriList, FrameTimer counts, the
 * digits of Num, the life range of StateBar, Sprite bumps and actions, script timing, bomb
 * balloons, and how tilt and acceleration set the dove's speed. Tests that measure time call
 * phone.frame, so GameThread advances the timers and sprites one frame at a time. The other tests
 * build objects directly while the game runs.
 */
package hw.dovedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The rules the jobs rest on, with the game running on the stand-in phone to count frames. */
public class RulesTest extends OnThePhone {
	private static Sprite newDove() {
		// A dove sprite of its own, from GameResources.mFramePP and ScriptManager.rectPP, so tests
		// can set its speed and actions without the play state.
		return new Sprite(GameResources.mFramePP, 190, 100, 68, true, true, false,
				ScriptManager.rectPP, 0, 0, 0, 0);
	}

	@Test
	public void priListPutsANewSpriteAfterEqualPriorities() {
		PriList list = new PriList();
		Sprite one = new Sprite(1), three = new Sprite(3), five = new Sprite(5), newThree = new Sprite(3);
		list.addSprite(five);
		list.addSprite(one);
		list.addSprite(three);
		list.addSprite(newThree);
		// Priorities 5, 1, 3, 3 come out as 1, 3, 3, 5, with the later 3 placed after the earlier
		// one.
		assertEquals(Arrays.asList(one, three, newThree, five), list);
	}

	@Test
	public void frameTimerLeavesPausedFramesOut() throws Exception {
		FrameTimer timer = new FrameTimer(false);
		// Before init the time is -1.
		assertEquals(-1, timer.getTime());
		timer.init();
		phone.waitFrames(5);
		assertEquals(5, timer.getTime());
		timer.pause();
		phone.waitFrames(3);
		// A second pause keeps the first pause's start.
		timer.pause();
		phone.frame();
		assertTrue(timer.isPause());
		// Four frames passed while paused (3 + 1), and none of them are counted.
		assertEquals(5, timer.getTime());
		timer.resume();
		phone.waitFrames(2);
		assertFalse(timer.isPause());
		// After the resume, 5 + 2 gives 7.
		assertEquals(7, timer.getTime());
	}

	@Test
	public void numShowsRightAlignedDigitsAndClampsAtZero() {
		Num num = new Num(2, 0, 0, 18);
		Sprite[] digits = ReflectionHelpers.getField(num, "mNum");
		num.setNum(47);
		assertEquals(4, digits[0].getCurFrameID());
		assertEquals(7, digits[1].getCurFrameID());
		// With two digits, 123 shows its last two digits, 2 and 3.
		num.setNum(123);
		assertEquals(2, digits[0].getCurFrameID());
		assertEquals(3, digits[1].getCurFrameID());
		// 123 - 200 would be -77, which becomes 0.
		num.addNum(-200);
		assertEquals(0, num.getValue());
		assertEquals(0, digits[0].getCurFrameID());
		assertEquals(0, digits[1].getCurFrameID());
	}

	@Test
	public void stateBarKeepsLifeWithinZeroToThreeAndShowsThatManyStars() {
		StateBar.init();
		Sprite[] stars = ReflectionHelpers.getStaticField(StateBar.class, "mStar");
		// setLife returns the value kept: 5 becomes 3 and -1 becomes 0.
		assertEquals(3, StateBar.setLife(5));
		assertEquals(0, StateBar.setLife(-1));
		// decLife at zero stays at 0.
		assertEquals(0, StateBar.decLife());
		StateBar.addLife();
		StateBar.addLife();
		assertTrue(stars[0].isVisible() && stars[1].isVisible());
		assertFalse(stars[2].isVisible());
		StateBar.addLife();
		assertEquals(3, StateBar.addLife());
		assertEquals(2, StateBar.decLife());
		assertFalse(stars[2].isVisible());
		// StateBar is static, so it is released for the tests that follow.
		StateBar.release();
	}

	@Test
	public void doveHitsAKitesBallOnlyOnceItIsFired() {
		Sprite dove = newDove();
		Kite kite = new Kite();
		kite.setKite(150, BackGround.getXPos() + 300, 0, Kite.TYPE_NORMAL);
		Sprite ball = kite.mAppertain;
		ball.setMapPos(dove.getMapXPos(), dove.getMapYPos());
		// A ball lying on the dove does not hit until its bump flag is set.
		assertFalse(dove.testBump(kite));
		ball.setBump(true);
		assertTrue(dove.testBump(kite));
		// A hit hides the ball and clears its flag, so the next test misses.
		assertFalse(ball.isVisible());
		assertFalse(ball.isBump());
		assertFalse(dove.testBump(kite));
	}

	@Test
	public void setCurActionIdTakesOnlyANewActionInRange() {
		Sprite dove = newDove();
		dove.setCurFrameID(2);
		// -1 and 4 are out of range, and 0 is the current action, so all three are refused and the
		// frame stays 2.
		assertFalse(dove.setCurActionID(-1));
		assertFalse(dove.setCurActionID(4));
		assertFalse(dove.setCurActionID(0));
		assertEquals(2, dove.getCurFrameID());
		assertTrue(dove.setCurActionID(3));
		// A new action starts at frame 0.
		assertEquals(0, dove.getCurFrameID());
		// Action 3 has one frame.
		assertFalse(dove.setCurFrameID(1));
	}

	@Test
	public void runScriptSpawnsEntriesOfOneFrameTogetherAndEndsAtBtEnd() throws Exception {
		ScriptManager.setStage(0);
		ScriptManager.newStage();
		Game.mTimer.init();
		Sprite poleTop = ScriptManager.mSprite[3], poleMid = ScriptManager.mSprite[4];
		boolean end = false;
		while (!poleTop.isEnable()) {
			phone.frame();
			end = ScriptManager.runScript();
		}
		// The entries in slots 3 and 4 both start at frame 161, while slot 5 is still off.
		assertEquals(161, Game.mTimer.getTime());
		assertTrue(poleMid.isEnable());
		assertFalse(ScriptManager.mSprite[5].isEnable());
		assertFalse(end);
		while (!ScriptManager.runScript())
			phone.frame();
		// runScript first returns true at frame 1441, the end of the script, and it keeps
		// returning true after that.
		assertEquals(1441, Game.mTimer.getTime());
		phone.frame();
		assertTrue(ScriptManager.runScript());
		// Stops the script, since ScriptManager is static.
		ScriptManager.exit();
	}

	@Test
	public void bombBalloonBlastsAtFlashTimeAndANormalOneNever() throws Exception {
		Balloon bomb = new Balloon(), normal = new Balloon();
		bomb.setBalloon(150, 300, 20, 1, Balloon.TYPE_BOMB);
		normal.setBalloon(150, 300, 150, 1, Balloon.TYPE_NORMAL);
		bomb.setEnable(true);
		normal.setEnable(true);
		phone.waitFrames(Balloon.FLASH_TIME - 1);
		assertEquals(0, bomb.getCurActionID());
		phone.frame();
		// The bomb turns to action 1 exactly at FLASH_TIME.
		assertEquals(1, bomb.getCurActionID());
		phone.waitFrames(3);
		assertFalse(bomb.isVisible());
		// Three frames later the bomb is hidden and bumps. Seven frames after that the bump is
		// over, while the normal balloon never changes.
		assertTrue(bomb.isBump());
		phone.waitFrames(7);
		assertFalse(bomb.isBump());
		assertEquals(0, normal.getCurActionID());
		assertTrue(normal.isVisible());
	}

	@Test
	public void tiltSetsTheSpeedCapsAndAccelerationIsClamped() {
		Game.mPP = newDove();
		float[] values = new float[6];
		values[5] = 15;
		Game.mPP.setSpeed(0, -5);
		Game.controlPP(values);
		assertEquals(1, Game.mPP.getCurActionID());
		// Tilt 15 picks action 1, caps the climb of -5 at -1, and zeroes the acceleration.
		assertEquals(-1f, Game.mPP.getSpeedY(), 0f);
		assertEquals(0f, Game.mPP.getAccY(), 0f);
		values[5] = 25;
		Game.mPP.setSpeed(0, -5);
		Game.controlPP(values);
		// At tilt 25 the cap is -3.
		assertEquals(-3f, Game.mPP.getSpeedY(), 0f);
		values[5] = -25;
		Game.mPP.setSpeed(0, 5);
		Game.controlPP(values);
		assertEquals(2, Game.mPP.getCurActionID());
		// A tilt of -25 picks action 2 and caps a fall of 5 at 3, and -15 caps it at 1.
		assertEquals(3f, Game.mPP.getSpeedY(), 0f);
		values[5] = -15;
		Game.mPP.setSpeed(0, 5);
		Game.controlPP(values);
		assertEquals(1f, Game.mPP.getSpeedY(), 0f);
		Game.mPP.setSpeed(0, 0);
		Game.mPP.setYAcc(-2);
		Game.controlPPSpeed();
		// An upward acceleration of -2 is held at -0.5.
		assertEquals(-0.5f, Game.mPP.getAccY(), 0f);
		Game.mPP.setYAcc(0);
		Game.controlPPSpeed();
		// With no acceleration, the gravity Game.mG is applied.
		assertEquals(Game.mG, Game.mPP.getAccY(), 0f);
		values[5] = 0;
		Game.controlPP(values);
		assertEquals(0, Game.mPP.getCurActionID());
	}
}
