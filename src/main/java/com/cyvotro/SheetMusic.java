package com.cyvotro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fenvifen.avconsmartsappstart.MainActivity;
import com.google.zxing.WriterException;
import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.bluetoothnormal.BluetoothChatService;
import com.cyvotro.dialog.DialogScore;
import com.zxing.encoding.EncodingHandler;

import gogo.gogomusic.R;
import gogo.gogomusic.crashandlog.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The same object is registered as listener on all three MediaPlayers and on the video surface, so
 * callbacks such as onCompletion have to compare the player argument to tell which one fired.
 */
public class SheetMusic extends LinearLayout implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnSeekCompleteListener,MediaPlayer.OnVideoSizeChangedListener,SurfaceHolder.Callback,View.OnClickListener{
	private static final String TAG = "SheetMusic";
	
    /**
     * Pixels per pulse in the falling views: a note lasting 480 pulses gives a block 96 px tall,
     * and a block moves 0.2 px down for each pulse the playback advances.
     */
    static final float SHUTTER_SPEED = 0.2f;	//下面是快门的转速,
	/**
	 * Name of the app-private file that LoadAudio opens with openFileInput and hands to
	 * audioPlayer.
	 */
	final String tempSoundFile ="playing.mid";
	/**
	 * Set to the most recently constructed instance, so code holding no reference can still reach
	 * the active view.
	 */
	public static SheetMusic sheet;
	private View mMyView;
	/**
	 * Note start times for exercise mode, index-aligned with standmeasureNotes; both are static,
	 * so every instance shares them and each readFileByLinesAudio call clears and refills them.
	 */
	static ArrayList<Integer> standtimeArrayList=new ArrayList<>();
	/**
	 * Parsed notes for exercise mode; entry i starts at standtimeArrayList.get(i), and every loop
	 * below indexes the two lists with the same i.
	 */
	static ArrayList<MeasureNote> standmeasureNotes=new ArrayList<>();
	SurfaceView surfaceView;										//视频播放的surfacer
	SurfaceHolder surfaceHolder;										//视频播放的surferhoder
	ImageButton imageButtonPlay;										//播放暂停按钮
	ImageButton imageButtonRestart;										//重新开始按钮
	ImageButton imageButtonWaterFall;									//瀑布流按钮
	ImageView imageviewCountdown;										//倒计时显示资源
	ImageView imageviewQr;												//显示二维码资源
	TextView textViewTimeGone;											//显示播放时间资源
	TextView textViewTimesum;											//总时间资源
	TextView textdownloadprogress;
	WebView webDownloadprogress;
	ProgressBar downloadprogress;
	RelativeLayout relativeLayoutVideo;									//video资源布局
	LinearLayout relativeLayoutDownload;								//下载progress布局
	RelativeLayout relativeLayoutBackGround;							//背景图片
	RelativeLayout relativeLayoutSong;									//歌谱资源布局
	WaterFallSurfaceViewVideo waterfalltestLearn;									//瀑布流学习模式
	WaterFallSurfaceView waterfalltestExercise;									//瀑布流练习模式
	/**
	 * Two thirds of the height passed to setWaterExerciseHeight; onClick gives the exercise
	 * falling view this height when the piano is shown.
	 */
	static int iWaterFallExerciseH;											//瀑布流练习模式的高度
	MediaPlayer audioPlayer;											//音频播放
	MediaPlayer audioPlayerCommpany;											//伴奏
	public SheetMusicActivity  sheetMusicActivity;
	MediaPlayer videoPlayer;
	Piano piano;													//电子琴引用
	MidiPlayer midiPlayer;												//midi电子琴引用
	Activity activity;													//上下文引用
	public double pulsesPerMsec;
	RealtimeRecording realtimescoreing;
	/**
	 * Number of notes in the current step still waiting to be clicked in step mode;
	 * TimerCallbackStep sets it and handlerStep counts it down.
	 */
	int iNumOnetime;
	/**
	 * Count-in beats still to show; it is reset to denominator, or to twice denominator when
	 * denominator is 1 to 3, each time a count-in ends or is paused.
	 */
	int iCountDownSum;
	int iRelativeLayoutsongheight;
	/**
	 * Y position given to setWaterfallExerciseLoaction; the waterfall button is placed at half of
	 * it.
	 */
	int iWaterfallButtonPos;
	/**
	 * Counts of notes scored as error, good and normal, filled by CalculateScore or handlerStep
	 * and passed to DialogScore.
	 */
	int ierror;
	int igood;
	int inormal;
	int iBottom;
	/**
	 * Uptime in ms captured when playsong starts a run.
	 */
	public long iPlaySongtimer;
	int iContDownTime;													//倒计时单拍时长
	int timeINTimer;
	int durationinTimer;
	RadioButton radioButton1;
	RadioButton radioButton2;
	RadioButton radioButton4;
	RadioGroup  radioGroupVideoSpeed;
	RelativeLayout linearLayoutVideoControl;
	cbWebView webViewSong;
	/**
	 * iStartNum and iEndNum hold -1 while unset, which keeps bFlagAgain false until a start and
	 * end with start ≤ end have both arrived from the page.
	 */
	int iStartNum=-1;													//AB循环的起始小节
	int iEndNum=-1;														//AB循环的结束小节
	/**
	 * Pulse at which a looping playback jumps back to iStartTime, set by setLoopTimes.
	 */
	int iEndTime=0;
	/**
	 * True while an A/B loop range is active; play, restart and the tick runnables then seek to
	 * iStartTime and stop at iEndTime.
	 */
	boolean bFlagAgain=false;
	/**
	 * Uptime in ms at which the current run started; the tick runnables turn the ms elapsed since
	 * then into pulses with unit and add startPulseTime.
	 */
	public static long startTime=0;										//实际演奏起始时间
	/**
	 * Pulse where the current run began; pause paths copy currentPulseTime into it so a later
	 * resume continues from there.
	 */
	public double startPulseTime;										//开始脉冲数
	double currentPulseTime;											//当前脉冲位置
	/**
	 * Previous tick's pulse, used as the lower bound when shading piano keys; reset paths set it
	 * to -10, below any note time.
	 */
	double prevPulseTime;
	/**
	 * While true, playsong with smart play on and input type 1 or 2 does nothing, and playback
	 * only starts when handlerStep gets message 3, which clears this flag.
	 */
	public static boolean bFlagFirst=true;
	public boolean bFlagLearn=false;									//是否属于学习模式
	boolean bFlagShowSong=true;
	boolean bFlagShowWaterFall=false;									//标志是否显示瀑布下落
	boolean bFlagChange=false;
	boolean bFlagMe=false;
	/**
	 * Chooses how notes are sent or checked: 0 records through RealtimeRecording while scoring, 1
	 * writes to BluetoothChatService and 2 calls MainActivity.mididataActivity.SendNote; the
	 * constructor sets it to -1.
	 */
	public static int iInputType;
	public static boolean bflagStep;
	public static boolean bFlagSmartPlay;
	MidiFile midifile;													//midi文件
	MidiOptions options;												//初始化操作选项
	int  iStepListCount;
	int  iStepAllCilck;
	int tempo;															//曲速
	int tick;															//曲速下的一拍的tick值
	/**
	 * Pulses per second: tick × (60000000 ÷ the fourth header field) ÷ 60. With tick 480 and a
	 * fourth field of 500000 this is 480 × 120 ÷ 60 = 960, so 250 ms of playback advances 240
	 * pulses and a pulse value p maps to p × 1000 ÷ 960 ms of audio.
	 */
	static float unit;													//基本单元
	int numerator;
	int denominator;
	boolean isLeft;	
	public static boolean bVideoPlayFlag;								//视频的播放标志
	public static boolean bAudioPlayFlag;											//电子琴的播放标志
	ArrayList<Integer> timeArrayList=new ArrayList<>();					//video歌谱的时间位置列表
	ArrayList<MeasureNote> measureNotes=new ArrayList<>();				//video歌谱的音符列表
	ArrayList<Integer> singleTimeArrayList=new ArrayList<>();					//去重后的时间位置列表
	ArrayList<MeasureNote> measureNotesOnetime=new ArrayList<>();			//当前一步的音符列表
	/**
	 * Index into singleTimeArrayList of the chord currently expected in step mode.
	 */
	int iIndexStep=0;
	
	static ArrayList<Integer> resulttimeArrayList=new ArrayList<>();
	
	private SoundPlay soundPlay;
	private Timer timerMe;
	/**
	 * Pendulum update granularity in ms: SoundTimerTask moves the swing only when tick0 is a
	 * multiple of 20, which with 50 ms runs happens every 100 ms.
	 */
	private int FLUSH = 20;
	/**
	 * Milliseconds per beat, recomputed by getTempoInMillis whenever the tempo is set.
	 */
	private long interval;
	/**
	 * Current pendulum angle; playTick snaps it to ±maxDegree and SoundTimerTask moves it by
	 * addDegree.
	 */
	private float degree;
	private float addDegree;
	private int maxDegree = 30;
	/**
	 * Period in ms of the metronome TimerTask; it is also used as a 50 ms lead added to the video
	 * position and as a 50-pulse lead before the first note in DoplayAudio.
	 */
	private final int TICK=50;
	public int type=0;
	private boolean isStartMe;
	/**
	 * tickMe counts ms since the last metronome beat and starts at -1 so nothing accumulates
	 * before the first swing reversal; tick0 counts ms since the metronome started.
	 */
	long tickMe;
	long tick0;

