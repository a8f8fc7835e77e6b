/*
 * Shows the result of a piano play-through: the constructor takes perfect, correct and error
 * counts, turns them into a 0–100 score, shows them with a rating bar, and sends the score and
 * play time through MusicPianoSendHttpInterface. The ranking rows are static views that the
 * constructor looks up and the static handlerData fills when message 91 or 94 arrives, so a
 * DialogScore must be built before either message is handled. The buttons close the dialog, go
 * back to the main screen with the current piece, or open a DialogShare placed beside this dialog.
 * Key handling gives the back, direction and confirm keys their own behaviour.
 */
package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.DialogScoreRank;
import com.fenvifen.basedata.MusicPlayingData;
import com.fenvifen.basedata.SavePianoScoreData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.cyvotro.MidiOptions;
import com.cyvotro.SheetMusic;
import com.cyvotro.activity.SheetMusicActivity;
import com.umeng.socialize.media.UMImage;

import gogo.gogomusic.R;

public class DialogScore extends Dialog{
	/**
	 * Filled by addScore with the five lowest decimal digits of the total, most significant first.
	 */
	private int[] num=new int[5];//存储每一个数字
	/**
	 * Maps a digit 0–9 to its drawable, indexed by the digit itself.
	 */
	private int[] numImage=new int[10];
	private int percent=0;
	private boolean isCalOver=false;
	private String ssPath=null;
	private int rank=0;
	private static final int ADD=0;
	private static final int FINISH=1;
	/**
	 * Static, so these counts are shared by every instance; the latest constructor or addScore
	 * call wins.
	 */
	private static int allScore;
	private static int rightScore;
	private static int errorScore;
	private static int starScore;
	/**
	 * Set by the constructor; the share button reads this dialog's window size through it.
	 */
	static DialogScore dialogScoreInstance;
	public View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == R.id.closeImageButton )
			{
				dismiss();				
			}else if (v.getId()==R.id.dialogscoreimagebtnsave) 
			{
				
			}else if (v.getId()==R.id.dialogscoreimagebtnreview) {
					// The dialog closes and the playing activity finishes before MainActivity is
					// told which piece to return to.
					dismiss();
					activity.finish();  
					MusicPlayingData data=new MusicPlayingData();
					data.iMusicId=SheetMusicActivity.iMusicID;
					data.strMusicName=SheetMusicActivity.strMusicName;
					// HandType 0, 1 and 2 give the left-hand, right-hand and both-hands labels;
					// any other value leaves strHandType unset.
					switch(options.HandType)
					{
					case 0:
						data.strHandType="左手弹奏";
						break;
					case 1:
						data.strHandType="右手弹奏";
						break;
					case 2:
						data.strHandType="双手弹奏";
						break;
					}
					Message msg=new Message();
					// Message 8 carries the MusicPlayingData to MainActivity's mainhandlerLib.
					msg.what=8;
					msg.obj=data;
					MainActivity act=MainActivity.mainactivity.get();
					act.mainhandlerLib.sendMessage(msg);
			}else if (v.getId()==R.id.dialogscoreimagebtnshare) {
				String CollectIconPath;
				CollectIconPath="http://www.pianoshare.example";
				DialogShare dialogShare=new DialogShare(activity, activity, R.style.MyDialogDialogScoreShare, "HPApiano", new UMImage(activity, CollectIconPath));
				Window windetail = DialogScore.dialogScoreInstance.getWindow();
				WindowManager.LayoutParams paramsdetail = windetail.getAttributes();
				// win and dialogWindow are the share dialog's same window, so the size and offset
				// settings below end up in one set of attributes.
				Window win = dialogShare.getWindow();
				WindowManager.LayoutParams params = win.getAttributes();
				win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				params.dimAmount = 0.00F;
				win.setGravity(Gravity.NO_GRAVITY);
				Window dialogWindow = dialogShare.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// The share dialog is a tenth of the screen wide and half of it high.
				lp.width=(int) (screenWidth/(2*5));  //设置宽度
				lp.height=(int) (screenHeight/2);  //设置高度
				dialogWindow.setAttributes(lp);
				// On a 1920x1080 screen this dialog is 960x675, so x = 480 + 96 = 576 and y = 337
				// - 270 = 67, offsets from the centre under NO_GRAVITY.
				params.x = (int) (paramsdetail.width/2+screenWidth/(2*5)/2);
				params.y = (int) (paramsdetail.height/2-screenHeight/2/2);
				win.setAttributes(params);
				dialogShare.setCanceledOnTouchOutside(true);
				dialogShare.show();	
			}
		}
	};
	private TextView tvRightScore;
	private TextView tvErrorScore;
	private TextView tvStarScore;
	
	private TextView tvTotalScore;
	private TextView tvHighestScore;
	private TextView tvPercentScore;
	private TextView textViewScore;
	private RatingBar scoreRatingBar;
	private ImageButton saveImageButton;
	private ImageButton reviewImageButton;
	private ImageButton shareImageButton;
	/**
	 * Static so handlerData can reach them; rows 0–4 are the top five and row 5 is the player's
	 * own entry.
	 */
	public static TextView[] ranknameTextViews;
	public static TextView[] rankscoreTextView;
	/**
	 * rankscoreviews[5] and rankmyrank are the same view.
	 */
	public static TextView[] rankscoreviews;
	public static TextView ranklogintext;
	public static TextView rankmyrank;
	public ImageButton closeImageButton;
	public boolean isShow=false;
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case 0:
				// Handles ADD from addScore, copying the static counts into the text views and
				// setting the rating bar back to 0.
				tvRightScore.setText(String.valueOf(rightScore));
				tvErrorScore.setText(String.valueOf(errorScore));
				tvStarScore.setText(String.valueOf(starScore));
				for (int i = 0; i < 5; i++) 
				{
					
				}
				textViewScore.setText(String.valueOf(allScore));
				scoreRatingBar.setProgress(0);
				break;
			}
		};
	};
	private Activity activity;
	MidiOptions options;
	private Context context;
	WindowManager wm ;
	 Display display ;
	public int soundID=0;
	static SheetMusicActivity instActivityPlayForm;
	MusicPianoSendHttpInterface interfaceSavePianoScore;
	MusicPianoSendHttpInterface interfaceUploadPlayfile;
	/**
	 * Stays -1 until a message 94 reply supplies the saved score's id.
	 */
	static int iUploadID=-1;
	MusicPianoSendHttpInterface interfaceGetRankScore;
	static float screenWidth;
	static float screenHeight;
	public static DialogScoreRank scorerankData=new DialogScoreRank();
	public static SavePianoScoreData savePianoScore=new SavePianoScoreData();
	/**
	 * Gets server replies on the main thread: 91 carries a ranking list, and 94 carries the reply
	 * to saving a score.
	 */
	public static Handler handlerData=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==91) {
				scorerankData=(DialogScoreRank)msg.obj;
				int i=0;
				int listSize=0;
				// With an empty list, i stays 0 and the loop below hides all six rows; with four
				// entries rows 0–3 are filled and rows 4–5 hidden.
				if((listSize=scorerankData.scoreList.size())>0)
				{
					for(i=0;i<listSize;i++)
					{
						ranknameTextViews[i].setText(String.valueOf(scorerankData.scoreList.get(i).struserName));
						rankscoreTextView[i].setText(String.valueOf(scorerankData.scoreList.get(i).score));
					}
				}
				for(int j=i;j<6;j++){
					rankscoreTextView[j].setVisibility(View.INVISIBLE);
					ranknameTextViews[j].setVisibility(View.INVISIBLE);
				}
			}else if(msg.what==94){
				savePianoScore=(SavePianoScoreData)msg.obj;
				iUploadID= savePianoScore.id;
				// Status 0 fills the ranks like message 91, but also hides the unused rank labels
				// and the login prompt.
				if (savePianoScore.istatus==0) {
					int i=0;
					int listSize=0;
					if((listSize=savePianoScore.scoreList.size())>0)
					{
						for(i=0;i<listSize;i++)
						{
							ranknameTextViews[i].setText(String.valueOf(savePianoScore.scoreList.get(i).struserName));
							rankscoreTextView[i].setText(String.valueOf(savePianoScore.scoreList.get(i).score));
						}
					}
					for(int j=i;j<6;j++){
						rankscoreviews[j].setVisibility(View.INVISIBLE);
						rankscoreTextView[j].setVisibility(View.INVISIBLE);
						ranknameTextViews[j].setVisibility(View.INVISIBLE);
					}
					ranklogintext.setVisibility(View.INVISIBLE);
				}else if(savePianoScore.istatus ==-2){
					for(int j=0;j<6;j++){
						rankscoreviews[j].setVisibility(View.INVISIBLE);
						ranknameTextViews[j].setText("");
						rankscoreTextView[j].setText("");
					}
					ranklogintext.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	static int iduration;
	static int getScore;
	static long lCurtime;
	private int selectIndex=-1;
	@Override
	public void show() {
		super.show();
		isShow=true;
	}
	@Override
	public void cancel() {
		super.cancel();
		isShow=false;
	}
	/**
	 * context must be a SheetMusicActivity, since it is cast to one below.
	 */
	public DialogScore(Activity context,int perfect,int correct,int error,MidiOptions mOptions, int theme) {
		super(context,theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogscore);
		dialogScoreInstance=this;
		rightScore=correct;
		errorScore=error;
		starScore=perfect;
		activity=context;
		options=mOptions;
		this.context=context;
		instActivityPlayForm=(SheetMusicActivity)context;
		// Set before any key handling, so onKeyUp always takes its back and direction branch for
		// this dialog.
		isCalOver=true;
		
		wm =  (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		display = wm .getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog takes half the screen width and five eighths of its height.
		lp.width=(int) (screenWidth/2);  //设置宽度
		lp.height=(int) (screenHeight*5/8);  //设置高度
		dialogWindow.setAttributes(lp);
		closeImageButton = (ImageButton)findViewById(R.id.closeImageButton);	
		tvRightScore = (TextView)findViewById(R.id.scoreTextViewRight);
		tvErrorScore = (TextView)findViewById(R.id.scoreTextViewError);
		tvStarScore = (TextView)findViewById(R.id.scoreTextViewStar);
		textViewScore = (TextView)findViewById(R.id.dialogscoreTextScore);
		scoreRatingBar = (RatingBar)findViewById(R.id.dialogscoreratingbar);
		saveImageButton = (ImageButton)findViewById(R.id.dialogscoreimagebtnsave);
		reviewImageButton = (ImageButton)findViewById(R.id.dialogscoreimagebtnreview);
		shareImageButton = (ImageButton)findViewById(R.id.dialogscoreimagebtnshare);		
		ranklogintext=(TextView)findViewById(R.id.dialogtextshow);
		ranklogintext.setVisibility(View.INVISIBLE);
		ranknameTextViews=new TextView[6];
		rankscoreTextView=new TextView[6];
		rankscoreviews=new TextView[6];
		ranknameTextViews[0] = (TextView)findViewById(R.id.dialogscorerank1name);
		rankscoreTextView[0] = (TextView)findViewById(R.id.dialogscorerank1score);
		rankscoreviews[0]=(TextView)findViewById(R.id.dialogscorerank1);
		ranknameTextViews[1] = (TextView)findViewById(R.id.dialogscorerank2name);
		rankscoreTextView[1] = (TextView)findViewById(R.id.dialogscorerank2score);
		rankscoreviews[1]=(TextView)findViewById(R.id.dialogscorerank2);
		ranknameTextViews[2] = (TextView)findViewById(R.id.dialogscorerank3name);
		rankscoreTextView[2] = (TextView)findViewById(R.id.dialogscorerank3score);
		rankscoreviews[2]=(TextView)findViewById(R.id.dialogscorerank3);
		ranknameTextViews[3] = (TextView)findViewById(R.id.dialogscorerank4name);
		rankscoreTextView[3] = (TextView)findViewById(R.id.dialogscorerank4score);
		rankscoreviews[3]=(TextView)findViewById(R.id.dialogscorerank4);
		ranknameTextViews[4] = (TextView)findViewById(R.id.dialogscorerank5name);
		rankscoreTextView[4] = (TextView)findViewById(R.id.dialogscorerank5score);
		rankscoreviews[4]=(TextView)findViewById(R.id.dialogscorerank5);
		ranknameTextViews[5] = (TextView)findViewById(R.id.dialogscorerankminename);
		rankscoreTextView[5] = (TextView)findViewById(R.id.dialogscorerankminescore);
		rankscoreviews[5]=(TextView)findViewById(R.id.dialogscorerankmine);
		rankmyrank=(TextView)findViewById(R.id.dialogscorerankmine);
		closeImageButton.setOnClickListener(clickListener);
		saveImageButton.setOnClickListener(clickListener);
		reviewImageButton.setOnClickListener(clickListener);
		shareImageButton.setOnClickListener(clickListener);
		
		numImage[0] = R.drawable.viewscorenum0;
		numImage[1] = R.drawable.viewscorenum1;
		numImage[2] = R.drawable.viewscorenum2;
		numImage[3] = R.drawable.viewscorenum3;
		numImage[4] = R.drawable.viewscorenum4;
		numImage[5] = R.drawable.viewscorenum5;
		numImage[6] = R.drawable.viewscorenum6;
		numImage[7] = R.drawable.viewscorenum7;
		numImage[8] = R.drawable.viewscorenum8;
		numImage[9] = R.drawable.viewscorenum9;
		
		int iallfantasticnum=perfect+correct+error;
		// Perfect notes count 2, correct 1 and errors 0, out of 2 per note: 3, 2 and 1 give 8/12,
		// so 66 after truncation. With all three counts zero the division yields NaN, which the
		// int cast turns into 0.
		getScore=(int)(100*(((double)(perfect*2+correct))/((double)(perfect+correct+error)*2)));
		
		tvStarScore.setText(Integer.toString(perfect));
		tvRightScore.setText(Integer.toString(correct));
		tvErrorScore.setText(Integer.toString(error));
		textViewScore.setText(Integer.toString(getScore));
		scoreRatingBar.setMax(100);
		scoreRatingBar.setProgress(getScore);
		lCurtime=System.currentTimeMillis();
		// Whole seconds on the uptime clock since SheetMusic.startTime, sent as text such as
		// "95s".
		iduration=(int)(SystemClock.uptimeMillis() - SheetMusic.startTime)/1000;
		interfaceSavePianoScore=new MusicPianoSendHttpInterface(new Handler());
		interfaceUploadPlayfile=new MusicPianoSendHttpInterface(new Handler());
		// Submits the score, counts, current wall-clock time, duration and MainActivity.iUserId
		// for the current piece.
		interfaceSavePianoScore.SavePianoScore(instActivityPlayForm, SheetMusicActivity.iMusicID, (float)getScore,perfect,correct,error,lCurtime,String.valueOf(iduration)+"s","" , MainActivity.iUserId);
	}
	/**
	 * Stores the counts and posts ADD; 1234 gives num = {0,1,2,3,4}, and totals above 99999 lose
	 * their higher digits.
	 */
	public void addScore(int all,int right,int error,int star) {
		allScore=all;
		rightScore=right;
		errorScore=error;
		starScore=star;
		int tmp=allScore;
		for (int i = 0; i < 5; i++) 
		{
			num[4-i]=tmp%10;
			tmp/=10;
		}
		handler.sendEmptyMessage(ADD);
	}
	
	/**
	 * Stores percent and posts FINISH to the dialog's own handler.
	 */
	public void addScoreFinished(int percent){
		this.percent=percent;
		handler.sendEmptyMessage(FINISH);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		
		if(isCalOver)
		{
			// Only the first back key-up cancels; repeats fall through to the direction checks.
			if(keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)
			{
				cancel();
				return true;
			}else{
				if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT
						||keyCode==KeyEvent.KEYCODE_DPAD_UP){
					// selectIndex starts at -1 and is clamped to 0..2, so the first up or left
					// gives 0 and the first down or right also gives 0.
					selectIndex--;
					if(selectIndex<0){
						selectIndex=0;
					}
				}else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN
						||keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
					selectIndex++;
					if(selectIndex>2){
						selectIndex=2;
					}
				}
				// Direction keys return false so they still reach normal focus handling.
				return false;
			}
		}
		return true;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// confirm keys are consumed here and not passed on to the dialog
		if (event.getKeyCode()==KeyEvent.KEYCODE_ENTER||event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER||event.getKeyCode()==KeyEvent.KEYCODE_BUTTON_L1) {
			// Confirm keys are consumed on both press and release; release clicks the focused view.
			if (event.getAction()== MotionEvent.ACTION_UP) {
				MotionEvent motionEvent=MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
				View focused=getCurrentFocus();
				// With nothing focused no click happens, but the key is still consumed below.
				if (focused!=null) {
					focused.performClick();
				}
			}
			
			return true;
			
		}
		// All other keys take the default path, which leads to onKeyUp above.
		return super.dispatchKeyEvent(event);
	}
	

}
