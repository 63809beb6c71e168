/*
 * Runs the obstacle script for each stage of the game. Static tables give, for each of three
 * stages, the timer frame, type and offsets of every obstacle. After setStage, newStage builds one
 * sprite for every table entry, plus background trees and a sun. runScript is then called
 * repeatedly: it shows each entry whose frame the timer has reached, using the sprite built for
 * that entry, and returns true once the BT_END entry is due. All state is static, and mCurBarrier
 * is both the cursor into the table and the index of the sprite being set up.
 */
package hw.dovedemo;

import android.graphics.Rect;

class ScriptManager {
	// self define type
	static final int BT_NONE = 0;
	/**
	 * Type codes stored in each Barrier; createBarrier and newStage switch on them to pick the
	 * spawn routine and sprite class.
	 */
	static final int BT_BIRD = 1;
	static final int BT_KITE = 2;
	static final int BT_POLETOP = 3;
	static final int BT_POLEMID = 4;
	static final int BT_TREE = 5;
	static final int BT_BALLOON = 6;
	static final int BT_STEP = 7;
	static final int BT_END = 8;

	/**
	 * One table per stage, read in order by runScript. Each table ends with a BT_END entry whose
	 * frame sets the map length and stops the script. Entries that share a frame must be adjacent
	 * to appear in the same call.
	 */
	private static Barrier[][] mBarrier = {
		{ // stage1
		 //type, frame, y
				new Barrier(BT_KITE, 0, 150, 0),
				new Barrier(BT_BALLOON, 30 + 3, 20, 0),				
				new Barrier(BT_BALLOON, 90 + 7, 20, 0),
				new Barrier(BT_POLETOP, 160 + 1, 192, 0),
				new Barrier(BT_POLEMID, 160 + 1, 256, 0),
				new Barrier(BT_BALLOON, 256 + 4, 50, 0),
				new Barrier(BT_BALLOON, 288 + 2, 20, 0),
				new Barrier(BT_BALLOON, 320, -10, 0),
				new Barrier(BT_BIRD, 416, 190, 0),
				new Barrier(BT_KITE, 480, 30, 0),
				new Barrier(BT_POLETOP, 480 + 2, 256, 0),				
				new Barrier(BT_BIRD, 608, 154, 0),
				new Barrier(BT_BALLOON, 640 + 4, 175, 0),
				new Barrier(BT_BALLOON, 670, 151, 0),
				new Barrier(BT_BALLOON, 671, -5, 0),				
				new Barrier(BT_BALLOON, 730, -5, 0),	
				new Barrier(BT_POLETOP, 800 + 3, 192, 0),				
				new Barrier(BT_POLEMID, 800 + 3, 256, 0),
				new Barrier(BT_BALLOON, 960 + 2, 30, 0),
				new Barrier(BT_BALLOON, 992 + 7, 0, 0),						
				new Barrier(BT_BIRD, 1056, 187, 0),	
				new Barrier(BT_POLETOP, 1120 + 4, 128, 0),
				new Barrier(BT_POLEMID, 1120 + 4, 192, 0),
				new Barrier(BT_POLEMID, 1120 + 4, 256, 0),
				new Barrier(BT_KITE, 1312, 10, 0),
				new Barrier(BT_KITE, 1312, 180, 0),
				new Barrier(BT_BALLOON, 1440, 80, 0),
				new Barrier(BT_END, 1441)
		},//end stage1
		{ // stage2
		 //type, frame, y
		 		new Barrier(BT_BIRD, 0, 155, 0),
		 		new Barrier(BT_BIRD, 30, 185, 0),
		 		new Barrier(BT_BIRD, 60, 215, 0),
		 		new Barrier(BT_BIRD, 30, 30, 0),
		 		new Barrier(BT_BIRD, 60, 60, 0),
		 		new Barrier(BT_BIRD, 90, 90, 0),		 		
 				new Barrier(BT_BALLOON, 96 + 4, 0,   0),
 				new Barrier(BT_BALLOON, 96 + 4, 168, 0),				
				new Barrier(BT_POLETOP, 224 + 1, 256,  0),
				new Barrier(BT_BIRD, 224 + 1, 213, 1),
				new Barrier(BT_BALLOON, 221 + 4, 55, 0),
				new Barrier(BT_KITE, 384 + 1, 0, 0),
		 		new Barrier(BT_BALLOON, 414 + 1, 150, 0),
				new Barrier(BT_POLETOP, 576 + 2, 256,  0),
				new Barrier(BT_BIRD, 576 + 2, 213, 1),
		 		new Barrier(BT_BALLOON, 730, 190, 0),
				new Barrier(BT_BIRD, 730, 10, 0),		 		
		 		new Barrier(BT_BALLOON, 730, 80, 0),
		 		new Barrier(BT_BALLOON, 760, 80, 0),
		 		new Barrier(BT_BALLOON, 790, 80, 0),
		 		new Barrier(BT_BIRD, 860, 10,0),				
 				new Barrier(BT_POLETOP,  864 + 6, 256,  0),
 				new Barrier(BT_BIRD, 990, 10, 0),	
 				new Barrier(BT_POLETOP,  1000, 192,  0),
 				new Barrier(BT_POLEMID,  1000, 256,  0),
				new Barrier(BT_POLETOP,  1130, 128,  0),
				new Barrier(BT_POLEMID,  1130, 192,  0),
				new Barrier(BT_POLEMID,  1130, 256,  0),
		 		new Barrier(BT_BALLOON, 1283, 0, 0),			
		 		new Barrier(BT_BALLOON, 1365, 115, 0),
		 		new Barrier(BT_BIRD, 1375, 15, 0),	
		 		new Barrier(BT_BIRD, 1405, 45, 0),		
		 		new Barrier(BT_BIRD, 1435, 75, 0),		 			 			
		 		new Barrier(BT_BALLOON, 1538, 115, 0),
		 		new Barrier(BT_BIRD, 1560, 175, 0),	
		 		new Barrier(BT_BIRD, 1590, 205, 0), 
		 		new Barrier(BT_BIRD, 1620, 235, 0), 
		 		new Barrier(BT_BALLOON, 1665, 50, 0),
		 		new Barrier(BT_BIRD, 1725, 5, 0),	
		 		new Barrier(BT_BIRD, 1755, 35, 0),  
		 		new Barrier(BT_BIRD, 1785, 65, 0), 						
		 		new Barrier(BT_BALLOON, 1800, 180, 0),
		 		new Barrier(BT_END, 1850)
		},//end stage2
		{ // stage3
		 //type, frame, y
		 		new Barrier(BT_BALLOON, 0, 125, 0),	 		
				new Barrier(BT_BIRD, 30, 35, 6),
				new Barrier(BT_BIRD, 30, 210, 6),	
 				new Barrier(BT_BALLOON, 60, 125, 0, 1),
 				new Barrier(BT_BALLOON, 120, 125, 0),
 				new Barrier(BT_BIRD, 158, 35, 6),
 				new Barrier(BT_BIRD, 158, 210, 6),	
				new Barrier(BT_BIRD, 280, 65, 2.8902655f, 3.0f,0),
				new Barrier(BT_BIRD, 280, 115, 0),
				new Barrier(BT_BIRD, 280, 165, 3.3929203f, 3.0f,0),
				new Barrier(BT_KITE, 345, 0, 1),
				new Barrier(BT_KITE, 345, 190, 1),	
				new Barrier(BT_POLETOP, 635, 192,0),	
				new Barrier(BT_POLEMID, 635, 256,0),
				new Barrier(BT_BIRD, 635, 149, 1),
				new Barrier(BT_BIRD, 700, 35, 6),				
		 		new Barrier(BT_BALLOON, 765, 0, 0, 1),
				new Barrier(BT_BALLOON, 830, 120, 0),
		 		new Barrier(BT_BALLOON, 955, 50, 0, 1),	
				new Barrier(BT_BALLOON, 1020, 180, 0),
				new Barrier(BT_BALLOON, 1085, 0, 0),	
				new Barrier(BT_BIRD, 1100, 160, 6),			 					 		
				new Barrier(BT_BALLOON, 1180, 120, 0, 1),	
				new Barrier(BT_POLETOP, 1310, 192,0),	
				new Barrier(BT_POLEMID, 1310, 256,0),
				new Barrier(BT_BIRD, 1310, 149, 1),							
				new Barrier(BT_BIRD, 1340, 30, 6),
				new Barrier(BT_KITE, 1435, 155, 1),
				new Barrier(BT_BIRD, 1530, 0,0),
				new Barrier(BT_BIRD, 1530, 30,0),
				new Barrier(BT_BIRD, 1530, 60,0),
				new Barrier(BT_POLETOP, 1600, 192,0),	
				new Barrier(BT_POLEMID, 1600, 256,0),
				new Barrier(BT_BIRD, 1600, 149, 1),							
				new Barrier(BT_BIRD,  1850, 30, 0),
				new Barrier(BT_BIRD,  1850, 125, 0),  
				new Barrier(BT_BIRD,  1850, 220, 0),
		 		new Barrier(BT_BALLOON, 1915, 20, 0, 1),	
		 		new Barrier(BT_BALLOON, 1915, 190, 0, 1),			
				new Barrier(BT_BIRD,  2100, 0,  6),
				new Barrier(BT_BIRD,  2100, 225, 6),				
				new Barrier(BT_BALLOON, 2140, 100, 1,1),
				new Barrier(BT_BALLOON, 2173, 50, 1,1),
				new Barrier(BT_BALLOON, 2173, 100, 1,1),
				new Barrier(BT_BALLOON, 2173, 150, 1,1),
				new Barrier(BT_BALLOON, 2206, 50, 1,1),
				new Barrier(BT_BALLOON, 2206, 100, 1,1),
				new Barrier(BT_BALLOON, 2206, 150, 1,1),
				new Barrier(BT_BALLOON, 2239, 50, 1,1),
				new Barrier(BT_BALLOON, 2239, 100, 1,1),
				new Barrier(BT_BALLOON, 2239, 150, 1,1),
				new Barrier(BT_BALLOON, 2272, 100, 1,1),				
				new Barrier(BT_BIRD,  2390, 0,  6),
				new Barrier(BT_BIRD,  2390, 225, 6),
				new Barrier(BT_BIRD,  2450, 110, 0),
				new Barrier(BT_END, 2500)
		}//end stage3
	};
	
