/*
 * Animated sprites that draw themselves and move, using a frame table indexed first by action and
 * then by frame. Each sprite's position is either in map coordinates, shifted by the BackGround
 * scroll when drawn, or in screen coordinates. Every constructor adds the new sprite to one static
 * PriList, and drawAllSprites walks that list. Each draw call renders the sprite and then advances
 * its animation timer and motion by one tick, so drawing is also the update step. Collisions turn
 * each sprite's local rects into map-space boxes, and mAppertain links a sprite whose pause,
 * release and collisions follow this one's.
 */
package hw.dovedemo;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ListIterator;

public class Sprite {
	/**
	 * Indexed [action][frame]; set reads frame[0].length, so a non-null table needs at least one
	 * action.
	 */
	private Frame[][] mFrame;
	private int mPri;
	private int mActionNum;
	private int mCurActionID;
	/**
	 * Counts draw calls since the last frame change, compared against the current frame's delay.
	 */
	private int mTimeCnt;
	/**
	 * Frame count of the current action only; setCurActionID refreshes it.
	 */
	private int mFrameNum;
	private int mCurFrameID;
	private int mAlpha = 255;
	private boolean mPlay = true;
	private boolean mPause = false;
	private boolean mMove = true;
	private boolean mVisible = true;
	/**
	 * True means mX/mY are map coordinates; false means screen coordinates.
	 */
	private boolean mRefToMap;
	/**
	 * Scratch box overwritten by each adjustRect call; getRect returns whatever was computed last.
	 */
	private Rect mRectWorld;
	private boolean mBump = true;
	private boolean mAutoHide = false;
	/**
	 * -1 means no stop frame; draw clears it back to -1 once playback stops on it.
	 */
	private int mEndFrame = -1;
	private static PriList mList = new PriList();
	
	/**
	 * Sprite attached to this one: setPause and release pass down to it, and testBump checks its
	 * rects.
	 */
	public Sprite mAppertain = null;
	protected Rect[] mRect;
	protected float mX;
	protected float mY;
	protected float mAccX = 0.f;
	protected float mAccY = 0.f;
	protected float mSpeedX = 0.f;
	protected float mSpeedY = 0.f;
	private boolean mEnable = false;
	
	/**
	 * Starts disabled with no frames, so draw does nothing until frames are set and
	 * setEnable(true) is called.
	 */
	public Sprite(){
		mEnable = false;
		set(null, 150, 0, 0, false, false, false, null, 0, 0, 0, 0);
		mRectWorld = new Rect(0, 0, 0, 0);
		
		mList.addSprite(this);
	}
	
	public Sprite(int nPri){
		mEnable = false;
		set(null, nPri, 0, 0, false, false, false, null, 0, 0, 0, 0);
		mRectWorld = new Rect(0, 0, 0, 0);
		
		mList.addSprite(this);
	}
	
	/**
	 * Enabled and visible but not playing, in screen coordinates, with no collision rects.
	 */
	public Sprite(Frame[][] frame, int nPri, float x, float y){
		mEnable = true;
		set(frame, nPri, x, y, false, true, false, null, 0, 0, 0, 0);
		mRectWorld = new Rect(0, 0, 0, 0);
		
		mList.addSprite(this);
	}
	
	public Sprite(Frame[][] frame, int nPri, float x, float y, boolean bPlay,
				  boolean bVisible, boolean bRefToMap, Rect[] r, float xSPD, float ySPD,
				  float xACC, float yACC){
		mEnable = true;
		set(frame, nPri, x, y, bPlay, bVisible, bRefToMap, r, xSPD, ySPD, xACC, yACC);
		mRectWorld = new Rect(0, 0, 0, 0);
		
		mList.addSprite(this);
	}
	
	public void disappear(){
	}
	
	public static void drawAllSprites(Canvas canvas){
		for(ListIterator<Sprite> iter = mList.listIterator(); iter.hasNext(); ){
			Sprite sprite = iter.next();
			sprite.draw(canvas);
		}
	}
	
