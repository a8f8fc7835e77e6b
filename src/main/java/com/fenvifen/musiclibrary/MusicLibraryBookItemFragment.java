/*
 * Shows one song book from the music library and lets the user act on it. The screen holds the
 * book's details, its price and favorite state, and the list of its songs. The user can favorite
 * or unfavorite the book or single songs, select songs, download them and open one in the sheet
 * activity. Each request goes through MusicPianoSendHttpInterface with bookitemhandlerLib as its
 * callback, and every reply lands in that handler, keyed by msg.what and msg.arg1, which updates
 * the views and the shared lists. The caller must call setfragmentdata first, because onCreateView
 * sends the initial requests with those values and onActivityCreated binds the views and the
 * adapter that the handler writes to.
 */
package com.fenvifen.musiclibrary;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.FileUrlData;
import com.fenvifen.basedata.MusicLibColFavFolderData;
import com.fenvifen.basedata.MusicPianoOneBooksonglist;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.basedata.SendData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.IOException;
import java.util.ArrayList;

//曲库目录歌单Fragment
public class MusicLibraryBookItemFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Set by setfragmentdata; when true, onActivityCreated and onResume show the pop-back button
	 * and text, and onPause hides them again.
	 */
	public boolean bCurMusicIn; //外边传过来的标志位，如果为真，则是从弹出页调过来的
	private FragmentManager fm;  //Fragment管理类
	/**
	 * Being static, these buttons, the song list view and the adapter are shared by every instance
	 * of this fragment, and each onActivityCreated rebinds them to the current activity's views.
	 */
	private static Button btnCompile, btnDownLoad, btnAllCancel, btnAllSelect,
			btnBookAllCancel; //运用到下载编辑时使用到的按钮
	private static ListView listBookItemlist; //歌单内的歌曲列表
	FragmentTransaction ft; //更换Fragment时使用
	LinearLayout content; //更换Fragment时使用控件
	private ImageButton btnIsFavorite;  //收藏按钮
	private TextView textbookname, textauthor, texttype, textcopyright,
			textdescription; //显示歌单内的各个数据信息
	private Button btnBuyOrNo; //支付所需按钮
	/**
	 * Its musiclist is the one song list that the handler, onClick, onItemClick and the row
	 * listeners all read and change.
	 */
	private static ListViewAdapter listViewAdapter; //功能所需要的ListViewAdapter
	/**
	 * First set by setfragmentdata, then overwritten by the book info reply; favorite and song
	 * list requests use the current value.
	 */
	public int iBookId; //歌单id
	private String strBookname, strBookauthor, strBookType, strCopyright; //书名，作者，书类别，版权
	private ImageView imagebookpic; //歌单图片

	Handler mHandler = new Handler();
	/**
	 * Copies of the selected songs, filled by the row radio buttons and by select-all and emptied
	 * by both cancel buttons. Its size is compared with downloadMusicurllist to tell when every
	 * url reply has arrived.
	 */
	public ArrayList<OneBookMusicList> downloadmusiclist = new ArrayList<OneBookMusicList>(); //下载需要的歌单信息
	/**
	 * Stays -1 unless setfragmentdata is called; it is passed as the type to both initial requests
	 * in onCreateView.
	 */
	int iBookType = -1; //歌单类型
	public String strPicUrls = ""; //歌单图片url
	/**
	 * Reset to 1 in onActivityCreated; the two fields below are filled from the song list reply.
	 */
	int iPageNum;
	int itatalPagenum;
	int itotalRecords;
	ImageView nomusicview; //没歌曲时显示的背景视图

	/**
	 * Ids of songs whose unfavorite request has been sent; the what 2, arg1 3 reply applies them
	 * and then empties the list.
	 */
	private ArrayList<Integer> delFavmusiclist = new ArrayList<Integer>();
	/**
	 * Url replies gathered for the current download round; the download button clears it before
	 * new requests go out.
	 */
	private ArrayList<FileUrlData> downloadMusicurllist = new ArrayList<FileUrlData>(); //下载需要的歌曲url信息

	/**
	 * This stays -1 until the book info reply (what 0, arg1 2) sets it. onClick treats 0 as
	 * "book not favorited" and ignores -1; any other value is sent as a folder id to delete.
	 */
	private int iFavId = -1; //收藏初授予int型id号

	/**
	 * Created without a looper argument, so it runs on the thread that builds the fragment, and
	 * every reply below touches views there. Each msg.what / msg.arg1 pair is a separate reply
	 * kind, and several pairs send further requests back to this same handler.
	 */
	public Handler bookitemhandlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 carries MusicPianoOneBooksonglist replies: arg1 1 is a song list, arg1 2 is
			// the book info, and arg1 3 is a song list to add to the favorite folder.
			if (msg.what == 0) {
				if (msg.arg1 == 1) {
					MusicPianoOneBooksonglist item = (MusicPianoOneBooksonglist) msg.obj;
					itotalRecords = item.itotalRecords;
					itatalPagenum = item.itotalPages;
					// A book with zero records hides the list and shows the empty placeholder
					// image instead.
					if (itotalRecords == 0) {
						listBookItemlist.setVisibility(View.INVISIBLE);
						nomusicview.setVisibility(View.VISIBLE);
					} else {
						listBookItemlist.setVisibility(View.VISIBLE);
						nomusicview.setVisibility(View.INVISIBLE);
					}
					int ibooklength = item.bookmusiclist.size();
					// If songs are already loaded, the reply only refreshes their favorite flags
					// by matching id and adds nothing. For example, with ids 5 and 6 loaded and a
					// reply marking 6 as favorite, only row 6 changes. Otherwise every song is
					// appended.
					if (listViewAdapter.musiclist.size() != 0) {
						for (int k = 0; k < ibooklength; k++) {
							item.bookmusiclist.get(k).strType = strBookType;
							for (int j = 0; j < listViewAdapter.musiclist
									.size(); j++) {
								if (item.bookmusiclist.get(k).iId == listViewAdapter.musiclist
										.get(j).iId) {
									listViewAdapter.musiclist.get(j).iIsFavorite = item.bookmusiclist
											.get(k).iIsFavorite;
								}
							}
						}
					}else{
						for (int k = 0; k < ibooklength; k++) {
						item.bookmusiclist.get(k).strType = strBookType;

						// A song whose id is already in downloadmusiclist is marked selected, so a
						// selection made before a reload shows again on its row.
						for (int j = 0; j < downloadmusiclist.size(); j++) {
							if(item.bookmusiclist.get(k).iId == downloadmusiclist.get(j).iId){
								item.bookmusiclist.get(k).bRadio = true;
								break;
							}
						}
						listViewAdapter.musiclist.add(item.bookmusiclist.get(k));
					}
					}
					// 刷新musiclist
					listViewAdapter.notifyDataSetChanged();
				}

				if (msg.arg1 == 2) {
					MusicPianoOneBooksonglist booksonglist = (MusicPianoOneBooksonglist) msg.obj;
					// iFavId is taken from the book's favorite field: 0 makes the favorite button
					// send a favorite request, and any other value except -1 is sent as a folder
					// id to delete.
					iBookId = booksonglist.onebookinfo.iId;
					iFavId = booksonglist.onebookinfo.ifavorite;

					textbookname.setText(booksonglist.onebookinfo.strname);
					strBookname = booksonglist.onebookinfo.strname;
					textauthor.setText(booksonglist.onebookinfo.strAuthor);
					strBookauthor = booksonglist.onebookinfo.strAuthor;
					texttype.setText(booksonglist.onebookinfo.strType);
					strBookType = booksonglist.onebookinfo.strType;
					textcopyright.setText(booksonglist.onebookinfo.strCopyRight);
					strCopyright = booksonglist.onebookinfo.strCopyRight;
					textdescription
							.setText(booksonglist.onebookinfo.strdescription);
					// The cover comes from strPicUrls set by setfragmentdata, not from this reply.
					ImageLoader.getInstance().displayImage(strPicUrls,
							imagebookpic);
					// 设置购买或者没或则免费的提示
					if (booksonglist.onebookinfo.iprice == 0) {
						btnBuyOrNo.setEnabled(false);
						btnBuyOrNo.setText("免费");
						btnBuyOrNo.setTextColor(Color.rgb(0x66, 0x66, 0x66));
					} else {
						if (booksonglist.onebookinfo.bisBuy) {
							btnBuyOrNo.setEnabled(true);
							btnBuyOrNo
									.setBackgroundResource(R.drawable.hp_qpg_bookitembuy);
							btnBuyOrNo.setText("已购");
						} else {
							btnBuyOrNo.setEnabled(true);
							btnBuyOrNo.setText("未购");
							btnBuyOrNo
									.setTextColor(Color.rgb(0x66, 0x66, 0x66));
						}
					}
					// 设置收藏或没收藏按钮

					if (booksonglist.onebookinfo.bisFavorite) {
						btnIsFavorite
								.setImageResource(R.drawable.app_musiclibrarybookitemcollect);
					} else {
						btnIsFavorite
								.setImageResource(R.drawable.app_musiclibrarybookitemcollect_c);
					}
				}

				// For each song, one add-to-folder request goes out with the current iFavId, 0 for
				// a free song or 1 for a paid one, and a final argument of 7. The book icon
				// switches to collected without waiting for those replies.
				if (msg.arg1 == 3) {
					MusicPianoOneBooksonglist item = (MusicPianoOneBooksonglist) msg.obj;
					int ibooksize = item.bookmusiclist.size();
					for (int i = 0; i < ibooksize; i++) {
						// 收费类型
						int iFree = 0;
						if (item.bookmusiclist.get(i).bisFree) {
							iFree = 0;
						} else {
							iFree = 1;
						}
						MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface.MusicLibCollectionsongaddFolder(
								MainActivity.mainactivity.get(),
								item.bookmusiclist.get(i).iId, iFavId,
								MainActivity.mainactivity.get().iUserId, iFree,
								7);

					}
					btnIsFavorite
							.setImageResource(R.drawable.app_musiclibrarybookitemcollect);
				}
			}

			// what 1 carries a song id in arg1; the first loaded song with that id is marked as
			// favorite.
			if (msg.what == 1) {
				int imusicId = msg.arg1;

				for (int i = 0; i < listViewAdapter.musiclist.size(); i++) {
					if (imusicId == listViewAdapter.musiclist.get(i).iId) {
						listViewAdapter.musiclist.get(i).iIsFavorite = true;
						break;
					}
				}
				listViewAdapter.notifyDataSetChanged();
			}

			// Unfavorite reply for single songs: status 0 clears the flag on every row whose id is
			// queued. The queue is emptied on failure too, so failed ids are dropped and not
			// retried.
			if (msg.what == 2) {
				if (msg.arg1 == 3) {
					SendData data = (SendData) msg.obj;
					if (data.istatus == 0) {
						int idelfavsize = delFavmusiclist.size();
						for (int i = 0; i < idelfavsize; i++) {
							for (int j = 0; j < listViewAdapter.musiclist
									.size(); j++) {
								// Only the ids queued since the last reply are applied here.
								if (delFavmusiclist.get(i) == listViewAdapter.musiclist
										.get(j).iId) {
									listViewAdapter.musiclist.get(j).iIsFavorite = false;
								}
							}
						}
						listViewAdapter.notifyDataSetChanged();
						delFavmusiclist.clear();
						Toast.makeText(
								MainActivity.mainactivity.get(), "取消收藏成功", 0)
								.show();
					} else {
						delFavmusiclist.clear();
						Toast.makeText(
								MainActivity.mainactivity.get(), "取消收藏失败", 0)
								.show();
					}
				}
			}

			// One file url reply per song requested by the download button. On status 0, four more
			// requests fetch the mid, xml, html and txt urls.
			if (msg.what == 3) {
				if (msg.arg1 == 1) {
					FileUrlData data = (FileUrlData) msg.obj;
					if (data.istatus == 0) {
						MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface.MusicGetNewDownloadFileurl(
								MainActivity.mainactivity.get(), data.strmidUrl,
								0);

						MusicPianoSendHttpInterface sendhttpInterface1 = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface1.MusicGetNewDownloadFileurl(
								MainActivity.mainactivity.get(), data.strxmlUrl,
								0);

						MusicPianoSendHttpInterface sendhttpInterface2 = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface2.MusicGetNewDownloadFileurl(
								MainActivity.mainactivity.get(),
								data.strhtmlUrl, 0);

						MusicPianoSendHttpInterface sendhttpInterface3 = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface3.MusicGetNewDownloadFileurl(
								MainActivity.mainactivity.get(), data.strtxtUrl,
								0);
					}
					// The reply is stored even when its status is not 0, so the count can still
					// reach the selection size. For example, with 3 songs selected the third reply
					// starts the download whatever the earlier statuses were.
					downloadMusicurllist.add(data);
					if (downloadmusiclist.size() == downloadMusicurllist.size()) {
						Toast.makeText(
								MainActivity.mainactivity.get(), "开始下载", 1)
								.show();
						// 初始化下载数据

						MainActivity.mainactivity.get().downloadtempdata
								.SetiType(1);
						MainActivity.mainactivity.get().downloadtempdata
								.SetTotalDownload(downloadmusiclist.size());
						MainActivity.mainactivity.get().downloadtempdata
								.SetBookType(strBookType);
						MainActivity.mainactivity.get().downloadtempdata
								.SetBookName(strBookname);
						// 保存下载完地址后的数据

						int ilengthcursize = downloadMusicurllist.size();
						// Each url entry is copied into the shared DownloadFragmentListData list,
						// which the download button emptied beforehand.
						for (int k = 0; k < ilengthcursize; k++) {
							FileUrlData Filedata = new FileUrlData();
							Filedata.istatus = downloadMusicurllist.get(k).istatus;
							Filedata.strmidUrl = downloadMusicurllist.get(k).strmidUrl;
							Filedata.strxmlUrl = downloadMusicurllist.get(k).strxmlUrl;
							Filedata.strtxtUrl = downloadMusicurllist.get(k).strtxtUrl;
							Filedata.strhtmlUrl = downloadMusicurllist.get(k).strhtmlUrl;
							DownloadFragmentListData.downloadMusicurllistdata
									.add(Filedata);
						}

						// 下载歌曲
						for (int j = 0; j < downloadmusiclist.size(); j++) {
							OneBookMusicList musicdata = new OneBookMusicList();
							musicdata.bisFree = downloadmusiclist.get(j).bisFree;
							musicdata.iId = downloadmusiclist.get(j).iId;
							musicdata.iIsFavorite = downloadmusiclist.get(j).iIsFavorite;
							musicdata.isDownload = downloadmusiclist.get(j).isDownload;
							musicdata.strBookNames = strBookname;
							musicdata.strdegree = downloadmusiclist.get(j).strdegree;
							musicdata.strname = downloadmusiclist.get(j).strname;
							musicdata.strssfileurl = downloadmusiclist.get(j).strssfileurl;
							musicdata.strType = strBookType;
							DownloadFragmentListData.downloadmusiclistdata
									.add(musicdata);

							// The local applocalmusicdata table is looked up by song name, and a
							// row is inserted only when none exists. A song name that is already
							// recorded is therefore not added twice, even from another book.
							MainActivity mProvider = MainActivity.mainactivity.get();
							String selection = "strname" + "=?";
							String[] args = new String[] { musicdata.strname };
							Cursor cursor = mProvider.db.query(
									"applocalmusicdata", new String[]{"strname"}, selection,
									args, null, null, null);
							
							if (!cursor.moveToFirst()) {
								ContentValues values = new ContentValues();
								values.put("musicId", musicdata.iId);
								values.put("strdegree", musicdata.strdegree);
								values.put("strname", musicdata.strname);
								values.put("strbookname", strBookname);
	
								values.put("strtype", musicdata.strType);
	
								// strpay stores the free or paid label in the same text the list
								// rows show.
								if (musicdata.bisFree) {
									values.put("strpay", "免费");
								} else {
									values.put("strpay", "收费");
								}
	
								/* 插入一条记录 */
								mProvider.db.insert("applocalmusicdata", null, values);
							}
							// Each lookup's cursor is closed inside the loop, whether or not a row
							// was inserted.
							cursor.close();
						}
						// 如果下载的歌曲数据和文件路径的大小一样后才开始下载
						MainActivity.mainactivity.get().downloadtempdata
								.startdownload();
					}
				}
			}

			// Folder reply: its id becomes iFavId, then the book's song list is requested with
			// type 8, "100" and "1".
			if (msg.what == 5) {
				if (msg.arg1 == 1) {
					MusicLibColFavFolderData data = (MusicLibColFavFolderData) msg.obj;
					iFavId = data.musicData.iId;
					MusicPianoSendHttpInterface sendHttpInterface = new MusicPianoSendHttpInterface(
							bookitemhandlerLib);
					sendHttpInterface.PianoMusicList(
							MainActivity.mainactivity.get(), iBookId, 8,
							"100", "1");
				}
			}

			// Book favorite reply: on status 0 the returned folder id becomes iFavId, and every
			// loaded song is marked as favorite locally without a reload.
			if (msg.what == 6) { // 收藏歌单
				SendData data = (SendData) msg.obj;
				switch (data.istatus) {
				case 0:
					iFavId = data.ifavoriteId;
					Toast.makeText(
							MainActivity.mainactivity.get(), "收藏书本成功", 0)
							.show();
					btnIsFavorite
							.setImageResource(R.drawable.app_musiclibrarybookitemcollect);

					// 把歌曲的收藏按钮颜色改变
					int imusiclistsize = listViewAdapter.musiclist.size();
					for (int k = 0; k < imusiclistsize; k++) {
						listViewAdapter.musiclist.get(k).iIsFavorite = true;
					}
					listViewAdapter.notifyDataSetChanged();

					break;
				default:
					Toast.makeText(
							MainActivity.mainactivity.get(),
							"收藏书本失败" + data.strMsg, 0).show();
					break;
				}
			}

			// Book unfavorite reply: on status 0, iFavId goes back to 0 so the next tap favorites
			// the book again, and the song list is requested again with type 0.
			if (msg.what == 7) {
				SendData data = (SendData) msg.obj;
				switch (data.istatus) {
				case 0:
					Toast.makeText(
							MainActivity.mainactivity.get(), "取消收藏书本成功", 0)
							.show();
					btnIsFavorite
							.setImageResource(R.drawable.app_musiclibrarybookitemcollect_c);
					iFavId = 0;

					MusicPianoSendHttpInterface sendHttpInterface = new MusicPianoSendHttpInterface(
							bookitemhandlerLib);
					sendHttpInterface.PianoMusicList(
							MainActivity.mainactivity.get(), iBookId, 0,
							"1000", "1");
					break;
				default:
					Toast.makeText(
							MainActivity.mainactivity.get(),
							"取消收藏书本失败" + data.strMsg, 0).show();
					break;
				}
			}

			// Leaves edit mode the same way btncancelall does, but keeps downloadmusiclist, the
			// row selections and the downloaded file data.
			if (msg.what == 8) {
				if (msg.arg1 == 1) {
					btnAllSelect.setTextColor(Color.rgb(0x00, 0x88, 0xff));
					btnAllCancel.setVisibility(View.INVISIBLE);
					btnAllSelect.setVisibility(View.INVISIBLE);
					btnDownLoad.setVisibility(View.INVISIBLE);
					btnCompile.setVisibility(View.VISIBLE);
					btnBookAllCancel.setVisibility(View.INVISIBLE);
					listViewAdapter.SetChecked(0);
					listBookItemlist.setAdapter(listViewAdapter);
				}
			}

			// A successful reply's url is appended to the shared downloadMusicFiledata list;
			// failed replies add nothing.
			if (msg.what == 10) {
				SendData data = (SendData) msg.obj;
				if (data.istatus == 0) {
					DownloadFragmentListData.downloadMusicFiledata
							.add(data.strUrl);
				}
			}
		}
	};

	/**
	 * Returns a new, unconfigured instance; setfragmentdata must be called before it is attached.
	 */
	public static MusicLibraryBookItemFragment getInstance() // 获取MusicLibraryBookItemFragment对象的方法
	{
		MusicLibraryBookItemFragment buttonFragment = new MusicLibraryBookItemFragment();
		return buttonFragment;
	}

	/**
	 * Stores the type, cover url, book id and pop-back flag that later lifecycle calls read.
	 */
	public void setfragmentdata(int iBookNameType, String strpicurl, int iBookid, boolean bflag) {
		iBookType = iBookNameType;
		strPicUrls = strpicurl;
		iBookId = iBookid;
		bCurMusicIn = bflag;
	}

	/**
	 * The book info and song list requests go out only in landscape; in portrait none is sent and
	 * the list stays empty. An IOException from the first request is printed, and the second
	 * request is still sent.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_musiclibrarybookitem,
				container, false);

		Configuration cf = getActivity().getResources().getConfiguration(); // 获取设置的配置信息
		int ori = cf.orientation; // 获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			MusicPianoSendHttpInterface sendHttpInterface = new MusicPianoSendHttpInterface(
					bookitemhandlerLib);
			try {
				sendHttpInterface.PianoMusicBookItemMusicList(getActivity(), iBookId, iBookType);
			} catch (IOException e) {
				e.printStackTrace();
			}

			MusicPianoSendHttpInterface sendHttpInterface1 = new MusicPianoSendHttpInterface(
					bookitemhandlerLib);
			sendHttpInterface1.PianoMusicList(getActivity(), iBookId,
					iBookType, "1000", "1");

		}

		return view;
	}

	/**
	 * Views are looked up through the activity, not the inflated view, so these ids must exist in
	 * the activity's hierarchy once this view is attached. A new adapter replaces the static one
	 * each time.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 获取控件
		textbookname = (TextView) getActivity().findViewById(R.id.inputbookname);
		textauthor = (TextView) getActivity().findViewById(R.id.inputauthor);
		texttype = (TextView) getActivity().findViewById(R.id.inputtype);
		textcopyright = (TextView) getActivity().findViewById(R.id.inputCopyright);
		textdescription = (TextView) getActivity().findViewById(R.id.bookcontext);
		btnIsFavorite = (ImageButton) getActivity().findViewById(
				R.id.btnmusicbookitemcollect);
		btnBuyOrNo = (Button) getActivity().findViewById(R.id.btnbuyornot);
		listBookItemlist = (ListView) getActivity().findViewById(R.id.booksonglist);
		btnCompile = (Button) getActivity().findViewById(R.id.btncompile);
		btnDownLoad = (Button) getActivity().findViewById(R.id.btndownload);
		btnAllSelect = (Button) getActivity().findViewById(R.id.btnselectall);
		btnAllCancel = (Button) getActivity().findViewById(R.id.btncancelall);
		btnBookAllCancel = (Button) getActivity().findViewById(
				R.id.btnbookcancelall);
		// 设置书本图片
		imagebookpic = (ImageView) getActivity().findViewById(R.id.imagebookpic);
		nomusicview = (ImageView) getActivity().findViewById(R.id.musicnullview);
		// 设置使能
		btnBuyOrNo.setEnabled(false);
		btnBuyOrNo.setText("免费");
		if(bCurMusicIn)
		{
			getActivity().findViewById(R.id.btnpopback).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.textpopbackmusic).setVisibility(View.VISIBLE);
		}
		btnDownLoad.setVisibility(View.INVISIBLE);
		btnAllSelect.setVisibility(View.INVISIBLE);
		// 监听
		btnCompile.setOnClickListener(this);
		btnDownLoad.setOnClickListener(this);
		btnAllSelect.setOnClickListener(this);
		btnBuyOrNo.setOnClickListener(this);
		btnIsFavorite.setOnClickListener(this);
		btnAllCancel.setOnClickListener(this);
		listBookItemlist.setOnItemClickListener(this);
		btnBookAllCancel.setOnClickListener(this);
		// 获取listview数据
		listViewAdapter = new ListViewAdapter(getActivity());
		listBookItemlist.setAdapter(listViewAdapter);
		listBookItemlist.setAdapter(listViewAdapter);
		// 初始化页数
		iPageNum = 1;
		// 清空旧数据
		listViewAdapter.musiclist.clear();
		downloadMusicurllist.clear();
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * The fragment manager, transaction and content layout are fetched on every click, before the
	 * switch.
	 */
	public void onClick(View v) {
		fm = getFragmentManager();
		ft = fm.beginTransaction();
		content = (LinearLayout) getActivity().findViewById(R.id.content);
		switch (v.getId()) {
		// 收藏按钮
		case R.id.btnmusicbookitemcollect:
			// 判断用户是否登录
			if (MainActivity.mainactivity.get().strsessionToken.isEmpty()) {
				Intent startLogin = new Intent(MainActivity.mainactivity.get(),
						LoginActivity_Dialog.class);
				startLogin.putExtra("inputtype", 10);
				MainActivity.mainactivity.get().startActivity(startLogin);
			} else {
				// 0 means the book is not favorited, -1 means the book info has not arrived and
				// the tap is ignored, and any other value is used as the favorite folder id.
				if (iFavId == 0) // 判断是否收藏过当前的歌单，否则跳入创建收藏窗口
				{
					MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
							bookitemhandlerLib);
					sendhttpInterface.MusicLibCollectionOnebook(MainActivity.mainactivity.get(), iBookId, strBookname);

				} else if (iFavId != -1) // 如果已经收藏则直接退收藏
				{
					MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
							bookitemhandlerLib);
					sendhttpInterface.MusicLibCollectiondeleteFolder(MainActivity.mainactivity.get(),
							iFavId,
							MainActivity.mainactivity.get().iUserId, 1);
				}
			}
			break;
		// 购买按钮
		case R.id.btnbuyornot:
			// The buy button shows the pay dialog; it is only clickable when the book info reply
			// has enabled it.
			MusicAllBookItemBuyDialog payDialog = new MusicAllBookItemBuyDialog(
					getActivity(), R.style.CollectionAddDialog);
			payDialog.show();
			break;
		// 请求编辑按钮事件
		case R.id.btncompile:
			// Edit mode hides the edit button, shows download, select-all and cancel, and makes
			// each row draw its radio button.
			btnCompile.setVisibility(View.INVISIBLE);
			btnDownLoad.setVisibility(View.VISIBLE);
			btnAllSelect.setVisibility(View.VISIBLE);
			btnAllCancel.setVisibility(View.VISIBLE);
			// 显示所有radio按钮
			listViewAdapter.SetChecked(1);
			listViewAdapter.notifyDataSetInvalidated();
			break;
		case R.id.btncancelall:
			// Leaves edit mode and drops the whole selection: downloadmusiclist, the shared file
			// data and every row's bRadio flag.
			btnAllSelect.setTextColor(Color.rgb(0x00, 0x88, 0xff));
			btnAllCancel.setVisibility(View.INVISIBLE);
			btnAllSelect.setVisibility(View.INVISIBLE);
			btnDownLoad.setVisibility(View.INVISIBLE);
			btnCompile.setVisibility(View.VISIBLE);
			btnBookAllCancel.setVisibility(View.INVISIBLE);
			listViewAdapter.SetChecked(0);
			listBookItemlist.setAdapter(listViewAdapter);
			// 清空下载路径数据
			DownloadFragmentListData.downloadMusicFiledata.clear();
			downloadmusiclist.clear();
			int ilenthmusiclistsize = listViewAdapter.musiclist.size();
			for(int i = 0 ;i < ilenthmusiclistsize ;i++)
			{
				listViewAdapter.musiclist.get(i).bRadio = false;
			}
			listViewAdapter.notifyDataSetChanged();
			break;
		case R.id.btnselectall:
			// The slightly different blue marks the selected state; the cancel buttons put back
			// 0x0088ff.
			btnAllSelect.setTextColor(Color.rgb(0x00, 0x89, 0xff));
			listViewAdapter.SetChecked(1);
			listBookItemlist.setAdapter(listViewAdapter);
			btnBookAllCancel.setVisibility(View.VISIBLE);
			btnAllSelect.setVisibility(View.INVISIBLE);
			// btnAllSelect hides itself here and is shown again only by btnbookcancelall, which
			// clears downloadmusiclist first. The list is also cleared here, so select-all adds
			// each loaded song once.
			downloadmusiclist.clear();
			int imusiclistsize = listViewAdapter.musiclist.size();
			for (int i = 0; i < imusiclistsize; i++) {
				OneBookMusicList item = new OneBookMusicList();
				item.bisFree = listViewAdapter.musiclist.get(i).bisFree;
				item.iId = listViewAdapter.musiclist.get(i).iId;
				item.iIsFavorite = listViewAdapter.musiclist.get(i).iIsFavorite;
				item.isDownload = listViewAdapter.musiclist.get(i).isDownload;
				item.strBookNames = strBookname;
				item.strdegree = listViewAdapter.musiclist.get(i).strdegree;
				item.strname = listViewAdapter.musiclist.get(i).strname;
				item.strssfileurl = listViewAdapter.musiclist.get(i).strssfileurl;
				item.strType = strBookType;
				listViewAdapter.musiclist.get(i).bRadio = true;
				downloadmusiclist.add(item);
			}
			break;
		// 全部取消按钮
		case R.id.btnbookcancelall:
			// Stays in edit mode with radios showing, but drops the selection and shows select-all
			// again.
			btnAllSelect.setTextColor(Color.rgb(0x00, 0x88, 0xff));
			btnAllSelect.setVisibility(View.VISIBLE);
			btnBookAllCancel.setVisibility(View.INVISIBLE);
			listViewAdapter.SetChecked(1);
			// 清空下载数据
			downloadmusiclist.clear();
			// 清空下载路径数据
			DownloadFragmentListData.downloadMusicFiledata.clear();
			//下载索引取消为false
			int imusiclistlength = listViewAdapter.musiclist.size();
			for(int i = 0 ; i < imusiclistlength;i++)
			{
				listViewAdapter.musiclist.get(i).bRadio = false;
			}
			listViewAdapter.notifyDataSetChanged();
			break;
		case R.id.btndownload:
			// The network is checked before anything is cleared, so an offline tap keeps the
			// previous download data.
			if (MainActivity.mainactivity.get().checkNetworkState(getActivity())) {
				if (downloadmusiclist.size() > 0) {
					// 清空下载列表数据
					DownloadFragmentListData.downloadmusiclistdata.clear();
					// 清空下载路径数据
					DownloadFragmentListData.downloadMusicurllistdata.clear();
					downloadMusicurllist.clear();
					// Sends one url request per selected song. If nothing is selected, a prompt
					// is shown instead.
					int idownloadsize = downloadmusiclist.size();
					for (int i = 0; i < idownloadsize; i++) {
						MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
								bookitemhandlerLib);
						sendhttpInterface.MusicGetXmlAndMidUrl(getActivity(),
								String.valueOf(downloadmusiclist.get(i).iId), 0);
					}
					
				} else {
					Toast.makeText(MainActivity.mainactivity.get(),
							"请选择曲谱", 0).show();
				}

			} else {
				Toast.makeText(
						MainActivity.mainactivity.get(),
						"网络请求异常，请确认网络连接正常后再重试",
						0).show();
			}
			break;
		default:
			break;
		}
	}

	// ListView 子项按钮点击事件
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 根据路径播放乐谱
		String strmusicpath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/HPApiano/";
		// The sheet path is external storage + "/HPApiano/" + type + "/" + book + "/" + song. For
		// example, type A, book B and song C give .../HPApiano/A/B/C; a null or empty type gives
		// .../HPApiano//B/C.
		if (strBookType != null && !strBookType.isEmpty()) {
			strmusicpath += strBookType;
		}
		strmusicpath += "/";
		strmusicpath += strBookname;
		strmusicpath += "/";
		strmusicpath += listViewAdapter.musiclist.get(position).strname;

		listViewAdapter.musiclist.get(position).strType = strBookType;
		listViewAdapter.musiclist.get(position).strauthor = strBookauthor;
		listViewAdapter.musiclist.get(position).strCopyright = strCopyright;
		listViewAdapter.musiclist.get(position).strBookNames = strBookname;

		MainActivity.mainactivity.get().startSheetActivity(strmusicpath,
				listViewAdapter.musiclist.get(position).iId,listViewAdapter.musiclist.get(position));
	}

	/**
	 * Holds one row's child views; it is stored as the row's tag so that recycled rows skip
	 * findViewById.
	 */
	private final class ListItemView { // 自定义控件集合
		private ImageButton btnRadio;
		private TextView textSongName;
		private TextView textSongBuy;
		private TextView textSongLevel;
		private ImageButton btnCollect;
		private ImageButton btnVideo;
	}

	/**
	 * isChecked 0 hides every row's radio button and any other value shows them; getItemId returns
	 * the position, not the song id.
	 */
	private class ListViewAdapter extends BaseAdapter {
		private Context context; // 运行上下文
		private LayoutInflater listContainer; // 视图容器
		public ArrayList<OneBookMusicList> musiclist = new ArrayList<OneBookMusicList>();
		private Integer isChecked = 0;

		public ListViewAdapter(Context context) {
			this.context = context;
			listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		}

		public void SetChecked(int iflag) {
			isChecked = iflag;
		}


		public int getCount() {
			return musiclist.size();
		}
		public Object getItem(int position) {
			return musiclist.get(position);
		}
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			WindowManager wm = (WindowManager) (MainActivity.mainactivity
					.get()).getApplicationContext().getSystemService(
					Context.WINDOW_SERVICE);
			// The full display height sets each row's height near the end of getView.
			final int iHeight = wm.getDefaultDisplay().getHeight();

			final ListItemView listItemView;
			if (convertView == null) {
				listItemView = new ListItemView();
				// 获取list_item布局文件的视图
				convertView = listContainer.inflate(
						R.layout.hp_qpg_bookitemdetaillistitem, null);

				listItemView.btnRadio = (ImageButton) convertView
						.findViewById(R.id.btnRadio);
				listItemView.textSongName = (TextView) convertView
						.findViewById(R.id.textsongname);
				listItemView.textSongBuy = (TextView) convertView
						.findViewById(R.id.textsongtip);
				listItemView.textSongLevel = (TextView) convertView
						.findViewById(R.id.textsonglevel);
				listItemView.btnCollect = (ImageButton) convertView
						.findViewById(R.id.btncollect);
				listItemView.btnVideo = (ImageButton) convertView
						.findViewById(R.id.btnvideo);
				// 设置控件集到convertView
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			// strVideoFile must be non-null here. The video icon shows only for a non-empty value
			// other than the text "null", and it is made not clickable so taps reach the row.
			if (!musiclist.get(position).strVideoFile.isEmpty() && !"null".equals(musiclist.get(position).strVideoFile)) {
				listItemView.btnVideo.setVisibility(View.VISIBLE);
				listItemView.btnVideo.setClickable(false);
			} else {
				listItemView.btnVideo.setVisibility(View.INVISIBLE);
			}

			if (isChecked == 0) {
				listItemView.btnRadio.setVisibility(View.INVISIBLE);
			} else {
				listItemView.btnRadio.setVisibility(View.VISIBLE);
			}

			// 绘制视图
			listItemView.textSongName.setText(musiclist.get(position).strname);
			listItemView.textSongLevel.setText(musiclist.get(position).strdegree
					+ "级");

			// The collect icon reflects iIsFavorite, which the handler updates after favorite,
			// unfavorite and reload replies.
			if (musiclist.get(position).iIsFavorite) {
				listItemView
						.btnCollect
						.setImageResource(R.drawable.hp_qpg_bookitemdetailcollect_c);
			} else {
				listItemView
						.btnCollect
						.setImageResource(R.drawable.hp_qpg_bookitemdetailcollect);
			}
			if (musiclist.get(position).bisFree) {
				listItemView.textSongBuy.setText("免费");
			} else {
				listItemView.textSongBuy.setText("收费");
			}
			if (musiclist.get(position).bRadio) {
				listItemView
						.btnRadio
						.setImageResource(R.drawable.hp_qpg_bookitemdetailradio_c);
			} else {
				listItemView
						.btnRadio
						.setImageResource(R.drawable.hp_qpg_bookitemdetailradio);
			}
			// Even positions are white and odd ones light grey, giving alternating stripes.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundColor(Color.rgb(0xf7, 0xf7, 0xf7));

			}

			// 绑定选择按钮事件
			listItemView.btnRadio.setTag(position);
			listItemView.btnRadio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					// Deselecting removes the first selection entry with the same id; selecting
					// adds a copy holding the id, degree, free flag, favorite flag and name.
					if (musiclist.get(index).bRadio) {
						musiclist.get(index).bRadio = false;
						listViewAdapter.notifyDataSetChanged();

						for (int i = 0; i < downloadmusiclist.size(); i++) {
							if (musiclist.get(index).iId == downloadmusiclist
									.get(i).iId) {
								downloadmusiclist.remove(i);
								break;
							}
						}
					} else {
						musiclist.get(index).bRadio = true;
						listViewAdapter.notifyDataSetChanged();

						OneBookMusicList onemusicitem = new OneBookMusicList();
						onemusicitem.iId = musiclist.get(index).iId;
						onemusicitem.strdegree = musiclist.get(index).strdegree;
						onemusicitem.bisFree = musiclist.get(index).bisFree;
						onemusicitem.iIsFavorite = musiclist.get(index).iIsFavorite;
						onemusicitem.strname = musiclist.get(index).strname;
						downloadmusiclist.add(onemusicitem);
					}

				}
			});
			// 绑定取消收藏按钮事件
			listItemView.btnCollect.setTag(position);
			listItemView.btnCollect.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 判断用户是否登录
					if (MainActivity.mainactivity.get().strsessionToken != "") {
						int index = (Integer) v.getTag();
						int isFree = 0;
						if (musiclist.get(index).bisFree) {
							isFree = 0;
						} else {
							isFree = 1;
						}
						if (musiclist.get(index).iIsFavorite) {
							MusicPianoSendHttpInterface sendhttpInterface = new MusicPianoSendHttpInterface(
									bookitemhandlerLib);
							sendhttpInterface
									.MusicLibCollectionsongdeleteFolder(
											MainActivity.mainactivity.get(),
											musiclist.get(index).iId,
											0,
											0);
							delFavmusiclist.add(musiclist.get(index).iId);
						} else {
							if (MainActivity.mainactivity.get()
									.checkNetworkState(MainActivity.mainactivity
											.get())) {
								MusicCollectionAddDialog payDialog = new MusicCollectionAddDialog(
										context,
										R.style.CollectionAddDialog, 0,
										musiclist.get(index).iId, isFree);
								payDialog.show();
							} else {
								Toast.makeText(
										MainActivity.mainactivity.get(),
										"网络请求异常，请确认网络连接正常后再重试",
										0).show();
							}

						}
					} else {
						Intent startLogin = new Intent(MainActivity.mainactivity.get(), LoginActivity_Dialog.class);
						startLogin.putExtra("inputtype", 10);
						MainActivity.mainactivity.get().startActivity(startLogin);
					}
				}
			});
			// Row height is the display height / 40 * 3 in integer steps; for example, 810 gives
			// 810 / 40 = 20, then 20 * 3 = 60 pixels.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, iHeight / 40 * 3);
			convertView.setLayoutParams(param); // 设置子项布局参数
			return convertView;
		}
	}
	
	public void onResume(){
		super.onResume();  
		// Page start and session resume are reported to the analytics library; onPause reports the
		// matching end and pause.
		MobclickAgent.onPageStart("MusicLibraryBookItemFragment"); //统计页面
		MobclickAgent.onResume(getActivity());          //统计时长
		 if(bCurMusicIn)
		   {
			   getActivity().findViewById(R.id.btnpopback).setVisibility(View.VISIBLE);
			   getActivity().findViewById(R.id.textpopbackmusic).setVisibility(View.VISIBLE);
		   }
	};
	     
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("MusicLibraryBookItemFragment"); 
	    MobclickAgent.onPause(getActivity());
	    // Hides the pop-back button and text that onResume or onActivityCreated showed for the
	    // pop-up entry path.
	    if(bCurMusicIn)
	    {
	    	getActivity().findViewById(R.id.btnpopback).setVisibility(View.INVISIBLE);
			getActivity().findViewById(R.id.textpopbackmusic).setVisibility(View.INVISIBLE);
	    }
	    	
	};
}
