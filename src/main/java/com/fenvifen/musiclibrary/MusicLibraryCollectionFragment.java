/*
 * Shows the signed-in user's favourite folders and the songs in the selected folder as two swipe
 * lists, and lets the user open, delete or move songs and create folders. onActivityCreated binds
 * both lists to adapters, then either opens the login dialog or asks the HTTP interface for the
 * folder list. Every network reply arrives on the static MusiccollectionhandlerLib, which
 * dispatches on msg.what and msg.arg1. The handler then updates the static lists, adapters and
 * views that this fragment set up. Because the handler and views are static, onActivityCreated
 * must have run before any reply is handled, and the last fragment created owns the shared views.
 */
package com.fenvifen.musiclibrary;

import static com.fenvifen.musiclibrary.QpgCollectionFolderListAdapter.deleteFile;
import static com.fenvifen.musiclibrary.QpgCollectionFolderListAdapter.listFolderArrayList;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.FavFolderitem;
import com.fenvifen.basedata.MusicInfoData;
import com.fenvifen.basedata.MusicLibColFavFolderData;
import com.fenvifen.basedata.MusicLibColFavFolderItemData;
import com.fenvifen.basedata.MusicListData;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.basedata.ReFolderData;
import com.fenvifen.basedata.SendData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fortysevendeg.android.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.android.swipelistview.SwipeListView;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Replies from MusicPianoSendHttpInterface land in a static handler, so the adapters, lists and
 * views it touches are kept in static fields rather than per instance.
 */
