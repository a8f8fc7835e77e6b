/*
 * Shows the registration agreement on a title-less screen that a touch outside does not close. The
 * text view scrolls its own content, and the return button finishes the screen, going back to
 * whichever screen opened it.
 */
package com.fenvifen.loadandregister;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import gogo.gogomusic.R;

public class AppRegisterProtocolActivity_Dialog extends Activity {


	
	private ImageButton btnreturn = null;
	private TextView textprotocolcontent = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this .requestWindowFeature ( Window.FEATURE_NO_TITLE );
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.app_registerprotocol);
		
		textprotocolcontent = (TextView)this.findViewById(R.id.textcontent);
		// Without a movement method, a plain TextView clips long text instead of scrolling it.
		textprotocolcontent.setMovementMethod(new ScrollingMovementMethod());
		
		
		btnreturn = (ImageButton)this.findViewById(R.id.btnappprotocoltopmenureturn);
		
		btnreturn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				AppRegisterProtocolActivity_Dialog.this.finish();

			}
		});
	}

	
}
