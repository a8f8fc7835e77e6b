/*
 * Asks about an update and, on "Update", sends the new-version request with the dialog's own
 * handler. A good reply (what 2, istatus 0) gives MainActivity's downloader the package address as
 * a type-3 download and starts it; any other what-2 reply shows the server's message. Either
 * button dismisses the dialog right after its click is handled.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvifen.basedata.SendData;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;

import gogo.gogomusic.R;

/**
 * Asks whether to update to the newer version. "Update" fetches the address of the latest
 * package and has the downloader fetch and install it.
 */
public class updatenewversionsDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;

	/** what 2: the latest package's address (SendData.strUrl). */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is cast and read before what is checked, so every message sent to this
			// handler must carry a SendData.
			SendData data = (SendData) msg.obj;
			if (msg.what == 2 && data.istatus == 0) {
				MainActivity main = MainActivity.mainactivity.get();
				// The address and type are set on the shared downloader before
				// startDownloadOneFile is called.
				main.downloadtempdata.SetDownLoadFileUrl(data.strUrl);
				main.downloadtempdata.SetiType(3);
				main.downloadtempdata.startDownloadOneFile();
			} else if (msg.what == 2) {
				// The toast is made on the activity rather than the dialog, which is already
				// dismissed by now.
				Toast.makeText(activity, "获取新版本失败：" + data.strMsg, Toast.LENGTH_SHORT).show();
			}
		}
	};

	public updatenewversionsDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		setContentView(R.layout.old_updatenewversions);
		findViewById(R.id.btnupdatenewversion).setOnClickListener(this);
		findViewById(R.id.btnupdatecancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnupdatenewversion) {
			// The reply comes back to handler; dismiss() below runs for both buttons.
			new MusicPianoSendHttpInterface(handler).MusicGetNewVersionApkInterface(activity);
		}
		dismiss();
	}
}
