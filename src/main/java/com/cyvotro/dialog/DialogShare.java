/*
 * Shows a row of share buttons and posts a share through the app-wide controller held by
 * MainActivity, reporting the outcome in a toast. Each button is matched by view id to one target
 * platform. Only the circle button sets new share content first; the others post whatever content
 * the controller already holds.
 */
package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

import gogo.gogomusic.R;

public class DialogShare extends Dialog implements android.view.View.OnClickListener
{
	ImageButton btnweixin,btnqqzone,btnweibo,btnapiano;
	Activity activity;
	/**
	 * Static so the share listener can show toasts; each new dialog overwrites it.
	 */
	static Context context;
	String strShareconent;
	public SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() 
	{
		@Override
		public void onStart() 
		{

		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int stCode,SocializeEntity entity) 
		{
			// A status code of 200 counts as success; any other code is shown in the failure
			// toast.
			if (stCode == 200) 
			{
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
			else 
			{
				Toast.makeText(context,"分享失败 : error code : " + stCode,Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * The context passed here themes the dialog and is kept for the listener's toasts.
	 */
	public DialogShare(Activity activ, Context context, int theme, String strSth, UMImage imageSth) 
	{
		super(context, theme);
		setContentView(R.layout.dialogscoresharedialog);
		btnweixin = (ImageButton)findViewById(R.id.dialogshareimagebtnwenxin);
		btnqqzone = (ImageButton)findViewById(R.id.dialogshareimagebtnqqzone);
		btnweibo = (ImageButton)findViewById(R.id.dialogshareimagebtnsina);
		btnapiano = (ImageButton)findViewById(R.id.dialogshareimagebtnqyq);
		
		btnweixin.setOnClickListener(this);
		btnqqzone.setOnClickListener(this);
		btnweibo.setOnClickListener(this);
		btnapiano.setOnClickListener(this);
		
		DialogShare.context = context;
		
		strShareconent = strSth;
		
		activity = activ;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.dialogshareimagebtnwenxin:
			// Builds circle content with title, text, app icon and target link, sets it on the
			// controller, then posts it.
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("来自易弹钢琴分享-朋友圈");
			circleMedia.setTitle("来自易弹钢琴分享-朋友圈");
			circleMedia.setShareImage(new UMImage(MainActivity.mainactivity.get(), R.drawable.icon));
			circleMedia.setTargetUrl("http://www.pianoshare.example/");
			MainActivity.mController.setShareMedia(circleMedia);
			MainActivity.mController.postShare(MainActivity.mainactivity.get(), SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
			break;
		case R.id.dialogshareimagebtnqqzone:
			// Posts the controller's current media without setting new content.
			MainActivity.mController.postShare(MainActivity.mainactivity.get(), SHARE_MEDIA.QZONE, mShareListener);
			break;
		case R.id.dialogshareimagebtnsina:
			MainActivity.mController.postShare(MainActivity.mainactivity.get(), SHARE_MEDIA.SINA, mShareListener);
			break;
		default:
			break;
		}
	}
}
