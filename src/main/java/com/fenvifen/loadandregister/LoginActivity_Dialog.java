package com.fenvifen.loadandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvifen.basedata.LoginInData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

/**
 * Sign-in dialog of the old app. The caller's "inputtype" extra names the screen that asked for
 * the login; the reply parser sends the result there and closes this dialog through activity. A
 * refused login comes back to handlerLib and is shown here. Register and forgotten password open
 * their own dialogs.
 */
public class LoginActivity_Dialog extends Activity implements View.OnClickListener {

	/** The dialog now shown; the reply parser finishes it after a good login. */
	public static Activity activity;
	/** MD5 of the password last sent; stored with the account after a good login. */
	public static String strmd5pwd = "";

	private EditText editAccount;
	private EditText editPwd;
	private int inputtype;

	/** Gets the LoginInData of a refused login. */
	public static Handler handlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoginInData data = (LoginInData) msg.obj;
			if (data.istatus != 0 && activity != null) {
				Toast.makeText(activity, "登录失败：" + data.strMsg, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.old_login_dialog);
		activity = this;
		inputtype = getIntent().getIntExtra("inputtype", 0);
		editAccount = (EditText) findViewById(R.id.loginaccount);
		editPwd = (EditText) findViewById(R.id.loginpwd);
		findViewById(R.id.btnlogin).setOnClickListener(this);
		findViewById(R.id.btnloginreturn).setOnClickListener(this);
		findViewById(R.id.textloginregister).setOnClickListener(this);
		findViewById(R.id.textloginforgetpwd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnlogin:
				String account = editAccount.getText().toString().trim();
				String pwd = editPwd.getText().toString();
				if (account.isEmpty() || pwd.isEmpty()) {
					Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
					return;
				}
				strmd5pwd = SetNewPwdActivity_Dialog.md5(pwd);
				new MusicPianoSendHttpInterface(handlerLib).LoginIn(this, account, strmd5pwd, inputtype);
				break;
			case R.id.textloginregister:
				startActivity(new Intent(this, AppUsersRegisterActivity_Dialog.class));
				break;
			case R.id.textloginforgetpwd:
				startActivity(new Intent(this, InputPhoneActivity_Dialog.class));
				break;
			case R.id.btnloginreturn:
				finish();
				break;
			default:
				break;
		}
	}
}