	/**
	 * There are only three stage tables, so setStage must be given 0 to 2 before newStage or
	 * runScript index with this value.
	 */
	private static int mCurStage = 17;
	/**
	 * Index of the next entry to appear; the create helpers also use it to pick the matching
	 * sprite in mSprite.
	 */
	private static int mCurBarrier = 0;
	/**
	 * Parallel to the current stage table: mSprite[i] is the sprite built for entry i.
	 */
	public static Sprite[] mSprite = null;
	public static Sprite[] mTree = null;
	public static Sprite mSun = null;
	
	/**
	 * Starts the script afresh: no entry read yet and no sprites held from an earlier game.
	 */
	public static void init() {
		mCurBarrier = 0;
		mSprite = null;
		mTree = null;
		mSun = null;
	}
	
	static final float BALL_SPEED = -1.0f;
	
	/**
	 * Must follow setStage; it resets the cursor and rebuilds every sprite for the stage the
	 * cursor will walk.
	 */
	public static void newStage(){
		mCurBarrier = 0;
		// The BT_END entry's frame becomes the map length, e.g. 1441 for stage 1.
		Game.mMapLength = mBarrier[mCurStage][mBarrier[mCurStage].length-1].getFrame();
		//load sprite
		if(mSprite != null)
		{
			for(Sprite sp : mSprite)
			{
				sp.release();				
			}
			// Asks for collection after releasing the old set, before the new sprites are
			// allocated.
			System.gc();
			mSprite = null;
		}
		// One sprite per entry, including BT_END, so index i always lines up with the table.
		mSprite = new Sprite[mBarrier[mCurStage].length];
		for(int i=0;i<mSprite.length;i++)
		{
			switch(mBarrier[mCurStage][i].getType())
			{
				case ScriptManager.BT_BIRD:
					mSprite[i] = new Bird();
					break;
				case ScriptManager.BT_BALLOON:
					mSprite[i] = new Balloon();
					break;
				case ScriptManager.BT_KITE:
					mSprite[i] = new Kite();
					break;
				case ScriptManager.BT_STEP:
					mSprite[i] = new Step();
					break;
				default:
					// Poles, trees and the end marker get a plain Sprite; createPole and
					// createTree later configure it through set(), and the end marker's sprite is
					// never configured.
					mSprite[i] = new Sprite(145);
					break;
			}
		}
		
		if(mTree != null)
		{
			for(Sprite t : mTree)
			{
				t.release();
			}
			System.gc();
			mTree = null;
		}
		// Enough trees to span the map and then some: the integer map length divided by 200, plus
		// seven. For stage 1, 1441 gives 7 + 7 = 14 trees.
		mTree = new Sprite[(int) Game.mMapLength/200+7];
		for(int i=0;i<mTree.length;i++)
		{
		    mTree[i] = new Sprite(GameResources.mFrameTree, 40, 0, 0);
		    mTree[i].setCurFrameID(1);
    		mTree[i].setRefToMap(true);
    		// Trees are tied to the map, spaced 200 units apart, with every one at y 224.
    		mTree[i].setMapPos(i * 200, 32+192);			
		}
        if(mSun != null) {
        	mSun.release();
        }
        // The sun is released and built again for each stage.
        mSun = new Sprite(GameResources.mFrameSun,10,0,0);
	}
	
