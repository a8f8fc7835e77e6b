/*
 * Hosts a friends-feed page from the backend in a web view. onActivityCreated looks up the view,
 * turns on plugins and JavaScript, applies the shared text size, and opens the login dialog
 * activity when no session token exists. check() scans the installed packages for one plugin
 * package. If it is found, the url field is loaded; otherwise install() registers a JavaScript
 * bridge and loads the feed when a token exists. The static handler reloads the feed on demand
 * through the static mWebView, so onActivityCreated must have run before it gets a message.
 */
package com.fenvifen.avconsmartsappstart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fenvifen.loadandregister.LoginActivity_Dialog;

import gogo.gogomusic.R;

import java.util.List;

public class MusicPianoWebView extends Fragment {
	
	private Activity activity;
	/**
	 * Static so the static handlerlib can reach it. It holds the view of whichever instance last
	 * ran onActivityCreated.
	 */
	private static WebView mWebView;

	private String url;
	/**
	 * Created with the fragment, so posts go to the thread that constructed it. The bridge uses it
	 * to run the store launch there rather than on the thread that calls into the bridge.
	 */
	private final Handler handler = new Handler();
	


	public static Handler handlerlib =new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Only message code 1 triggers a reload of the feed; every other code is ignored.
			if(msg.what==1)
			{
				mWebView.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/FriendsCircle.action?"+"userId="+String.valueOf(MainActivity.mainactivity.get().iUserId));

			}
			
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.musicpianofriendwebview,
				container, false);
		activity = this.getActivity();
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		

		// 作码兼容Flash
		mWebView = (WebView) getActivity().findViewById(R.id.musicpianowebView);

		WebSettings setting = mWebView.getSettings();
		setting.setPluginState(WebSettings.PluginState.ON);

		setting.setJavaScriptEnabled(true);
		
		MainActivity.mainactivity.get().SetWebViewTextSize(mWebView);
		
		
		url="http://www.musicsite.example/";

		// go login
		if(MainActivity.mainactivity.get().strsessionToken.isEmpty() == true)
		{
			Intent intent1 = new Intent(activity, LoginActivity_Dialog.class);
			intent1.putExtra("inputtype", 17);
			startActivity(intent1);
			
		}

		
		if (url == null) {
			url = "http://www.taobao.com/";
		}
		
		// Picks the load path: the fixed url if the plugin package is installed, otherwise the
		// bridge and the backend feed.
		if (check()) {
			mWebView.loadUrl(url);// 全局变量url可改成其他网页
		} else {
			install();
		}

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}


	/**
	 * 
	 * 检测Flash的Apk是否已经安装
	 */
	private boolean check() {
		// The full installed-package list is scanned linearly, and the loop returns true at the
		// first package name that matches.
		List<PackageInfo> pInfoList = getActivity().getPackageManager()
				.getInstalledPackages(PackageManager.GET_SERVICES);
		for (PackageInfo info : pInfoList) {
			if ("com.adobe.flashplayer".equals(info.packageName)) { // 系统flash的包名
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * 添加与JS交互的接口
	 */
	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("unused")
	private void install() {
		// Exposes AndroidBridge to page scripts under the name "android".
		mWebView.addJavascriptInterface(new AndroidBridge(), "android");
		
		// With no token nothing is loaded here, and the view stays empty until a handlerlib
		// message or a later reload.
		if(MainActivity.mainactivity.get().strsessionToken.isEmpty() == false)
		{
		mWebView.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/FriendsCircle.action?"+"userId="+String.valueOf(MainActivity.mainactivity.get().iUserId));

		}
	}

	private class AndroidBridge {
		public void goMarket() {
			handler.post(new Runnable() {
				public void run() {
					// Builds a store-app view intent aimed at the plugin package's details page.
					Intent getItBtn = new Intent(Intent.ACTION_VIEW);
					getItBtn.setData(Uri.parse("market://details?id="
							+ "com.adobe.flashplayer"));
					startActivity(getItBtn);
				}
			});

		}
	}

}
