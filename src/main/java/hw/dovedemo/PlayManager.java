/*
 * Holds the six play states, added in the order of the STATE_ constants so that each ID is its
 * index in mList. setState swaps states with exit() then init(). For falling, fly-out and pause it
 * also stores the outgoing ID in the new state's mLastState, so that state can hand control back.
 * Leaving playing for exit also calls setItemPos() after init().
 */
package hw.dovedemo;

class PlayManager extends StateManager
{
	
	public static final int STATE_ENTER=0;
	public static final int STATE_PLAYING=1;
	public static final int STATE_FALLING=2;
	public static final int STATE_EXIT=3;
	public static final int STATE_FLYOUT=4;
	public static final int STATE_PAUSE=5;
	
	public PlayManager() 
	{
		addState(new PS_Enter(this));
		addState(new PS_Playing(this));
		addState(new PS_Falling(this));
		addState(new PS_Exit(this));
		addState(new PS_FlyOut(this));
		addState(new PS_Pause(this));
	}
	@Override
	public void setState(int nID)
	{
		if(mCurState==STATE_PLAYING&&nID==STATE_EXIT)
		{
			mState.exit();
			mState=mList.get(nID);
			mState.init();
			((PS_Exit)mState).setItemPos();
			mCurState=nID;
		}
		else if(nID==STATE_FALLING)
		{
			mState.exit();
			mState=mList.get(nID);
			mState.init();
			((PS_Falling)mState).mLastState=mCurState;
			mCurState=nID;
			
		}
		else if(nID==STATE_FLYOUT)
		{
			mState.exit();
			mState=mList.get(nID);
			mState.init();
			((PS_FlyOut)mState).mLastState=mCurState;
			mCurState=nID;
		}
		else if(nID==STATE_PAUSE)
		{
			mState.exit();
			mState=mList.get(nID);
			mState.init();
			((PS_Pause)mState).mLastState=mCurState;
			mCurState=nID;
		}
		else
		{
			// Only this branch allows a null mState, so the first setState call must use an ID
			// handled here.
			if(mState!=null)
			{
				mState.exit();
			}
			mState=mList.get(nID);
			mState.init();
			mCurState=nID;
		}
	}

	
}
