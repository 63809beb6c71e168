/*
 * Heads-up display drawn with sprites: three life stars, a bar and a point marker along it, all
 * held in static fields. init must run first, because every other method uses the sprites it
 * creates. The life count stays within 0 to 3, and stars 0 up to life-1 are shown.
 */
package hw.dovedemo;

class StateBar {
	private static Sprite[] mStar;
	private static int mLife;
	private static Sprite mBar;
	private static Sprite mPoint;
	
	public static void init(){
		mLife = 0;
		mStar = new Sprite[3];
		
		for(int i = 0; i < mStar.length; ++i){
			// Stars sit at screen x 203, 224 and 245, and start hidden.
			mStar[i] = new Sprite(GameResources.mFrameStar, 200, 203 + 21 * i, 8);
			mStar[i].hide();
		}
		mBar = new Sprite(GameResources.mFrameBar, 200, 36, 300);
		mPoint = new Sprite(GameResources.mFramePoint, 200, 36, 298);
	}
	
	public static void release(){
		for(int i = 0; i < mStar.length; ++i)
			mStar[i].release();
		
		mBar.release();
		mPoint.release();
	}
	
	public static int getLife(){
		return mLife;
	}
	
	public static void setPoint(float fPercent){
		if(fPercent > 1.f)
			fPercent = 1.f;
		
		// Only values above 1 are clamped: 0.5 puts the marker at x 36 + 184.5 = 220.5.
		mPoint.setScreenPos(36 + 369 * fPercent, 298);
	}
	
	public static int setLife(int nValue){
		// Clamps the value, so 5 becomes 3 and -2 becomes 0.
		mLife = nValue > 3? 3 : (nValue < 0? 0: nValue);
		
		for(int i = 0; i < 3; ++i){
			if(i < mLife)
				mStar[i].show();
			else
				mStar[i].hide();
		}
		
		return mLife;
	}
	
	public static int addLife(){
		if(mLife < 3){
			++mLife;
			
			for(int i = 0; i < 3; ++i){
				if(i < mLife)
					mStar[i].show();
				else
					mStar[i].hide();
			}
		}
		
		return mLife;
	}
	
	public static int decLife(){
		if(mLife > 0){
			--mLife;
			
			for(int i = 0; i < 3; ++i){
				if(i < mLife)
					mStar[i].show();
				else
					mStar[i].hide();
			}
		}
		
		return mLife;
	}
}
