package com.cyvotro;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;

import com.example.jni.FFTDATA;
import com.example.jni.JNI;

public class RealtimeRecording {
	public static final int RAW = 1;
	private static final int SAMPLE_RATE = 8000;

	private AudioRecord mRecorder;// 录音

	private short[] mBuffer; // buffer 用于保存录音数据

	private volatile boolean isRecording = false;

	private Activity activity;

	
	//标准列表
	public double[][] NOTE_FREQ_CHECK = new double[][] {
	        { 27, 28}, //1 A0
	        { 28.1, 30.2}, //2 A0#
	        { 30.3, 31.7}, //3 B0
	        { 31.8, 33.7}, //4 C1
	        { 33.8, 35.7}, //5 C1#
	        { 35.8, 38.1}, //6 D1
	        { 38.2, 40.1}, //7 D1#
	        { 40.2, 42.7}, //8 E1
	        { 42.8, 44.8}, //9 F1
	        { 44.9, 47.5}, //10 F1#
	        { 47.6, 50.4}, //11 G1
	        { 50.5, 53.3}, //12 G1#
	        { 53.4, 56.6}, //13 A1
	       { 56.7, 59.8}, //14 A1#
	        { 59.9, 63.9}, //15 B1
	        { 64.0, 67.6}, //16 C2
	        { 67.7, 71.7}, //17 C2#
	        { 71.8, 75.7}, //18 D2
	        { 75.8, 80.0}, //19 D2#
	        { 80.1, 84.7}, //20 E2
	        { 84.8, 89.5}, //21 F2
	        { 89.6, 95.3}, //22 F2#
	        { 95.4, 101.8}, //23 G2
	        { 101.9, 106.5}, //24 G2#
	      { 106.6, 113.0, 2 }, //25 A2
	        { 113.3, 119.8}, //26 A2#
	        { 119.9, 127.1}, //27 B2
	        { 127.2, 134.8}, //28 C3
	        { 134.9, 142.6}, //29 C3#
	        { 142.7, 150.8}, //30 D3
	        { 150.9, 160.6}, //31 D3#
	        { 160.7, 169.8}, //32 E3
	        { 169.9, 180.6}, //33 F3
	        { 180.7, 190.0}, //34 F3#
	       { 190.1, 201.0}, //35 G3
	        { 201.1, 213.7}, //36 G3#
	        { 213.8, 226.0}, //37 A3
	        { 226.1, 240.1}, //38 A3#
	        { 240.2, 252.9}, //39 B3
	        { 253.0, 270.6}, //40 C4
	        { 270.7, 285.2}, //41 C4#
	        { 285.3, 302.7}, //42 D4
	        { 302.8, 319.1}, //43 D4#
	        { 319.2, 340.6}, //44 E4
	        { 340.7, 358.2}, //45 F4
	        { 358.3, 382.0}, //46 F4#
	        { 382.1, 405.0}, //47 G4
	      { 405.2, 428.1}, //48 G4#
	            { 428.2, 453.0}, //49 A4
	            { 453.1, 479.2}, //50 A4#
	            { 479.3, 505.9}, //51 B4
	            { 506.0, 538.3}, //52 C5
	            { 538.4, 570.4}, //53 C5#
	            { 570.5, 603.3}, //54 D5
	           { 603.4, 637.3}, //55 D5#
	            { 637.4, 684.3}, //56 E5
	            { 684.4, 723.5}, //57 F5
	            { 723.6, 752.0}, //58 F5#
	            { 752.1, 815.0}, //59 G5
	          { 815.1, 850.6}, //60 G5#
	            { 850.7, 905.0}, //61 A5
	            { 905.1, 955.3}, //62 A5#
	            { 955.4, 1015.8}, //63 B5
	            { 1015.9, 1078.0}, //64 C6
	            { 1079.0, 1139.0}, //65 C6#
	            { 1140.0, 1204.0}, //66 D6
	            { 1205.0, 1285.0}, //67 D6#
	            { 1286.0, 1354.0}, //68 E6
	            { 1355.0, 1435.0}, //69 F6
	            { 1436.0, 1520.0}, //70 F6#
	            { 1521.0, 1605.0}, //71 G6
	           { 1606.0, 1710.0}, //72 G6#
	            { 1711.0, 1805.0}, //73 A6
	            { 1806.0, 1920.0}, //74 A6#
	            { 1921.0, 2008.0}, //75 B6
	            { 2009.0, 2140.0}, //76 C7
	            { 2141.0, 2270.0}, //77 C7#
	            { 2271.0, 2410.0}, //78 D7
	            { 2411.0, 2569.0}, //79 D7#
	            { 2570.0, 2680.0}, //80 E7
	            { 2681.0, 2870.0}, //81 F7
	            { 2871.0, 3050.0}, //82 F7#
	            { 3051.0, 3226.0}, //83 G7
	          { 3227.0, 3412.0}, //84 G7#
	            { 3413.0, 3670.0}, //85 A7
	            { 3671.0, 3849.0}, //86 A7#
	            { 3850.0, 4050.0}, //87 B7
	            { 4051.0, 4340.0} //88 C8
	                  };
	
