/*
 * Shows a non-negative integer as a fixed row of digit sprites, with the most significant digit on
 * the left. setNum and addNum set each sprite's frame to one decimal digit. A value wider than the
 * row loses its upper digits, so 123 in two digits shows 23.
 */
package hw.dovedemo;

class Num
{
	private int mValue;
	private Sprite[] mNum;
	
	public Num(int nLength,int x,int y,int nOffset)
	{
		mNum = new Sprite[nLength];
		for(int i = 0;i < nLength;++i)
		{
			mNum[i] = new Sprite(GameResources.mFrameNum,200,i * nOffset + x,y);
		}
		setNum(0);
	}

	public Num(int nLength,int x,int y,int nOffset,int nValue)
	{
		mNum = new Sprite[nLength];
		for(int i = 0;i < nLength;++i)
		{
			mNum[i] = new Sprite(GameResources.mFrameNum,200,i * nOffset + x,y);
		}
		setNum(nValue);
	}
	
	public void setNum(int nValue)
	{
		mValue = nValue;
		for(int i = 0;i < mNum.length;++i)
		{
			// Position i counts from the right, so i = 0 gives the last sprite the ones digit. For
			// example, 7 in two digits shows frames 0 and 7.
			mNum[mNum.length - i - 1].setCurFrameID(
					getNumAt(nValue,i));	
		}			
	}
	
	public void addNum(int nAdd)
	{
		if(nAdd == 0)
			return;
		
		mValue += nAdd;
		// addNum clamps at 0, so subtracting 5 from 3 shows 0.
		if(mValue < 0)
			mValue = 0;

		for(int i = 0;i < mNum.length;++i)
		{
			mNum[mNum.length - i - 1].setCurFrameID(
					getNumAt(mValue,i));	
		}			
	}

	private int getNumAt(int nNum,int nPos)
	{
		// Divides by 10 nPos times, then takes the last digit. For example, getNumAt(352, 1) gives
		// 35 % 10 = 5.
		for( int i = 0;i < nPos;++i )
		{
			nNum /= 10;

		}
		
		return (nNum % 10);
	}

	public int getValue()
	{
		return mValue;
	}
	
	public void hide()
	{
		for( int i = 0;i < mNum.length;++i )
			mNum[i].hide();
	}
	
	public void show()
	{
		for( int i = 0;i < mNum.length;++i )
			mNum[i].show();		
	}
	
	public void release()
	{
		for( int i = 0;i < mNum.length;++i )
			mNum[i].release();
	}
}
