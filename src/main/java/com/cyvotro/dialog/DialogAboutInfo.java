package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.cyvotro.activity.SheetMusicActivity;

import gogo.gogomusic.R;

/**
 * Dialog showing a song's details. The text is filled later through handlerLib, not in the
 * constructor.
 */
public class DialogAboutInfo extends Dialog {

	ImageButton returnbButton;
	Activity activity;
	MusicPianoSendHttpInterface sendhttpinterface ;
	/**
	 * These are static so the static handlerLib can reach them. They hold the views of the most
	 * recently constructed or shown dialog, and are cleared when that dialog stops.
	 */
	static TextView songnameTextView;
	static TextView songlevelTextView;
	static TextView authorTextView;
	static TextView classTextView;
	static TextView coprTextView;
	public DialogAboutInfo(Activity context, int theme) {
		
		super(context, theme);
		activity=context;
		setContentView(R.layout.activityaboutinfo);
		songnameTextView=(TextView)findViewById(R.id.dialogabouttextviewsongname);
		songlevelTextView=(TextView)findViewById(R.id.dialogabouttextviewsonglevel);
		authorTextView=(TextView)findViewById(R.id.dialogabouttextauthor);
		classTextView=(TextView)findViewById(R.id.dialogabouttextclassify);
		coprTextView=(TextView)findViewById(R.id.dialogabouttextcopr);
		returnbButton=(ImageButton)findViewById(R.id.dialogaboutinforeturn);
		returnbButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogAboutInfo.this.dismiss();
			}
		});
		String scoreId= String.valueOf(SheetMusicActivity.iMusicID);
	}

	@Override
	protected void onStart() {
		super.onStart();
		songnameTextView=(TextView)findViewById(R.id.dialogabouttextviewsongname);
		songlevelTextView=(TextView)findViewById(R.id.dialogabouttextviewsonglevel);
		authorTextView=(TextView)findViewById(R.id.dialogabouttextauthor);
		classTextView=(TextView)findViewById(R.id.dialogabouttextclassify);
		coprTextView=(TextView)findViewById(R.id.dialogabouttextcopr);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (songnameTextView == findViewById(R.id.dialogabouttextviewsongname)) {
			songnameTextView = null;
			songlevelTextView = null;
			authorTextView = null;
			classTextView = null;
			coprTextView = null;
		}
	}
	
	
	/**
	 * Acts only on what == 1 with arg1 == 0, and then expects a OneBookMusicList in obj. Before a
	 * dialog is constructed, or after it stops, the static views are null and the message is
	 * dropped. The handler is created when the class loads and is bound to that thread's looper.
	 */
	public static Handler handlerLib = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                switch (msg.arg1) {
                case 0:// fill in the song details
                	if (songnameTextView == null) break;
                	OneBookMusicList musicList = (OneBookMusicList) msg.obj;		
                	songnameTextView.setText(musicList.strname);
                	songlevelTextView.setText(musicList.strdegree);
                	authorTextView.setText(musicList.strauthor);
                	classTextView.setText(musicList.strType);
                	coprTextView.setText(musicList.strCopyright);
                    break;
                default:
                    break;
                }
            }
        }
    };

}
