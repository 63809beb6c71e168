/*
 * Plays short sound effects through one SoundPool of up to 10 streams on the music channel.
 * loadSfx appends each sample in call order, and the index later passed to play or Stop is the
 * position of that load. mList holds sample IDs and mStreams holds the last stream started for
 * each one, and the two lists always grow together. Release frees the pool and empties both lists,
 * so initSounds must run again before sounds are loaded.
 */
package hw.dovedemo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.LinkedList;
import java.util.ListIterator;

public class Hardware_SFX_Player
{
	Context mContext;
	private SoundPool soundPool;  
    private LinkedList<Integer> mList;
    // The stream that each sound's last play() started, by play index; stop() takes stream IDs.
    private LinkedList<Integer> mStreams;
    int streamVolume;

	public Hardware_SFX_Player(Context context)
	{
		mContext = context;
		initSounds();
	}
	public void initSounds()
	{
        soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,100);
        mList = new LinkedList<Integer>();
        mStreams = new LinkedList<Integer>();
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC); 
	}	
	
	public void loadSfx(int sfx,int ID)
	{
		// The play index is the load order: the first loadSfx call is index 0, the second index 1,
		// and so on.
		mList.add(soundPool.load(mContext, sfx, 1));
		// A 0 placeholder keeps mStreams the same length as mList, so play can set() at the same
		// index.
		mStreams.add(0);
	}
	
	public void play(int ID,int uLoop)
	{
		// Both volumes 1, priority 1, rate 1; uLoop is SoundPool's loop count (0 plays once, -1
		// loops forever). Overwriting the slot means Stop only reaches the most recent stream of
		// this sound.
		mStreams.set(ID, soundPool.play(mList.get(ID),1,1,1,uLoop,1));
	}
	public void Stop(int ID)
	{
		soundPool.stop(mStreams.get(ID));
	}
	public void StopAll()
	{
		ListIterator<Integer> iter;
		iter = mStreams.listIterator();
		while (iter.hasNext())
		{
			soundPool.stop(iter.next());
		}
	}
	
	public void Release()
	{

	    // A released SoundPool cannot play again; initSounds builds a new one.
	    soundPool.release();	
	    mList.clear();
	    mStreams.clear();

	}
}
