/*
 * Shows a paged library of book covers: one pull-to-refresh grid for each entry of
 * MainActivity.viewstablist, placed in a ViewPager under a row of tab labels with a sliding cursor
 * image. Books for a tab are requested through MusicPianoSendHttpInterface with handlerLib as the
 * callback, and handlerLib passes each result to SetMessage, which fills that tab's adapter.
 * onActivityCreated must build the cursor, the pager and the labels before onStart can select the
 * tab passed in the BOOKTYPE argument. Paging state (ipagenum, iviewpager, itotalpager) is shared
 * by the page listener, the pull handlers and the result handler, and every adapter holds the same
 * MessageItems list. Tapping a cover swaps in MusicLibraryBookItemFragment on the back stack.
 */
package com.fenvifen.musiclibrary;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.MusicAllBookData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MusicLibraryStartFragment extends Fragment implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {
	private ViewPager viewPager;// 页卡内容
	private FragmentManager fm;
	private FragmentTransaction ft;
	private ImageView imageView;// 动画图片
	/**
	 * Left margin, in pixels, that centres the cursor image inside one tab's width; set in
	 * getImageView and used again as part of the per-tab slide distance.
	 */
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private ArrayList<View> views;// Tab页面列表
	// 读取书籍
	private PullToRefreshGridView mPulltoRefreshGridView;
	private GridView gridView;
	/**
	 * Single list shared by every AllBookAdapter and read by ItemClickListener, so filling or
	 * clearing any page's adapter changes what all pages and clicks see.
	 */
	private ArrayList<AllBookitem> MessageItems = new ArrayList<AllBookitem>();
	private ArrayList<AllBookAdapter> Adapterlist = new ArrayList<AllBookAdapter>();
	/**
	 * Starts at 1, is reset to 1 on a page change and on pull-down, and goes up by one for each
	 * accepted pull-up.
	 */
	private int ipagenum;// 控制上拉或下拉需要请求的页面
	// 控制viewpage页面翻页，当前第几页
	private int iviewpager;
	/**
	 * Tab index: first taken from the BOOKTYPE argument, then overwritten with the tab index of
	 * each result, and handed to the book item fragment on a click.
	 */
	public int iBookNameType = -1;
	private final String TAG = "MusicLibraryStartFragment";
	private Handler mHandler;
	private PullToRefreshBase<GridView> mprefreshbase;
	/**
	 * Stays true until the first landscape request in getViewPager has been sent.
	 */
	private Boolean bflag = true;
	/**
	 * Tab index of the previous result; at -1 no result has arrived yet, so the first result
	 * always clears its list before adding.
	 */
	private int ioldiBookType = -1;
	/**
	 * Page count from the last result; while it is -1, any pull-up shows the no-more-data toast.
	 */
	private int itotalpager = -1;

	public MusicLibraryStartFragment() {

	}

	/**
	 * Handler given to MusicPianoSendHttpInterface; only what 0 is handled, with a
	 * MusicAllBookData in obj and arg1 read as the tab index, which also becomes iBookNameType.
	 */
	public Handler handlerLib = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: {

				MusicAllBookData ListItem = (MusicAllBookData) msg.obj;
				int i = msg.arg1;
				iBookNameType = i;
				itotalpager = ListItem.itotalpages;
				SetMessage(ListItem, i);
			}
				break;
			}
		}
	};

	/**
	 * Converts each result entry into an AllBookitem and appends it to that tab's adapter. A
	 * result for a different tab than the previous one clears the list first, while results for
	 * the same tab append, which is how pull-up pages accumulate: page 1 of tab 2 with 12 entries,
	 * then page 2 with 12 more, leaves 24 items. iBookType must be a valid Adapterlist index.
	 */
	private void SetMessage(MusicAllBookData ListItem, int iBookType) {

		if (ioldiBookType != iBookType)
		{
			Adapterlist.get(iBookType).mMessageItems.clear();
			Adapterlist.get(iBookType).notifyDataSetChanged();
		}
		ioldiBookType = iBookType;
		for (int j = 0; j < ListItem.listitem.size(); j++) {
			AllBookitem item = new AllBookitem();
			item.strpicurl = ListItem.listitem.get(j).stricon;
			item.strbookname = ListItem.listitem.get(j).strname;
			item.strbooknum = String.valueOf(ListItem.listitem.get(j).icount);
			item.iBookId = ListItem.listitem.get(j).iId;
			Adapterlist.get(iBookType).mMessageItems.add(item);
		}
		Adapterlist.get(iBookType).notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.app_musiclibrarystart, container,
				false);
		// Hides the activity's back button and its label while this start page is shown.
		getActivity().findViewById(R.id.btnpopback).setVisibility(View.GONE);
		getActivity().findViewById(R.id.textpopbackmusic).setVisibility(
				View.GONE);
		mHandler = new Handler();
		ipagenum = 1;
		// The arguments must carry BOOKTYPE; onStart uses it to pick the starting tab.
		iBookNameType = this.getArguments().getInt("BOOKTYPE");
		return view;

	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Only a positive index below the tab count moves the pager, so 0 or an out-of-range value
		// leaves it on the first page; viewPager is already set because onActivityCreated runs
		// before onStart.
		if (iBookNameType > 0)
		{
			int iMtype = iBookNameType;
			MainActivity appData = MainActivity.mainactivity.get();
			if (iMtype < MainActivity.viewstablist.size())
			{
				viewPager.setCurrentItem(iMtype);
			}
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the cursor offset is computed before any page change can animate it, and
		// all three steps read the tab count from MainActivity.viewstablist.
		getImageView();
		getViewPager();
		getTextView();
	}

	/**
	 * 初始化ViewPager
	 */

	private void getViewPager() {
		// Builds one pull-to-refresh grid per tab, each with its own adapter over the shared
		// MessageItems, and registers this fragment for their refresh gestures. The Adapterlist
		// index equals the pager page index, which SetMessage and the refresh handlers rely on.
		viewPager = (ViewPager) getActivity().findViewById(R.id.vPager);
		views = new ArrayList<View>();

		LayoutInflater inflater = MusicLibraryStartFragment.this
				.getActivity().getLayoutInflater();
		Adapterlist.clear();
		MessageItems.clear();
		for (int i = 0; i < MainActivity.viewstablist.size(); i++) {
			mPulltoRefreshGridView = (PullToRefreshGridView) inflater.inflate(
					R.layout.hp_qpg_book, null);
			mPulltoRefreshGridView.setOnRefreshListener(this);
			gridView = mPulltoRefreshGridView.getRefreshableView();
			AllBookAdapter AdapterItem = new AllBookAdapter(
					(MainActivity) this.getActivity(), MessageItems);
			Adapterlist.add(AdapterItem);
			gridView.setAdapter(AdapterItem);
			gridView.setOnItemClickListener(new ItemClickListener());
			views.add(mPulltoRefreshGridView);
		}
		MusicAllBookListAdapter Adapter = new MusicAllBookListAdapter(views);

		viewPager.setAdapter(Adapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Only in landscape is data fetched here: page 1 of the first tab with tab index 0, and
		// only on the first call or while the current tab is 0. In portrait nothing is requested.
		if (MusicLibraryStartFragment.this.getActivity().getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (bflag == true || iviewpager == 0)
			{
				
				if (MainActivity.viewstablist.size() > 0)
				{
					MusicPianoSendHttpInterface musicpianosendinterface = new MusicPianoSendHttpInterface(
						handlerLib);
					try {
						musicpianosendinterface
								.MusicGetTypeBook(
										MusicLibraryStartFragment.this.getActivity(),
										MainActivity.viewstablist.get(0).strcode,
										13,
										1,0);
					} catch (IOException e) {
						e.printStackTrace();
					}
					bflag = false;
				}
			}
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			// Distance between two cursor positions, one tab width: with offset 94 and bmpW 60 it
			// is 248, so moving from tab 0 to tab 2 slides the cursor from 0 to 496 pixels.
			int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
			animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True: 图片停在动画结束位置
			animation.setDuration(300);
			imageView.startAnimation(animation);
			// itotalpager is raised to at least the selected index until the next result replaces
			// it.
			if (itotalpager < viewPager.getCurrentItem())
			{
				itotalpager = viewPager.getCurrentItem();
			}

			try {
				// Selecting a tab restarts paging: page 1, the list emptied, and a new request
				// sent for that tab.
				ipagenum = 1;
				iviewpager = viewPager.getCurrentItem();
				Adapterlist.get(iviewpager).mMessageItems.clear();
				Adapterlist.get(iviewpager).notifyDataSetChanged();
				SetNewViewPager(viewPager.getCurrentItem());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * 导航条文字部分
	 */
	private void getTextView() {
		WindowManager wm = (WindowManager) this.getActivity()
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// Same usable width as getImageView, where integer division keeps 12/13 of the screen:
		// 1080 becomes 83 * 12 = 996. Each label gets an equal share of it and a sixteenth of the
		// screen height.
		int iWidth = wm.getDefaultDisplay().getWidth();
		iWidth = iWidth / 13 * 12;
		int iHeigth = wm.getDefaultDisplay().getHeight();

		LayoutInflater inflater = MusicLibraryStartFragment.this
				.getActivity().getLayoutInflater();
		LinearLayout linearBookList = (LinearLayout) getActivity()
				.findViewById(R.id.bookList);
		for (int i = 0; i < MainActivity.viewstablist.size(); i++) {
			TextView tvView = (TextView) inflater.inflate(
					R.layout.hp_qpg_booktoplist, null);
			TextView tVNewBook = (TextView) tvView.findViewById(R.id.bookList);
			tVNewBook.setText(MainActivity.viewstablist.get(i).strcodeDescZh);
			tVNewBook.setWidth(iWidth / MainActivity.viewstablist.size());
			tVNewBook.setHeight(iHeigth / 16);
			linearBookList.addView(tvView);
			// Tapping a label selects the page with the same index, which in turn fires
			// onPageSelected.
			tVNewBook.setOnClickListener(new MyOnClickListener(i));
		}
	}

	/**
	 * 初始化动画
	 */
	private void getImageView() {
		WindowManager wm = (WindowManager) this.getActivity()
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		int iWidth = wm.getDefaultDisplay().getWidth();
		iWidth = iWidth / 13 * 12;
		imageView = (ImageView) getActivity().findViewById(R.id.cursor);
		// The cursor drawable is decoded only to read its width.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.cursor).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the cursor in the first tab: with a usable width of 996, 4 tabs and bmpW 60,
		// (249 - 60) / 2 = 94. Divides by the tab count, so the tab list must not be empty.
		offset = (iWidth / MainActivity.viewstablist.size() - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);// 设置动画初始位置
	}

	/***
	 * 自动请求操作
	 * @param position
	 * @throws IOException 
	 */
	private void SetNewViewPager(int position) throws IOException {
		if (MusicLibraryStartFragment.this.getActivity().getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (MainActivity.viewstablist.size()>0)
			{
				MusicPianoSendHttpInterface musicpianosendinterface = new MusicPianoSendHttpInterface(
					handlerLib);
			
				musicpianosendinterface
					.MusicGetTypeBook(MusicLibraryStartFragment.this.getActivity(),
							MainActivity.viewstablist.get(position).strcode,
							13,
							ipagenum,position);
			}
		}
	}

	/**
	 * Remembers the tab index it was created for.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);

		}
	}

	/**
	 * 封面书籍 主体显示部分
	 */

	private class AllBookAdapter extends BaseAdapter {
		/**
		 * Weak so the adapter does not keep the activity alive; getView inflates rows from it.
		 */
		private WeakReference<Context> context;
		private ArrayList<AllBookitem> mMessageItems;
		private DisplayImageOptions options;

		private AllBookAdapter(MainActivity context,
				ArrayList<AllBookitem> arraylist) {

			this.context = new WeakReference<Context>(context);
			// The placeholder cover is shown while loading, for an empty URL and on failure;
			// images are cached in memory and on disc and decoded as RGB_565.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.app_musicbookpic111111)
					.showImageForEmptyUri(R.drawable.app_musicbookpic111111)
					.showImageOnFail(R.drawable.app_musicbookpic111111)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory()
					.cacheOnDisc().build();
			// Keeps the caller's list itself, not a copy, so changes made through any adapter show
			// in all of them.
			mMessageItems = arraylist;
		}

		@Override
		public int getCount() {

			return mMessageItems.size();
		}

		@Override
		public Object getItem(int position) {

			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// A recycled view is reused only if it carries a ViewHolder tag; otherwise a fresh row
			// is inflated, just as when no view is passed.
			if (convertView != null) {

				if (convertView.getTag() != null) {
					holder = (ViewHolder) convertView.getTag();
				} else {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context.get()).inflate(
							R.layout.hp_qpg_bookrelative, null);

					holder.bookimageview = (ImageView) convertView
							.findViewById(R.id.bookPh);
					holder.booknametextview = (TextView) convertView
							.findViewById(R.id.bookName);
					holder.booknumtextview = (TextView) convertView
							.findViewById(R.id.bookmusicnum);
					convertView.setTag(holder);
				}
			} else {

				holder = new ViewHolder();
				convertView = LayoutInflater.from(context.get()).inflate(
						R.layout.hp_qpg_bookrelative, null);

				holder.bookimageview = (ImageView) convertView
						.findViewById(R.id.bookPh);
				holder.booknametextview = (TextView) convertView
						.findViewById(R.id.bookName);
				holder.booknumtextview = (TextView) convertView
						.findViewById(R.id.bookmusicnum);
				convertView.setTag(holder);
			}
			final AllBookitem item = mMessageItems.get(position);

			ImageLoader.getInstance().displayImage(item.strpicurl,
					holder.bookimageview, options);
			holder.booknametextview.setText(item.strbookname);
			// The count label is always cleared, so strbooknum is not shown.
			holder.booknumtextview.setText("");

			return convertView;
		}

		private class ViewHolder {
			private ImageView bookimageview;
			private TextView booknametextview;
			private TextView booknumtextview;
		}
	}

	private class AllBookitem {
		private String strpicurl = "";
		private String strbookname = "";
		String strbooknum = "";
		private int iBookId = 0;

		public AllBookitem() {
			super();
		}
	}

	/**
	 * 封面 书名 动作点击触发处理
	 * 
	 */

	private class ItemClickListener implements AdapterView.OnItemClickListener {
		private static final String TAG = "ItemClickListener";

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.i(TAG, "按钮被点击");
			// Reads the shared MessageItems by position, so the item is taken from whichever tab's
			// data last filled the list.
			String strImagepath = MessageItems.get(position).strpicurl;
			int Bookid = MessageItems.get(position).iBookId;
			// Uses the fragment manager kept by MainActivity.musicFragment, replaces
			// musiclibtopcontent with the book item fragment and adds the step to the back stack
			// so Back returns here.
			fm = MainActivity.musicFragment.fm;
			ft = fm.beginTransaction();
			MusicLibraryBookItemFragment bookitemfragment = MusicLibraryBookItemFragment
					.getInstance();
			bookitemfragment.setfragmentdata(iBookNameType, strImagepath,
					Bookid,true);
			ft.replace(R.id.musiclibtopcontent, bookitemfragment);
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired: it starts here and ends in onPause under the same name.
		MobclickAgent.onPageStart("MusicLibraryStartFragment"); // 统计页面
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MusicLibraryStartFragment");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Drops the reference to the last refresh view.
		mprefreshbase = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A refresh still waiting is dropped with the view it was for.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 下拉刷新处理
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

		// After a 2 second delay the indicator is closed and the current tab is reloaded from page
		// 1: its list is emptied, then a new request is sent. The task is posted on mHandler, so
		// onDestroyView can cancel it.
		mprefreshbase = refreshView;
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshView.onRefreshComplete();
				ipagenum = 1;
				iviewpager = viewPager.getCurrentItem();
				Adapterlist.get(iviewpager).mMessageItems.clear();
				Adapterlist.get(iviewpager).notifyDataSetChanged();
				MusicPianoSendHttpInterface musicpianosendinterface = new MusicPianoSendHttpInterface(
						handlerLib);
				try {
					musicpianosendinterface
							.MusicGetTypeBook(MusicLibraryStartFragment.this.getActivity(),
									MainActivity.viewstablist.get(iviewpager).strcode,
									13,
									ipagenum,iviewpager);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}, 2000 * 1);

	}

	/**
	 * 上拉刷新处理
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		mprefreshbase = refreshView;
                // Only pages below the last reported total are requested, and ipagenum is
                // incremented when the delayed task runs. Example: ipagenum 2 with itotalpager 3
                // asks for page 3; the next pull finds 3 < 3 false and shows the toast.
                if (ipagenum < itotalpager) {
                    mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshView.onRefreshComplete();
					MusicPianoSendHttpInterface musicpianosendinterface = new MusicPianoSendHttpInterface(
							handlerLib);
					try {
						musicpianosendinterface.MusicGetTypeBook(
								MusicLibraryStartFragment.this.getActivity(),
								MainActivity.viewstablist.get(iviewpager).strcode,
								13,
								++ipagenum,iviewpager);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}, 2000 * 1);

		} else {
			Toast.makeText(getActivity(), "没有更多的数据可以加载",
					Toast.LENGTH_SHORT).show();
			// The indicator is closed here too, since no delayed task will do it.
			mprefreshbase.onRefreshComplete();
		}
	}
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
                // Only level 20 requests a garbage collection; other levels do nothing beyond the
                // superclass call.
                case 20:
                        System.gc();
                        break;


        }
    }
}