	/**
	 * Releases every sprite the stage holds. Only mSprite is cleared here; init() clears the other
	 * references.
	 */
	public static void exit(){
		//release memory
		if(mSprite != null)
		{
			for(Sprite sp : mSprite)
			{
				sp.release();				
			}
		}
		
		if(mTree != null)
		{
			for(Sprite t : mTree)
			{
				t.release();
			}
		}
		if(mSun != null) {
        	mSun.release();
        }
		System.gc();
		mSprite = null;
	}
	
	public static void setStage(int stage)
	{
		mCurStage = stage;
	}
	
	public static boolean runScript(){
		if(mCurStage < mBarrier.length || mCurBarrier < mBarrier[mCurStage].length)
		{			
			Barrier[] barrier = mBarrier[mCurStage];
			// Every 30 timer ticks, each sprite that has already appeared (index below the cursor)
			// is hidden and paused once its screen x passes -128.
			if(Game.mTimer.getTime()%30 == 0)
			{
				for(int i=0;i<mCurBarrier;i++)
				{
					if(mSprite[i].getScreenXPos() < -128.0f)
					{
						mSprite[i].hide();
						mSprite[i].setPause(true);
					}
				}
			}
			
			// At most one due group appears per call; entries left behind by an earlier frame
			// appear on later calls.
			if(Game.mTimer.getTime() >= barrier[mCurBarrier].getFrame())
			{
				// The cursor is not advanced at BT_END, so every later call returns true again.
				if(barrier[mCurBarrier].getType()== BT_END) return true;
				
				//process current					
				createBarrier();
				
				//process next if needed
				while(barrier[mCurBarrier+1].getFrame() == barrier[mCurBarrier].getFrame()) 
				{
					// Entries with the same frame as the one just created are shown in the same
					// call; in stage 1, POLETOP and POLEMID at frame 161 appear together. The
					// index +1 never goes past the end, because every non-end entry is followed by
					// at least the BT_END entry, and each BT_END has a later frame than the entry
					// before it.
					mCurBarrier++;
					createBarrier();
				}
				// Order matters in the table, not just the frames. In stage 2, birds at 0, 30, 60
				// and then 30, 60, 90 appear in that order: the second bird at 30 comes up only
				// after the cursor passes the frame-60 entry, and it then appears on the next call
				// because its frame is already past.
				mCurBarrier++;
			}
		}
		
		return false;
	}
	
