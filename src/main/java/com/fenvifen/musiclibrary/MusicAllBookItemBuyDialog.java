/*
 * Shows a membership purchase dialog that lists four duration options with their prices and lets
 * the user mark one. onCreate builds one map per option from the parallel strtime and strpaid
 * arrays and binds the maps to the list through a SimpleAdapter. onItemClick rebuilds the same
 * list with only the tapped row switched to the selected drawable, rebinds it and copies that
 * row's price into the total text. The close button dismisses the dialog.
 */
package com.fenvifen.musiclibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import gogo.gogomusic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicAllBookItemBuyDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener{

	private Context context;
	private ImageButton btnclose;
	private ListView litviewcost;
	private TextView totalpaidtext;

	private List<Map<String, Object>> listItems;

	/**
	 * strtime and strpaid are parallel arrays, so both must keep the same length. Both loops run
	 * over strtime.length and read strpaid[i] at the same index.
	 */
	private String[] strtime ={"购买会员一个月","购买会员三个月","购买会员六个月","购买会员一年"};
	private String[] strpaid ={"￥68.00","￥158.00","￥278.00","￥488.00"};

	/**
	 * mydialog is passed on as the dialog theme, and context is kept for building both adapters.
	 */
	MusicAllBookItemBuyDialog(Context context, int mydialog) {
		super(context, mydialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hp_qpg_allbookitembuydialog);

		totalpaidtext = (TextView) findViewById(R.id.totalpaytext);
		litviewcost = (ListView)findViewById(R.id.listviewcosttype);
		btnclose = (ImageButton)findViewById(R.id.bookitembuybtnclose);

		litviewcost.setOnItemClickListener(this);
		listItems = new ArrayList<Map<String, Object>>();
		for(int i=0;i<strtime.length;i++)
		{
			Map<String, Object> listItem=new HashMap<String, Object>();
			listItem.put("time",strtime[i]);
			listItem.put("paid",strpaid[i]);
			listItem.put("image", R.drawable.app_btnnoselect);
			listItems.add(listItem);
		}

		// The keys time, paid and image bind in order to the three view ids, so a new key needs a
		// matching id at the same position.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, listItems, R.layout.hp_qpg_allbookcosttypeitem, new String[] {"time","paid", "image" },
				new int[] { R.id.viptimetext,R.id.vippaidtext,R.id.btncosttype });

		litviewcost.setAdapter(simpleAdapter);
		btnclose.setOnClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The rows are rebuilt and a fresh adapter is set so that every row redraws. For example,
		// tapping position 2 gives rows 0, 1 and 3 the unselected icon and row 2 the selected one.
		listItems.clear();
		//图标变换
		for(int i=0;i<strtime.length;i++)
		{
			Map<String, Object> listItem=new HashMap<String, Object>();
			listItem.put("time",strtime[i]);
			listItem.put("paid",strpaid[i]);
			if(i == position)
			listItem.put("image", R.drawable.app_btnselected);
			else
			listItem.put("image", R.drawable.app_btnnoselect);

			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, listItems, R.layout.hp_qpg_allbookcosttypeitem, new String[] {"time","paid", "image" },
				new int[] { R.id.viptimetext,R.id.vippaidtext,R.id.btncosttype });

		litviewcost.setAdapter(simpleAdapter);
		//价格变换
		totalpaidtext.setText((String) listItems.get(position).get("paid"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookitembuybtnclose:
			this.dismiss();
			break;
		default:
			break;
		}
	}


}
