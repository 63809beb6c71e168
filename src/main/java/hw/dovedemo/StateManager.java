/*
 * Keeps the registered GameState objects and a current state, which a subclass chooses in
 * setState. runState forwards one loop call, and exit ends the current state, then releases and
 * removes every registered one.
 */
package hw.dovedemo;

import java.util.LinkedList;
import java.util.ListIterator;

abstract class StateManager{
	protected final int STATE_NONE = -1;
	protected int mCurState = STATE_NONE;
	protected GameState mState = null;
	protected LinkedList<GameState> mList = new LinkedList<GameState>();
	
	public abstract void setState(int nState);
	
	public void addState(GameState gs){
		mList.add(gs);
	}
	
	public void runState(){
		if(mState != null)
			mState.loop();
	}
	
	public void exit(){
		ListIterator<GameState> iter = mList.listIterator();
		
		if(mState != null)
			mState.exit();
		while(iter.hasNext()){
			iter.next().release();
			iter.remove();
		}
	}
}
