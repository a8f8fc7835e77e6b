/*
 * Shows a grid of the user's favourite folders and either adds the current score to one of them
 * or, when iInDialog is 1, moves the score to another folder. The constructor stores the mode, the
 * score id and the free flag, and in add mode onCreate requests the folder list. The reply reaches
 * the static queryMusiccollectionhandlerLib, which fills the static folderAdapter and handles add
 * results and new-folder replies. Because the adapter, the dialog reference addthis and the mode
 * are static, the handler works on whichever dialog was constructed or created most recently.
 */
package com.fenvifen.musiclibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.FavFolderitem;
import com.fenvifen.basedata.MusicLibColFavFolderData;
import com.fenvifen.basedata.MusicLibColFavFolderItemData;
import com.fenvifen.basedata.SendData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

import java.util.ArrayList;

public class MusicCollectionAddDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private ImageButton btnCloseDialog;
	private GridView collectionAddFileGridView;
	/**
	 * iInDialog selects the mode: 1 moves a score between folders and 0 adds it. It is static so
	 * the static handler and the adapter can read it.
	 */
	public static int iInDialog = 0;
	private MusicPianoSendHttpInterface sendhttpinterface;
	
	private static MusicCollectionAddDialog addthis;
	
	private TextView txtView;
	
	/**
	 * imusicId is static so the handler can pass the score id to the book item fragment after a
	 * successful add.
	 */
	public static int imusicId=0;
	

	
	public  MusicCollectionAddDialog(Context context, int mydialog,int iInType,int iMusicId,int iIsfree)
	{
		super(context,mydialog);
	    this.context = context;
	    // The static handler reaches this dialog's context and dismiss through addthis.
	    addthis = this;
	    iInDialog = iInType;
	    imusicId = iMusicId;
	    iisFree = iIsfree;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setCanceledOnTouchOutside(false);//设置窗口外触摸Dialog不会消失
		
		setContentView(R.layout.hp_qpg_collectionadddialog);
		btnCloseDialog = (ImageButton)findViewById(R.id.collectionitembtnclose);
		collectionAddFileGridView = (GridView)findViewById(R.id.collectionfilegridview);
		txtView = (TextView)findViewById(R.id.collectionitemtitle);
		
		// In move mode no folder query is sent from here, so the grid stays empty until the
		// handler receives a folder list with what 0 and arg1 0.
		if(iInDialog == 1){
			txtView.setText("移动到收藏夹");
		} else if(iInDialog == 0){
			sendhttpinterface = new MusicPianoSendHttpInterface(queryMusiccollectionhandlerLib);  
			// The reply is expected on the handler with what 0 and arg1 0.
			sendhttpinterface.MusicLibCollectionqueryFolder(MainActivity.mainactivity.get(), "1000", "1", 0);
		} 
		
		
		// This is assigned to the static field the handler writes to, so each newly created dialog
		// replaces the adapter the handler fills.
		adapter = new folderAdapter(context);

		collectionAddFileGridView.setAdapter(adapter);
		btnCloseDialog.setOnClickListener(this);
		collectionAddFileGridView.setOnItemClickListener(this);
		txtView.setOnClickListener(this);
	}



      
   /**
    * Holds the folder list shown in the grid. getItem returns the position rather than the folder,
    * so click code reads favfolderlist directly.
    */
   public class folderAdapter extends BaseAdapter{
    	

		private LayoutInflater inflater;
		
    	public ArrayList<FavFolderitem> favfolderlist;
   	
    	
    	
    	public folderAdapter(Context con) {
			inflater = LayoutInflater.from(con);
			favfolderlist = new ArrayList<FavFolderitem>();
			
		}
    	
		public int getCount() {
			return favfolderlist.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {	
				viewholder = new ViewHolder();	
				convertView = inflater.inflate(R.layout.hp_qpg_collectionfoldergridviewcell, null);
				viewholder.imageview = (ImageView) convertView.findViewById(R.id.btncollectfolder);
				viewholder.txtfolder = (TextView) convertView.findViewById(R.id.textfoldername);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			
			// Outside move mode, position 0 holds the empty placeholder inserted by the handler
			// and is drawn as the new-folder cell. The other two branches draw the same folder
			// icon and name.
			if(position == 0&&iInDialog!=1){
				viewholder.imageview.setImageResource(R.drawable.hp_qpg_collection_newfolder);
				viewholder.txtfolder.setText("新建文件夹");
				
			}else if(iInDialog!=1){
				viewholder.imageview.setImageResource(R.drawable.app_musicfolderimage);
				viewholder.txtfolder.setText(favfolderlist.get(position).strname);
			}else{
				viewholder.imageview.setImageResource(R.drawable.app_musicfolderimage);	
				viewholder.txtfolder.setText(favfolderlist.get(position).strname);
			}

				return convertView;
		}

		
		
		private class ViewHolder {
			ImageView imageview;
			TextView txtfolder;
		}
    	
    }

    
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.collectionitembtnclose:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public  static folderAdapter adapter ;




	/**
	 * Dispatches on what and arg1: what 0 with arg1 0 carries a folder list, what 0 with arg1 1
	 * carries the result of adding a score, and what 5 with arg1 1 carries a newly created folder.
	 */
	public static Handler queryMusiccollectionhandlerLib = new Handler()
	{
		public void handleMessage(Message msg){
			if(msg.what==0){
			switch(msg.arg1)
			{
			   case 0:
			    {
				MusicLibColFavFolderItemData favfolderdata = (MusicLibColFavFolderItemData) msg.obj;
				if(favfolderdata.istatus==0)
				 {
					 if(iInDialog == 1)
					 	{
					 		adapter.favfolderlist = favfolderdata.favfolderlist;
					 	}
					 else
					 {
					 	// The reply's list object itself becomes the adapter's list. In add mode
					 	// an empty FavFolderitem is inserted at index 0, so every folder shifts by
					 	// one; folders A and B end up at positions 1 and 2.
					 	adapter.favfolderlist = favfolderdata.favfolderlist;
					 	FavFolderitem item = new FavFolderitem();
					 	adapter.favfolderlist.add(0, item);
					 }
					 adapter.notifyDataSetChanged();
				 }
				else
				{
					new AlertDialog.Builder(addthis.context).setMessage("新建文件夹失败").setPositiveButton("确定", null).show();
				}
			    	break;
			    }
				
			    
			    
			    case 1:
			    {
			    	SendData senddata = (SendData) msg.obj;
			    	switch(senddata.istatus)
			    	{
			    	  case 0:
			    	   {	
			    	    // On success the dialog closes and the book item fragment's handler gets
			    	    // what 1 with the score id in arg1.
			    	    addthis.dismiss();
				    	Toast.makeText(addthis.context, "该曲谱收藏成功", Toast.LENGTH_SHORT).show();
				    	Message msg2 = new Message();
				    	msg2.what = 1;
				    	msg2.arg1 = imusicId;
				    	MusicLibraryBookItemFragment.getInstance().bookitemhandlerLib.sendMessage(msg2);
				    	break; 
			    	   }
			    	  case 1:
			    	   {
			    	    addthis.dismiss();
				    	new AlertDialog.Builder(addthis.context).setMessage(senddata.strMsg).setPositiveButton("确定", null).show();
				        break;
			    	   }
			    	
			    	}
			    	break;
			    }
			  
			   
			}
			

		}
			// The created folder is appended at the end, after the placeholder and the existing
			// folders.
			if(msg.what==5&&msg.arg1==1)
			{
				MusicLibColFavFolderData favFolderData = (MusicLibColFavFolderData) msg.obj;
				if(favFolderData.istatus==0)
				{
					FavFolderitem item = new FavFolderitem();
					item.iId =favFolderData.musicData.iId;
					item.strloginId=favFolderData.musicData.strloginId;
					item.strname=favFolderData.musicData.strname;
					adapter.favfolderlist.add(item);
					adapter.notifyDataSetChanged();
					
				}
				else
				{
					new AlertDialog.Builder(addthis.context).setMessage("新建文件夹失败").setPositiveButton("确定", null).show();
				}
			}
			
	
}	
	};


	public int iisFree=0;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 // In move mode the clicked folder's id is sent as the target, with
		 // MusicLibraryCollectionFragment.iOldFav as the source. The dialog closes without waiting
		 // for the reply.
		 if(iInDialog == 1)
		 {
			sendhttpinterface = new MusicPianoSendHttpInterface(queryMusiccollectionhandlerLib);
			sendhttpinterface.MusicLibCollectionchangeFolder(
					MainActivity.mainactivity.get(),
					imusicId, 
					MusicLibraryCollectionFragment.iOldFav,
					Integer.valueOf(adapter.favfolderlist.get(position).iId),
					MainActivity.iUserId);
			 dismiss();
			 	
		 }
		 else
		 {
			 // An iUserId of -1 starts the login activity instead of sending any request.
			 if(MainActivity.iUserId!=-1)
			 {
				// Position 0 is the placeholder, so it opens the new-folder dialog with input type
				// 2 instead of adding the score to a folder.
				if(position==0)
				{
					 MusicLibCollectionNewFolderDialog payDialog = new MusicLibCollectionNewFolderDialog(context, R.style.CollectionAddDialog,2);
				     payDialog.show();
				}	
				else
				{
				sendhttpinterface = new MusicPianoSendHttpInterface(queryMusiccollectionhandlerLib);
				sendhttpinterface.MusicLibCollectionsongaddFolder(MainActivity.mainactivity.get(), 
						imusicId,
						Integer.valueOf(adapter.favfolderlist.get(position).iId),
						MainActivity.iUserId,iisFree,iInDialog);			
				 // The dialog is dismissed right after sending, and the add result is later
				 // handled through the static addthis.
				 dismiss();
				}
			 }
			 else
			 {
				 Intent startLogin = new Intent(getContext(),LoginActivity_Dialog.class);
				 getContext().startActivity(startLogin);
			 }	 
		 } 
		 
	}
}
