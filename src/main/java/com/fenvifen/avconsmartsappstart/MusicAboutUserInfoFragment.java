/*
 * Shows a user-centre page. It has a header with avatar, name and area taken from MainActivity's
 * static fields, a menu of icon/text item pairs, and a child container, R.id.relaboutlayout, where
 * sub-page fragments are swapped in. onActivityCreated builds the reusable sub-pages, shows the
 * basic-info page, checks the login session and network, binds the views and wires every item to
 * onClick. onClick highlights the chosen item, greys the others and replaces the child page;
 * logout instead resets MainActivity's menu and swaps the activity's main content. onDetach clears
 * the child fragment manager by reflection, and onResume/onPause report page views to the
 * MobclickAgent analytics.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import gogo.gogomusic.R;

import java.lang.reflect.Field;

/**
 * Acts as its own click listener, so one switch on the view id in onClick handles every menu image
 * and text.
 */
public class MusicAboutUserInfoFragment extends Fragment implements View.OnClickListener {
	/**
	 * These five sub-pages are created once in onActivityCreated and reused on every click, so
	 * they keep their state between switches; the avatar and version pages are created anew on
	 * each click instead.
	 */
	private MusicPianoUserInfoFragment userinfowebview;
	private  MusicPianoUserIntegralFragment UserIntegralwebview;
	private MusicPianoUserChangePwdFragment UserChangePwdwebview;
	private MusicPianoUserAdviseFragment  UserAdvisewebview;	
	private MusicPianoPracticeLogWebView logwebview;	
	/**
	 * Both are reassigned before each navigation; a FragmentTransaction can be committed only
	 * once, so every switch begins a new one.
	 */
	private FragmentManager fm;
	private FragmentTransaction ft;
	
    /**
     * All views are looked up in onActivityCreated and stay null until then.
     */
    ImageView userpicimage;
    ImageView userbasicimage;
    ImageView userintegralimage;
    ImageView userchangepwdimage;
    ImageView useradviseimage;
    ImageView userapkversionimage;
    ImageView userloginoutimage;
    ImageView usermusicpractice;
    
    TextView userpractice;
    TextView userbasictext;
    TextView userintegraltext;
    TextView userchangpwdtext;
    TextView useradvisetext;
    TextView userapkversions;
    TextView userloginout;
    /**
     * Public so code outside this class can set the header texts.
     */
    public TextView  testnametext;
    public TextView  localtext;
	/**
	 * Built in onActivityCreated; showHeadIcon reads it, so showHeadIcon must run only after
	 * onActivityCreated has set this and the header views.
	 */
	private DisplayImageOptions options;
	/**
	 * Refreshes the header from MainActivity's static strheadIconurl, strUserName and strArea. The
	 * image URL is the fixed prefix joined with strheadIconurl, and the loader shows the
	 * unknown-user drawable while loading, on an empty URI or on failure.
	 */
	public void showHeadIcon()
	{
	    ImageLoader imageLoader = ImageLoader.getInstance();
	    imageLoader.displayImage("http://headimg.example"+MainActivity.strheadIconurl,userpicimage,options);
	    testnametext.setText(MainActivity.strUserName);
	    localtext.setText(MainActivity.strArea);
	}

