/*
 * Shows a help image in a dialog that closes on the first touch of that image; onTouch returns
 * false, so the event is not marked handled.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import gogo.gogomusic.R;

public class DialogHelp extends Dialog {
	ImageView helpImageView;
	public DialogHelp(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.activitydialoghelp);
		helpImageView=(ImageView)findViewById(R.id.imageviewhelp);
		helpImageView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DialogHelp.this.dismiss();
				return false;
			}
		});
	}

	
	
}
