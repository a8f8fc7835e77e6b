/*
 * Runs the home screen fragment: a banner ViewPager that moves to the next page every three
 * seconds, four category labels and a "more" button that swap in a library fragment, and two grids
 * of books and history items filled from a home page HTTP request. onStart binds the grids to new
 * empty adapters and, in landscape, sends that request, and AppHomehandlerLib receives the reply
 * and rebuilds both adapter lists. onPause empties those lists and stops the banner loop. The
 * bPausedSinceStart flag makes onResume request the data again when no onStart ran in between. The
 * login state, read from MainActivity.strsessionToken, decides whether the history grid or the
 * sign-in prompt is visible, and tab clicks also update MainActivity's side menu buttons.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.basedata.AppHomeData;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SmartsAppStartFragment extends Fragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Delay in milliseconds between automatic banner page changes (3 * 1000 = 3000), used both for
	 * the first post in onResume and for each repost in viewpagerRunnable.
	 */
	private static final int TIME = 3 * 1000;

	/**
	 * Pager adapter whose getCount sets the wrap-around point in viewpagerRunnable; it is built on
	 * the activity's support fragment manager, not on this fragment's own manager.
	 */
	private TestFragmentAdapter mAdapter;
	private ViewPager mPager;

	/**
	 * Dot indicator bound to mPager; onStop sets it to null and onResume looks it up again from
	 * the activity.
	 */
	CirclePageIndicator indicator;
	// 马上听看台gridview
	private NoScrollBarGridView gridlovepiano;
	// 音乐练习gridview
	private NoScrollBarGridView gridmusicpractice;
	TextView textLogin;
	/**
	 * Adapter for the book grid gridlovepiano; each onStart replaces it with a new empty one, and
	 * message 0 in AppHomehandlerLib refills it.
	 */
	private AppBooksAdapter booksadpater;
	/**
	 * Adapter for the history grid gridmusicpractice; after a home page reply it holds at most six
	 * items.
	 */
	private PracticeAdapter practiceadapter;
	/**
	 * Shared by several methods: onCreateView stores this fragment's manager, onClick overwrites
	 * it with MainActivity's fm, and the two detail helpers reset it to getFragmentManager().
	 */
	public FragmentManager fm;
	public android.support.v4.app.FragmentManager supportFM;
	/**
	 * Each navigation path begins, fills and commits its own transaction right away, and only the
	 * last one started is kept here.
	 */
	public FragmentTransaction ft;
	private Button btnstore;
	private Button btnpractice;
	/**
	 * Sign-in prompt shown in place of the history grid when there is no session token; clicking
	 * it opens the login dialog.
	 */
	public TextView textnotlogintextview;

	/**
	 * Four category labels, filled in order from the first four entries of
	 * MainActivity.viewstablist; clicking each opens the library at the matching index.
	 */
	public TextView text1;
	public TextView text2;
	public TextView text3;
	public TextView text4;

	/**
	 * viewpager 自动滚动Handler
	 */
	private Handler handler;
	/**
	 * 当前位于哪个位置
	 */
	private int iCurrentNum;
	/**
	 * Set when the fragment pauses and cleared in onStart, so onResume knows the grids need a
	 * new home page request.
	 */
	private boolean bPausedSinceStart;

	/**
	 * Inflates the layout, connects the banner pager to its adapter and indicator, and labels the
	 * category tabs; the grids are not bound here but in onStart, through the activity's view
	 * tree.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.app_smartappstartfragment,
				container, false);
		fm = getFragmentManager();
		// Pager pages are served through the activity's support fragment manager, so
		// MainActivity.mainactivity must already hold the activity when this view is created.
		supportFM = MainActivity.mainactivity.get().getSupportFragmentManager();
		mAdapter = new TestFragmentAdapter(supportFM);
		mPager = (ViewPager) view.findViewById(R.id.pager);

		mPager.setAdapter(mAdapter);
		// Reset so that the first automatic advance moves from page 0 to page 1.
		iCurrentNum = 0;

		text1 = (TextView) view.findViewById(R.id.textbooktype1);
		text2 = (TextView) view.findViewById(R.id.textbooktype2);
		text3 = (TextView) view.findViewById(R.id.textbooktype3);
		text4 = (TextView) view.findViewById(R.id.textbooktype4);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);

		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		indicator.setViewPager(mPager);
		// This listener and the pager listener below both record the selected page in iCurrentNum,
		// which viewpagerRunnable reads to choose the next page.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				System.out.println("onPageScrollStateChanged:" + state);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				System.out.println("onPageScrolled:" + arg0);
			}

			@Override
			public void onPageSelected(int arg0) {
				System.out.println("onPageSelected:" + arg0);
				iCurrentNum = arg0;
			}
		});

		// Keeps iCurrentNum and the indicator dots in step with both swipes and the automatic
		// advance, because setCurrentItem also reports a newly selected page.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				iCurrentNum = position;
				indicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

		MainActivity.mainactivity.get();
		// With an empty tab list the labels keep their layout text. Otherwise entry j goes to
		// label j + 1, and entries past the fourth fall to the default branch and are ignored; a
		// list of six fills text1 to text4 from entries 0 to 3.
		if (MainActivity.viewstablist.size() != 0) {
			MainActivity.mainactivity.get();
			int isize = MainActivity.viewstablist.size();
			for (int j = 0; j < isize; j++) {

				switch (j) {
				case 0:
					text1.setText(MainActivity.mainactivity.get().viewstablist
							.get(j).strcodeDescZh);
					break;
				case 1:
					text2.setText(MainActivity.mainactivity.get().viewstablist
							.get(j).strcodeDescZh);
					break;
				case 2:
					text3.setText(MainActivity.mainactivity.get().viewstablist
							.get(j).strcodeDescZh);
					break;
				case 3:
					text4.setText(MainActivity.mainactivity.get().viewstablist
							.get(j).strcodeDescZh);
					break;
				default:
					break;
				}
			}
		}

		initListener();
		return view;
	}

	/**
	 * Empty; listeners are attached in onCreateView and onStart instead.
	 */
	private void initListener() {
	}

	/**
	 * Binds views that live in the activity's layout, gives both grids new empty adapters, applies
	 * the login state and, only in landscape, asks for the home page data; in portrait no request
	 * is sent from here.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Cleared because the request below already covers this start, so onResume does not send a
		// second one.
		bPausedSinceStart = false;
		textnotlogintextview = (TextView) getActivity().findViewById(
				R.id.notlogintextview);
		btnstore = (Button) getActivity().findViewById(R.id.btnlovepianomore);
		btnpractice = (Button) getActivity().findViewById(
				R.id.btnmusicpacticemore);
		btnstore.setOnClickListener(this);
		btnpractice.setOnClickListener(this);
		// Colours the first two characters of the prompt blue (0, 136, 255); the span end of 2 is
		// exclusive, so the prompt text must have at least two characters.
		SpannableStringBuilder styleredbule = new SpannableStringBuilder(
				textnotlogintextview.getText().toString());
		ForegroundColorSpan colorSpanred = new ForegroundColorSpan(
				Color.rgb(0, 136, 255));
		styleredbule.setSpan(colorSpanred, 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textnotlogintextview.setText(styleredbule);
		textnotlogintextview.setOnClickListener(this);
		gridlovepiano = (NoScrollBarGridView) getActivity().findViewById(
				R.id.gridlovepiano);
		gridmusicpractice = (NoScrollBarGridView) getActivity().findViewById(
				R.id.gridmusicpractice);
		// The new adapters start with empty lists, so the grids show nothing until the next home
		// page reply arrives.
		booksadpater = new AppBooksAdapter(getActivity());
		practiceadapter = new PracticeAdapter(getActivity());
		gridlovepiano.setAdapter(booksadpater);
		// A transparent selector hides the default highlight on pressed grid items.
		gridlovepiano.setSelector(new ColorDrawable(0));
		gridmusicpractice.setAdapter(practiceadapter);
		gridmusicpractice.setSelector(new ColorDrawable(0));

		gridlovepiano.setOnItemClickListener(this);
		gridmusicpractice.setOnItemClickListener(this);

		MainActivity.mainactivity.get();
		// setVisibility(0) is VISIBLE and 4 is INVISIBLE, so the hidden view still keeps its space
		// in the layout.
		if (MainActivity.strsessionToken.isEmpty()) {
			textnotlogintextview.setVisibility(0);
			gridmusicpractice.setVisibility(4);
		} else {
			textnotlogintextview.setVisibility(4);
			gridmusicpractice.setVisibility(0);
		}
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			MusicPianoSendHttpInterface sendHttpInterface = null;
			// The reply is handled by AppHomehandlerLib; an IOException from sending is only
			// printed, which leaves both grids empty.
			sendHttpInterface = new MusicPianoSendHttpInterface(AppHomehandlerLib);
			try {
				sendHttpInterface.MusicPianoHomePage(getActivity());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Routes a grid tap by the grid's view id; the position indexes the same list that the grid's
	 * adapter displays, so it maps straight to a book.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gridlovepiano:
			StartMusicBookDetail(position);
			break;
		case R.id.gridmusicpractice:
			StartPracticeBookDetail(position);
			break;
		}
	}

	/**
	 * Handles the four category tabs, the "more" button and the sign-in prompt. Tab and "more"
	 * clicks mark the store entry of MainActivity's side menu as current: the store button is
	 * disabled and its label is blue, the other buttons are enabled with gray labels, and the user
	 * centre icon depends on the login state.
	 */
	@Override
	public void onClick(View v) {
		// Every branch that navigates uses MainActivity's manager, replacing the value set in
		// onCreateView or by the detail helpers.
		fm = MainActivity.mainactivity.get().fm;
		switch (v.getId()) {
		case R.id.textbooktype1: {
			MainActivity.mainactivity.get();

			// Navigates only once the tab types have loaded, while the side menu state is updated
			// either way; tabs 1 to 4 pass 0 to 3 as the second argument of librarygetInstance.
			if (MainActivity.viewstablist.size() != 0) {
				fm = MainActivity.mainactivity.get().fm;
				ft = fm.beginTransaction();
				ft.replace(
						R.id.content,
						MainActivity.mainactivity.get().librarygetInstance(0, 0));
				// The back stack entry lets Back return to this home fragment.
				ft.addToBackStack(null);
				ft.commit();
			}
			MainActivity.mainactivity.get().btnStart.setEnabled(true);
			MainActivity.mainactivity.get().btnmusicstore.setEnabled(false);
			MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			MainActivity.mainactivity.get().btnusercenter.setEnabled(true);
			MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(0,
					136, 255));
			MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(
					102, 102, 102));
			MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().btnStart.setImageResource(R.drawable.app_leftinfomenulogo);
			MainActivity.mainactivity.get().btnMessage.setBackgroundResource(R.drawable.app_leftinfomenumsg);
			MainActivity.mainactivity.get().btnmusicstore.setImageResource(R.drawable.app_leftinfomenumusicstore_c);
			MainActivity.mainactivity.get();
			if (MainActivity.strsessionToken.isEmpty()) {
				MainActivity.mainactivity.get().btnusercenter.setImageResource(R.drawable.app_leftusercenter);
			} else {
				MainActivity.mainactivity.get().btnusercenter.setImageResource(R.drawable.app_leftusercenterlogin);
			}

		}
			break;
		case R.id.textbooktype2: {
			MainActivity.mainactivity.get();

			if (MainActivity.viewstablist.size() != 0) {
				fm = MainActivity.mainactivity.get().fm;
				ft = fm.beginTransaction();
				ft.replace(
						R.id.content,
						MainActivity.mainactivity.get().librarygetInstance(0, 1));
				ft.addToBackStack(null);
				ft.commit();
			}
			MainActivity.mainactivity.get().btnStart.setEnabled(true);
			MainActivity.mainactivity.get().btnmusicstore.setEnabled(false);
			MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			MainActivity.mainactivity.get().btnusercenter.setEnabled(true);

			MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(0,
					136, 255));
			MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(
					102, 102, 102));
			MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().btnStart.setImageResource(
					R.drawable.app_leftinfomenulogo);
			MainActivity.mainactivity.get().btnMessage.setBackgroundResource(
					R.drawable.app_leftinfomenumsg);
			MainActivity.mainactivity.get().btnmusicstore
					.setImageResource(R.drawable.app_leftinfomenumusicstore_c);
			MainActivity.mainactivity.get();
			if (MainActivity.strsessionToken.isEmpty()) {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenter);
			} else {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenterlogin);
			}

		}
			break;
		case R.id.textbooktype3: {
			MainActivity.mainactivity.get();

			if (MainActivity.viewstablist.size() != 0) {
				fm = MainActivity.mainactivity.get().fm;
				ft = fm.beginTransaction();
				ft.replace(
						R.id.content,
						MainActivity.mainactivity.get().librarygetInstance(0, 2));
				ft.addToBackStack(null);
				ft.commit();
			}
			MainActivity.mainactivity.get().btnStart.setEnabled(true);
			MainActivity.mainactivity.get().btnmusicstore.setEnabled(false);
			MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			MainActivity.mainactivity.get().btnusercenter.setEnabled(true);

			MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(0,
					136, 255));
			MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(
					102, 102, 102));
			MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().btnStart.setImageResource(
					R.drawable.app_leftinfomenulogo);
			MainActivity.mainactivity.get().btnMessage.setBackgroundResource(
					R.drawable.app_leftinfomenumsg);
			MainActivity.mainactivity.get().btnmusicstore
					.setImageResource(R.drawable.app_leftinfomenumusicstore_c);
			MainActivity.mainactivity.get();
			if (MainActivity.strsessionToken.isEmpty()) {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenter);
			} else {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenterlogin);
			}

		}
			break;

		case R.id.textbooktype4: {
			MainActivity.mainactivity.get();

			if (MainActivity.viewstablist.size() != 0) {
				fm = MainActivity.mainactivity.get().fm;
				ft = fm.beginTransaction();
				ft.replace(
						R.id.content,
						MainActivity.mainactivity.get().librarygetInstance(0, 3));
				ft.addToBackStack(null);
				ft.commit();
			}
			MainActivity.mainactivity.get().btnStart.setEnabled(true);
			MainActivity.mainactivity.get().btnmusicstore.setEnabled(false);
			MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			MainActivity.mainactivity.get().btnusercenter.setEnabled(true);
			MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(0,
					136, 255));
			MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(
					102, 102, 102));
			MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().btnStart.setImageResource(R.drawable.app_leftinfomenulogo);
			MainActivity.mainactivity.get().btnMessage.setBackgroundResource(R.drawable.app_leftinfomenumsg);
			MainActivity.mainactivity.get().btnmusicstore.setImageResource(R.drawable.app_leftinfomenumusicstore_c);
			MainActivity.mainactivity.get();
			if (MainActivity.strsessionToken.isEmpty()) {
				MainActivity.mainactivity.get().btnusercenter.setImageResource(R.drawable.app_leftusercenter);
			} else {
				MainActivity.mainactivity.get().btnusercenter.setImageResource(R.drawable.app_leftusercenterlogin);
			}

		}
			break;
		// Unlike the tabs, when the tab list is empty this button shows a short notice and sends a
		// new book type request whose reply goes to MainActivity's handler, so a later click can
		// navigate.
		case R.id.btnlovepianomore:
			MainActivity.mainactivity.get().btnStart.setEnabled(true);
			MainActivity.mainactivity.get().btnmusicstore.setEnabled(false);
			MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			MainActivity.mainactivity.get().btnusercenter.setEnabled(true);
			MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(0,
					136, 255));
			MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(
					102, 102, 102));
			MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102,
					102, 102));
			MainActivity.mainactivity.get().btnStart
					.setImageResource(R.drawable.app_leftinfomenulogo);
			MainActivity.mainactivity.get().btnMessage
					.setBackgroundResource(R.drawable.app_leftinfomenumsg);
			MainActivity.mainactivity.get().btnmusicstore
					.setImageResource(R.drawable.app_leftinfomenumusicstore_c);
			MainActivity.mainactivity.get();
			if (MainActivity.strsessionToken.isEmpty()) {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenter);
			} else {
				MainActivity.mainactivity.get().btnusercenter
						.setImageResource(R.drawable.app_leftusercenterlogin);
			}
			MainActivity.mainactivity.get();
			if (MainActivity.viewstablist.size() != 0) {
				// Uses the fm taken from MainActivity at the top of onClick.
				ft = fm.beginTransaction();
				ft.replace(
						R.id.content,
						MainActivity.mainactivity.get().librarygetInstance(0, 0));
				ft.addToBackStack(null);
				ft.commit();
			} else {
				Toast.makeText(getActivity(), "未获取动态类型，请再次点击",
						Toast.LENGTH_SHORT).show();
				MusicPianoSendHttpInterface sendHttpInterface = null;
				sendHttpInterface = new MusicPianoSendHttpInterface(
						MainActivity.mainactivity.get().mainhandlerLib);
				sendHttpInterface.MusicPianoGetBookType(getActivity());
			}
			break;

		case R.id.notlogintextview:
			// Opens the login dialog activity with an inputtype extra of 20.
			Intent startLogin = new Intent(getActivity(),
					LoginActivity_Dialog.class);
			startLogin.putExtra("inputtype", 20);
			startActivity(startLogin);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts analytics timing, restarts the three second banner loop on a new Handler, and reloads
	 * the grid data that onPause cleared when the fragment paused and resumed without stopping.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SmartsAppStartFragment"); // 统计页面
		MobclickAgent.onResume(getActivity()); // 统计时长
		// Looked up again because onStop sets this field to null.
		indicator = (CirclePageIndicator) getActivity().findViewById(
				R.id.indicator);

		// A new Handler is made on each resume, and onPause removes the runnable from this same
		// instance, so the loop runs only while the fragment is resumed.
		handler = new Handler();
		handler.postDelayed(viewpagerRunnable, TIME);
		// Runs in landscape only, as in onStart; the flag is cleared first so that one pause leads
		// to one request.
		if (bPausedSinceStart
				&& getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bPausedSinceStart = false;
			try {
				new MusicPianoSendHttpInterface(AppHomehandlerLib)
						.MusicPianoHomePage(getActivity());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ends analytics timing, empties both grid lists and stops the banner loop; setting the flag
	 * tells onResume that the emptied grids need reloading.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SmartsAppStartFragment");
		MobclickAgent.onPause(getActivity());
		booksadpater.bookslist.clear();
		practiceadapter.practicelist.clear();
		booksadpater.notifyDataSetChanged();
		practiceadapter.notifyDataSetChanged();
		bPausedSinceStart = true;
		// Needs the handler created in onResume; because the runnable reposts itself, this removal
		// is what stops the page changes during a pause.
		handler.removeCallbacks(viewpagerRunnable);
	}

	/**
	 * Drops its references to the book grid, the indicator and the support manager; onStart and
	 * onResume look the grid and the indicator up again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (gridlovepiano != null) {
			gridlovepiano = null;
		}
		indicator = null;
		supportFM = null;
	}

	/**
	 * Row in the book and history grids: the id is passed as BOOKID, the image URL as BOOKPICURL,
	 * plus a title and a count text that history items leave null.
	 */
	private class BookItem {
		int ibookId;
		String strimageUrl;
		String strbookname;
		String strbooknum;

	}

	/**
	 * Row for AppFriendsAdapter: avatar URL, account name and city.
	 */
	private class FriendItem {
		String strUsericon;
		String strAccount;
		String strCity;

	}

	/**
	 * Row for AppQuestionAdapter; getView reads iqId, strname, strhandType and strDes.
	 */
	private class QuestionItem {
		int ipic;
		int iqId;
		String strquesimageUrl;
		String strname;
		String strhandType;
		String strDes;
	}

	/**
	 * List adapter for friend rows using the view holder pattern: each row keeps its ImageView and
	 * TextViews in its tag, so findViewById runs only when a row is first inflated.
	 */
	public class AppFriendsAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private DisplayImageOptions options;
		private ArrayList<FriendItem> friendlist;

		public AppFriendsAdapter(Context con) {

			context = con;
			inflater = LayoutInflater.from(context);
			// Uses the same placeholder while loading, for an empty URL and on failure; corners
			// are rounded with radius 5, and RGB_565 stores two bytes per pixel instead of four.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.app_startfragmentunkonwusericon)
					.showImageForEmptyUri(
							R.drawable.app_startfragmentunkonwusericon)
					.showImageOnFail(
							R.drawable.app_startfragmentunkonwusericon)
					.cacheInMemory().cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(5))
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			friendlist = new ArrayList<FriendItem>();

		}

		@Override
		public int getCount() {
			return friendlist.size();
		}

		@Override
		public Object getItem(int position) {
			return friendlist.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The position is used as the id, so ids shift whenever the list changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 优化2:缓存view

			ViewHolder viewholder;

			if (convertView == null) {
				// 若缓存的view为空，则重新load xml文件，并且对viewholder进行赋值，相当于仅first load执行
				convertView = inflater.inflate(R.layout.app_mypianobbsitem,
						null);
				viewholder = new ViewHolder();

				viewholder.userheadurl = (ImageView) convertView
						.findViewById(R.id.imagemypianobbsitempic);
				viewholder.txtname = (TextView) convertView
						.findViewById(R.id.textmypianobbsitemname);
				viewholder.txtcity = (TextView) convertView
						.findViewById(R.id.textmypianobbsitem);

				convertView.setTag(viewholder);
			} else {
				// 若view已经缓存，则直接获取，然后进行赋值处理
				viewholder = (ViewHolder) convertView.getTag();
			}
			// Loads the avatar from its URL into the ImageView of the current, possibly recycled,
			// row.
			ImageLoader.getInstance().displayImage(
					friendlist.get(position).strUsericon,
					viewholder.userheadurl, options);
			viewholder.txtname.setText(friendlist.get(position).strAccount);
			viewholder.txtcity.setText(friendlist.get(position).strCity);

			return convertView;

		}

		private class ViewHolder {
			private ImageView userheadurl;
			private TextView txtname;
			private TextView txtcity;
		}
	}

	/**
	 * Adapter for the book grid; its items come only from message 0 in AppHomehandlerLib and are
	 * cleared in onPause. The context is held weakly, but the inflater is taken from it once in
	 * the constructor.
	 */
	public class AppBooksAdapter extends BaseAdapter {
		private WeakReference<Context> context;
		private LayoutInflater inflater;
		private DisplayImageOptions options;
		private ArrayList<BookItem> bookslist;

		private AppBooksAdapter(Context con) {

			context = new WeakReference<Context>(con);
			inflater = LayoutInflater.from(context.get());
			// EXACTLY scales each image to the target view size; the same placeholder is used
			// while loading, for an empty URL and on failure.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.app_musicbookpic111111)
					.showImageForEmptyUri(R.drawable.app_musicbookpic111111)
					.showImageOnFail(R.drawable.app_musicbookpic111111)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory()
					.cacheOnDisc().build();
			bookslist = new ArrayList<BookItem>();

		}

		@Override
		public int getCount() {
			return bookslist.size();
		}

		@Override
		public Object getItem(int position) {
			return bookslist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 优化2:缓存view

			ViewHolder viewholder;

			if (convertView == null) {
				// 若缓存的view为空，则重新load xml文件，并且对viewholder进行赋值，相当于仅first load执行
				convertView = inflater.inflate(R.layout.app_lovepainobookitem,
						null);
				viewholder = new ViewHolder();

				viewholder.bookimage = (ImageView) convertView
						.findViewById(R.id.imagebookitempic);
				viewholder.bookname = (TextView) convertView
						.findViewById(R.id.textbookitemname);
				viewholder.booknum = (TextView) convertView
						.findViewById(R.id.textbookitemmusicnum);

				convertView.setTag(viewholder);
			} else {
				// 若view已经缓存，则直接获取，然后进行赋值处理
				viewholder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(
					bookslist.get(position).strimageUrl, viewholder.bookimage,
					options);
			viewholder.bookname.setText(bookslist.get(position).strbookname);
			// strbooknum holds the book's count as text, so icount 12 shows "12".
			viewholder.booknum.setText(bookslist.get(position).strbooknum);

			return convertView;

		}

		private class ViewHolder {
			private ImageView bookimage;
			private TextView bookname;
			private TextView booknum;
		}
	}

	/**
	 * Adapter for the history grid, using the same row layout and image options as
	 * AppBooksAdapter.
	 */
	public class PracticeAdapter extends BaseAdapter {
		private WeakReference<Context> context;
		private LayoutInflater inflater;
		private DisplayImageOptions options;
		private ArrayList<BookItem> practicelist;

		private PracticeAdapter(Context con) {

			context = new WeakReference<Context>(con);
			inflater = LayoutInflater.from(context.get());
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.app_musicbookpic111111)
					.showImageForEmptyUri(R.drawable.app_musicbookpic111111)
					.showImageOnFail(R.drawable.app_musicbookpic111111)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory()
					.cacheOnDisc().build();
			practicelist = new ArrayList<BookItem>();

		}

		@Override
		public int getCount() {

			return practicelist.size();
		}

		@Override
		public Object getItem(int position) {

			return practicelist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 优化2:缓存view

			ViewHolder viewholder;

			if (convertView == null) {
				// 若缓存的view为空，则重新load xml文件，并且对viewholder进行赋值，相当于仅first load执行
				convertView = inflater.inflate(R.layout.app_lovepainobookitem,
						null);
				viewholder = new ViewHolder();

				viewholder.bookimage = (ImageView) convertView
						.findViewById(R.id.imagebookitempic);
				viewholder.bookname = (TextView) convertView
						.findViewById(R.id.textbookitemname);
				viewholder.booknum = (TextView) convertView
						.findViewById(R.id.textbookitemmusicnum);

				convertView.setTag(viewholder);
			} else {
				// 若view已经缓存，则直接获取，然后进行赋值处理
				viewholder = (ViewHolder) convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(
					practicelist.get(position).strimageUrl,
					viewholder.bookimage, options);
			viewholder.bookname.setText(practicelist.get(position).strbookname);
			// History items never set strbooknum, so this passes null, which TextView shows as
			// empty text.
			viewholder.booknum.setText(practicelist.get(position).strbooknum);

			return convertView;

		}

		private class ViewHolder {
			private ImageView bookimage;
			private TextView bookname;
			private TextView booknum;
		}
	}

	/**
	 * Adapter for question rows, using the same view holder pattern as the other adapters.
	 */
	public class AppQuestionAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		DisplayImageOptions options;
		private ArrayList<QuestionItem> questionlist;

		public AppQuestionAdapter(Context con) {

			context = con;
			inflater = LayoutInflater.from(context);

			// Sets no placeholders, only memory and disk caching and corners rounded with radius
			// 5.
			options = new DisplayImageOptions.Builder().cacheInMemory()
					.cacheOnDisc().displayer(new RoundedBitmapDisplayer(5))
					.build();
			questionlist = new ArrayList<QuestionItem>();

		}

		@Override
		public int getCount() {
			return questionlist.size();
		}

		@Override
		public Object getItem(int position) {
			return questionlist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// 优化2:缓存view

			ViewHolder viewholder;

			if (convertView == null) {
				// 若缓存的view为空，则重新load xml文件，并且对viewholder进行赋值，相当于仅first load执行
				convertView = inflater.inflate(R.layout.app_expertiseitem, null);
				viewholder = new ViewHolder();

				viewholder.questionimage = (ImageView) convertView
						.findViewById(R.id.imageexpertiseitempic);
				viewholder.askpic = (ImageView) convertView
						.findViewById(R.id.imageanswer);
				viewholder.txtnametype = (TextView) convertView
						.findViewById(R.id.textexpertiseitemname);
				viewholder.txtdes = (TextView) convertView
						.findViewById(R.id.textexpertiseitem);

				convertView.setTag(viewholder);
			} else {
				// 若view已经缓存，则直接获取，然后进行赋值处理
				viewholder = (ViewHolder) convertView.getTag();
			}

			int i = questionlist.get(position).iqId % 10;

			// Every row gets the same answer icon, whatever the question.
			viewholder.askpic.setBackgroundResource(R.drawable.app_expertise2);

			// Name and hand type are joined with no separator, so "A" and "B" show "AB".
			viewholder.txtnametype.setText(questionlist.get(position).strname
					+ questionlist.get(position).strhandType);
			viewholder.txtdes.setText(questionlist.get(position).strDes);

			return convertView;

		}

		private class ViewHolder {
			private ImageView questionimage;
			private ImageView askpic;
			private TextView txtnametype;
			private TextView txtdes;
		}
	}

	/**
	 * 轮询viewpager 每次一页切换动画
	 */
	Runnable viewpagerRunnable = new Runnable() {

		// Advances one page and wraps around: with four pages and iCurrentNum 3, 3 + 1 >= 4, so
		// page 0 is shown, and with iCurrentNum 1 page 2 is shown. It then reposts itself, so the
		// loop continues until onPause removes it.
		@Override
		public void run() {
			int icount = mAdapter.getCount();
			if ((iCurrentNum + 1) >= icount) {
				mPager.setCurrentItem(0);
			} else {
				mPager.setCurrentItem(iCurrentNum + 1);
			}
			handler.postDelayed(viewpagerRunnable, TIME);
		}
	};

	/**
	 * Opens the detail fragment for a history item, passing its image URL and book id; position
	 * must be within practicelist, which holds at most six items.
	 */
	private void StartPracticeBookDetail(int position) {
		String strImagepath = practiceadapter.practicelist.get(position).strimageUrl;
		fm = getFragmentManager();
		ft = fm.beginTransaction();
		AppStartBookItemFragment bookitem = new AppStartBookItemFragment();
		Bundle args = new Bundle();
		args.putString("BOOKPICURL", strImagepath);
		args.putInt("BOOKID", practiceadapter.practicelist.get(position).ibookId);
		bookitem.setArguments(args);
		ft.replace(R.id.content, bookitem);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Does the same as StartPracticeBookDetail for the book grid, reading from bookslist.
	 */
	private void StartMusicBookDetail(int position) {
		String strImagepath = booksadpater.bookslist.get(position).strimageUrl;
		fm = getFragmentManager();
		ft = fm.beginTransaction();
		AppStartBookItemFragment bookitem = new AppStartBookItemFragment();
		Bundle args = new Bundle();
		args.putString("BOOKPICURL", strImagepath);
		args.putInt("BOOKID", booksadpater.bookslist.get(position).ibookId);
		bookitem.setArguments(args);
		ft.replace(R.id.content, bookitem);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * 后台发送消息处理
	 */
	public Handler AppHomehandlerLib = new Handler() {
		// Message 0 carries an AppHomeData reply and rebuilds both grids; message 1 sends a new
		// home page request and refreshes the views that depend on the login state.
		@Override
		public void handleMessage(Message mes) {

			if (mes.what == 0) {

				// The book grid is emptied before the status check, so a reply with a nonzero
				// istatus leaves it empty while the history list keeps its old items.
				booksadpater.bookslist.clear();
				booksadpater.notifyDataSetChanged();
				AppHomeData appData = (AppHomeData) mes.obj;
				if (appData.istatus == 0) {
					int ilength = appData.bookslist.size();

					for (int i = 0; i < ilength; i++) {
						BookItem Item = new BookItem();
						Item.strimageUrl = appData.bookslist.get(i).stricon;
						Item.strbookname = appData.bookslist.get(i).strname;
						// The count is turned into the text shown under the book title.
						Item.strbooknum = String
								.valueOf(appData.bookslist.get(i).icount);
						Item.ibookId = appData.bookslist.get(i).iId;
						booksadpater.bookslist.add(Item);
					}
					booksadpater.notifyDataSetChanged();
					practiceadapter.practicelist.clear();
					int ihislength = appData.historybooklist.size();
					// Caps the history grid at six items; nine history entries show the first six.
					if (ihislength > 6) {
						ihislength = 6;
					}
					for (int i = 0; i < ihislength; i++) {
						BookItem item = new BookItem();
						item.strimageUrl = appData.historybooklist.get(i).stricon;
						item.ibookId = appData.historybooklist.get(i).iId;
						item.strbookname = appData.historybooklist.get(i).strname;

						practiceadapter.practicelist.add(item);
					}
					practiceadapter.notifyDataSetChanged();
					MainActivity.mainactivity.get();
					// The login check runs again here, together with the new data.
					if (MainActivity.strsessionToken.isEmpty()) {
						textnotlogintextview.setVisibility(0);
						gridmusicpractice.setVisibility(4);
					} else {
						textnotlogintextview.setVisibility(4);
						gridmusicpractice.setVisibility(0);
					}
				}
			}
			if(mes.what == 1)
			{
				MusicPianoSendHttpInterface sendHttpInterface = null;
				sendHttpInterface = new MusicPianoSendHttpInterface(AppHomehandlerLib);
				try {
					// Uses MainActivity as the context rather than getActivity(), and passes this
					// handler to receive the reply.
					sendHttpInterface.MusicPianoHomePage(MainActivity.mainactivity.get());
				} catch (IOException e) {
					e.printStackTrace();
				}
				MainActivity.mainactivity.get();
				if (MainActivity.strsessionToken.isEmpty()) {
					textnotlogintextview.setVisibility(0);
					gridmusicpractice.setVisibility(4);
				} else {
					textnotlogintextview.setVisibility(4);
					gridmusicpractice.setVisibility(0);
				}
			}
		}

	};

	/**
	 * At TRIM_MEMORY_UI_HIDDEN, when the UI is no longer visible, it asks the VM for a garbage
	 * collection; other levels reach only the superclass.
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			System.gc();
			break;
		}
	}

}
