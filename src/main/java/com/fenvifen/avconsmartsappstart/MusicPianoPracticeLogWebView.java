/*
 * Shows the signed-in user's practice history page in a WebView and lets links on that page open
 * sheet music. onActivityCreated configures the WebView and loads the history URL only when a
 * session token exists and the network is up. It also registers a page-callable bridge and a
 * client that intercepts navigation. A link carrying a music id starts a detail query whose reply
 * reaches the static handler, which builds a local file path and asks the main activity to open
 * the sheet screen.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.cyvotro.activity.SheetMusicActivity;

import gogo.gogomusic.R;

public class  MusicPianoPracticeLogWebView extends Fragment{	
	Context mContext;
    WebView mWebView;
    
    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.musicpianopracticelogwebview, container, false);
		mContext = this.getActivity();
		// The warning dialog only informs the user; the view is returned either way, and the page
		// load is gated separately in onActivityCreated.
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
    	// The view is looked up through the activity rather than the inflated view; this works
    	// because by onActivityCreated the fragment's view is attached to the activity's
    	// hierarchy.
    	mWebView=(WebView) this.getActivity().findViewById(R.id.musicpianopracticelogwebview);
    	initWebView();
        WebSettings settings=mWebView.getSettings();	
        settings.setPluginState(WebSettings.PluginState.ON);
        MainActivity.mainactivity.get().SetWebViewTextSize(mWebView);
        
        String url=new StringBuilder("http://"+MusicPianoSendHttpInterface.strIP+"/actions/PersonCenter.action?toUserHistories&userId=").append(MainActivity.iUserId).toString();
 
        if(!(MainActivity.strsessionToken.isEmpty())
        		&&MainActivity.mainactivity.get().checkNetworkState(getActivity()))
        {
        	mWebView.loadUrl(url);
        }
        
        mWebView.addJavascriptInterface(new GetScoreDetail(), "log");
        mWebView.setWebViewClient(new WebViewClient() {
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
				Log.d("MusicPianoPracticeLogWebView", url);
				 // 19 is the length of the marker, so the substring is the id after it: for
				 // ...?device=app&musicid=42 the id is "42". A match at index 0 is ignored by the
				 // > 0 test.
				 int iposition = url.indexOf("device=app&musicid=");
	             if(iposition > 0)
	             {
	            	 String strId = url.substring(iposition + 19);	 
	                 MusicPianoSendHttpInterface sendhttpinterface = new MusicPianoSendHttpInterface(handler);
	                 sendhttpinterface.MusicQueryMusicDetail(SheetMusicActivity.activity,strId, 1);
	             }
				// Every URL, matched or not, is loaded in this WebView, and returning true keeps
				// the system browser from taking over.
				view.loadUrl(url);
				return true;
            }
		});
        
    }
    
    /**
     * Must run before the first loadUrl so the page sees JavaScript and DOM storage enabled; the
     * database and app cache share one directory under the app's files dir.
     */
    private void initWebView() {  
        //进行必要的配置。  
        mWebView.getSettings().setJavaScriptEnabled(true);       
        //必须指定数据库和缓存的路径，然后指定支持缓存和数据库，否则数据库概不支持保存。    
        mWebView.getSettings().setDomStorageEnabled(true);    
        mWebView.getSettings().setDatabaseEnabled(true);    
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath()+"/webcache";                                    
        Log.i("MusicPianoPracticeLogWebView","cacheDirPath=" + cacheDirPath);                                                          
        //设置数据库缓存路径
        mWebView.getSettings().setDatabasePath(cacheDirPath);    
        //设置 Application Caches 缓存目录
        mWebView.getSettings().setAppCachePath(cacheDirPath);    
        //开启 Application Caches 功能。
        mWebView.getSettings().setAppCacheEnabled(true);    
    }   
	// 打开习题的handler
    public static Handler handler = new Handler(){
		// Only messages with what 21 and arg1 0 are used, and they carry a OneBookMusicList;
		// everything else is dropped.
		public void handleMessage(Message msg) {
			switch (msg.what) {
						case 21:
						{
						    if(msg.arg1 == 0){
							OneBookMusicList data = (OneBookMusicList) msg.obj;
							String strmusicpath = "";
							strmusicpath = (Environment.getExternalStorageDirectory()
									.getAbsolutePath()) + "/HPApiano/";
							// Replaces the type code with its description from the main activity's
							// tab list, so the data object handed on carries the description.
							// Example: a matching description X, book B and name N give
							// <external>/HPApiano/X/B/N; with no match the type segment is empty
							// (.../HPApiano//B/N) and strType is unchanged.
							int ilength = MainActivity.mainactivity.get().viewstablist.size();
							for (int i = 0; i < ilength; i++) {
								if (data.strType
										.equals(MainActivity.mainactivity.get().viewstablist
												.get(i).strcode))
								{
									data.strType = MainActivity.mainactivity.get().viewstablist
											.get(i).strcodeDescZh;
									strmusicpath = strmusicpath + data.strType;
									break;
								}
							}
							strmusicpath = strmusicpath + "/";
							strmusicpath = strmusicpath + data.strBookNames;
							strmusicpath = strmusicpath + "/";
							strmusicpath = strmusicpath + data.strname;
							MainActivity.mainactivity.get().startSheetActivity(strmusicpath, data.iId,data);
						    }
						}
						break;
					default:
						break;
						}
			return;
		}
	};

	/* 为了注册js接口 */
    public class GetScoreDetail {
		public GetScoreDetail() {
		}

		@JavascriptInterface
		public void IntentTurnScoreDetail() {
			// The worker thread only posts a message with what 20 to the static handler, which
			// processes it on that handler's looper.
			Thread openSongList = new Thread() {
				public void run() {
					super.run();
					Message msg = new Message();
					msg.what = 20;   
					MusicPianoPracticeLogWebView.handler.sendMessage(msg);
				}
			};
			openSongList.start();
			
		}
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// The handler is static, so passing null removes every pending message and callback,
		// including ones queued while other instances were alive.
		handler.removeCallbacksAndMessages(null);
	}
}
