/*
 * Scores one recorded note on a background thread against the reference notes in
 * SheetMusic.standmeasureNotes. The note's uptime-based time is first converted to score time
 * using SheetMusic.startTime and SheetMusic.unit. Each reference note within NORMAL_TIME of it is
 * then graded by ActualTimeScoring2, and the reference note keeps its best grade so far in
 * iScorestatus.
 */
package com.cyvotro;

import android.os.AsyncTask;

/**
 * 打分器线程
 */

public class ScoreingAsynTask extends AsyncTask<MeasureNote, Integer, Integer> {
	
	private static final int GOOD_TIME = 240;
	private static final int NORMAL_TIME = 480;
	
	private static final int GOODERROR_TIME = (int) (10.0F * SheetMusic.unit / 1000.0F);
	/**
	 * Worked out once, when the class loads, from SheetMusic.unit as it is then; for example, unit
	 * 48000 gives 20 * 48000 / 1000 = 960.
	 */
	private static final int NORMALERROR_TIME = (int) (20.0F * SheetMusic.unit / 1000.0F);

	public ScoreingAsynTask() {
		super();
	}

	@Override
	protected Integer doInBackground(MeasureNote... params) {
		int iscoreresult = -1;
		
		// An empty argument list gives null instead of a score.
		if(params.length == 0 || params == null)
		{
			return null;
		}
			
		// The input note's time is overwritten in place with score time: milliseconds since
		// SheetMusic.startTime, times unit / 1000. For example, 500 ms with unit 960 gives 480.
		MeasureNote inputnote = params[0];
		
		//换算时间
		inputnote.time = (int) ((inputnote.time-(int)SheetMusic.startTime) * SheetMusic.unit / 1000.0F);
		int itemptime = inputnote.time;
		for(int i=0;i<SheetMusic.standmeasureNotes.size();i++)
		{
			int iforntrange = SheetMusic.standmeasureNotes.get(i).time - NORMAL_TIME;
			int ibehindrange = SheetMusic.standmeasureNotes.get(i).time + NORMAL_TIME;
			// The bounds are exclusive, and one input can fall near several reference notes; each
			// of them is graded separately.
			if(itemptime > iforntrange && itemptime < ibehindrange )//如果输入数据在这个时间必须在一个误差范围之内
			{
				iscoreresult = ActualTimeScoring2(SheetMusic.standmeasureNotes.get(i) , SheetMusic.standmeasureNotes.get(i).time ,inputnote.time,inputnote.notenumber,inputnote.volity);
			
				// A reference note's grade is only ever raised, never lowered, by a later input.
				if(SheetMusic.standmeasureNotes.get(i).iScorestatus < iscoreresult)
				{					
					SheetMusic.standmeasureNotes.get(i).iScorestatus = iscoreresult; //保留表现好的记录
				}
			}
		}	
		// Gives the grade from the last reference note in range, or -1 when none was in range.
		return iscoreresult;
	}

	@Override
	protected void onPostExecute(Integer result) {
		
		super.onPostExecute(result);
	}
	
	// 返回 0-错误 1-一般 2-好
	public int ActualTimeScoring(MeasureNote standardnote , int istarttime , int ireturntime, int inotenum,int ivolity) //打分
	{
		int  nRet = 0;
		int igoodfrontrange = istarttime;
		// The good window runs from the note's start to the end of its duration. The normal window
		// widens it by NORMALERROR_TIME on each side.
		int igoodbehindrange = igoodfrontrange + standardnote.duration;
		
		int inormalfrontrange = (istarttime - NORMALERROR_TIME);
		int inormalbehindrange = igoodbehindrange + NORMALERROR_TIME;
		
		if( ireturntime > igoodfrontrange && ireturntime < igoodbehindrange)
		{
			if(standardnote.notenumber == inotenum)
			{
				nRet = 2;
			}else{
				nRet = 0;
			}			
		}else if(ireturntime > inormalfrontrange && ireturntime < inormalbehindrange)
		{
			if(standardnote.notenumber == inotenum)
			{
				nRet = 1;
			}else {
				nRet = 0;
			}		
		}else
		{
		    nRet = 0;
		}	
		return nRet;		
	}
	
	// 返回 0-错误 1-一般 2-好
	public int ActualTimeScoring2(MeasureNote standardnote , int istarttime , int ireturntime, int inotenum,int ivolity) //打分2
	{
		int  nRet = 0;
		// Windows are symmetric around the start. For example, start 1000 and input 1300 with the
		// right pitch: 1300 is outside 760..1240 but inside 520..1480, so the result is 1.
		int igoodfrontrange = istarttime - GOOD_TIME;
		int igoodbehindrange = istarttime + GOOD_TIME;
		
		int inormalfrontrange = istarttime - NORMAL_TIME;
		int inormalbehindrange = istarttime + NORMAL_TIME;
		
		if( ireturntime > igoodfrontrange && ireturntime < igoodbehindrange)
		{
			if(standardnote.notenumber == inotenum)
			{
				nRet = 2;
			}else{
				nRet = 0;
			}			
		}else if(ireturntime > inormalfrontrange && ireturntime < inormalbehindrange)
		{
			if(standardnote.notenumber == inotenum)
			{
				nRet = 1;
			}else {
				nRet = 0;
			}		
		}else
		{
		    nRet = 0;
		}	
		return nRet;		
	}
}
