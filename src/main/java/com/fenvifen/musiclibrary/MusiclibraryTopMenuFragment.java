/*
 * Shows a top menu of five tab buttons above a content area and swaps a child fragment into
 * R.id.musiclibtopcontent for whichever tab is tapped: start page, search, history, download or
 * collection. The iTab field records the current tab. onActivityCreated sets the first tab, and
 * onClick changes it, highlights the tapped button with its "_c" drawable and resets the others.
 * Each switch is a replace transaction on the child fragment manager that is added to the back
 * stack. The pop-back button and text undo the latest transaction. The SetInPutType and
 * SetBookType setters must run before onActivityCreated to affect the first page.
 */
package com.fenvifen.musiclibrary;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import gogo.gogomusic.R;

public class MusiclibraryTopMenuFragment extends Fragment implements View.OnClickListener{

	/**
	 * Each tab button has a plain drawable and a highlighted "_c" drawable; btnpopback and
	 * textpopmusic both trigger the same back-stack pop in onClick.
	 */
	private ImageButton btnBooklibrary,btnBooksearch,btnBookhistory,btnBookdownload,btnBookcollect,btnpopback;
	private TextView textpopmusic;
	/**
	 * Current tab: 0 start page, 1 search, 2 history, 3 download, 4 collection; 5 is the only
	 * other value onActivityCreated keeps, and -1 means none chosen yet.
	 */
	private int iTab = -1;
	/**
	 * Passed to the start fragment as its BOOKTYPE argument whenever that fragment is built.
	 */
	private int iBookType;
	private FragmentTransaction ft;
	FragmentManager fm;
	private MusicLibraryStartFragment startFragment;
	/**
	 * These four content fragments are created with this fragment and reused on every tab switch,
	 * so a tab's fragment instance survives moving to other tabs.
	 */
	private MusicLibraryCollectionFragment collectionfragment = new MusicLibraryCollectionFragment();
	private MusicLibraryDownloadFragment  downloadfragment = new MusicLibraryDownloadFragment();
	private MusicLibraryHistoryFragment   historyFragment = new MusicLibraryHistoryFragment();
	private MusicLibrarySearchFragment  searchFragment  = new MusicLibrarySearchFragment();
	/**
	 * Packs the tab and book type into the argument bundle under the keys TAB and BOOKTYPE.
	 */
	public static final Fragment newInstance(int Tab,
			int iBookType) {
		Fragment fragment = new MusiclibraryTopMenuFragment();
				Bundle bundle = new Bundle();
		        bundle.putInt("TAB", Tab);
		        bundle.putInt("BOOKTYPE", iBookType);
		        fragment.setArguments(bundle);
				return fragment;
	}
	/**
	 * Only has an effect if called before onActivityCreated; any value but 5 is reset to 0 there.
	 */
	public void SetInPutType(int input){
		this.iTab = input;
	}
	public void SetBookType(int BookType){
		this.iBookType  = BookType;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			View view = inflater.inflate(R.layout.app_musiclibrarytopmenufragment, container, false);
			btnBooklibrary = (ImageButton)view.findViewById(R.id.btnmusiclibrarybook);
			btnBooksearch  = (ImageButton)view.findViewById(R.id.btnmusiclibrarysearch);
			btnBookhistory = (ImageButton)view.findViewById(R.id.btnmusiclibraryhistory);
			btnBookdownload = (ImageButton)view.findViewById(R.id.btnmusiclibrarydownload);
			btnBookcollect = (ImageButton)view.findViewById(R.id.btnmusiclibrarycollect);
			btnpopback     = (ImageButton)view.findViewById(R.id.btnpopback);
			textpopmusic   = (TextView)view.findViewById(R.id.textpopbackmusic);
			btnBooklibrary.setOnClickListener(this);
			btnBooksearch.setOnClickListener(this);
			btnBookhistory.setOnClickListener(this);
			btnBookdownload.setOnClickListener(this);
			btnBookcollect.setOnClickListener(this);
			btnpopback.setOnClickListener(this);
			textpopmusic.setOnClickListener(this);
			// The back controls start hidden and onPause hides them again.
			btnpopback.setVisibility(View.INVISIBLE);
			textpopmusic.setVisibility(View.INVISIBLE);
			
		return view;
	}
	
	/**
	 * Picks the first page once the host activity exists, because it needs getChildFragmentManager
	 * and the views from onCreateView.
	 */
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		// For example, SetInPutType(3) gives iTab 3, which becomes 0 here, so the start page
		// opens. With 5, no case matches, no child fragment is committed and no button is
		// highlighted, and every tab tap in onClick then acts.
		if(iTab != 5)
		  iTab = 0;
		
