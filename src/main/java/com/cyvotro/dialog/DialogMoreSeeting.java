/*
 * Settings dialog shown over SheetMusicActivity. Four switches toggle the metronome, the piano
 * keys, smart play and step mode. Each change is written into the activity's shared MidiOptions
 * object and saved at once through SaveOption. Taps on the buttons and rows open the connection,
 * help or score-detail dialogs, or send a collection request. The results of those requests come
 * back through the static handlerLib. handlerLib reaches the toast context and the collection icon
 * through static fields, so a dialog must have been constructed before it gets a message.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.SendData;
import com.fenvifen.musiclibrary.MusicCollectionAddDialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.cyvotro.MidiOptions;
import com.cyvotro.MidiPlayer;
import com.cyvotro.SheetMusic;
import com.cyvotro.activity.SheetMusicActivity;

import cn.cyletro.projectbase.presentation.customviews.WiperSwitch;

import gogo.gogomusic.R;

public class DialogMoreSeeting extends Dialog {
    /**
     * Same object as activity.options, so each switch change edits the activity's live options
     * before SaveOption stores them.
     */
    MidiOptions options;
    /**
     * Local copies of the four option flags, read once in the constructor and rewritten on each
     * accepted switch change; bFlagKey mirrors options.showPiano.
     */
    boolean bFlagMe;
    boolean bFlagKey;
    boolean bFlagStep;
    boolean bFlagSmartPlay;
    ImageButton connectiImageButton;
    /**
     * Static so handlerLib can repaint the collection icon; it holds the button of the most
     * recently constructed dialog.
     */
    static ImageButton collectionImageButton;
    ImageButton helpinImageButton;
    ImageButton scoreImageButton;
    Context context;
    /**
     * Static for handlerLib's toasts; each constructor overwrites it, so it points at the activity
     * of the latest dialog.
     */
    static SheetMusicActivity activity;
    RelativeLayout relativeLayoutMetro;
    RelativeLayout relativeLayoutSmartPlay;
    RelativeLayout relativeLayoutStep;
    RelativeLayout relativeLayoutKey;
    RelativeLayout relativeLayoutConnect;
    WiperSwitch wiperSwitchmetronome;
    WiperSwitch wiperSwitchSmartPlaySwitch;
    WiperSwitch wiperSwitchStepSwitch;
    WiperSwitch wiperSwitchKey;

    public DialogMoreSeeting(SheetMusicActivity context, int theme) {
        super(context, theme);
        // The layout must be set before the findViewById calls below; without it they find
        // nothing.
        setContentView(R.layout.activitymoresetting);
        this.context = context;
        this.activity=context;
        options = activity.options;
        bFlagMe=options.bFlagMe;
        bFlagKey=options.showPiano;
        bFlagSmartPlay=options.bFlagSmartPlay;
        bFlagStep=options.bFlagStep;
        connectiImageButton = (ImageButton)findViewById(R.id.dialogsettingconnectbutton);
        wiperSwitchmetronome=(WiperSwitch)findViewById(R.id.wiperswitchmetronome);
        wiperSwitchSmartPlaySwitch=(WiperSwitch)findViewById(R.id.wiperswitchsmartplay);
        wiperSwitchStepSwitch=(WiperSwitch)findViewById(R.id.wiperswitchstep);
        wiperSwitchKey=(WiperSwitch)findViewById(R.id.wiperswitchkey);
        collectionImageButton=(ImageButton)findViewById(R.id.imageviewMoresettingcollection);
        helpinImageButton=(ImageButton)findViewById(R.id.imageviewMoresettinghelp);
        scoreImageButton=(ImageButton)findViewById(R.id.imageviewMoresettingscore);

        relativeLayoutMetro=(RelativeLayout)findViewById(R.id.linearlayoumetro);
        relativeLayoutSmartPlay=(RelativeLayout)findViewById(R.id.linearlayoutsmartplay);
        relativeLayoutStep=(RelativeLayout)findViewById(R.id.linearlayoutstep);
        relativeLayoutKey=(RelativeLayout)findViewById(R.id.linearlayoutkey);
        relativeLayoutConnect=(RelativeLayout)findViewById(R.id.linearlayoutconnect);
        collectionImageButton.setOnClickListener(listener);
        helpinImageButton.setOnClickListener(listener);
        scoreImageButton.setOnClickListener(listener);
        connectiImageButton.setOnClickListener(listener);
        relativeLayoutMetro.setOnClickListener(listener);
        relativeLayoutSmartPlay.setOnClickListener(listener);
        relativeLayoutStep.setOnClickListener(listener);
        relativeLayoutKey.setOnClickListener(listener);
        relativeLayoutConnect.setOnClickListener(listener);
        // Each switch starts in the state read from options, then reports its changes to
        // liChangedListener.
        wiperSwitchmetronome.setChecked(bFlagMe);
        wiperSwitchmetronome.setOnChangedListener(liChangedListener);
        wiperSwitchSmartPlaySwitch.setChecked(bFlagSmartPlay);
        wiperSwitchSmartPlaySwitch.setOnChangedListener(liChangedListener);
        wiperSwitchStepSwitch.setChecked(bFlagStep);
        wiperSwitchStepSwitch.setOnChangedListener(liChangedListener);
        wiperSwitchKey.setChecked(bFlagKey);
        wiperSwitchKey.setOnChangedListener(liChangedListener);

        // The icon switches to the collected drawable only for a favorite song; otherwise the
        // layout's default drawable stays.
        if(SheetMusicActivity.musicdata!=null&&SheetMusicActivity.musicdata.iIsFavorite){
            collectionImageButton.setBackgroundResource(R.drawable.buttonsetttingdialogcollection2);
        }

    }
    /**
     * Matches the changed switch by identity. Each branch, except a refused smart play request,
     * copies the new state into its flag and into options, then saves the whole options object.
     */
    public WiperSwitch.OnChangedListener liChangedListener=new WiperSwitch.OnChangedListener() {
        @Override
        public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
            if(wiperSwitch==wiperSwitchmetronome){
                bFlagMe=checkState;
                options.bFlagMe=bFlagMe;
                activity.SaveOption(options);
            }else if (wiperSwitch==wiperSwitchKey) {
                bFlagKey=checkState;
                options.showPiano=bFlagKey;
                activity.SaveOption(options);
            }else if (wiperSwitch==wiperSwitchSmartPlaySwitch){
                // Turning smart play on needs an input connection, and -1 in SheetMusic.iInputType
                // counts as none. The switch is forced back off and options stay unchanged, so the
                // saved setting never turns on without a connection. Turning it off is always saved.
                if(checkState&&SheetMusic.iInputType==-1){
                    Toast.makeText(activity, "没有连接蓝牙或者USB，请先连接！", Toast.LENGTH_SHORT).show();
                    wiperSwitch.setChecked(false);
                }else {
                    bFlagSmartPlay=checkState;
                    options.bFlagSmartPlay=bFlagSmartPlay;
                    activity.SaveOption(options);
                }

            }else if(wiperSwitch==wiperSwitchStepSwitch){
                bFlagStep=checkState;
                options.bFlagStep=bFlagStep;
                activity.SaveOption(options);
            }
        }

        // Returns true for every switch and state; the smart play check is done afterwards in
        // OnChanged, by resetting the switch.
        @Override
        public boolean beforeStateChanged(WiperSwitch wiperSwitch, boolean checkState) {
            return true;
        }
    };

    /**
     * The connect row and its button share one case, so tapping either opens the same connection
     * dialog.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearlayoutconnect:
                case R.id.dialogsettingconnectbutton:
                    DialogConnectSetting dialogConnectSetting=new DialogConnectSetting(activity, R.style.MyDialogMoresetting);
                    Window win =dialogConnectSetting.getWindow();
                    WindowManager.LayoutParams params = win.getAttributes();
                    // Dimming is turned off while the attributes are edited and turned back on
                    // after setAttributes, with dimAmount 0.5.
                    win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    params.dimAmount=0.5f;
                    // With left-top gravity, x and y are offsets from the top-left corner: x is
                    // the full display width and y is MidiPlayer.iMidiplayerHeight.
                    win.setGravity(Gravity.LEFT|Gravity.TOP);
                    int iScreenWidth;
                    int iScreenHeight;
                    iScreenWidth=activity.getWindowManager().getDefaultDisplay().getWidth();
                    iScreenHeight=activity.getWindowManager().getDefaultDisplay().getHeight();
                    params.x=iScreenWidth;
                    params.y=MidiPlayer.iMidiplayerHeight;
                    win.setAttributes(params);
                    win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialogConnectSetting.setCanceledOnTouchOutside(true);
                    dialogConnectSetting.show();
                    break;

                case R.id.imageviewMoresettingcollection:
                    MainActivity mainActivity = MainActivity.mainactivity.get();
                    // An empty session token counts as not logged in, so the tap only shows a
                    // toast.
                    if (MainActivity.strsessionToken.isEmpty()) {
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    }else if (SheetMusicActivity.musicdata != null) {
                        // Acts as a toggle: a collected song gets a delete request, any other song
                        // gets a folder query plus the add dialog. iIsFavorite and the button
                        // change only in handlerLib, on a status of 0. With no song data there is
                        // nothing to collect, so the tap does nothing.
                        if (SheetMusicActivity.musicdata.iIsFavorite){
                            MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(new Handler());
                            sendhttpInterface.MusicLibCollectionsongdeleteFolder(activity, SheetMusicActivity.musicdata.iId, 0, 7);
                        }
                        else {
                            MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(new Handler());
                            sendhttpInterface.MusicLibCollectionqueryFolder(activity,"1000","1",0);
                            // iFree is 0 for a free song and 1 otherwise; it is passed with the
                            // song id to MusicCollectionAddDialog.
                            int iFree=0;
                            if(SheetMusicActivity.musicdata.bisFree){
                                iFree=0;
                            }else{
                                iFree=1;
                            }
                            MusicCollectionAddDialog payDialog = new MusicCollectionAddDialog(context,R.style.CollectionAddDialog,3,SheetMusicActivity.musicdata.iId,iFree);
                            payDialog.show();
                        }
                    }
                    break;
                case R.id.imageviewMoresettinghelp:
                    DialogHelp dialogHelp=new DialogHelp(activity, R.style.MyDialoghelpDialog);
                    Window win1 =dialogHelp.getWindow();
                    WindowManager.LayoutParams params1 = win1.getAttributes();
                    win1.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    params1.dimAmount=0.5f;
                    // The help dialog fills its parent and is centered, dimmed in the same order
                    // as the connection dialog.
                    params1.width=WindowManager.LayoutParams.FILL_PARENT;
                    params1.height=WindowManager.LayoutParams.FILL_PARENT;
                    win1.setGravity(Gravity.CENTER);
                    win1.setAttributes(params1);
                    win1.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialogHelp.setCanceledOnTouchOutside(true);
                    dialogHelp.show();
                    break;
                case R.id.imageviewMoresettingscore:
                    MainActivity mainActivity1 = MainActivity.mainactivity.get();
                    // Score details need a login, checked the same way as collecting.
                    if (MainActivity.strsessionToken.isEmpty()) {
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                    }else {
                        DialogScoreDetail dialogScoreDetail=new DialogScoreDetail(activity, R.style.MyDialogScoreDetail);
                        dialogScoreDetail.show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    // Results of the collection requests: what 2 / arg1 3 is removal, what 3 is adding
    public static Handler handlerLib=new Handler(){
        // A message with what 2 and any arg1 other than 3, or with any other what, is ignored. On
        // istatus 0 the song's favorite flag and the icon change together; any other status shows
        // the returned strMsg. A toast duration of 0 equals Toast.LENGTH_SHORT.
        public void handleMessage(Message msg) {
            if(msg.what==2) {
                if(msg.arg1==3){
                    SendData senddata=(SendData)msg.obj;
                    if(senddata.istatus==0){
                        Toast.makeText(activity, "取消收藏成功",  0).show();
                        SheetMusicActivity.musicdata.iIsFavorite=false;
                        collectionImageButton.setBackgroundResource(R.drawable.buttonsetttingdialogcollection1);
                    }else{
                        Toast.makeText(activity, "取消收藏失败"+"    原因:"+senddata.strMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if(msg.what==3) {
                SendData senddata = (SendData) msg.obj;
                if (senddata.istatus == 0) {
                    Toast.makeText(activity, "曲谱收藏成功", 0).show();
                    SheetMusicActivity.musicdata.iIsFavorite=true;
                    collectionImageButton.setBackgroundResource(R.drawable.buttonsetttingdialogcollection2);
                } else {
                    Toast.makeText(activity, "曲谱收藏失败" + "    原因:" + senddata.strMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


}
