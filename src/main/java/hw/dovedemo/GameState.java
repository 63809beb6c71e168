/*
 * Base for a game state: keeps the StateManager passed in and declares four lifecycle methods.
 */
package hw.dovedemo;

abstract class GameState
{
	protected StateManager mManager = null;
	
	public GameState(StateManager manager){
		mManager = manager;}
	
	public abstract void init();
	public abstract void loop();
	public abstract void exit();
	public abstract void release();
}
