/*
 * Verification-code step for the flow that opened it: it shows the phone number from
 * InputPhoneActivity_Dialog.strinputPhone and starts a 60-second countdown before the resend label
 * becomes clickable. The user can then request a resend or send the typed code through
 * MusicPianoSendHttpInterface. Replies arrive on the static handlerLib, which reaches the screen
 * through mContext; mContext is set in onCreate and cleared in onDestroy. A successful check opens
 * the next screen, chosen by the whatIsThis extra read in onCreate.
 */
package com.fenvifen.loadandregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

public class ConfirmPassCodeActivity_Dialog extends Activity implements
		View.OnClickListener {

	private ImageButton btn_return = null;
	private Button btn_get_pass_code = null;
	private TextView textnotice = null;
	private TextView texttime = null;
	private EditText editinputnum = null;
    private TimeCount time;
    private MusicPianoSendHttpInterface sendhttpinterface;
    /**
     * Static so handlerLib can read it: 1 leads to AddExtraInfoActivity_Dialog, 0 leads to
     * SetNewPwdActivity_Dialog, and the default -1 (extra missing) opens nothing.
     */
    private static int whatIsThis;//判断Intent是从哪传来的
    
    private static Context mContext;// 记录传递进来的上下文
	public static Handler handlerLib = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Replies that arrive after the screen is gone or closing are dropped, since a dialog
			// or startActivity needs a live activity.
			if (mContext == null || ((Activity) mContext).isFinishing()) {
				return;
			}
			if (msg.what == 0) {
				SendData sendData = (SendData) msg.obj;
				// arg1 selects the kind of reply: 0 is handled as the result of sending a code, 1
				// as the result of checking one.
				int iswitch = msg.arg1;
				switch (iswitch) {
				case 0:
					if (sendData.istatus == 0) {
						new AlertDialog.Builder(mContext)
								.setTitle("")
								.setMessage("发送成功")
								.setPositiveButton("确定", null).show();
					} else {
						new AlertDialog.Builder(mContext).setTitle("")
								.setMessage("发送失败").setPositiveButton("确定", null)
								.show();
					}

					break;
				case 1:
					if (sendData.istatus == 0) {

						if(1 == whatIsThis){
							Intent registerActivity = new Intent(mContext,
									AddExtraInfoActivity_Dialog.class);

							mContext.startActivity(registerActivity);
						}else if(0 == whatIsThis){
							Intent getbackPwdActivity = new Intent(mContext,
									SetNewPwdActivity_Dialog.class);

							mContext.startActivity(getbackPwdActivity);
						}

					} else {
						new AlertDialog.Builder(mContext).setTitle("")
								.setMessage("验证码验证失败")
								.setPositiveButton("确定", null)
								.show();

					}
					break;
				default:
					break;
				}
			}

		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setFinishOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title.
		setContentView(R.layout.check_passing_code);
		
		mContext = this;

		String strTemp = "您的手机号(";
		strTemp += InputPhoneActivity_Dialog.strinputPhone;
		strTemp += ")将会收到一条带有验证码的短信\n请输入验证码";

		btn_return = (ImageButton) findViewById(R.id.btn_check_passing_code_return);
		btn_get_pass_code = (Button) findViewById(R.id.btn_check_passing_code_next_step);

		textnotice = (TextView) findViewById(R.id.txtView_check_passing_code_headsup);
		textnotice.setText(strTemp);
		texttime = (TextView) findViewById(R.id.txtView_check_passing_code_resend);
		
		editinputnum = (EditText)findViewById(R.id.check_passing_code_input_code);
        
		//接收intent
		whatIsThis = getIntent().getIntExtra("whatIsThis", -1);
		
		// Runs for 60 000 ms in total with a tick every 1 000 ms; while it runs, the resend label
		// stays disabled.
		time = new TimeCount(60000, 1000);
		time.start();// 开始计时
		
		btn_return.setOnClickListener(this);
		btn_get_pass_code.setOnClickListener(this);
		texttime.setOnClickListener(this);
		
	}

	public void onClick(View v) {

		int viewid = v.getId();
		switch (viewid) {
		case R.id.btn_check_passing_code_return:
			
			finish();
			break;
		case R.id.txtView_check_passing_code_resend:
			
			// The label becomes clickable only after onFinish, so this restart begins a fresh
			// 60-second wait.
			time.start();// 开始计时
			sendhttpinterface = new MusicPianoSendHttpInterface(handlerLib);
			sendhttpinterface.SendPhonenum(this,
					InputPhoneActivity_Dialog.strinputPhone, 0);
			break;
		case R.id.btn_check_passing_code_next_step:
				String strCheckNum = editinputnum.getText().toString();
			// An empty code is caught here with a toast, and no request is sent.
			if(!strCheckNum.isEmpty()){
				sendhttpinterface = new MusicPianoSendHttpInterface(handlerLib);
				sendhttpinterface.SendCheckNum(this,
						InputPhoneActivity_Dialog.strinputPhone,strCheckNum, 0);

			}else {
				Toast toast = Toast.makeText(this, 
						"请输入验证码", Toast.LENGTH_SHORT);
				toast.show();
			}
			
			break;

		default:
			break;
		}
	}
	
	private class TimeCount extends CountDownTimer {

		private TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发

			// Re-enables the label in blue so the next click reaches the resend branch of onClick.
			texttime.setText("重新发送验证码");
			texttime.setTextColor(Color.rgb(0, 0x88, 0xff));
			texttime.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the label disabled and grey. The seconds use integer division, so 42
			// 500 ms left shows 42.
			texttime.setClickable(false);
			texttime.setTextColor(Color.rgb(0x66, 0x66, 0x66));
			texttime.setText(millisUntilFinished / 1000 + "秒后    重新发送");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points to this instance, so a newer instance's reference
		// survives.
		if (mContext == this) {
			mContext = null;
		}
		super.onDestroy();
	}

}
