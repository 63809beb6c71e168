/*
 * Plays the game through the DovePlay phone with taps, tilts and frames, and checks the state
 * machines of GameManager, MenuManager and PlayManager, along with the sounds, music, vibration
 * and drawn pixels. The helpers build on each other. toMenu waits out the logo. toRule taps
 * through the start and stage select screens. toPlaying taps the rule screen and waits for play.
 * hit and reachGoal start from a stage in play. All reads are of static game state between frames,
 * so a check sees the state left by the last frame GameThread posted.
 */
package hw.dovedemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** One test for each job of the game, played on the stand-in phone as a player would. */
public class JobsTest extends OnThePhone {
	/**
	 * Checks the condition before each frame, so no frame runs if it already holds. With maxFrames
	 * 3 it allows three frames and fails at the fourth check if the condition is still false.
	 */
	private void until(String what, int maxFrames, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == maxFrames)
				fail(what + " not reached in " + maxFrames + " frames");
			phone.frame();
		}
	}

	private static int menuState() {
		// Reads the menu's current screen from the GS_Menu entry kept in GameManager's state list.
		return ((GS_Menu) Game.mManager.mList.get(GameManager.STATE_MENU)).mMenuManager.mCurState;
	}

	private static PlayManager play() {
		return ((GS_Play) Game.mManager.mList.get(GameManager.STATE_PLAY)).mManager;
	}

	private static ShadowSoundPool sounds() {
		// The SoundPool sits in a private field of GameResources.sound, so it is fetched by
		// reflection to ask which resources were played.
		return shadowOf((SoundPool) ReflectionHelpers.getField(GameResources.sound, "soundPool"));
	}

	private static ShadowMediaPlayer.State stateOf(android.media.MediaPlayer player) {
		return shadowOf(player).getState();
	}

	private int pixel(int x, int y) {
		// Reads a copy taken under the surface lock, so the pixel comes from a whole posted frame.
		return phone.screen.copyFrame().getPixel(x, y);
	}

	private void toMenu() throws InterruptedException {
		// The logo screens take well over a hundred frames, so 200 leaves room.
		until("main menu", 200, () -> Game.mManager.mCurState == GameManager.STATE_MENU);
	}

	/** From the logo to the rule screen of stage n. */
	private void toRule(int n) throws InterruptedException {
		toMenu();
		// 84,232 is START. On the select screen, each tap at 87,322 moves one stage up, so n - 1
		// taps reach stage n, and 87,227 confirms.
		phone.tap(84, 232);
		for (int i = 1; i < n; i++)
			phone.tap(87, 322);
		phone.tap(87, 227);
		// The rule screen only follows the confirm after a delay of some frames.
		until("rule screen", 20, () -> menuState() == MenuManager.STATE_RULE);
	}

	private void toPlaying(int n) throws InterruptedException {
		toRule(n);
		// Any tap on the rule screen starts play, which opens in STATE_ENTER and scrolls in before
		// STATE_PLAYING.
		phone.tap(100, 100);
		until("playing", 300, () -> play().mCurState == PlayManager.STATE_PLAYING);
	}

	/** Puts the first obstacle of the script on the dove. */
	private void hit() throws InterruptedException {
		// Slot 0 holds the kite, which turns on in the first frame of play.
		until("kite spawned", 5, () -> ScriptManager.mSprite[0].isEnable());
		// Moving it onto the dove's screen position makes the next frame's bump test count a hit.
		ScriptManager.mSprite[0].setScreenPos(Game.mPP.getScreenXPos(), Game.mPP.getScreenYPos());
		phone.frame();
	}

	/** Plays stage n up to its goal, holding the dove level until it reaches the girl. */
	private void reachGoal(int n) throws InterruptedException {
		toPlaying(n);
		// Before the script's first tick, so no obstacle is on the way.
		play().setState(PlayManager.STATE_EXIT);
		for (int i = 0; Game.mManager.mCurState == GameManager.STATE_PLAY; i++) {
			if (i == 800)
				fail("goal not reached");
			// Tilt -15 makes the dove climb, and 0 lets gravity pull it down, so this holds its
			// screen Y near 110 until the game leaves STATE_PLAY at the goal.
			phone.tilt(Game.mPP.getScreenYPos() > 110 ? -15 : 0);
			phone.frame();
		}
	}

	@Test
	public void launchFadesInTheLogoThenShowsTheMenu() throws Exception {
		// corp_logo is 155 x 134 in the game, stored turned: 134 wide, 155 tall.
		assertEquals(134, GameResources.mFrameLogo[0][0].mWidth);
		assertEquals(155, GameResources.mFrameLogo[0][0].mHeight);
		assertEquals(GameManager.STATE_LOGO, Game.mManager.mCurState);
		// The first frames are white at the corner while the logo fades in.
		assertEquals(0xFFFFFFFF, pixel(5, 5));
		phone.waitFrames(140);
		assertEquals(GameManager.STATE_LOGO, Game.mManager.mCurState);
		// Back from the home screen, the surface is created again and the same game goes on.
		phone.home();
		until("main menu", 20, () -> Game.mManager.mCurState == GameManager.STATE_MENU);
		assertEquals(MenuManager.STATE_MAIN, menuState());
	}

	@Test
	public void mainMenuStartsOnlyFromStart() throws Exception {
		toMenu();
		// A tap away from the buttons must neither change the screen nor click.
		phone.tap(200, 200);
		// Where HARD would stand: hidden while Game.mClean is under 18.
		phone.tap(84, 356);
		assertEquals(MenuManager.STATE_MAIN, menuState());
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
		phone.tap(84, 232);
		// The click is heard only once START is hit.
		assertEquals(MenuManager.STATE_SEL, menuState());
		assertTrue(sounds().wasResourcePlayed(R.raw.click));
	}

	@Test
	public void stageSelectClampsTheStageAndOpensTheRules() throws Exception {
		toMenu();
		phone.tap(84, 232);
		// 87,136 moves one stage down. Two taps from the first stage leave it at stage index 0.
		phone.tap(87, 136);
		phone.tap(87, 136);
		for (int i = 0; i < 3; i++)
			phone.tap(87, 322);
		assertTrue(sounds().wasResourcePlayed(R.raw.choose));
		phone.tap(87, 227);
		// getStage counts from 0.
		assertEquals(2, ScriptManager.getStage());
		phone.waitFrames(8);
		// Nine frames after the confirming tap, the select screen still shows. The rule screen
		// must follow within three more.
		assertEquals(MenuManager.STATE_SEL, menuState());
		until("rule screen", 3, () -> menuState() == MenuManager.STATE_RULE);
	}

	@Test
	public void ruleScreenTapStartsPlayWithMusic() throws Exception {
		toRule(1);
		// Clears the sounds from the menus, so only the start of play is checked.
		sounds().clearPlayed();
		phone.tap(20, 400);
		// The switch to STATE_PLAY happens within the tap's own frame.
		assertEquals(GameManager.STATE_PLAY, Game.mManager.mCurState);
		assertTrue(sounds().wasResourcePlayed(R.raw.start));
		assertEquals(ShadowMediaPlayer.State.STARTED, stateOf(GameResources.mBGM));
		assertTrue(GameResources.mBGM.isLooping());
	}

	@Test
	public void enterShowsTheStageThenScrollsIntoPlay() throws Exception {
		toRule(2);
		phone.tap(100, 100);
		assertEquals(PlayManager.STATE_ENTER, play().mCurState);
		// The map length is 1850 for the second stage.
		assertEquals(1850, Game.mMapLength);
		phone.waitFrames(50);
		// The background stays at 0 for 50 frames while the stage is shown. Scrolling starts
		// later.
		assertEquals(0f, BackGround.getXPos(), 0f);
		until("playing", 200, () -> play().mCurState == PlayManager.STATE_PLAYING);
		assertTrue(BackGround.getXPos() > 0);
		// Once in play, the dove is at screen X 100.
		assertEquals(100f, Game.mPP.getScreenXPos(), 0f);
	}

	@Test
	public void tiltSteersTheDoveAndGravityPullsItDown() throws Exception {
		toPlaying(1);
		float y = Game.mPP.getScreenYPos();
		phone.waitFrames(10);
		// Screen Y grows downward, so a larger Y means the dove fell.
		assertTrue(Game.mPP.getScreenYPos() > y);
		y = Game.mPP.getScreenYPos();
		phone.tilt(15);
		phone.waitFrames(20);
		assertTrue(Game.mPP.getScreenYPos() > y);
		// Action 2 goes with falling and action 1 with climbing.
		assertEquals(2, Game.mPP.getCurActionID());
		// Falling at full speed now: a tilt up must still make it climb.
		y = Game.mPP.getScreenYPos();
		phone.tilt(-15);
		phone.waitFrames(20);
		assertTrue(Game.mPP.getScreenYPos() < y);
		assertEquals(1, Game.mPP.getCurActionID());
	}

	@Test
	public void scriptSpawnsObstaclesAtTheirFramesAndMovesTheBar() throws Exception {
		toPlaying(1);
		Sprite kite = ScriptManager.mSprite[0];
		Sprite balloon = ScriptManager.mSprite[1];
		phone.frame();
		assertTrue(kite.isEnable());
		assertFalse(balloon.isEnable());
		// The balloon must appear exactly at timer frame 33.
		until("balloon at frame 33", 40, balloon::isEnable);
		assertEquals(33, Game.mTimer.getTime());
		Sprite point = ReflectionHelpers.getStaticField(StateBar.class, "mPoint");
		// The bar's point moves from X 36 across 369 pixels over the 1441 frames of the script. At
		// frame 33 that is 36 + 369 * 33 / 1441, about 44.45.
		assertEquals(36 + 369 * 33f / 1441, point.getScreenXPos(), 0.01f);
	}

	@Test
	public void hitVibratesFallsAndCostsAStar() throws Exception {
		toPlaying(1);
		hit();
		// The hit takes effect in the frame right after the kite is moved.
		assertEquals(PlayManager.STATE_FALLING, play().mCurState);
		assertEquals(50, shadowOf(Game.vibrator).getMilliseconds());
		assertTrue(sounds().wasResourcePlayed(R.raw.hit3));
		until("back to playing", 100, () -> play().mCurState == PlayManager.STATE_PLAYING);
		assertTrue(sounds().wasResourcePlayed(R.raw.fall));
		// One of the three stars is gone.
		assertEquals(2, StateBar.getLife());
		assertTrue(Game.mGod);
	}

	@Test
	public void flyingOutShowsOutAndCostsAStar() throws Exception {
		toPlaying(1);
		// A tilt of 25 sends the dove off the screen.
		phone.tilt(25);
		until("fly out", 150, () -> play().mCurState == PlayManager.STATE_FLYOUT);
		// A point of the red OUT label, drawn at game 171,117.
		until("OUT shown", 60, () -> pixel(320 - 125, 180) == 0xFFD50000);
		// While OUT shows, no star is taken yet. The star goes only when play resumes.
		assertEquals(3, StateBar.getLife());
		until("back to playing", 60, () -> play().mCurState == PlayManager.STATE_PLAYING);
		assertEquals(2, StateBar.getLife());
	}

	@Test
	public void pauseFreezesThenContinuesOrQuits() throws Exception {
		toPlaying(1);
		// During play, any tap pauses.
		phone.tap(100, 100);
		assertEquals(PlayManager.STATE_PAUSE, play().mCurState);
		float x = BackGround.getXPos();
		float y = Game.mPP.getScreenYPos();
		long time = Game.mTimer.getTime();
		// Over 20 paused frames, scroll, dove and timer must not move.
		phone.waitFrames(20);
		assertEquals(x, BackGround.getXPos(), 0f);
		assertEquals(y, Game.mPP.getScreenYPos(), 0f);
		assertEquals(time, Game.mTimer.getTime());
		// 163,153 is continue, and 163,357 is quit.
		phone.tap(163, 153);
		until("continue", 12, () -> play().mCurState == PlayManager.STATE_PLAYING);
		phone.frame();
		// One frame after continuing, scrolling has started again.
		assertTrue(BackGround.getXPos() > x);
		phone.tap(100, 100);
		phone.tap(163, 357);
		until("main menu", 12, () -> Game.mManager.mCurState == GameManager.STATE_MENU);
		// Quitting ends the music player.
		assertEquals(ShadowMediaPlayer.State.END, stateOf(GameResources.mBGM));
	}

	@Test
	public void losingOffersRetryAndQuit() throws Exception {
		toPlaying(1);
		// With one star left, a single hit loses the stage.
		StateBar.setLife(1);
		hit();
		until("lose screen", 60, () -> Game.mManager.mCurState == GameManager.STATE_LOSE);
		assertEquals(ShadowMediaPlayer.State.STARTED, stateOf(GameResources.mLose));
		// On the lose screen, 42,109 is retry and 42,349 is quit.
		phone.tap(42, 109);
		until("retry", 12, () -> Game.mManager.mCurState == GameManager.STATE_PLAY);
		// A retry replays the same stage, index 0, from STATE_ENTER with three stars again.
		assertEquals(0, ScriptManager.getStage());
		assertEquals(PlayManager.STATE_ENTER, play().mCurState);
		assertEquals(3, StateBar.getLife());
		until("playing", 200, () -> play().mCurState == PlayManager.STATE_PLAYING);
		StateBar.setLife(1);
		hit();
		until("lose screen", 60, () -> Game.mManager.mCurState == GameManager.STATE_LOSE);
		phone.tap(42, 349);
		until("main menu", 12, () -> Game.mManager.mCurState == GameManager.STATE_MENU);
	}

	@Test
	public void goalOfStageOneShowsTheWinScreen() throws Exception {
		reachGoal(1);
		assertEquals(GameManager.STATE_WIN, Game.mManager.mCurState);
		assertEquals(ShadowMediaPlayer.State.STARTED, stateOf(GameResources.mWin));
		// The dove is hidden on the win screen.
		assertFalse(Game.mPP.isVisible());
		// On the win screen, 42,109 goes back to the menu, while 42,349 plays the next stage.
		phone.tap(42, 109);
		until("main menu", 12, () -> Game.mManager.mCurState == GameManager.STATE_MENU);
	}

	@Test
	public void winScreenNextPlaysTheNextStage() throws Exception {
		reachGoal(1);
		phone.tap(42, 349);
		until("next stage", 12, () -> Game.mManager.mCurState == GameManager.STATE_PLAY);
		// After the first stage, index 1 comes next.
		assertEquals(1, ScriptManager.getStage());
		assertEquals(PlayManager.STATE_ENTER, play().mCurState);
	}

	@Test
	public void allClearShowsCreditsThenTheMenu() throws Exception {
		// Reaching the goal of the last stage gives the all clear screen and not the win screen.
		reachGoal(3);
		assertEquals(GameManager.STATE_ALLCLEAR, Game.mManager.mCurState);
		assertTrue(sounds().wasResourcePlayed(R.raw.win));
		phone.tap(100, 100);
		// The first tap keeps the all clear state. The credits then show, and a second tap goes
		// back to the menu in its own frame.
		assertEquals(GameManager.STATE_ALLCLEAR, Game.mManager.mCurState);
		phone.frame();
		// A point of the credits, drawn at game 67,25.
		assertEquals(0xFF311B92, pixel(320 - 50, 100));
		phone.tap(100, 100);
		assertEquals(GameManager.STATE_MENU, Game.mManager.mCurState);
	}

	@Test
	public void closingStopsTheThreadAndReleasesEverything() throws Exception {
		toPlaying(1);
		// Destroying the activity must join GameThread, empty the manager's state list and end the
		// music.
		phone.stop();
		assertFalse(phone.activity.myView.mGameThread.isAlive());
		assertTrue(Game.mManager.mList.isEmpty());
		assertEquals(ShadowMediaPlayer.State.END, stateOf(GameResources.mBGM));
	}
}
