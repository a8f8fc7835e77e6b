/*
 * Shows a comment dialog from the dialogcomment layout in which only the close button acts,
 * dismissing the dialog.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import gogo.gogomusic.R;

public class DialogComment extends Dialog{

	ImageButton closeButton;
	ImageButton buttonComment;
	ImageButton buttonReview;
	public DialogComment(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialogcomment);
		closeButton=(ImageButton)findViewById(R.id.closeImageButtoncomment);
		buttonComment=(ImageButton)findViewById(R.id.imagebuttoncomment);
		buttonReview=(ImageButton)findViewById(R.id.imagebuttonreview);
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogComment.this.dismiss();
			}
		});
		// Taps on the comment and review buttons are consumed with no effect, and the dialog stays
		// open.
		buttonComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		buttonReview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}

	

}