public class MusicLibraryCollectionFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "MusicLibraryCollectionFragment";
	/**
	 * Song adapter for the selected folder; the handler replaces its collectionlist when a
	 * folder's songs arrive.
	 */
	public static CollectionAdapter adapter;
	/**
	 * Folder adapter; its rows come from the shared listFolderArrayList imported from
	 * QpgCollectionFolderListAdapter.
	 */
	public static QpgCollectionFolderListAdapter adapter1;
	/**
	 * Filled only by readfilelist, one entry per file in the collection directory.
	 */
	public static ArrayList<String> FileNameList=new ArrayList<String>();
	public static SwipeListView swipeListView;
	public static SwipeListView folderlist;
	/**
	 * Placeholder image; made visible when a folder list or song list comes back empty and hidden
	 * otherwise.
	 */
	public static ImageView musiccollectionlistnullview;
	private TextView textNewFolder;
	/**
	 * Song picked for a move; the arg1 == 6 reply removes the row whose imusicid matches this
	 * entry.
	 */
	public static MusicInfoData MoveChangeData=new MusicInfoData();
	/**
	 * Id of the folder whose songs are currently shown; song-delete requests send it as the folder
	 * id.
	 */
	public static int iOldFav;
	LinearLayout content;
	FragmentManager fm;
	FragmentTransaction ft;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view=inflater.inflate(R.layout.app_musiclibrarybookitemcollectfragment, container, false);
		return view;
	}
	
	/**
	 * Starts from the framework bool resource config_showNavigationBar, or false when that
	 * resource id is not found. The system property qemu.hw.mainkeys, read by reflection, can then
	 * override it: "1" forces false and "0" forces true. Any other value, or any reflection
	 * failure, keeps the resource result. Example: resource true and property "1" gives false.
	 */
	private static boolean checkDeviceHasNavigationBar(Context context)
	{
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0)
		{
			hasNavigationBar = rs.getBoolean(id);
		}
		try
		{
			// SystemProperties is not public API, so it is reached through reflection; a failure
			// is only logged.
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride))
			{
				hasNavigationBar = false;
			}
			else if ("0".equals(navBarOverride))
			{
				hasNavigationBar = true;
			}
		}

		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		return hasNavigationBar;
	}
	
	/**
	 * The views are looked up on the activity, not the fragment view, so the activity's layout
	 * must contain these ids by the time this runs.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		textNewFolder = (TextView) getActivity().findViewById(R.id.imagebtnnewfolder);
		textNewFolder.setOnClickListener(this);
		
		folderlist=(SwipeListView)this.getActivity().findViewById(R.id.listviewfolder);
		musiccollectionlistnullview=(ImageView)this.getActivity().findViewById(R.id.collectionlistnullview);
		// The folder adapter is created and attached before the listener, so taps can index
		// listFolderArrayList straight away.
		adapter1=new QpgCollectionFolderListAdapter(this.getActivity(), 1280);
		
		folderlist.setAdapter(adapter1);
		
		folderlist.setSwipeListViewListener(new BaseSwipeListViewListener()
		{
			@Override
			public void onOpened(int position, boolean toRight)
			{
				Log.d(TAG, "onOpened:" + position + "," + toRight);
			}

			@Override
			public void onClosed(int position, boolean fromRight)
			{
				Log.d(TAG, "onClosed:" + position + "," + fromRight);
			}

			@Override
			public void onListChanged()
			{
				Log.d(TAG, "onListChanged");
			}

			@Override
			public void onMove(int position, float x)
			{
				Log.d(TAG, "onMove:" + position + "," + x);
			}

			@Override
			public void onStartOpen(int position, int action, boolean right)
			{
				Log.d(TAG, "onStartOpen:" + position + "," + action + "," + right);
			}

			@Override
			public void onStartClose(int position, boolean right)
			{
				Log.d(TAG, "onStartClose:" + position + "," + right);
			}

			// A tap on a folder row asks for that folder's songs, with the same 1 and 1000
			// arguments used after folders first load. It then remembers the folder id in iOldFav
			// and marks every row with that id selected and all others unselected.
			@Override
			public void onClickFrontView(int position)
			{
				Log.d(TAG, "onClickFrontView:" + position);
				// The reply arrives on the shared handler as arg1 == 2 and replaces the song list.
				MusicPianoSendHttpInterface sendhttpinterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
				sendhttpinterface.MusicLibCollectionsonglist(MusicLibraryCollectionFragment.this.getActivity(),
						listFolderArrayList.get(position).iId, 1, 1000);
				
				iOldFav=listFolderArrayList.get(position).iId;
				int ilength=listFolderArrayList.size();
				for(int i1=0;i1<ilength;i1++)
				{
					if(listFolderArrayList.get(i1).iId==iOldFav)
					{
						listFolderArrayList.get(i1).bSelect=true;
					}
					else
					{
						listFolderArrayList.get(i1).bSelect=false;
					}
				}
				
				adapter1.notifyDataSetChanged();
			}

			@Override
			public void onClickBackView(int position)
			{
				Log.d(TAG, "onClickBackView:" + position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions)
			{
				Log.d(TAG, "onDismiss");
			}

			@Override
			public void onFirstListItem()
			{
				Log.d(TAG, "onFirstListItem");
			}

			@Override
			public void onLastListItem()
			{
				Log.d(TAG, "onLastListItem");
			}

			@Override
			public void onChoiceStarted()
			{
				Log.d(TAG, "onChoiceStarted");
			}

			@Override
			public void onChoiceEnded()
			{
				Log.d(TAG, "onChoiceEnded");
			}

			@Override
			public void onChoiceChanged(int position, boolean selected)
			{
				Log.d(TAG, "onChoiceChanged:" + position + ", " + selected);
			}
		});
		
		// The song list is set up the same way as the folder list, but its front-row tap opens the
		// sheet instead of querying the server.
		swipeListView=(SwipeListView)this.getActivity().findViewById(R.id.musiccollectionlistview);
		adapter=new CollectionAdapter(this.getActivity());
		swipeListView.setAdapter(adapter);
		
		// On devices with an on-screen navigation bar, the swipe offset is reduced by the bar
		// height. Example: a 300px dimen and a 96px bar give setOffsetLeft(204).
		boolean bHasNavigationBar = checkDeviceHasNavigationBar(getActivity().getApplicationContext());
		if (bHasNavigationBar)
		{
			int iHeight=getNavigationBarHeight();
			int iSetoffleft=(int) getResources().getDimension(R.dimen.app_musicbcollectfragment_musicswipelistview_setleft);
			swipeListView.setOffsetLeft(iSetoffleft-iHeight);
		}
		
		swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener()
		{
			@Override
			public void onOpened(int position, boolean toRight)
			{
				Log.d(TAG, "onOpened:" + position + "," + toRight);
			}

			@Override
			public void onClosed(int position, boolean fromRight)
			{
				Log.d(TAG, "onClosed:" + position + "," + fromRight);
			}

			@Override
			public void onListChanged()
			{
				Log.d(TAG, "onListChanged");
			}

			@Override
			public void onMove(int position, float x)
			{
				Log.d(TAG, "onMove:" + position + "," + x);
			}

			@Override
			public void onStartOpen(int position, int action, boolean right)
			{
				Log.d(TAG, "onStartOpen:" + position + "," + action + "," + right);
			}

			@Override
			public void onStartClose(int position, boolean right)
			{
				Log.d(TAG, "onStartClose:" + position + "," + right);
			}

			// Builds a path under the piano directory on external storage as type/book/music. The
			// type segment is skipped when empty, which leaves two slashes in a row. Example: type
			// "Pop", book "B1" and song "S1" give ".../Pop/B1/S1". The row's fields are then
			// copied into a OneBookMusicList and passed with the path and music id to the main
			// activity's sheet screen.
			@Override
			public void onClickFrontView(int position)
			{
				Log.d(TAG, "onClickFrontView:" + position);
				String strmusicpath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/HPApiano/";
				if(!adapter.collectionlist.get(position).strType.isEmpty())
				{
					strmusicpath=strmusicpath+adapter.collectionlist.get(position).strType;
				}
				strmusicpath=strmusicpath+"/";
				strmusicpath=strmusicpath+adapter.collectionlist.get(position).strBookname;
				strmusicpath=strmusicpath+"/";
				strmusicpath=strmusicpath+adapter.collectionlist.get(position).strMusicname;
				OneBookMusicList musicdata=new OneBookMusicList();
				musicdata.bisFree=adapter.collectionlist.get(position).bisFree;
				musicdata.iId=adapter.collectionlist.get(position).imusicid;
				musicdata.strBookNames=adapter.collectionlist.get(position).strBookname;
				musicdata.strdegree=adapter.collectionlist.get(position).strDegree;
				musicdata.strname=adapter.collectionlist.get(position).strMusicname;
				musicdata.strType=adapter.collectionlist.get(position).strType;
				MainActivity.mainactivity.get().startSheetActivity(strmusicpath, adapter.collectionlist.get(position).imusicid, musicdata);
			}

			@Override
			public void onClickBackView(int position)
			{
				Log.d(TAG, "onClickBackView:" + position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions)
			{
				Log.d(TAG, "onDismiss");
			}

			@Override
			public void onFirstListItem()
			{
				Log.d(TAG, "onFirstListItem");
			}

			@Override
			public void onLastListItem()
			{
				Log.d(TAG, "onLastListItem");
			}

			@Override
			public void onChoiceStarted()
			{
				Log.d(TAG, "onChoiceStarted");
			}

			@Override
			public void onChoiceEnded()
			{
				Log.d(TAG, "onChoiceEnded");
			}

			@Override
			public void onChoiceChanged(int position, boolean selected)
			{
				Log.d(TAG, "onChoiceChanged:" + position + ", " + selected);
			}
		});
		
		// An empty session token means not logged in. The login dialog is started with inputtype
		// 14; otherwise folders are queried, with the reply coming back as arg1 == 0.
		MainActivity activity = MainActivity.mainactivity.get();
		// 未登录时先弹出登录框，已登录则查询收藏夹
		if("".equals(MainActivity.strsessionToken))
		{
			Intent startLogin = new Intent(this.getActivity(), LoginActivity_Dialog.class);
			startLogin.putExtra("inputtype", 14);
			startActivity(startLogin);
		}
		else
		{
			MusicPianoSendHttpInterface sendhttpInterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
			sendhttpInterface.MusicLibCollectionqueryFolder(MainActivity.mainactivity.get(),"1000","1",1);
		}
		
	}

	/**
	 * msg.what == 0 carries HTTP replies, told apart by arg1: 0 folder list, 1 new folder, 2 songs
	 * of a folder, 3 song removed, 4 folders removed, 6 song moved, 7 folder renamed. msg.what ==
	 * 8 re-runs the folder query.
	 */
	public static Handler MusiccollectionhandlerLib=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0)
			{
				/////////////////////获取我的收藏夹数据
				if(msg.arg1==0)
				{
					MusicLibColFavFolderItemData favfolderdata=(MusicLibColFavFolderItemData)msg.obj;
					if(favfolderdata.istatus==0)
					{
						// Appends each folder to the shared list, selecting only the first one. It
						// then requests the first folder's songs and records its id in iOldFav, so
						// the first folder is shown by default.
						if(favfolderdata.favfolderlist.size()!=0)
						{
							//若获取到得收藏夹文件不为空 则可以直接查询其中的歌曲
							musiccollectionlistnullview.setVisibility(View.INVISIBLE);
							FavFolderitem listItem;
							int ifavfoldersize= favfolderdata.favfolderlist.size();
							for (int i = 0; i < ifavfoldersize; i++) 
							{
								listItem = new FavFolderitem();
								listItem.iId =  favfolderdata.favfolderlist.get(i).iId;
								listItem.strloginId =  favfolderdata.favfolderlist.get(i).strloginId;
								listItem.strname =  favfolderdata.favfolderlist.get(i).strname;
								if(i==0)
								{
									listItem.bSelect=true;
								}
								else
								{
									listItem.bSelect=false;
								}
								listFolderArrayList.add(listItem);
							}
							adapter1.notifyDataSetChanged();
							MusicPianoSendHttpInterface sendhttpInterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
							sendhttpInterface.MusicLibCollectionsonglist(MainActivity.mainactivity.get(),
									listFolderArrayList.get(0).iId, 1, 1000);
							
							iOldFav=listFolderArrayList.get(0).iId;
						}
						else
						{
							musiccollectionlistnullview.setVisibility(View.VISIBLE);
						}
					}
				}
				////////////////////新建收藏夹返回数据，
				if(msg.arg1==1)
				{
					// Appends the newly created folder at the end of the list; the current
					// selection is left unchanged.
					MusicLibColFavFolderData favfolderdata=(MusicLibColFavFolderData)msg.obj;
					FavFolderitem listItem;
					listItem = new FavFolderitem();
					listItem.iId =  favfolderdata.musicData.iId;
					listItem.strloginId =  favfolderdata.musicData.strloginId;
					listItem.strname =  favfolderdata.musicData.strname;
					listFolderArrayList.add(listItem);
					adapter1.notifyDataSetChanged();
				}
					
				////////////////////查询收藏夹内歌曲相关列表
				if(msg.arg1==2)
				{
					// The old list is cleared before the reference is swapped for the reply's
					// list. The adapter then shows the server's list object directly.
					adapter.collectionlist.clear();
					MusicListData folderMusicListData=(MusicListData) msg.obj;
					if(folderMusicListData.musicdata.size()==0)
					{
						musiccollectionlistnullview.setVisibility(View.VISIBLE);
					}
					else
					{
						musiccollectionlistnullview.setVisibility(View.INVISIBLE);
					}
					adapter.collectionlist=folderMusicListData.musicdata;
					adapter.notifyDataSetChanged();
				}
				
				/////////////////////////////////////收藏夹 移除曲谱送回数据
				if(msg.arg1==3)
				{
					SendData redata=(SendData)msg.obj;
					// Status 0 closes any swiped-open row. Statuses -1, -2 and 1 show a fixed
					// failure toast, and any other status shows the server's message in a dialog.
					switch (redata.istatus){
					case 0:
						swipeListView.closeOpenedItems();
						Toast.makeText(MainActivity.mainactivity.get(), "收藏曲谱删除成功", Toast.LENGTH_SHORT).show();
						break;
					case -1:
					case -2:
					case 1:
						Toast.makeText(MainActivity.mainactivity.get(), "收藏曲谱删除失败", Toast.LENGTH_SHORT).show();
						break;
						default:
						new AlertDialog.Builder(MainActivity.mainactivity.get())
							.setTitle("提示")
							.setMessage(redata.strMsg)
							.setPositiveButton("确定",null)
							.show();
					}
				}
				
				/////////////////////// 收藏夹 移除收藏夹SendData数据 
				if(msg.arg1==4)
				{
					SendData data=(SendData) msg.obj;
					switch (data.istatus){
					case 0:
						Toast.makeText(MainActivity.mainactivity.get(), "收藏夹删除成功", Toast.LENGTH_SHORT).show();
						// deleteFile holds the ids of folders the adapter asked to delete. Each
						// listFolderArrayList entry with a matching id is removed. The song list
						// is then emptied, and deleteFile is cleared so it does not carry over to
						// the next delete.
						for(int i=0;i<deleteFile.size();i++)
						{
							for(int j=0;j<listFolderArrayList.size();j++)
							{
								if(deleteFile.get(i).intValue()==listFolderArrayList.get(j).iId)
								{
									folderlist.closeOpenedItems();
									listFolderArrayList.remove(j);
								}
							}
						}
						adapter.collectionlist.clear();
						adapter.notifyDataSetChanged();
						adapter1.notifyDataSetChanged();
						folderlist.closeOpenedItems();
						deleteFile.clear();
						break;
					default:
						Toast.makeText(MainActivity.mainactivity.get(), "收藏夹删除失败", Toast.LENGTH_SHORT).show();
						break;
					}
				}

				/////////////////////////////// 收藏夹内移动曲谱
				if(msg.arg1==6)
				{
					SendData data=(SendData)msg.obj;
					switch (data.istatus){
					case 0:
						// On success the moved song is dropped from the folder on screen by
						// matching MoveChangeData.imusicid. On failure the server's own message is
						// shown.
						for(int i=0;i<adapter.collectionlist.size();i++)
						{
							if(MoveChangeData.imusicid==adapter.collectionlist.get(i).imusicid)
							{
								adapter.collectionlist.remove(i);
								adapter.notifyDataSetChanged();
								swipeListView.closeOpenedItems();
							}
						}
						Toast.makeText(MainActivity.mainactivity.get(), "曲谱移动收藏夹成功", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(MainActivity.mainactivity.get(), data.strMsg, Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				///////////////////////////// 重命名收藏夹 返回数据
				if(msg.arg1==7)
				{
					ReFolderData data=(ReFolderData) msg.obj;
					switch (data.istatus){
					case 0:
						// Only the first folder whose id matches is renamed, since the loop stops
						// at the first match.
						int ilistfoldersize=listFolderArrayList.size();
						for(int i=0;i<ilistfoldersize;i++)
						{
							if(data.musicdata.iId==listFolderArrayList.get(i).iId)
							{
								listFolderArrayList.get(i).strname=data.musicdata.strname;
								break;
							}
						}
						adapter1.notifyDataSetChanged();
						Toast.makeText(MainActivity.mainactivity.get(), "修改名称成功", Toast.LENGTH_SHORT).show();
						break;
					default:
					Toast.makeText(MainActivity.mainactivity.get(), "修改名称失败 原因："+data.strMsg, Toast.LENGTH_SHORT).show();
						break;
					}
						
				}
			}
			
			
			/////////////////////////////////重新查询收藏夹
			if(msg.what==8)
			{
				// Same request as the initial load, so its reply is handled again by the arg1 == 0
				// branch.
				MusicPianoSendHttpInterface sendhttpInterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
				sendhttpInterface.MusicLibCollectionqueryFolder(MainActivity.mainactivity.get(),"1000","1",1);
			}
		}
		
	};
	
	/**
	 * Item clicks are handled by the swipe listeners' onClickFrontView instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public void onClick(View v) {
        // Only the new-folder button is handled; the dialog is opened with mode 0.
        switch (v.getId()) {
        case R.id.imagebtnnewfolder:
        	MusicLibCollectionNewFolderDialog payDialog= new MusicLibCollectionNewFolderDialog(this.getActivity(), R.style.CollectionAddDialog,0);
        	payDialog.show();
        	break;
        }
    }
	
	
	
	/**
	 * Inner, not static, because getView needs getActivity() and the outer fragment for the move
	 * dialog.
	 */
	public class CollectionAdapter extends  BaseAdapter
	{
		private LayoutInflater inflater;
		public ArrayList<MusicInfoData> collectionlist;
		private CollectionAdapter(Context context)
		{
			inflater=LayoutInflater.from(context);
			collectionlist=new ArrayList<MusicInfoData>();
		}
		
		
		public class ViewHolder{
			TextView musicnametext;
			TextView musicbooktext;
			TextView musictypetext;
			TextView musicfreetext;
			TextView musicdrgesstext;
			TextView musiccollectiondelete;
			TextView musiccollectinmove;
			LinearLayout musicforntview;
		}
		private SimpleAdapter.ViewBinder mViewBinder;
		
		public void setViewBinder(SimpleAdapter.ViewBinder viewBinder)
		{
			mViewBinder=viewBinder;
		}
		
		@Override
		public int getCount() {
			return collectionlist.size();
		}

		/**
		 * Returns the position itself rather than the MusicInfoData at that position.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The screen height is read on every bind to size each row.
			WindowManager wm = (WindowManager)getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE); 
			int iHeight = wm.getDefaultDisplay().getHeight();
			ViewHolder viewHolder;
			if(convertView==null)
			{
				viewHolder=new ViewHolder();
				convertView=inflater.inflate(R.layout.hp_qpg_collectionsonglistcell, parent, false);
				viewHolder.musicnametext=(TextView) convertView.findViewById(R.id.textviewcollectsongname);
				viewHolder.musicbooktext=(TextView) convertView.findViewById(R.id.textviewcollectsongbookname);
				viewHolder.musictypetext=(TextView) convertView.findViewById(R.id.textviewcollectsongtype);
				viewHolder.musicfreetext=(TextView) convertView.findViewById(R.id.textviewcollectsongisornotfree);
				viewHolder.musicdrgesstext=(TextView) convertView.findViewById(R.id.textviewcollectsonglevel);
				viewHolder.musiccollectiondelete=(TextView) convertView.findViewById(R.id.remove);
				viewHolder.musiccollectinmove=(TextView) convertView.findViewById(R.id.move);
				viewHolder.musicforntview=(LinearLayout) convertView.findViewById(R.id.front);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			// The position is stored on the buttons at bind time, because recycled rows reuse the
			// same views and listeners read the index back from the tag.
			viewHolder.musiccollectiondelete.setTag(Integer.valueOf(position));
			viewHolder.musiccollectinmove.setTag(Integer.valueOf(position));
			// Even rows get a white front view and odd rows a light grey one, giving alternating
			// stripes.
			if(position%2==0)
			{
				viewHolder.musicforntview.setBackgroundColor(0xffffffff);
			}
			else
			{
				viewHolder.musicforntview.setBackgroundColor(0xfff7f7f7);
			}
			viewHolder.musiccollectiondelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes every local entry with the tapped song's id before the server
					// replies. For each removal it sends a delete request for folder iOldFav,
					// passing 6 as the last argument.
					int index=(Integer)v.getTag();
					int imusicid=collectionlist.get(index).imusicid;
					for(int i=0;i<collectionlist.size();i++)
					{
						if(imusicid==collectionlist.get(i).imusicid)
						{
							collectionlist.remove(i);
							notifyDataSetChanged();
							swipeListView.closeOpenedItems();
							MusicPianoSendHttpInterface sendhttpInterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
							sendhttpInterface.MusicLibCollectionsongdeleteFolder(MainActivity.mainactivity.get(), imusicid, iOldFav, 6);
						}
					}
				}
			});
			viewHolder.musiccollectinmove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Picks the tapped song's entry as MoveChangeData and sets FreeOrNo to 0 for
					// free or 1 for paid. It opens the add-to-folder dialog in mode 1 with that id
					// and flag. The folder query is sent with 0 as its last argument instead of
					// the 1 used elsewhere.
					MoveChangeData=null;
					int FreeOrNo=-1;
					int index=(Integer)v.getTag();
					int imusicid=collectionlist.get(index).imusicid;
					for(int i=0;i<collectionlist.size();i++)
					{
						if(imusicid==collectionlist.get(i).imusicid)
						{
							if(collectionlist.get(i).bisFree==true)
							{
								FreeOrNo=0;
							}
							else
							{
								FreeOrNo=1;
							}
							MoveChangeData=collectionlist.get(i);
						}
					}
					MusicCollectionAddDialog payDialog= new MusicCollectionAddDialog(MusicLibraryCollectionFragment.this.getActivity(), R.style.CollectionAddDialog,1,imusicid,FreeOrNo);
					payDialog.show();
					MusicPianoSendHttpInterface sendhttpInterface=new MusicPianoSendHttpInterface(MusiccollectionhandlerLib);
					sendhttpInterface.MusicLibCollectionqueryFolder(MusicLibraryCollectionFragment.this.getActivity(),"1000","1",0);
					notifyDataSetChanged();
					swipeListView.closeOpenedItems();
					
				}
			});
			
			
			// The level text is always cleared; only name, book, type and the free/paid label are
			// filled.
			viewHolder.musicnametext.setText(collectionlist.get(position).strMusicname);
			viewHolder.musicbooktext.setText(collectionlist.get(position).strBookname);
			viewHolder.musictypetext.setText(collectionlist.get(position).strType);
			if(collectionlist.get(position).bisFree==true)
			{
				viewHolder.musicfreetext.setText("免费");
			}
			else
			{
				viewHolder.musicfreetext.setText("收费");
			}
			viewHolder.musicdrgesstext.setText("");

			// Integer division runs before the multiply. Example: a 1280px screen gives 1280/40*3
			// = 96px, and 1300px also gives 96px because 1300/40 rounds down to 32.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, iHeight/40*3);
			convertView.setLayoutParams(lp);
			return convertView;
		}
		
	}
	
	public void readfilelist()
    {
    	// The list is emptied first, so repeated calls do not accumulate, and the directory is
    	// created if absent.
    	FileNameList.clear();
		File filefrist=new File("/mnt/sdcard/smartscale/collection/");
		if (!filefrist.exists())
			filefrist.mkdirs();
        File[] file = new File("/mnt/sdcard/smartscale/collection/").listFiles();
        if(file!=null)
        {
        	for (int i = 0; i < file.length; i++)
        	{
        		String fileName = file[i].getName();
        		// Keeps the name up to and including its last dot. Example: "song.xml" becomes
        		// "song.", and a name with no dot becomes "" because lastIndexOf returns -1.
        		fileName=fileName.substring(0, fileName.lastIndexOf(".")+1);
        		FileNameList.add(fileName);
        		
        	}
         }
    }


	/**
	 * Called only after checkDeviceHasNavigationBar returned true. getDimensionPixelSize throws
	 * Resources.NotFoundException if the navigation_bar_height id is missing.
	 */
	private int getNavigationBarHeight(){
		Resources resources = getActivity().getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		Log.v("dbw", "Navi height:" + height);
		return height;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and analytics resume here pair with page end and pause in onPause, so time on
		// this screen is tracked per visit.
		MobclickAgent.onPageStart("MusicLibraryCollectionFragment");  
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MusicLibraryCollectionFragment"); 
		MobclickAgent.onPause(getActivity());
	}
	
}