	public static void hideAllSprites(){
		for(ListIterator<Sprite> iter = mList.listIterator(); iter.hasNext(); ){
			Sprite sprite = iter.next();
			sprite.hide();
		}
	}
	
	public static void releaseAllSprites(){
		mList.clear();
	}
	
	/**
	 * Renders before moving, so the frame shows the position from before this tick's motion. Pause
	 * stops animation and motion but still draws.
	 */
	public void draw(Canvas canvas){
		if(mEnable){
			if(mVisible){
				if(mRefToMap)
					mFrame[mCurActionID][mCurFrameID].draw(canvas, (int)(mX - BackGround.getXPos()),
						(int)(mY - BackGround.getYPos()), mAlpha);
				else
					mFrame[mCurActionID][mCurFrameID].draw(canvas, (int)mX, (int)mY, mAlpha);
			}
			
			if(!mPause){
				if(mPlay){
					// With a delay of 3, mTimeCnt goes 1, 2, 3 and the frame advances on the third
					// call.
					if(++mTimeCnt >= mFrame[mCurActionID][mCurFrameID].getDelay()){
						++mCurFrameID;
						
						// Wraps to frame 0; auto-hide hides the sprite on wrap but playback
						// continues.
						if(mCurFrameID >= mFrameNum){
							if(mAutoHide)
								hide();
							
							mCurFrameID = 0;
						}
						
						// Checked after the wrap, so an end frame of 0 stops playback after one
						// full cycle.
						if(mCurFrameID == mEndFrame){
							mPlay = false;
							mEndFrame = -1;
						}
						
						mTimeCnt = 0;
					}
				}
				
				if(mMove){
					// Acceleration feeds speed before speed feeds position: with speed 0 and
					// acceleration 1, x grows by 1 and then by 2.
					if(mAccX != 0)
						mSpeedX += mAccX;
					if(mAccY != 0)
						mSpeedY += mAccY;
					
					if(mSpeedX != 0)
						mX += mSpeedX;
					if(mSpeedY != 0)
						mY += mSpeedY;
				}
			}
		}
	}
	
	/**
	 * Returns false for an out-of-range action or the action already current. A real change
	 * restarts at frame 0 but keeps mTimeCnt.
	 */
	public boolean setCurActionID(int nActionID){
		if(nActionID < 0 || nActionID >= mActionNum)
			return false;
		
		if(mCurActionID != nActionID){
			mCurActionID = nActionID;
			mFrameNum = mFrame[nActionID].length;
			mCurFrameID = 0;
		}
		else
			return false;
		
		return true;
	}
	
	public int getCurActionID(){
		return mCurActionID;
	}
	
	public boolean setCurFrameID(int nFrameID){
		// Bounded by the current action's frame count.
		if(nFrameID < 0 || nFrameID >= mFrameNum)
			return false;
		
		mCurFrameID = nFrameID;
		return true;
	}
	
	/**
	 * Wraps to 0 without touching the timer or the end frame.
	 */
	public void nextFrame(){
		if(mCurFrameID < mFrameNum-1)
			++mCurFrameID;
		else
			mCurFrameID = 0;
	}
	
	public int getCurFrameID(){
		return mCurFrameID;
	}
	
	public boolean isVisible(){
		return mVisible;
	}
	
	/**
	 * Checks only the horizontal span against 0 to 455, shifted by the map scroll for map sprites.
	 * A sprite that overlaps the edge counts as in the screen.
	 */
	public boolean isInScreen(){
		boolean bInScreen = true;
		
		if(mRefToMap){
			if(mX + getCurWidth() < BackGround.getXPos() || mX > BackGround.getXPos() + 455)
				bInScreen = false;
		}
		else{
			if(mX + getCurWidth() < 0 || mX > 455)
				bInScreen = false;
		}
		
		return bInScreen;
	}
	
	public int getCurWidth(){
		return mFrame[mCurActionID][mCurFrameID].mHeight;
	}
	
