/*
 * Shows a grid of folder names from MusicLibraryCollectionFragment.FileNameList, each drawn with
 * the same folder icon, and closes when its close button is clicked. The list is read once in
 * onCreate, so later changes to FileNameList do not appear in an open dialog.
 */
package com.fenvifen.musiclibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import gogo.gogomusic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicHistoryCollectionAddDialog extends Dialog implements View.OnClickListener{

	Context context;
	ImageButton btnCloseDialog;
	GridView collectionAddFileGridView;
	String[] names ={"新建文件夹","车尔尼钢琴流畅练习曲(32)","最难学的(0)","我的最爱(18)","肖邦(200)"
	};
	
	/**
	 * images is indexed with the same i as FileNameList, wrapped to its length, so
	 * more than five names reuse the same icons.
	 */
	int[] images=new int[]{
			R.drawable.hp_qpg_collectfoldericon,
			R.drawable.hp_qpg_collectfoldericon,
			R.drawable.hp_qpg_collectfoldericon,
			R.drawable.hp_qpg_collectfoldericon,
			R.drawable.hp_qpg_collectfoldericon
	};
	
	public  MusicHistoryCollectionAddDialog(Context context, int mydialog)
	{
		super(context,mydialog);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hp_qpg_collectionadddialog);
		btnCloseDialog = (ImageButton)findViewById(R.id.collectionitembtnclose);
		collectionAddFileGridView = (GridView)findViewById(R.id.collectionfilegridview);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();  
		// An empty FileNameList leaves the grid empty.
		int ilength = MusicLibraryCollectionFragment.FileNameList.size();
		
		for(int i=0;i<ilength;i++)
		{
			Map<String, Object> listItem=new HashMap<String, Object>();
			listItem.put("image", images[i % images.length]);
			listItem.put("text", MusicLibraryCollectionFragment.FileNameList.get(i));
			listItems.add(listItem);
		}
		// The image key binds to btncollectfolder and the text key to textfoldername, matched by
		// order.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, listItems, R.layout.hp_qpg_collectionfoldergridviewcell, new String[] {"image" ,"text" },
              new int[] { R.id.btncollectfolder, R.id.textfoldername });

		collectionAddFileGridView.setAdapter(simpleAdapter);
		btnCloseDialog.setOnClickListener(this);
	
	}



	@Override
	public void onClick(View v) {
		// Only the close button registers this listener, so the view id is not checked.
		this.dismiss();
		
	}

}
