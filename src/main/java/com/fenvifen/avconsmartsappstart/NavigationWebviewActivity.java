/*
 * Shows a single web page inside the app with JavaScript enabled, plus a "done" text view that
 * closes the screen. The page is requested only when the network check on the main activity
 * passes; otherwise the WebView stays empty.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import gogo.gogomusic.R;

public class NavigationWebviewActivity extends Activity {
    TextView textviewdone;
    WebView navigationwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationwebviewactivity);
        textviewdone = (TextView) findViewById(R.id.textdone);
        navigationwebview = (WebView) findViewById(R.id.navigationwebview);
        textviewdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationwebview.getSettings().setJavaScriptEnabled(true);

        // With no network, no URL is loaded and the screen shows a blank WebView until done is
        // tapped.
        if (MainActivity.mainactivity.get().checkNetworkState(this)) {
            navigationwebview.loadUrl("http://www.app.example/wx/01.html");
        }
        navigationwebview.setWebViewClient(new HelloWebViewClient());
    }

    /**
     * Keeps link navigation inside this WebView: each requested URL is loaded here, and true is
     * returned so the system does not hand it to another app.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
