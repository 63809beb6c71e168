/*
 * Static access to the device vibrator with six fixed patterns, indexed by the GD_Shoot to
 * SW_BaseBall constants 0 to 5. The constructor must run once first because it is what sets
 * mVibrator. Each Run method cancels any vibration in progress before it starts the new one.
 */
package hw.dovedemo;

import android.content.Context;
import android.os.Vibrator;

class MyVibrator
{
	public static Vibrator mVibrator;
	public static final int GD_Shoot = 0;
	public static final int BH_Fire = GD_Shoot + 1;
	public static final int DB_HameiHameiHa = BH_Fire + 1;
	public static final int SF_HaYouGen = DB_HameiHameiHa + 1;
	public static final int SW_Swords = SF_HaYouGen + 1;
	public static final int SW_BaseBall = SW_Swords + 1;
	
	/**
	 * Each row is an Android vibrate pattern in milliseconds: a wait, then alternating on and off
	 * times.
	 */
	private static final long[][] vibratType = 
	{
		{50, 10, 50, 10, 50, 20, 50, 20,
				50, 30, 50, 30, 50, 40, 50, 40,
					50, 50, 50, 50,50,320},		//GD_Shoot,枪打
		{500, 10, 500, 20, 500, 30, 500, 40, 500, 50, 500, 500,500, 50,500, 40, 500, 30, 500, 20,500, 10},	//BH_Fire,rpg
		{100, 10, 100, 10, 100, 20, 100, 20,
				100, 30, 100, 30, 100, 40, 100, 40,
				100, 50, 100, 50,100,500},		//DB_HameiHameiHa，呵呀~
		{50, 10, 50, 10, 50, 20, 50, 20,
				50, 30, 50, 30, 50, 40, 50, 40,
				50, 50, 50, 50,50,320}, 	  //SF_HaYouGen
		{50, 30, 500, 30, 250, 30, 100, 30, 50, 30,20,30,50,500},  //呐呐(剑)
		{1000, 2000, 1000, 100}
	};
	
	public MyVibrator(Context context)
	{		
		mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public static Vibrator GetVibrator()
	{
		return mVibrator;
	}
	
	public static void RunWithFrequency( int type )
	{
		mVibrator.cancel();
		// Repeat index -1 plays the pattern once without looping.
		mVibrator.vibrate(vibratType[type],-1);
	}
	
	public static void RunWithTime( long time )
	{
		mVibrator.cancel();
		mVibrator.vibrate(time);
	}
	
	/**
	 * Sums every wait and on time in a row. For example, the last row gives 1000 + 2000 + 1000 +
	 * 100 = 4100 ms.
	 */
	public static long GetVibratorTime(int type)
	{
		long time = 0;
		for( int i = 0;i < vibratType[type].length;++i )
		{
			time += vibratType[type][i];
		}
		
		return time;
	}
}