	public RealtimeRecording(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 开始录制
	 */
	public boolean startRecording() {
		// A repeated start returns true without starting a second reading thread.
		if (isRecording) {
			return isRecording;
		}

		// Created once and reused across stop and start; only close releases it.
		if (mRecorder == null) {
			initRecorder();
		}

		mRecorder.startRecording();
		isRecording = true;
		startBufferedReadAndScoreing();
		return isRecording;
	}

	/**
	 * 停止录制
	 */
	public boolean stopRecording() {
		if (!isRecording) {
			return isRecording;
		}
		mRecorder.stop();
		isRecording = false;
		return isRecording;
	}

	/**
	 * 关闭对象
	 */
	public void close() {
		isRecording = false;
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		activity = null;
	}

	/**
	 * 初始化PCM录音
	 */
	private void initRecorder() {

		// 计算buffersize
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// The length is getMinBufferSize's byte count, used here as a sample count and capped at
		// 1024 so the copy fits the 1024-entry FFT input.
		mBuffer = new short[Math.min(bufferSize, 1024)];
		// 实例化AudioRecord，音源为麦克风
		mRecorder = new AudioRecord(RAW, SAMPLE_RATE,AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		

	}


	/**
	 * 启动流式读取和评分
	 */
	private void startBufferedReadAndScoreing() {
		final AudioRecord recorder = mRecorder;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Either flag turning false ends the thread after its current buffer; the recorder
				// itself keeps running until stopRecording.
				while (isRecording&&SheetMusic.bAudioPlayFlag) {
					// 读取录音数据到buffer中
					recorder.read(mBuffer, 0, mBuffer.length); 
					
					// Entries beyond mBuffer.length stay zero, padding the input to 1024.
					double[] mCollect = new double[1024];
					//把录音数据复制到FFT输入中
					for(int i=0; i< mBuffer.length; i++)
				      {
						mCollect[i] = mBuffer[i];
				      }
					
					//使用FFT分析音频				
					FFTDATA [] data = new JNI().Radix2_FFT(mCollect, 10, 1, 8000);  //这里的数据长度是1024
					// Truncated to int; the scorer subtracts SheetMusic.startTime from it.
					int ltime = (int)SystemClock.uptimeMillis();

					// A frequency outside every band gives -1, so notenumber becomes 19, below
					// A0's 21, and matches no piano key.
					int tempService = getNoteIndex(data[0].x);							
					MeasureNote tempnote = new MeasureNote();
					tempnote.time = ltime;
					//索引从1开始,midi的notenumber中A0键是21,要加20
					tempnote.notenumber = tempService+20; 
					tempnote.volity = 60;
					// Only params[0] is filled; doInBackground reads nothing else.
					MeasureNote params[] = new MeasureNote[2];
					params[0] = tempnote;
					// A fresh task is needed for every buffer, since an AsyncTask can run only
					// once.
					new ScoreingAsynTask().execute(params);  //打分
				} 
				
			}
		}).start();
		
	}
	
	/**
	 * 获取到频率与键值
	 * @param f
	 * @return -1 表示没有的频率
	 */
	public int getNoteIndex(int f)
	{
		// Rows are scanned in order and the first band containing f wins; only columns 0 and 1 are
		// read, so row 25's third value has no effect here.
		for(int i=0;i<=87;i++)
		{
		 if(f>=NOTE_FREQ_CHECK[i][0] && f<= NOTE_FREQ_CHECK[i][1])
		 {
		  // Returns a 1-based key index: 440 Hz falls in row 48 and returns 49, which becomes note
		  // 69 above.
		  return i+1;
		 }
		}
		return -1;
	
	}
}