	public int getCurHeight(){
		return mFrame[mCurActionID][mCurFrameID].mWidth;
	}
	
	public int getPri(){
		return mPri;
	}
	
	public void hide(){
		mVisible = false;
	}
	
	public void show(){
		mVisible = true;
	}
	
	/**
	 * Recurses down the chain of attached sprites.
	 */
	public void setPause(boolean bPause){
		mPause = bPause;
		
		if(mAppertain != null)
			mAppertain.setPause(bPause);
	}
	
	public void setRect(Rect[] r){
		mRect = r;
	}
	
	public void setPlay(boolean bPlay){
		mPlay = bPlay;
	}
	
	/**
	 * With a scroll of 100, map x 250 is stored as 150 for a screen sprite, which getMapXPos turns
	 * back into 250.
	 */
	public void setMapPos(float x, float y){
		if(mRefToMap){
			mX = x;
			mY = y;
		}
		else{
			mX = x - BackGround.getXPos();
			mY = y - BackGround.getYPos();
		}
	}
	
	public void setMapYPos(float y){
		if(mRefToMap)
			mY = y;
		else
			mY = y - BackGround.getYPos();
	}
	
	public void setMapXPos(float x){
		if(mRefToMap)
			mX = x;
		else
			mX = x - BackGround.getXPos();
	}
	
	/**
	 * Inverse of setMapPos: map sprites store the screen value plus the scroll.
	 */
	public void setScreenPos(float x, float y){
		if(mRefToMap){
			mX = BackGround.getXPos() + x;
			mY = BackGround.getYPos() + y;
		}
		else{
			mX = x;
			mY = y;
		}
	}
	
	public void setScreenXPos(float x){
		if(mRefToMap)
			mX = BackGround.getXPos() + x;
		else
			mX = x;
	}
	
	public void setScreenYPos(float y){
		if(mRefToMap)
			mY = BackGround.getYPos() + y;
		else
			mY = y;
	}
	
	public float getMapXPos(){
		if(mRefToMap)
			return mX;
		else
			return BackGround.getXPos() + mX;
	}
	
	public float getMapYPos(){
		if(mRefToMap)
			return mY;
		else
			return BackGround.getYPos() + mY;
	}
	
	public float getScreenXPos(){
		if(mRefToMap)
			return mX - BackGround.getXPos();
		else
			return mX;
	}
	
	public float getScreenYPos(){
		if(mRefToMap)
			return mY - BackGround.getYPos();
		else
			return mY;
	}
	
	/**
	 * Shifts in whichever coordinate system mX/mY use.
	 */
	public void move(float x, float y){
		mX += x;
		mY += y;
	}
	
	/**
	 * Target is in the same coordinates as mX/mY. Speed points along the unit vector: dx 3, dy 4,
	 * fSpeed 2 gives speed (1.2, 1.6). Clearing acceleration keeps the path straight. A sprite
	 * already on its target stops.
	 */
	public void setTarget(float x, float y, float fSpeed){
		float dx = x - mX;
		float dy = y - mY;
		float dist = (float)Math.sqrt(dx*dx+dy*dy);
		
		mSpeedX = dist == 0 ? 0 : dx / dist * fSpeed;
		mSpeedY = dist == 0 ? 0 : dy / dist * fSpeed;
		mAccX = 0;
		mAccY = 0;
	}
	
	public void setMove(boolean bMove){
		mMove = bMove;
	}
	
	public void setAcc(float fAccX, float fAccY){
		mAccX = fAccX;
		mAccY = fAccY;
	}
	
	public void setXAcc(float fAccX){
		mAccX = fAccX;
	}
	
	public void setYAcc(float fAccY){
		mAccY = fAccY;
	}
	
	public void setSpeed(float fSpeedX, float fSpeedY){
		mSpeedX = fSpeedX;
		mSpeedY = fSpeedY;
	}
	
	public void setXSpeed(float fSpeedX){
		mSpeedX = fSpeedX;
	}
	