	public static void createBarrier(){
		// Each helper casts mSprite[mCurBarrier], relying on newStage having built the class that
		// matches this entry's type.
		Barrier barrier = mBarrier[mCurStage][mCurBarrier];
		switch(barrier.getType())
		{
		case BT_BIRD:
			createBird(barrier);
			break;
		case BT_KITE:
			createKite(barrier);
			break;
		case BT_POLETOP:
			createPole(barrier, true);
			break;
		case BT_POLEMID:
			createPole(barrier, false);
			break;
		case BT_TREE:
			createTree(barrier);
			break;
		case BT_BALLOON:
			createBalloon(barrier);
			break;
		case BT_STEP:
			createStep(barrier);
			break;
		default:
			break;
		}
	}

	private static void createStep(Barrier barrier) {
		Step step = (Step)mSprite[mCurBarrier];
		// Entry offsets are relative to the background's current position; a step also gets 17
		// extra on x.
		step.setStep(Step.STEP_PRI, barrier.getX()+17+BackGround.getXPos(),
				barrier.getY()+BackGround.getYPos(), barrier.getRef(),barrier.getRef2());
		step.setEnable(true);
		step.show();		
	}

	private static void createBird(Barrier barrier) 
	{
		Bird bird = (Bird)mSprite[mCurBarrier];
		// Birds and kites are drawn at priority 150; the entry's ref value is passed along
		// unchanged.
		bird.setBird(150, barrier.getX()+BackGround.getXPos(),
				barrier.getY()+BackGround.getYPos(), barrier.getXSpeed(),barrier.getYSpeed(),barrier.getRef());
		bird.setEnable(true);
		bird.show();
	}