	/**
	 * Key x positions parsed by setStrnote, measured against a 1920-pixel-wide reference;
	 * pianoKeyBoadrOffsetVideo scales them to the learn falling view.
	 */
	static Float[] keyPosFloat;
	static String []keysPos;
	/**
	 * The context must be an Activity because it is cast; CreateView runs first because it
	 * inflates the layout and finds relativeLayoutVideo and relativeLayoutSong, which the falling
	 * views are added to below.
	 */
	public SheetMusic(Context context,AttributeSet attrs){						//构造函数
		super(context, attrs);
		Log.d(TAG, "SheetMusic Context context, AttributeSet attrs") ;
		activity = (Activity) context;
		CreateView();
		iInputType=-1;
		bflagStep=false;
		iStepListCount=0;
		iStepAllCilck=0;
		sheet = this;
		bFlagFirst=true;
		// Both handlers are created on the constructing thread, so the runnables they run touch
		// views on that thread.
		timer=new Handler();
	    timerVideo=new Handler();
	    startTime=SystemClock.uptimeMillis();
	    startPulseTime=0;
	    currentPulseTime=0;
	    prevPulseTime=-10;
	    bAudioPlayFlag=false;
	    waterfalltestLearn=new WaterFallSurfaceViewVideo(this.getContext());
	    RelativeLayout.LayoutParams cameraFL = new RelativeLayout.LayoutParams(
	    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    cameraFL.setMargins(0, 0, 0, 0);
	    waterfalltestLearn.setLayoutParams(cameraFL);
	    relativeLayoutVideo.addView(waterfalltestLearn);
	    waterfalltestLearn.setVisibility(View.GONE);
	    
	    waterfalltestExercise=new WaterFallSurfaceView(this.getContext());
	    RelativeLayout.LayoutParams cameraFL2 = new RelativeLayout.LayoutParams(
	    		ViewGroup.LayoutParams.MATCH_PARENT, 0);
	    cameraFL2.setMargins(0, 0, 0, 0);
	    waterfalltestExercise.setLayoutParams(cameraFL2);
	    relativeLayoutSong.addView(waterfalltestExercise);
	    waterfalltestExercise.setVisibility(View.GONE);
		// tempo is still 0 here, so getTempoInMillis computes 60.0/0.0 as infinity, interval
		// becomes Long.MAX_VALUE and addDegree 0 until a song file or setTempo supplies a real
		// tempo.
		setTempo(tempo);
		setType(type);
	    interval = getTempoInMillis();
		soundPlay = new SoundPlay(activity);
	    timerMe = new Timer();
	}
	
	
	/*
	 * 按当前时间刷新瀑布流中的音符块
	 */
	public void setShutter(int iCurtime){
		// Each note becomes a block whose bottom edge reaches the view bottom when iCurtime equals
		// the note time. Example in exercise mode with view height 600, note time 1000, duration
		// 480 and iCurtime 500: h = 96 and y = 600 − 500×0.2 − 96 = 404. Blocks wholly below or
		// above the view, or with no duration, are skipped, and the resulting list replaces the
		// view's previous blocks.
		int curtick = iCurtime;
		float x, y, w, h;
	    ArrayList<WaterfallInfo> shutters=new ArrayList<>();
	    ArrayList<MeasureNote> testList=new ArrayList<>();
	    float shutter_height,shutter_width;
	    // Learn mode splits the video overlay width into 52 equal columns and draws the video note
	    // list; exercise mode uses the on-screen piano's white key width and the shared exercise
	    // list.
	    if(bFlagLearn){
	    	shutter_height=waterfalltestLearn.getHeight();
	    	shutter_width=waterfalltestLearn.getWidth()/52;
	    	testList=measureNotes;
	    }else{
	    	shutter_height=waterfalltestExercise.getHeight();
	    	shutter_width=Piano.WhiteKeyWidth;
	    	testList=standmeasureNotes;
	    }
	    for(MeasureNote event:testList){
    		int len=event.duration;
    		h=len*SHUTTER_SPEED;
    		// A 16 px floor keeps very short notes visible; without it a 20-pulse note would be
    		// only 4 px tall.
    		if(h<16){
    			h=16;
    		}
			y=shutter_height-(event.time-curtick)*SHUTTER_SPEED-h;
			if(y>=shutter_height) continue;
			if(y+h <= 0) continue;
			if (len <= 0) continue;
			
			int staff=event.staff;
			int line=event.line;
			// Called even in learn mode, because it also sets bFlagBlackKey, which is read just
			// below; in learn mode x is then replaced by the measured key position.
			x=pianoKeyBoadrOffset(event.notenumber,staff);
			if(bFlagLearn){
				// An empty key-position array makes the method return without handing any blocks
				// to the view, so the previous frame stays on screen.
				if(keyPosFloat.length<=0){
					return;
				}else{
					x=pianoKeyBoadrOffsetVideo(event.notenumber,staff);
				}
			}
			// bFlagBlackKey is a side result of pianoKeyBoadrOffset; it is copied and cleared so
			// the next note starts from false.
			boolean isBlackKey=bFlagBlackKey;
			bFlagBlackKey=false;
			// Block width scales with volity out of 127 and is centred in the key column: volity
			// 127 fills the column, 64 gives about half of it.
			w=event.volity*shutter_width/127;
			Rect rect = new Rect();
			rect.left = (int) ((shutter_width - w)/2 + x);
			rect.top = (int) y;
			rect.right = (int) (rect.left + w);
			rect.bottom = (int) (rect.top + h);
			float R,G,B;
			// Staff 1 blocks are red-based and other staves blue-based; a block whose bottom has
			// reached the view bottom gets the lighter shade.
			if(staff==1){
				R=1f;
				if(y+h >= shutter_height){
					G = 0.8f;
					B = 0.8f;
				}else{
					G = 0.2f;
					B = 0.2f;
				}
			}else{
				B=1f;
				if (y+h >= shutter_height){
					R = 0.8f;
					G = 0.8f;
				}else{
					R = 0.4f;
					G = 0.4f;
				}
			}
			// Example: a staff 1 block still falling has R=1, G=B=0.2, giving rgb(255, 51, 51);
			// once it reaches the bottom it becomes rgb(255, 204, 204).
			int colortest=Color.rgb((int)(255*R), (int)(255*G), (int)(255*B));
			WaterfallInfo testInfo=new WaterfallInfo();
			testInfo.blackkey=isBlackKey;
			testInfo.color=colortest;
			testInfo.line=line;
			testInfo.pos=rect;
			testInfo.staff=staff;
			shutters.add(testInfo);	
	    }
	    if(bFlagLearn){
	    	waterfalltestLearn.setShutters(shutters);
	    }else{
	    	waterfalltestExercise.setShutters(shutters);
	    }
	}
	
	boolean bFlagBlackKey=false;
	/**
	 * Returns the left edge of a key column in white-key widths, counted so that octave 2 starts
	 * three keys in. Example for note 60: octave 5, scale 0, x = ((5−2)×7 + 0 + 3)×w − w/2 =
	 * 23.5w. Semitones 1, 3, 6, 8 and 10 sit half a key between their neighbours and also set
	 * bFlagBlackKey.
	 */
	float  pianoKeyBoadrOffset(int notenumber,int staff){
		float x=0;
	    float shuter_width;
	    if(bFlagLearn){
	    	shuter_width=waterfalltestLearn.getWidth()/52;
	    }else{
	    	shuter_width=Piano.WhiteKeyWidth;
	    }
		int octave = notenumber/12;
		int	 notescale = notenumber %12;
		float[] offset = {0,0.5f, 1,1.5f,
			           2, 3, 3.5f, 4, 4.5f, 5, 5.5f, 6};
		if(notescale==1||notescale==3||notescale==6||notescale==8||notescale==10){
			bFlagBlackKey=true;
		}else{
			bFlagBlackKey=false;
		}
		x = ((octave-2) * 7 + offset[notescale] + 3) * shuter_width - shuter_width/2;
		return x;
	}
	
	/**
	 * Looks up a measured key position in keyPosFloat and scales it from the 1920-pixel reference
	 * to the view width. Note 60 gives index (5−2)×7 + 2 + 0 = 23 and x = keyPosFloat[23] × width
	 * ÷ 1920; note 21 gives index 0 and note 108 index 51. Semitones 1, 3, 6, 8 and 10 add a
	 * fraction of the spacing between the first two measured keys, also scaled to the view width.
	 */
	float  pianoKeyBoadrOffsetVideo(int notenumber,int staff){
		float x;
		int width=waterfalltestLearn.getWidth();
		int octave = notenumber/12;
		int	 notescale = notenumber %12;
		int[] offset={0,0,1,1,2,3,3,4,4,5,5,6};
		int index=(octave-2)*7+2+offset[notescale];
		float extra=0;
		float widthtest=keyPosFloat[1]-keyPosFloat[0];
		switch(notescale){
		case 1:
			extra=widthtest/2;
			break;
		case 3:
			extra=2*widthtest/3;
			break;
		case 6:
			extra=widthtest/2;
			break;
		case 8:
			extra=3*widthtest/5;
			break;
		case 10:
			extra=2*widthtest/3;
			break;
		default:
			break;
		}
		extra=width*extra/1920;
		x=keyPosFloat[index]*width/1920+extra;
		return x;
	}
	
	//设置练习区域顶点坐标
	public void setWaterfallExerciseLoaction(int iHeight){
		// iBottom is set to 0 when the device reports hardware back or menu keys, otherwise to the
		// system navigation bar height.
		iBottom=getNavigationBarHeight();
		if(!checkDeviceHasNavigationBar(activity)){
			iBottom=0;
		}
		iWaterfallButtonPos=iHeight;
		imageButtonWaterFall.setY(iWaterfallButtonPos/2);
	}
	
	//设置练习模式下瀑布流高度
	public void setWaterExerciseHeight(int height){
		// Example: a height of 900 gives a falling view 600 px tall.
		iWaterFallExerciseH=2*height/3;
	}
	
	/**
	 * Order matters: the score page and the audio player are set up before the note file is
	 * parsed, and changetoexercise reads options, so setMidiFile must already have been called.
	 */
	public void init(){
		LoadSongView();
		LoadAudio();
		LoadAudioTxt();
		changetoexercise();
	}
	
	private void LoadVideoTxt(){
    	// The video timing file sits beside the song files under external storage, named by type,
    	// book and song name; "video.txt" is appended straight to the song name with no separator.
    	String strFilepath=Environment.getExternalStorageDirectory()+"/HPApiano/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicTypeZh;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicBooksName;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicName;
		strFilepath=strFilepath+"video.txt";
		readFileByLinesVideo(strFilepath);
	}
	
	private void LoadAudioTxt(){
		// Same folder as LoadVideoTxt, but the note file is the song name plus ".txt".
		String strFilepath=Environment.getExternalStorageDirectory()+"/HPApiano/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicTypeZh;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicBooksName;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicName;
		strFilepath=strFilepath+".txt";
		readFileByLinesAudio(strFilepath);
	}
	
	
	//载入搞定电子琴资源
	public void LoadAudio(){
		// The player is reused if present; its data comes from the private file named by
		// tempSoundFile, not from the external storage path built below.
		if(audioPlayer==null){
			audioPlayer = new MediaPlayer();
		}
		audioPlayer.setOnCompletionListener(this);
		audioPlayer.setOnErrorListener(this);
	    audioPlayer.setOnSeekCompleteListener(this);
	    String strFilepath=Environment.getExternalStorageDirectory()+"/HPApiano/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicTypeZh;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicBooksName;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicName;
		Uri.parse(strFilepath+".mid");
	    try {
			FileInputStream input = activity.openFileInput(tempSoundFile);
			try {
				// reset returns a previously used player to the idle state so setDataSource is
				// accepted again.
				audioPlayer.reset();
				audioPlayer.setDataSource(input.getFD());
			} finally {
				input.close();
			}
		} catch (IllegalArgumentException e2) {
			e2.printStackTrace();
		} catch (SecurityException e2) {
			e2.printStackTrace();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	    // prepare runs synchronously even when setting the source failed; errors from either step
	    // are only printed and the method returns normally.
	    try {
			audioPlayer.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
			}
		});
	}
	
