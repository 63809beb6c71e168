package hw.dovedemo;

class GS_Menu extends GameState {
	MenuManager mMenuManager;

	public GS_Menu(StateManager manager) {
		super(manager);
	}

	public void init() {
		// A new menu manager is built on every entry and always starts at its main state.
		mMenuManager = new MenuManager();
		mMenuManager.setState(MenuManager.STATE_MAIN);
	}

	public void loop() {
		mMenuManager.runState();
	}

	public void exit() {
		mMenuManager.exit();
	}

	public void release() {
	}
}
