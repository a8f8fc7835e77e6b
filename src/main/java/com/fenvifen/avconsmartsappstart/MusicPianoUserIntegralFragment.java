/*
 * Shows the signed-in user's points page from the backend in a web view. onCreateView inflates the
 * layout and shows a notice dialog if the network check fails. onActivityCreated then finds the
 * web view, enables JavaScript, and applies the shared text size. It loads the page only when a
 * session token is present and the network is up, building the URL from the static server address
 * and user id.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

public class MusicPianoUserIntegralFragment extends Fragment {
	private WebView webview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.musicpianouserinfowebview, container, false);
		// The dialog only warns. The view is still returned, and onActivityCreated runs the
		// network check again before loading.
		if(!MainActivity.mainactivity.get().checkNetworkState(getActivity()))
		{
			new AlertDialog.Builder(getActivity())
				.setTitle("网络连接")
				.setMessage("网络请求异常，请确认网络连接正常后再重试")
				.setPositiveButton("确定", null)
				.show();
		
		}
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The lookup goes through the activity's view tree, so it depends on the inflated layout
		// already being attached, which is the case by this callback.
		webview = (WebView) getActivity().findViewById(R.id.musicpianouserinfowebView);
		webview.getSettings().setJavaScriptEnabled(true); // 设置支持JavaScript脚本
		
		MainActivity.mainactivity.get().SetWebViewTextSize(webview);
		
		if(!MainActivity.strsessionToken.isEmpty()&&MainActivity.mainactivity.get().checkNetworkState(getActivity()))
		{
			
		   webview.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/PersonCenter.action?toMyPointsPage"+"&user.id="+String.valueOf(MainActivity.iUserId));
		}
		webview.setWebViewClient(new HelloWebViewClient());

	}
	

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps followed links inside this view
			// instead of handing them to an outside browser.
			view.loadUrl(url);
			return true;
		}
	}

}
