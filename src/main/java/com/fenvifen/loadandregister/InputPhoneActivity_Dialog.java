package com.fenvifen.loadandregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

/**
 * First step of getting a forgotten password back: the phone number or e-mail address of the
 * account. A phone number gets an SMS code (checked in ConfirmPassCodeActivity_Dialog, then
 * SetNewPwdActivity_Dialog), an address gets a mail (EmailSendCheckCodeActivity_Dialog).
 */
public class InputPhoneActivity_Dialog extends Activity implements View.OnClickListener {

	/** The phone number or address given; the later steps read it. */
	public static String strinputPhone = "";

	private EditText editPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.old_input_phone);
		editPhone = (EditText) findViewById(R.id.inputphonenumber);
		findViewById(R.id.btninputphonenext).setOnClickListener(this);
		findViewById(R.id.btninputphonereturn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btninputphonereturn) {
			finish();
			return;
		}
		String input = editPhone.getText().toString().trim();
		if (input.contains("@")) {
			strinputPhone = input;
			startActivity(new Intent(this, EmailSendCheckCodeActivity_Dialog.class));
		} else if (input.matches("1\\d{10}")) {
			strinputPhone = input;
			new MusicPianoSendHttpInterface(ConfirmPassCodeActivity_Dialog.handlerLib).SendPhonenum(this, input, 0);
			Intent intent = new Intent(this, ConfirmPassCodeActivity_Dialog.class);
			intent.putExtra("whatIsThis", 0);
			startActivity(intent);
		} else {
			Toast.makeText(this, "请输入正确的手机号或邮箱", Toast.LENGTH_SHORT).show();
		}
	}
}
