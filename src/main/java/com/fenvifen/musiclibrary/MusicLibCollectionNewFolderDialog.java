/*
 * Asks for a folder name and sends a request to create a favourite folder with the user id and the
 * input type given to the constructor. The reply arrives on the static
 * AddMusiccollectionhandlerLib. On success it forwards the data to
 * MusicLibraryCollectionFragment's handler and dismisses the dialog through the static instance;
 * otherwise it shows an alert. Input type 2 closes the dialog right after sending, while type 0
 * leaves it open until the reply.
 */
package com.fenvifen.musiclibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.MusicLibColFavFolderData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

public class MusicLibCollectionNewFolderDialog extends Dialog implements View.OnClickListener {

	/**
	 * context is static, like instance, so the static handler can build alerts and dismiss the
	 * dialog. Each construction overwrites both.
	 */
	static Context context;
	Button btnnewfolder;
	String strInput = "";
	private EditText editInputfoldername;
	static MusicLibCollectionNewFolderDialog instance;	
	private ImageButton btnclose;
	private MusicPianoSendHttpInterface sendhttpInterface;
	private int iInputType;
	
	public MusicLibCollectionNewFolderDialog(Context context, int theme,int input) {
		super(context, theme);
		MusicLibCollectionNewFolderDialog.context=context;
		instance = this;
	    iInputType = input; 
	}

	
	 @Override 
     protected void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState);   
         this.setCanceledOnTouchOutside(false);//设置窗口外触摸Dialog不会消失
         setContentView(R.layout.app_musiclibrarycollectionnewfolder);
         
         
         btnclose = (ImageButton)findViewById(R.id.imagebtnclose);
         btnnewfolder = (Button) findViewById(R.id.btnimagenewfloder);
         editInputfoldername= (EditText) findViewById(R.id.inputnewfloder);
         
         btnclose.setOnClickListener(this);
         btnnewfolder.setOnClickListener(this);        
         
         
  } 


	 /**
	  * msg.obj is cast without checking what, so every message sent here must carry a
	  * MusicLibColFavFolderData.
	  */
	 static public Handler AddMusiccollectionhandlerLib = new Handler()
	 {
	 	public void handleMessage(Message msg){  								
	 	MusicLibColFavFolderData returndata = (MusicLibColFavFolderData) msg.obj;					
	 	if(returndata.istatus==0)
	 	{
	 		Message listmsg= new Message();
	 		listmsg.obj = returndata;
	 		listmsg.arg1 = 1;
	 		// arg1 1 tells the collection fragment's handler that the message holds a newly
	 		// created folder.
	 		MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(listmsg);
	 	    instance.dismiss();

	 	}
	 	else
	 	{
	 		new AlertDialog.Builder(context).setMessage("新建文件夹失败").setPositiveButton("确定", null).show();
	 	}
	 	}
             };	 
	 
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imagebtnclose:
        	this.dismiss();
        	break;
        case R.id.btnimagenewfloder:
      	 
      	  String strfoldername = editInputfoldername.getText().toString();
      	  // An empty name shows a toast and stops before any request. A name made only of spaces
      	  // is not empty and is sent.
      	  if(strfoldername.isEmpty())
      	  {
      		  Toast.makeText(getContext(), "文件名不能为空", Toast.LENGTH_SHORT).show();
      		  break;
      	  }
      	  sendhttpInterface = new MusicPianoSendHttpInterface(AddMusiccollectionhandlerLib);
      	  // Input types other than 0 and 2 create the interface but send nothing.
      	  if(iInputType==0)
      	  {
      	   
      	   sendhttpInterface.MusicLibCollectionaddFolder(
      			   MainActivity.mainactivity.get(),
      			   strfoldername,MainActivity.iUserId,0);

      	  }
      	  else if(iInputType==2)
      	  {
      		    sendhttpInterface.MusicLibCollectionaddFolder(
     			   MainActivity.mainactivity.get(),
     			   strfoldername,MainActivity.iUserId,2); 
     			   // Type 2, used by MusicCollectionAddDialog, closes here without waiting for the
     			   // reply.
     			   this.dismiss();  		    
      	  }

           break;
        default:
        	break;
        }
	}
}
