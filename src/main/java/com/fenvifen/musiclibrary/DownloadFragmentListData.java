/*
 * Queues music, resource and update-package downloads through Android's DownloadManager and reacts
 * when they finish. The batch starters drain the shared static URL queue on a background thread,
 * place each file under /HPApiano/<type>/<book>/ and copy two asset files beside it. The
 * single-file starters record the download id and run DownLoadFileAsyncTask, which polls byte
 * counts into a progress bar. The receiver handles each completion broadcast: it reports failures,
 * encrypts .mid and .xml results, then acts according to iType. Callers set iType and the title,
 * path or URL fields before starting, because the receiver and the polling task read those shared
 * fields.
 */
package com.fenvifen.musiclibrary;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.basedata.FileUrlData;
import com.fenvifen.basedata.OneBookMusicList;
import com.cyvotro.MidiPlayer;
import com.cyvotro.SheetMusic;
import com.cyvotro.activity.SheetMusicActivity;
import com.yitan.encryption.zip4jUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DownloadFragmentListData {
	private Activity mainactivity;

	private DownloadManager downloadManager; 
	/**
	 * Selects the receiver's completion branch: 1 counts a batch, 2 waits for four library files,
	 * 3 installs an update, 4 renames a sheet-music video. The value 5 only changes file suffixes
	 * in startdownloadfile, and 4 also routes progress to the sheet view.
	 */
	private int iType;
	/**
	 * Cleared by the receiver when any download fails. Case 2 sends its ready message only while
	 * this is still true, and SetiType resets it.
	 */
	private boolean bflagstate = true;
	/**
	 * Number of completion broadcasts counted since SetiType. Case 1 compares it with
	 * istartTempdata and case 2 compares it with 4.
	 */
	private int iendTempdata = 0;
	/**
	 * Queue size captured when a batch thread starts, which is how many completions case 1 waits
	 * for.
	 */
	private int istartTempdata;
	private String strBookType = "",strBookName = "";
	/**
	 * Id of the download tracked by the progress task. A value of 0 means none or cancelled: it
	 * stops polling and makes cases 3 and 4 skip their install or rename.
	 */
	private long iCurDownloadId = 0;
	/**
	 * Byte counts read from the DownloadManager row. The starters and the polling task both write
	 * them, and the task loops until they are equal.
	 */
	private double iTotalSize = 0.0,iLocalSize = 0.0;
	public ProgressDialog mProgressdialog;
	private String strFileapk = "";
	private String strTitle = "";
	private String strDes = "";
	/**
	 * Book entries shared across instances. startdownloadfile takes each file's folder and base
	 * name from here, and receiver case 2 sends entry 0.
	 */
	public static ArrayList<OneBookMusicList> downloadmusiclistdata = 
			new ArrayList<OneBookMusicList>();
	
	public static ArrayList<FileUrlData> downloadMusicurllistdata = 
			new ArrayList<FileUrlData>();
	/**
	 * Pending download URLs, taken from the front by the batch threads. Each URL must contain a
	 * '?' after its path.
	 */
	public static ArrayList<String> downloadMusicFiledata = new ArrayList<String>();
	private Thread	thread,threadonefile;
	/**
	 * Folder and temp name from the last StartDownloadRes call, used by receiver case 4 to rename
	 * the finished file.
	 */
	private String strMusicFilepath = "",strTempFileName = "";
	public DownloadFragmentListData(Activity activity){
		mainactivity = activity;
		downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
		iType = 0;
		iendTempdata = 0;
		istartTempdata = 0;
		strBookType = "";
		strBookName = "";
		iCurDownloadId = 0;
		iTotalSize = 0.0;
		iLocalSize = 0.0;
		
		// The field is always null at this point, so a dialog is always created; receiver case 3
		// calls it even when StartDownLoadFile never ran.
		if(mProgressdialog == null){
			mProgressdialog=new ProgressDialog(mainactivity);
		}
	}	
	
	//设置下载标题和信息
	public void SetTitleAndDes(String title,String des){
		strTitle = title;
		strDes =  des;
	}
	
	//设置下载文件的url地址
	public void SetDownLoadFileUrl(String strapk){
		strFileapk = strapk;
	}
	
	//设置下载类型 
	public void SetiType(int type){
		iType = type;
		// Resetting the counters and failure flag here means this must be called before each
		// batch; otherwise counts from earlier downloads carry into the receiver checks.
		iendTempdata = 0;
		istartTempdata = 0;
		bflagstate = true;
	}
	
	public void SetTotalDownload(int iSize){
			
	}
	
	public void SetBookName(String strBookname){
		strBookName = strBookname;
	}
	
	public void SetBookType(String strType){
		strBookType = strType;
	}
	
	/**
	 * Drains downloadMusicFiledata on a new thread, enqueuing each URL into
	 * /HPApiano/<strBookType>/<strBookName>/ under the file name taken from the URL path. Set the
	 * book type and name first, since the thread reads them.
	 */
	public void startdownload(){

		thread = new Thread(new Runnable() {
            @Override  
            public void run() {  

            	 int index = 0,idownindex = 0;
		    	
		    	// Recorded before draining so receiver case 1 knows how many completions mark the
		    	// batch as done.
		    	istartTempdata = downloadMusicFiledata.size();
		    	
		    	// index and idownindex stay 0, so each pass reads and then removes the head of the
		    	// queue until the queue is empty.
		    	while(downloadMusicFiledata.size() != 0){
	            	String strmusicpath = "/HPApiano/";
	            	String str = "";
	            	str =  downloadMusicFiledata.get(index);

	            	 int iend = str.indexOf('?');
	                 int istart = str.indexOf("cn/");
	                 String strpath = str.substring(istart + 2,iend);
	
	                 File file = new File(Environment.getExternalStorageDirectory()+"/HPApiano/" + strpath);
	                 file.getAbsoluteFile();  
	                 String strFilename = file.getName();
	                 
	                 strmusicpath += strBookType;
	                 strmusicpath += ("/" + strBookName + "/");
	                 
	                 DownloadManager.Request request = 
	         				new DownloadManager.Request(Uri.parse(UrlChangeEnCode(str)));
	         		request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
	         			.setAllowedOverRoaming(false).setTitle("下载" + strFilename)
	         			.setDescription("下载资源") .setDestinationInExternalPublicDir(strmusicpath,strFilename);

	         		// The returned id is not kept, so these downloads are followed only through
	         		// the receiver's counting.
	         		downloadManager.enqueue(request);
	         		
	         		//删除已下载的文件记录
	         		downloadMusicFiledata.remove(idownindex);
	         		
	         		// Copies the bundled svg and script assets into the book folder only when they
	         		// are missing, so each folder gets one copy. An IOException is only printed.
	         		File svgfile = new File(Environment.getExternalStorageDirectory()+strmusicpath + "Aloisen New.svg"); 
					if(svgfile.exists() == false){
						try {
							copyBigDataToSD(Environment.getExternalStorageDirectory()+strmusicpath + "Aloisen New.svg","Aloisen New.svg");
						} catch (IOException e) {
						e.printStackTrace();
						}
					}
					
					File jsfile = new File(Environment.getExternalStorageDirectory()+strmusicpath + "script.js"); 
					if(jsfile.exists() == false){
						try {
							copyBigDataToSD(Environment.getExternalStorageDirectory()+strmusicpath + "script.js","script.js");
						} catch (IOException e) {
						e.printStackTrace();
						}
					}	
		    	}// end while
            }  
		});
		
        thread.start();
	}
	
	//单文件多音频下载
	public void startdownloadfile(){
		
		// Works like startdownload, but each file's folder comes from the strType and strBookNames
		// of the matching downloadmusiclistdata entry. Its name is that entry's strname plus a
		// suffix chosen from the URL's file type, and the queue entry is removed only after the
		// assets are copied.
		thread = new Thread(new Runnable() {
            @Override  
            public void run() {  

            	int index = 0,idownindex = 0;
		    	
		    	istartTempdata = downloadMusicFiledata.size();

		    	while(downloadMusicFiledata.size() != 0){
	            	String strmusicpath = "/HPApiano/";
	            	String str = "";
	            	str =  downloadMusicFiledata.get(index);
	            	
	            	 int iend = str.indexOf('?');
	                 int istart = str.indexOf("cn/");
	                 String strpath = str.substring(istart + 2,iend);
	
	                 File file = new File(Environment.getExternalStorageDirectory()+"/HPApiano/" + strpath);
	                 file.getAbsoluteFile();  
	                 String strFilename = file.getName();
	                 
	                 // The list entry is read at the same index as the queue, and that index stays
	                 // 0.
	                 strmusicpath += downloadmusiclistdata.get(index).strType;
	                 strmusicpath += ("/" + downloadmusiclistdata.get(index).strBookNames + "/");
	                 
	                 String strfiletype = "";
	              
	                 // Example: with strname "song" and URL file "x.mid", iType 5 gives
	                 // "songvideo.mid" and any other type gives "song.mid". A file matching none
	                 // of the four extensions keeps the bare strname.
	                 if(strFilename.indexOf(".xml")>0){
	                	 strfiletype = ".xml";
	                 }else if(strFilename.indexOf(".mid")>0){
	                	 if(iType == 5){
	                		 strfiletype = "video.mid";
	                	 }else{
	                		 strfiletype = ".mid";
	                	 }
	                 }else if(strFilename.indexOf(".html")>0){
	                	 strfiletype = ".html";
	                 }else if(strFilename.indexOf(".txt")>0){
	                	 if(iType == 5){
	                		 strfiletype = "video.txt";
	                	 }else{
	                		 strfiletype = ".txt";
	                	 }
	                 }
	                 
	                 File onefile = new File(Environment.getExternalStorageDirectory()+ strmusicpath+downloadmusiclistdata.get(index).strname + strfiletype);
	                 // Removes any earlier copy at the target name before the new download is
	                 // queued.
	                 if(onefile.exists()){
	                	 onefile.delete();
	                 }
	                 
	                 Uri uri = Uri.parse(UrlChangeEnCode(str));
		    	        
	                 DownloadManager.Request request = 
	         				new DownloadManager.Request(uri);
	         		request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
	         			.setAllowedOverRoaming(false).setTitle("下载" + strFilename)
	         			.setDescription("下载资源") 
	         			.setDestinationInExternalPublicDir(strmusicpath,downloadmusiclistdata.get(index).strname + strfiletype);

	         		downloadManager.enqueue(request);
	         	
	         		File svgfile = new File(Environment.getExternalStorageDirectory()+strmusicpath + "Aloisen New.svg"); 
					if(svgfile.exists() == false){
						try {
							copyBigDataToSD(Environment.getExternalStorageDirectory()+strmusicpath + "Aloisen New.svg","Aloisen New.svg");
						} catch (IOException e) {
						e.printStackTrace();
						}
					}
					
					File jsfile = new File(Environment.getExternalStorageDirectory()+strmusicpath + "script.js"); 
					if(jsfile.exists() == false){
						try {
							copyBigDataToSD(Environment.getExternalStorageDirectory()+strmusicpath + "script.js","script.js");
						} catch (IOException e) {
						e.printStackTrace();
						}
					}
	         		
	         		//删除已下载的文件记录
	         		downloadMusicFiledata.remove(idownindex);
		    	}
            }  
		});
		
        thread.start();
	}
	
	/**
	 * Fetches the update package from the host in MusicPianoSendHttpInterface.strIP into
	 * /HPApiano/HpApianoNew.apk, passing strFileapk unencoded as the url parameter. The old
	 * package is deleted first. The id is not stored, so no progress is tracked and receiver case
	 * 3 installs only if iCurDownloadId is already non-zero.
	 */
	public void startDownloadOneFile(){
		
		threadonefile = new Thread(new Runnable() {  
            @Override  
            public void run() {  
            	String strapkpath = "/HPApiano/";
            	File fileapk = new File(Environment.getExternalStorageDirectory() + strapkpath + "HpApianoNew" + ".apk");
		        if(fileapk.exists()){
		        	fileapk.delete();
		        }

            	DownloadManager.Request onerequest = null;
            	String uriRequst = "http://"+MusicPianoSendHttpInterface.strIP+"/service/music/downloadMusicFile?url="+strFileapk;
       	    	onerequest = new DownloadManager.Request(Uri.parse(uriRequst));
       	    		
	    		onerequest.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
	    			.setAllowedOverRoaming(false).setTitle("更新")
	    			.setDescription("更新apk")
	    			.setDestinationInExternalPublicDir(strapkpath,"HpApianoNew" + ".apk");
    			
    			//扫描进文件队列
	    			downloadManager.enqueue(onerequest); 				
            }  
        });
		
		threadonefile.start();
	}
	
	//下载资源： strFilepath为保存下载资源路径，strFileName为文件名称， strUrl为下载url
	public void StartDownloadRes(String strFilepath,String strFileName,String strUrl){
		
		// Kept for receiver case 4, which renames this file once its completion broadcast arrives.
		strMusicFilepath = strFilepath;
		strTempFileName = strFileName;
		
  		File file = new File(Environment.getExternalStorageDirectory() + strFilepath + strFileName);
        if(file.exists()){
        	file.delete();
        }
        
    	DownloadManager.Request onerequest = null;
    	onerequest = new DownloadManager.Request(Uri.parse(UrlChangeEnCode(strUrl)));
    		
			onerequest.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
				.setAllowedOverRoaming(false).setTitle(strTitle)
				.setDescription(strDes)
				.setDestinationInExternalPublicDir(strFilepath,strFileName);
			//扫描进文件队列
			iCurDownloadId = downloadManager.enqueue(onerequest); 
			
			if(iCurDownloadId > 0){
				DownLoadFileAsyncTask task = new DownLoadFileAsyncTask();
				DownloadManager.Query downquery = new DownloadManager.Query();
				downquery.setFilterById(iCurDownloadId); //设置查询参数
		 	    Cursor cursordownload = downloadManager.query(downquery);    //执行查询 
		 	    // Seeds the byte counts before polling. If the row is missing the previous values
		 	    // stay, and if the two counts are already equal the task publishes nothing.
		 	    if(cursordownload.moveToFirst()){
		 	    	iTotalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		 	    	iLocalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)); 
		 	    }
		 	    task.execute();
		 	    cursordownload.close();
			}
	}	
	
	//下载文件：strFilepath为保存下载资源路径，strFileName为文件名称
	public void StartDownLoadFile(String strFilepath,String strFileName){

		// A new dialog is built on each call, so buttons and settings from an earlier update do
		// not carry over.
		mProgressdialog=new ProgressDialog(mainactivity);
		mProgressdialog.setCanceledOnTouchOutside(false);
		
		mProgressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 设置ProgressDialog 的进度条是否不明确  
		mProgressdialog.setIndeterminate(false);
		
		mProgressdialog.setMax(100);
		
		mProgressdialog.setMessage("更新apk");		

		Window win = mProgressdialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Turns off dimming behind the dialog and makes it 70% opaque and centered.
		win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		params.alpha = 0.7f; //对话框窗口的透明度
		params.dimAmount = 0.2f; //背景变暗的程度
		win.setGravity(Gravity.CENTER); //设置gravity

		win.setAttributes(params);
		
  		File file = new File(Environment.getExternalStorageDirectory() + strFilepath + strFileName);
        if(file.exists()){
        	file.delete();
        }
		
    	DownloadManager.Request onerequest = null;
    	String uriRequst = "http://"+System.getProperty("epiano.oldserver", "203.0.113.20").replaceFirst("^https?://", "")+"/service/music/downloadMusicFile?url="+strFileapk;
    	onerequest = new DownloadManager.Request(Uri.parse(uriRequst));
    		
			onerequest.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI)
				.setAllowedOverRoaming(false).setTitle(strTitle)
				.setDescription(strDes)
				.setDestinationInExternalPublicDir(strFilepath,strFileName);
			//扫描进文件队列
			iCurDownloadId = downloadManager.enqueue(onerequest); 
			if(iCurDownloadId > 0){
				//开始更新
				mProgressdialog.setProgress(0);
				
				// Cancel removes the download, closes the dialog, deletes the target file and
				// zeroes iCurDownloadId. That zero stops the polling loop and makes receiver case
				// 3 skip the install.
				mProgressdialog.setButton2("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						if(iCurDownloadId != 0){
							downloadManager.remove(iCurDownloadId);
					        mProgressdialog.dismiss();
							iCurDownloadId = 0;
					        file.delete();
						}	
					}
				});
				
				// Only hides the dialog; the download and polling continue, and receiver case 3
				// still installs the package on completion.
				mProgressdialog.setButton("后台下载", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
				        mProgressdialog.dismiss();		        
					}
				});
				
				
				mProgressdialog.show();
				DownLoadFileAsyncTask task = new DownLoadFileAsyncTask();
				DownloadManager.Query downquery = new DownloadManager.Query();
				downquery.setFilterById(iCurDownloadId); //设置查询参数
		 	    Cursor cursordownload = downloadManager.query(downquery);    //执行查询 
		 	    if(cursordownload.moveToFirst()){
		 	    	iTotalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		 	    	iLocalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)); 
		 	    }
		 	    task.execute();
		 	    cursordownload.close();
			}
	}
	
	/**
	 * Polls the tracked download every 500 ms on a background thread and publishes the percentage
	 * done. On the UI thread the update goes to the sheet view when iType is 4 and to
	 * mProgressdialog otherwise.
	 */
	public class DownLoadFileAsyncTask extends AsyncTask<String, Integer, String> {

	    @Override  
	    protected String doInBackground(String... params) {
	    	
	    	DownloadManager.Query downquery = new DownloadManager.Query();
			downquery.setFilterById(iCurDownloadId); //设置查询参数
		    
	    	// Stops when the sizes match, when cancel zeroes the id, or when the row disappears,
	    	// for example after remove.
	    	while(iTotalSize != iLocalSize){
	    		if(iCurDownloadId == 0)
	    			break;
	    			
	    		Cursor cursordownload = downloadManager.query(downquery);    //执行查询 
		 	    if(cursordownload.moveToFirst()){
		 	    	iTotalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		 	    	iLocalSize = cursordownload.getInt(cursordownload.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)); 
		    	    Log.v("iTotal=", String.valueOf(iTotalSize));
		    	    Log.v("iCurSize=", String.valueOf(iLocalSize));
		 	    }else{
		 	    	cursordownload.close();
		 	    	break;
		 	    }
		 	    
		 	    try {
	    			Thread.sleep(500);//暂停一下子，防止陷入死循环
	    		} catch (InterruptedException e) {
	    			e.printStackTrace();
	    		}
		 	    
	    		// Example: 2,500,000 of 10,000,000 bytes gives 25. If the total is still -1
	    		// because the size is not yet known, the result is negative.
	    		int icount = (int)(iLocalSize * 100 / iTotalSize);
	    		Log.v("icount=", String.valueOf(icount));
	    		
	    		publishProgress(icount);
		 	    cursordownload.close();
	    	} 
	    	return null;  

	    }  

	    @Override  
	    protected void onPreExecute() {  
	        super.onPreExecute();  
	    }  

	    @Override  
	    protected void onPostExecute(String result) {  
	        super.onPostExecute(result);  
	    }  

	    @Override  
	    protected void onProgressUpdate(Integer... values) {  
	        super.onProgressUpdate(values);  
	        int i = values[0];  
	        
			if(iType == 4){
				SheetMusic.sheet.updateProgress(i);
			}else{
				mProgressdialog.setProgress(i);
			}

	    }  
	}

	protected void installApk(File file) {
		
        if(file.exists()){
	        Intent intent = new Intent();
	        intent.setAction("android.intent.action.VIEW");
	        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
	        mainactivity.startActivity(intent);
        }
	}

 /**
  * Handles every completion broadcast it receives without checking the id against iCurDownloadId.
  * Every download, including batch ones, therefore passes through the failure, encryption and
  * iType steps.
  */
 public  BroadcastReceiver receiver=new BroadcastReceiver(){

     @Override
     public void onReceive(Context context, Intent intent) {
         
         // Defaults to 0 when the extra is missing, which matches no row and goes straight to the
         // iType switch.
         long idownload = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
         
         DownloadManager.Query myQuery = new DownloadManager.Query();
         myQuery.setFilterById(idownload);
         Cursor myDownload = downloadManager.query(myQuery);
         if (myDownload.moveToFirst()) {
             int ist = myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS);
             int ired = myDownload.getColumnIndex(DownloadManager.COLUMN_REASON);
             int iname = myDownload.getColumnIndex(DownloadManager.COLUMN_TITLE);
             int ipath = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            
             int strstatus = myDownload.getInt(ist);
             int strreason = myDownload.getInt(ired);
             String strName = myDownload.getString(iname);
             String strpath = myDownload.getString(ipath);
              
             // Any non-success status reaches this branch: reason values 404 and 408 get specific
             // messages, and others show the raw code.
             if(strstatus != DownloadManager.STATUS_SUCCESSFUL)
             {
             	Log.d("Download", "COLUMN_STATUS :" + strstatus + " COLUMN_REASON: "+strreason);

             	switch (strreason){
             	case 404:     //文件不存在
             		Toast.makeText(mainactivity,  strName + " 下载失败   服务器上文件不存在",Toast.LENGTH_SHORT).show();
     				break;
     				
             	case 408:		//超时
             		Toast.makeText(mainactivity,  strName + " 下载失败   网络连接超时  请重试",Toast.LENGTH_SHORT).show();
             		break;
             		
             	default:
             		Toast.makeText(mainactivity,  " 下载失败   失败码："+strreason,
     						Toast.LENGTH_SHORT).show();
             		break;
             	}
             	
              	// Removes the entry and the partial file, closes the main activity dialog and
              	// clears bflagstate, so case 2 will not report the batch as ready.
              	downloadManager.remove(idownload);
              	
              	if(strpath != null && !strpath.isEmpty()){
              		File localfile = new File(strpath);
	            	if(localfile.exists()){
	            		localfile.delete();
	            	}
              	}
	    		
	    		MainActivity.mainactivity.get().dialog.dismiss();
	    		bflagstate = false;
             }

             // Example: ".../Book/song.mid" has extension "mid" and destName
             // ".../Book/song.hymid"; the plain file is deleted after
             // zip4jUtil.AddFilesWithAESEncryption runs. After a failure the file is already gone,
             // so this step is skipped, and a path with no '.' never matches.
             if(strpath != null){
	             int i = strpath.lastIndexOf(".");
	             String strHouzhui = strpath.substring(i+1, strpath.length());
	         
	             if(strHouzhui.equals(new String("mid")) || strHouzhui.equals(new String("xml"))){
		        	 
		        	 String stringqian = strpath.substring(0, i+1);
	        		 String destName = stringqian + "hy"+strHouzhui;
	        		
	        		 zip4jUtil zip = zip4jUtil.getZip4jUtilInstance();
	        			
	        		 if(new File(strpath).exists()){
	        				 zip.AddFilesWithAESEncryption(destName, strpath);
	        				 
	        				 File file = new File(strpath);
	        				 if(file.exists()){
	        					 file.delete();
	        				 }
	        		 }
	        		 
	             }
             }
         }
         
         myDownload.close();
         // Runs after every broadcast, even one whose row was not found.
         switch (iType){
         case 1:
        	{
        		// Fires once, when the count equals the queue size recorded at thread start, and
        		// sends what 8 with arg1 1 to the book item fragment handler.
        		iendTempdata++;
        		if(iendTempdata == istartTempdata){
				Toast.makeText(mainactivity, "下载完成", Toast.LENGTH_SHORT).show();
				Message msghan = new Message();
    		  	msghan.what = 8;
    		  	msghan.arg1 = 1;
    		  	MusicLibraryBookItemFragment.getInstance().bookitemhandlerLib.sendMessage(msghan);	
        		}
        	}
         	break;
        
		case 2://资源库添加点击事件下载
		{
			iendTempdata += 1;
			// Only the fourth completion sends what 9 carrying list entry 0, and only if no
			// failure has been seen since SetiType.
			if(iendTempdata == 4){
				if(bflagstate){
					Message msg = new Message();
					msg.what = 9;
					msg.obj = downloadmusiclistdata.get(0);
					MainActivity.mainactivity.get().mainhandlerLib.sendMessage(msg);
				}
			}
		}
		break;
		case  3://如果是升级，显示下载进度dialog，安装dialog
		{
			String strapkpath = Environment.getExternalStorageDirectory() + "/HPApiano/";
    		File fileapk = new File(strapkpath + "HpApianoNew" + ".apk");

    		// Installs the fixed /HPApiano/HpApianoNew.apk path, whatever folder was passed to
    		// StartDownLoadFile.
    		mProgressdialog.setProgress(100);
    		mProgressdialog.dismiss();
		
    		if(iCurDownloadId != 0){
				installApk(fileapk);
			}
		}
		break;
		
		
		case 4://原始图形歌谱下载
		{
			if(iCurDownloadId == 0){
					Toast.makeText(mainactivity, "资源  取消下载", Toast.LENGTH_SHORT).show();
			}else{
				// Example: the temp name "lesson.temp" in strMusicFilepath becomes "lesson.mp4".
				// Names where ".temp" is missing or at position 0 are left alone.
				File file = new File(Environment.getExternalStorageDirectory() + strMusicFilepath + strTempFileName);
				int iend = strTempFileName.indexOf(".temp");
				if(iend > 0){
					String strmusicname = strTempFileName.substring(0, iend);					
					file.renameTo(new File(Environment.getExternalStorageDirectory() + 
							strMusicFilepath + strmusicname + ".mp4")); 
					//删除临时文件					
					file.delete();

					// In learn mode both radio buttons are set, exercise first and learn last.
					if(SheetMusicActivity.activity.sheet.bFlagLearn){
						MidiPlayer.radioButtonExercise.setChecked(true);
						MidiPlayer.radioButtonLearn.setChecked(true);
					}		
				}
			}		
		}
		break;
		
		default:
			break;
         }//end switch	
    }  
     
};


