/*
 * Shows a dialog offering Bluetooth or USB as the input source for the sheet music screen. A tap
 * on either choice sets the static SheetMusic.iInputType (1 for Bluetooth, and 2 for USB only when
 * MidiDriverDataActivity.bisUsbConnect is true) and then opens the matching settings dialog,
 * placed from the top-left corner at the screen width horizontally and the MidiPlayer height
 * vertically. The return title and button dismiss this dialog. The constructor casts its Activity
 * to SheetMusicActivity, so any other activity makes it throw ClassCastException.
 */
package com.cyvotro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotro.MidiPlayer;
import com.cyvotro.SheetMusic;
import com.cyvotro.activity.MidiDriverDataActivity;
import com.cyvotro.activity.SheetMusicActivity;

import gogo.gogomusic.R;

public class DialogConnectSetting extends Dialog {
	Context context;
	SheetMusicActivity activity;
	ImageButton imageButtonreturnButton;
	RelativeLayout bluetoothLayout, usbLayout;
	TextView textViewreturnTextView;
	ImageButton imageButtonChosedBuletooth, imageButtonChosedUSB;
	public DialogConnectSetting(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		activity=(SheetMusicActivity)context;
		setContentView(R.layout.activityconnectsetting);
		imageButtonreturnButton = (ImageButton) findViewById(R.id.dialogscoresettingreturn);
		bluetoothLayout = (RelativeLayout) findViewById(R.id.bluetoothconnectlayout);
		usbLayout = (RelativeLayout) findViewById(R.id.usbconnectlayout);
		textViewreturnTextView = (TextView) findViewById(R.id.dialogconnectreturntitle);
		imageButtonChosedBuletooth = (ImageButton) findViewById(R.id.bluetoothconnectimagebtn);
		imageButtonChosedUSB = (ImageButton) findViewById(R.id.usbconnectimagebtn);
		
		textViewreturnTextView.setOnClickListener(lisClickListener);
		bluetoothLayout.setOnClickListener(lisClickListener);
		usbLayout.setOnClickListener(lisClickListener);
		imageButtonreturnButton.setOnClickListener(lisClickListener);
		imageButtonChosedBuletooth.setOnClickListener(lisClickListener);
		imageButtonChosedUSB.setOnClickListener(lisClickListener);
	}
	View.OnClickListener lisClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// No break here: the layout row falls through to the Bluetooth button case, so both do
			// the same.
			case R.id.bluetoothconnectlayout:
				
			case R.id.bluetoothconnectimagebtn:
				SheetMusic.iInputType=1;
				
				DialogBluetoothSetting dialogBluetoothSetting=new DialogBluetoothSetting(activity, R.style.MyDialogMoresetting);
				Window win =dialogBluetoothSetting.getWindow();
				WindowManager.LayoutParams params = win.getAttributes();
				// The dim flag is cleared, dimAmount set to 0.5, and the flag added back after
				// setAttributes, so the window behind is dimmed at half strength.
				win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				params.dimAmount = (float) 0.5;
				win.setGravity(Gravity.LEFT|Gravity.TOP);
				int screenWidth=activity.getWindowManager().getDefaultDisplay().getWidth();
				int screenHeight=activity.getWindowManager().getDefaultDisplay().getHeight();
				
				// x is the full screen width and y is MidiPlayer.iMidiplayerHeight, both measured
				// from the top-left corner chosen by the gravity.
				params.x=screenWidth;
				params.y=MidiPlayer.iMidiplayerHeight;
				
				win.setAttributes(params);
				win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialogBluetoothSetting.setCanceledOnTouchOutside(true);
				dialogBluetoothSetting.show();
				break;
			case R.id.usbconnectlayout:
			case R.id.usbconnectimagebtn:
				// Without a USB connection only a toast is shown and iInputType keeps its previous
				// value, but the USB settings dialog still opens.
				if(MidiDriverDataActivity.bisUsbConnect)
				{
					SheetMusic.iInputType=2;
				}else {
					Toast.makeText(context, "请通过OTG连接线连接pad", Toast.LENGTH_SHORT).show();
				}
				DialogUSBSetting dialogUSBSetting=new DialogUSBSetting(activity, R.style.MyDialogMoresetting);
				Window winUSB =dialogUSBSetting.getWindow();
				WindowManager.LayoutParams paramsUSB = winUSB.getAttributes();
				winUSB.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				paramsUSB.dimAmount = (float) 0.5;
				winUSB.setGravity(Gravity.LEFT|Gravity.TOP);
				int screenWidthUSB=activity.getWindowManager().getDefaultDisplay().getWidth();
				int screenHeightUSB=activity.getWindowManager().getDefaultDisplay().getHeight();
				paramsUSB.x=screenWidthUSB;
				paramsUSB.y=MidiPlayer.iMidiplayerHeight;
				winUSB.setAttributes(paramsUSB);
				winUSB.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialogUSBSetting.setCanceledOnTouchOutside(true);
				dialogUSBSetting.show();
				break;
			case R.id.dialogconnectreturntitle:				
			case R.id.dialogscoresettingreturn:
				DialogConnectSetting.this.dismiss();
				break;
			default:
				break;
			}
		}
	};

}