	@Override
	public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState)
	{		
		return inflaterView.inflate(R.layout.activityaboutuserinfo, container,false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		// Views are found through the activity's findViewById, which relies on this fragment's
		// inflated layout already being part of the activity's view hierarchy at this point.
		super.onActivityCreated(savedInstanceState);
		
		// New sub-page instances are made each time this runs, so a recreated fragment starts with
		// fresh sub-pages.
		logwebview=new MusicPianoPracticeLogWebView();	
		userinfowebview=new MusicPianoUserInfoFragment();
		UserIntegralwebview=new MusicPianoUserIntegralFragment();
		UserChangePwdwebview=new MusicPianoUserChangePwdFragment();
		UserAdvisewebview=new 	MusicPianoUserAdviseFragment();	
		
		// Opens with the basic user-info page, which matches the basic-info item highlighted
		// below.
		fm = this.getChildFragmentManager();
	    ft = fm.beginTransaction();
	    ft.replace(R.id.relaboutlayout, this.userinfowebview);
	    ft.addToBackStack(null);  
	    ft.commit();
		
		// An empty session token means no logged-in user, so the login dialog activity is started
		// with inputtype 18; the menu is also disabled further down for this case.
		if (MainActivity.strsessionToken.isEmpty())
		{
	        Intent intentlogin = new Intent(this.getActivity(), LoginActivity_Dialog.class);
	        intentlogin.putExtra("inputtype", 18);
	        startActivity(intentlogin);
		}
		else
		{
			// Only a logged-in user gets the network check. The dialog's positive button has a
			// null listener, so it only dismisses the dialog.
			if (!MainActivity.mainactivity.get().checkNetworkState(this.getActivity())) 
			{
				AlertDialog.Builder bulder = new AlertDialog.Builder(this.getActivity());
				bulder.setTitle("网络连接").setMessage("网络请求异常，请确认网络连接正常后再重试").setPositiveButton("确定", null).show();
		    } 			
		}
		
		userpicimage=(ImageView)this.getActivity().findViewById(R.id.aboutuserimage);
		userbasicimage=(ImageView)this.getActivity().findViewById(R.id.aboutbasicuserinfo);
		userintegralimage=(ImageView)this.getActivity().findViewById(R.id.aboutmyintegral);
		userchangepwdimage=(ImageView)this.getActivity().findViewById(R.id.aboutchangepwd);
		useradviseimage=(ImageView)this.getActivity().findViewById(R.id.aboutadvise);
		userapkversionimage=(ImageView)this.getActivity().findViewById(R.id.aboutapkversions);
		userloginoutimage=(ImageView)this.getActivity().findViewById(R.id.aboutloginout);
		usermusicpractice=(ImageView)this.getActivity().findViewById(R.id.aboutpracticemusiclog);
		
		userpractice=(TextView)this.getActivity().findViewById(R.id.aboutpracticemusiclogtext);
		userbasictext=(TextView)this.getActivity().findViewById(R.id.aboutbasicusertext);
		userintegraltext=(TextView)this.getActivity().findViewById(R.id.aboutmyintegraltext);
		userchangpwdtext=(TextView)this.getActivity().findViewById(R.id.aboutchangepwdtext);
		useradvisetext=(TextView)this.getActivity().findViewById(R.id.aboutadvisetext);
		userapkversions=(TextView)this.getActivity().findViewById(R.id.aboutapkversionstext);
		userloginout=(TextView)this.getActivity().findViewById(R.id.aboutloginouttext);
		testnametext=(TextView)this.getActivity().findViewById(R.id.aboutusernametext);
		localtext=(TextView)this.getActivity().findViewById(R.id.aboutuseraddresstext);
		
		// The same placeholder drawable serves as stub, empty-URI and failure image; loaded
		// avatars are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.app_startfragmentunkonwusericon)
				.showImageForEmptyUri(R.drawable.app_startfragmentunkonwusericon)
				.showImageOnFail(R.drawable.app_startfragmentunkonwusericon)
				.cacheInMemory().cacheOnDisc().build();
		
	    // Same header fill as showHeadIcon, done here once the options and views exist.
	    ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage("http://headimg.example"+MainActivity.strheadIconurl,userpicimage,options);
		
	    testnametext.setText(MainActivity.strUserName);
	    localtext.setText(MainActivity.strArea);

		// Each menu item's image and text both route to onClick, so either one selects the item;
		// the avatar has only its image.
		userpicimage.setOnClickListener(this);
		userbasicimage.setOnClickListener(this);
		userintegralimage.setOnClickListener(this);
		userchangepwdimage.setOnClickListener(this);
		useradviseimage.setOnClickListener(this);
		userapkversionimage.setOnClickListener(this);
		userloginoutimage.setOnClickListener(this);
		usermusicpractice.setOnClickListener(this);

		userpractice.setOnClickListener(this);
		userbasictext.setOnClickListener(this);
		userintegraltext.setOnClickListener(this);
		userchangpwdtext.setOnClickListener(this);
		useradvisetext.setOnClickListener(this);
		userapkversions.setOnClickListener(this);
		userloginout.setOnClickListener(this);
		
		// Default selection: the basic-info item is drawn in its selected drawable and blue
		// rgb(0,136,255), and the others keep their layout defaults.
		userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage_c);
		userbasictext.setTextColor(Color.rgb(0, 136, 255));
		
		// Without a session every item is disabled, so no clicks reach onClick and no sub-page can
		// be opened. The basic-info item is put back to its grey unselected look so nothing
		// appears chosen.
		if (MainActivity.strsessionToken.isEmpty())
		{
			userpicimage.setEnabled(false);
			userbasicimage.setEnabled(false);
			userintegralimage.setEnabled(false);
			userchangepwdimage.setEnabled(false);
			useradviseimage.setEnabled(false);
			userapkversionimage.setEnabled(false);
			userloginoutimage.setEnabled(false);
			usermusicpractice.setEnabled(false);
			userpractice.setEnabled(false);
			userbasictext.setEnabled(false);
			userintegraltext.setEnabled(false);
			userchangpwdtext.setEnabled(false);
			useradvisetext.setEnabled(false);
			userapkversions.setEnabled(false);
			userloginout.setEnabled(false);
			
			userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			userbasictext.setTextColor(Color.rgb(102, 102, 102));
		}
		
	}
	
	@Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		   //用户头像
		    case R.id.aboutuserimage:
			{
				usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
				userpractice.setTextColor(Color.rgb(102, 102, 102));
				userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
				userbasictext.setTextColor(Color.rgb(102, 102, 102));
				userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
				userintegraltext.setTextColor(Color.rgb(102, 102, 102));
				userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
				userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
				useradviseimage.setImageResource(R.drawable.aboutadviseimage);
				useradvisetext.setTextColor(Color.rgb(102, 102, 102));
				userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
				userapkversions.setTextColor(Color.rgb(102, 102, 102));
				userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
				userloginout.setTextColor(Color.rgb(102, 102, 102));
				
				// Reuses the child fragment manager; replace removes whichever sub-page is
				// currently in relaboutlayout.
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, new AppCameraUserFragment());
			    ft.addToBackStack(null);  
			    ft.commit();
				break;
			}
		  //用户基本信息 
		    case R.id.aboutbasicuserinfo:
		    case R.id.aboutbasicusertext:
			{
		    	usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
		    	userpractice.setTextColor(Color.rgb(102, 102, 102));
				userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage_c);
				userbasictext.setTextColor(Color.rgb(0, 136, 255));
				userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
				userintegraltext.setTextColor(Color.rgb(102, 102, 102));
				userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
				userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
				useradviseimage.setImageResource(R.drawable.aboutadviseimage);
				useradvisetext.setTextColor(Color.rgb(102, 102, 102));
				userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
				userapkversions.setTextColor(Color.rgb(102, 102, 102));
				userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
				userloginout.setTextColor(Color.rgb(102, 102, 102));
				
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, this.userinfowebview);
			    ft.addToBackStack(null);  
			    ft.commit(); 
			    
				break;
			}
		  
		  //我的记录
		  case R.id.aboutpracticemusiclog:
		  case R.id.aboutpracticemusiclogtext:
		  {
			  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog_c);
			  userpractice.setTextColor(Color.rgb(0, 136, 255));
			  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			  userbasictext.setTextColor(Color.rgb(102, 102, 102));
			  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
			  userintegraltext.setTextColor(Color.rgb(102, 102, 102));
			  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
			  userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
			  useradviseimage.setImageResource(R.drawable.aboutadviseimage);
			  useradvisetext.setTextColor(Color.rgb(102, 102, 102));
			  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
			  userapkversions.setTextColor(Color.rgb(102, 102, 102));
			  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
			  userloginout.setTextColor(Color.rgb(102, 102, 102));
			  
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, logwebview);
			    ft.addToBackStack(null);  
			    ft.commit(); 	
				break;
		  }
		  
		  //我的积分
		  case R.id.aboutmyintegral:
		  case R.id.aboutmyintegraltext:
		  {
			  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
			  userpractice.setTextColor(Color.rgb(102, 102, 102));
			  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage_c);
			  userintegraltext.setTextColor(Color.rgb(0, 136, 255));
			  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			  userbasictext.setTextColor(Color.rgb(102, 102, 102));
			  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
			  userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
			  useradviseimage.setImageResource(R.drawable.aboutadviseimage);
			  useradvisetext.setTextColor(Color.rgb(102, 102, 102));
			  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
			  userapkversions.setTextColor(Color.rgb(102, 102, 102));
			  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
			  userloginout.setTextColor(Color.rgb(102, 102, 102));
			  
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, this.UserIntegralwebview);
			    ft.addToBackStack(null);  
			    ft.commit(); 
				
			    break;
		  }
		  
		  //修改密码
		  case R.id.aboutchangepwd:
		  case R.id.aboutchangepwdtext:
		  {
			  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
			  userpractice.setTextColor(Color.rgb(102, 102, 102));
			  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd_c);
			  userchangpwdtext.setTextColor(Color.rgb(0, 136, 255));
			  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			  userbasictext.setTextColor(Color.rgb(102, 102, 102));
			  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
			  userintegraltext.setTextColor(Color.rgb(102, 102, 102));
			  useradviseimage.setImageResource(R.drawable.aboutadviseimage);
			  useradvisetext.setTextColor(Color.rgb(102, 102, 102));
			  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
			  userapkversions.setTextColor(Color.rgb(102, 102, 102));
			  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
			  userloginout.setTextColor(Color.rgb(102, 102, 102));
			  
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, this.UserChangePwdwebview);
			    ft.addToBackStack(null);  
			    ft.commit(); 	
				
			    break;
		  }
		  
		  //意见建议
		  case R.id.aboutadvise:
		  case R.id.aboutadvisetext:
		  {
			  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
			  userpractice.setTextColor(Color.rgb(102, 102, 102));
			  useradviseimage.setImageResource(R.drawable.aboutadviseimage_c);
			  useradvisetext.setTextColor(Color.rgb(0, 136, 255));
			  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			  userbasictext.setTextColor(Color.rgb(102, 102, 102));
			  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
			  userintegraltext.setTextColor(Color.rgb(102, 102, 102));
			  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
			  userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
			  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
			  userapkversions.setTextColor(Color.rgb(102, 102, 102));
			  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
			  userloginout.setTextColor(Color.rgb(102, 102, 102));
		  
				fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, this.UserAdvisewebview);
			    ft.addToBackStack(null);  
			    ft.commit(); 			
			    break;
		  }
		  
		  //软件版本
          case R.id.aboutapkversions:
          case R.id.aboutapkversionstext:
          {
        	  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
        	  userpractice.setTextColor(Color.rgb(102, 102, 102));
        	  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage_c);
        	  userapkversions.setTextColor(Color.rgb(0, 136, 255));
        	  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
        	  userbasictext.setTextColor(Color.rgb(102, 102, 102));
        	  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
        	  userintegraltext.setTextColor(Color.rgb(102, 102, 102));
        	  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
        	  userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
        	  useradviseimage.setImageResource(R.drawable.aboutadviseimage);
        	  useradvisetext.setTextColor(Color.rgb(102, 102, 102));
        	  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
        	  userloginout.setTextColor(Color.rgb(102, 102, 102));
			  
        	  
        	    fm = this.getChildFragmentManager();
			    ft = fm.beginTransaction();
			    ft.replace(R.id.relaboutlayout, new AboutUserUpdateVersionFragment());
			    ft.addToBackStack(null);  
			    ft.commit(); 
			    break;
		  }
		  
		  //安全退出
		  case R.id.aboutloginout:
		  case R.id.aboutloginouttext:
		  {
			  usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
			  userpractice.setTextColor(Color.rgb(102, 102, 102));
			  userloginoutimage.setImageResource(R.drawable.aboutloginoutimage_c);
			  userloginout.setTextColor(Color.rgb(0, 136, 255));
			  userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage);
			  userbasictext.setTextColor(Color.rgb(102, 102, 102));
			  userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
			  userintegraltext.setTextColor(Color.rgb(102, 102, 102));
			  userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
			  userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
			  useradviseimage.setImageResource(R.drawable.aboutadviseimage);
			  useradvisetext.setTextColor(Color.rgb(102, 102, 102));
			  userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
			  userapkversions.setTextColor(Color.rgb(102, 102, 102));
			  
			  // Name and area are blanked at once so the previous user's details are not left on
			  // screen.
			  testnametext.setText("");
			  localtext.setText("");
			  
			  // The request object is built with MainActivity's mainhandlerLib and is sent the
			  // account held in MainActivity's straccount.
			  MusicPianoSendHttpInterface sendhttpinterface=new MusicPianoSendHttpInterface(MainActivity.mainactivity.get().mainhandlerLib);
			  sendhttpinterface.LoginOut(this.getActivity(), MainActivity.mainactivity.get().straccount);	
			  // The menu is set to show the start tab as current: btnStart is disabled and the
			  // other three buttons are enabled, so the user can move to any other tab.
			  MainActivity.mainactivity.get().btnStart.setEnabled(false);
			  MainActivity.mainactivity.get().btnmusicstore.setEnabled(true);
			  MainActivity.mainactivity.get().btnMessage.setEnabled(true);
			  MainActivity.mainactivity.get().btnusercenter.setEnabled(true);
			    
			  // Start tab label in blue rgb(0,136,255), the other labels in grey rgb(102,102,102),
			  // matching the highlight scheme used in this fragment's own menu.
			  MainActivity.mainactivity.get().textlogo.setTextColor(Color.rgb(0, 136, 255));
			  MainActivity.mainactivity.get().textstore.setTextColor(Color.rgb(102, 102, 102));
			  MainActivity.mainactivity.get().textcenter.setTextColor(Color.rgb(102, 102, 102));
			  MainActivity.mainactivity.get().textmsg.setTextColor(Color.rgb(102, 102, 102));
				
			  // Only the start button gets its selected drawable; the message button's drawable is
			  // set as its background, and the others as their image.
			  MainActivity.mainactivity.get().btnStart.setImageResource(R.drawable.app_leftinfomenulogo_c);				
			  MainActivity.mainactivity.get().btnMessage.setBackgroundResource(R.drawable.app_leftinfomenumsg);
			  MainActivity.mainactivity.get().btnmusicstore.setImageResource(R.drawable.app_leftinfomenumusicstore);
			  MainActivity.mainactivity.get().btnusercenter.setImageResource(R.drawable.app_leftusercenter);
			  
		      // Uses the activity-level MainActivity.fm, not this fragment's child manager, so
		      // R.id.content (which holds this fragment) is replaced with the start page; the ft
		      // field is reused for this transaction.
		      ft = MainActivity.fm.beginTransaction();
		      ft.replace(R.id.content,MainActivity.mainactivity.get().StartgetInstance());
		      ft.addToBackStack(null);  
		      ft.commit();    
		      break;
		  }
		}
	}
	@Override
	public void onResume() {
	// Page tracking is keyed by the fixed name "MusicAboutUserInfoFragment"; it must match the
	// onPageEnd name in onPause for the page duration to be paired.
	super.onResume();
	MobclickAgent.onPageStart("MusicAboutUserInfoFragment"); //统计页面
	MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
	// Ends the page and session timing begun in onResume, with the same page name.
	super.onPause();
	MobclickAgent.onPageEnd("MusicAboutUserInfoFragment"); 
	MobclickAgent.onPause(getActivity());
	}
}