	//伴奏声部
	public void LoadAudioAccomany(){
		// Loads the song's ".mp3" from the same folder as the accompaniment track, using the same
		// listeners as the main track; onCompletion tells the players apart by reference.
		if(audioPlayerCommpany==null){
			audioPlayerCommpany = new MediaPlayer();
		}
		audioPlayerCommpany.setOnCompletionListener(this);
		audioPlayerCommpany.setOnErrorListener(this);
	    audioPlayerCommpany.setOnSeekCompleteListener(this);
	    String strFilepath=Environment.getExternalStorageDirectory()+"/HPApiano/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicTypeZh;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicBooksName;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicName;
		Uri uricommpany=Uri.parse(strFilepath+".mp3");
	    try {
			audioPlayerCommpany.setDataSource(activity,uricommpany);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    try {
			audioPlayerCommpany.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    audioPlayerCommpany.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
			}
		});
	}
	
	//载入视频资源
	public void LoadVideo(String strpath){
		// Registers the surface callback so surfaceCreated can attach the display once the surface
		// exists, then loads and prepares the video synchronously and parses the video note file.
		if(videoPlayer==null){
			videoPlayer = new MediaPlayer();
		}
	    surfaceHolder=surfaceView.getHolder();
	    surfaceHolder.addCallback(this);
		videoPlayer.setOnCompletionListener(this);
		videoPlayer.setOnErrorListener(this);
	    videoPlayer.setOnSeekCompleteListener(this);
	    videoPlayer.setOnVideoSizeChangedListener(this);
	    
	    String string = strpath;
	    Uri uri = Uri.parse(string);
	    try {
			videoPlayer.setDataSource(activity,uri);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    try {
			videoPlayer.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    // When this listener runs, it shows the total duration and starts then pauses the video so
	    // the first frame is drawn.
	    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				textViewTimesum.setText(toTime(mp.getDuration()));
				videoPlayer.start();
				videoPlayer.pause();
			}
		});
	    LoadVideoTxt();
	}
	
	//载入资源
	public void LoadResource(){
		// Every view lookup happens here, and CreateView calls it before any other method uses
		// these fields. iRelativeLayoutsongheight keeps the score area's layout height as first
		// inflated.
		webViewSong=(cbWebView) findViewById(R.id.webviewsong);
		surfaceView=(SurfaceView) findViewById(R.id.surfaceviewvideo);
		imageButtonPlay=(ImageButton) findViewById(R.id.imagebuttonvideoplay);
		imageButtonRestart=(ImageButton) findViewById(R.id.imagebuttonvideorestart);
		imageButtonWaterFall=(ImageButton) findViewById(R.id.imagebuttonwaterfall);
		imageviewCountdown=(ImageView) findViewById(R.id.imageviewCountdown);
		imageviewQr=(ImageView) findViewById(R.id.imageViewQr);
		textViewTimeGone=(TextView) findViewById(R.id.textviewtimegone);
		textViewTimesum=(TextView) findViewById(R.id.textviewtimesum);
		relativeLayoutVideo=(RelativeLayout) findViewById(R.id.relativelayoutvideo);
		relativeLayoutSong=(RelativeLayout) findViewById(R.id.relativelayoutsong);
		relativeLayoutDownload=(LinearLayout) findViewById(R.id.relativelayoutdownload);
		relativeLayoutDownload.setVisibility(View.INVISIBLE);
		webDownloadprogress=(WebView) findViewById(R.id.webviewprogress);
		textdownloadprogress=(TextView) findViewById(R.id.downlprogresstext);
		downloadprogress=(ProgressBar) findViewById(R.id.downloadprogress);
		relativeLayoutBackGround=(RelativeLayout) findViewById(R.id.relativelayoutbackground);
		linearLayoutVideoControl=(RelativeLayout) findViewById(R.id.linearlayoutvideocontrol);
		
		imageviewCountdown.setVisibility(GONE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)relativeLayoutSong.getLayoutParams();
		iRelativeLayoutsongheight=params.height;
		imageButtonPlay.setOnClickListener(this);
		imageButtonRestart.setOnClickListener(this);
		imageButtonWaterFall.setOnClickListener(this);
		imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
		
		// A press between y 0 and 600 arms a swipe; in learn mode with the score hidden, dragging
		// more than 200 px to the left slides the score in once. Every event is consumed, so the
		// video area never passes touches on.
		relativeLayoutVideo.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
		        	Log.i(TAG, "onTouchEvent():  ACTION_DOWN");
		        	x=event.getX();
		        	y=event.getY();
		        	if(y>0&&y<600){
		        		bFlagMove=true;
		        	}
		            break;
		        case MotionEvent.ACTION_MOVE:
		        	Log.i(TAG, "onTouchEvent():  ACTION_MOVE");
		        	if(bFlagMove&&bFlagLearn&&(!bFlagShowSong)){
		        		if((event.getX()-x)<-200){
		        			showSong();
		        			bFlagMove=false;
		        		}
		        	}
		        	break;
		        case MotionEvent.ACTION_UP:
		        	Log.i(TAG, "onTouchEvent():  ACTION_UP");
		            break;
		        case MotionEvent.ACTION_CANCEL:
		        	Log.i(TAG, "onTouchEvent():  ACTION_CANCEL");
		    	break;
				}
				return true;
			}
		});
	}
	
	public void setWaterfallButtonGone(){
	}	
	
	/**
	 * JavaScript must be on and LoactionJavaScriptInterface registered under "loactiondemo" before
	 * the page loads, since the page calls clickOnAndroid and the app later calls javacalljstest,
	 * changeColor and javacallmovetotop in it.
	 */
	public void LoadSongView(){
		webViewSong.setSheetMusic(this);
		WebSettings webSettings = webViewSong.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webViewSong.addJavascriptInterface(new LoactionJavaScriptInterface(),"loactiondemo");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String strFilepath="file:///"+Environment.getExternalStorageDirectory()+"/HPApiano/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicTypeZh;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicBooksName;
		strFilepath+="/";
		strFilepath=strFilepath+SheetMusicActivity.strMusicName;
		strFilepath=strFilepath+".html";
		webViewSong.loadUrl(strFilepath);
		webViewScroolChangeListener();
	}
	
	boolean bFlagClick=false;
	/**
	 * Turns the A/B loop off and rewinds the pulse and the highlight scan to the start.
	 */
	public void setAgainFlagFalse(){
		bFlagAgain=false;
		iStartNum=-1;
		iEndNum=-1;
		iTraverseIndex=0;
		currentPulseTime=0;
	}

	/**
	 * Sets bFlagChange when the scrolled bottom reaches the content height scaled by zoom, and
	 * clears it when the page is back at scroll 0.
	 */
	private void webViewScroolChangeListener(){
		webViewSong.setOnCustomScroolChangeListener(new cbWebView.ScrollInterface() {
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
				float webViewContentHeight =webViewSong.getContentHeight()*webViewSong.getScale();
				float webViewCurrentHeight = webViewSong.getHeight()+ webViewSong.getScrollY();
				if((webViewContentHeight - webViewCurrentHeight)<=0){
					bFlagChange=true;
				}
				if((webViewSong.getScrollY()==0)&&bFlagChange){
					bFlagChange=false;
				}
 			}
		});
	}
	
	/*
	 * 生成视图界面
	 */
	public void CreateView(){
		 // The inflated layout is added to this LinearLayout before LoadResource, because
		 // findViewById searches this view's children.
		 mMyView = View.inflate(activity, R.layout.sheetmusic, null); 
		 ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
		 this.addView(mMyView, mParams);
		 LoadResource();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imagebuttonwaterfall:
			int widthtest=0,width=0;
			// Size comes from the background layout only while it is shown; otherwise both stay 0
			// and the learn overlay gets zero margins.
			if(relativeLayoutBackGround.isShown()){
				widthtest=relativeLayoutBackGround.getHeight();
				width=relativeLayoutBackGround.getWidth();
			}
			if(bFlagLearn){
				if(bFlagShowWaterFall==false){
					int w11=0;
					// Margins are scaled from a 2560×1080 reference: a 1280×540 background gives
					// side margins of 15 px, a top margin of 270 and a bottom margin of 160,
					// placing the overlay over the piano part of the background.
					w11=width*30/2560;
					RelativeLayout.LayoutParams cameraFL = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					cameraFL.setMargins(w11-1,widthtest*540/1080, w11,widthtest*320/1080);
					waterfalltestLearn.setLayoutParams(cameraFL);
					bFlagShowWaterFall=true;
					imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallopen);
					relativeLayoutBackGround.setBackgroundResource(R.drawable.mask_bg12x);
					waterfalltestLearn.setZOrderOnTop(true);
					waterfalltestLearn.setVisibility(VISIBLE);
				}else{
					waterfalltestLearn.setZOrderOnTop(false);
					waterfalltestLearn.setVisibility(GONE);
					bFlagShowWaterFall=false;
					imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
					relativeLayoutBackGround.setBackgroundResource(R.drawable.mask_bg22x);
				}
			}else{
				// With the piano shown, the exercise falling view gets the height from
				// setWaterExerciseHeight and is pinned to the bottom of the score area.
				if(options.showPiano){
					RelativeLayout.LayoutParams cameraFL = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,iWaterFallExerciseH);
					cameraFL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, iWaterFallExerciseH);
					waterfalltestExercise.setLayoutParams(cameraFL);
				}
				if(bFlagShowWaterFall==false){
					bFlagShowWaterFall=true;
					imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallopen);
					waterfalltestExercise.setZOrderOnTop(true);
					waterfalltestExercise.setVisibility(VISIBLE);
				}else{
					bFlagShowWaterFall=false;
					imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
					waterfalltestExercise.setZOrderOnTop(false);
					waterfalltestExercise.setVisibility(GONE);
				}
			}
			break;
		// Restart pauses the video and rewinds to 0 or the loop start; after 200 ms the note at
		// that position is highlighted, and after 300 ms DoplayVideo seeks and plays.
		case R.id.imagebuttonvideorestart:
			videoPlayer.pause();
			timerVideo.removeCallbacks(TimerCallbackVideo);
			currentPulseTime=0;
			prevPulseTime=-10;
			startPulseTime=0;
			if(bFlagAgain){
				currentPulseTime=iStartTime;
			}
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					iTraverseIndex=0;
					// Finds the first note time greater than the position and steps back one, so
					// the note at or just before the position is highlighted. With times 0, 480,
					// 960 and pulse 500 the loop stops at j=2 and highlights j=1; if no time is
					// greater, nothing is highlighted.
					for(int j=0;j<timeArrayList.size();j++){
							if(currentPulseTime<timeArrayList.get(j)){
								if(j>=1){
									j--;
								}
								MeasureNote measureNote=measureNotes.get(j);
								webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
								break;
							}
						}
				}
			}, 200);
			timerVideo.postDelayed(DoplayVideo, 300);
			iTraverseIndex=0;
			bVideoPlayFlag=true;
			imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_pause_normal));
			break;
		case R.id.imagebuttonvideoplay:
			// Play resumes from the stored pulse or the loop start; pause freezes the pulse from
			// the video position plus TICK ms, e.g. position 2000 ms with unit 960 gives 2050 ×
			// 0.96 = 1968 pulses.
			if(bVideoPlayFlag==false){
				imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_pause_normal));
				bVideoPlayFlag=true;
				if(bFlagAgain){
					currentPulseTime=iStartTime;
				}
				for(int j=0;j<timeArrayList.size();j++){
					if(currentPulseTime<timeArrayList.get(j)){
						if(j>=1){
							j--;
						}
						MeasureNote measureNote=measureNotes.get(j);
						webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
						break;
					}
				}
				timerVideo.postDelayed(DoplayVideo, 100);
			}else{
				timerVideo.removeCallbacks(TimerCallbackVideo);
				bVideoPlayFlag=false;
				imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_play_normal));
				videoPlayer.pause();
				long msec=SystemClock.uptimeMillis()-startTime;
				prevPulseTime=currentPulseTime;
				currentPulseTime=(videoPlayer.getCurrentPosition()+TICK)*unit/1000.0f;
				startPulseTime=currentPulseTime;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the platform's navigation_bar_height dimension by name from the system "android"
	 * package.
	 */
	private int getNavigationBarHeight() {
		Resources resources =activity.getResources();
		int resourceId=resources.getIdentifier("navigation_bar_height","dimen", "android");
		int height=resources.getDimensionPixelSize(resourceId);
		Log.v("dbw","Navi height:"+height);
		return height;
	}

	@SuppressLint("NewApi")
	public static boolean checkDeviceHasNavigationBar(Context activity) {
		boolean haveNav=false;
		boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (!hasMenuKey && !hasBackKey) {   
		    // 没有实体菜单键和返回键，说明有虚拟导航栏
			haveNav=true;
		}
		return haveNav;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	//=========================================================================
	//视频播放使用
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Needs videoPlayer to exist already, which LoadVideo guarantees because it creates the
		// player before adding this callback.
		videoPlayer.setDisplay(surfaceHolder);
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning false leaves the info event unhandled.
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false tells MediaPlayer the error was not handled, which makes it call
		// onCompletion, so an error also goes through the reset paths there.
		return false;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Video completion rewinds at once. Audio completion stops the metronome and the tick
		// runnable, pauses the accompaniment, rewinds and clears the per-note sent flags after 500
		// ms, and when scoring, stops recording and starts the score task after 20 ms.
		if(mp==videoPlayer){
			timerVideo.removeCallbacks(TimerCallbackVideo);
			iTraverseIndex=0;
			currentPulseTime=0;
			prevPulseTime=-10;
			startPulseTime=0;
			bVideoPlayFlag=false;
			imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_play_normal));
		}else if(mp==audioPlayer){
			isStartMe=false;
			degree = 0;
			if(timerMe != null){
				timerMe.cancel();
				timerMe = null;
			}
			timer.removeCallbacks(TimerCallbackAudio);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					iTraverseIndex=0;
					currentPulseTime=0;
					prevPulseTime=-10;
					startPulseTime=0;
					bAudioPlayFlag=false;
					midiPlayer.imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_midi_music_pressed));
						for(MeasureNote measureNote:standmeasureNotes){
							measureNote.bFlagPlay=false;
						}
				}
			}, 500);
			if(midiPlayer.bFlagAccompany&&audioPlayerCommpany!=null){
				audioPlayerCommpany.pause();
			}
			if(MidiPlayer.bFlagScore){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						bAudioPlayFlag=false;
						MyLog.d("OUT", "延时后  size: " + String.valueOf(SystemClock.uptimeMillis()));
						if(iInputType==0){
							if(realtimescoreing==null){
								realtimescoreing=new RealtimeRecording(activity);
							}
							realtimescoreing.stopRecording();
						}
						new CalculateScoreAsynTask().execute();
					}
				},20);
			}
		}
	}
	 /**
	  * CalculateScore runs off the UI thread in doInBackground; onPostExecute runs on the UI
	  * thread and builds the dialog from igood, inormal and ierror, which CalculateScore has just
	  * set.
	  */
	 class CalculateScoreAsynTask extends  AsyncTask<Integer,Integer,Integer>{
		@Override
		protected Integer doInBackground(Integer... params) {
			CalculateScore();
			return null;
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			DialogScore Scoredialog=new DialogScore(activity, igood, inormal, ierror, midiPlayer.options,R.style.MyDialogScoreDialog);
			Scoredialog.show();
		}
	}
	
	
	/*
	 * 读取midi转换产生的TXT文件内容2
	 */
	public void readFileByLinesAudio(String fileName) {
        // The header needs at least three spaces: tempo, "a/b", tick, then a value divided into
        // 60000000. Example "120 4/4 480 500000": denominator 4 gives 4 count-in beats, unit 960
        // and a count-in beat of 480 × 1000 ÷ 960 = 500 ms. Each later line has ten
        // colon-separated fields: note, time, duration, mm, nn, track, line, volity, element id,
        // finger. A bad header or a file with no note lines shows a toast and finishes the
        // activity.
        File file = new File(fileName);
        BufferedReader reader = null;
        try {
        	standtimeArrayList.clear();
        	standmeasureNotes.clear();
        	singleTimeArrayList.clear();
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            while ((tempString = reader.readLine()) != null) { 
            		if(line==1){
            			int i=tempString.indexOf(" ");
            			int j=tempString.indexOf(" ",i+1);
            			int k=tempString.indexOf(" ",j+1);
            			if((i<0)||(j<0)||(k<0)){
							Toast.makeText(activity, "midi文件的TXT文件错误!", Toast.LENGTH_SHORT).show();
							MyLog.d("Sheetmusic", "文件出错");
							activity.finish();
							return;
            			}
            			String strTempo=tempString.substring(0, i);
            			String strDeNumS=tempString.substring(i+1, j);
            			String strTick=tempString.substring(j+1, k);
            			String strTempoDetail=tempString.substring(k+1);
            			int m=strDeNumS.indexOf("/");
            			// The number before the slash becomes denominator and the one after it
            			// numerator; only denominator feeds the count-in and beat length.
            			String strDem=strDeNumS.substring(0, m);
            			String strNum=strDeNumS.substring(m+1);
            			denominator=Integer.parseInt(strDem);
            			numerator=Integer.parseInt(strNum);
            			// Small values get a doubled count-in: a 3 gives six clicks, a 4 gives
            			// four; zero or a negative value leaves the previous count.
            			if(denominator>3){
            				iCountDownSum=denominator;
    					}else if(denominator<=3&&denominator>0){
    						iCountDownSum=denominator*2;
    					}
            			tempo=Integer.parseInt(strTempo);
            			tick=Integer.parseInt(strTick);
            			// Pulses per count-in beat: with tick 480 and denominator 8 this is 240,
            			// so at unit 960 a count-in click lasts 250 ms.
            			int iticktemp=tick*4/denominator;
            			int tempodetail=Integer.parseInt(strTempoDetail);
            			float tempotemp=60000000f/tempodetail;
            			unit=tick*tempotemp/60;
            			iContDownTime=(int) (iticktemp*1000/unit);
            			setTempo(tempo);
            			setType(type);
                	    interval = getTempoInMillis();
            		}else if (line!= 1){
            			int x=tempString.indexOf(":");
            			int y=tempString.indexOf(":",x+1);
            			int z=tempString.indexOf(":",y+1);
            			int i=tempString.indexOf(":",z+1);
            			int j=tempString.indexOf(":",i+1);
            			int k=tempString.indexOf(":",j+1);
            			int m=tempString.indexOf(":",k+1);
            			int n=tempString.indexOf(":",m+1);
            			int p=tempString.indexOf(":",n+1);
            			
            			String strNote=tempString.substring(0,x);
            			String strTime=tempString.substring(x+1, y);
            			String strDuration=tempString.substring(y+1, z);
            			String strMM=tempString.substring(z+1,i);
            			String strNN=tempString.substring(i+1,j);
            			String strTrack=tempString.substring(j+1,k);
            			String strLine=tempString.substring(k+1,m);
            			String strVolity=tempString.substring(m+1, n);
            			String strEleID=tempString.substring(n+1, p);
            			String strFinger=tempString.substring(p+1);
            			MeasureNote mmnn=new MeasureNote();
            			mmnn.mm=Integer.parseInt(strMM);
            			mmnn.nn=Integer.parseInt(strNN);
            			mmnn.staff=Integer.parseInt(strTrack);
            			mmnn.duration=Integer.parseInt(strDuration);
            			mmnn.time=Integer.parseInt(strTime);
            			mmnn.notenumber=Integer.parseInt(strNote);
            			mmnn.line=Integer.parseInt(strLine);
            			mmnn.volity=Integer.parseInt(strVolity);
            			mmnn.bFlagPlay=false;
            			mmnn.strEleID=strEleID;
            			mmnn.iFinger=Integer.parseInt(strFinger);
            			// Every note starts unscored; scoring code elsewhere raises this to 1 or 2
            			// and CalculateScore resets it.
            			mmnn.iScorestatus=0;
            			standtimeArrayList.add(Integer.parseInt(strTime));
            			standmeasureNotes.add(mmnn);
            		}
            		line++;
            }
            // Keeps each time once by dropping only repeats of the previous entry, so step mode
            // gets one entry per chord: 0, 0, 480, 480, 960 becomes 0, 480, 960.
            for(int i=0;i<standtimeArrayList.size();i++){
            	int time=standtimeArrayList.get(i);
            	if(singleTimeArrayList.size()==0){
            		singleTimeArrayList.add(time);
            	}else if(singleTimeArrayList.get(singleTimeArrayList.size()-1)!=time){
            		singleTimeArrayList.add(time);
            	}
            }
            if(standtimeArrayList.size() == 0) {
            	Toast.makeText(activity, "midi文件的TXT文件错误!", Toast.LENGTH_SHORT).show();
				MyLog.d("Sheetmusic", "文件出错");
				activity.finish();
				return;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }
	
	
	/*
	 * 读取midi转换产生的TXT文件内容
	 */
	public void readFileByLinesVideo(String fileName) {
        // Same line format as readFileByLinesAudio, but the header's second field is skipped, no
        // count-in is computed, no de-duplicated list is built and scores are not reset; results
        // go to the learn-mode lists.
        File file = new File(fileName);
        BufferedReader reader = null;
        try {
        	timeArrayList.clear();
        	measureNotes.clear();
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            while ((tempString = reader.readLine()) != null) { 
            		if(line==1){
            			int i=tempString.indexOf(" ");
            			int j=tempString.indexOf(" ",i+1);
            			int k=tempString.indexOf(" ",j+1);
            			if((i<0)||(j<0)||(k<0)){
							Toast.makeText(activity, "midi文件的TXT文件错误!", Toast.LENGTH_SHORT).show();
							MyLog.d("Sheetmusic", "文件出错");
							activity.finish();
							return;
            			}
            			String strTempo=tempString.substring(0, i);
            			String strTick=tempString.substring(j+1, k);
            			String strTempDetail=tempString.substring(k+1);
            			tempo=Integer.parseInt(strTempo);
            			tick=Integer.parseInt(strTick);
            			int tempDetail=Integer.parseInt(strTempDetail);
            			float tempotemp=60000000f/tempDetail;
            			unit=tick*tempotemp/60;
            		}else if (line!= 1){
            			int x=tempString.indexOf(":");
            			int y=tempString.indexOf(":",x+1);
            			int z=tempString.indexOf(":",y+1);
            			int i=tempString.indexOf(":",z+1);
            			int j=tempString.indexOf(":",i+1);
            			int k=tempString.indexOf(":",j+1);
            			int m=tempString.indexOf(":",k+1);
            			int n=tempString.indexOf(":",m+1);
            			int p=tempString.indexOf(":",n+1);
            			
            			String strNote=tempString.substring(0,x);
            			String strTime=tempString.substring(x+1, y);
            			String strDuration=tempString.substring(y+1, z);
            			String strMM=tempString.substring(z+1,i);
            			String strNN=tempString.substring(i+1,j);
            			String strTrack=tempString.substring(j+1,k);
            			String strLine=tempString.substring(k+1,m);
            			String strVolity=tempString.substring(m+1, n);
            			String strEleID=tempString.substring(n+1, p);
            			String strFinger=tempString.substring(p+1);
            			MeasureNote mmnn=new MeasureNote();
            			mmnn.mm=Integer.parseInt(strMM);
            			mmnn.nn=Integer.parseInt(strNN);
            			mmnn.staff=Integer.parseInt(strTrack);
            			mmnn.duration=Integer.parseInt(strDuration);
            			mmnn.time=Integer.parseInt(strTime);
            			mmnn.notenumber=Integer.parseInt(strNote);
            			mmnn.line=Integer.parseInt(strLine);
            			mmnn.volity=Integer.parseInt(strVolity);
            			mmnn.bFlagPlay=false;
            			mmnn.strEleID=strEleID;
            			mmnn.iFinger=Integer.parseInt(strFinger);
            			timeArrayList.add(Integer.parseInt(strTime));
            			measureNotes.add(mmnn);
            		}
            		line++;
            }
            if(timeArrayList.size() == 0) {
            	Toast.makeText(activity, "midi文件的TXT文件错误!", Toast.LENGTH_SHORT).show();
				MyLog.d("Sheetmusic", "文件出错");
				activity.finish();
				return;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }
	
	private static String jsString(String s){
		String str=String.valueOf(s);
		StringBuilder sb=new StringBuilder(str.length());
		for(int i=0;i<str.length();i++){
			char c=str.charAt(i);
			if((c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='0'&&c<='9')||c=='_'||c=='-'){
				sb.append(c);
			}else{
				sb.append(String.format("\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Whole seconds as mm:ss: 125000 ms gives "02:05"; minutes are not capped, so 3600000 ms gives
	 * "60:00".
	 */
	public String toTime(int time){
		int i = time / 1000;
		int minute = i / 60;
		int second = i % 60;
		return String.format("%02d:%02d", minute, second);
	}
	
	public void updateProgress(int iupdate){
		textdownloadprogress.setText(String.valueOf(iupdate)+"%");
		downloadprogress.setProgress(iupdate);
	}
	
	/*
	 * 切换到下载进度界面
	 */
	public void changetoprogress(){
		// Needs midiPlayer to be set; the tip page is loaded from the host in
		// MusicPianoSendHttpInterface.strIP with the current music id, with text zoomed to 400
		// percent.
		relativeLayoutDownload.setVisibility(View.VISIBLE);
		relativeLayoutSong.setVisibility(View.GONE);
		relativeLayoutVideo.setVisibility(View.GONE);
		waterfalltestExercise.setVisibility(View.GONE);
		imageButtonWaterFall.setVisibility(View.GONE);
		midiPlayer.changetoProgress();
		bFlagLearn=true;
		webDownloadprogress.getSettings().setTextZoom(400);
		webDownloadprogress.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/Tips.action?show&musicId="
		+String.valueOf(SheetMusicActivity.iMusicID)+"&degree=1");
	}
	
	/*
	 * 练习模式的显示搞定和视频对比时使用
	 * 初始化exercise数据
	 * 上面为瀑布 下面为歌谱
	 */
	public void changetoexercise(){
		// Stops the video and both tick runnables, hides the video parts, gives the score the full
		// height and re-reads the note file before resetting flags and the pulse. options must
		// already be set, because showPiano decides whether the waterfall button stays visible.
		imageButtonWaterFall.setVisibility(View.VISIBLE);
		if(videoPlayer!=null&&videoPlayer.isPlaying()){
			videoPlayer.pause();
		}
		if(timer!=null){
			timer.removeCallbacks(TimerCallbackAudio);
		}
		if(timerVideo!=null){
			timerVideo.removeCallbacks(TimerCallbackVideo);
		}
		surfaceView.setVisibility(View.GONE);
		relativeLayoutVideo.setVisibility(View.GONE);
		relativeLayoutDownload.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)relativeLayoutSong.getLayoutParams();
		params.height =  RelativeLayout.LayoutParams.MATCH_PARENT;
		relativeLayoutSong.setLayoutParams(params);
		
		if(waterfalltestLearn!=null){
			waterfalltestLearn.setVisibility(View.GONE);
			waterfalltestLearn.setZOrderOnTop(false);
		}
		if(waterfalltestExercise!=null){
			waterfalltestExercise.setVisibility(View.GONE);
			waterfalltestExercise.setZOrderOnTop(false);
		}
		//读取时间戳，显示到第一拍，并置灰
		LoadAudioTxt();
		bFlagShowWaterFall=false;
		imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
		relativeLayoutSong.setVisibility(View.VISIBLE);
		linearLayoutVideoControl.setVisibility(View.GONE);
		relativeLayoutBackGround.setVisibility(View.GONE);
		bFlagLearn=false;
		bFlagShowSong=true;
		bAudioPlayFlag=false;
		bVideoPlayFlag=false;
		if(midiPlayer!=null){
			midiPlayer.imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_midi_music_pressed));
		}
		if(!options.showPiano){
			imageButtonWaterFall.setVisibility(View.GONE);
		}else{
			imageButtonWaterFall.setVisibility(View.VISIBLE);
		}
		currentPulseTime=0;
		prevPulseTime=-10;
		startPulseTime=0;
		iTraverseIndex=0;
		webViewSong.loadUrl("javascript:javacallmovetotop()");
		if(timer!=null)
		{
			// The highlight scan index is cleared 500 ms later as well, after any tick still
			// queued on the handler has run.
			timer.postDelayed(setIndexRunnable, 500);
		}
		// Paints every exercise note with changeColor(2, id) so no scoring colour from an earlier
		// run remains.
		for(int i=0;i<standtimeArrayList.size();i++){
			MeasureNote measureNote=standmeasureNotes.get(i);
			webViewSong.loadUrl("javascript:changeColor(2,'"+jsString(measureNote.strEleID)+"')");
		}
		boolean bFlagIsPad=SheetMusicActivity.bFlagIsPad;
	}
	
	/*
	 * 学习模式：上面为视频，可显示瀑布流
	 * 初始化learn数据
	 */
	public void changetolearn(){
		// Pauses both audio players, cancels the metronome and both tick runnables, then shows the
		// video pane and control bar with both falling views hidden.
		imageButtonWaterFall.setY(iWaterfallButtonPos/2);
		imageButtonWaterFall.setVisibility(View.VISIBLE);
		if(audioPlayer!=null&&audioPlayer.isPlaying()){
			audioPlayer.pause();
		}
		if(audioPlayerCommpany!=null&&audioPlayerCommpany.isPlaying()){
			audioPlayerCommpany.pause();
		}
		if(timerMe!=null){
			timerMe.cancel();
			timerMe=null;
		}
		if(timer!=null){
			timer.removeCallbacks(TimerCallbackAudio);
		}
		if(timerVideo!=null){
			timerVideo.removeCallbacks(TimerCallbackVideo);
		}
		
		surfaceView.setVisibility(View.VISIBLE);
		relativeLayoutVideo.setVisibility(View.VISIBLE);
		waterfalltestLearn.setVisibility(View.GONE);
		waterfalltestLearn.setZOrderOnTop(false);
		waterfalltestExercise.setVisibility(View.GONE);
		waterfalltestExercise.setZOrderOnTop(false);
		bFlagShowWaterFall=false;
		
		relativeLayoutSong.setVisibility(View.GONE);
		linearLayoutVideoControl.setVisibility(View.VISIBLE);
		relativeLayoutBackGround.setVisibility(View.VISIBLE);
		bFlagLearn=true;
		bFlagShowSong=false;
		bFlagShowWaterFall=false;
		relativeLayoutBackGround.setBackgroundResource(R.drawable.mask_bg22x);
		imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
		imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_play_pressed));
		imageButtonWaterFall.setVisibility(View.VISIBLE);
		bAudioPlayFlag=false;
		bVideoPlayFlag=false;
		if(midiPlayer!=null){
			midiPlayer.setBackgroundResource(R.drawable.play_midi_music_pressed);
		}
		currentPulseTime=0;
		prevPulseTime=-10;
		startPulseTime=0;
		iTraverseIndex=0;
		webViewSong.loadUrl("javascript:javacallmovetotop()");
		textViewTimeGone.setText(toTime(0));
		if(timer!=null)
		{
			// 500 ms later GetVideo seeks to 0 and shows the first frame, and setIndexRunnable
			// clears the highlight scan index.
			timer.postDelayed(GetVideo, 500);
			timer.postDelayed(setIndexRunnable, 500);
		}
		for(int i=0;i<standtimeArrayList.size();i++){
			MeasureNote measureNote=standmeasureNotes.get(i);
			webViewSong.loadUrl("javascript:changeColor(2,'"+jsString(measureNote.strEleID)+"')");
		}
		boolean bFlagIsPad=SheetMusicActivity.bFlagIsPad;
	}
	
	//隐藏歌谱显示界面
	public void hideSong(){
		// The score is slid out by the video width over 500 ms; it is marked GONE at once, and the
		// running animation still draws the slide.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)relativeLayoutSong.getLayoutParams();
		int width=relativeLayoutVideo.getWidth();
		TranslateAnimation anim1 = new TranslateAnimation(0, width, 0, 0);
		anim1.setDuration(500);
		relativeLayoutSong.startAnimation(anim1);
		relativeLayoutSong.setVisibility(View.GONE);
		bFlagShowSong=false;
	}
	
	//显示歌谱界面
	public void showSong(){
		// The score height is set to 720/1080 of the background height (a 1080 px background gives
		// 720 px) before it slides in from the right over 500 ms.
		relativeLayoutSong.setVisibility(View.VISIBLE);
		bFlagShowSong=true;
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) relativeLayoutSong.getLayoutParams();
		int width=relativeLayoutVideo.getWidth();
		llp.height=relativeLayoutBackGround.getHeight()*720/1080;
		relativeLayoutSong.setLayoutParams(llp);
		TranslateAnimation anim1 = new TranslateAnimation(width, 0, 0, 0);
		anim1.setDuration(500);
		relativeLayoutSong.startAnimation(anim1);
	}
	
	public void playsong(){
			// In smart play with input type 1 or 2, the first call does nothing; playback then
			// starts from handlerStep message 3.
			if(bFlagSmartPlay&&bFlagFirst&&(iInputType==1||iInputType==2)){
				
			}else{
				// Starting highlights the note at the position, runs the count-in only from pulse
				// 0 and otherwise resumes through DoplayAudio, repaints all notes, clears scoring
				// counters and starts recording for input type 0 while scoring.
				if(bAudioPlayFlag==false){
					if(bFlagAgain){
						currentPulseTime=iStartTime;
					}
					for(int j=0;j<standtimeArrayList.size();j++){
						if(currentPulseTime<standtimeArrayList.get(j)){
							if(j>=1){
								j--;
							}
							MeasureNote measureNote=standmeasureNotes.get(j);
							webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
							break;
						}
					}
					iPlaySongtimer = SystemClock.uptimeMillis();
					if(currentPulseTime!=0){
						timer.postDelayed(DoplayAudio, 100);
					}else{
						timer.postDelayed(TimerCallbackCountDown, 100);
					}
					for(int i=0;i<standtimeArrayList.size();i++){
						MeasureNote measureNote=standmeasureNotes.get(i);
						webViewSong.loadUrl("javascript:changeColor(2,'"+jsString(measureNote.strEleID)+"')");
					}
					bAudioPlayFlag=true;
					resulttimeArrayList.clear();
					ierror=0;
					inormal=0;
					igood=0;
					if(iInputType==0&&MidiPlayer.bFlagScore){
						if(realtimescoreing==null){
							realtimescoreing=new RealtimeRecording(activity);
						}
						realtimescoreing.startRecording();
					}
				}else{
					// Stopping cancels the metronome and the tick runnable and pauses both
					// players; the pulse kept is the one the last tick computed, and when scoring
					// the score task starts 20 ms later.
					isStartMe=false;
					degree = 0;
					if(timerMe != null){
						timerMe.cancel();
						timerMe= null;
					}
					timer.removeCallbacks(TimerCallbackAudio);
					bAudioPlayFlag=false;
					if(audioPlayer.isPlaying()){
						audioPlayer.pause();
					}
					if(audioPlayerCommpany!=null){
						audioPlayerCommpany.pause();
					}
					prevPulseTime=currentPulseTime;
					startPulseTime=currentPulseTime;
					if(MidiPlayer.bFlagScore){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								bAudioPlayFlag=false;
								if(iInputType==0){
									if(realtimescoreing==null){
										realtimescoreing=new RealtimeRecording(activity);
									}
									realtimescoreing.stopRecording();
								}
								new CalculateScoreAsynTask().execute();
							}
						},20);
					}
				}
			}
	}
	public void restartsong(){
		// Needs audioPlayer, piano and midiPlayer to be set, and the accompaniment player to exist
		// when midiPlayer.bFlagAccompany is true.
		if(timerMe != null){
			timerMe.cancel();
			timerMe= null;
		}
		timer.removeCallbacks(DoplayAudio);
		if(audioPlayer.isPlaying()){
			audioPlayer.pause();
		}
		if(midiPlayer.bFlagAccompany&&audioPlayerCommpany.isPlaying()){
			audioPlayerCommpany.pause();
		}
		timer.removeCallbacks(TimerCallbackAudio);
		piano.ShadeNotes(-10, (int)currentPulseTime);
		if(bFlagShowWaterFall){
			// A time of −9000 sets every block's y to at most view height − 1800 − h, so on views
			// shorter than 1800 px all blocks are skipped and the view is cleared.
			setShutter(-9000);
		}
		// After 400 ms the page scrolls to the top and the pulse goes back to 0, or to the loop
		// start, with the matching note highlighted.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				webViewSong.loadUrl("javascript:javacallmovetotop()");
				iTraverseIndex=0;
				currentPulseTime=0;
				prevPulseTime=-10;
				startPulseTime=0;
				if(bFlagAgain){
					currentPulseTime=iStartTime;
				}
				for(int j=0;j<standtimeArrayList.size();j++){
					if(currentPulseTime<standtimeArrayList.get(j)){
						if(j>=1){
							j--;
						}
						MeasureNote measureNote=standmeasureNotes.get(j);
						webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
						break;
					}
				}
			}
		}, 200*2);
		bAudioPlayFlag=false;
		midiPlayer.imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_midi_music_pressed));
		for(MeasureNote measureNote:standmeasureNotes){
			measureNote.bFlagPlay=false;
		}
	}
	
	public void setPiano(Piano piano){
		this.piano=piano;
	}
	public void setMidiplayer(MidiPlayer midiPlayer){
		this.midiPlayer=midiPlayer;
	}
	
	public void setIndex(){
		new Handler().postDelayed(setIndexRunnable, 500);
	}
	
	/**
	 * Stops both tick runnables and releases and clears all three players; LoadAudio and LoadVideo
	 * create new players if they are called later.
	 */
	public void destory(){
		timer.removeCallbacks(TimerCallbackAudio);
		timerVideo.removeCallbacks(TimerCallbackVideo);
		if(audioPlayer!=null){
			if(audioPlayer.isPlaying()){
				audioPlayer.pause();
			}
			audioPlayer.release();
			audioPlayer=null;
		}
		if(videoPlayer!=null){
			if(videoPlayer.isPlaying()){
				videoPlayer.pause();
			}
			videoPlayer.release();
			videoPlayer=null;
		}
		if(audioPlayerCommpany!=null){
			if(audioPlayerCommpany.isPlaying()){
				audioPlayerCommpany.pause();
			}
			audioPlayerCommpany.release();
			audioPlayerCommpany=null;
		}
		if(timerMe != null){
			isStartMe=false;
			timerMe.cancel();
			timerMe= null;
		}
	}
	
	/**
	 * Must come before init and playback, since options is read there and the mode flags are
	 * copied from it here.
	 */
	public void setMidiFile(MidiFile midifile,MidiOptions options){
		this.midifile = midifile;
		this.options=options;
		bFlagMe = options.bFlagMe;
		bFlagSmartPlay=options.bFlagSmartPlay;
		bflagStep=options.bFlagStep;
	}
	
	
	  public void setUnit(int progress) {
		  // Only tempo, unit and the count-in beat change; the metronome interval keeps its old
		  // value until setTempo runs.
		  tempo=progress;
		  // Float arithmetic keeps the fraction: tick 480 with progress 100
		  // gives 800. The count-in beat is recomputed only when denominator is known.
		  unit=tick*progress/60f;
		  if(denominator!=0){
			  int iticktemp=tick*4/denominator;
	    	  iContDownTime=(int) (iticktemp*1000/unit);
		  }
     }
	  
	  public void Pause(){
		  // Needs midiPlayer to be set; the pulse is frozen at the last tick's value so a later
		  // DoplayAudio resumes from it.
		  if(audioPlayer != null&&audioPlayer.isPlaying()){
	    		audioPlayer.pause();
	    	}
	    	if(audioPlayerCommpany != null&&audioPlayerCommpany.isPlaying()){
	    		audioPlayerCommpany.pause();
	    	}
	    	timer.removeCallbacks(TimerCallbackAudio);
	    	if(timerMe !=null){
				timerMe.cancel();
				timerMe =null;
			}
	    	bAudioPlayFlag=false;
	    	prevPulseTime=currentPulseTime;
			startPulseTime=currentPulseTime;
	    	midiPlayer.imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_midi_music_pressed));
	  }

	public void PauseVideo() {
		// Unlike the pause in onClick, the pulse here comes from elapsed wall time, not from the
		// video position: startPulseTime 0, 2000 ms and unit 960 give 1920.
		bVideoPlayFlag=false;
		imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_play_normal));
		if(videoPlayer!=null&&videoPlayer.isPlaying()){
			videoPlayer.pause();
		}
		long msec=SystemClock.uptimeMillis()-startTime;
		prevPulseTime=currentPulseTime;
		currentPulseTime=startPulseTime+(msec*unit/1000.0f);
		startPulseTime=currentPulseTime;
		timerVideo.removeCallbacks(TimerCallbackVideo);
	}
	/**
	 * Message 1 carries a pulse in arg1 and highlights notes whose span contains it while the
	 * score is shown, and updates the elapsed time in learn mode; message 4 restores the play
	 * icon.
	 */
	Handler handlerVideo=new Handler(){
		@Override
		public void handleMessage(Message msg) {
	    	if(msg.what==1){
	    		if(SheetMusic.this.bFlagShowSong){
					int iCurrentPos=msg.arg1;
					int iInNum=0;
					// The scan starts at iTraverseIndex and only moves forward, which is why every
					// seek resets the index to 0; it stops after ten matches.
					for(int i=iTraverseIndex;i<timeArrayList.size();i++){
							MeasureNote measureNote=measureNotes.get(i);
							// Spans include both ends: a note at 480 lasting 480 matches pulses
							// 480 to 960.
							if((iCurrentPos>=timeArrayList.get(i))&&(iCurrentPos<=(timeArrayList.get(i)+measureNote.duration))){
								webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
								iTraverseIndex=i;
								iInNum++;
								if(iInNum>=10){
									break;
								}
							}
					}
	    		}
	    		if(bFlagLearn&&videoPlayer!=null){
		    		textViewTimeGone.setText(SheetMusic.this.toTime(videoPlayer.getCurrentPosition()));
	    		}
	    	}else if(msg.what==4){
	    		imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_play_normal));
	    	}
		}
	};
	/**
	 * x and y hold the press position of the current touch, and bFlagMove is true while a left
	 * swipe may still open the score.
	 */
	float x;
	float y;
	boolean bFlagMove=false;
	/**
	 * Turns the received time into a pulse the same way the audio tick does and hands it to
	 * handlerAudio as message 3; data arriving while audio is stopped is dropped. Example: 500 ms
	 * after startTime with startPulseTime 960 and unit 960 gives 1440.
	 */
	public void GetBlueToothData(BlueToothRevData datadData){
		if(bAudioPlayFlag==true){
			long msec=datadData.time-startTime;
			int time=(int) (startPulseTime+(msec*unit/1000.0f));
			Message msg=new Message();
			msg.what=3;
			msg.arg1=datadData.note;
			msg.arg2=time;
			handlerAudio.sendMessage(msg);
		}
	}
	/**
	 * Message 1 highlights sounding notes, sends each note to the output device once and recolours
	 * scored notes; message 3 checks a received note against the notes sounding at its pulse;
	 * message 4 restores the play icon.
	 */
	Handler handlerAudio=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int iCurrentPos;
			int iInNum;
	    	if(msg.what==1){
				iCurrentPos=msg.arg1;
				iInNum=0;
				for(int i=iTraverseIndex;i<standtimeArrayList.size();i++){
					MeasureNote measureNote=standmeasureNotes.get(i);
					if((iCurrentPos>=standtimeArrayList.get(i))&&(iCurrentPos<=(standtimeArrayList.get(i)+measureNote.duration))){
						webViewSong.loadUrl("javascript:javacalljstest("+measureNote.mm+","+measureNote.nn+")");
						// bFlagPlay makes each note go out once per run even though it matches on
						// many 10 ms ticks; nothing is sent while scoring.
						if(!measureNote.bFlagPlay&&iInputType==2&&MainActivity.mididataActivity!=null&&(!GetFlagScore())){
							measureNote.bFlagPlay=true;
							MainActivity.mididataActivity.SendNote(measureNote.notenumber,  measureNote.volity);
						}
						// While scoring, the note before the matched one is recoloured: status 1
						// or 2 gives changeColor(0), status 0 gives changeColor(1), other values
						// -1. The last note has no successor, so it is recoloured 500 ms after its
						// own match.
						if(MidiPlayer.bFlagScore){
	    					int iret=-1;
	    					if(i>0){
	    						if(standmeasureNotes.get(i-1).iScorestatus==1||standmeasureNotes.get(i-1).iScorestatus==2){
	        						iret=0;
	        					}else if(standmeasureNotes.get(i-1).iScorestatus==0){
	        						iret=1;
	        					}
	    						webViewSong.loadUrl("javascript:changeColor("+iret+",'"+jsString(standmeasureNotes.get(i-1).strEleID)+"')");
	    						if(i==standmeasureNotes.size()-1){
	    							new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											int nret=-1;
											int nsize=standmeasureNotes.size();
					    					if(standmeasureNotes.get(nsize-1).iScorestatus==1||standmeasureNotes.get(nsize-1).iScorestatus==2){
					    						nret=0;
					        				}else if(standmeasureNotes.get(nsize-1).iScorestatus==0){
					        					nret=1;
					        				}
					    					webViewSong.loadUrl("javascript:changeColor("+nret+",'"+jsString(standmeasureNotes.get(nsize-1).strEleID)+"')");
										}
									}, 500);
	    						}
	    					}
	        			}
						
						//Bluetooth发送数据部分
						String noteString = Integer.toHexString(measureNote.notenumber);
						// Note and volume are written as hex with no padding: note 60 and volity
						// 100 give "903c64", while a note below 16 gives a single hex digit.
						String volityString = Integer.toHexString(measureNote.volity);
						String data11="90"+noteString+volityString;
						if(!measureNote.bFlagPlay&&iInputType==1&&MainActivity.deviceControl!=null&&(!GetFlagScore())){
							measureNote.bFlagPlay=true;
							BluetoothChatService.sendService.write(data11);
						}
						iTraverseIndex=i;
						iInNum++;
						if(iInNum>=10){
							break;
						}
					}
				}
	    	}
	    	if(msg.what==3){
				// Scans all notes from index 0 and shows a toast for each sounding note whose
				// number equals the received one, stopping after ten sounding notes.
				iCurrentPos=msg.arg2;
				iInNum=0;
				for(int i=0;i<standtimeArrayList.size();i++){
						MeasureNote measureNote=standmeasureNotes.get(i);
						if((iCurrentPos>=standtimeArrayList.get(i))&&(iCurrentPos<=(standtimeArrayList.get(i)+measureNote.duration))){
							if(msg.arg1==measureNote.notenumber){
								Toast.makeText(activity, "right", Toast.LENGTH_SHORT).show();
							}
							iInNum++;
							if(iInNum>=10){
								break;
							}
						}
				}
	    	}else if(msg.what==4){
	    		midiPlayer.imageButtonPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_midi_music_pressed));
	    	}
		}
	};
	public boolean GetFlagScore(){
		return MidiPlayer.bFlagScore;
	}
	/**
	 * Counts status 2 as good, 1 as normal and 0 as error and returns their sum, then resets every
	 * status to 0 for the next run. Statuses 2, 1, 0, 2 give 2 good, 1 normal, 1 error and a total
	 * of 5.
	 */
	public int CalculateScore(){
		int itotalScore=0;
		int nsize=standmeasureNotes.size();
		igood=0;
		inormal=0;
		ierror=0;
		for(int i=0;i<nsize;i++){
			if(standmeasureNotes.get(i).iScorestatus==2){
				igood++;
			}else if(standmeasureNotes.get(i).iScorestatus==1){
				inormal++;
			}else if(standmeasureNotes.get(i).iScorestatus==0){
				ierror++;
			}
			itotalScore=itotalScore+standmeasureNotes.get(i).iScorestatus;
		}
			for(int j=0;j<nsize;j++){
				standmeasureNotes.get(j).iScorestatus=0;
			}
		return itotalScore;
	}
	
	/**
	 * Plays the metronome sound for type and snaps the pendulum to the side opposite its last
	 * beat.
	 */
	private void playTick() {
		soundPlay.playSound(type);
		if (isLeft) {
			degree = -maxDegree;
		} else {
			degree = maxDegree;
		}
		isLeft = !isLeft;
	}
	/**
	 * Plays sound 0 on each timer run unless bFlagPause is set.
	 */
	class PreSoundTimerTask extends TimerTask{
		
		public int sum = 0;
		
		public PreSoundTimerTask(int sum) {
			this.sum = sum;
		}

		@Override
		public void run() {
			if (!bFlagPause) {
				soundPlay.playSound(0);
			}
		}
	}
	/**
	 * Runs every 50 ms on the Timer's own thread. Before the first beat tickMe is -1, so the first
	 * sound plays when the swing first reverses; after that tickMe grows by 50 per run and a beat
	 * plays each time it reaches interval. At tempo 120, interval is 500 and addDegree 24 ÷ 25 × 2
	 * = 1.92 degrees per 100 ms.
	 */
	class SoundTimerTask extends TimerTask{
		
		@Override
		public void run() {
			if (isStartMe) { 
				if (tickMe >= interval) {
					playTick();
					tickMe = tickMe-interval;
				}else if (tick0 % FLUSH == 0) {
					if (degree + addDegree < -maxDegree
							|| degree + addDegree > maxDegree) {
						addDegree = -addDegree;
						if (tickMe < 0) { //处理了，刚启动时，瞬间就要播放的情况
							tickMe = 0;
							playTick();
						}
					}
					degree = degree + addDegree;
				}
				tick0 += TICK;
				if (tickMe > -1) {
					tickMe += TICK;
				}
			}
		}
	}
	public void setTempo(int t) {
		tempo = t;
	    // maxDegree is set first because getTempoInMillis uses it to compute addDegree.
	    getMaxDegree();
	    interval = getTempoInMillis();
	}
	
	/**
	 * Tempo 120 gives 500 ms per beat; addDegree is chosen so a swing from one side to the other
	 * takes about one beat at 20 ms steps.
	 */
	public long getTempoInMillis() {
	    double millis = (60.0 / (double) tempo) * 1000.0;
	    addDegree = (float)(((double)maxDegree) / (millis / FLUSH)) * 2;
	    return (long)millis;
	}
	
	private void getMaxDegree() {
		// Faster tempos get a narrower swing; a tempo of 210 or more leaves maxDegree at its
		// previous value.
		if(tempo<70)
			maxDegree = 30;
		else if(tempo<100)
			maxDegree = 27;
		else if(tempo<130)
			maxDegree = 24;
		else if(tempo<160)
			maxDegree = 21;
		else if(tempo<190)
			maxDegree = 18;
		else if(tempo<210)
			maxDegree = 15;
	}
	
	/**
	 * Maps t through SoundPlay.getTypeIndex to an entry of SoundPlay.TYPE; an index outside 0 to 4
	 * leaves type equal to t.
	 */
	public void setType(int t) {
		type = t;
		int index=SoundPlay.getTypeIndex(t);
		for(int i=0; i<5; i++){
			if(i==index){
				type=SoundPlay.TYPE[i];
			}
		}
	}
	
	public void setTempoMidi(int tempoNew){
		tempo=tempoNew;
		setTempo(tempo);
	}
	
	public void setWaterfallVisible(boolean b){
		if(b){
			imageButtonWaterFall.setVisibility(View.VISIBLE);
		}
		else{
			bFlagShowWaterFall=false;
			imageButtonWaterFall.setBackgroundResource(R.drawable.waterfallclose);
			imageButtonWaterFall.setVisibility(View.GONE);
		}
	}
	public void setAccompanyVolumn(float f){
		// Both volume setters need their player to exist; f is used for the left and right
		// channels alike.
		audioPlayerCommpany.setVolume(f, f);
	}
	public void setMainVolumn(float f){
		audioPlayer.setVolume(f, f);
	}
	
	public void setVideoDisplay(){
		// One second later the video seeks to the current pulse in ms and plays for 100 ms so a
		// frame at that position is shown: pulse 1920 with unit 960 seeks to 2000 ms.
		if(imageButtonWaterFall!=null){
			imageButtonWaterFall.setY(iWaterfallButtonPos/2);
		}
		if(bFlagLearn&&videoPlayer!=null){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(videoPlayer!=null){
						videoPlayer.seekTo((int)((int)currentPulseTime*1000/unit));
						videoPlayer.start();
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								videoPlayer.pause();
							}
						}, 100);
					}
				}
			}, 1000);
		}
	}
	public String getIp(){
	    // Switches WiFi on if it is off, then formats the connection's address.
	    WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	     
	    if(!wifiManager.isWifiEnabled()){
	        wifiManager.setWifiEnabled(true);
	    }
	     
	    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	     
	    int ipAddress = wifiInfo.getIpAddress();
	    String ip = intToIp(ipAddress);
	    return ip;
	}
	private String intToIp(int i) {  
        // The int holds the address with its first byte in the low bits, so the low byte is
        // printed first.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
   }
	public void createQr() {
		// Shows the device address as a 350 px QR image; if encoding fails, a null bitmap is set
		// and the image view still becomes visible.
		Bitmap qrCodeBitmap = null;
		try {
			qrCodeBitmap = EncodingHandler.createQRCode(getIp(), 350);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		imageviewQr.setImageBitmap(qrCodeBitmap);
		imageviewQr.setVisibility(View.VISIBLE);
		imageviewQr.setBackgroundColor(Color.WHITE);
	}
	public static void setStrnote(String strnote){
		// Takes the text two characters past the first colon, drops its last two characters and
		// splits on commas; at least 53 entries are needed, and one that fails to parse stays null
		// in keyPosFloat.
		int i=strnote.indexOf(":");
		keysPos=strnote.substring(i+2, strnote.length()-2).split(",");
		keyPosFloat=new Float[53];
		for(int j=0;j<53;j++){
			String string=keysPos[j];
			// 截掉第二个小数点及其后的内容
			int n=string.indexOf(".", string.indexOf(".")+1);
			// Example: "12.5.0" is cut to "12.5" before parsing.
			if(n>0){
				string=keysPos[j].substring(0, n);
			}
			try {
				//主要功能在这一句，屏蔽异常，增加移植性
				keyPosFloat[j]=Float.parseFloat(string);
			} catch (Exception e) {

			}
			
		}
	}
	
	public void setSheetMusicActivity(SheetMusicActivity sheetMusicActivity){
		this.sheetMusicActivity=sheetMusicActivity;
	}

	/**
	 * iStartTime is the loop start pulse set by setLoopTimes; iTraverseIndex is where the
	 * highlight scans begin.
	 */
	int iStartTime=0;							//起始时间
	int iTraverseIndex=0;			//遍历偏移
	
	/**
	 * Message 0 carries a clicked note: the first note of the current chord with the same number
	 * is removed, and when the chord is empty the next step starts, or after the last step a score
	 * dialog shows every note as good and every extra click as an error (20 notes and 26 clicks
	 * give 20 good, 6 errors). Message 3 starts smart playback from the first note.
	 */
	public Handler handlerStep=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				MeasureNote cilcknote=(MeasureNote) msg.obj;
				iStepAllCilck++;
				for(MeasureNote note:measureNotesOnetime){
					if(cilcknote.notenumber==note.notenumber){
						// Breaking right after remove keeps the for-each loop from advancing over
						// the changed list, which would throw ConcurrentModificationException.
						measureNotesOnetime.remove(note);
						iNumOnetime--;
						break;
					}
				}
				if(iNumOnetime==0){
					if(iIndexStep==(singleTimeArrayList.size()-1)){
						igood=standmeasureNotes.size();
						inormal=0;
						ierror=iStepAllCilck-igood;
						 DialogScore Scoredialog=new DialogScore(activity, igood, inormal, ierror, midiPlayer.options, R.style.MyDialogScoreDialog);
						 Scoredialog.show();
						return;
					}
					iStepListCount++;
					iIndexStep++;
					timer.postDelayed(TimerCallbackStep, 10);
				}
			}else if(msg.what==3){
				prevPulseTime=currentPulseTime;
				// Playback starts at the first note's time, and clearing bFlagFirst lets later
				// playsong calls take the normal toggle path.
				currentPulseTime=standtimeArrayList.get(0);
				startPulseTime=currentPulseTime;
				bFlagFirst=false;
				Toast.makeText(activity, "recv", Toast.LENGTH_SHORT).show();
				bAudioPlayFlag=true;
				timer.postDelayed(DoplayAudio, 10);
				resulttimeArrayList.clear();
				ierror=0;
				inormal=0;
				igood=0;
			}
		}
	};
	
	/**
	 * Both handlers are created in the constructor; timer runs audio, count-in and step runnables,
	 * timerVideo the video ones.
	 */
	Handler timer;
	Handler timerVideo;
	/**
	 * Each run shows the image for the remaining count, moves falling blocks to 100 pulses per
	 * remaining beat before the first note (or before 0 with accompaniment), clicks unless
	 * accompaniment plays, counts down and reschedules after one count-in beat. With 4 beats of
	 * 500 ms, runs fall at 100, 600, 1100, 1600 and 2100 ms after playsong, and DoplayAudio
	 * follows 100 ms later. Counts above 9 show no image but still click.
	 */
	Runnable TimerCallbackCountDown=new Runnable() {

		@Override
		public void run() {
			// A pause hides the count and resets its length, so the next start counts in from the
			// top.
			if(bFlagPause){
				imageviewCountdown.setVisibility(View.INVISIBLE);
				if(denominator>3){
					iCountDownSum=denominator;
				}else if(denominator<=3&&denominator>0){
					iCountDownSum=denominator*2;
				}
				return;
			}
            // If audio is already playing, the count-in stops without starting playback again.
            if(audioPlayer!=null&&audioPlayer.isPlaying()){
            	imageviewCountdown.setVisibility(View.GONE);
            	timer.removeCallbacks(TimerCallbackCountDown);
                return;
            }
			int timetemp=standtimeArrayList.get(0);
			if(midiPlayer.bFlagAccompany){
				timetemp=0;
			}
			if(iCountDownSum>0){
				switch(iCountDownSum){
				case 1:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum1);
					if(bFlagShowWaterFall){
						setShutter(timetemp-100);
					}
					break;
				case 2:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum2);
					if(bFlagShowWaterFall){
						setShutter(timetemp-200);
					}
					break;
				case 3:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum3);
					if(bFlagShowWaterFall){
						setShutter(timetemp-300);
					}
					break;
				case 4:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum4);
					if(bFlagShowWaterFall){
						setShutter(timetemp-400);
					}
					break;
				case 5:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum5);
					if(bFlagShowWaterFall){
						setShutter(timetemp-500);
					}
					break;
				case 6:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum6);
					if(bFlagShowWaterFall){
						setShutter(timetemp-600);
					}
					break;
				case 7:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum7);
					if(bFlagShowWaterFall){
						setShutter(timetemp-700);
					}
					break;
				case 8:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum8);
					if(bFlagShowWaterFall){
						setShutter(timetemp-800);
					}
					break;
				case 9:
					imageviewCountdown.setVisibility(View.VISIBLE);
					imageviewCountdown.setBackgroundResource(R.drawable.viewscorenum9);
					if(bFlagShowWaterFall){
						setShutter(timetemp-900);
					}
					break;
				default:
					break;
				}
				if(!midiPlayer.bFlagAccompany){
					soundPlay.playSound(0);		
				}
				iCountDownSum--;
				timer.postDelayed(TimerCallbackCountDown, iContDownTime);
			}else if(iCountDownSum==0){
				imageviewCountdown.setVisibility(View.INVISIBLE);
				timer.removeCallbacks(TimerCallbackCountDown);
				timer.postDelayed(DoplayAudio, iContDownTime/5);
				if(denominator>3){
					iCountDownSum=denominator;
				}else if(denominator<=3&&denominator>0){
					iCountDownSum=denominator*2;
				}
			}
		}
	};
	/**
	 * Every 10 ms the pulse becomes startPulseTime + elapsed ms × unit ÷ 1000: startPulseTime 960,
	 * 250 ms and unit 960 give 1200. While looping, reaching iEndTime restarts through DoplayAudio
	 * and, when scoring, repaints all notes. After a click seek, the next tick stops the loop so
	 * DoplayAudio can start it again.
	 */
	Runnable TimerCallbackAudio=new Runnable() {

		@Override
		public void run() {
			if(bAudioPlayFlag==false){
				if(audioPlayer!=null){
					audioPlayer.pause();
				}
				if(audioPlayerCommpany!=null){
					audioPlayerCommpany.pause();
				}
				timer.removeCallbacks(TimerCallbackAudio);
			}else if(bFlagAgain){
				if(currentPulseTime>=iEndTime){
					iTraverseIndex=0;
					timer.removeCallbacks(TimerCallbackAudio);
					timer.postDelayed(DoplayAudio, 10);
					piano.ShadeNotes(-10, (int)currentPulseTime);
					if(MidiPlayer.bFlagScore){
						for(int i=0;i<standtimeArrayList.size();i++){
							MeasureNote measureNote=standmeasureNotes.get(i);
							webViewSong.loadUrl("javascript:changeColor(2,'"+jsString(measureNote.strEleID)+"')");
						}
					}
				}else{
					long msec=SystemClock.uptimeMillis()-startTime;
					prevPulseTime=currentPulseTime;
					currentPulseTime=startPulseTime+msec*unit/1000.0f;
					if(bFlagShowWaterFall){
						setShutter((int)currentPulseTime);
					}
	                piano.ShadeNotes((int)currentPulseTime, (int)prevPulseTime);
	                Message msgMessage=new Message();
	                msgMessage.what=1;
	                msgMessage.arg1=(int)currentPulseTime;
					handlerAudio.sendMessage(msgMessage);
					timer.postDelayed(TimerCallbackAudio, 10);
				}
			}else if(bFlagClick){
				bFlagClick=false;
				timer.removeCallbacks(TimerCallbackAudio);
			}else{
				long msec=SystemClock.uptimeMillis()-startTime;
				prevPulseTime=currentPulseTime;
				currentPulseTime=startPulseTime+msec*unit/1000.0f;
				if(bFlagShowWaterFall){
					setShutter((int)currentPulseTime);
				}
                piano.ShadeNotes((int)currentPulseTime, (int)prevPulseTime);
                Message msgMessage=new Message();
                msgMessage.what=1;
                msgMessage.arg1=(int)currentPulseTime;
				if(bAudioPlayFlag==true){
					handlerAudio.sendMessage(msgMessage);
				}
				timer.postDelayed(TimerCallbackAudio, 10);
			}
		}
	};
	
	int iHandlerStep=0;
	/**
	 * Gathers the notes starting at the current step's time, then redraws the blocks at one third,
	 * two thirds and the full first-note duration (used as ms): with duration 480, at 160 ms the
	 * time is shifted back 320, at 320 ms back 160, at 480 ms not at all. The first note's
	 * position is highlighted at once.
	 */
	Runnable TimerCallbackStep=new Runnable() {

		@Override
		public void run() {
			// Clamps the step index to the last chord so a step past the end replays it.
			if(iIndexStep>=singleTimeArrayList.size()){
				iIndexStep=singleTimeArrayList.size()-1;
			}
			timeINTimer=singleTimeArrayList.get(iIndexStep);
			measureNotesOnetime=new ArrayList<>();
			iHandlerStep=0;
					for(int i=iHandlerStep;i<standtimeArrayList.size();i++){
							if(standtimeArrayList.get(i)==timeINTimer){
								measureNotesOnetime.add(standmeasureNotes.get(i));
								iHandlerStep++;
							}else if (standtimeArrayList.get(i)>timeINTimer) {
								break;
							}
					}
			iNumOnetime=measureNotesOnetime.size();
			durationinTimer=measureNotesOnetime.get(0).duration;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setShutter(timeINTimer-durationinTimer*2/3);
					piano.ShadeNotes(timeINTimer, timeINTimer-480);
				}
			}, durationinTimer/3);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setShutter(timeINTimer-durationinTimer/3);
					piano.ShadeNotes(timeINTimer, timeINTimer-480);
				}
			}, durationinTimer*2/3);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setShutter(timeINTimer);
					piano.ShadeNotes(timeINTimer, timeINTimer-480);
				}
			}, durationinTimer);
			webViewSong.loadUrl("javascript:javacalljstest("+measureNotesOnetime.get(0).mm+","+measureNotesOnetime.get(0).nn+")");
		}
	};
	/**
	 * Set by code outside this file; DoplayAudio clears it after cancelling one start, and the
	 * count-in and PreSoundTimerTask also check it.
	 */
	public boolean bFlagPause=false;
	/**
	 * Step scoring runs TimerCallbackStep instead of audio. A loop seeks both players to
	 * iStartTime; otherwise from pulse 0 without accompaniment play starts TICK pulses before the
	 * first note (first note 960 gives 910 pulses, 947 ms at unit 960). Hand type 3 leaves the
	 * players silent while the pulse still advances.
	 */
	Runnable DoplayAudio=new Runnable() {
		@Override
		public void run() {
			bFlagClick=false;
			if(bFlagPause){
				timer.removeCallbacks(TimerCallbackAudio);
				bFlagPause=false;
				return;
			}
			if(options.bFlagStep&&MidiPlayer.bFlagScore){
				timer.removeCallbacks(TimerCallbackStep);
 				timer.postDelayed(TimerCallbackStep, 0);
				return;
			}
			if(bFlagAgain){
				iTraverseIndex=0;
				// Pulses to ms: iStartTime 1920 with unit 960 gives 2000 ms.
				int iTime=(int) (iStartTime*1000/unit);
				startTime = SystemClock.uptimeMillis();
				currentPulseTime=iStartTime;
				startPulseTime=iStartTime;
				if(audioPlayer!=null){
					audioPlayer.seekTo(iTime);
					if(midiPlayer.getHandtype()!=3){
						audioPlayer.start();
					}
				}
				if(midiPlayer.bFlagAccompany&&audioPlayerCommpany!=null){
					audioPlayerCommpany.seekTo(iTime);
					setAccompanyVolumn(SheetMusicActivity.iAccomVolumn/100f);
					if(midiPlayer.getHandtype()!=3){
						audioPlayerCommpany.start();
					}
				}
				timer.removeCallbacks(TimerCallbackAudio);
				timer.postDelayed(TimerCallbackAudio, 0);
				if (bFlagMe) {
					timer.postDelayed(doPlayMeRunnable, 0);
				}
			}else{
				startTime = SystemClock.uptimeMillis();
				int iTime=(int) ((int)currentPulseTime*1000/unit);
				if(!midiPlayer.bFlagAccompany){
					if((int)currentPulseTime==0){
						int timetemp=standtimeArrayList.get(0);
						timetemp=timetemp-TICK;
						currentPulseTime=timetemp;
						startPulseTime=timetemp;
						iTime=(int) (timetemp*1000/unit);
					}
				}
				if(audioPlayer!=null){
					audioPlayer.seekTo(iTime);
					if(midiPlayer.getHandtype()!=3){
						audioPlayer.start();
					}
				}
				if(midiPlayer.bFlagAccompany){
					audioPlayerCommpany.seekTo(iTime);
					setAccompanyVolumn(SheetMusicActivity.iAccomVolumn/100f);
					if(midiPlayer.getHandtype()!=3){
						audioPlayerCommpany.start();
					}
				}
				timer.removeCallbacks(TimerCallbackAudio);
				timer.postDelayed(TimerCallbackAudio, 0);
				if (bFlagMe) {
					timer.postDelayed(doPlayMeRunnable, 0);
				}
			}
		}
	};
	/**
	 * Replaces any running metronome timer with a fresh one and resets the pendulum; addDegree is
	 * made positive so every start swings the same way.
	 */
	Runnable doPlayMeRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (timerMe != null) {
				timerMe.cancel();
			    timerMe = null;
			}
			timerMe = new Timer();
			timerMe.schedule(new SoundTimerTask(), 0, TICK);
			
			isStartMe = true;
			soundPlay.init();
			isLeft = false;
			tick0 = 0;
			degree = 0;
			tickMe = -1;//第一次需要为-1
			if (addDegree<0) {//放置越界
				addDegree = -addDegree;
			}
		}
	};
	/**
	 * Seeks to 0 and plays for 100 ms so the first frame is shown without playing the video.
	 */
	Runnable GetVideo=new Runnable() {
		@Override
		public void run() {
			if(videoPlayer!=null){
				videoPlayer.seekTo(0);
				videoPlayer.start();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(videoPlayer!=null)
							videoPlayer.pause();
					}
				}, 100);
			}
		}
	};
	/**
	 * Posted with a delay by several paths so the highlight scan starts from the first note once
	 * earlier queued ticks have run.
	 */
	Runnable setIndexRunnable=new Runnable() {
		@Override
		public void run() {
			iTraverseIndex=0;
		}
	};
	private int iTestNum=0;
	/**
	 * The pulse is taken from the video position plus TICK ms, not from wall time, so it follows
	 * the video even if playback stalls; while looping, reaching iEndTime restarts through
	 * DoplayVideo.
	 */
	Runnable TimerCallbackVideo=new Runnable() {
		@Override
		public void run() {
			if(bFlagAgain){
				if(currentPulseTime>=iEndTime){
					iTraverseIndex=0;
					timerVideo.removeCallbacks(TimerCallbackVideo);
					timerVideo.postDelayed(DoplayVideo, 10);
				}else{
					currentPulseTime=(videoPlayer.getCurrentPosition()+TICK)*unit/1000.0f;
					if(bFlagShowWaterFall){
						setShutter((int)currentPulseTime);
					}
	                piano.ShadeNotes((int)currentPulseTime, (int)prevPulseTime);
					Message msgMessage=new Message();
					msgMessage.what=1;
					msgMessage.arg1=(int)currentPulseTime;
					handlerVideo.sendMessage(msgMessage);
					timerVideo.postDelayed(TimerCallbackVideo, 10);
				}
			}else{
				long msec=SystemClock.uptimeMillis()-startTime;
				prevPulseTime=currentPulseTime;
				currentPulseTime=(videoPlayer.getCurrentPosition()+TICK)*unit/1000.0f;
				if(bFlagShowWaterFall){
					setShutter((int)currentPulseTime);
				}
				Message msgMessage=new Message();
				msgMessage.what=1;
				msgMessage.arg1=(int)currentPulseTime;
				if(bVideoPlayFlag==true){
					handlerVideo.sendMessage(msgMessage);
				}
				timerVideo.postDelayed(TimerCallbackVideo, 10);
			}
		}
	};
	/**
	 * While looping, the video seeks to iStartTime and ticks start at once; otherwise it seeks to
	 * the current pulse and ticks start after 100 ms. The non-loop path needs videoPlayer to
	 * exist.
	 */
	Runnable DoplayVideo=new Runnable() {
		@Override
		public void run() {
			if(bFlagAgain){
				if(bFlagAgain){
					iTraverseIndex=0;
					int iTime=(int) (iStartTime*1000/unit);
					currentPulseTime=iStartTime;
					if(videoPlayer!=null){
						videoPlayer.seekTo(iTime);
						videoPlayer.start();
					}
					timerVideo.removeCallbacks(TimerCallbackVideo);
					timerVideo.postDelayed(TimerCallbackVideo, 0);
				}
			}else{
				startTime = SystemClock.uptimeMillis();
				int iTime=(int) ((int)currentPulseTime*1000/unit);
				videoPlayer.seekTo(iTime);
				videoPlayer.start();
				timerVideo.removeCallbacks(TimerCallbackVideo);
				timerVideo.postDelayed(TimerCallbackVideo, 100);
			}
		}
	};
	
	//网页歌谱回调：AB循环的起止小节和点击音符定位
	class LoactionJavaScriptInterface{
		/**
		 * Messages starting with "loopa" or "loopb" give a start or end mm after '=', "loopc"
		 * clears the loop, and "click" gives mm and nn as the text after '=' up to '&' and after
		 * the next '='. Bridge calls arrive on a thread other than the UI thread, which is why the
		 * click branch posts its work with runOnUiThread.
		 */
		@JavascriptInterface
		public void clickOnAndroid(String msg){
			int i1=msg.indexOf("loopa", 0);
			int i2=msg.indexOf("loopb", 0);
			int i3=msg.indexOf("loopc", 0);
			int i4=msg.indexOf("click", 0);
			if(i1==0){
				int m=msg.indexOf("=");
				String str=msg.substring(m+1);
				iStartNum=Integer.parseInt(str);
				stopPlaying();
				// A loop is active only when start ≤ end; since iEndNum starts at -1, setting A
				// first leaves the loop off until B arrives.
				if(iStartNum<=iEndNum){
					bFlagAgain=true;
					if(!bFlagLearn){
						setLoopTimes(standtimeArrayList, standmeasureNotes, false);
					}else{
						setLoopTimes(timeArrayList, measureNotes, false);
					}
				}else{
					bFlagAgain=false;
				}
			}else if(i2==0){
				stopPlaying();
				int m=msg.indexOf("=");
				String str=msg.substring(m+1);
				iEndNum=Integer.parseInt(str);
				if(iStartNum<=iEndNum){
					bFlagAgain=true;
					if(!bFlagLearn){
						// For the end bound, bCheckLast lets a loop ending on the last measure run
						// to the last note's end.
						setLoopTimes(standtimeArrayList, standmeasureNotes, true);
					}else{
						setLoopTimes(timeArrayList, measureNotes, true);
					}
				}else{
					bFlagAgain=false;
				}
			}else if(i3==0){
				bFlagAgain=false;
				iStartNum=-1;
				iEndNum=-1;
			}else if(i4==0){
				int m=msg.indexOf("=");
				int n=msg.indexOf("&");
				int k=msg.indexOf("=", n);
				String strm=msg.substring(m+1, n);
				String strn=msg.substring(k+1);
				final int mm=Integer.parseInt(strm);
				final int nn=Integer.parseInt(strn);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
				if(!bFlagLearn){
					for(int i=0;i<standmeasureNotes.size();i++){
						MeasureNote note=standmeasureNotes.get(i);
						// While audio plays, a click stops the tick, clears the scan index after
						// 250 ms and restarts through DoplayAudio at 300 ms, which resets
						// startTime for the new pulse.
						if(note.mm==mm&&note.nn==nn){
							if(bAudioPlayFlag){
								bFlagClick=true;
								timer.removeCallbacks(TimerCallbackAudio);
								if(timer!=null){
									timer.postDelayed(setIndexRunnable, 250);
								}
								timer.postDelayed(DoplayAudio, 300);
							}
							// Clears the keys shaded for the old position before the pulse moves.
							piano.ShadeNotes(-10, (int)currentPulseTime);
							currentPulseTime=standtimeArrayList.get(i);
							startPulseTime=currentPulseTime;
							iTraverseIndex=0;
							webViewSong.loadUrl("javascript:javacalljstest("+mm+","+nn+")");
							if(!bAudioPlayFlag){
								// When stopped, the keys and falling blocks are redrawn at the new
								// position at once, since no tick will do it.
								piano.ShadeNotes((int)currentPulseTime, (int)currentPulseTime-480);
								if(bFlagShowWaterFall){
									setShutter((int)currentPulseTime);
								}
							}
							return;
						}
					}
					return;
				}
				for(int i=0;i<measureNotes.size();i++){
					MeasureNote note=measureNotes.get(i);
					if(note.mm==mm&&note.nn==nn){
						if(bVideoPlayFlag){
							bFlagClick=true;
							timerVideo.removeCallbacks(TimerCallbackVideo);
							if(timerVideo!=null){
								timerVideo.postDelayed(setIndexRunnable, 250);
							}
							timerVideo.postDelayed(DoplayVideo, 300);
						}
						currentPulseTime=timeArrayList.get(i);
						startPulseTime=currentPulseTime;
						iTraverseIndex=0;
						webViewSong.loadUrl("javascript:javacalljstest("+mm+","+nn+")");
						if(!bVideoPlayFlag&&bFlagShowWaterFall){
							setShutter((int)currentPulseTime);
						}
						return;
					}
				}
					}
				});
			}
		}
		
		//暂停正在播放的音频或视频，并记下当前位置
		private void stopPlaying(){
			// Each branch posts message 4 to its handler, so the play icon is reset on the
			// handler's thread rather than on the calling thread.
			if(bAudioPlayFlag){
				if(audioPlayer!=null&&audioPlayer.isPlaying()){
					audioPlayer.pause();
				}
				if(audioPlayerCommpany!=null&&audioPlayerCommpany.isPlaying()){
					audioPlayerCommpany.pause();
				}
				timer.removeCallbacks(TimerCallbackAudio);
				if(timerMe!=null){
					timerMe.cancel();
					timerMe=null;
				}
				bAudioPlayFlag=false;
				long msec=SystemClock.uptimeMillis()-startTime;
				prevPulseTime=currentPulseTime;
				currentPulseTime=startPulseTime+msec*unit/1000.0f;
				startPulseTime=currentPulseTime;
				handlerAudio.sendEmptyMessage(4);
			}
			if(bVideoPlayFlag){
				timerVideo.removeCallbacks(TimerCallbackVideo);
				bVideoPlayFlag=false;
				videoPlayer.pause();
				long msec=SystemClock.uptimeMillis()-startTime;
				prevPulseTime=currentPulseTime;
				currentPulseTime=startPulseTime+msec*unit/1000.0f;
				startPulseTime=currentPulseTime;
				handlerVideo.sendEmptyMessage(4);
			}
		}
		
		//按起止小节计算循环的起止时间，bCheckLast为真时结束小节是最后一小节则取到曲尾
		private void setLoopTimes(ArrayList<Integer> times,ArrayList<MeasureNote> notes,boolean bCheckLast){
			// The start is the time of the note after the last note with mm = iStartNum − 1, found
			// by scanning backwards, or the first time when iStartNum is 0. The end is the first
			// note with mm = iEndNum + 1, or the last note's end with bCheckLast. Example with mm
			// 0, 0, 1, 1, 2 at times 0, 480, 960, 1440, 1920 and A = B = 1: start 960, end 1920.
			// When nothing matches, the previous values are kept.
			for(int i=notes.size()-1;i>=0;i--){
				if(iStartNum==0){
					iStartTime=times.get(0);
					break;
				}
				MeasureNote note=notes.get(i);
				if(note.mm==iStartNum-1){
					iStartTime=times.get(i+1);
					break;
				}
			}
			for(int i=0;i<notes.size();i++){
				MeasureNote note=notes.get(i);
				if(bCheckLast&&iEndNum==notes.get(notes.size()-1).mm){
					MeasureNote last=notes.get(notes.size()-1);
					iEndTime=last.time+last.duration;
					break;
				}
				if(note.mm==iEndNum+1){
					iEndTime=times.get(i);
					break;
				}
			}
			// If the start came out after the end, both are found again as the first note of the
			// start measure and the first note after the end measure.
			if(iStartTime>iEndTime){
				for(int i=0;i<notes.size();i++){
					MeasureNote note=notes.get(i);
					if(note.mm==iStartNum){
						iStartTime=times.get(i);
						break;
					}
				}
				for(int i=0;i<notes.size();i++){
					MeasureNote note=notes.get(i);
					if(note.mm==iEndNum+1){
						iEndTime=times.get(i);
						break;
					}
				}
			}
		}
	}
}
