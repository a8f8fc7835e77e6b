/*
 * Shows the signed-in user's recent play history as a paged list, where tapping a row opens its
 * sheet and a star button adds or removes it from favourites. onActivityCreated resets the static
 * state, wires the views and either opens the login screen or asks for the first history page.
 * Every server reply lands on the static handlerLib, which turns history entries into
 * HistorySongData rows appended to listHistorysong and refreshes the adapter. Pulling the footer
 * requests the next page until the total page count is reached. Favourite requests queue song ids
 * in inputFavlist or cancelFavlist, and a success reply flips bisFavorite on every matching row.
 */
package com.fenvifen.musiclibrary;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.LoginInData;
import com.fenvifen.basedata.MusicPlayHistoryData;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.basedata.SendData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fenvifen.musicpianoknow.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Footer pulls load the next page and row taps open the sheet; pull-down refresh is switched off
 * in onActivityCreated.
 */
public class MusicLibraryHistoryFragment extends Fragment implements
		PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener
{

	private final static String Tag = "MusicLibraryHistoryFragment";
	private PullToRefreshView historyitemrefresh;
	/**
	 * Static so the static handler can reach it; handlerLib treats null as the sign that the list
	 * views are gone, and onDestroyView sets it to null.
	 */
	private static MusicLibraryHistoryAdapter listViewAdapter;
	private ListView listmusiclibraryhistory;
	/**
	 * Song ids whose add-to-favourites reply is still awaited; emptied once a success reply has
	 * flagged the rows.
	 */
	private static ArrayList<Integer> inputFavlist = new ArrayList<Integer>();
	private static ArrayList<Integer> cancelFavlist = new ArrayList<Integer>();
	public static ImageView nulllistview;

	/**
	 * Rows shared by the handler, the adapter and both click paths; a list position is an index
	 * into this list, and each page reply appends to it rather than replacing it.
	 */
	private static ArrayList<HistorySongData> listHistorysong = new ArrayList<HistorySongData>();
	/**
	 * Total page count from the last successful history reply; being static, it keeps its value
	 * across fragment instances and is 0 until some reply sets it.
	 */
	public static int itatalPagenum;
	/**
	 * Page most recently requested; set to 1 on setup and raised by onFooterRefresh before the
	 * request goes out.
	 */
	public int icurrentPage;

	public static Handler handlerLib = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			// Replies that update the list are dropped once the screen's views are gone.
			if (msg.what != 3 && listViewAdapter == null)
			{
				return;
			}
			// 最近使用歌单
			if (msg.what == 0)
			{
				MusicPlayHistoryData historyData = (MusicPlayHistoryData) msg.obj;
				// istatus 0 marks success; any other status shows the server's strMsg in a dialog
				// and leaves the list untouched.
				if(historyData.istatus == 0)
				{
					itatalPagenum = historyData.itotalPages;
					// The empty-list image is shown only when the page in this reply has no
					// entries.
					if(historyData.historylist.size() == 0)
					{
						nulllistview.setVisibility(ImageView.VISIBLE);
					}
					else
					{
						nulllistview.setVisibility(ImageView.INVISIBLE);
					}
					for(int i=0; i<historyData.historylist.size(); i++)
					{
						HistorySongData Item = new HistorySongData();
						Item.iId = historyData.historylist.get(i).iId;
						// Level gets the "级" suffix here, so "3" becomes "3级", and the free flag
						// becomes the text "免费" or "收费", which the star button later compares to
						// pick isFree.
						Item.strSongLevel = historyData.historylist.get(i).strdegree + "级";
						Item.strBookname = historyData.historylist.get(i).strBookNames;
						if(historyData.historylist.get(i).bisFree)
						{
							Item.strSongBuy = "免费";
						}
						else
						{
							Item.strSongBuy = "收费";
						}
						Item.bisFavorite = (historyData.historylist.get(i).iIsFavorite);
						Item.strSongname = historyData.historylist.get(i).strname;
						Item.strSongType = historyData.historylist.get(i).strType;
						listHistorysong.add(Item);
					}
					listViewAdapter.notifyDataSetChanged();
				}
				else
				{
					new AlertDialog.Builder(MainActivity.mainactivity.get())
					.setMessage(historyData.strMsg)
					.setPositiveButton("确定", null)  
					.setNegativeButton("取消", null)
					.show();
				}
			}
			// 收藏歌谱
			if(msg.what == 1 && msg.arg1 == 1)
			{
				SendData data = (SendData)msg.obj;
				if(data.istatus == 0)
				{
					Toast.makeText(MainActivity.mainactivity.get(), "该曲谱收藏成功", Toast.LENGTH_SHORT).show();
					// Every row whose id matches a queued id is flagged, so a song listed twice
					// gets both copies marked; the queue is cleared only on success.
					int iputfavsize = inputFavlist.size();
					for(int i=0; i<iputfavsize; i++)
					{
						for(int j=0; j<listHistorysong.size(); j++)
						{
							if(inputFavlist.get(i) == listHistorysong.get(j).iId)
							{
								listHistorysong.get(j).bisFavorite = true;
							}
						}
					}
					listViewAdapter.notifyDataSetChanged();
					inputFavlist.clear();
				}
			}
			// 取消收藏
			if(msg.what == 2 && msg.arg1 == 3)
			{
				SendData data = (SendData)msg.obj;
				if(data.istatus == 0)
				{
					Toast.makeText(MainActivity.mainactivity.get(), "取消该曲谱成功", Toast.LENGTH_SHORT).show();
					// Mirrors the add case: matching rows are unflagged and the cancel queue is
					// cleared only after a success reply.
					int icancelfavsize = cancelFavlist.size();
					for(int i=0; i<icancelfavsize; i++)
					{
						for(int j=0; j<listHistorysong.size(); j++)
						{
							if(cancelFavlist.get(i) == listHistorysong.get(j).iId)
							{
								listHistorysong.get(j).bisFavorite = false;
							}
						}
					}
					listViewAdapter.notifyDataSetChanged();
					cancelFavlist.clear();
				}
			}
			// 点开历史播放，进行登录
			if(msg.what == 3)
			{
				// Allowed past the adapter check at the top, since a login reply needs no list
				// views; on success it requests page 1 with the same arguments the footer loader
				// uses.
				LoginInData loginData = (LoginInData)msg.obj;
				if(loginData.istatus == 0)
				{
					int pagenum = 1;
					MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
					sendhttpInterface.MusicPianoPlayHistory(MainActivity.mainactivity.get(), 13, pagenum);
				}
			}
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// These lists are static and outlive the fragment, so without clearing, rows from an
		// earlier view would show twice.
		inputFavlist.clear();
		cancelFavlist.clear();
		listHistorysong.clear();
		icurrentPage = 1;
		listmusiclibraryhistory = (ListView)getActivity().findViewById(R.id.recentuser_list);
		historyitemrefresh = (PullToRefreshView)getActivity().findViewById(R.id.mybookitemhistory_pull_refresh_view);
		nulllistview = (ImageView)getActivity().findViewById(R.id.historynulllistview);
		listmusiclibraryhistory.setOnItemClickListener(this);
		
		// The adapter is set before any request is sent, so the handler's null check lets the
		// first reply through.
		listViewAdapter = new MusicLibraryHistoryAdapter(getActivity());
		listmusiclibraryhistory.setAdapter(listViewAdapter);
		// 设置拉动刷新、加载更多的功能
		historyitemrefresh.setPullRefreshEnable(false);
		historyitemrefresh.setOnFooterRefreshListener(this);

		
		MainActivity activity = MainActivity.mainactivity.get();
		// An empty session token means no login, so the login dialog activity is opened with
		// inputtype 12; otherwise page 1 is requested at once.
		if(MainActivity.strsessionToken == "")
		{
			Intent startLogin = new Intent(getActivity(),LoginActivity_Dialog.class);
	        startLogin.putExtra("inputtype", 12);
			startActivity(startLogin);
		}
		else
		{
			MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
			sendhttpInterface.MusicPianoPlayHistory(getActivity(), 1000, 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{

		View view = inflater.inflate(R.layout.app_musiclibrarybookitemhistoryfragment, container, false);
		return view;
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The static fields are cleared only while this list still uses the shared adapter, so a
		// newer instance that installed its own adapter keeps it.
		if(listmusiclibraryhistory != null && listmusiclibraryhistory.getAdapter() == listViewAdapter)
		{
			listViewAdapter = null;
			nulllistview = null;
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Page timing for analytics; each onPageStart here is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(Tag);
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(Tag);
		MobclickAgent.onPause(getActivity());
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// The check runs after a one-second delay, and getActivity() may be null by then if the
		// fragment was detached. Example: icurrentPage 2 and itatalPagenum 2 gives 3 > 2, so a
		// toast; with a total of 3, page 3 is requested. The footer spinner is stopped in both
		// cases.
		historyitemrefresh.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if(getActivity() == null)
				{
					return;
				}
				// 加载
				if(icurrentPage+1 > itatalPagenum)
				{
					Toast.makeText(getActivity(),"没有更多数据可以加载",Toast.LENGTH_SHORT).show();
				}
				else
				{
					MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
					sendhttpInterface.MusicPianoPlayHistory(getActivity(), 13, ++icurrentPage);
				}
				historyitemrefresh.onFooterRefreshComplete();
			}
		}, 1000);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 进入曲谱
		String strmusicpath;
		// Builds external storage/HPApiano/type/book/song; with an empty type the double slash
		// remains, as in ".../HPApiano//Book/Song".
		strmusicpath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" 
				+ "HPApiano" + "/";
		if(!listHistorysong.get(position).strSongType.isEmpty())
		{
			strmusicpath = strmusicpath + listHistorysong.get(position).strSongType;
		}
		strmusicpath = strmusicpath + "/";
		strmusicpath = strmusicpath + listHistorysong.get(position).strBookname;
		strmusicpath = strmusicpath + "/";
		strmusicpath = strmusicpath + listHistorysong.get(position).strSongname;
		
		// The level copied here already carries the "级" suffix added in the handler.
		OneBookMusicList musicdata = new OneBookMusicList();
		musicdata.iId = listHistorysong.get(position).iId;
		musicdata.strBookNames = listHistorysong.get(position).strBookname;
		musicdata.strdegree = listHistorysong.get(position).strSongLevel;
		musicdata.strname = listHistorysong.get(position).strSongname;
		musicdata.strType = listHistorysong.get(position).strSongType;
		
		MainActivity.mainactivity.get().startSheetActivity(strmusicpath, listHistorysong.get(position).iId, musicdata);
	}

	
	/**
	 * Reads the shared static listHistorysong directly, so notifyDataSetChanged on this adapter is
	 * all that is needed after the handler changes rows.
	 */
	private class MusicLibraryHistoryAdapter extends BaseAdapter
	{
		private WeakReference<Context> context;
		// LayoutInflater类创建一个xml布局文件
		private LayoutInflater listContainer;
		
		/**
		 * Holder for the row currently being bound; reassigned on every getView call.
		 */
		private ListItemView listItemView = null;
		
		/**
		 * 自定义控件集合
		 */
		public final class ListItemView
		{
			public TextView textSongBook;
			public TextView textSongBuy;
			public TextView textSongLevel;
			public TextView textSongName;
			public TextView textSongType;
			public ImageButton btnCollectHistory;
		}
		
		private MusicLibraryHistoryAdapter(Context context)
		{
			this.context = new WeakReference<Context> (context);
			this.listContainer = LayoutInflater.from(context);
			
		}
		
		@Override
		public int getCount()
		{
			return listHistorysong.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Row height is (screen height / 40) * 3 with integer division first, e.g. a 1920 px
			// screen gives 48 * 3 = 144 px.
			WindowManager wm = (WindowManager)getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			int iHeight = wm.getDefaultDisplay().getHeight();
			if(convertView == null)
			{
				listItemView = new ListItemView();
				convertView = listContainer.inflate(R.layout.hp_qpg_rencentuse_detail, null);
				
				listItemView.btnCollectHistory = (ImageButton)convertView.findViewById(R.id.btnhistorycollect);
				listItemView.btnCollectHistory.setTag(position);
				listItemView.textSongBook = (TextView) convertView.findViewById(R.id.bookName);
				listItemView.textSongBuy = (TextView) convertView.findViewById(R.id.isPremium);
				listItemView.textSongLevel = (TextView) convertView.findViewById(R.id.grade);
				listItemView.textSongName = (TextView) convertView.findViewById(R.id.musicName);
				listItemView.textSongType = (TextView) convertView.findViewById(R.id.musicType);
			}
			else
			{
				// A recycled row carries its holder through the tag set just before getView
				// returns.
				listItemView = (ListItemView)convertView.getTag();
			}
			// 不同的项背景颜色不同
			if (position % 2 == 0)
			{
				convertView.setBackgroundColor(Color.WHITE);
			}
			else
			{
				convertView.setBackgroundColor(0xFFF7F7F7);
			}
			listItemView.textSongBook.setText(listHistorysong.get(position).strBookname);
			listItemView.textSongBuy.setText(listHistorysong.get(position).strSongBuy);
			// The level text is stored on the row but shown blank here.
			listItemView.textSongLevel.setText("");
			listItemView.textSongName.setText(listHistorysong.get(position).strSongname);
			listItemView.textSongType.setText(listHistorysong.get(position).strSongType);
			
			if(listHistorysong.get(position).bisFavorite)
			{
				listItemView.btnCollectHistory.setImageResource(R.drawable.hp_qpg_bookitemdetailcollect_c);
			}
			else
			{
				listItemView.btnCollectHistory.setImageResource(R.drawable.hp_qpg_bookitemdetailcollect);
			}
			// 记录位置，点击时取出对应的歌曲
			listItemView.btnCollectHistory.setTag(position);
			listItemView.btnCollectHistory.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View clickedView)
				{
					// The index comes from the tag at click time, so the button acts on whichever
					// row it was last bound to.
					int index = (Integer)clickedView.getTag();
					int isFree;
					// A favourited song sends a delete request and queues its id for the cancel
					// reply; the add path instead asks for the folder list and opens the add
					// dialog.
					if(listHistorysong.get(index).bisFavorite)
					{
						MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
						sendhttpInterface.MusicLibCollectionsongdeleteFolder(MainActivity.mainactivity.get(), listHistorysong.get(index).iId, 0, 9);
						cancelFavlist.add(listHistorysong.get(index).iId);
					}
					else
					{
						MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
						int pagenum = 1;
						// The id is queued before the user confirms in the dialog. It is only
						// marked favourite once a success reply arrives; an id left from a dialog
						// closed without a folder is dropped here.
						sendhttpInterface.MusicLibCollectionqueryFolder(getActivity(), "1000", String.valueOf(pagenum), 0);
						inputFavlist.clear();
						inputFavlist.add(listHistorysong.get(index).iId);
						// isFree is 0 for rows whose price text came from a free entry and 1
						// otherwise.
						if(listHistorysong.get(index).strSongBuy == "免费")
						{
							isFree = 0;
						}
						else
						{
							isFree = 1;
						}
						// The dialog gets the themed context from the adapter's weak reference,
						// mode 2, the song id and the price flag.
						MusicCollectionAddDialog payDialog = new MusicCollectionAddDialog(context.get(), (R.style.CollectionAddDialog), 2, listHistorysong.get(index).iId, isFree);
						payDialog.show();
					}
				}		
			});

			// Each bind overwrites the row's layout params with full width and the computed
			// height.
			android.widget.AbsListView.LayoutParams param = new  AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (iHeight/40)*3);
			convertView.setLayoutParams(param);
			
			convertView.setTag(listItemView);
			return convertView;
		}	
	}
	
	/**
	 * One display row built from a history entry, with level and price already turned into display
	 * text.
	 */
	public static class HistorySongData
	{
		public int iId;
		public String strSongLevel;
		public String strBookname;
		public String strSongBuy;
		public String strSongname;
		public String strSongType;
		/**
		 * Boxed flag, read by getView and the star button and updated by the add and cancel
		 * replies.
		 */
		public Boolean bisFavorite;
	}
}
