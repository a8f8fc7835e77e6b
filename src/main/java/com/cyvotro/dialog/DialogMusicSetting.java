/*
 * Lets the user pick one of five score volume modes, one row each, marking the choice with the
 * only visible image button of the five. The starting choice comes from the constructor's
 * scoreVolumn and is kept in nscoreVolumn. Touching a row moves the mark and rewrites
 * nscoreVolumn. The back button only dismisses the dialog.
 */
package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import gogo.gogomusic.R;

public class DialogMusicSetting extends Dialog   {
    Context context;
    Activity activity;
    /**
     * Current choice: -1, 0, 1, 2 or 3 for rows musiclinearlayout1 to musiclinearlayout5 in order;
     * it starts as the constructor argument.
     */
    int nscoreVolumn;

    RelativeLayout musciLayoutsmart;
    RelativeLayout musciLayoutClose;
    RelativeLayout musciLayoutleft;
    RelativeLayout musciLayoutright;
    RelativeLayout musciLayoutboth;

    /**
     * One mark per row; after any valid selection, exactly one of these five is visible.
     */
    ImageButton imageButtonchosedsmart;
    ImageButton imageButtonchosedclose;
    ImageButton imageButtonchosedleft;
    ImageButton imageButtonchosedright;
    ImageButton imageButtonchosedboth;
    ImageButton backButton;

    public DialogMusicSetting(Activity context, int theme, int scoreVolumn ) {
        super(context, theme);
        setContentView(R.layout.activitymusicsetting);
        this.context=context;
        this.activity=context;
        nscoreVolumn=scoreVolumn;
        musciLayoutsmart=(RelativeLayout)findViewById(R.id.musiclinearlayout1);
        musciLayoutClose=(RelativeLayout)findViewById(R.id.musiclinearlayout2);
        musciLayoutleft=(RelativeLayout)findViewById(R.id.musiclinearlayout3);
        musciLayoutright=(RelativeLayout)findViewById(R.id.musiclinearlayout4);
        musciLayoutboth=(RelativeLayout)findViewById(R.id.musiclinearlayout5);

        imageButtonchosedsmart=(ImageButton)findViewById(R.id.dialogmusicsettingsmartmusic);
        imageButtonchosedclose=(ImageButton)findViewById(R.id.dialogmusicsettingmusicclose);
        imageButtonchosedleft=(ImageButton)findViewById(R.id.dialogmusicsettingleftmusic);
        imageButtonchosedright=(ImageButton)findViewById(R.id.dialogmusicsettingrightmusic);
        imageButtonchosedboth=(ImageButton)findViewById(R.id.dialogmusicsettingbothmusic);
        backButton=(ImageButton)findViewById(R.id.dialogmusicsettingreturn);
        // Back only dismisses the dialog; the last choice stays in nscoreVolumn.
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View arg0) {
                DialogMusicSetting.this.dismiss();
            }
        });
        // The rows use a touch listener rather than a click listener, so a choice is applied on
        // the first touch event, not on release.
        musciLayoutsmart.setOnTouchListener(listener);
        musciLayoutClose.setOnTouchListener(listener);
        musciLayoutleft.setOnTouchListener(listener);
        musciLayoutright.setOnTouchListener(listener);
        musciLayoutboth.setOnTouchListener(listener);
        // Shows the mark for the incoming code; for example, 2 makes only imageButtonchosedright
        // visible. A value outside -1..3 reaches default and leaves every visibility as the layout
        // set it.
        switch (nscoreVolumn){
            case -1:
                imageButtonchosedsmart.setVisibility(View.VISIBLE);
                imageButtonchosedclose.setVisibility(View.INVISIBLE);
                imageButtonchosedleft.setVisibility(View.INVISIBLE);
                imageButtonchosedright.setVisibility(View.INVISIBLE);
                imageButtonchosedboth.setVisibility(View.INVISIBLE);
                break;
            case 0:
                imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                imageButtonchosedclose.setVisibility(View.VISIBLE);
                imageButtonchosedleft.setVisibility(View.INVISIBLE);
                imageButtonchosedright.setVisibility(View.INVISIBLE);
                imageButtonchosedboth.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                imageButtonchosedclose.setVisibility(View.INVISIBLE);
                imageButtonchosedleft.setVisibility(View.VISIBLE);
                imageButtonchosedright.setVisibility(View.INVISIBLE);
                imageButtonchosedboth.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                imageButtonchosedclose.setVisibility(View.INVISIBLE);
                imageButtonchosedleft.setVisibility(View.INVISIBLE);
                imageButtonchosedright.setVisibility(View.VISIBLE);
                imageButtonchosedboth.setVisibility(View.INVISIBLE);
                break;
            case 3:
                imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                imageButtonchosedclose.setVisibility(View.INVISIBLE);
                imageButtonchosedleft.setVisibility(View.INVISIBLE);
                imageButtonchosedright.setVisibility(View.INVISIBLE);
                imageButtonchosedboth.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    View.OnTouchListener listener=new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each case shows its row's mark, hides the other four and stores the row's code,
            // using the same mapping as the constructor switch.
            switch (v.getId()) {
                case R.id.musiclinearlayout1:
                    imageButtonchosedsmart.setVisibility(View.VISIBLE);
                    imageButtonchosedclose.setVisibility(View.INVISIBLE);
                    imageButtonchosedleft.setVisibility(View.INVISIBLE);
                    imageButtonchosedright.setVisibility(View.INVISIBLE);
                    imageButtonchosedboth.setVisibility(View.INVISIBLE);
                    nscoreVolumn=-1;
                    break;
                case R.id.musiclinearlayout2:
                    imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                    imageButtonchosedclose.setVisibility(View.VISIBLE);
                    imageButtonchosedleft.setVisibility(View.INVISIBLE);
                    imageButtonchosedright.setVisibility(View.INVISIBLE);
                    imageButtonchosedboth.setVisibility(View.INVISIBLE);
                    nscoreVolumn=0;
                    break;

                case R.id.musiclinearlayout3:
                    imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                    imageButtonchosedclose.setVisibility(View.INVISIBLE);
                    imageButtonchosedleft.setVisibility(View.VISIBLE);
                    imageButtonchosedright.setVisibility(View.INVISIBLE);
                    imageButtonchosedboth.setVisibility(View.INVISIBLE);
                    nscoreVolumn=1;
                    break;

                case R.id.musiclinearlayout4:
                    imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                    imageButtonchosedclose.setVisibility(View.INVISIBLE);
                    imageButtonchosedleft.setVisibility(View.INVISIBLE);
                    imageButtonchosedright.setVisibility(View.VISIBLE);
                    imageButtonchosedboth.setVisibility(View.INVISIBLE);
                    nscoreVolumn=2;
                    break;
                case R.id.musiclinearlayout5:
                    imageButtonchosedsmart.setVisibility(View.INVISIBLE);
                    imageButtonchosedclose.setVisibility(View.INVISIBLE);
                    imageButtonchosedleft.setVisibility(View.INVISIBLE);
                    imageButtonchosedright.setVisibility(View.INVISIBLE);
                    imageButtonchosedboth.setVisibility(View.VISIBLE);
                    nscoreVolumn=3;
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the row's own touch handling still
            // runs. Each event in one touch repeats the same selection, which changes nothing
            // further.
            return false;
        }
    };


}
