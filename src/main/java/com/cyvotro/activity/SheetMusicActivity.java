/*
 * Opens a compressed score file, extracts it beside itself, parses the extracted file into a
 * MidiFile, and wires the sheet view, MidiPlayer and Piano to that song. Display options come from
 * SharedPreferences in layers: global keys, then a per-song JSON entry keyed by the CRC-32 of the
 * file bytes, and SaveOption writes both back. The static handlerLib handles song-info and
 * download-URL replies. It shows or hides player controls and starts downloads under the HPApiano
 * folder, reading static fields that onCreate fills in. onDestroy adds up viewing time and reports
 * the song once the total passes thirty seconds.
 */
package com.cyvotro.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.basedata.SendData;
import com.fenvifen.musiclibrary.DownloadFragmentListData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.cyvotro.FileUri;
import com.cyvotro.MidiFile;
import com.cyvotro.MidiOptions;
import com.cyvotro.MidiPlayer;
import com.cyvotro.Piano;
import com.cyvotro.SheetMusic;
import com.cyvotro.usb.util.SoundMaker;
import com.cyvotro.usb.util.Tone;
import com.yitan.encryption.zip4jUtil;

import gogo.gogomusic.R;
import gogo.gogomusic.crashandlog.MyLog;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.CRC32;

/**
 * Static fields let the static handlerLib and other classes reach the most recently created
 * instance and the current song's data without holding a reference.
 */
public class SheetMusicActivity extends Activity {
	private static final String TAG = "SheetMusicActivity";
	private LinearLayout layout;

	/** 曲谱视图 */
	public SheetMusic sheet;

	public MidiPlayer player;// 播放窗口
	public MidiOptions options;// options，设置对象

	private MidiFile midifile;// 一首歌，MidiFile对象
	/**
	 * CRC-32 of the raw file bytes, used as the preference key for this song's saved options, so
	 * files with identical bytes share one saved entry.
	 */
	private long midiCRC;

	private Piano piano;// 键盘

	public int[] PianoDataReceive = new int[500];
	public int PianoDataReceivePoint = 0;
	public long lstarttime = 0;

	public static final int settingsRequestCode = 1;

	public static final String MidiTitleID = "MidiTitleID";
	public static final String MusicID = "MusicID";// 歌曲ID号

	public static final String MusicName = "MusicName";
	public static final String MusicType = "MusicType";
	public static final String MusicBooksName = "MusicBooksName";
	/**
	 * Filled from the Intent extras in onCreate; handlerLib copies the type and book names into
	 * each song record it receives.
	 */
	public static int iMusicID = -1;
	public static String strMusicName = "";
	public static String strMusicTypeZh = "";
	public static String strMusicBooksName = "";
	/**
	 * Starts true and is set false in onCreate when musicdata has no usable accompaniment file.
	 */
	public static boolean bFlagHaveAccom = true;

	/**
	 * Holds the Intent URI as received, before onCreate swaps in the path of the extracted file.
	 */
	public static Uri uriFile;

	/**
	 * Set by handlerLib on a what==1 reply; onCreate reads it to hide controls, and the what==2
	 * branch builds the download folder from it.
	 */
	public static OneBookMusicList musicdata;

	private ToggleButton thruToggleButton;// 弹奏时钢琴音声

	AudioTrack audioTrack;
	Spinner cableIdSpinner;
	double currentPulseTime;
	double prevPulseTime;
	ArrayAdapter<String> midiInputEventAdapter;
	ArrayAdapter<String> midiOutputEventAdapter;
	SoundMaker soundMaker;
	Timer timer;
	TimerTask timerTask;
	final Set<Tone> tones = new HashSet<>();
	int currentProgram = 0;

