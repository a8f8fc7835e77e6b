/*
 * Dialog for entering a review tied to a staff index and pulse time given by SheetMusicActivity.
 * The constructor looks up the views, then wires the events. A radio group switches between a text
 * layout and a voice layout. Confirm packs the staff index, pulse time and typed text into a JSON
 * object and closes the dialog; cancel just closes it.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cyvotro.activity.SheetMusicActivity;

import gogo.gogomusic.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogReview extends Dialog{

    private RelativeLayout WordReviewLayout;
    private RelativeLayout VoiceReviewLayout;
    private RadioGroup ReviewRadioGroup;
    private RadioButton WordReviewRadioButton;
    private RadioButton VoiceReviewRadioButton;
    private EditText WordReviewEditext;
    private Button VoiceReviewButton;
    private Button CancelReviewButton;
    private Button SureReviewButton;



    int CurrentPulseTime;
    int StaffIndex;


    SheetMusicActivity mSheetMusicActivity;

    //主要负责初始化，
    public DialogReview(SheetMusicActivity context,int CurrentPulseTime,int StaffIndex) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置标题不显示
        setContentView(R.layout.reviewdialog);

        this.mSheetMusicActivity = context;
        this.CurrentPulseTime = CurrentPulseTime;
        this.StaffIndex = StaffIndex;

        // The views must be looked up first, because the event setup attaches listeners to them.
        DialogReviewInit();
        DialogReviewEvent();


    }


    //负责查找View
    private void DialogReviewInit(){
        WordReviewLayout = (RelativeLayout) findViewById(R.id.WordReviewLayout);
        VoiceReviewLayout = (RelativeLayout) findViewById(R.id.VoiceReviewLayout);
        ReviewRadioGroup = (RadioGroup) findViewById(R.id.ReviewSelectRadioGroup);
        WordReviewRadioButton = (RadioButton) findViewById(R.id.WordReviewRadioButton);
        VoiceReviewRadioButton = (RadioButton) findViewById(R.id.VoiceReviewRadioButton);
        WordReviewEditext = (EditText) findViewById(R.id.WordReviewEditText);
        VoiceReviewButton = (Button) findViewById(R.id.VoiceReviewButton);
        CancelReviewButton =(Button) findViewById(R.id.CancelReviewButton);
        SureReviewButton =(Button) findViewById(R.id.SureReviewButton);
    }

    //负责事件处理
    private void DialogReviewEvent(){

        //选择文字点评或者语音点评
        ReviewRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) {
                // Shows only the layout for the checked review kind and colors that radio button's
                // text blue and the other one black.
                switch (checkId){
                    case R.id.WordReviewRadioButton:
                        VoiceReviewLayout.setVisibility(View.GONE);
                        WordReviewLayout.setVisibility(View.VISIBLE);
                        WordReviewRadioButton.setTextColor(Color.BLUE);
                        VoiceReviewRadioButton.setTextColor(Color.BLACK);
                        break;
                    case R.id.VoiceReviewRadioButton:
                        WordReviewLayout.setVisibility(View.GONE);
                        VoiceReviewLayout.setVisibility(View.VISIBLE);
                        WordReviewRadioButton.setTextColor(Color.BLACK);
                        VoiceReviewRadioButton.setTextColor(Color.BLUE);
                    default:
                        break;
                }
            }
        });

        //确定点评
        SureReviewButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                // If a JSONException occurs, it is only printed, and the dialog closes anyway.
                JSONObject DialogReviewDateObject=new JSONObject();
                try {
                    DialogReviewDateObject.put("StaffIndex",StaffIndex);
                    DialogReviewDateObject.put("CurrentPulseTime",CurrentPulseTime);
                    DialogReviewDateObject.put("TextString",WordReviewEditext.getText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DialogReview.this.dismiss();
            }
        });

        //取消点评
        CancelReviewButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                DialogReview.this.dismiss();
            }
        });

    }

}
