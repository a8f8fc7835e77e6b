/*
 * Runs a music search screen. When the view is created it asks the server for hot keywords. Once
 * the activity exists it binds the search box, the advanced-search panels, a category row, a level
 * stepper, two keyword grids and a result list. Every search, whether typed, advanced or picked
 * from a grid, goes through a MusicPianoSendHttpInterface built with handlerLib, and the answers
 * come back to that handler as messages with what 0 and arg1 1 for hot keywords or 2 for song
 * results. Past search texts are kept in the SQLite table search (column searchhistory) and
 * mirrored in historyAdapter's list. MainActivity's shared dialog is shown when a search is sent
 * and dismissed when a song result arrives; tapping a result opens the sheet through
 * MainActivity.startSheetActivity.
 */
package com.fenvifen.musiclibrary;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.MusicDownSongLoadData;
import com.fenvifen.basedata.MusicHotSearchData;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements both listener interfaces itself, so one onClick and one onItemClick dispatch on view
 * ids for every widget registered with this in onActivityCreated; only the clear button has its
 * own listener.
 */
public class MusicLibrarySearchFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Used as the log tag and also as the page name given to MobclickAgent in onResume and
     * onPause, so renaming it changes the analytics page.
     */
    private static final String TAG = "MusicLibrarySearchFragment";
    private Button btnexpertSearch, btnAddLevel,
            btnSubLevel;
    /**
     * searchnullview is made visible by the handler when a song search returns an empty list, and
     * invisible when it returns rows.
     */
    private ImageView highsearchline/*高级搜索下面的线*/, searchnullview;
    /**
     * layout4 is shown only while results are on screen; layoutfrist is part of the start layout
     * that every search hides and the clear or empty-text paths restore.
     */
    private RelativeLayout layout4, layoutfrist;
    private ListView searchlist;
    private TextView txtHigh, textviewhisnull;
    private ImageButton  btnsearchhistory;
    /**
     * edtLevel holds the number the plus and minus buttons step; etSearch is the top search box
     * whose text drives the clear button and the start-versus-result layout.
     */
    private EditText edtMusicname, edtLevel, edtMusicauthor, etSearch;
    /**
     * Writable database from MainActivity's helper, opened in onCreateView and used for the search
     * history table by the typed search, the advanced search, the history load and the delete-all
     * dialog.
     */
    private SQLiteDatabase db;
    /**
     * hotAdapter backs the hot keyword grid and historyAdapter backs the history grid; onItemClick
     * reads the tapped keyword straight from their strData lists.
     */
    private MyGridviewAdapter hotAdapter, historyAdapter;
    private GridView hotsearchgridview, historysearchgridview;
    /**
     * Initial backing lists for the two grids; the handler swaps in the server's list for
     * hotAdapter, so str1 is only the empty list shown before the first reply.
     */
    private ArrayList<String> str1, str2;
    private LinearLayout layout1,layout2/*歌曲类别*/,layout3;
    private TextView textall /*全部*/,textgdyy/*古典原创*/,textlxyy/*流行*/,textlmgq/*浪漫钢琴*/,textgqjc/*钢琴基础*/,textjsqt/*爵士情调*/,textjpqp/*简谱启蒙*/,textkjqm/*考级曲目*/;
    /**
     * strmusicType holds the strcode of the selected category, or the empty string when All is
     * selected, and is sent as the category argument of the advanced search.
     */
    private String strmusicType,strmusicTypeZh;
    /**
     * Replaced by a new instance, bound to handlerLib, for every search request.
     */
    private MusicPianoSendHttpInterface sendhttpInterface;
    private ImageButton btnSearch;
    private MySearchAdapter searchAdapter;
    private TextView ivDeleteText;
    // 1 while the advanced search panels are shown, 0 while they are collapsed
    private long lFlag = 1;

    public ArrayList<SearchData> searchlistData = new ArrayList<SearchData>();

    /**
     * One row of the result list. The handler builds each row from an entry of
     * MusicDownSongLoadData, and onItemClick reads its fields back to build the file path and the
     * OneBookMusicList for the sheet.
     */
    public static class SearchData{
        String strmusicname;
        String strmusicbookname;
        String strmusictype;
        String strisFree;
        /**
         * strisFree holds a display label already chosen from the entry's boolean free flag, not
         * the flag itself.
         */
        String strmusicdegree;
        String strmusicauthor;
        String strmusicversion;
        int iMusicId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "RecentUseFragment--->onCreateView");
        View view = inflater.inflate(R.layout.app_musiclibrarybookitemsearchfragment, container, false);
        db = MainActivity.mainactivity.get().getInstance(getActivity()).getWritableDatabase();

        // A local instance separate from the sendhttpInterface field; its reply arrives on
        // handlerLib with arg1 1.
        MusicPianoSendHttpInterface sendHttpInterface = new MusicPianoSendHttpInterface(handlerLib);
        try {
            sendHttpInterface.MusicPianohotSearch(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return view;
    }
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment, and its callbacks can touch views directly.
     */
    public Handler handlerLib = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages with what 0 are handled; any other value is ignored. arg1 chooses
            // between the hot keyword reply (1) and the song search reply (2).
            if (msg.what == 0) {
                if (msg.arg1 == 1) {
                    MusicHotSearchData hotsearch = (MusicHotSearchData) msg.obj;
                    // Assigns the reply's list to the adapter instead of copying it, so the grid
                    // then reads the list object held by the MusicHotSearchData.
                    hotAdapter.strData = hotsearch.hotsearchlist;
                    hotAdapter.notifyDataSetChanged();
                }

                if (msg.arg1 == 2) {
                    // Old rows are dropped before the reply's status is checked.
                    searchAdapter.searchlist.clear();
                    MusicDownSongLoadData songsearch = (MusicDownSongLoadData) msg.obj;
                    // A status of 0 is taken as success and fills the list; any other status shows
                    // a toast carrying the server's strmsg text.
                    if (songsearch.istatus==0){
                        if (songsearch.musiclist.size()==0){
                            searchnullview.setVisibility(View.VISIBLE);
                        }else{
                            searchnullview.setVisibility(View.INVISIBLE);
                        }
                        int  isearchsize = songsearch.musiclist.size();
                        for (int i=0;i<isearchsize;i++){
                            SearchData searchitem= new SearchData();
                            searchitem. strmusicname= songsearch.musiclist.get(i).strname;
                            // Chooses between two fixed labels, one for free entries and one for
                            // paid ones, from bisFree.
                            if (songsearch.musiclist.get(i).bisFree){
                                searchitem.strisFree = "免费";
                            }else{
                                searchitem.strisFree = "收费";
                            }
                            searchitem.strmusicdegree = songsearch.musiclist.get(i).strdegree;
                            searchitem.strmusicauthor= songsearch.musiclist.get(i).strauthor;
                            searchitem.strmusictype = songsearch.musiclist.get(i).strType;
                            searchitem.iMusicId = songsearch.musiclist.get(i).imusicId;
                            searchitem.strmusicversion =songsearch.musiclist.get(i).strVersion;
                            searchitem.strmusicbookname = songsearch.musiclist.get(i).strbookNames;
                            searchAdapter.searchlist.add(searchitem);
                        }
                        searchAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(MainActivity.mainactivity.get(),"搜索错误 ，返回错误："+songsearch.strmsg,Toast.LENGTH_SHORT).show();
                    }
                    // The shared dialog is dismissed for every song reply, success or error,
                    // closing the one shown when the search was sent; hot keyword replies never
                    // touch the dialog.
                    MainActivity.mainactivity.get().dialog.dismiss();
                }

            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty string means All, matching the highlight given to textall at the end of this
        // method.
        strmusicType = "";
        str1 = new ArrayList<String>();
        str2 = new ArrayList<String>();
        layout1 = (LinearLayout)getActivity().findViewById(R.id.advancedSearchLayout);
        layout2 = (LinearLayout)getActivity().findViewById(R.id.songCategory);
        layout3 = (LinearLayout)getActivity().findViewById(R.id.songLevel);
        layout4 = (RelativeLayout) getActivity().findViewById(R.id.linearLayout235);
        layoutfrist = (RelativeLayout) getActivity().findViewById(R.id.linearLayout1);
        highsearchline = (ImageView)getActivity().findViewById(R.id.highSearchline);
        txtHigh = (TextView) getActivity().findViewById(R.id.advancedSearch);
        edtLevel = (EditText) getActivity().findViewById(R.id.songLevelEdit);
        btnAddLevel = (Button)getActivity().findViewById(R.id.addtractLevelButton);
        btnSubLevel = (Button)getActivity().findViewById(R.id.subLevelButton);
        hotsearchgridview = (GridView)getActivity().findViewById(R.id.hotsearchgridview);
        historysearchgridview = (GridView)getActivity().findViewById(R.id.searchhistorygridview);

        textall = (TextView)getActivity().findViewById(R.id.songCategoryall);
        this.textgdyy = (TextView)getActivity().findViewById(R.id.songCategoryclassic);
        this.textlxyy = (TextView)getActivity().findViewById(R.id. songCategorypopular);
        this.textlmgq = (TextView)getActivity().findViewById(R.id.songCategoryRomantic);
        this.textgqjc = (TextView)getActivity().findViewById(R.id.songPianotech);
        this.textjsqt = (TextView)getActivity().findViewById(R.id.songJazz);
        this.textjpqp = (TextView)getActivity().findViewById(R.id.songEasy);
        this.textkjqm = (TextView)getActivity().findViewById(R.id.songExam);

        textviewhisnull = (TextView)getActivity().findViewById(R.id.historylistnulltextview);
        searchlist = (ListView)getActivity().findViewById(R.id.searchreturnlist);

        btnsearchhistory = (ImageButton)getActivity().findViewById(R.id.btndeletehistorysearch);
        btnexpertSearch = (Button)getActivity().findViewById(R.id.search);
        searchnullview= (ImageView)getActivity().findViewById(R.id.searchlistnullview);
        edtMusicname = (EditText) getActivity().findViewById(R.id.songNameEdit);
        edtMusicname.setText("");
        edtMusicauthor = (EditText) getActivity().findViewById(R.id.authorEdit);
        searchAdapter = new MySearchAdapter(getActivity());
        searchlist.setAdapter(searchAdapter);

        hotAdapter = new MyGridviewAdapter(getActivity(), str1);
        hotsearchgridview.setAdapter(hotAdapter);
        historyAdapter = new MyGridviewAdapter(getActivity(), str2);
        historysearchgridview.setAdapter(historyAdapter);

        // The result panel stays hidden until a search is made.
        layout4.setVisibility(View.INVISIBLE);

        // Labels are blanked first, then filled from viewstablist by index 0 to 6. With 4 entries
        // only the first four labels get text and the rest stay blank; entries past index 6 are
        // never shown.
        this.textgdyy.setText("");
        this.textlxyy.setText("");
        this.textlmgq.setText("");
        this.textgqjc.setText("");
        this.textjsqt.setText("");
        this.textjpqp.setText("");
        this.textkjqm.setText("");
        int iviewtabsize = MainActivity.mainactivity.get().viewstablist.size();
        for (int i=0;i< iviewtabsize;i++){
            switch (i){
                case 0:
                    this.textgdyy.setText(MainActivity.mainactivity.get().viewstablist.get(0).strcodeDescZh);
                    break;
                case 1:
                    this.textlxyy.setText(MainActivity.mainactivity.get().viewstablist.get(1).strcodeDescZh);
                    break;
                case 2:
                    this.textlmgq.setText(MainActivity.mainactivity.get().viewstablist.get(2).strcodeDescZh);
                    break;
                case 3:
                    this.textgqjc.setText(MainActivity.mainactivity.get().viewstablist.get(3).strcodeDescZh);
                    break;
                case 4:
                    this.textjsqt.setText(MainActivity.mainactivity.get().viewstablist.get(4).strcodeDescZh);
                    break;
                case 5:
                    this.textjpqp.setText(MainActivity.mainactivity.get().viewstablist.get(5).strcodeDescZh);
                    break;
                case 6:
                    this.textkjqm.setText(MainActivity.mainactivity.get().viewstablist.get(6).strcodeDescZh);
                    break;
            }

        }

        txtHigh.setOnClickListener(this);
        textall.setOnClickListener(this);
        this.textgdyy.setOnClickListener(this);
        this.textlxyy.setOnClickListener(this);
        this.textlmgq.setOnClickListener(this);
        this.textgqjc.setOnClickListener(this);
        this.textjsqt.setOnClickListener(this);
        this.textjpqp.setOnClickListener(this);
        this.textkjqm.setOnClickListener(this);
        btnsearchhistory.setOnClickListener(this);
        btnexpertSearch.setOnClickListener(this);
        hotsearchgridview.setOnItemClickListener(this);
        historysearchgridview.setOnItemClickListener(this);
        searchlist.setOnItemClickListener(this);
        btnAddLevel.setOnClickListener(this);
        btnSubLevel.setOnClickListener(this);

        // btnSearch toggles the advanced panels through onClick, sharing the branch used by
        // txtHigh.
        btnSearch = (ImageButton) getActivity().findViewById(R.id.btnActivity);
        btnSearch.setOnClickListener(this);
        ivDeleteText = (TextView) getActivity().findViewById(R.id.ivDeleteText);
        etSearch = (EditText) getActivity().findViewById(R.id.etSearch);
        etSearch.setOnClickListener(this);
        // Clears the search box and restores the start layout, hiding the result panel.
        ivDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                layoutfrist.setVisibility(View.VISIBLE);
                highsearchline.setVisibility(View.VISIBLE);
                txtHigh.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.INVISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    layoutfrist.setVisibility(View.VISIBLE);
                    highsearchline.setVisibility(View.VISIBLE);
                    txtHigh.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.INVISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!v.getText().toString().isEmpty()){
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            layout1.setVisibility(View.INVISIBLE);
                            layout2.setVisibility(View.INVISIBLE);
                            layout3.setVisibility(View.INVISIBLE);
                            layoutfrist.setVisibility(View.INVISIBLE);
                            highsearchline.setVisibility(View.INVISIBLE);
                            txtHigh.setVisibility(View.INVISIBLE);
                            btnSearch.setVisibility(View.INVISIBLE);
                            layout4.setVisibility(View.VISIBLE);
                            ivDeleteText.setVisibility(View.VISIBLE);

                            sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
                            // A plain keyword search: the typed text is passed as the last
                            // argument and the other five are empty.
                            sendhttpInterface.UserSearchMusic(getActivity(),"","","","","",etSearch.getText().toString());

                            String strSearch;
                            // The request has already been sent at this point; the history update
                            // and the dialog happen only when MainActivity reports a network
                            // connection.
                            if (MainActivity.mainactivity.get().checkNetworkState(getActivity())){
                                strSearch= etSearch.getText().toString();
                                if (!strSearch.isEmpty()) {
                                    // Looks for an existing row with exactly this text, and a row
                                    // is inserted only when none is found.
                                    Cursor cursor = db.query("search", new String[]{"searchhistory"}, "searchhistory = ?", new String[]{strSearch}, null, null, null);
                                    if (cursor.getCount() == 0) {
                                        ContentValues values = new ContentValues();
                                        values.put("searchhistory", strSearch);
                                        db.insert("search", null, values);
                                    }

                                    if (cursor != null) {
                                        cursor.close();
                                    }


                                    textviewhisnull.setVisibility(View.GONE);
                                    // The in-memory history list is appended here apart from the
                                    // insert above, so the grid changes without reloading the
                                    // table.
                                    historyAdapter.strData.add(strSearch);
                                    historyAdapter.notifyDataSetChanged();
                                }

                                // The dialog can be closed with Back but not by touching outside
                                // it; the handler dismisses it when the results arrive.
                                MainActivity.mainactivity.get().dialog.setCancelable(true);
                                MainActivity.mainactivity.get().dialog.setCanceledOnTouchOutside(false);
                                MainActivity.mainactivity.get().dialog.show();
                            }

                            break;
                    }
                }
                return false;
            }
        });
        // Loads all saved history rows. For an empty table moveToFirst fails and isAfterLast is
        // already true, so the loop below adds nothing and the empty-history text is shown.
        Cursor cursorlist = db.rawQuery(" select * from search",null);
        cursorlist.moveToFirst();
        if (cursorlist.getCount() == 0){
            textviewhisnull.setVisibility(View.VISIBLE);
        }else{
            textviewhisnull.setVisibility(View.GONE);
        }

        while (!cursorlist.isAfterLast()){
            // Reads column index 1 of each row, so the table's second column must be the history
            // text.
            historyAdapter.strData.add(cursorlist.getString(1));
            cursorlist.moveToNext();
        }
        if (cursorlist != null){
            cursorlist.close();
        }
        historyAdapter.notifyDataSetChanged();
        // Highlights All to match the initial empty strmusicType.
        textall.setTextColor(Color.rgb(0, 136, 255));

    }

    @Override
    public void onClick(View v) {
        Integer iCount = Integer.valueOf(0);
        // The level field is parsed on every click, before the switch checks which view was
        // tapped. Text that is no decimal integer (an empty field, say) counts as 0, so the plus
        // button starts again from 1.
        Integer iLevel = 0;
        try {
            iLevel = Integer.parseInt(edtLevel.getText().toString());
        } catch (NumberFormatException e) {
            // keeps 0
        }
        switch (v.getId()) {
            // Toggles the three advanced panels and swaps btnSearch's icon, using lFlag to
            // remember which state is shown.
            case R.id.advancedSearch:
            case R.id.btnActivity:
                if (lFlag == 1) {
                    layout1.setVisibility(View.INVISIBLE);
                    layout2.setVisibility(View.INVISIBLE);
                    layout3.setVisibility(View.INVISIBLE);
                    lFlag = 0;
                    btnSearch.setImageResource(R.drawable.app_btnhighsearchhint_d);
                }else if (lFlag == 0){
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    lFlag = 1;
                    btnSearch.setImageResource(R.drawable.app_btnhighsearchhint);
                }
                break;


            // Runs the advanced search. It hides the start layout, shows the result panel, sends
            // name, author and category to the server and then records the search box text in the
            // history.
            case R.id.search:
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                layoutfrist.setVisibility(View.INVISIBLE);
                highsearchline.setVisibility(View.INVISIBLE);
                txtHigh.setVisibility(View.INVISIBLE);
                btnSearch.setVisibility(View.INVISIBLE);
                layout4.setVisibility(View.VISIBLE);

                // Copies the name, or else the author, into the search box for display. This
                // setText goes through the TextWatcher, and non-empty text shows the clear button.
                if (!edtMusicname.getText().toString().isEmpty()){
                    etSearch.setText(edtMusicname.getText().toString());
                }else if (!edtMusicauthor.getText().toString().isEmpty()){
                    etSearch.setText(edtMusicauthor.getText().toString());
                }else if(!strmusicType.isEmpty()){
                    for (int i=0;i<MainActivity.mainactivity.get().viewstablist.size();i++){
                        if (strmusicType.equals(MainActivity.mainactivity.get().viewstablist.get(i).strcode)){
                            strmusicTypeZh = MainActivity.mainactivity.get().viewstablist.get(i).strcodeDescZh;
                        }
                    }
                }

                sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
                // The song name is the second argument, the author the fourth and the category
                // code the fifth; the keyword slot used by the other searches is left empty here.
                sendhttpInterface.UserSearchMusic(getActivity(),"",edtMusicname.getText().toString(),"",edtMusicauthor.getText().toString(),strmusicType,"");

                ivDeleteText.setVisibility(View.VISIBLE);

                String strSearch;
                if (MainActivity.mainactivity.get().checkNetworkState(getActivity())){
                    strSearch= etSearch.getText().toString();

                    // After the loop i is the index of the first category code equal to the search
                    // text, or viewstablist.size() when none match. With 7 entries and no match i
                    // ends at 7, which is greater than 6, so the text is recorded.
                    int i;
                    for (i=0;i<MainActivity.mainactivity.get().viewstablist.size();i++){
                        if (strSearch.equals(MainActivity.mainactivity.get().viewstablist.get(i).strcode))
                        {
                            break;
                        }
                    }

                    // only record the search text in the history when it is not a category code
                    if (i > MainActivity.mainactivity.get().viewstablist.size()-1){
                        Cursor cursor = db.query("search",new String[]{"searchhistory"},"searchhistory = ?", new String[]{strSearch}, null, null, null);
                        if (cursor.getCount() == 0) {
                            ContentValues values = new ContentValues();
                            values.put("searchhistory", strSearch);
                            db.insert("search", null, values);
                        }

                        if (cursor != null) {
                            cursor.close();
                        }

                        textviewhisnull.setVisibility(View.GONE);
                        historyAdapter.strData.add(strSearch);
                        historyAdapter.notifyDataSetChanged();
                    }

                    MainActivity.mainactivity.get().dialog.setCancelable(true);
                    MainActivity.mainactivity.get().dialog.setCanceledOnTouchOutside(false);
                    MainActivity.mainactivity.get().dialog.show();
                }

                break;
            // Each category case paints its own label blue (0, 136, 255), paints the other seven
            // grey (153, 153, 153) and sets strmusicType. All clears strmusicType.
            case R.id.songCategoryall:
                textall.setTextColor(Color.rgb(0, 136, 255));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = "";
                break;
            case R.id.songCategoryclassic:
                textgdyy.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                // Reads entry 0 of viewstablist, the same entry that gave this label its text;
                // each later case uses the index that labeled its own view.
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(0).strcode;
                break;
            case R.id.songCategorypopular:
                textlxyy.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(1).strcode;
                break;
            case R.id.songCategoryRomantic:
                textlmgq.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(2).strcode;
                break;
            case R.id.songPianotech:
                textgqjc.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(3).strcode;
                break;
            case R.id.songJazz:
                textjsqt.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(4).strcode;
                break;
            case R.id.songEasy:
                textjpqp.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textkjqm.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(5).strcode;
                break;
            case R.id.songExam:
                textkjqm.setTextColor(Color.rgb(0, 136, 255));
                textall.setTextColor(Color.rgb(153, 153, 153));
                textgdyy.setTextColor(Color.rgb(153, 153, 153));
                textlxyy.setTextColor(Color.rgb(153, 153, 153));
                textlmgq.setTextColor(Color.rgb(153, 153, 153));
                textgqjc.setTextColor(Color.rgb(153, 153, 153));
                textjsqt.setTextColor(Color.rgb(153, 153, 153));
                textjpqp.setTextColor(Color.rgb(153, 153, 153));
                strmusicType = MainActivity.mainactivity.get().viewstablist.get(6).strcode;
                break;

            case R.id.subLevelButton:
                // Lowers the level only when it is above 1, so the stepper stops at 1: 5 becomes
                // 4, while 1 or an unparsable field is left as it is.
                if (iLevel > 1) {
                    iCount = iLevel - 1;
                    String s = Integer.toString(iCount);
                    edtLevel.setText(s);
                }
                break;
            case R.id.addtractLevelButton:
                // Raises the level only when it is below 10, so the stepper stops at 10: 9 becomes
                // 10, and 0 from an empty field becomes 1.
                if (iLevel < 10) {
                    iCount = iLevel + 1;
                    String s = Integer.toString(iCount);
                    edtLevel.setText(s);
                }
                break;
            case R.id.btndeletehistorysearch:


                // Asks for confirmation first; only the positive button deletes every history row
                // and empties the grid, and the negative button just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确认删除所有历史记录吗？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Clears the table, then the in-memory list, so the grid
                                        // and the stored history both end up empty.
                                        db.execSQL("delete from search;");
                                        textviewhisnull.setVisibility(View.VISIBLE);
                                        historyAdapter.strData.clear();
                                        historyAdapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton("取消", null).show();

                break;
            case R.id.etSearch:
                etSearch.setFocusable(true);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String strkeyword ="";
        switch (parent.getId()) {
            case R.id.hotsearchgridview:
                strkeyword = hotAdapter.strData.get(position);
                sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
                sendhttpInterface.UserSearchMusic(getActivity() ,"", "","","","", strkeyword);

                MainActivity.mainactivity.get().dialog.setCancelable(true);
                MainActivity.mainactivity.get().dialog.setCanceledOnTouchOutside(false);
                MainActivity.mainactivity.get().dialog.show();

                break;
            case R.id.searchhistorygridview:
                strkeyword = historyAdapter.strData.get(position);
                sendhttpInterface = new MusicPianoSendHttpInterface(handlerLib);
                sendhttpInterface.UserSearchMusic(getActivity() ,"","","","", "", strkeyword);

                MainActivity.mainactivity.get().dialog.setCancelable(true);
                MainActivity.mainactivity.get().dialog.setCanceledOnTouchOutside(false);
                MainActivity.mainactivity.get().dialog.show();

                break;
            case R.id.searchreturnlist:

                // Builds the local path from external storage, HPApiano, the type, the book name
                // and the song name. With type A, book B and name C it ends in /HPApiano/A/B/C;
                // with an empty type the type segment is skipped, giving /HPApiano//B/C.
                String strmusicpath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/HPApiano/";
                if (!searchAdapter.searchlist.get(position).strmusictype.isEmpty())
                    strmusicpath +=searchAdapter.searchlist.get(position).strmusictype;

                strmusicpath+="/";
                strmusicpath += searchAdapter.searchlist.get(position).strmusicbookname;
                strmusicpath+="/";
                strmusicpath += searchAdapter.searchlist.get(position).strmusicname;

                // Carries the row's id, book, degree, name and type to the sheet activity; the
                // version and free label are not copied.
                OneBookMusicList musicdata = new OneBookMusicList();
                musicdata.iId = searchAdapter.searchlist.get(position).iMusicId;
                musicdata.strBookNames = searchAdapter.searchlist.get(position).strmusicbookname;
                musicdata.strdegree = searchAdapter.searchlist.get(position).strmusicdegree;
                musicdata.strname = searchAdapter.searchlist.get(position).strmusicname;
                musicdata.strType = searchAdapter.searchlist.get(position).strmusictype;
                MainActivity.mainactivity.get().startSheetActivity(strmusicpath,searchAdapter.searchlist.get(position).iMusicId, musicdata );

                break;
        }

        layout1.setVisibility(View.INVISIBLE);
        layout2.setVisibility(View.INVISIBLE);
        layout3.setVisibility(View.INVISIBLE);
        layoutfrist.setVisibility(View.INVISIBLE);
        highsearchline.setVisibility(View.INVISIBLE);
        txtHigh.setVisibility(View.INVISIBLE);
        btnSearch.setVisibility(View.INVISIBLE);
        layout4.setVisibility(View.VISIBLE);

        // For a result tap strkeyword is still empty, so the box is cleared and the watcher's
        // empty-text branch shows the start layout again.
        etSearch.setText(strkeyword);

    }

    /**
     * Shows a list of strings in a grid, one text cell per entry. getItem and getItemId both
     * return the position, so callers read the text from strData by position.
     */
    public class MyGridviewAdapter extends BaseAdapter {
        /**
         * A single holder field reused across calls; each getView either creates a new holder or
         * takes the one stored in the recycled view's tag.
         */
        private HolderView holder = null;
        private ArrayList<String> strData;
        private Context context;

        private MyGridviewAdapter(Context con, ArrayList<String> strtext) {
            context = con;
            strData = strtext;
        }

        @Override
        public int getCount() {
            return strData.size();
        }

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
            // The screen height is fetched on every call and sets each cell's height to one
            // twentieth of it; with a height of 1920 a cell is 96 pixels tall.
            WindowManager wm = (WindowManager) getActivity().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            int iHeight = wm.getDefaultDisplay().getHeight();
            if (convertView == null) {
                holder = new HolderView();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.app_searchfragmentgridview, null);
                holder.text = (TextView) convertView
                        .findViewById(R.id.textcontent);

            } else {
                // A recycled view carries its holder in the tag set before the view is returned,
                // so no lookup by id is needed here.
                holder = (HolderView) convertView.getTag();
            }

            holder.text.setText(strData.get(position));
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    iHeight / 20);

            convertView.setLayoutParams(param);


            convertView.setTag(holder);
            return convertView;
        }

        private final class HolderView {
            private TextView text;
        }

    }
    /**
     * Shows the song search results. searchlist is filled and cleared by the handler, which then
     * calls notifyDataSetChanged; getItem and getItemId return the position.
     */
    public class MySearchAdapter extends BaseAdapter {
        public ArrayList<SearchData> searchlist = new ArrayList<SearchData>();
        private Context context;
        private MySearchAdapter(Context con) {
            context = con;
        }

        @Override
        public int getCount() {
            return searchlist.size();
        }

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
            WindowManager wm = (WindowManager) getActivity().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Row height is iHeight/40*3 in integer arithmetic, so the division truncates first: a
            // height of 1920 gives 48*3 = 144, and 1010 gives 25*3 = 75.
            int iHeight = wm.getDefaultDisplay().getHeight();
            ViewHolder viewholder;
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.musicsearchresultitem, null);
                viewholder.txtmusicname = (TextView) convertView.findViewById(R.id.searchmusicname);
                viewholder.txtmusicbook= (TextView) convertView.findViewById(R.id.searchmusicbookname);
                viewholder.txtmusictype = (TextView) convertView.findViewById(R.id.searchmusictype);
                viewholder.txtmusicfree= (TextView) convertView.findViewById(R.id.searchmusicfree);
                viewholder.txtmusicversion = (TextView) convertView.findViewById(R.id.searchmusicversion);

                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Rows alternate colors: even positions white, odd positions light grey.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(0xFFFFFFFF);
            } else {
                convertView.setBackgroundColor(0xfff7f7f7);
            }

            viewholder.txtmusicname.setText(searchlist.get(position).strmusicname);
            viewholder.txtmusicbook.setText(searchlist.get(position).strmusicbookname);
            viewholder.txtmusictype.setText(searchlist.get(position).strmusictype);
            viewholder.txtmusicfree.setText(searchlist.get(position).strisFree);
            viewholder.txtmusicversion.setText(searchlist.get(position).strmusicversion);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    iHeight/40 *3);
            convertView.setLayoutParams(lp);
            return convertView;
        }

        private class ViewHolder {
            private TextView txtmusicname;
            private TextView txtmusicbook;
            private TextView txtmusictype;
            private TextView txtmusicfree;
            private TextView txtmusicversion;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

}
