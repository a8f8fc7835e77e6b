/*
 * Shows the user's advice page in a WebView and keeps the main activity's user-info menu highlight
 * in step with page navigation. onActivityCreated enables JavaScript, exposes a bridge object as
 * btnlistner, loads the advice URL only when a session token exists and the network is up, then
 * installs a client. The client loads every navigation in place and moves the menu highlight to
 * the basic-info entry when a URL carries ?userId=. After each page finishes, the client injects
 * scripts, one of which sends the page HTML back to the bridge for logging.
 */
package com.fenvifen.avconsmartsappstart;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

@SuppressLint("JavascriptInterface")
public class MusicPianoUserAdviseFragment extends Fragment {
	private WebView webview;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.musicpianouserinfowebview, container, false);
		// This is only a notice; the load itself is gated separately in onActivityCreated.
		if(!MainActivity.mainactivity.get().checkNetworkState(getActivity()))
		{  	
	    	new AlertDialog.Builder(this.getActivity())
    		.setTitle("网络连接")
    		.setMessage("网络请求异常，请确认网络连接正常后再重试")
    		.setPositiveButton("确定", null).show();
	    }
		return view;
	}
	
	@Override   
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	webview = (WebView) getActivity().findViewById(R.id.musicpianouserinfowebView);
    	webview.getSettings().setJavaScriptEnabled(true);
    	MainActivity.mainactivity.get().SetWebViewTextSize(webview);
    	// Requests focus even in touch mode so page form fields can take keyboard input.
    	webview.requestFocusFromTouch();
    	// The page reaches this object as window.btnlistner; the script injected in onPageFinished
    	// calls showSource through that name.
    	webview.addJavascriptInterface(new JavascriptInterface(getActivity()), "btnlistner");  //注册按钮的监听器
    	//打开网页时不调用系统浏览器， 而是在本WebView中显示
    	if(!(MainActivity.strsessionToken.isEmpty())
    			&&MainActivity.mainactivity.get().checkNetworkState(getActivity()))
    	{	
    		// Example: userId 7 gives ...PersonCenter.action?toAdvicePage&user.id=7.
    		webview.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/PersonCenter.action?toAdvicePage&user.id="+String.valueOf(MainActivity.iUserId));
    	}
    	webview.setWebViewClient(new HelloWebViewClient());
    }

    /**
     * The bridge object registered as btnlistner keeps the activity context it was given at
     * construction.
     */
    public class JavascriptInterface{
    	private Context  context;
    	public JavascriptInterface(Context context){
    		this.context = context;
    	}
		//由页面脚本调用，输出页面的HTML
    	public void showSource(String html){
    		Log.d("HTML", html);
    	}
    	
    	/**
    	 * Marks the practice-log entry of the user-info menu as selected: its icon switches to the
    	 * _c variant and its label to blue (0,136,255). Every other entry gets its normal icon and
    	 * grey (102,102,102) text. The shared fragment is fetched again through
    	 * MainActivity.UserInfoFragmentInstance() on each line.
    	 */
    	public void turnstatus(){
    		MainActivity.UserInfoFragmentInstance().usermusicpractice.setBackgroundResource(R.drawable.imagepracticemusiclog_c);
			MainActivity.UserInfoFragmentInstance().userpractice.setTextColor(Color.rgb(0, 136, 255));
			 
			MainActivity.UserInfoFragmentInstance().userbasicimage.setBackgroundResource(R.drawable.aboutbasicuserinimage);
			MainActivity.UserInfoFragmentInstance().userbasictext.setTextColor(Color.rgb(102, 102, 102));
			 
			MainActivity.UserInfoFragmentInstance().userintegralimage.setBackgroundResource(R.drawable.aboutmyintegralimage);
			MainActivity.UserInfoFragmentInstance().userintegraltext.setTextColor(Color.rgb(102, 102, 102));
			 
			MainActivity.UserInfoFragmentInstance().userchangepwdimage.setBackgroundResource(R.drawable.aboutchangepwd);
			MainActivity.UserInfoFragmentInstance().userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
			 
			MainActivity.UserInfoFragmentInstance().useradviseimage.setBackgroundResource(R.drawable.aboutadviseimage);
			MainActivity.UserInfoFragmentInstance().useradvisetext.setTextColor(Color.rgb(102, 102, 102));
			 
			MainActivity.UserInfoFragmentInstance().userapkversionimage.setBackgroundResource(R.drawable.aboutapkversionsimage);
			MainActivity.UserInfoFragmentInstance().userapkversions.setTextColor(Color.rgb(102, 102, 102));
			 
			MainActivity.UserInfoFragmentInstance().userloginoutimage.setBackgroundResource(R.drawable.aboutloginoutimage);
			MainActivity.UserInfoFragmentInstance().userloginout.setTextColor(Color.rgb(102, 102, 102));
    	}
    }
    
	/**
	 * Loads a javascript: URL against the current page; because onPageFinished calls it, it is
	 * applied to each finished page.
	 */
	private void AddBtnClickListner() {
		webview.loadUrl("javascript:(function(){"
						+ "var objs = document.getElementsByTagName('完成'); "
						+ "objs.onclick = function() {" + "alert('11111');"
						+ "}" + "})");
	}
	
	/**
	 * Keeps all navigation inside this WebView and ties the menu highlight to the URLs visited.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The URL is loaded before the highlight check, and returning true tells WebView the
			// app handled the navigation.
			view.loadUrl(url);
			// ?userId= is the form of the user-info page URL loaded by MusicPianoUserInfoFragment,
			// so the highlight moves to the basic-info entry and the practice-log entry returns to
			// grey, the reverse of turnstatus.
			if (url.indexOf("?userId=") > 0) {
				MainActivity.UserInfoFragmentInstance().usermusicpractice.setImageResource(R.drawable.imagepracticemusiclog);
				MainActivity.UserInfoFragmentInstance().userpractice.setTextColor(Color.rgb(102, 102, 102));
				 
				MainActivity.UserInfoFragmentInstance().userbasicimage.setImageResource(R.drawable.aboutbasicuserinimage_c);
				MainActivity.UserInfoFragmentInstance().userbasictext.setTextColor(Color.rgb(0, 136, 255));
				 
				MainActivity.UserInfoFragmentInstance().userintegralimage.setImageResource(R.drawable.aboutmyintegralimage);
				MainActivity.UserInfoFragmentInstance().userintegraltext.setTextColor(Color.rgb(102, 102, 102));
				 
				MainActivity.UserInfoFragmentInstance().userchangepwdimage.setImageResource(R.drawable.aboutchangepwd);
				MainActivity.UserInfoFragmentInstance().userchangpwdtext.setTextColor(Color.rgb(102, 102, 102));
				 
				MainActivity.UserInfoFragmentInstance().useradviseimage.setImageResource(R.drawable.aboutadviseimage);
				MainActivity.UserInfoFragmentInstance().useradvisetext.setTextColor(Color.rgb(102, 102, 102));
				 
				MainActivity.UserInfoFragmentInstance().userapkversionimage.setImageResource(R.drawable.aboutapkversionsimage);
				MainActivity.UserInfoFragmentInstance().userapkversions.setTextColor(Color.rgb(102, 102, 102));
				 
				MainActivity.UserInfoFragmentInstance().userloginoutimage.setImageResource(R.drawable.aboutloginoutimage);
				MainActivity.UserInfoFragmentInstance().userloginout.setTextColor(Color.rgb(102, 102, 102));
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			int iposition = url.indexOf("PersonCenter.action");
			if(iposition>0)
             {
            	
             }
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
		}

		

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs after each page load: JavaScript is re-enabled and the button script is
			// injected. A second script then wraps the document's innerHTML in head tags and
			// passes it to btnlistner.showSource, which logs it under the tag HTML.
			view.getSettings().setJavaScriptEnabled(true);
		    super.onPageFinished(view, url);
		    AddBtnClickListner();
		    //把页面的HTML传给showSource
		    view.loadUrl("javascript:(function(){"+"window.btnlistner.showSource('<head>'+"
			+ "document.getElementsByTagName('html')[0].innerHTML+'</head>')});");
			
		}

		/**
		 * The remaining overrides only delegate to the WebViewClient defaults, so resource, error,
		 * SSL, auth, key and login handling is left to WebView.
		 */
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			super.onFormResubmission(view, dontResend, resend);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			int iTest = 0;
			int i1 = iTest+1;
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			super.onUnhandledKeyEvent(view, event);
		}

		@Override
		public void onReceivedLoginRequest(WebView view, String realm,
				String account, String args) {
			super.onReceivedLoginRequest(view, realm, account, args);
		}

	}
}
