/*
 * Shows a dialog-style screen telling the user that a recovery email went to the address held in
 * InputPhoneActivity_Dialog.strinputPhone, and lets them resend it. Return simply finishes this
 * screen, and close brings LoginActivity_Dialog forward with a RETURNTYPE extra of 1. Resend
 * builds an HTML message body and hands it, with that same address, to MusicPianoSendHttpInterface
 * bound to the static handlerLib. handlerLib then shows a success or failure toast from the
 * SendData it receives.
 */
package com.fenvifen.loadandregister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

public class EmailSendCheckCodeActivity_Dialog extends Activity implements OnClickListener {
	
	private TextView textsendagain;
	private TextView textsendemail;
	private ImageButton imagebtnreturn;
	private ImageButton imagebtnclose;
	private MusicPianoSendHttpInterface sendhttpinterface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emailcheckcode);
		imagebtnreturn = (ImageButton)findViewById(R.id.btnemailcheckcodetopreturn);
		imagebtnclose = (ImageButton)findViewById(R.id.btnemailcheckcodetopclose);
		textsendagain = (TextView)findViewById(R.id.textviewsendemailagain);
		textsendemail = (TextView)findViewById(R.id.textviewemailcheckcode);
		textsendagain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	    // The address is read from the static field once, here, so a later change to that field
	    // does not update the text already shown.
	    String str = "我们已经向您的邮箱("+InputPhoneActivity_Dialog.strinputPhone+")下发一封邮件，请在邮件内完成找回，注意查收邮箱。";
	    textsendemail.setText(str);
		imagebtnreturn.setOnClickListener(this);
		textsendagain.setOnClickListener(this);
		imagebtnclose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnemailcheckcodetopreturn:
				finish();
			break;
		case R.id.btnemailcheckcodetopclose:
			    // With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity_Dialog in the task has
			    // everything above it removed, this screen included, instead of a second copy
			    // being stacked.
			    Intent restartMainActivity = new Intent(this,LoginActivity_Dialog.class);
			    restartMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果Activity在栈中已有 去除之前所有
			    restartMainActivity.putExtra("RETURNTYPE", 1);
			    startActivity(restartMainActivity);
			break;
		case R.id.textviewsendemailagain:
			    // The body uses HTML line breaks and anchors, so the mail service is expected to
			    // send it as HTML; the subject is passed separately below.
			    String strcontent = "亲爱的易弹（epiano）用户：<br />"+
			    "您好！感谢您注册易弹在线钢琴学习。为方便您找回密码和学习，请您激活账号。<br/>"+
			    "您可以通过点击以下地址来直接激活账号：<a href='http://www.pianolearn.example/jihuo.action?param=111'> 激活账户</a><br />"+
			    "如果点击链接遇到问题，您也可以通过将该连接复制的浏览器地址栏进行手工激活：http://www.pianolearn-mirror.example/jihuo.action?param=11<br />"+
			    "预祝您登上世界钢琴演奏的巅峰！<br />"+
			    "<a href='http://www.pianolearn.example/'>易弹在线钢琴学习(http://www.pianolearn.example/)</a>";		
			    // Each tap creates a new interface object tied to handlerLib, so every resend's
			    // result arrives in the same static handler.
			    this.sendhttpinterface = new MusicPianoSendHttpInterface(handlerLib);
			    this.sendhttpinterface.MusicSendEmailInterface(this,InputPhoneActivity_Dialog.strinputPhone,"易弹在线钢琴密码找回",strcontent);
			break;
		default:
			break;
		}
	}
	/**
	 * Static and shared, so it holds no reference to this activity; it uses
	 * MainActivity.mainactivity as the toast context. Only what == 0 is handled, with msg.obj cast
	 * to SendData, and istatus 0 counts as success.
	 */
	public static Handler handlerLib = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case 0:
				SendData data = (SendData)msg.obj;
				if(data.istatus == 0)
					Toast.makeText(MainActivity.mainactivity.get(), "发送成功", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(MainActivity.mainactivity.get(), "发送失败:" + data.strMsg, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
}
