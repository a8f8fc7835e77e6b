/*
 * Shows a dialog that plots a player's score history as a line chart and lists each score in a row
 * with watch, review, share and delete buttons. The constructor sizes the window, finds the views,
 * builds the list adapter and requests the score data. The static handler takes a message with
 * what 90, stores its DialogScoreDetailData in scoredata, redraws the chart bitmap and points the
 * adapter at the same data. A row's delete button sends a request, and a successful result handled
 * in the handler's 95 branch requests the list again. Most state is static, so the chart and
 * handler need a constructor call first to fill imagechart, adapter and activity.
 */
package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.DialogScoreDetailData;
import com.fenvifen.basedata.DialogScoreDetailDataItem;
import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.umeng.socialize.media.UMImage;

import gogo.gogomusic.R;

public class DialogScoreDetail extends Dialog {
	public class Score {
		public String time;
		public int score,star,gold,error,right;
	}

	/**
	 * Screen size in pixels, read in the constructor and reused by the chart and by the share
	 * dialog's placement; static, so the last constructed dialog's values apply.
	 */
	static float screenHeight;
	static float screenWidth;
	Context context;
	WindowManager wm;
	Display display;
	ListView scoreListView;
	ImageButton closeButton;
	static RelativeLayout relativescoredetail;
	/**
	 * Score data the chart is drawn from; it starts empty and is replaced whole by handler message
	 * 90, and the delete button also looks up row ids here.
	 */
	static DialogScoreDetailData scoredata = new DialogScoreDetailData();	//成绩详情
	/**
	 * Most recently constructed dialog; the share button reads its window size to place the share
	 * dialog.
	 */
	static DialogScoreDetail dialogScoreDetail;
	static MusicPianoSendHttpInterface interfaceGetSocreDetail;
	static MusicPianoSendHttpInterface interfaceDeleteScore;
	/**
	 * Activity used for toasts, data requests and the share dialog; set by the constructor.
	 */
	static Activity activity;
	static ImageView imagechart;
	int iHeight;
	
	static mytaskadapter adapter;
	
