/*
 * Sends one HTTP request per call on a new background thread and hands the reply to
 * MusicPianoAnalysisJson.GainJsonToSort on the thread that built the object. Callers first set the
 * URL, the request code with SetInterfaceType, a JSON body with SetJSONobject for POST, and the
 * back reference with Setaboutnetwork, then call one of the three send methods. Each worker posts
 * a Message: its what field marks success, error status or exception, arg1 holds the request code,
 * and arg2 holds a book or question type. The handler unpacks that message and either forwards the
 * text or shows a toast. The session token and account live on MainActivity and are shared by all
 * instances.
 */
package com.fenvifen.musicpianobackstagedata;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MusicPianoAboutNetwork {

	public Context mactivity;
	/**
	 * Values the worker puts in Message.what: one for a 200 reply, one for any other status, one
	 * for any exception.
	 */
	private final int setflag=1;
	private final int seterr=2;
	private final int seterr_time=3;
	/**
	 * Set by the handler when any message arrives. The POST and GET senders start a request only
	 * while it is false, and this class never clears it, so those two methods stop sending once
	 * the first reply or error has been handled.
	 */
	private boolean bClock=false;
	public int iBookType;
	public int iQuestionType;
	public String istrBookid;
	public String strJSON;
	/**
	 * Starts at -1 and is set to 0 when a request thread starts or a 200 reply arrives. Nothing
	 * sets it back, so after the first started request every send returns 0.
	 */
	int nRet;
	private int interfacetype=-1;
	public JSONObject Inputobj;
	private MusicPianoAnalysisJson analysisjson;
	public String URL;
	public String filename;

	/**
	 * Passed as the first argument of GainJsonToSort. It is set only through Setaboutnetwork, so
	 * it is null until that is called.
	 */
	MusicPianoAboutNetwork aboutnetwork;
	MusicPianoSendHttpInterface sendHttpinterface;

	public MusicPianoAboutNetwork(MusicPianoSendHttpInterface musicsendHttpinterface,MusicPianoAnalysisJson analysis)
	{
		strJSON="";
		istrBookid="";
		iBookType=-1;
		iQuestionType=-1;
		Inputobj=new JSONObject();
		nRet=-1;
		filename="";
		sendHttpinterface=musicsendHttpinterface;
		analysisjson=analysis;
	}
	public void SetBookid(String strBookId)
	{
		istrBookid=strBookId;
	}
	public void SetLocalfile(String strfile)
	{
		filename=strfile;
	}
	public void Setaboutnetwork(MusicPianoAboutNetwork network)
	{
		aboutnetwork=network;
	}
	/**
	 * Account and token are stored on the MainActivity instance rather than on this object, so
	 * every instance sees a change; the senders read strsessionToken from there on each request.
	 */
	public void SetAccount(String stracc)
	{
		MainActivity mact = MainActivity.mainactivity.get();
		mact.straccount = stracc;
	}
	public void SetBookType(int BookType)
	{
		iBookType=BookType;
	}
	public void SetQuestionType(int iType)
	{
		iQuestionType=iType;
	}
	public void SetInterfaceType(int interType)
	{
		interfacetype=interType;
	}
	public void SetHttpURL(String url)
	{
		this.URL=url;
	}
	public void SetsessionToken(String strtoken)
	{
		MainActivity mact = MainActivity.mainactivity.get();
		mact.strsessionToken = strtoken;
	}
	public void SetJSONobject(JSONObject obj)
	{
		Inputobj=obj;
	}
	public String GetHttpInterfaceData()
	{
		return strJSON ;
	}
	
	/**
	 * Created with the no-argument Handler constructor during construction, so it runs on that
	 * thread's Looper. Build instances on a thread with a Looper, normally the UI thread, so that
	 * toasts and parsing run there.
	 */
	Handler handler=new Handler()
	{
		public void handleMessage(Message msg)
		{
			bClock=true;
			switch(msg.what)
			{
			case setflag:
				// Copies the reply and both codes back into the fields before parsing. After this,
				// GetHttpInterfaceData returns the latest reply, and iBookType holds whatever arg2
				// carried, which is 0 when the sender left it unset.
				strJSON=(String)msg.obj;
				interfacetype=msg.arg1;
				iBookType=msg.arg2;
				try {
					analysisjson.GainJsonToSort(aboutnetwork,strJSON,interfacetype,iBookType,true);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case seterr:
				Toast.makeText(mactivity, "网络连接错误", Toast.LENGTH_SHORT).show();
				break ;
			case seterr_time:	
				Toast.makeText(mactivity, "网络连接超时", Toast.LENGTH_SHORT).show();
				break ;
			}
			
		}
	};
	private String temp;
	/**
	 * Returns at once. A return of 0 means a thread was started, or that an earlier call set nRet;
	 * it does not mean the reply succeeded, which is known only when the handler runs.
	 */
	public int SendHttpDataPostInterface(final Activity activity)
	{
		mactivity=activity;
		MainActivity mact = MainActivity.mainactivity.get();
		// When offline, or once bClock is set, no request is made and the toast below is shown
		// instead.
		if(mact.checkNetworkState(activity)&&!bClock) {
			new Thread() 
			{
				public void run() {
					try {
						URL = URL.replaceAll(" ", "%20");
						HttpPost request = new HttpPost(URL);
						System.out.print(URL);
						request.addHeader("Content-Type", "application/json");
						MainActivity mact = MainActivity.mainactivity.get();
						// An empty token means no sessionToken header is sent.
						if (!mact.strsessionToken.isEmpty())
							request.addHeader("sessionToken", mact.strsessionToken);
						request.setEntity(new StringEntity(Inputobj.toString(), "utf-8"));
						HttpClient httpclient = new DefaultHttpClient();
						HttpParams parms1 = httpclient.getParams();
						// Both connecting and waiting for data allow 6000 ms; a timeout throws and
						// is reported through seterr_time.
						HttpConnectionParams.setConnectionTimeout(parms1, 6000);
						HttpConnectionParams.setSoTimeout(parms1, 6000);
						HttpResponse httpResponse = httpclient.execute(request);
						if (httpResponse.getStatusLine().getStatusCode() == 200)
						{
							// GBK is used only when the reply's Content-Type names no charset.
							temp = EntityUtils.toString(httpResponse.getEntity(), "gbk");
							System.out.print(temp);
							Message msg = new Message();
							msg.what = setflag;
							msg.obj = temp;
							msg.arg1 =interfacetype;
							// arg2 is filled only for the listed codes, and Message.arg2 otherwise
							// stays 0. For example, code 21 with iQuestionType 3 sends 3, and code
							// 52 with iBookType 4 sends 4, while code 45 sends 0 and the handler
							// then sets iBookType to 0.
							if(interfacetype==10|| interfacetype==11||interfacetype==0||interfacetype==32) {
								msg.arg2 = iBookType;
							}
							if(interfacetype==21)
							{
								msg.arg2 = iQuestionType;
							}
							if(interfacetype == 52 || interfacetype == 50||interfacetype==19||interfacetype==53||interfacetype==54||interfacetype==57
									||47 ==interfacetype||46 ==interfacetype)
							{
								msg.arg2 = iBookType;
							}
							handler.sendMessage(msg);
							System.out.print("send1");
							strJSON = (String) msg.obj;
							nRet = 0;
						}
						else
						{
							int nErr = httpResponse.getStatusLine()
									.getStatusCode();
							Message msg = new Message();
							msg.what = seterr;
							handler.sendMessage(msg);
							System.out.print("send2");
						}
					}
					catch (Exception e)
					{
						System.out.println("WEB服务器连接失败！");
						Message msg = new Message();
						msg.what = seterr_time;
						handler.sendMessage(msg);
						System.out.print("send3");
					}
				}
			}.start();
			nRet=0;
		}
		else
			Toast.makeText(mactivity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();

		return nRet;
	}

	/**
	 * Same flow as the POST sender, but with no body or Content-Type header and arg2 always set to
	 * iBookType. When offline or once bClock is set it shows no toast and returns nRet unchanged.
	 */
	public int SendHttpDataGetInterface(final Activity activity)
	{
		mactivity=activity;
		MainActivity mact = MainActivity.mainactivity.get();
		if(mact.checkNetworkState(activity)&&!bClock) {
			new Thread() {
				public void run() {
					try {


						URL = URL.replaceAll(" ", "%20");
						HttpGet request = new HttpGet(URL);
						MainActivity mact = MainActivity.mainactivity.get();
						if (!mact.strsessionToken.isEmpty())
							request.addHeader("sessionToken", mact.strsessionToken);
						HttpClient httpclient = new DefaultHttpClient();
						HttpParams parms1 = httpclient.getParams();
						HttpConnectionParams.setConnectionTimeout(parms1, 6000);
						HttpConnectionParams.setSoTimeout(parms1, 6000);
						HttpResponse httpResponse = httpclient.execute(request);
						if (httpResponse.getStatusLine().getStatusCode() == 200) {
							temp = EntityUtils.toString(httpResponse.getEntity(), "gbk");
							Message msg = new Message();
							msg.what = setflag;
							msg.obj = temp;
							msg.arg1 = interfacetype;
							msg.arg2 = iBookType;
							System.out.print(temp);
							handler.sendMessage(msg);
							System.out.print("send1");
							strJSON = (String) msg.obj;
							nRet = 0;
						} else {
							Message msg = new Message();
							msg.what = seterr;
							handler.sendMessage(msg);
							System.out.print("send2");
						}
					} catch (Exception e) {
						System.out.println("WEB服务器连接失败！");
						Message msg = new Message();
						msg.what = seterr_time;
						handler.sendMessage(msg);
						System.out.print("send3");
					}
				}
			}.start();
			nRet = 0;
		}
		return nRet;
	}


	/**
	 * Uploads one file as multipart/form-data through HttpURLConnection. Unlike the other senders,
	 * it skips the network and bClock checks, does not escape spaces in URL, sends the
	 * sessionToken header even when it is empty, and returns nRet without changing it.
	 */
	public int SendHttpUploadFileInterface(String strfile) {
		filename = strfile;
		mactivity = MainActivity.mainactivity.get();
		new Thread() {
			public void run() {
				String end = "\r\n";
				String twoHyphens = "--";
				// A random UUID serves as the multipart boundary, which must not appear anywhere
				// else in the body.
				String boundary = UUID.randomUUID().toString();
				HttpURLConnection conn = null;
				try {
					java.net.URL url = new URL(URL);
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					MainActivity mact = MainActivity.mainactivity.get();
					conn.setRequestProperty("sessionToken", mact.strsessionToken);
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("Charset", "UTF-8");
					conn.setRequestProperty(
							"Content-Type",
							"multipart/form-data;boundary="
									+ boundary
					);

					DataOutputStream dos = new DataOutputStream(
							conn.getOutputStream()
					);
					dos.writeBytes(twoHyphens + boundary + end);
					// The part's filename is the text after the last '/', e.g.
					// "/sdcard/pic/head.jpg" gives "head.jpg"; with no '/', lastIndexOf returns -1
					// and the whole path is used.
					dos.writeBytes(
							"Content-Disposition: form-data; "
									+ "name=\"file\"; "
									+ "filename=\""
									+ filename.substring(filename.lastIndexOf("/") + 1)
									+ "\""
									+ end
					);
					// The content type is fixed to image/jpeg whatever the file holds.
					String stype = "image/jpeg";
					dos.writeBytes("Content-Type: " + stype);
					dos.writeBytes(end);
					dos.writeBytes(end);

					FileInputStream fis = new FileInputStream(filename);
					// The file is copied in chunks of up to 8192 bytes, and fis.close runs even if
					// a write fails.
					byte[] buffer = new byte[8192]; // 8k
					int count = 0;
					try {
						while ((count = fis.read(buffer)) != -1) {
							dos.write(buffer, 0, count);
						}
					} finally {
						fis.close();
					}
					dos.writeBytes(end);
					dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
					dos.flush();

					InputStream is = conn.getInputStream();
					InputStreamReader isr = new InputStreamReader(is, "utf-8");
					BufferedReader br = new BufferedReader(isr);
					// Only the first line of the response is read and forwarded as the reply text;
					// readLine gives null when the body is empty.
					String result = br.readLine();

					Message msg = new Message();
					msg.what = setflag;
					msg.obj = result;
					msg.arg1 = interfacetype;
					msg.arg2 = iBookType;
					handler.sendMessage(msg);

					dos.close();
					is.close();

				} catch (Exception e) {
					// As in the other requests, any failure (a missing file, the network, an error
					// status from the server) is reported to the user as a timeout.
					e.getMessage();
					Message msg = new Message();
					msg.what = seterr_time;
					handler.sendMessage(msg);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
		return nRet;
	}
}
