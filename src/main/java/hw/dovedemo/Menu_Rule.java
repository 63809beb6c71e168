/*
 * Shows the rules picture after stage select until the player touches the screen. The sprite is
 * made in init and freed in exit.
 */
package hw.dovedemo;

class Menu_Rule extends GameState{
	private Sprite mRule;
	
	public Menu_Rule(StateManager manager)
	{
		super(manager);

	}

	@Override
	public void init()
	{
		mRule = new Sprite(GameResources.mFrameMenuRule,100,0,0);
	}

	@Override
	public void loop()
	{
		// Any touch anywhere plays the start sound and starts play.
		if( Game.bTouch )
		{
			GameResources.sound.play(GameResources.SE_START,0);
			// Uses the top-level Game.mManager rather than mManager, so this leaves the menus for
			// the game itself.
			Game.mManager.setState(GameManager.STATE_PLAY);
		}

	}

	@Override
	public void exit()
	{
		mRule.release();
	}
	
	@Override
	public void release()
	{		
	}
}