		switch (iTab) {
		case 0:
			// Library tab: show the start page
			btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook_c);
			btnpopback.setVisibility(View.INVISIBLE);
			textpopmusic.setVisibility(View.INVISIBLE);
		btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook_c);
		btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch);
		btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory);
		btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload);
		btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect);
		// Using the child manager keeps these transactions and their back stack inside this
		// fragment instead of the activity's.
		fm = getChildFragmentManager();
		ft = fm.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt("BOOKTYPE", iBookType);
		// Built once, here or on the first library click, and reused by the library button in onClick.
		startFragment = new MusicLibraryStartFragment();
		startFragment.setArguments(bundle);
		ft.replace(R.id.musiclibtopcontent, startFragment);
		// Putting the first page on the back stack lets the pop-back controls undo it like any
		// later tab switch.
		ft.addToBackStack(null);
	    ft.commit();
		break;
		case 1:
			btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch_c);
			break;
			
		case 2:
			btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory_c);
			break;
			
		case 3:
			btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload_c);
			break;
			
		case 4:
			btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect_c);
			break;
			

		default:
			break;
		}
		
		
		
	}

	@Override
	public void onClick(View v) {
		 // The child manager is fetched again on each click because fm stays null if
		 // onActivityCreated skipped case 0.
		 fm = getChildFragmentManager();
		switch (v.getId()) {
		case R.id.btnmusiclibrarybook:
			
			// Tapping the tab already shown does nothing, so repeated taps add no duplicate
			// back-stack entries.
			if (iTab != 0)
			{
				btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook_c);
				btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch);
				btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory);
				btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload);
				btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect);
				// Reuses the start fragment built in onActivityCreated, or builds one here with
				// the same BOOKTYPE argument if iTab was 5 at startup.
				if (startFragment == null)
				{
					Bundle bundle = new Bundle();
					bundle.putInt("BOOKTYPE", iBookType);
					startFragment = new MusicLibraryStartFragment();
					startFragment.setArguments(bundle);
				}
				ft = fm.beginTransaction();
				ft.replace(R.id.musiclibtopcontent, startFragment);
				ft.addToBackStack(null);
			    ft.commit();
			    // iTab is set only after the commit, so the next tap on this button hits the guard
			    // above.
			    iTab = 0;
			}
			break;
			
		case R.id.btnmusiclibrarysearch:
			if (iTab != 1)
			{
				btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook);
				btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch_c);
				btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory);
				btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload);
				btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect);
				ft = fm.beginTransaction();
				ft.replace(R.id.musiclibtopcontent, searchFragment);
				ft.addToBackStack(null);
			    ft.commit();
			    iTab = 1;
			}
			break;
			
		case R.id.btnmusiclibraryhistory:
			if (iTab != 2)
			{
				btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook);
				btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch);
				btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory_c);
				btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload);
				btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect);
				ft = fm.beginTransaction();
				ft.replace(R.id.musiclibtopcontent, historyFragment);
				ft.addToBackStack(null);
			    ft.commit();
			    iTab = 2;
			}
			break;
			
		case R.id.btnmusiclibrarydownload:
			if(iTab != 3)
			{
				btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook);
				btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch);
				btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory);
				btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload_c);
				btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect);
				ft = fm.beginTransaction();
				ft.replace(R.id.musiclibtopcontent, downloadfragment);
				ft.addToBackStack(null);
			    ft.commit();
			    iTab = 3;
			}
			
			break;
			
		case R.id.btnmusiclibrarycollect:
			if(iTab != 4)
			{
				btnBooklibrary.setImageResource(R.drawable.app_btnmusiclibrarybook);
				btnBooksearch.setImageResource(R.drawable.app_btnmusiclibrarysearch);
				btnBookhistory.setImageResource(R.drawable.app_btnmusiclibraryhistory);
				btnBookdownload.setImageResource(R.drawable.app_btnmusiclibrarydownload);
				btnBookcollect.setImageResource(R.drawable.app_btnmusiclibrarycollect_c);
				ft = fm.beginTransaction();
				ft.replace(R.id.musiclibtopcontent, collectionfragment);
				ft.addToBackStack(null);
			    ft.commit();
			    iTab = 4;
			}
			
			break;
			
		case R.id.btnpopback:
		case R.id.textpopbackmusic:
			// Reverses the most recent child transaction, bringing back the previous content
			// fragment.
			fm.popBackStack();
			break;
			
		default:
			break;
		}
	}
	/**
	 * Hides the back controls whenever the fragment leaves the foreground.
	 */
	public void onPause(){
		super.onPause();
		btnpopback.setVisibility(View.INVISIBLE);
		textpopmusic.setVisibility(View.INVISIBLE);
	}
	/**
	 * Asks the VM to garbage collect only when the app's UI has just gone fully out of view; other
	 * trim levels are ignored.
	 */
	public void onTrimMemory(int level) {  
		 super.onTrimMemory(level);  
		 switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			System.gc();  
			break;
		default:
			break;
		}
	 }  
	
}
