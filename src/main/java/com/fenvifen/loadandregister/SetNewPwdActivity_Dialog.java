/*
 * Lets the user enter and confirm a new password, shows a live weak/medium/strong indicator, and
 * submits the MD5 hex of the password for the address in InputPhoneActivity_Dialog.strinputPhone.
 * Each keystroke in either field goes through EditChangedListener to CheckPwdStrength, which
 * scores length, repeated runs (via CheckPwdRepetition) and character mixes, then highlights one
 * of three bars. The static handlerLib reacts to a SendData result through the static activity
 * field set in onCreate. On success it shows a toast, brings LoginActivity_Dialog forward and
 * finishes this screen.
 */
package com.fenvifen.loadandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SetNewPwdActivity_Dialog extends Activity implements OnClickListener {

	private ImageButton btnReturn, btnComplete;
	private EditText newPwd,checknewPwd;
	/**
	 * Static so the static handlerLib can reach the current instance; it holds whichever instance
	 * last ran onCreate.
	 */
	private static Activity activity;
	private TextView txtweak,txtmedium,txtstrong;
	private MusicPianoSendHttpInterface sendhttpinterface;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false); //设置点击Activity外部不能自动消失。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.set_new_pwd);
		
		this.btnReturn = (ImageButton) this.findViewById(R.id.btn_set_new_pwd_cancel);
		this.btnComplete = (ImageButton) this.findViewById(R.id.btn_set_new_pwd_complete);
		
		this.newPwd = (EditText) this.findViewById(R.id.EditText_new_pwd);
		this.checknewPwd = (EditText)this.findViewById(R.id.EditText_confirm_new_pwd);
		this.txtweak = (TextView)this.findViewById(R.id.TxtView_set_new_pwd_strength_weak);
		this.txtmedium = (TextView)this.findViewById(R.id.TxtView_set_new_pwd_strength_medium);
		this.txtstrong = (TextView)this.findViewById(R.id.TxtView_set_new_pwd_strength_strong);
		// All bars start in the idle colour 0xfff4d3a0; the listener gives the active level
		// 0xffff9c00.
		this.txtweak.setBackgroundColor(0xfff4d3a0);
		this.txtmedium.setBackgroundColor(0xfff4d3a0);
		this.txtstrong.setBackgroundColor(0xfff4d3a0);
		
		this.btnReturn.setOnClickListener(this);
		this.btnComplete.setOnClickListener(this);
		
		// Both fields feed the same indicator, so the bars reflect whichever field was edited
		// last.
		this.newPwd.addTextChangedListener(new EditChangedListener());  //注册密码监视事件
		this.checknewPwd.addTextChangedListener(new EditChangedListener());  //注册密码监视事件
	}
	/**
	 * 去除字符串中长度为pLen的重复序列
	 * @param pLen：查找的序列长度
	 * @param str：查找的字符串
	 * @return 去除重复序列后的字符串
	 */
	private String CheckPwdRepetition(int pLen, String str)
	{
		String res = "";
		for (int i = 0; i < str.length(); i++)
		{
			Boolean repeat = true;
			int j = 0;
			// Compares the pLen characters at i with the next pLen characters; the bound stops
			// early when the second block would run past the end.
			for(j = 0; j < pLen && (j + i + pLen) < str.length(); j++)
				repeat = repeat && (str.charAt(j + i) == str.charAt(j + i + pLen));
			// Fewer than pLen comparisons means the window did not fit, so it is not treated as a
			// repeat. Example, pLen=1 on "aab": i=0 matches 'a'=='a' and is dropped; i=1 compares
			// 'a' with 'b' and keeps 'a'; i=2 has no room and keeps 'b'; the result is "ab".
			if (j < pLen) repeat = false;
			if (repeat)
			{
				// Together with the loop's i++, this skips the whole first copy, so the following
				// copy is examined next and may still be kept.
				i += pLen - 1;
				repeat = false;
			}
			else
			{
				res = res + str.charAt(i);
			}
		}
		return res;
	}
	/**
	 * 检查密码强度 返回值0为强度弱，1为强度中，2为强度强
	 * @param Password：要检查的字符串
	 * @return 强度等级
	 */
	private int CheckPwdStrength(String Password) 
	{
		int flag = 0;
		// Anything under 6 characters, including empty, is weak (0); only longer strings reach the
		// score, which then yields 1 or 2.
		if (Password.length() < 6) 
		{
			return flag;
		}
		int score = 0;
		
		//字符串长度
		score += Password.length() * 5;

		//重复串
		score += (CheckPwdRepetition(1, Password).length() - Password.length()) * 1;
		score += (CheckPwdRepetition(2, Password).length() - Password.length()) * 1;
		score += (CheckPwdRepetition(3, Password).length() - Password.length()) * 1;
		score += (CheckPwdRepetition(4, Password).length() - Password.length()) * 1;

		//混合字符
		if (Password.matches("(.*)[a-zA-Z](.*)") && Password.matches("(.*)[0-9](.*)")) score += 15;
		// The commas inside the character class are literal, so ',' also counts as a symbol here.
		if (Password.matches("(.*)[!,@,#,$,%,^,&,*,?,_,~](.*)") && Password.matches("(.*)[0-9](.*)")) score += 15;
		if (Password.matches("(.*)[!,@,#,$,%,^,&,*,?,_,~](.*)") && Password.matches("(.*)[a-zA-Z](.*)")) score += 15;

		//字符串全部为数字
		try
		{
			// parseDouble succeeds only when the whole string reads as a number, including forms
			// like "1e5". Example: "123456" scores 30 - 30 = 0, which still gives 1.
			Double.parseDouble(Password);
			score -= 30;
		}
		catch(Exception e){}			

		if (score < 0) score = 0;
		if (score > 100) score = 100;

		// Example: "abc123" scores 6*5 + 15 = 45, which gives 1; "abcd1234" scores 8*5 + 15 = 55,
		// which gives 2.
		if (score < 54) 
		{
			flag = 1;
		}
		else
		{
			flag = 2;
		}
		return flag;
	}
	
	//计算字符串的MD5值
	public static String md5(final String string)
	{
	  // compute
	  byte[] buffer;
	  try
	  {
	    // Hashes the UTF-8 bytes, so the same text gives the same digest on any device charset.
	    buffer = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	  }
	  catch(final NoSuchAlgorithmException e)
	  {
	    throw new RuntimeException("Huh, MD5 should be supported?", e);
	  }
	  catch(final UnsupportedEncodingException e)
	  {
	    throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	  }

	  // convert to string
	  final StringBuilder hash = new StringBuilder(2 * buffer.length);
	  for(final byte b : buffer)
	  {
	    // toHexString drops the leading zero, for example 0x0a becomes "a", so padding keeps two
	    // characters per byte and 32 lowercase hex characters in total.
	    if((b & 0xFF) < 0x10)
	    {
	      hash.append("0");
	    }

	    hash.append(Integer.toHexString(b & 0xFF));
	  }

	  return hash.toString();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_set_new_pwd_cancel:
			    Intent restartMainActivity = new Intent(this,LoginActivity_Dialog.class);
			    restartMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果Activity在栈中已有 去除之前所有
			    restartMainActivity.putExtra("RETURNTYPE", 1);
			    startActivity(restartMainActivity);
			break;
		case R.id.btn_set_new_pwd_complete:
			    String strnewpwd = newPwd.getText().toString();
			    String strconfnewpwd = checknewPwd.getText().toString(); 
			    // Emptiness is checked first, so the mismatch message appears only when both
			    // fields have text.
			    if(strnewpwd.isEmpty() || strconfnewpwd.isEmpty())
			    {
			    	Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
			    }
			    else
			    {
			    	if(!strnewpwd.equals(strconfnewpwd))
			    	{
			    		Toast.makeText(this, "前后密码不一致", Toast.LENGTH_SHORT).show();
			    	}
			    	else
			    	{
			    		this.sendhttpinterface = new MusicPianoSendHttpInterface(new Handler());
                        // Only the MD5 hex of the new password is sent, never the plain text.
                        this.sendhttpinterface.UserChangenewPwd(this,InputPhoneActivity_Dialog.strinputPhone, md5(strnewpwd));
			    	}
			    }
			break;
		}
	}
	
	/**
	 * Expects msg.obj to be a SendData and uses the static activity field, so it depends on
	 * onCreate having run. On success, finish() runs after the login screen is started.
	 */
	public static Handler handlerLib = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case 0:
				SendData senddata = (SendData) msg.obj;
                if(senddata.istatus == 0)
                {
                	//跳转到登录界面，让用户登录
                	Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
                	Intent restartMainActivity = new Intent(activity,LoginActivity_Dialog.class);
                	restartMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //如果Activity在栈中已有 去除之前所有
					activity.startActivity(restartMainActivity);
					activity.finish();
                }
                else
                {
                	Toast.makeText(activity, "修改密码失败", Toast.LENGTH_SHORT).show();
                }
				break;
			}
		}
	};
	private class EditChangedListener implements TextWatcher
    {
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Recomputed from scratch on every change; exactly one bar is highlighted for results
			// 0 to 2.
			switch (CheckPwdStrength(s.toString()))
			{
			case 0:
				txtweak.setBackgroundColor(0xffff9c00);
				txtmedium.setBackgroundColor(0xfff4d3a0);
				txtstrong.setBackgroundColor(0xfff4d3a0);
				break;
			case 1:
				txtweak.setBackgroundColor(0xfff4d3a0);
				txtmedium.setBackgroundColor(0xffff9c00);
				txtstrong.setBackgroundColor(0xfff4d3a0);
				break;
			case 2:
				txtweak.setBackgroundColor(0xfff4d3a0);
				txtmedium.setBackgroundColor(0xfff4d3a0);
				txtstrong.setBackgroundColor(0xffff9c00);
				break;
			case 3:
				txtweak.setBackgroundColor(0xfff4d3a0);
				txtmedium.setBackgroundColor(0xfff4d3a0);
				txtstrong.setBackgroundColor(0xfff4d3a0);
				break;
			default:
				break;
			}
		}
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The Umeng analytics calls are paired in onResume and onPause so the agent can track how
		// long this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
}
