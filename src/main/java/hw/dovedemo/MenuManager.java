/*
 * Runs the menu screens as a state machine whose three states are added in the order of the STATE_
 * constants, so each constant is the list index of its screen. setState exits the current screen
 * before it initialises the new one.
 */
package hw.dovedemo;

class MenuManager extends StateManager
{
	public static final int STATE_MAIN = 0;
	public static final int STATE_SEL = STATE_MAIN + 1;
	public static final int STATE_RULE = STATE_SEL + 1;
	

	public MenuManager()
	{
		addState(new Menu_Main(this));
		addState(new Menu_Sel(this));
		addState(new Menu_Rule(this));
	}

	@Override
	public void setState(int nID)
	{
		// On the first call there is no current screen to exit.
		if(mState != null)
			mState.exit();

		mCurState = nID;
	
		mState = mList.get(nID);
		mState.init();
		
	
	}
	
	
};
