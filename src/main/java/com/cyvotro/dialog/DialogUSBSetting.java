/*
 * Shows the USB MIDI connection state from a static flag in MidiDriverDataActivity, read once in
 * the constructor, so the dialog does not change if the connection changes while it is open. When
 * connected, the input and output rows name a MIDI USB device and show their status icons while
 * the pad icon is hidden. Otherwise both icons are hidden and the output row reads a "none" text.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvotro.activity.MidiDriverDataActivity;

import gogo.gogomusic.R;

public class DialogUSBSetting extends Dialog
{
	TextView textViewReturn;
	ImageButton imageButtonReturn;
	TextView textViewInputName;
	TextView textViewOutpueName;
	TextView textViewPadName;
	
	ImageButton imageButtonInStatus;
	ImageButton imageButtonOutStatus;
	ImageButton imageButtonPadStatus;
	
	/**
	 * Shared by the return text and the return button; either one dismisses the dialog.
	 */
	View.OnClickListener listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == R.id.dialogbluetooreturntitle || v.getId() == R.id.dialogbluetoothsettingreturn)
			{
				dismiss();
			}		
		}
	};
	public DialogUSBSetting(Context context, int theme) 
	{
		super(context, theme);
		setContentView(R.layout.activityusbconnectsettting);
		
		textViewReturn = (TextView)findViewById(R.id.dialogbluetooreturntitle);
		imageButtonReturn = (ImageButton)findViewById(R.id.dialogbluetoothsettingreturn);
		textViewInputName = (TextView)findViewById(R.id.textviewusbinput);
		textViewOutpueName = (TextView)findViewById(R.id.textviewinputstereo);
		textViewPadName = (TextView)findViewById(R.id.textviewinputPad);
		imageButtonInStatus = (ImageButton)findViewById(R.id.imagebtnusbinputstatus);
		imageButtonOutStatus = (ImageButton)findViewById(R.id.imagebtnusbinputstereostatus);
		imageButtonPadStatus = (ImageButton)findViewById(R.id.imagebtnusbinputPadstatus);
		
		textViewReturn.setOnClickListener(listener);
		imageButtonReturn.setOnClickListener(listener);
		
		if(MidiDriverDataActivity.bisUsbConnect)
		{
			textViewInputName.setText("MIDI USB Device");
			imageButtonInStatus.setVisibility(View.VISIBLE);
			textViewOutpueName.setText("MIDI USB Device");
			imageButtonOutStatus.setVisibility(View.VISIBLE);
			imageButtonPadStatus.setVisibility(View.GONE);
			
		}
		else
		{
			// Input name keeps the text from the layout; only the output name is replaced here.
			imageButtonInStatus.setVisibility(View.GONE);
			imageButtonOutStatus.setVisibility(View.GONE);
			
			textViewOutpueName.setText("无");
		}
	}

}
