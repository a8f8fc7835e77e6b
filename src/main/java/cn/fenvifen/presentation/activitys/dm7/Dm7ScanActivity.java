/*
 * Base activity that puts a QR scanner view into a container supplied by the subclass and hands
 * each decoded text to that subclass. The subclass provides the layout and container ids that
 * onCreate reads. onResume registers this activity as the result handler and starts the camera,
 * and onPause stops it. handleResult packs timing extras into a Bundle before calling onDecoded.
 */
package cn.fenvifen.presentation.activitys.dm7;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;

public abstract class Dm7ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{
	private ZXingScannerView scannerView;
	private long startTime=System.currentTimeMillis();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ViewGroup cameraPanel=(ViewGroup)findViewById(getContainerId());
		scannerView=new ZXingScannerView(this){
			@Override
			protected IViewFinder createViewFinderView(Context context) {
				return new CustomViewFinderView(context);
			}
		};
		cameraPanel.addView(scannerView);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reset on each resume, so DECODE_TIME measures from the latest camera start: resumed at
		// 1000 ms with a result stamped 3500 ms gives "2500".
		startTime=System.currentTimeMillis();
		// The handler is registered before startCamera(), because frames that arrive with no
		// handler are dropped.
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}
	@Override
	public void onPause() {
		super.onPause();
		scannerView.stopCamera();
	}
	@Override
	public void handleResult(Result rawResult) {
		Bundle bundle=new Bundle();
		bundle.putString("DECODE_TIME",(rawResult.getTimestamp()-startTime)+"");
		bundle.putInt("DECODE_MODE",10002);
		onDecoded(rawResult.getText(),bundle);
	}
	public abstract void onDecoded(String text,Bundle extras);
	public abstract int getContainerId();
	public abstract int getLayoutId();
}