	public void setYSpeed(float fSpeedY){
		mSpeedY = fSpeedY;
	}
	
	public float getAccX(){
		return mAccX;
	}
	
	public float getAccY(){
		return mAccY;
	}
	
	public float getSpeedX(){
		return mSpeedX;
	}
	
	public float getSpeedY(){
		return mSpeedY;
	}
	
	public boolean isRefToMap(){
		return mRefToMap;
	}
	
	public void setRefToMap(boolean refToMap){
		mRefToMap = refToMap;
	}
	
	/**
	 * nRectID must index mRect. Local rect (0,5,24,244) at map position (100,50) becomes
	 * (100,55,124,294).
	 */
	public void adjustRect(int nRectID){
		if(mRect != null && mRectWorld != null){
			mRectWorld.set(mRect[nRectID]);
			
			if(mRefToMap)
				mRectWorld.offset((int)mX, (int)mY);
			else
				mRectWorld.offset((int)(mX+BackGround.getXPos()), (int)(mY+BackGround.getYPos()));
		}
	}
	
	public Rect getRect(){
		return mRectWorld;
	}
	
	/**
	 * Both sprites need rects and bump enabled. Each of this sprite's rects is tested against
	 * every rect of s, then against s's attached sprite; a hit on the attachment calls its
	 * disappear. The method returns at the first overlap, and Rect.intersects does not count edges
	 * that only touch.
	 */
	public boolean testBump(Sprite s){
		if(mRect == null || s.mRect == null)
			return false;
		
		if(mBump && s.mBump){
			for(int i = 0; i < mRect.length; ++i){
				adjustRect(i);
				
				for(int j = 0; j < s.mRect.length; ++j){
					s.adjustRect(j);
					if(Rect.intersects(mRectWorld, s.mRectWorld))
						return true;
				}
				
				if(s.mAppertain != null && s.mAppertain.mBump){
					if(s.mAppertain.mRect != null){
						for(int j = 0; j < s.mAppertain.mRect.length; ++j){
							s.mAppertain.adjustRect(j);
							if(Rect.intersects(mRectWorld, s.mAppertain.mRectWorld)){
								s.mAppertain.disappear();
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	public boolean isEnable(){
		return mEnable;
	}
	
	public void setEnable(boolean enable){
		mEnable = enable;
	}
	
	public void setAlpha(int nAlpha){
		mAlpha = nAlpha;
	}
	
	/**
	 * Only enabled sprites leave the list; a disabled one stays and returns false. The attached
	 * sprite is released first.
	 */
	public boolean release(){
		boolean bResult = false;
		
		if(mEnable){
			if(mAppertain != null)
				mAppertain.release();
			
			bResult = mList.remove(this);
		}
		
		return bResult;
	}
	
	/**
	 * Resets action, frame and bump, but leaves enable, timer, pause, move, alpha, end frame and
	 * auto-hide as they were. A null frame table keeps the earlier action and frame counts.
	 */
	public void set(Frame[][] frame, int nPri, float x, float y, boolean bPlay, boolean bVisible,
						 		boolean bRefToMap, Rect[] r, float xSPD, float ySPD, float xACC, float yACC){
		mFrame = frame;
		mPri = nPri;
		
		if(frame != null){
			mActionNum = frame.length;
			mFrameNum = frame[0].length;
		}
		
		mCurActionID = 0;
		mCurFrameID = 0;
		mX = x;
		mY = y;
		mSpeedX = xSPD;
		mSpeedY = ySPD;
		mAccX = xACC;
		mAccY = yACC;
		mPlay = bPlay;
		mVisible = bVisible;
		mRefToMap = bRefToMap;
		mBump = true;
		mRect = r;
	}
	
	public void setEndFrame(int nEndFrame){
		mEndFrame = nEndFrame;
	}
	
	public boolean isBump(){
		return mBump;
	}
	
	public void setBump(boolean bump){
		mBump = bump;
	}
	
	public void setAutoHide(boolean bValue){
		mAutoHide = bValue;
	}
};