	private static void createKite(Barrier barrier){
		Kite kite = (Kite)mSprite[mCurBarrier];
		kite.setKite(150,barrier.getX()+BackGround.getXPos(),
				barrier.getY()+BackGround.getYPos(), barrier.getRef());
		kite.setEnable(true);
		kite.show();
	}

	private static void createBalloon(Barrier barrier){		
		Balloon balloon = (Balloon)mSprite[mCurBarrier];
		balloon.setBalloon(Balloon.BALLOON_PRI, barrier.getX()+BackGround.getXPos(), 
		barrier.getY()+BackGround.getYPos(),barrier.getRef(), barrier.getRef2());		
		balloon.setEnable(true);
		balloon.show();
	}
	
	/**
	 * Android Rect(left, top, right, bottom) boxes.
	 */
	static final Rect[] rectBird = {
		new Rect(11,28,47,41),
	};
	
	static final Rect[] rectBalloon = {
		new Rect(5,6,37,48),
	};
	
	/**
	 * Five bands stacked with no gaps, from y 9 down to 53, so the kite's box follows its outline
	 * more closely than a single rectangle would.
	 */
	public static final Rect[] rectKite = {
		new Rect(24, 9, 43, 13),
		new Rect(24, 13,61, 19),
		new Rect(19, 19, 80, 42),//main
		new Rect(35, 42,75, 47),
		new Rect(51, 47,75, 53)		
	};
	
	public static final Rect[] rectPP = {
		new Rect(19,25,51,41),
	};
	
	/**
	 * A zero-area box.
	 */
	public static final Rect[] rectTree = {
		new Rect(0,0,0,0),
	};
	
	public static final Rect[] rectPoleTop = {
		new Rect(15, 0, 43, 64),//main
		new Rect(2,41,15,64),//step
		new Rect(43,34,63, 60)//ballon
	};
	
	public static final Rect[] rectPoleMid = {
		new Rect(15, 0, 43, 64),//main
		new Rect(2,30,15,53),//step
		new Rect(43,23,63, 49)//ballon
	};

	private static void createTree(Barrier barrier){		
		Sprite tree = mSprite[mCurBarrier];
		tree.set(GameResources.mFrameTree, 145, barrier.getX()+BackGround.getXPos(),
				barrier.getY()+BackGround.getYPos(), false, true,true, rectTree,barrier.getXSpeed(), barrier.getYSpeed(),
				barrier.getXAcc(),barrier.getYAcc());
		// The entry's ref value picks the tree frame. The map y is then reset so the sprite's
		// bottom edge sits at 320, whatever the entry's y.
		tree.setCurFrameID(barrier.getRef());
		tree.setMapYPos(240+80 - tree.getCurHeight());
		tree.setEnable(true);
		tree.show();
	}
	
	private static void createPole(Barrier barrier, boolean bTop){
		Sprite pole = mSprite[mCurBarrier];
		pole.set(GameResources.mFramePole, 145, barrier.getX()+BackGround.getXPos(),
				barrier.getY()+BackGround.getYPos(), false, true,true, (bTop)?rectPoleTop:rectPoleMid,
				barrier.getXSpeed(), barrier.getYSpeed(), barrier.getXAcc(),barrier.getYAcc());
		// Frame 0 draws the pole top and frame 1 a middle piece, matching the hit boxes chosen
		// above.
		pole.setCurFrameID(bTop?0:1);		
		pole.setEnable(true);
		pole.show();
	}
	
	public static int getStage(){
		return mCurStage;
	}
}
