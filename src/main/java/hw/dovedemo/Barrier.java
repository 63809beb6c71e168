/*
 * A plain record for one scheduled spawn: the frame number when it appears, a type, a position,
 * speed, acceleration and two reference values. It is only filled by constructors and read back
 * through getters. The short constructors start at x 460. For type 1 they store an angle in
 * mXSpeed and a speed in mYSpeed instead of x and y velocities; every other type gets zero speed.
 */
package hw.dovedemo;

class Barrier {
	private long mFrame = 0;
	private int mType = 0;

	/**
	 * Default start x, kept by the two-argument constructor and set to 460 by the y-only
	 * constructors.
	 */
	private float mX = 460;
	private float mY = 0;
	private float mXSpeed = 0;
	private float mYSpeed = 0;
	private float mXAcc = 0;
	private float mYAcc = 0;
	private int mRef1 = -1;
	private int mRef2 = -1;


	/**
	 * Everything except frame and type keeps its default: x 460, y 0, zero speed and acceleration,
	 * and both refs -1.
	 */
	public Barrier(int type, long frame) {
		mFrame = frame;
		mType = type;
	}

	public Barrier(int type, long frame, float x, float y,  float xSPD, float ySPD, float xACC, float yACC, int nRef) {
		mFrame = frame;
		mType = type;
		mX = x;
		mY = y;
		mXSpeed = xSPD;
		mYSpeed = ySPD;
		mXAcc = xACC;
		mYAcc = yACC;
		mRef1 = nRef;
		mRef2 = 0;
	}

	public Barrier(int type, long frame, float x, float y,  float xSPD, float ySPD, float xACC, float yACC, int nRef, int nRef2) {
		mFrame = frame;
		mType = type;
		mX = x;
		mY = y;
		mXSpeed = xSPD;
		mYSpeed = ySPD;
		mXAcc = xACC;
		mYAcc = yACC;
		mRef1 = nRef;
		mRef2 = nRef2;
	}

	public Barrier(int type, long frame, float y, int nRef) {
		mFrame = frame;
		mType = type;
		mX = 460;
		mY = y;

		if(type == 1) {
			// Taken as an angle, π points left: in Bird.setBird's formula cos(π) * 3 gives x speed
			// -3 and y speed about 0.
			mXSpeed = (float)Math.PI;
			mYSpeed = Bird.BIRD_SPEED;
		}
		else {
			mXSpeed = 0;
			mYSpeed = 0;
		}

		mXAcc = 0;
		mYAcc = 0;

		mRef1 = nRef;
		mRef2 = 0;
	}
	
	
	public Barrier(int type, long frame, float y, int nRef1, int nRef2) {
		mFrame = frame;
		mType = type;
		mX = 460;
		mY = y;

		if(type == 1) {
			mXSpeed = (float)Math.PI;
			mYSpeed = Bird.BIRD_SPEED;
		}
		else {
			mXSpeed = 0;
			mYSpeed = 0;
		}

		mXAcc = 0;
		mYAcc = 0;

		mRef1 = nRef1;
		mRef2 = nRef2;
	}
	
	// 鳥
	public Barrier(int type, long frame, float y, float fAngle, float fSpeed, int nRef) {
		mFrame = frame;
		mType = type;
		mX = 460;
		mY = y;

		if(type == 1) {
			mXSpeed = fAngle;
			mYSpeed = fSpeed;
		}
		else {
			mXSpeed = 0;
			mYSpeed = 0;
		}

		mXAcc = 0;
		mYAcc = 0;

		mRef1 = nRef;
		mRef2 = 0;
	}


	public long getFrame() {
		return mFrame;
	}

	public int getType() {
		return mType;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getXSpeed() {
		return mXSpeed;
	}

	public float getYSpeed() {
		return mYSpeed;
	}

	public float getXAcc() {
		return mXAcc;
	}

	public float getYAcc(){
		return mYAcc;
	}

	/**
	 * Returns mRef1.
	 */
	public int getRef() {
		return mRef1;
	}
	
	public int getRef2() {
		return mRef2;
	}
}
