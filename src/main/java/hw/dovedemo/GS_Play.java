/*
 * Sets up a stage's play screen: a fresh PlayManager, background, game timer, a status bar with
 * three lives and the hidden shared sprite Game.mPP. Each frame is handed to PlayManager, and exit
 * tears these down.
 */
package hw.dovedemo;

public class GS_Play extends GameState {

	public PlayManager mManager = null;
	
	public GS_Play(StateManager m) {
		super(m);
	}

	public void init(){
		
		mManager = new PlayManager();
		BackGround.set(Game.mRes, R.drawable.bg00, true);
		Game.mTimer.init();
		StateBar.init();
		StateBar.setLife(3);
		//create pp
		Game.mPP = new Sprite(GameResources.mFramePP, 190, -15.0f, 68.0f, true, true, 
				false, ScriptManager.rectPP,
				0.0f, 0.0f, 0.0f, 0.0f);
		Game.mPP.hide();
		mManager.setState(PlayManager.STATE_ENTER);
	}
	
	public void loop(){
		mManager.runState();
	}
	
	public void release(){
		
	}

	public void checkBGM(){
		GameResources.mBGM.isPlaying();
	}
	
	public void exit(){
		mManager.exit();
		StateBar.release();
		
		ScriptManager.exit();

		if(Game.mPP != null){
			Game.mPP.release();
		}
	}
}
