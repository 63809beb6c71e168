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
		// Any touch anywhere plays the click sound and returns to the selection state.
		if( Game.bTouch )
		{
			GameResources.sound.play(6,0);
			Game.mManager.setState(MenuManager.STATE_SEL);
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
