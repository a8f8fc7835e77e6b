/*
 * Binds a list of favourite folders to list rows, each showing a folder icon and name, and a
 * delete and a rename button. The folder list and the pending-delete ids are static fields, so
 * code elsewhere fills and reads them. Constructing an adapter replaces both with empty lists.
 * Delete records the folder id and sends a delete request. Rename opens a dialog and sends the
 * entered name as an update request. Both actions, and the dialog's cancel, call closeOpenedItems
 * on MusicLibraryCollectionFragment.folderlist.
 */
package com.fenvifen.musiclibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.FavFolderitem;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

import java.util.ArrayList;

public class QpgCollectionFolderListAdapter extends BaseAdapter {
	private static final String TAG = "QpgCollectionFolderListAdapter";
	
	Context context;
	Activity activity;
	/**
	 * Static and shared by every adapter instance; getCount and getView read it directly, so it
	 * must be filled before the list is shown.
	 */
	public static ArrayList<FavFolderitem> listFolderArrayList;
	/**
	 * Ids of folders for which a delete request was sent; the delete click adds to it and the
	 * local folder list is not changed here.
	 */
	public static ArrayList<Integer> deleteFile;
	MusicPianoSendHttpInterface sendHttpInterface;
	EditText amendfolderedit;
	LinearLayout linearLayout;
	/**
	 * Holds the tapped row's position between the rename click and the dialog's confirm button,
	 * which reads it later; being static, a newer rename click overwrites it.
	 */
	static int amendindex;
	public class ViewHolder {
		TextView deletebutton;
		ImageView folderimage;
		TextView foldername;
		TextView amendbutton;
		RelativeLayout musicforntview;

		
	}
	/**
	 * Holder of the row currently being bound; each getView call reassigns it.
	 */
	ViewHolder hodlerHolder = null;
	
	int mHeight;
	public QpgCollectionFolderListAdapter(Context c, int height) {
		context = c;
		activity = (Activity)context;
		mHeight = height;
		listFolderArrayList = new ArrayList<FavFolderitem>();
		deleteFile = new ArrayList<Integer>();
	}
	public int getCount(){
		return listFolderArrayList.size();
	}
	
	 public Object getItem(int position){
		  return position;  
	 }
	 
	 public long getItemId(int position){
		 return position;
	 }
	 
	 /**
	  * Each call reuses or builds a row, then sets its background from bSelect, its button tags,
	  * its click listeners, icon, name and a height derived from the screen.
	  */
	 public View getView(final int position, View convertView, ViewGroup parent){
		 final WindowManager wm = (WindowManager)MainActivity.mainactivity.get().getSystemService(Context.WINDOW_SERVICE);
		 int iHeight = wm.getDefaultDisplay().getHeight();
			// A recycled row carries its ViewHolder as its tag, so its child views are looked up
			// only when a row is first inflated.
			if (convertView != null && convertView.getTag() != null ) {
				hodlerHolder = (ViewHolder) convertView.getTag();		
			}else {
				hodlerHolder = new ViewHolder();			  
				convertView = LayoutInflater.from(context).inflate(R.layout.hp_qpg_collectionfolderlistcell, null);
				 hodlerHolder.deletebutton   = (TextView)convertView.findViewById(R.id.folderremove);
				 hodlerHolder.folderimage    = (ImageView)convertView.findViewById(R.id.imagefolderpic);
				 hodlerHolder.foldername     = (TextView)convertView.findViewById(R.id.btncollectfolder);
				 hodlerHolder.amendbutton    = (TextView)convertView.findViewById(R.id.folderamend);
				 hodlerHolder.musicforntview =  (RelativeLayout)convertView.findViewById(R.id.folderfrontlayout);
				 convertView.setTag(hodlerHolder);
			}
			// A selected folder gets the darker grey background and an unselected one the
			// near-white; both branches run, so a recycled row never keeps the previous item's
			// colour.
			if(listFolderArrayList.get(position).bSelect == true){
				hodlerHolder.musicforntview.setBackgroundColor(0xffD7D7D7);
			}else{
				hodlerHolder.musicforntview.setBackgroundColor(0xfff7f7f7);
			}
			// The row position is stored on each button and read back by its click listener, so it
			// always matches the item this row was last bound to.
			hodlerHolder.deletebutton.setTag(position);
			hodlerHolder.amendbutton.setTag(position);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.print("convertView setOnClickListener");
				}});
			hodlerHolder.deletebutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads the position from the tag, records the folder id in deleteFile, then
					// sends the delete request with the current user id.
					int index = (Integer) v.getTag();
					MusicLibraryCollectionFragment.folderlist.closeOpenedItems();
					deleteFile.add(listFolderArrayList.get(index).iId);
					//删除文件夹
					sendHttpInterface = new MusicPianoSendHttpInterface(new Handler());
			    	sendHttpInterface.MusicLibCollectiondeleteFolder(activity,listFolderArrayList.get(index).iId, MainActivity.iUserId, 0);
							
				}
			});
			hodlerHolder.amendbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Saves the position in amendindex and inflates a fresh layout with an
					// EditText for the dialog, so every rename starts with its own input field.
					amendindex = (Integer) v.getTag();
					 
					 linearLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.appcollectionfolderedit, null); 
					 amendfolderedit = (EditText)linearLayout.findViewById(R.id.changefoldertext);
			        new AlertDialog.Builder(activity)
			                .setTitle("请输入修改的名称")
			                .setIcon(android.R.drawable.ic_dialog_info)
			                .setView(linearLayout)
			                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    
			                    // On confirm, sends an update request with the folder id at
			                    // amendindex and the entered text as the new name.
			                    public void onClick(DialogInterface dialog, int which) {					
			                    	String Folderediet = amendfolderedit.getText().toString();
			                    	sendHttpInterface = new MusicPianoSendHttpInterface(new Handler());
			                    		sendHttpInterface.MusicLibCollectionupdateFolder(activity,listFolderArrayList.get(amendindex).iId, amendfolderedit.getText().toString(), MainActivity.iUserId);
			                    	MusicLibraryCollectionFragment.folderlist.closeOpenedItems();
			                    
			                    }
			                })
			                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    
			                    @Override
			                    public void onClick(DialogInterface dialog, int which) {					
				                    	MusicLibraryCollectionFragment.folderlist.closeOpenedItems();

			                    }
			                })
			                .show();
				}
			});
		 hodlerHolder.folderimage.setImageResource(R.drawable.app_musicfolderimage);
		 
		 hodlerHolder.foldername.setText(listFolderArrayList.get(position).strname);
		 // Row height is one fortieth of the screen height times three, divided first: a
		 // 1920-pixel screen gives 1920/40 = 48, times 3 = 144 pixels.
		 AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, iHeight/40*3);
			convertView.setLayoutParams(param);
		 return convertView;
	 }

}
