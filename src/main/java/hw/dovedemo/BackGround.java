/*
 * Draws one shared scrolling background bitmap, with every field static, so the constructor, set
 * and all the static calls act on the same single background. set or the constructor loads the
 * bitmap and resets the position; init clears everything back to no bitmap. Each draw cuts a 320
 * by 455 window out of the bitmap at a vertical offset taken from mX, wraps around to the top of
 * the bitmap when the window runs past its bottom, and then advances the scroll by mSpeedX unless
 * pause was called.
 */
package hw.dovedemo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BackGround {
	private static Bitmap mBitmap = null;
	private static int mWidth = 0;
	private static int mHeight = 0;
	
	private static float mXPos = 0.0f;
	private static float mYPos = 0.0f;
	
	/**
	 * The scroll offsets read by draw; move advances them at half the rate of mXPos and mYPos, and
	 * moveTo sets each pair to the same value.
	 */
	private static float mX  = 0.0f;
	private static float mY = 0.0f;
	
	private static Rect mRectSrc = new Rect();
	private static Rect mRectDst = new Rect();
	
	private static boolean mVisible = false;
	
	private static boolean mMove = true;
	private static float mSpeedX = 0;
	
	public BackGround()
	{	
	}
	
	public BackGround(Resources res,int id,boolean bVisible)
	{
		mBitmap = BitmapFactory.decodeResource(res, id);
		mWidth	= mBitmap.getWidth();
		mHeight = mBitmap.getHeight();
		mXPos = 0.0f;
		mYPos = 0.0f;
		mVisible = bVisible;
	}
	
	
	/**
	 * Leaves mBitmap null, so draw shows nothing until set is called again.
	 */
	public static void init()
	{
		mBitmap = null;
		mWidth = 0;
		mHeight = 0;
		
		mXPos = 0.0f;
		mYPos = 0.0f;
		
		mX  = 0.0f;
		mY = 0.0f;
		
		mRectSrc = new Rect();
		mRectDst = new Rect();
		
		mVisible = false;
		
		mMove = true;
		mSpeedX = 0;
	}
	
	/**
	 * Resets mXPos and mYPos but not mX, mY, mMove or mSpeedX, so an existing scroll offset
	 * carries over to the new bitmap.
	 */
	public static void set(Resources res,int id,boolean bVisible)
	{
		mBitmap = BitmapFactory.decodeResource(res, id);
		mWidth	= mBitmap.getWidth();
		mHeight = mBitmap.getHeight();
		mXPos = 0.0f;
		mYPos = 0.0f;
		mVisible = bVisible;
	}
	
	public static void draw(Canvas canvas)
	{
		// mX chooses the vertical source row. Before any bitmap is loaded, mHeight is 0, the float
		// remainder is NaN and the int cast gives 0; the null check below then skips drawing.
		int iOffsetX = (int)(mX % mHeight);
		int iOffsetY = (int)(mY % mWidth);
		
		if(mVisible==true && mBitmap!=null)
		{
			// Example: mHeight 600 and offset 300 give source rows 300 to 600 drawn at 0 to 300;
			// since 300 < 455, the second draw copies rows 0 to 155 into 300 to 455.
			mRectSrc.set(0, iOffsetX, 320, (iOffsetX+455)>mHeight?mHeight:(iOffsetX+455));
			mRectDst.set(mRectSrc);
			mRectDst.offsetTo(0, 0);
			
			canvas.drawBitmap(mBitmap, mRectSrc, mRectDst, null);
			
			// Wrap around: draw the top of the bitmap below the remaining part
			if(mHeight  - iOffsetX < 455)
			{
				mRectSrc.set(0, 0, 320, 455-(mHeight-iOffsetX) );
				mRectDst.set(0, mHeight-iOffsetX, 320, 455);
				canvas.drawBitmap(mBitmap, mRectSrc, mRectDst, null);
			}
			
			// The scroll advances only after the frame is drawn and only while visible, so a
			// hidden background does not scroll.
			if(mMove)
				move(mSpeedX, 0);
		}
	}
	
	public static void move(float x, float y)
	{
		mXPos  += x;
		mYPos  += y;
		
		mX+=(x/2);
		mY+=(y/2);
	}

	public static void moveTo(float x, float y)
	{
		mX =x;
		mXPos = x;
		
		mY =y;
		mYPos = y;
	}

	public static void pause()
	{
		mMove = false;
	}
	
	public static void resume()
	{
		mMove = true;
	}

	public static void setVisible(boolean b)
	{
		mVisible = b;
	}

	public static float getXPos()
	{
		return mXPos;
	}

	public static float getYPos()
	{
		return mYPos;
	}
	
	public static void setXPos(float fValue)
	{
		mXPos = fValue;
	}
	
	public static void setYPos(float fValue)
	{
		mYPos = fValue;
	}
	
	public static void setSpeedX(float fSpeedX)
	{
		mSpeedX=fSpeedX;
	}
};
