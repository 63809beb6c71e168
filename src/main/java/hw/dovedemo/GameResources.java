/*
 * Loads the game's images and sounds once into public static fields that the whole game shares,
 * and releases the audio objects on shutdown. init wraps each drawable resource in a Frame and
 * stores the Frames in two-level arrays, where the first index picks a row and the second a frame
 * within that row. It then creates the sound player and loads the sound effects, each under one of
 * the SE_ slot numbers. Every field stays null until init runs, and exit frees whichever audio
 * objects are non-null.
 */
package hw.dovedemo;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;

public class GameResources
{
	/**
	 * Slot numbers for sound effects, passed to loadSfx as the key next to each raw resource; init
	 * loads slots 0 to 7 and makes no loadSfx call for SE_LOSE or SE_BGM.
	 */
	static final int SE_CHOOSE	= 0;
	static final int SE_CLICK	= 1;
	static final int SE_FALL	= 2;
	static final int SE_HIT1	= 3;
	static final int SE_HIT2	= 4;
	static final int SE_HIT3	= 5;
	static final int SE_START	= 6;
	static final int SE_WIN		= 7;
	static final int SE_LOSE	= 8;
	static final int SE_BGM		= 9;
	
	/**
	 * Created and filled with effects by init, and released through its Release method in exit.
	 */
	public static Hardware_SFX_Player sound = null;
	public static MediaPlayer mBGM	= null;
	public static MediaPlayer mWin	= null;
	public static MediaPlayer mLose= null;
	
	/**
	 * Each Frame[][] field starts null and gets its arrays only in init, so indexing one before
	 * init throws NullPointerException.
	 */
	public static Frame[][] mFrameMenuBG		= null;
	public static Frame[][] mFrameMenuRule		= null;
	public static Frame[][] mFrameTXTStart		= null;
	public static Frame[][] mFramePP			= null;
	public static Frame[][] mFrameSun			= null;
	
	public static Frame[][] mFrameBoy			= null;
	public static Frame[][] mFrameGirl			= null;
	public static Frame[][] mFrameStart			= null;
	public static Frame[][] mFrameExit			= null;
	public static Frame[][] mFrameBird			= null;
	public static Frame[][] mFrameBalloon		= null;
	public static Frame[][] mFrameFireworks		= null;
	public static Frame[][] mFrameKite			= null;
	public static Frame[][] mFrameTree			= null;
	public static Frame[][] mFramePole			= null;
	public static Frame[][] mFrameNum			= null;
	public static Frame[][] mFrameStar			= null;
	public static Frame[][] mFrameTXTScore		= null;
	public static Frame[][] mFrameTXTStage		= null;
	public static Frame[][] mFrameTXTBest		= null;
	public static Frame[][] mFrameTXTOut		= null;
	public static Frame[][] mFrameTXTPeng		= null;
	
	public static Frame[][] mFrameTXTQuit		= null;
	public static Frame[][] mFrameTXTNext		= null;
	public static Frame[][] mFrameTXTContinue	= null;
	public static Frame[][] mFrameTXTRetry		= null;
	public static Frame[][] mFrameTXTAllClear	= null;
	public static Frame[][] mFrameBar			= null;
	public static Frame[][] mFramePoint			= null;
	public static Frame[][] mFrameWin			= null;
	public static Frame[][] mFrameLose			= null;
	public static Frame[][] mFrameArrow			= null;
	public static Frame[][] mFrameBigBalloon	= null;
	public static Frame[][] mFrameStep			= null;
	public static Frame[][] mFrameBall			= null;
	public static Frame[][] mFrameCircle		= null;
	public static Frame[][] mFrameCircle2		= null;
	public static Frame[][] mFrameCredits		= null;
	public static Frame[][] mFrameLogo			= null;
	public static Frame[][] mFrameTXTNormal		= null;
	public static Frame[][] mFrameTXTHard		= null;
	public static Frame[][] mFrameDemo			= null;
	
