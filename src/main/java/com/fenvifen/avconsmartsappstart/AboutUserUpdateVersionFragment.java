/*
 * Shows the app's version notes and decides whether the update button opens an update dialog or
 * just reports that the app is current. When the activity is created, it reads the installed
 * version name and sends two server queries through MusicPianoSendHttpInterface, both replying to
 * handlerLib. A what==1 reply fills the title and description. A what==3 reply sets bNewflag. The
 * button's click listener reads that flag each time it is pressed, so the result depends on
 * whether the what==3 reply has already arrived.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.AppVersionData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

public class AboutUserUpdateVersionFragment extends Fragment
{
	private MusicPianoSendHttpInterface sendhttpInterface;
	
	private TextView Titeltext,Contenttext;
	
	private Button updatebtn;
	
	/**
	 * True means the installed version is the latest. onCreateView resets it to false, so until a
	 * what==3 reply sets it, a click opens the update dialog.
	 */
	private Boolean bNewflag;

	private String strVersion;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   	{
		View view = inflater.inflate(R.layout.useraboutversionsfragment, container,false);
		bNewflag = false;
    	return view;  
   	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Titeltext = (TextView)getActivity().findViewById(R.id.useraboutversionstitle);
		Contenttext = (TextView)getActivity().findViewById(R.id.useraboutversionscontent);

		updatebtn = (Button)getActivity().findViewById(R.id.useraboutversionsupdatebtn);

		// Shows strtext until a successful what==1 reply replaces it with the server's
		// description.
		Contenttext.setText(strtext);

		// The dialog is built once and shown again on each click. Making it not cancel on outside
		// touches means only the dialog's own controls close it.
		final updatenewversionsDialog pDialog = new updatenewversionsDialog(getActivity(),R.style.UpdatenewVersionsDialog);
		updatebtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if(bNewflag)
				{
					Toast.makeText(getActivity(),"当前版本为最新版本", Toast.LENGTH_SHORT).show();
				}
				else
				{
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.show();
				}
			}
		});

		// Kept in a field because the what==3 reply compares the server's latest version against
		// it.
		strVersion = getVersionName();

		sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);

		sendhttpInterface.MusicAppInfoQueryVersion(getActivity(), strVersion, "and_pad");

		// A fresh interface object is made for the second query; both replies still go to
		// handlerLib.
		sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);

		sendhttpInterface.MusicAppQueryLatestVersion(getActivity(),strVersion,"and_pad",1);
	}
 	
	/**
	 * Returns this package's versionName, or an empty string if the package lookup throws
	 * NameNotFoundException.
	 */
	private String getVersionName() 
	{
		PackageManager packageManager = getActivity().getPackageManager();
		String version = "";
		try 
		{
			PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
			version = packInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return version;
	}
	
	private String strtext = "";
	
	public Handler handlerLib = new Handler()
  	{
    	@Override
    	public void handleMessage(Message msg)
    	{
    		
    		if (msg.what ==1)
    		{
    			AppVersionData data = (AppVersionData)msg.obj;
				
		    	if( data.istatus == 0)
		    	{
		    		
		    		// For example, a server version of 2.1 gives the title "EPIANO2.1 功能介绍".
		    		Titeltext.setText("EPIANO"+data.appItem.strVersion+" 功能介绍");
		    		Contenttext.setText(data.appItem.strVDescription);
		    	}
	    	}
    		
	    	if (msg.what ==3)
    		{
    			AppVersionData data = (AppVersionData)msg.obj;
				
		    	if( data.istatus == 0)
		    	{
		    		
		    		// An iId of 0 is taken to mean no release entry, so the app counts as current.
		    		// Otherwise only an exact string match counts as current: "1.2" versus "1.2.0"
		    		// leaves bNewflag false and the dialog shows.
		    		if(data.appItem.iId != 0)
		    		{
		    			if(!data.appItem.strVersion.equals(strVersion))
		    			{
		    				bNewflag = false;
		    			}
		    			else
		    			{
		    				bNewflag = true;	
		    			}
		    		}
		    		else
		    		{
		    			bNewflag = true;
		    		}
		    	}
	    	}
    	}
   };

}
