/*
 * Runs the first register screen. "Send code" accepts only 1 followed by ten digits and asks for
 * an SMS code. "Next" sends the phone and code to be checked. Both replies come back to the static
 * handlerLib, which reaches the screen through the static activity set in onCreate, so it always
 * acts on the latest instance. Before each request the phone is stored in
 * InputPhoneActivity_Dialog.strinputPhone.
 */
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

import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

/**
 * First step of registering: the phone number gets an SMS code, and a right code leads to
 * AddExtraInfoActivity_Dialog (password, name, user type). handlerLib gets arg1 2 for the code
 * sent, 1 for the code checked and 0 for the registration itself, which is handed on to the
 * last step's handler.
 */
public class AppUsersRegisterActivity_Dialog extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate; handlerLib uses it for toasts and to start the next step.
	 */
	private static Activity activity;
	private EditText editPhone;
	private EditText editCode;

	public static Handler handlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			SendData data = (SendData) msg.obj;
			// arg1, not what, picks the case, so senders must set arg1.
			switch (msg.arg1) {
				case 0:
					// Passed on unchanged as what 0 of the last step's handler.
					AddExtraInfoActivity_Dialog.handlerLib.obtainMessage(0, data).sendToTarget();
					break;
				case 1:
					// Only status 0 opens the next step; any other status is just reported.
					if (data.istatus == 0) {
						activity.startActivity(new Intent(activity, AddExtraInfoActivity_Dialog.class));
					} else {
						Toast.makeText(activity, "验证码验证失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					Toast.makeText(activity, data.istatus == 0 ? "发送成功" : "发送失败：" + data.strMsg, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.old_register);
		activity = this;
		editPhone = (EditText) findViewById(R.id.registerphone);
		editCode = (EditText) findViewById(R.id.registercode);
		findViewById(R.id.btnregistersendcode).setOnClickListener(this);
		findViewById(R.id.btnregisternext).setOnClickListener(this);
		findViewById(R.id.btnregisterreturn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = editPhone.getText().toString().trim();
		switch (v.getId()) {
			case R.id.btnregistersendcode:
				// Example: "12345678901" passes (1 plus ten digits, eleven in all); a ten-digit
				// entry or one starting with 2 fails.
				if (!phone.matches("1\\d{10}")) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				InputPhoneActivity_Dialog.strinputPhone = phone;
				// The last argument is 1 here, while InputPhoneActivity_Dialog passes 0 to the
				// same call.
				new MusicPianoSendHttpInterface(handlerLib).SendPhonenum(this, phone, 1);
				break;
			case R.id.btnregisternext:
				String code = editCode.getText().toString().trim();
				if (code.isEmpty()) {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The phone is read from the field again at this click, so a number changed after
				// sending is the one checked with the code.
				InputPhoneActivity_Dialog.strinputPhone = phone;
				new MusicPianoSendHttpInterface(handlerLib).SendCheckNum(this, phone, code, 1);
				break;
			case R.id.btnregisterreturn:
				finish();
				break;
			default:
				break;
		}
	}
}