	/**
	 * Order matters: views must be found before createLineImage, which resizes imagechart and
	 * reads screenHeight, and the adapter must exist before a handler message 90 calls
	 * notifyDataSetChanged.
	 */
	public DialogScoreDetail(Activity context, int theme) {
		super(context, theme);
		setContentView(R.layout.activitymoresettingscoredetail);
		
		this.context = context;
		dialogScoreDetail = this;
		activity = context;
		
		relativescoredetail = (RelativeLayout)findViewById(R.id.relativescoredetail);
		wm = (WindowManager)((Context)activity).getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
	    Window dialogWindow = this.getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    // Dialog takes two thirds of the screen width and seven eighths of its height, e.g.
	    // 1920x1080 gives 1280x945.
	    lp.width = (int)(screenWidth*2/3);    // 宽度
	    lp.height = (int)(screenHeight*7/8);    // 高度
	    dialogWindow.setAttributes(lp);
	    
		closeButton = (ImageButton)findViewById(R.id.closeButton);
		imagechart = (ImageView)findViewById(R.id.scoredetailimagechart);
		scoreListView = (ListView)findViewById(R.id.listviewtaskchart);					
		// Draws the grid right away from whatever scoredata holds, so the chart shows only axes
		// until new data arrives.
		imagechart.setImageBitmap(createLineImage());
		
		adapter = new mytaskadapter(this.context);
		scoreListView.setAdapter(adapter);
		
		// Asks for the score list at once; the delete interface is kept separately and used only
		// by a row's delete button.
		interfaceGetSocreDetail = new MusicPianoSendHttpInterface(new android.os.Handler());
		interfaceGetSocreDetail.GetScoreDetailInDilaogScore(activity);
		interfaceDeleteScore = new MusicPianoSendHttpInterface(new android.os.Handler());

		// A touch listener rather than a click listener, so any touch event on the button,
		// including the first down, dismisses the dialog.
		closeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DialogScoreDetail.this.dismiss();
				return false;
			}
		});
	}
	
	/**
	 * 绘曲线图
	 */
	private static Bitmap createLineImage()
	{
		// Chart view height becomes 25/64 of the screen height, e.g. 1080 gives 421 pixels.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imagechart.getLayoutParams();
		linearParams.height = (int)(screenHeight * 25/64);
		imagechart.setLayoutParams(linearParams);
		
		// Drawing area is 880 by 480 with a 60-pixel margin; the first point sits at x = space and
		// getPosY maps scores 0 to 100 into that height.
		int w=880;
		int h=480;
		int space = 60;
		int textsize = 20;
		int flag_w = w;
		int x = space;
		
		// Bitmap is 530 tall, 50 more than h, leaving room for the index labels drawn at y 456.
		Bitmap bitmap = Bitmap.createBitmap(w, 530, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff535353);

		for(int i = 0; i < 11; i++)
		{
			paint.setTextSize(textsize);
			paint.setColor(0xff999999);
			canvas.drawLine(70, 8+42*i, 940, 8+42*i, paint);
			paint.setColor(0xff111111);
			canvas.drawText(""+(10-i)*10, 0, 15+42*i, paint);
		}
		
		DialogScoreDetailDataItem pre = null;
		if(scoredata.scoreList != null)
		{
			int size = scoredata.scoreList.size();			
			if(size>=1)
			{
				pre = scoredata.scoreList.get(0);			
				// Points are spread evenly across w with size+1 gaps, e.g. 3 scores give flag_w
				// 220 and x positions 60, 280 and 500.
				flag_w = w / (size + 1);
				// First score sits at x = space, with index 0 under it and its value beside the
				// point.
				drawPoint(space, getPosY((int)pre.score,h,space)+7, canvas, paint);
				
				paint.setColor(0xff333333);
				canvas.drawText(String.valueOf(0), 62, 456, paint);
				paint.setTextSize(textsize);
				
				canvas.drawText(String.valueOf(pre.score), 57, getPosY((int)pre.score,h,space)+10+5, paint);
			}	
			// Each later score is drawn one flag_w further right, joined to the previous point by
			// a green line and labelled with its index below and its value beside it; pre carries
			// the previous point into the next pass.
			for(int i = 1; i < size; i++)
			{
				DialogScoreDetailDataItem next = scoredata.scoreList.get(i);
				drawPoint((int)(x+flag_w), getPosY((int)next.score,h,space)+7, canvas, paint);
				paint.setColor(Color.GREEN);
				canvas.drawLine(x, getPosY((int)pre.score,h,space)+7, x+flag_w, getPosY((int)next.score,h,space)+7, paint);
				paint.setColor(0xff333333);
				paint.setTextSize(textsize);
				canvas.drawText(String.valueOf(i), x+flag_w-5, 456, paint);
					
				paint.setTextSize(textsize);
				canvas.drawText(String.valueOf(scoredata.scoreList.get(i).score), x+flag_w-5, getPosY((int)next.score,h,space)+10+5, paint);
				x += flag_w;
				pre = next;
			}	
		}
		return bitmap;
	}
	/**
	 * Maps a score onto a y coordinate with 0 at the top: with h 480 and space 60, 100 gives 0, 50
	 * gives 210 and 0 gives 420; scores above 100 give negative y.
	 */
	private static int getPosY(int s, int h, int space)
	{
		return h-(h-space)*s/100-space;
	}
	/**
	 * Draws a 3 by 3 red square centred on (x, y) one pixel at a time, leaving the paint red, so
	 * callers set the colour again before drawing more.
	 */
	private static void drawPoint(int x, int y, Canvas canvas, Paint paint)
	{
		paint.setColor(Color.RED);
		canvas.drawPoint(x, y, paint);
		canvas.drawPoint(x-1, y, paint);
		canvas.drawPoint(x+1, y, paint);
		canvas.drawPoint(x, y-1, paint);
		canvas.drawPoint(x, y+1, paint);
		canvas.drawPoint(x-1, y-1, paint);
		canvas.drawPoint(x-1, y+1, paint);
		canvas.drawPoint(x+1, y-1, paint);
		canvas.drawPoint(x+1, y+1, paint);
	}
	/**
	 * Static so request objects can post to it: what 90 carries new DialogScoreDetailData, what 95
	 * carries a SendData delete result.
	 */
	public static Handler handler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{  
			if(msg.what == 90)
			{
				// scoredata is replaced before redrawing, and the adapter's static field gets the
				// same object so list and chart agree.
				scoredata = (DialogScoreDetailData)msg.obj;
				imagechart.setImageBitmap(createLineImage());
				mytaskadapter.scoredatalistview = scoredata;
				adapter.notifyDataSetChanged();
			}
			else if(msg.what == 95)
			{
				SendData data = (SendData)msg.obj;
				// istatus 0 means success; any other value shows strMsg from the reply.
				if(data.istatus != 0)
				{
					Toast.makeText(activity, "delete failed:" + data.strMsg, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(activity, "delete success:", Toast.LENGTH_SHORT).show();
					// A fresh request asks for the whole list again instead of removing the row
					// locally.
					interfaceGetSocreDetail = new MusicPianoSendHttpInterface(new android.os.Handler());
					interfaceGetSocreDetail.GetScoreDetailInDilaogScore(activity);
				}
			}
	    } 
	};
		
	/**
	 * Static adapter reading the static scoredatalistview, so every instance shows the same data;
	 * each row shows index, date, score and three hit counts.
	 */
	public static class mytaskadapter extends BaseAdapter
	{		
		static DialogScoreDetailData scoredatalistview = new DialogScoreDetailData();
		int count = 10;
		Context context;
	    ViewHolder holder = null;
		
		public mytaskadapter(Context context)
		{
			this.context=context;

		}
		@Override
		public int getCount() {
			// Row count follows the list in scoredatalistview, which the handler replaces before
			// notifyDataSetChanged.
			return scoredatalistview.scoreList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row only if it carries the ViewHolder tag set below; otherwise
			// inflates a new row and looks up its views once.
			if (convertView != null && convertView.getTag() != null)
			{
				holder = (ViewHolder)convertView.getTag();
			}
			else
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.scoredetaillistviewcell, null);
				holder.text1 = (TextView) convertView.findViewById(R.id.myscoreindex);
				holder.text2 = (TextView) convertView.findViewById(R.id.myscoredate);
				holder.text3 = (TextView) convertView.findViewById(R.id.myscorescore);
				holder.text4 = (TextView) convertView.findViewById(R.id.myscoreperfectnum);
				holder.text5 = (TextView) convertView.findViewById(R.id.myscoregoodnum);
				holder.text6 = (TextView) convertView.findViewById(R.id.myscorebadnum);
				holder.imagebtn1 = (ImageButton)convertView.findViewById(R.id.myscorewatch);
				holder.imagebtn2 = (ImageButton)convertView.findViewById(R.id.myscorereview);
				holder.imagebtn3 = (ImageButton)convertView.findViewById(R.id.myscoreshare);
				holder.imagebtn4 = (ImageButton)convertView.findViewById(R.id.myscoredelete);
				
				holder.ll = (LinearLayout) convertView.findViewById(R.id.line5);
			}
			
			// Listeners are replaced on every bind so the captured position matches the row's
			// current data, also for recycled views.
			holder.imagebtn1.setOnClickListener(new ButtonListener(position));

			holder.imagebtn2.setOnClickListener(new ButtonListener(position));

			holder.imagebtn3.setOnClickListener(new ButtonListener(position));

			holder.imagebtn4.setOnClickListener(new ButtonListener(position));
			
			// Index shown is 1-based; date, score and the good, general and bad counts come from
			// the same list entry.
			holder.text1.setText(String.valueOf(position + 1));
			holder.text2.setText(scoredatalistview.scoreList.get(position).playDate);
			holder.text3.setText(String.valueOf(scoredatalistview.scoreList.get(position).score));
			holder.text4.setText(String.valueOf(scoredatalistview.scoreList.get(position).good));
			holder.text5.setText(String.valueOf(scoredatalistview.scoreList.get(position).general));
			holder.text6.setText(String.valueOf(scoredatalistview.scoreList.get(position).bad));
			
			LayoutInflater listLater = LayoutInflater.from(context);
			View dialogView = listLater.inflate(R.layout.activitymoresettingscoredetail, null);
			ListView listview = (ListView)dialogView.findViewById(R.id.listviewtaskchart);
			// Row height: a third of the list height
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, parent.getHeight()/3);
			convertView.setLayoutParams(param);
			
			// Tag is set after binding so the next getView call with this view takes the reuse
			// branch.
			convertView.setTag(holder);
			return convertView;

		}

		class ViewHolder
		{
			
			TextView text1;
			TextView text2;
			TextView text3;
			TextView text4;
			TextView text5;
			TextView text6;
			ImageButton imagebtn1;
			ImageButton imagebtn2;
			ImageButton imagebtn3;
			ImageButton imagebtn4;
			LinearLayout ll;
		}

		/**
		 * Keeps the row position from bind time; onClick tells the four buttons apart by view id,
		 * which is the same in every row because all rows use one layout.
		 */
		class ButtonListener implements View.OnClickListener
		{
			private int postion;
			ButtonListener(int pos)
			{
				postion = pos;
			}
			@Override
			public void onClick(View v) {
				int vid = v.getId();
				if (vid == holder.imagebtn1.getId())
				{
					Toast.makeText(context, "watch", Toast.LENGTH_SHORT).show();
				}
				else if(vid == holder.imagebtn2.getId())
				{
					Toast.makeText(context, "review", Toast.LENGTH_SHORT).show();
				}
				else if(vid == holder.imagebtn3.getId())
				{					
					// Opens a share dialog with a fixed title string and image, placed beside the
					// detail dialog with no dimming behind it.
					DialogShare dialogShare = new DialogShare(activity, activity, R.style.MyDialogDialogScoreShare, "HPApiano", new UMImage(activity, "http://www.pianoshare.example"));
					Window windetail = dialogScoreDetail.getWindow();
					WindowManager.LayoutParams paramsdetail = windetail.getAttributes();
					
					Window win = dialogShare.getWindow();
					WindowManager.LayoutParams params = win.getAttributes();	
					win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					params.dimAmount=0.0f;
					win.setGravity(Gravity.NO_GRAVITY);
					Window dialogWindow = dialogShare.getWindow();
				    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				    // Share window is a tenth of screen width and half its height, e.g. 1920x1080
				    // gives 192x540.
				    lp.width = (int)(screenWidth/10);    // 宽度
				    lp.height = (int)(screenHeight/2);    // 高度
				    dialogWindow.setAttributes(lp);
				    // Offsets come from the detail dialog's size: with a 1280x945 detail and a
				    // 192x540 share, x = 640 + 96 = 736 and y = 472 - 270 = 202.
				    params.x=  (int) (paramsdetail.width/2 + screenWidth/10/2);
				    params.y=  (int) (paramsdetail.height/2 - screenHeight/2/2 );
					win.setAttributes(params);
					dialogShare.setCanceledOnTouchOutside(true);
					dialogShare.show();
				

				}
				else if(vid == holder.imagebtn4.getId())
				{
					// Sends the id of the entry at this row's position in scoredata; the handler's
					// 95 branch deals with the SendData result.
					interfaceDeleteScore.MusicPlayedDeleteOneScore(activity, String.valueOf(scoredata.scoreList.get(postion).id));
				}
			}
		}
	}

}
