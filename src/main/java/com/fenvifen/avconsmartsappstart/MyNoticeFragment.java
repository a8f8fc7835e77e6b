/*
 * Shows the signed-in user's notices in a swipeable list next to a detail pane, and lets the user
 * read them and delete them one at a time or in batches. onActivityCreated binds the views. It
 * then either opens the login dialog when there is no session token or asks
 * MusicPianoSendHttpInterface for the list. Replies come back to mynoticehandlerLib, which
 * rebuilds the list (what 0), removes deleted rows (what 1) or fetches again (what 2). IDs to
 * delete are queued in noticedellist before each request is sent, so the reply handler can match
 * them against the adapter's mnoticeDatas. Each row's look comes from the fragment's bShowflag and
 * the item flags bSelect, bRadio and isRead.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.MusicNoticeData;
import com.fenvifen.basedata.NoticeData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fortysevendeg.android.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.android.swipelistview.SwipeListView;

import gogo.gogomusic.R;

import java.util.ArrayList;

//公告界面类
public class MyNoticeFragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{
	private final String  TAG                  = "MyNoticeFragment";
	/**
	 * ID of the notice shown in the detail pane and the target of the single-delete button; set
	 * when a row is tapped, after the list loads and after a deletion refills the pane.
	 */
	private int iDelId;                        //删除相应的点击位置的ID
	/**
	 * IDs whose delete requests have been sent; a successful delete reply removes every matching
	 * row, and the list is cleared on entering edit mode and in onStop.
	 */
	private ArrayList<Integer> noticedellist   = new ArrayList<Integer>();//获取所有点击删除的ID
	/**
	 * Boxed flag that is unboxed when the adapter compares it, so it must be set before any row is
	 * drawn; onCreateView sets it to false.
	 */
	private Boolean bShowflag;                 //是否显示多选标记位

	private TextView txteditNotice;            //编辑公告列表
	private TextView txtDelete;                //删除
	private TextView txtSelectAll;             //全选
	private TextView txtCancelSelectAll;       //取消全选
	private TextView txtCancel;                //取消


	private TextView tvNoticeTheme;	           //标题文本
	private TextView tvNoticeContent;		   //内容文本
	private TextView tvNoticeTime;		       //时间文本
	private ImageView ivDelete;                //删除当前项
	private ImageView imageviewnull;           //该列表为空时的图片

	/**
	 * Its mnoticeDatas list is shared and changed directly by the handler, the click handlers and
	 * the swipe listener.
	 */
	private noticeAdapter NAdpater;
	private SwipeListView noticeswipeListView;
	/**
	 * A new instance is built for each request, always with mynoticehandlerLib, so every reply
	 * lands in that handler.
	 */
	private MusicPianoSendHttpInterface sendhttpInterface;

	public MyNoticeFragment() {
		super();

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activitynotice, container, false);
		bShowflag = false;
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are found through the activity rather than the inflated fragment view, which works
		// because the fragment's view is attached by the time onActivityCreated runs.
		tvNoticeTheme = (TextView)getActivity().findViewById(R.id.noticetheme);
		tvNoticeContent = (TextView)getActivity().findViewById(R.id.noticecontent);
		tvNoticeTime = (TextView)getActivity().findViewById(R.id.noticetime);
		ivDelete = (ImageView)getActivity().findViewById(R.id.noticedelete);

		imageviewnull = (ImageView)getActivity().findViewById(R.id.mynoticelistnullview);

		txteditNotice = (TextView)getActivity().findViewById(R.id.txteditnotice);
		txtDelete = (TextView)getActivity().findViewById(R.id.txtdelete);
		txtSelectAll = (TextView)getActivity().findViewById(R.id.txtselectall);
		txtCancelSelectAll = (TextView)getActivity().findViewById(R.id.txtcancelselectall);
		txtCancel = (TextView)getActivity().findViewById(R.id.txtcancel);

		txteditNotice.setOnClickListener(this);
		txtDelete.setOnClickListener(this);
		txtSelectAll.setOnClickListener(this);
		txtCancelSelectAll.setOnClickListener(this);
		txtCancel.setOnClickListener(this);
		// Outside edit mode only the edit button shows; the other four appear only while editing.
		txtDelete.setVisibility(View.INVISIBLE);
		txtSelectAll.setVisibility(View.INVISIBLE);
		txtCancelSelectAll.setVisibility(View.INVISIBLE);
		txtCancel.setVisibility(View.INVISIBLE);


		noticeswipeListView = (SwipeListView) getActivity().findViewById(R.id.listviewnotice);

		NAdpater = new noticeAdapter(this.getActivity());
		noticeswipeListView.setAdapter(NAdpater);
		noticeswipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
				Log.d(TAG, "onOpened:" + position + "," + toRight);
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
				Log.d(TAG, "onClosed:" + position + "," + fromRight);
			}

			@Override
			public void onListChanged() {
				Log.d(TAG, "onListChanged");
			}

			@Override
			public void onMove(int position, float x) {
				Log.d(TAG, "onMove:" + position + "," + x);
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				Log.d(TAG, "onStartOpen:" + position + "," + action + "," + right);
			}

			@Override
			public void onStartClose(int position, boolean right) {
				Log.d(TAG, "onStartClose:" + position + "," + right);
			}

			@Override
			public void onClickFrontView(int position) {
				Log.d(TAG, "onClickFrontView:" + position);
				// Fills the detail pane from the tapped row. For the time, "T" becomes two spaces
				// and everything from the last "." on is cut, so dateTtime.fraction shows as date,
				// two spaces, time. If there is no "." then lastIndexOf gives -1 and substring
				// throws.
				tvNoticeTheme.setText(NAdpater.mnoticeDatas.get(position).strtitle);
				tvNoticeContent.setText(NAdpater.mnoticeDatas.get(position).strcontent);
				//去除一些信息，显得干净
				//去除开始的"T"
				String strTime = NAdpater.mnoticeDatas.get(position).strfinishtime.replace("T","  ");
				//去除结尾的毫秒部分
				int iend = strTime.lastIndexOf(".");
				strTime = strTime.substring(0,iend);
				tvNoticeTime.setText(strTime);
                // Rows are matched by ID rather than by position, so every row carrying this ID is
                // highlighted and all others lose the highlight.
                iDelId = NAdpater.mnoticeDatas.get(position).iId;
				int ilength = NAdpater.mnoticeDatas.size();
				for(int i = 0;i<ilength;i++){
					if (iDelId == NAdpater.mnoticeDatas.get(i).iId) {
						NAdpater.mnoticeDatas.get(i).bSelect = true;
					}
					else{
						NAdpater.mnoticeDatas.get(i).bSelect = false;
					}
				}
				// Reports the read to the server and also marks the row read locally, so its
				// unread dot disappears without fetching the list again.
				sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
				sendhttpInterface.MusicLibReadOneNotice(getActivity(),iDelId);
				NAdpater.mnoticeDatas.get(position).isRead = true;

				NAdpater.notifyDataSetChanged();
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				Log.d(TAG, "onDismiss");
			}

			@Override
			public void onFirstListItem() {
				Log.d(TAG, "onFirstListItem");
			}

			@Override
			public void onLastListItem() {
				Log.d(TAG, "onLastListItem");
			}

			@Override
			public void onClickBackView(int position) {
				Log.d(TAG, "onClickBackView:" + position);
			}

			@Override
			public void onChoiceStarted() {
				Log.d(TAG, "onChoiceStarted");
			}

			@Override
			public void onChoiceEnded() {
				Log.d(TAG, "onChoiceEnded");
			}

			@Override
			public void onChoiceChanged(int position, boolean selected) {
				Log.d(TAG, "onChoiceChanged:" + position + ", " + selected);
			}
		});
		noticeswipeListView.setOnItemClickListener(this);
		ivDelete.setOnClickListener(this);
		// Empties the list before the fetch so that earlier rows do not stay on screen while the
		// request runs.
		NAdpater.mnoticeDatas.clear();
		NAdpater.notifyDataSetChanged();
		// With no session token it opens the login dialog with input type 19, hides the delete
		// button and sends no fetch; otherwise the fetch reply arrives as message 0.
		if (MainActivity.strsessionToken.isEmpty()){
			//跳转登录界面
			Intent startLogin = new Intent(getActivity(), LoginActivity_Dialog.class);
			startLogin.putExtra("inputtype",19);
			startActivity(startLogin);

			ivDelete.setVisibility(View.INVISIBLE);
		}
        else {
			sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
			sendhttpInterface.MusicPianoGetNoticeList(getActivity());

			ivDelete.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Created without a Looper, so it is bound to the thread that creates the fragment; its code
	 * updates views directly.
	 */
	public Handler mynoticehandlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			//根据消息类型刷新页面
			if(msg.what == 0) {
				//清除页面数据
				NAdpater.mnoticeDatas.clear();
				//获取公告列表的最新内容
				MusicNoticeData data = (MusicNoticeData) msg.obj;
				// The list was already cleared above, so a non-zero status leaves it empty without
				// a redraw.
				if (data.istatus == 0) {
					int ilength = data.noticelist.size();
					for (int i = 0;  i < ilength; i++) {
						// Each server entry is copied into a fresh NoticeData with its checkbox
						// off; only the first entry is highlighted.
						NoticeData item = new NoticeData();
						item.iId = data.noticelist.get(i).iId;
						item.strcontent = data.noticelist.get(i).strcontent;
						item.strtitle = data.noticelist.get(i).strtitle;
						item.isRead = data.noticelist.get(i).isRead;
						item.strfinishtime = data.noticelist.get(i).strfinishtime;
						item.bRadio = false;
						if (i == 0){
							item.bSelect = true;
						}
						else {
							item.bSelect = false;
						}
						NAdpater.mnoticeDatas.add(item);
					}
					// An empty result hides the detail pane and shows the placeholder image.
					if (data.noticelist.size() == 0)
					{
						tvNoticeTheme.setVisibility(View.INVISIBLE);
						tvNoticeContent.setVisibility(View.INVISIBLE);
						tvNoticeTime.setVisibility(View.INVISIBLE);
						imageviewnull.setVisibility(View.VISIBLE);
					}
					else
					{
						tvNoticeTheme.setVisibility(View.VISIBLE);
						tvNoticeContent.setVisibility(View.VISIBLE);
						tvNoticeTime.setVisibility(View.VISIBLE);
						imageviewnull.setVisibility(View.INVISIBLE);
					}
					// The first notice fills the detail pane and becomes the delete target. The
					// adapter never shows the unread dot at position 0, so the isRead false set
					// here only shows once the row moves down.
					if (data.noticelist.size() != 0) {
						tvNoticeTheme.setText(NAdpater.mnoticeDatas.get(0).strtitle);
						tvNoticeContent.setText(NAdpater.mnoticeDatas.get(0).strcontent);
						//去除一些信息，显得干净
						//去除开始的"T"
						String strTime = NAdpater.mnoticeDatas.get(0).strfinishtime.replace("T", "  ");
						int iend = strTime.lastIndexOf(".");
						strTime = strTime.substring(0,iend);
						tvNoticeTime.setText(strTime);
						iDelId = NAdpater.mnoticeDatas.get(0).iId;
						NAdpater.mnoticeDatas.get(0).isRead = false;
						NAdpater.notifyDataSetChanged();
					}
				    NAdpater.notifyDataSetChanged();
					ivDelete.setVisibility(View.VISIBLE);
				}
			}
			//删除公告的结果
			if (msg.what == 1){
				// Reply to a delete request. Each reply with status 0 walks the whole
				// noticedellist and removes the first row with each ID. For example, queued IDs
				// [5, 9] and rows [3, 5, 9] leave [3]. IDs already removed by an earlier reply
				// simply find no match.
				int istatus = (int) msg.obj;
				if (istatus == 0) {
					int ilen = noticedellist.size();
					for (int i = 0; i < ilen; i++) {
						int ilendata = NAdpater.mnoticeDatas.size();
						for (int j = 0; j < ilendata; j++) {
							if (noticedellist.get(i) == NAdpater.mnoticeDatas.get(j).iId) {
								// The break is needed because the removal shortens the list while
								// ilendata keeps the old size.
								NAdpater.mnoticeDatas.remove(j);
								NAdpater.notifyDataSetChanged();
								break;
							}
						}
						// Runs once per queued ID: it clears the detail pane and then refills it
						// from the new first row, which also becomes the only highlighted row.
						tvNoticeTheme.setText("");
						tvNoticeContent.setText("");
						tvNoticeTime.setText("");
						//加载另外一则消息
						if (NAdpater.mnoticeDatas.size() != 0) {
							tvNoticeTheme.setText(NAdpater.mnoticeDatas.get(0).strtitle);
							tvNoticeContent.setText(NAdpater.mnoticeDatas.get(0).strcontent);
							//去除一些信息，显得干净
							//去除开始的"T"
							String strTime = NAdpater.mnoticeDatas.get(0).strfinishtime.replace("T", "  ");
							int iend = strTime.lastIndexOf(".");
							strTime = strTime.substring(0,iend);
							tvNoticeTime.setText(strTime);
							iDelId = NAdpater.mnoticeDatas.get(0).iId;
							for (int k = 0; k < NAdpater.mnoticeDatas.size(); k++) {
								NAdpater.mnoticeDatas.get(k).bSelect = (k == 0);
							}
						}
						//公告列表最新内容更新
						NAdpater.notifyDataSetChanged();
					    // Leaves edit mode on the bar buttons; bShowflag was already set to false
					    // when the delete was sent.
					    txteditNotice.setVisibility(View.VISIBLE);
						txtDelete.setVisibility(View.INVISIBLE);
						txtSelectAll.setVisibility(View.INVISIBLE);
						txtCancelSelectAll.setVisibility(View.INVISIBLE);
						txtCancel.setVisibility(View.INVISIBLE);
					}
				}
			}
			//重新获取公告列表
			if (msg.what == 2){
				// Fetches the list again using MainActivity's stored activity reference as the
				// context, not this fragment's activity.
				sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
				sendhttpInterface.MusicPianoGetNoticeList(MainActivity.mainactivity.get());
			}
		}
	};

	/**
	 * Row taps are handled by onClickFrontView in the swipe listener instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txteditnotice:
			{
				// Enters edit mode: it shows Delete, Select all and Cancel, turns on the row
				// checkboxes and starts a fresh delete queue.
				txteditNotice.setVisibility(View.INVISIBLE);
				txtDelete.setVisibility(View.VISIBLE);
				txtSelectAll.setVisibility(View.VISIBLE);
				txtCancelSelectAll.setVisibility(View.INVISIBLE);
				txtCancel.setVisibility(View.VISIBLE);
				bShowflag = true;

				NAdpater.notifyDataSetChanged();

				noticedellist.clear();
			}
			break;
			case R.id.txtdelete:
			{
				//批量删除的ID
				int ilensize = NAdpater. mnoticeDatas.size();

				for (int i = 0; i < ilensize;i++)
				{
					if (NAdpater.mnoticeDatas.get(i).bRadio == true)
					{
						//公告删除
						noticedellist.add(NAdpater.mnoticeDatas.get(i).iId);
						sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
						sendhttpInterface.MusicDelOneNotice(getActivity(), String.valueOf(NAdpater.mnoticeDatas.get(i).iId));

					}
				}

				// If anything was queued, checkboxes are hidden at once, but the edit bar stays
				// until a successful reply resets it; if nothing was checked, only a toast is
				// shown.
				if (noticedellist.size() != 0)
				{
					bShowflag = false;

					NAdpater.notifyDataSetChanged();
				}
				else
				{
					//没有删除的选项
					Toast.makeText(getActivity(), "请勾选要删除的选项", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			case R.id.txtselectall:
			{
				// Swaps Select all for Cancel select all and checks every row.
				txtSelectAll.setVisibility(View.INVISIBLE);
				txtCancelSelectAll.setVisibility(View.VISIBLE);

				int ilen = NAdpater.mnoticeDatas.size();
				for (int i = 0 ; i < ilen; i++)
				{
					NAdpater.mnoticeDatas.get(i).bRadio = true;
				}

				NAdpater.notifyDataSetChanged();
			}
			break;
			case R.id.txtcancelselectall:
			{
				// Swaps back and unchecks every row.
				txtSelectAll.setVisibility(View.VISIBLE);
				txtCancelSelectAll.setVisibility(View.INVISIBLE);

				int ilenallsize = NAdpater.mnoticeDatas.size();
				for (int i = 0 ; i < ilenallsize; i++)
				{
					NAdpater.mnoticeDatas.get(i).bRadio = false;
				}

				NAdpater.notifyDataSetChanged();
			}
			break;
			case R.id.txtcancel:
			{
				// Leaves edit mode without deleting: it resets the bar, unchecks all rows and
				// hides the checkboxes.
				txteditNotice.setVisibility(View.VISIBLE);
				txtDelete.setVisibility(View.INVISIBLE);
				txtSelectAll.setVisibility(View.INVISIBLE);
				txtCancelSelectAll.setVisibility(View.INVISIBLE);
				txtCancel.setVisibility(View.INVISIBLE);

				int ilencancelsize = NAdpater.mnoticeDatas.size();
				for (int i = 0 ; i < ilencancelsize; i++)
				{
					NAdpater.mnoticeDatas.get(i).bRadio = false;
				}
				bShowflag = false;
				NAdpater.notifyDataSetChanged();
			}
			break;
			case R.id.noticedelete:
			{
                // After confirmation, deletes the notice shown in the detail pane through the same
                // queue-and-reply path as a batch delete.
                new AlertDialog.Builder(getActivity())
						.setTitle("确认")
						.setMessage("确认删除该条公告")
						.setPositiveButton("是",  new DialogInterface.OnClickListener() {//添加确定按钮
							@Override
							public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
								noticedellist.add(iDelId);
								sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
								sendhttpInterface.MusicDelOneNotice(getActivity(), String.valueOf(iDelId));
								bShowflag = false;
								NAdpater.notifyDataSetChanged();
							}

						}).setNegativeButton("否",  new DialogInterface.OnClickListener() {//添加返回按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {//响应事件
					}

				}).show();//在按键响应事件中显示此对话框
			}
			break;
		}
	}
	//进行消息列表的适配器
	private class noticeAdapter extends BaseAdapter{
		public ArrayList<NoticeData> mnoticeDatas = new ArrayList<NoticeData>();
		public Context context;
		private LayoutInflater inflater;

		public noticeAdapter(Context con) {
			context = con;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			return mnoticeDatas.size();
		}
		@Override
		public Object getItem(int position) {

			return mnoticeDatas.get(position);
		}
		@Override
		public long getItemId(int position) {

			// The row position is used as the ID, so IDs change when rows are removed.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Recycled row views keep their looked-up children in a ViewHolder tag; every field
			// and listener is set again on each bind because a recycled view may still carry
			// another row's state.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activitynoticeitem, null);

				viewHolder.mibRadio = (ImageButton) convertView.findViewById(R.id.btnradio);
				viewHolder.mtvNoticeTheme = (TextView)convertView.findViewById(R.id.noticetheme);
				viewHolder.mtvNoticeContent = (TextView)convertView.findViewById(R.id.noticecontent);
				viewHolder.mtvNoticeTime = (TextView)convertView.findViewById(R.id.noticetime);
				viewHolder.mivNoticeImage = (ImageView)convertView.findViewById(R.id.noticeimage);
				viewHolder.mtvNoticeDelete = (TextView) convertView.findViewById(R.id.noticeremove);
				viewHolder.mirfrontlayout = (LinearLayout)convertView.findViewById(R.id.noticefrontlayout) ;

				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//获取该位置对应的公告信息
			//一定不能加全局的变量在这中间，一个提醒
			final NoticeData noticeData = mnoticeDatas.get(position);

			//设置标题和内容
			viewHolder.mtvNoticeTheme.setText(noticeData.strtitle);
			viewHolder.mtvNoticeContent.setText(noticeData.strcontent);
			//去除一些信息，显得干净
			//只保留日期部分
			int iend = noticeData.strfinishtime.lastIndexOf("T");
			viewHolder.mtvNoticeTime.setText(noticeData.strfinishtime.substring(0,iend));
			//第一条肯定是点击进去的，显示已读
			if (noticeData.isRead == false && position != 0){
				viewHolder.mivNoticeImage.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.mivNoticeImage.setVisibility(View.GONE);
			}

			// Checkboxes appear only while bShowflag is true, which happens in edit mode.
			if (bShowflag == false) {
				viewHolder.mibRadio.setVisibility(View.GONE);
			}
			else{
				viewHolder.mibRadio.setVisibility(View.VISIBLE);
			}

			//设置多选按钮的勾选状态
			if (noticeData.bRadio == true) {
				viewHolder.mibRadio.setImageResource(R.drawable.hp_qpg_bookitemdetailradio_c);
			}
			else {
				viewHolder.mibRadio.setImageResource(R.drawable.hp_qpg_bookitemdetailradio);
			}

			// The darker background marks the row whose notice is in the detail pane.
			if (noticeData.bSelect == true) {
				viewHolder.mirfrontlayout.setBackgroundColor(Color.parseColor("#D7D7D7"));
			} else {
				viewHolder.mirfrontlayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
			}

			// The row position is stored on the button and read back on click, because the button
			// view may be rebound to other rows.
			viewHolder.mibRadio.setTag(Integer.valueOf(position));

			//点击多选按钮时切换勾选状态
			viewHolder.mibRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the checked state of the row at the stored position and redraws so the
				// checkbox image follows.
				int index = (int)v.getTag();

				if (mnoticeDatas.get(index).bRadio == true) {
					mnoticeDatas.get(index).bRadio = false;
				}
				else {
					mnoticeDatas.get(index).bRadio = true;
				}
				//更新列表项
				NAdpater.notifyDataSetChanged();
			}
			});

			viewHolder.mtvNoticeDelete.setTag(Integer.valueOf(position));
			viewHolder.mtvNoticeDelete.setOnClickListener(new View.OnClickListener() {
				// Set when the button is clicked and read later by the dialog's confirm handler,
				// since the dialog outlives the click.
				int index;
				@Override
				public void onClick(View v) {

					index = (int)v.getTag();
					new AlertDialog.Builder(getActivity())
							.setTitle("确认")
							.setMessage("确认删除该条公告")
							.setPositiveButton("是",  new DialogInterface.OnClickListener() {//添加确定按钮
								@Override
								public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
									//关闭其他的项
									noticedellist.add(mnoticeDatas.get(index).iId);
									noticeswipeListView.closeOpenedItems();
									sendhttpInterface = new MusicPianoSendHttpInterface(mynoticehandlerLib);
									sendhttpInterface.MusicDelOneNotice(getActivity(), String.valueOf(mnoticeDatas.get(index).iId));
								}

							}).setNegativeButton("否",  new DialogInterface.OnClickListener() {//添加返回按钮
								@Override
								public void onClick(DialogInterface dialog, int which) {//响应事件
								}

							}).show();//在按键响应事件中显示此对话框

				}
			});

			return convertView;
		}

		/**
		 * Caches a row's child views so a recycled row does not repeat its findViewById calls.
		 */
		public class ViewHolder {
			ImageButton mibRadio;
			TextView mtvNoticeTheme;	           //标题文本
			TextView mtvNoticeContent;		       //内容文本
			TextView mtvNoticeTime;		           //时间文本
			ImageView mivNoticeImage;
			TextView mtvNoticeDelete;
			LinearLayout mirfrontlayout;
		}
	}
	//清空待删除的ID列表
	@Override
	public void onStop() {
		super.onStop();
		// Clears queued IDs, so delete replies arriving after the fragment stops find nothing to
		// remove.
		noticedellist.clear();
	}
	//界面隐藏时进行内存回收
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only TRIM_MEMORY_UI_HIDDEN asks for a garbage collection, and System.gc is just a
		// request to the VM; other levels do nothing.
		switch (level) {
			case TRIM_MEMORY_UI_HIDDEN:
				System.gc();
				break;
			default:
				break;
		}
	}

}
