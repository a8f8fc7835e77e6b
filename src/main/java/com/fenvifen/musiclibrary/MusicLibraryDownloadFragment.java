/*
 * Reads every row of applocalmusicdata, ordered by _id, into two parallel lists: songs for taps
 * and rows for the two-line SimpleAdapter. A tap builds the file path from the song's type, book
 * name and name under HPApiano on external storage, then passes it with the id and song to
 * MainActivity's startSheetActivity.
 */
package com.fenvifen.musiclibrary;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.OneBookMusicList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gogo.gogomusic.R;

/**
 * Download tab of the library: the songs downloaded to this device (table applocalmusicdata, one
 * row per song, written when a book's songs are downloaded). A tap opens the song's score.
 */
public class MusicLibraryDownloadFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Kept in the same order as the list rows, so a row's position indexes its song.
	 */
	private final List<OneBookMusicList> songs = new ArrayList<OneBookMusicList>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.old_musiclibrarydownload, container, false);
		ListView list = (ListView) view.findViewById(R.id.downloadmusiclist);
		list.setEmptyView(view.findViewById(R.id.downloadmusicempty));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Cleared because onCreateView can run again for the same fragment; without this the songs
		// would be added twice and no longer line up with rows.
		songs.clear();
		// The getters below follow this column order, from 0 musicId to 5 strpay; strpay goes only
		// into the shown text, not into the song.
		Cursor cursor = MainActivity.db.query("applocalmusicdata",
				new String[]{"musicId", "strname", "strbookname", "strtype", "strdegree", "strpay"},
				null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			OneBookMusicList song = new OneBookMusicList();
			song.iId = cursor.getInt(0);
			song.strname = cursor.getString(1);
			song.strBookNames = cursor.getString(2);
			song.strType = cursor.getString(3);
			song.strdegree = cursor.getString(4);
			songs.add(song);
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", song.strname);
			// Example: book A, type B, degree C and pay D show as "A  B  C  D", two spaces apart.
			row.put("info", song.strBookNames + "  " + song.strType + "  " + song.strdegree + "  " + cursor.getString(5));
			rows.add(row);
		}
		cursor.close();
		list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
				new String[]{"name", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
		list.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No header rows are added, so position maps straight onto songs.
		OneBookMusicList song = songs.get(position);
		// Example: type Piano, book Book1 and name Song give <external
		// storage>/HPApiano/Piano/Book1/Song.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HPApiano/"
				+ song.strType + "/" + song.strBookNames + "/" + song.strname;
		MainActivity.mainactivity.get().startSheetActivity(path, song.iId, song);
	}
}
