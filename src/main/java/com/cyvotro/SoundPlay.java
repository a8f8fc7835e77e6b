/*
 * Plays metronome clicks through one SoundPool. The constructor loads the weak, strong and start
 * sounds. playSound counts ticks to choose the strong click for each bar's first beat, and init
 * resets that count. After release the pool is gone, so the object must not be used again.
 */
package com.cyvotro;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import gogo.gogomusic.R;

/**
 * 节拍器声音播放
 *
 */
public class SoundPlay {
	/**
	 * changeType steps through this cycle, 0→2→3→4→6→0, and any value not in the list maps to 0.
	 */
	public final static int TYPE[] = new int[] { 0, 2, 3, 4, 6, 0 };
	public final static int changeType(int intempo) {
		for (int i = 0; i < TYPE.length-1; i++) {
			if (TYPE[i] == intempo)
				return TYPE[i + 1];
		}
		return TYPE[0];
	}

	public static int getTypeIndex(int type) {
		for (int i = 0; i < TYPE.length; i++) {
			if (TYPE[i] == type)
				return i;
		}
		// An unknown type returns 0, the same index as type 0.
		return 0;
	}
	
	private SoundPool sp; //声明一个SoundPool
	private int soundId1; //弱音的id
	private int soundId2; //强音的id
	private int soundStart;

	public SoundPlay(Context context) {
		sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); //最多同时播放两个声音，类型为音乐
		  //load（）的参数分别是Context，资源ID，优先级
		soundId1 = sp.load(context, R.raw.metro_weak, 0);
		soundId2 = sp.load(context, R.raw.metro_strong, 0);
		soundStart = sp.load(context, R.raw.metro_start, 0);
		sp.play(soundId1, 0, 0, 0, 0, 1);  //静音播放一次
	}
	private int stick = 0;
	public void init() 
	{
		stick = 0;      //重置次数
	}
	
	public void playStart()
	{
		sp.play(soundStart, 1, 1, 0, 0, 1);
	}
	//type为每小节拍数，每小节第一拍播放重音
	public void playSound(int type) {
		boolean isHeavy = false;
		// A type of 0 or less plays only weak clicks and leaves the counter as it is. With type 3,
		// ticks 0, 3 and 6 are strong.
		if (type > 0 ) {
			if ((stick % type) == 0)
				isHeavy = true;
			stick++;  //次数加一
		}
		
		if (isHeavy == true) 
		{
			sp.play(soundId2, 1, 1, 0, 0, 1);
		}
		else 
		{
			sp.play(soundId1, 1, 1, 0, 0, 1);
		}
	}
	
	//释放声音源
	public void release() 
	{
		if( sp != null)
		{
			sp.unload(soundId1);   //释放该对象
	        sp.unload(soundId2);   //释放该对象	
	        sp.unload(soundStart);   //释放该对象	
			sp.release();      //释放多媒体资源
		}		
		
		sp = null;
	}

}