/**
 * Copies an asset by name to an absolute path in 1 KB chunks until read returns -1 or 0. It throws
 * IOException if either side cannot be opened, and closes the streams only when the copy
 * completes.
 */
public void copyBigDataToSD(String strOutFileName,String strFileName) throws IOException 
{
   OutputStream myOutput = new FileOutputStream(strOutFileName);  
   InputStream myInput =MainActivity.mainactivity.get().getAssets().open(strFileName);  
   byte[] buffer = new byte[1024];  
   int length = myInput.read(buffer);
   while(length > 0)
   {
	   myOutput.write(buffer, 0, length); 
	   length = myInput.read(buffer);
   }

   myOutput.flush();  
   myInput.close();  
   myOutput.close();        
}        

	/**
	 * Keeps characters that encode to one byte in the platform charset and URL-encodes the others
	 * as UTF-8, so 'é' becomes "%C3%A9" while ASCII such as ' ', '/' and '?' passes unchanged.
	 * Returns an empty string if the encoding call throws.
	 */
	public String checkChar(char ch) {
		String result = "";
		byte[] b = (ch + "").getBytes();
		if (b.length == 1) {
			result = ch + "";
		} else {
			try {
				result = URLEncoder.encode(ch + "", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;

	}
	
	public String UrlChangeEnCode(String strUrl) {
		String strret = "";
		if (strUrl == null)
			return strret;

		for (int i = 0; i < strUrl.length(); i++) {
			strret += checkChar(strUrl.charAt(i));
		}
		return strret;
	}
	
}