	/**
	 * Must run before any Frame field or the sound player is read. Each call builds new arrays and
	 * a new player and overwrites the fields; only exit releases a player.
	 */
	public static void init(Context context)
	{
		// The drawables below all come from these Resources, but the sound player further down
		// takes Game.mContext instead of this context.
		Resources res = context.getResources();
		// A single image still sits in a 1x1 array and is read at [0][0], matching the two-level
		// shape of the animated fields.
		mFrameMenuBG = new Frame[1][1];
		mFrameMenuBG[0][0] = new Frame(res.getDrawable(R.drawable.menu_back),0);
		mFrameMenuRule = new Frame[1][1];
		mFrameMenuRule[0][0] = new Frame(res.getDrawable(R.drawable.menu_rule),0);
		mFrameTXTStart = new Frame[1][1];
		mFrameTXTStart[0][0] = new Frame(res.getDrawable(R.drawable.menu_start),0);
		
		// Jagged array: row 0 holds four frames and rows 1 to 3 hold one each, so each row's
		// length must be read from that row, not from row 0.
		mFramePP = new Frame[4][];
		{
			mFramePP[0] = new Frame[4];
			mFramePP[1] = new Frame[1];
			mFramePP[2] = new Frame[1];
			mFramePP[3] = new Frame[1];
			mFramePP[0][0] = new Frame(res.getDrawable(R.drawable.pp01),5);
			mFramePP[0][1] = new Frame(res.getDrawable(R.drawable.pp02),5);
			mFramePP[0][2] = new Frame(res.getDrawable(R.drawable.pp03),5);
			// pp02 appears again here, so stepping row 0 in order and wrapping gives pp01, pp02,
			// pp03, pp02, pp01, a back-and-forth cycle.
			mFramePP[0][3] = new Frame(res.getDrawable(R.drawable.pp02),5);
			mFramePP[1][0] = new Frame(res.getDrawable(R.drawable.pp04),0);
			mFramePP[2][0] = new Frame(res.getDrawable(R.drawable.pp05),0);
			mFramePP[3][0] = new Frame(res.getDrawable(R.drawable.pp06),0);
		}
		
		mFrameSun = new Frame[1][1];
		mFrameSun[0][0] = new Frame(res.getDrawable(R.drawable.sun),0);

		mFrameStart = new Frame[1][1];
		mFrameStart[0][0] = new Frame(res.getDrawable(R.drawable.start),0);
		
		mFrameExit = new Frame[1][1];
		mFrameExit[0][0] = new Frame(res.getDrawable(R.drawable.exit),0);
		
		mFrameBoy = new Frame[1][2];
		mFrameBoy[0][0] = new Frame(res.getDrawable(R.drawable.boy01),0); 
		mFrameBoy[0][1] = new Frame(res.getDrawable(R.drawable.boy02),0);
		
		mFrameGirl = new Frame[1][2];
		mFrameGirl[0][0] = new Frame(res.getDrawable(R.drawable.girl01),0);
		mFrameGirl[0][1] = new Frame(res.getDrawable(R.drawable.girl02),0);
		
		// Rows of lengths 1, 4 and 1: bird00 alone, bird01 to bird04, then bird05 alone; bird00
		// passes 0 as the second argument and the other rows pass 4.
		mFrameBird = new Frame[3][];
		{
			mFrameBird[0] = new Frame[1];
			mFrameBird[0][0] = new Frame(res.getDrawable(R.drawable.bird00),0);
			mFrameBird[1] = new Frame[4];
			mFrameBird[1][0] = new Frame(res.getDrawable(R.drawable.bird01),4);
			mFrameBird[1][1] = new Frame(res.getDrawable(R.drawable.bird02),4);
			mFrameBird[1][2] = new Frame(res.getDrawable(R.drawable.bird03),4);
			mFrameBird[1][3] = new Frame(res.getDrawable(R.drawable.bird04),4);
			mFrameBird[2] = new Frame[1];
			mFrameBird[2][0] = new Frame(res.getDrawable(R.drawable.bird05),4);
		}
		
		// Row 0 holds the four balloon frames and row 1 holds balloon05 alone.
		mFrameBalloon = new Frame[2][];
		{
			mFrameBalloon[0] = new Frame[4];
			mFrameBalloon[0][0] = new Frame(res.getDrawable(R.drawable.balloon01),4);
			mFrameBalloon[0][1] = new Frame(res.getDrawable(R.drawable.balloon02),4);
			mFrameBalloon[0][2] = new Frame(res.getDrawable(R.drawable.balloon03),4);
			mFrameBalloon[0][3] = new Frame(res.getDrawable(R.drawable.balloon04),4);
			mFrameBalloon[1] = new Frame[1];
			mFrameBalloon[1][0] = new Frame(res.getDrawable(R.drawable.balloon05),4);
		}
		
		// One row of eleven frames, indices 0 to 10, each with 2 as the second argument.
		mFrameFireworks = new Frame[1][11];
		{
			mFrameFireworks[0][0] = new Frame(res.getDrawable(R.drawable.fireworks01),2);
			mFrameFireworks[0][1] = new Frame(res.getDrawable(R.drawable.fireworks02),2);
			mFrameFireworks[0][2] = new Frame(res.getDrawable(R.drawable.fireworks03),2);
			mFrameFireworks[0][3] = new Frame(res.getDrawable(R.drawable.fireworks04),2);
			mFrameFireworks[0][4] = new Frame(res.getDrawable(R.drawable.fireworks05),2);
			mFrameFireworks[0][5] = new Frame(res.getDrawable(R.drawable.fireworks06),2);
			mFrameFireworks[0][6] = new Frame(res.getDrawable(R.drawable.fireworks07),2);
			mFrameFireworks[0][7] = new Frame(res.getDrawable(R.drawable.fireworks08),2);
			mFrameFireworks[0][8] = new Frame(res.getDrawable(R.drawable.fireworks09),2);
			mFrameFireworks[0][9] = new Frame(res.getDrawable(R.drawable.fireworks10),2);
			mFrameFireworks[0][10] = new Frame(res.getDrawable(R.drawable.fireworks11),2);
		}
		
		mFrameKite = new Frame[1][2];
		{
			mFrameKite[0][0] = new Frame(res.getDrawable(R.drawable.kite01),4);
			mFrameKite[0][1] = new Frame(res.getDrawable(R.drawable.kite02),4);
		}
		
		mFrameTree = new Frame[1][2];
		{
			mFrameTree[0][0] = new Frame(res.getDrawable(R.drawable.tree01),0);
			mFrameTree[0][1] = new Frame(res.getDrawable(R.drawable.tree02),0);
		}
		
		// Index 0 is poletop and index 1 is polemid, so any code choosing the top or middle piece
		// by index depends on this order.
		mFramePole = new Frame[1][2];
		{
			mFramePole[0][0] = new Frame(res.getDrawable(R.drawable.poletop),0);
			mFramePole[0][1] = new Frame(res.getDrawable(R.drawable.polemid),0);
		}
		
		// The index equals the digit: [0][d] holds num d, so a value such as 47, split into
		// digits, is drawn from [0][4] and then [0][7].
		mFrameNum = new Frame[1][10];
		{
			mFrameNum[0][0] = new Frame(res.getDrawable(R.drawable.num0),0);
			mFrameNum[0][1] = new Frame(res.getDrawable(R.drawable.num1),0);
			mFrameNum[0][2] = new Frame(res.getDrawable(R.drawable.num2),0);
			mFrameNum[0][3] = new Frame(res.getDrawable(R.drawable.num3),0);
			mFrameNum[0][4] = new Frame(res.getDrawable(R.drawable.num4),0);
			mFrameNum[0][5] = new Frame(res.getDrawable(R.drawable.num5),0);
			mFrameNum[0][6] = new Frame(res.getDrawable(R.drawable.num6),0);
			mFrameNum[0][7] = new Frame(res.getDrawable(R.drawable.num7),0);
			mFrameNum[0][8] = new Frame(res.getDrawable(R.drawable.num8),0);
			mFrameNum[0][9] = new Frame(res.getDrawable(R.drawable.num9),0);
		}
		
		mFrameStar = new Frame[1][1];
		mFrameStar[0][0] = new Frame(res.getDrawable(R.drawable.star),0);
		mFrameTXTScore = new Frame[1][1];
		mFrameTXTScore[0][0] = new Frame(res.getDrawable(R.drawable.txt_score),0);
		mFrameTXTStage = new Frame[1][1];
		mFrameTXTStage[0][0] = new Frame(res.getDrawable(R.drawable.txt_stage),0);
		mFrameTXTBest = new Frame[1][1];
		mFrameTXTBest[0][0] = new Frame(res.getDrawable(R.drawable.txt_best),0);
		mFrameTXTOut = new Frame[1][1];
		mFrameTXTOut[0][0] = new Frame(res.getDrawable(R.drawable.txt_out),0);
		mFrameTXTPeng = new Frame[1][2];
		{
			mFrameTXTPeng[0][0] = new Frame(res.getDrawable(R.drawable.txt_peng01),0);
			mFrameTXTPeng[0][1] = new Frame(res.getDrawable(R.drawable.txt_peng02),0);
		}
		
		// The Quit, Next, Continue and Retry texts each get two frames in one row, all with 4 as
		// the second argument.
		mFrameTXTQuit = new Frame[1][2];
		{
			mFrameTXTQuit[0][0] = new Frame(res.getDrawable(R.drawable.txt_quit01),4);
			mFrameTXTQuit[0][1] = new Frame(res.getDrawable(R.drawable.txt_quit02),4);
		}
		
		mFrameTXTNext = new Frame[1][2];
		{
			mFrameTXTNext[0][0] = new Frame(res.getDrawable(R.drawable.txt_next01),4);
			mFrameTXTNext[0][1] = new Frame(res.getDrawable(R.drawable.txt_next02),4);
		}
		
		mFrameTXTContinue = new Frame[1][2];
		{
			mFrameTXTContinue[0][0] = new Frame(res.getDrawable(R.drawable.txt_continue01),4);
			mFrameTXTContinue[0][1] = new Frame(res.getDrawable(R.drawable.txt_continue02),4);
		}
		
		mFrameTXTRetry = new Frame[1][2];
		{
			mFrameTXTRetry[0][0] = new Frame(res.getDrawable(R.drawable.txt_retry01),4);
			mFrameTXTRetry[0][1] = new Frame(res.getDrawable(R.drawable.txt_retry02),4);
		}
		
		mFrameTXTAllClear = new Frame[1][1];
		mFrameTXTAllClear[0][0] = new Frame(res.getDrawable(R.drawable.allclear),4);
		
		mFrameTXTNormal = new Frame[1][1];
		mFrameTXTNormal[0][0] = new Frame(res.getDrawable(R.drawable.txt_normal),4);
		
		mFrameTXTHard = new Frame[1][1];
		mFrameTXTHard[0][0] = new Frame(res.getDrawable(R.drawable.txt_hard),4);
		
		mFrameBar = new Frame[1][1];
		mFrameBar[0][0] = new Frame(res.getDrawable(R.drawable.bar),0);
		
		mFramePoint = new Frame[1][1];
		mFramePoint[0][0] = new Frame(res.getDrawable(R.drawable.point),0);
		
		mFrameWin = new Frame[1][1];
		mFrameWin[0][0] = new Frame(res.getDrawable(R.drawable.win),0);
		mFrameLose = new Frame[1][1];
		mFrameLose[0][0] = new Frame(res.getDrawable(R.drawable.lose),0);
		
		// Row 0 holds the two arrow_l frames and row 1 the two arrow_r frames.
		mFrameArrow = new Frame[2][];
		{
			mFrameArrow[0] = new Frame[2];
			mFrameArrow[0][0] = new Frame(res.getDrawable(R.drawable.arrow_l01),4);
			mFrameArrow[0][1] = new Frame(res.getDrawable(R.drawable.arrow_l02),4);
			mFrameArrow[1] = new Frame[2];
			mFrameArrow[1][0] = new Frame(res.getDrawable(R.drawable.arrow_r01),4);
			mFrameArrow[1][1] = new Frame(res.getDrawable(R.drawable.arrow_r02),4);
		}
		
		// The row picks the colour (0 red, 1 blue) and the column the size (0 small, 1 big), so
		// [1][1] is bigblue.
		mFrameBigBalloon = new Frame[2][2];
		mFrameBigBalloon[0][0] = new Frame(res.getDrawable(R.drawable.smallred),4);
		mFrameBigBalloon[0][1] = new Frame(res.getDrawable(R.drawable.bigred),4);
		mFrameBigBalloon[1][0] = new Frame(res.getDrawable(R.drawable.smallblue),4);
		mFrameBigBalloon[1][1] = new Frame(res.getDrawable(R.drawable.bigblue),4);
		
		mFrameStep = new Frame[1][1];
		mFrameStep[0][0] = new Frame(res.getDrawable(R.drawable.step),0);
		
		// ball03 sits at indices 1 and 3, so an in-order pass shows ball01, ball03, ball02,
		// ball03.
		mFrameBall = new Frame[1][4];
		mFrameBall[0][0] = new Frame(res.getDrawable(R.drawable.ball01), 2);
		mFrameBall[0][1] = new Frame(res.getDrawable(R.drawable.ball03), 2);
		mFrameBall[0][2] = new Frame(res.getDrawable(R.drawable.ball02), 2);
		mFrameBall[0][3] = new Frame(res.getDrawable(R.drawable.ball03), 2);
		
		// circle01 to circle04 are written three times, so index i holds circle0(i mod 4 + 1); for
		// example, index 9 gives 9 mod 4 + 1 = 2, which is circle02.
		mFrameCircle = new Frame[1][12];
		mFrameCircle[0][0] = new Frame(res.getDrawable(R.drawable.circle01), 2);
		mFrameCircle[0][1] = new Frame(res.getDrawable(R.drawable.circle02), 2);
		mFrameCircle[0][2] = new Frame(res.getDrawable(R.drawable.circle03), 2);
		mFrameCircle[0][3] = new Frame(res.getDrawable(R.drawable.circle04), 2);
		mFrameCircle[0][4] = new Frame(res.getDrawable(R.drawable.circle01), 2);
		mFrameCircle[0][5] = new Frame(res.getDrawable(R.drawable.circle02), 2);
		mFrameCircle[0][6] = new Frame(res.getDrawable(R.drawable.circle03), 2);
		mFrameCircle[0][7] = new Frame(res.getDrawable(R.drawable.circle04), 2);
		mFrameCircle[0][8] = new Frame(res.getDrawable(R.drawable.circle01), 2);
		mFrameCircle[0][9] = new Frame(res.getDrawable(R.drawable.circle02), 2);
		mFrameCircle[0][10] = new Frame(res.getDrawable(R.drawable.circle03), 2);
		mFrameCircle[0][11] = new Frame(res.getDrawable(R.drawable.circle04), 2);
		
		// The same four drawables in reverse order, circle04 down to circle01, once only.
		mFrameCircle2 = new Frame[1][4];
		mFrameCircle2[0][0] = new Frame(res.getDrawable(R.drawable.circle04), 2);
		mFrameCircle2[0][1] = new Frame(res.getDrawable(R.drawable.circle03), 2);
		mFrameCircle2[0][2] = new Frame(res.getDrawable(R.drawable.circle02), 2);
		mFrameCircle2[0][3] = new Frame(res.getDrawable(R.drawable.circle01), 2);
		
		mFrameCredits = new Frame[1][1];
		mFrameCredits[0][0] = new Frame(res.getDrawable(R.drawable.credits),0);
		
		mFrameLogo = new Frame[1][1];
		mFrameLogo[0][0] = new Frame(res.getDrawable(R.drawable.corp_logo),0);
		
		mFrameDemo = new Frame[1][1];
		mFrameDemo[0][0] = new Frame(res.getDrawable(R.drawable.demo),0);
		
		// The player's context comes from Game.mContext rather than the context parameter, so that
		// field is read at this point.
		sound = new Hardware_SFX_Player(Game.mContext);
		sound.loadSfx(R.raw.choose, GameResources.SE_CHOOSE);
		sound.loadSfx(R.raw.click, GameResources.SE_CLICK);
		sound.loadSfx(R.raw.fall, GameResources.SE_FALL);
		sound.loadSfx(R.raw.hit1, GameResources.SE_HIT1);
		sound.loadSfx(R.raw.hit2, GameResources.SE_HIT2);
		sound.loadSfx(R.raw.hit3, GameResources.SE_HIT3);
		sound.loadSfx(R.raw.start, GameResources.SE_START);
		sound.loadSfx(R.raw.win, GameResources.SE_WIN);
	}
	
	/**
	 * The null checks matter because init never creates mBGM, mWin or mLose, so they stay null
	 * unless set elsewhere.
	 */
	static void exit()
	{
		if(mBGM != null) mBGM.release();
		if(mWin != null) mWin.release();
		if(mLose!= null) mLose.release();
		if(sound != null) sound.Release();
	}
}
