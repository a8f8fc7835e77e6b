/*
 * Hosts a book item screen inside a child fragment container. It reads a book picture URL and book
 * id from its arguments and passes them to a MusicLibraryBookItemFragment, which it places in its
 * own child fragment manager. Its back button and label both pop MainActivity's fragment back
 * stack to leave the screen.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvifen.musiclibrary.MusicLibraryBookItemFragment;

import gogo.gogomusic.R;

public class AppStartBookItemFragment extends Fragment implements View.OnClickListener
{
	private FragmentManager fm;
	
	private FragmentTransaction ft;
	
	private ImageButton btnpopback;
	
	private TextView textpophome;
	
	private String strBookpicurl;
	
	private int iBookId;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {  
    	View view = inflater.inflate(R.layout.app_startbookitemfragment, container,false);  
    
    	// The caller must set arguments with BOOKPICURL and BOOKID before this fragment's view is
    	// created.
    	strBookpicurl = getArguments().getString("BOOKPICURL");
    	 
    	iBookId = getArguments().getInt("BOOKID");
    	
		return view;  
    }  
 	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		 
		fm = getChildFragmentManager();
		
		// This runs only on first creation; after a restore, the child manager brings back its own
		// fragment, so adding another here would duplicate it.
		if (savedInstanceState == null)
		{
		
		ft = fm.beginTransaction();
			
		MusicLibraryBookItemFragment bookitemfragment = MusicLibraryBookItemFragment.getInstance();
  		
  		bookitemfragment.setfragmentdata(-1,strBookpicurl,iBookId, false);
  		
    	ft.replace(R.id.appstartmusiccontent, bookitemfragment);
  		
  		// This back stack entry belongs to the child manager, not to MainActivity.fm.
  		ft.addToBackStack(null);
  		
		ft.commit();
		}
		
		btnpopback = (ImageButton)getActivity().findViewById(R.id.btnpopbackhome);
		
		textpophome = (TextView)getActivity().findViewById(R.id.textpopbackhome);
		 
		btnpopback.setOnClickListener(this);
		
		textpophome.setOnClickListener(this);
	} 
	 
	@Override  
    public void onClick(View view) 
	{  
		
		// Both controls pop MainActivity.fm, the activity-level manager, so the whole book screen
		// is removed rather than just the inner child fragment.
		MainActivity.fm.popBackStack();

	}
}
