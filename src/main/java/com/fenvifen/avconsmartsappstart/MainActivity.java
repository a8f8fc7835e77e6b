package com.fenvifen.avconsmartsappstart;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotro.activity.MidiDriverDataActivity;
import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.bluetooth.DeviceControlActivity;
import com.fenvifen.basedata.MusicBookType;
import com.fenvifen.basedata.MusicBookTypeCode;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.musiclibrary.DownloadFragmentListData;
import com.fenvifen.musiclibrary.MusiclibraryTopMenuFragment;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fenvifen.musicpianobackstagedata.SQLiteHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.controller.UMSocialService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import gogo.gogomusic.R;

/**
 * Hub of the old app: a content area and four tabs (home, music store, messages, user centre).
 * It holds the signed-in user and the book types that the other screens share, the app database,
 * and opens a song's score screen.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private static final String DB_NAME = "pianodata.db";
	private static final int DB_VERSION = 2;

	public static WeakReference<MainActivity> mainactivity;
	public static FragmentManager fm;
	public static SQLiteDatabase db;

	public static String strsessionToken = "";
	public static String straccount = "";
	public static int iUserId = -1;
	public static boolean bisProfessor;
	public static String strheadIconurl = "";
	public static String strLastLogin = "";
	public static String strUserName = "";
	public static String strArea = "";
	public static String struserType = "";
	public static int iLogintimes;
	/** Book types (code and Chinese name) of the music store, as the server lists them. */
	public static List<MusicBookTypeCode> viewstablist = new ArrayList<MusicBookTypeCode>();

	public static UMSocialService mController = new UMSocialService();
	public static MusiclibraryTopMenuFragment musicFragment;
	public static MusicAboutUserInfoFragment userinfofragment;
	public static DeviceControlActivity deviceControl;
	public static MidiDriverDataActivity mididataActivity;

	public ImageButton btnStart, btnmusicstore, btnMessage, btnusercenter;
	public TextView textlogo, textstore, textmsg, textcenter;
	public DownloadFragmentListData downloadtempdata;
	public ProgressDialog dialog;

	private SQLiteHelper dbHelper;
	private SmartsAppStartFragment startFragment;
	private MyNoticeFragment noticeFragment;

	/**
	 * what 12: the book types; 9: a song's files are downloaded, open its score; 10: the stored
	 * login was refused.
	 */
	public Handler mainhandlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 12:
					MusicBookType types = (MusicBookType) msg.obj;
					if (types.istatus == 0) {
						viewstablist.clear();
						viewstablist.addAll(types.typelist);
					}
					break;
				case 9:
					OneBookMusicList song = (OneBookMusicList) msg.obj;
					startSheetActivity(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HPApiano/"
							+ song.strType + "/" + song.strBookNames + "/" + song.strname, song.iId, song);
					break;
				case 10:
					Toast.makeText(MainActivity.this, "自动登录失败，请重新登录", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_main);
		mainactivity = new WeakReference<MainActivity>(this);
		fm = getFragmentManager();
		db = getInstance(this).getWritableDatabase();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		downloadtempdata = new DownloadFragmentListData(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		btnStart = (ImageButton) findViewById(R.id.btnmainstart);
		btnmusicstore = (ImageButton) findViewById(R.id.btnmainmusicstore);
		btnMessage = (ImageButton) findViewById(R.id.btnmainmessage);
		btnusercenter = (ImageButton) findViewById(R.id.btnmainusercenter);
		textlogo = (TextView) findViewById(R.id.textmainstart);
		textstore = (TextView) findViewById(R.id.textmainmusicstore);
		textmsg = (TextView) findViewById(R.id.textmainmessage);
		textcenter = (TextView) findViewById(R.id.textmainusercenter);
		btnStart.setOnClickListener(this);
		btnmusicstore.setOnClickListener(this);
		btnMessage.setOnClickListener(this);
		btnusercenter.setOnClickListener(this);

		new MusicPianoSendHttpInterface(mainhandlerLib).MusicPianoGetBookType(this);
		Cursor cursor = db.query("userinfo", new String[]{"straccount", "strpwd"}, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			new MusicPianoSendHttpInterface(mainhandlerLib).LoginIn(this, cursor.getString(0), cursor.getString(1), 1);
		}
		cursor.close();
		showTab(btnStart, StartgetInstance());
	}

	public SQLiteHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
		}
		return dbHelper;
	}

	public SmartsAppStartFragment StartgetInstance() {
		if (startFragment == null) startFragment = new SmartsAppStartFragment();
		return startFragment;
	}

	public MyNoticeFragment NoticegetInstance() {
		if (noticeFragment == null) noticeFragment = new MyNoticeFragment();
		return noticeFragment;
	}

	public static MusicAboutUserInfoFragment UserInfoFragmentInstance() {
		if (userinfofragment == null) userinfofragment = new MusicAboutUserInfoFragment();
		return userinfofragment;
	}

	/** The music store opened on one tab (5: none) and one book type. */
	public Fragment librarygetInstance(int tab, int bookType) {
		musicFragment = (MusiclibraryTopMenuFragment) MusiclibraryTopMenuFragment.newInstance(tab, bookType);
		musicFragment.SetInPutType(tab);
		musicFragment.SetBookType(bookType);
		return musicFragment;
	}

	public MidiDriverDataActivity MidiDriverDataInstance() {
		if (mididataActivity == null) mididataActivity = new MidiDriverDataActivity(this);
		return mididataActivity;
	}

	public boolean checkNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Web pages of the user centre are shown at a size that fits the pad. */
	public void SetWebViewTextSize(WebView webview) {
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setTextZoom(150);
	}

	/** Redraws the user-centre tab for the signed-in (or signed-out) user. */
	public void showHeadIcon() {
		btnusercenter.setImageResource(strsessionToken.isEmpty() ? R.drawable.app_leftusercenter : R.drawable.app_leftusercenterlogin);
		if (userinfofragment != null && userinfofragment.testnametext != null) {
			userinfofragment.showHeadIcon();
		}
	}

	/**
	 * Opens the score of a song stored at strmusicpath (without extension): its encrypted MIDI
	 * strmusicpath + ".hymid" beside its .txt and .html.
	 */
	public void startSheetActivity(String strmusicpath, int iMusicId, OneBookMusicList data) {
		SheetMusicActivity.musicdata = data;
		Intent intent = new Intent(this, SheetMusicActivity.class);
		intent.setData(Uri.parse(strmusicpath + ".hymid"));
		intent.putExtra(SheetMusicActivity.MidiTitleID, data.strname);
		intent.putExtra(SheetMusicActivity.MusicID, iMusicId);
		intent.putExtra(SheetMusicActivity.MusicName, data.strname);
		intent.putExtra(SheetMusicActivity.MusicType, data.strType);
		intent.putExtra(SheetMusicActivity.MusicBooksName, data.strBookNames);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v == btnStart) {
			showTab(btnStart, StartgetInstance());
		} else if (v == btnmusicstore) {
			if (viewstablist.isEmpty()) {
				Toast.makeText(this, "未获取动态类型，请再次点击", Toast.LENGTH_SHORT).show();
				new MusicPianoSendHttpInterface(mainhandlerLib).MusicPianoGetBookType(this);
			} else {
				showTab(btnmusicstore, librarygetInstance(0, 0));
			}
		} else if (v == btnMessage) {
			showTab(btnMessage, NoticegetInstance());
		} else if (v == btnusercenter) {
			showTab(btnusercenter, UserInfoFragmentInstance());
		}
	}

	private void showTab(ImageButton tab, Fragment fragment) {
		ImageButton[] tabs = {btnStart, btnmusicstore, btnMessage, btnusercenter};
		TextView[] texts = {textlogo, textstore, textmsg, textcenter};
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setEnabled(tabs[i] != tab);
			texts[i].setTextColor(tabs[i] == tab ? Color.rgb(0, 136, 255) : Color.rgb(102, 102, 102));
		}
		btnStart.setImageResource(tab == btnStart ? R.drawable.app_leftinfomenulogo_c : R.drawable.app_leftinfomenulogo);
		btnmusicstore.setImageResource(tab == btnmusicstore ? R.drawable.app_leftinfomenumusicstore_c : R.drawable.app_leftinfomenumusicstore);
		btnMessage.setBackgroundResource(tab == btnMessage ? R.drawable.app_leftinfomenumsg_c : R.drawable.app_leftinfomenumsg);
		showHeadIcon();
		fm.beginTransaction().replace(R.id.content, fragment).commit();
	}
}