	/**
	 * Appends msg.obj, cast to String, to the input event list, and only when an adapter has been
	 * assigned.
	 */
	final Handler midiInputEventHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (midiInputEventAdapter != null) {
				midiInputEventAdapter.add((String) msg.obj);
			}
			return true;
		}
	});

	final Handler midiOutputEventHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (midiOutputEventAdapter != null) {
				midiOutputEventAdapter.add((String) msg.obj);
			}
			return true;
		}
	});

	/**
	 * Dispatches on msg.what: 1 is a song-info reply, 2 is one resolved download URL, 3 is one of
	 * a pair of URLs for the video MIDI and text files.
	 */
	public static Handler handlerLib = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 曲目信息查询返回
			if (msg.what == 1) {
				if (msg.arg1 == 0)// ok
				{

					musicdata = (OneBookMusicList) msg.obj;
					musicdata.strType = strMusicTypeZh;
					musicdata.strBookNames = strMusicBooksName;
					// A file field counts as absent when it is null, empty or the literal text
					// "null"; the same three-way test is used for every file field below.
					if (musicdata.strVideoFile == null
							|| musicdata.strVideoFile.isEmpty()
							|| "null".equals(musicdata.strVideoFile)) {
						MidiPlayer.radioGroupMode.setVisibility(View.INVISIBLE);
					} else {
						MidiPlayer.radioGroupMode.setVisibility(View.VISIBLE);
					}
					if (musicdata.straccompanyAudioFile == null
							|| musicdata.straccompanyAudioFile.isEmpty()
							|| "null".equals(musicdata.straccompanyAudioFile)) {
						MidiPlayer.linearLayoutAccomany
								.setVisibility(View.INVISIBLE);
					} else {
						MidiPlayer.linearLayoutAccomany
								.setVisibility(View.VISIBLE);
					}

					// Only songs with both a video MIDI name and a video text name go on to the
					// local file check.
					if (musicdata.strVideomidFile != null
							&& !musicdata.strVideomidFile.isEmpty()
							&& !"null".equals(musicdata.strVideomidFile)
							&& musicdata.strVideotxtFile != null
							&& !musicdata.strVideotxtFile.isEmpty()
							&& !"null".equals(musicdata.strVideotxtFile)) {
						SheetMusic.setStrnote(musicdata.strnote);
						String strmusicpath = "";

						strmusicpath += musicdata.strType;
						strmusicpath += "/";
						strmusicpath += musicdata.strBookNames;// 分类主题名称
						strmusicpath += "/";
						strmusicpath += musicdata.strname;// 歌曲名称

						// The song name is joined straight onto "video.mid" with no separator:
						// type "A", book "B", name "C" gives HPApiano/A/B/Cvideo.mid under
						// external storage.
						File midfile = new File(
								Environment.getExternalStorageDirectory()
										+ "/HPApiano/" + strmusicpath
										+ "video.mid");
						File txtfile = new File(
								Environment.getExternalStorageDirectory()
										+ "/HPApiano/" + strmusicpath
										+ "video.txt");
						// Downloads only when either local file is missing and the built path
						// still resolves inside HPApiano, so a name holding ".." cannot reach
						// outside the folder.
						if ((!midfile.exists() || !txtfile.exists())
								&& isInsideMusicDir("/HPApiano/" + strmusicpath
										+ "video.mid")) {
							// Queues the song, then asks for a download URL for each of the two
							// files with request code 3.
							DownloadFragmentListData.downloadmusiclistdata
									.add(musicdata);
							MusicPianoSendHttpInterface sendhttpinterface = new MusicPianoSendHttpInterface(
									new Handler());
							sendhttpinterface
									.MusicGetNewDownloadFileurl(
											activity,
											musicdata.strVideomidFile, 3);

							MusicPianoSendHttpInterface sendhttpinterface1 = new MusicPianoSendHttpInterface(
									new Handler());
							sendhttpinterface1
									.MusicGetNewDownloadFileurl(
											activity,
											musicdata.strVideotxtFile, 3);

						}
					}
				}
			}
			if (msg.what == 2) {
				SendData data = (SendData) msg.obj;
				if (data.istatus == 0)// ok
				{
					// The target folder is HPApiano/type/book/, and the song name becomes the file
					// name.
					String strFilepath = "/HPApiano/";

					strFilepath += musicdata.strType;// 分类主题名
					strFilepath += "/";
					strFilepath += musicdata.strBookNames;// 分类主题名称
					strFilepath += "/";

					// Same containment check as above, applied to the final file path before any
					// download starts.
					if (!isInsideMusicDir(strFilepath + musicdata.strname)) {
						Toast.makeText(SheetMusicActivity.activity, "下载失败",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// Takes the text from the "cn" of the first "cn/" up to the first '?', so the
					// kept path begins with a slash. It throws if either marker is missing.
					int iend = data.strUrl.indexOf('?');
					int istart = data.strUrl.indexOf("cn/");
					String strpath = data.strUrl.substring(istart + 2, iend);
					File file = new File(strpath);
					file.getAbsoluteFile();
					String strFilename = file.getName();
					String strfiletype = "";

					// A name containing ".mp4" is saved with a ".temp" suffix, and ".mp3" keeps
					// ".mp3" and shows a toast. Any other name gets no suffix added.
					if (strFilename.indexOf(".mp4") > 0) {
						strfiletype = ".temp";
					} else if (strFilename.indexOf(".mp3") > 0) {
						strfiletype = ".mp3";

						Toast.makeText(SheetMusicActivity.activity, "伴奏下载中",
								Toast.LENGTH_SHORT).show();
					}

					// URL, type 4 and title must be set on the shared download helper before
					// StartDownloadRes, which receives the folder and final file name.
					MainActivity.mainactivity.get().downloadtempdata
							.SetDownLoadFileUrl(data.strUrl);
					MainActivity.mainactivity.get().downloadtempdata
							.SetiType(4);
					MainActivity.mainactivity.get().downloadtempdata
							.SetTitleAndDes("下载", "下载资源");
					MainActivity.mainactivity.get().downloadtempdata
							.StartDownloadRes(strFilepath, musicdata.strname+ strfiletype,data.strUrl);

				} else {
					Toast.makeText(SheetMusicActivity.activity,
							"下载失败   失败原因：" + data.strMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}
			// Each successful reply adds its URL to the shared list, and a failed one adds
			// nothing.
			if (msg.what == 3) {
				SendData data = (SendData) msg.obj;
				if (data.istatus == 0)// ok
				{
					DownloadFragmentListData.downloadMusicFiledata
							.add(data.strUrl);
				}
				// The download starts only when the list holds exactly two URLs. If one request
				// fails, the count never reaches two from this pair.
				if (DownloadFragmentListData.downloadMusicFiledata.size() == 2) {
					// 启动下载服务
					DownloadFragmentListData downloadtempdata = new DownloadFragmentListData(
							SheetMusicActivity.activity);
					MainActivity.mainactivity.get().downloadtempdata
							.SetiType(5);
					// Registers the receiver of a newly built helper for DownloadManager
					// completion broadcasts, while the download itself runs through MainActivity's
					// helper set to type 5.
					SheetMusicActivity.activity.registerReceiver(
							downloadtempdata.receiver, new IntentFilter(
									DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					MainActivity.mainactivity.get().downloadtempdata
							.startdownloadfile();

				}

			}
		}

	};

	/**
	 * Resolves both HPApiano and the candidate path to canonical form, so "." and ".." segments
	 * are removed before comparing. For example, "/HPApiano/a/../../x" resolves outside the folder
	 * and returns false.
	 */
	private static boolean isInsideMusicDir(String relativePath) {
		try {
			File base = new File(Environment.getExternalStorageDirectory(),
					"HPApiano").getCanonicalFile();
			File target = new File(Environment.getExternalStorageDirectory(),
					relativePath).getCanonicalFile();
			// The trailing separator makes the folder itself, or a sibling such as HPApianoX, fail
			// the test. Only entries strictly below it pass.
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static int iAccomVolumn;
	public static int imainVolumn;

	 public  Piano getPinano()
	 {
		 return piano;
	 }

	 /**
	  * Assigned near the end of onCreate, so handlerLib messages that arrive before then see a
	  * null or earlier instance.
	  */
	 public static SheetMusicActivity activity;
	 /**
	  * Viewing time in milliseconds, added to on every onDestroy; nothing here resets it.
	  */
	 public static long lstillthistime = 0;
	 public static boolean bFlagIsPad = true;

    /** Create this SheetMusicActivity. The Intent should have two parameters:
     * - data : The URI of the midi file to open.
     * - MidiTitleID : The title of the song (String)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.sheetmusiclayout);
        // Start time for the viewing total computed in onDestroy.
        lstarttime=SystemClock.uptimeMillis();
        bFlagIsPad = isPad();
        MidiPlayer.LoadImages(this);
		// musicdata may still hold the reply from an earlier song-info request; missing video or
		// accompaniment hides the matching player controls.
		if(musicdata!=null)
		{
			if(musicdata.strVideoFile==null||musicdata.strVideoFile.isEmpty()||"null".equals(musicdata.strVideoFile))
			{
				MidiPlayer.radioGroupMode.setVisibility(View.INVISIBLE);
			}
			if(musicdata.straccompanyAudioFile==null||musicdata.straccompanyAudioFile.isEmpty()||"null".equals(musicdata.straccompanyAudioFile))
			{
				bFlagHaveAccom=false;
				MidiPlayer.linearLayoutAccomany.setVisibility(View.INVISIBLE);
			}
		}

        Uri uri = getIntent().getData();
        uriFile=uri;

        String title = getIntent().getStringExtra(MidiTitleID);
        iMusicID = getIntent().getIntExtra(SheetMusicActivity.MusicID, -1);
	    strMusicName =getIntent().getStringExtra(SheetMusicActivity.MusicName);
	    strMusicTypeZh =getIntent().getStringExtra(SheetMusicActivity.MusicType);
	    strMusicBooksName =getIntent().getStringExtra(SheetMusicActivity.MusicBooksName);

        // Without a title extra, the last segment of the URI path serves as the title.
        if (title == null) {
            title = uri.getLastPathSegment();
        }

        // 解压曲谱文件到同一目录
        zip4jUtil zip=zip4jUtil.getZip4jUtilInstance();
        String stringFile = uri.getEncodedPath();
        // Extracts every entry of the archive into the directory that holds it, which is the
        // prefix up to and including the last slash.
        String string=stringFile.substring(0, stringFile.lastIndexOf("/")+1);
        zip.ExtractByLoopAllFiles(uri.getEncodedPath(), string);
        int k=stringFile.lastIndexOf(".");
        // The extracted name drops the two characters after the last dot: "/s/song.zzxml" becomes
        // "/s/song.xml".
        String fileString=stringFile.substring(0,k+1)+stringFile.substring(k+3,stringFile.length());
        File filetemp=new File(fileString);
        if(filetemp.exists())
        {
        	uri = Uri.parse(filetemp.getAbsolutePath());
        }
        else
        {
        	// If the expected extracted file is absent, the activity closes before any view or
        	// option setup.
        	Toast.makeText(this, "文件解压缩有问题。", Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        	
        }

        FileUri file = new FileUri(uri, title);

        setTitle("CyvoTro: " + title);

        // Parse the MidiFile from the raw bytes// 从原始字节解析MidiFile
        byte[] data;
        try {
           // Reads the bytes and parses them. A false bFlagXmlRight is raised as an exception, so
           // it follows the same path as a parse failure: the extracted file is deleted and the
           // activity closes.
           data = file.getData(this);
           midifile = new MidiFile(data, title);
           if(!this.midifile.bFlagXmlRight)
           {
        	   throw new Exception("Xml Error");
           }
        }
        catch (Exception e) {
            Toast.makeText(this, "很抱歉,该曲谱目前解析还存在问题。", Toast.LENGTH_SHORT).show();
            filetemp.delete();
            finish();
            return;
        }
        options = new MidiOptions(midifile);

        CRC32 crc = new CRC32();
        crc.update(data);
        midiCRC = crc.getValue();
        
        // If previous settings have been saved, used those// 如果以前保存过设置，请使用过去保存的
        SharedPreferences settings = getPreferences(0);
        options.scrollVert = settings.getBoolean("scrollVert", false);
        options.shade1Color = settings.getInt("shade1Color", options.shade1Color);
        options.shade2Color = settings.getInt("shade2Color", options.shade2Color);
        options.showPiano = settings.getBoolean("showPiano", true);
        options.HandType = settings.getInt("HandType", options.HandType);
        options.bFlagMe = settings.getBoolean("bFlagMe", false);
        options.bFlagSmartPlay = settings.getBoolean("bFlagSmartPlay", false);
        options.bFlagStep = settings.getBoolean("bFlagStep", false);
        // Accompaniment volume defaults to 50 and is mirrored into the static field that other
        // classes read.
        options.iAccomVolumn = settings.getInt("iAccomVolumn", 50);
        SheetMusicActivity.iAccomVolumn=options.iAccomVolumn;
        Log.e(TAG, "HandType "+options.HandType);
        String json = settings.getString("" + midiCRC, null);
        MidiOptions savedOptions = MidiOptions.fromJson(json);
        if (savedOptions != null) {
            options.merge(savedOptions);
        }
        // HandType is forced to 2 after loading and merging, so any saved HandType is overridden
        // on every open.
        options.HandType = 2;
        options.setHandType(options.HandType);
        // createView must run first because createSheetMusic uses the player and piano that it
        // looks up.
        createView();
        createSheetMusic(options);
        activity=this;
        // On screens under 6.5 inches, the more-settings and waterfall buttons are hidden.
        if(!bFlagIsPad)
        {
        	player.setMoresettingGone();
        	sheet.setWaterfallButtonGone();
        }
        // The extracted file is removed once parsed, since the MidiFile and data already hold its
        // contents in memory.
        if(filetemp.exists())
        {
        	filetemp.delete();
        }
     	// Registers this activity with MainActivity's MIDI driver data; without a MainActivity
     	// reference the activity closes.
     	if(MainActivity.mainactivity!=null)
    	{
        	MainActivity.mainactivity.get().MidiDriverDataInstance().setSheetMusicActity(this);
    	}
     	else
     	{
     		finish();
     	}
    }

    /**
     * Stores the volume both in the static field and under the global "iAccomVolumn" key, which
     * SaveOption does not write.
     */
    public void SaveVolumnOptions(int iAccomVolumn)
    {
    	SheetMusicActivity.iAccomVolumn=iAccomVolumn;
    	   SharedPreferences settings = getPreferences(0);
           SharedPreferences.Editor editor = settings.edit();

           editor.putInt("iAccomVolumn", iAccomVolumn);
           editor.commit();
    }

    /** Save the MidiOptions to a file.// 保存MidiOptions到文件
     *  These options can be retrieved later, if the same midi file is opened again.
     */
    public void SaveOption(MidiOptions midiOptions) {
    	options = midiOptions;
        SharedPreferences settings = getPreferences(0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("scrollVert", options.scrollVert);
        editor.putInt("shade1Color", options.shade1Color);
        editor.putInt("shade2Color", options.shade2Color);
        editor.putBoolean("showPiano", options.showPiano);
        editor.putBoolean("bFlagMe", options.bFlagMe);
        editor.putInt("HandType", options.HandType);
        editor.putBoolean("bFlagSmartPlay", options.bFlagSmartPlay);
        editor.putBoolean("bFlagStep", options.bFlagStep);
        String json = options.toJson();
        if (json != null) {
        	editor.putString("" + midiCRC, json);
        }
        editor.commit();
        createSheetMusic(options);
    }

    /** 初始化视图 */
    void createView() {
        player = (MidiPlayer)findViewById(R.id.midiplayer);
        piano = (Piano)findViewById(R.id.piano);
        player.SetPiano(piano);
    }
    
    /* 
     * 判断是PAD还是PHONE: PHONE <6.5 英寸, TABLET >=6.5 英寸
     */
    private boolean  isPad(){  
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);  
        Display display = wm.getDefaultDisplay();  
        float screenWidth  = display.getWidth();  
        float screenHeight = display.getHeight(); 
        
        DisplayMetrics dm = new DisplayMetrics();  
        display.getMetrics(dm);         
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);  
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);  
        double screenInches = Math.sqrt(x+y);
        if (screenInches >= 6.5) {
            return true;
        }  
        return false;  
    }  
    /** Create the sheet music */// 创建曲谱
    private void createSheetMusic(MidiOptions options) {
        sheet = (SheetMusic)findViewById(R.id.sheetmusic);
        piano.SetMidiFile(midifile, options, player ,sheet);
        piano.SetShadeColors(options.shade1Color, options.shade2Color);

        player.SetMidiFile(midifile, options, sheet);
        sheet.setPiano(piano);
        sheet.setMidiplayer(player);
        sheet.setMidiFile(midifile, options);// 设置要显示的MidiFile及选项
        sheet.setSheetMusicActivity(this);
        sheet.init();
        piano.initData();
        
        // showPiano controls the piano keyboard and the waterfall view together.
        if (options.showPiano) {
            piano.setVisibility(View.VISIBLE);
            sheet.setWaterfallVisible(true);
        }
        else {
           piano.setVisibility(View.GONE);
           sheet.setWaterfallVisible(false);
        }        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
    }

    /** When the SheetMusicActivity is resumed, redraw the views. */
    @Override
    protected void onResume() {
        super.onResume();
        // Redraws all three views; the sheet is null-checked because onCreate can exit before it
        // is assigned.
        player.invalidate();
        piano.invalidate();
        if(sheet!=null)
    	{
    	   sheet.invalidate();
    	   sheet.setVideoDisplay();
    	}
    }

    /** When the SheetMusicActivity is paused, pause audio or video playback. */
    @Override
    protected void onPause() {
    	// Audio playback is checked first, so video is paused only when audio is not playing.
    	if(sheet!=null)
    	{
    		if(SheetMusic.bAudioPlayFlag)
    		{
    			sheet.Pause();
    		}
    		else if(SheetMusic.bVideoPlayFlag)
    		{
    			sheet.PauseVideo();
    		}
    	}
        super.onPause();
       
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the piano and sheet resources; either may be null if onCreate exited early.
    	if(this.piano!=null)
    	{
    		piano.destroyBitmap();
    	}
    	if(this.sheet!=null)
    	{
    		sheet.destory();
    	}
    	
    	// Adds this session's time to the running total; both branches give the same result,
    	// because the first one adds to zero.
    	long lendtime=SystemClock.uptimeMillis();
    	if(lstillthistime!=0)
    	{
    		lstillthistime=lstillthistime+(lendtime-lstarttime);
    	}
    	else
    	{
    		lstillthistime=(lendtime-lstarttime);
    	}
    	
    	// Once the total passes 30000 ms, the song ID and whole seconds are sent, for example
    	// 45500 ms sends "45"; each later destroy sends the grown total again.
    	if(lstillthistime>30000)//大于三十秒
    	{
    		MusicPianoSendHttpInterface sendHttpInterface = new MusicPianoSendHttpInterface(
					new Handler());
			sendHttpInterface.MusicOneSongPlayed(this, String.valueOf(SheetMusicActivity.iMusicID),lstillthistime/1000+"");
    		
    	}
    	MyLog.d("SheetMusicActivity", "onDestroy");
      }
}
