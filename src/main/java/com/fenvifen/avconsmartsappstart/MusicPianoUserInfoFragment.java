/*
 * Shows the user-info page in a WebView and refreshes the native user header after the user edits
 * their details on that page. The client watches navigation: reaching a ?toEditPage URL sets
 * bflag, and the next ?userId= URL while bflag is set triggers a user-info update request whose
 * reply goes to the static handlerlib. On what 1, that handler refreshes name, area and head icon
 * in the shared user-info fragment, enables its menu controls, highlights the basic-info entry and
 * reloads the page.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

public class MusicPianoUserInfoFragment extends Fragment {
	/**
	 * Static so the static handlerlib can reload it; it holds the WebView of the most recently
	 * created instance.
	 */
	private static WebView webview;
	/**
	 * True between a visit to the edit page and the next ?userId= page; reset to false each time
	 * the view is created.
	 */
	private Boolean bflag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.musicpianouserinfowebview,
				container, false);
		bflag = false;

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webview = (WebView) getActivity().findViewById(
				R.id.musicpianouserinfowebView);
		webview.getSettings().setJavaScriptEnabled(true);
		MainActivity.mainactivity.get().SetWebViewTextSize(webview);
		// 打开网页时不调用系统浏览器， 而是在本WebView中显示
		if (!(MainActivity.strsessionToken.isEmpty())
				&& MainActivity.mainactivity.get().checkNetworkState(getActivity()))
		{
			webview.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/PersonCenter.action?userId="
					+ String.valueOf(MainActivity.iUserId));
		}
		webview.setWebViewClient(new HelloWebViewClient());

	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Example: ...PersonCenter.action?toEditPage sets the flag; a later
			// ...PersonCenter.action?userId=7 then fires one update request and clears it, so
			// further ?userId= pages fire none until the edit page is visited again.
			if (url.indexOf("?toEditPage") > 0) {
				bflag = true;
			}
			if ((url.indexOf("?userId=") > 0) && bflag) {
				MusicPianoSendHttpInterface sendhttpinterface = new MusicPianoSendHttpInterface(
						handlerlib);
				sendhttpinterface
						.MusicGetUpdateUserInfo(MusicPianoUserInfoFragment.this
								.getActivity());
				bflag = false;
			}

			return true;
		}
	}

	public static Handler handlerlib = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled; any other message is ignored.
			if (msg.what == 1) {
				MainActivity.UserInfoFragmentInstance().testnametext
						.setText(MainActivity.strUserName);
				MainActivity.UserInfoFragmentInstance().localtext
						.setText(MainActivity.strArea);

				MainActivity.UserInfoFragmentInstance().showHeadIcon();

				// All menu images and labels are enabled here, so they become tappable once the
				// update reply arrives.
				MainActivity.UserInfoFragmentInstance().userpicimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userbasicimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userintegralimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userchangepwdimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().useradviseimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userapkversionimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userloginoutimage
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().usermusicpractice
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userpractice
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userbasictext
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userintegraltext
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userchangpwdtext
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().useradvisetext
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userapkversions
						.setEnabled(true);
				MainActivity.UserInfoFragmentInstance().userloginout
						.setEnabled(true);

				MainActivity.UserInfoFragmentInstance().userbasicimage
						.setImageResource(R.drawable.aboutbasicuserinimage_c);
				MainActivity.UserInfoFragmentInstance().userbasictext
						.setTextColor(Color.rgb(0, 136, 255));
				
				// Reloads the user-info page in the static WebView so it shows the updated data.
				webview.loadUrl("http://"+MusicPianoSendHttpInterface.strIP+"/actions/PersonCenter.action?userId="
						+ String.valueOf(MainActivity.iUserId));
			}
		}
	};

}
