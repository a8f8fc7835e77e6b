/*
 * Final registration step: it collects a password typed twice, a real name, a user type from a
 * radio group and acceptance of the agreement. It submits them through MusicPianoSendHttpInterface
 * together with the phone number held in InputPhoneActivity_Dialog.strinputPhone. While either
 * password field is edited, CheckPwdStrength scores the text, using CheckPwdRepetition to penalise
 * repeated runs, and EditChangedListener highlights one of three strength labels. The server reply
 * arrives on the static handlerLib, which reaches the screen through the static activity field set
 * in onCreate. On success it closes this screen and returns to MainActivity; otherwise it shows
 * the server's message in a dialog.
 */
package com.fenvifen.loadandregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AddExtraInfoActivity_Dialog extends Activity implements View.OnClickListener{ 

	private ImageButton btnCancel = null;
	private Button btnComplete = null;
	TextView txtView = null;
	private CheckBox checkbtn = null;
	private EditText txtPwd = null; // 输入新密码
	private EditText txtPwd1 = null;// 确认新密码
	private EditText txtRealname = null; // 真实姓名
	private Boolean bAgree = false;//	记录是否接受协议状态
	private String  strRadiotxt = null; //记录选择了什么类型的用户
	private RadioGroup rbtngroup =null; // 单选择组
	TextView textnotice = null;

	private TextView txtweak = null;
	private TextView txtmedium = null;
	private TextView txtstrong = null;
	private MusicPianoSendHttpInterface sendhttpinterface;
	/**
	 * Set in onCreate so the static handlerLib can show toasts and dialogs and start activities;
	 * it holds whichever instance was created most recently.
	 */
	private static Activity activity;
	/**
	 * A message with what 0 carries a SendData registration result, and istatus 0 is treated as
	 * success; other what values do nothing.
	 */
	public static Handler handlerLib = new Handler() {//负责接收sendhttpinterface（发送消息）

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:
				SendData senddata = (SendData) msg.obj;
				if (senddata.istatus == 0) {

                    Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
					activity.finish();
					Intent restartMainActivity = new Intent(activity,
							MainActivity.class);
					// CLEAR_TOP brings back an existing MainActivity in the task and finishes the
					// activities above it instead of stacking another copy.
					restartMainActivity
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					activity.startActivity(restartMainActivity);
				} else if (!activity.isFinishing()) {

					// The failure dialog is shown only while the screen is not finishing, because
					// a dialog needs a live window.
					new AlertDialog.Builder(activity).setTitle("注册失败")
							.setMessage(senddata.strMsg)
							.setPositiveButton("确定", null).show();

				}

				break;
			case 1:
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this .setFinishOnTouchOutside( false );
		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title.

		activity = this;
		setContentView(R.layout.add_extra_info);
		
		btnCancel = (ImageButton) findViewById(R.id.btn_add_extra_info_cancel);
		btnComplete = (Button) findViewById(R.id.btn_add_extra_info_complete);
		txtView = (TextView) findViewById(R.id.TxtView_add_extra_info_agreement);
		txtPwd = (EditText) findViewById(R.id.EditText_new_pwd);
		txtPwd1 = (EditText) findViewById(R.id.EditText_confirm_new_pwd);
		txtRealname = (EditText) findViewById(R.id.EditText_add_extra_info_realname);
		rbtngroup = (RadioGroup) findViewById(R.id.radioground);
		checkbtn = (CheckBox) findViewById(R.id.checkBox1);

		txtweak = (TextView) findViewById(R.id.TxtView_add_extra_info_strength_weak);
		txtmedium = (TextView) findViewById(R.id.TxtView_add_extra_info_strength_medium);
		txtstrong = (TextView) findViewById(R.id.TxtView_add_extra_info_strength_strong);
		// Both fields use the same scoring, so the meter shows the strength of whichever field was
		// edited last.
		txtPwd.addTextChangedListener(new EditChangedListener());
		txtPwd1.addTextChangedListener(new EditChangedListener());
		// Arguments 3 and 14 colour the bracketed agreement title that follows 我接受; 14 equals the
		// sentence length, so the end check in colorChars passes.
		colorChars(txtView, "我接受".length(), "我接受《E-YUE服务协议》".length(), Color.BLUE);
		btnCancel.setOnClickListener(this);
		btnComplete.setOnClickListener(this);
		rbtngroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int r_id = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(r_id);
						// Stores the button's label rather than its id; the submit step maps that
						// label to a server user type.
						strRadiotxt = rb.getText().toString();
					}
				});
		checkbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Flips on every click rather than reading the box; the submit check reads the box
				// itself.
				if (!bAgree)
					bAgree = true;
				else
					bAgree = false;
			}
		});
	}

	public void onClick ( View v ) {
		int viewid = v.getId ();
		switch (viewid) {
        case R.id.btn_add_extra_info_cancel:
        	
        	// If a LoginActivity_Dialog already exists in the task, CLEAR_TOP finishes every
        	// activity above it, including this screen; otherwise a new login screen is pushed on
        	// top.
        	Intent restartMainActivity = new Intent(this,
					LoginActivity_Dialog.class);
			restartMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(restartMainActivity);
        	break;
		case R.id.btn_add_extra_info_complete:
			String strPwd = txtPwd.getText().toString();
			String strnPwd = txtPwd1.getText().toString();
			String strAccount =txtRealname.getText().toString();
			
			// Checks run in order: empty fields, matching passwords, then user type, then agreement. The first failure
			// shows a toast and stops the submit.
			if(strPwd.isEmpty()||  
					   strnPwd.isEmpty()||
					   strAccount.isEmpty()){
						Toast toast = Toast.makeText(getApplicationContext(), 
								"请输入相应的内容", Toast.LENGTH_SHORT);
						toast.show();
						return;
				}
			
			
				
				if(!strPwd.equals(strnPwd)){
					Toast toast = Toast.makeText(getApplicationContext(), 
							"两次输入的密码不一致", Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
				// strRadiotxt is set only by the radio listener, so it stays null until the user
				// picks a type.
				if(strRadiotxt == null || strRadiotxt.isEmpty()){
					Toast toast = Toast.makeText(getApplicationContext(), 
							"请选择用户类型", Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
				bAgree = checkbtn.isChecked();
				if(!bAgree){
					Toast toast = Toast.makeText(getApplicationContext(), 
							"请接受服务协议", Toast.LENGTH_SHORT);
					toast.show();
					return;
				}
			
			
			String struserType="";
			// Only the exact label 学生 maps to STUDENT; any other selected label is sent as
			// TEACHER.
			if ("学生".equals(strRadiotxt)) {
				struserType = "STUDENT";
			} else {
				struserType = "TEACHER";
			}
			

			// Each submit builds a new interface object bound to handlerLib, so the reply reaches
			// the static handler. The real-name field is passed in the account position.
			sendhttpinterface = new MusicPianoSendHttpInterface(handlerLib);
			sendhttpinterface.UserRegisterInfo(this, strAccount,strPwd,struserType,
					   InputPhoneActivity_Dialog.strinputPhone);
			
			break;

		default:
			break;
		}
	}
	

	/**
	 * Replaces the view's text with a fixed agreement sentence and colours the range [start, end).
	 * If end exceeds the sentence length, nothing is set and the layout's text stays.
	 */
	private void colorChars(TextView tv, int start, int end, int color) {

		String word = "我接受《E-YUE服务协议》";

		Log.i("passCode", "check passing code , word: " + word);
		if (end <= word.length()) {
			Spannable wordToSpan = new SpannableString(word);
			wordToSpan.setSpan(new ForegroundColorSpan(color), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			tv.setText(wordToSpan);
		}

	}

	/**
	 * Returns str with repeated blocks of length pLen collapsed: wherever the pLen characters at i
	 * equal the next pLen characters, the first block is dropped. Example: with pLen 1, "aab"
	 * becomes "ab"; with pLen 2, "abab" becomes "ab". The caller uses the number of characters
	 * lost as a penalty.
	 */
	private String CheckPwdRepetition(int pLen, String str) {
		String res = "";
		for (int i = 0; i < str.length(); i++) {
			Boolean repeat = true;

			int j;
			// The loop stops early when the second block would run past the end; j then stays
			// below pLen and the position counts as not repeated.
			for (j = 0; j < pLen && (j + i + pLen) < str.length(); j++)
				repeat = repeat && (str.charAt(j + i) == str.charAt(j + i + pLen));

			if (j < pLen)
				repeat = false;

			if (repeat) {
				// Skips the rest of the matched block; the for loop's own i++ supplies the final
				// step.
				i += pLen - 1;
				repeat = false;
			} else {
				res += str.charAt(i);
			}
		}

		return res;
	}

	// 功 能：检查新密码等级
	private int CheckPwdStrength(String Password) {
		// Returns 0 for fewer than 6 characters, 1 for a score under 54, and 2 otherwise. The
		// score starts at 5 per character and loses one point per character removed in each
		// repetition pass (block lengths 1 to 4). It then gains 15 for each pairing among letters,
		// digits and symbols. Example: "abc123" scores 30 + 15 = 45, giving flag 1; "abc123!"
		// scores 35 + 45 = 80, giving flag 2.
		int score = 0, flag = 0;

		if (Password.length() < 6) {
			return flag;
		} else {
			// 增加密码长度分数
			score += Password.length() * 5;

			// 扣除所有重复的字母个数
			score = score
					+ (CheckPwdRepetition(1, Password).length() - Password
							.length());
			score = score
					+ (CheckPwdRepetition(2, Password).length() - Password
							.length());
			score = score
					+ (CheckPwdRepetition(3, Password).length() - Password
							.length());
			score = score
					+ (CheckPwdRepetition(4, Password).length() - Password
							.length());

		}

		// 字母和数字组合
		if (Password.matches("(.*)[a-zA-Z](.*)")
				&& Password.matches("(.*)[0-9](.*)")) {
			score += 15;
		}

		// 数字键盘上符号和数字的组合
		if (Password.matches("(.*)[!,@,#,$,%,^,&,*,?,_,~](.*)")
				&& Password.matches("(.*)[0-9](.*)")) {
			score += 15;
		}

		// 符号和字母的组合
		if (Password.matches("(.*)[!,@,#,$,%,^,&,*,?,_,~](.*)")
				&& Password.matches("(.*)[a-zA-Z](.*)")) {
			score += 15;
		}

		// 减去字母全部为数字的个数
		try {
			// Text that parses as a number loses 30 points, and the exception path leaves the
			// score as it was. Example: "123456" scores 30 − 30 = 0, giving flag 1.
			double ntmp = Double.parseDouble(Password);
			score -= 30;
		} catch (Exception e) {
		}

		// 密码评分检查
		if (score < 0)
			score = 0;
		if (score > 100)
			score = 100;

		// 输出密码等级提示
		if (score < 54) {
			flag = 1;// 弱
		} else {
			flag = 2;// 强
		}

		return flag;
	}

	/**
	 * Each change re-scores the whole text and moves the orange highlight to one label: the weak
	 * label for flag 0 (too short), the medium label for flag 1 and the strong label for flag 2.
	 * The other labels get the pale colour.
	 */
	public class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			int flag = CheckPwdStrength(s.toString());
			switch (flag) {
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

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	// 功能：MD5加密
	public static String md5(String string) {
		// Hashes the string's UTF-8 bytes with MD5 and returns lowercase hex, two digits per byte.
		// The 16 bytes give 32 characters, and a byte such as 0x0a becomes "0a" through the
		// padding check. Checked exceptions are rethrown unchecked.
		byte[] hash;

		try {
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so Umeng analytics can record the time this screen is in
		// the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
