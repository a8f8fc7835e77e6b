/*
 * Untitled dialog that shows the given review string in a single text view.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import gogo.gogomusic.R;

public class DialogReviewShow extends Dialog{

    private TextView DialogReviewShowTextView;

    public DialogReviewShow(Context context,String mString) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置标题不显示
        setContentView(R.layout.reviewdialogshow);
        DialogReviewShowTextView = (TextView)findViewById(R.id.ReviewDialogShowTextView);
        DialogReviewShowTextView.setText(mString);
    }
}
