/*
 * Builds and sends the app's backend requests. Each public method sets the server host on the
 * shared MusicPianoDataHttpInterface and asks it for an endpoint URL. Some methods also build an
 * org.json body. The method then configures the single MusicPianoAboutNetwork instance (URL, a
 * numeric interface type and, where used, a book or question type, book id, body or local file),
 * calls one of its send methods and returns that call's int. A dozen list methods first ask
 * MainActivity whether the network is up; when it is not, they read a cached JSON string from
 * MusicPianoLocalDBWR and pass it straight to MusicPianoAnalysisJson, returning -1. Because every
 * method reconfigures the same aboutNetwork and dataInterface objects, each request's setters must
 * run before its send call.
 */
package com.fenvifen.musicpianobackstagedata;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Handler;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicPianoSendHttpInterface
{
     
	MusicPianoLocalDataRW localdata=new MusicPianoLocalDataRW();
	/**
	 * URL builder shared by every method. Each method sets the host on it, and from
	 * MusicLocalHeadIconUpdate onward also the port, right before asking for a URL.
	 */
	MusicPianoDataHttpInterface dataInterface=new MusicPianoDataHttpInterface();
	/**
	 * Created in the constructor with the caller's Handler. The offline branches below call it
	 * directly with cached JSON instead of going through aboutNetwork.
	 */
	MusicPianoAnalysisJson analysisjson;
	/**
	 * The one request configurator and sender. Its setters hold the settings for the next send, so
	 * each method sets what it needs and then calls a Send method last.
	 */
	MusicPianoAboutNetwork aboutNetwork;
	/** Server address (host[:port]); the setting "epiano.oldserver" (e.g. http://127.0.0.1:8080) replaces the release one. */
	public final static String strIP = System.getProperty("epiano.oldserver", "203.0.113.10").replaceFirst("^https?://", "");
	private static final String strPort = "";
	/**
	 * Wires the parser to the Handler first, then builds the sender with this object and that
	 * parser. The Setaboutnetwork call hands the new sender a reference to itself, so it must come
	 * after the sender is constructed.
	 */
	public MusicPianoSendHttpInterface(Handler handler)
	{
		analysisjson=new MusicPianoAnalysisJson(handler);
		aboutNetwork =new MusicPianoAboutNetwork(this,analysisjson);
		aboutNetwork.Setaboutnetwork(aboutNetwork);
	}
	/**
	 * Sends a GET with no body and no ids. This and the following methods up to
	 * MusicPianoKnowSetExcellent set only the host, not the port.
	 */
	public int MusicGetUpdateUserInfo(Activity activity)//73
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.GetUpdateUserinfo();
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(73);
		return aboutNetwork.SendHttpDataGetInterface(activity);
	}
	/**
	 * moduleId goes into the URL built by MusicFileUrl, and iInput is carried along as the book
	 * type. Sent with GET.
	 */
	public int MusicGetNewDownloadFileurl(Activity activity,String moduleId,int iInput)//71
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicFileUrl(moduleId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iInput);
		aboutNetwork.SetInterfaceType(71);
		return aboutNetwork.SendHttpDataGetInterface(activity);
	}
	/**
	 * The body is always the single constant field mobileTerminal=and_pad; no caller value reaches
	 * it. Sent with POST and type 70.
	 */
	public int MusicGetNewVersionApkInterface(Activity activity)//70
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicGetApkUrl();
		JSONObject addjson=null;
		addjson=new JSONObject();
		try {
			addjson.put("mobileTerminal", "and_pad");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(addjson);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(70);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Posts email, title and content as a JSON body. org.json's put removes a mapping when its
	 * value is null, so a null argument simply leaves that key out.
	 */
	public int MusicSendEmailInterface(Activity activity,String stremail,String strtitle,String strcontent)//49
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicSendEmail();
		JSONObject addjson=null;
		addjson=new JSONObject();
		try {
			addjson.put("email", stremail);
			addjson.put("title", strtitle);
			addjson.put("content", strcontent);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(addjson);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(49);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * 增加积分
	 * @param activity
	 * @return
	 */
	public int MusicAddandSubIntegral(Activity activity,int integralNum,int ioperUserId,String strdescription)//48
	{
		dataInterface.SetIP(strIP);
		// Stays -1 on the offline path, because nothing is sent and only a local row is written.
		int nRet=-1;
		String strUrl=dataInterface.MusicAddIntegral();
		// The body is built before the connectivity check, so the offline branch builds it but
		// does not use it.
		JSONObject addjson=null;
		addjson=new JSONObject();
		try {
			addjson.put("integralNum", integralNum);
			addjson.put("operUserId", ioperUserId);
			addjson.put("description", strdescription);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		// mainactivity.get() must return a live activity here, because its result is called on
		// directly. When online, the three fields are posted with type 48; when offline, they go
		// into the integrldata table of MainActivity.db instead.
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetJSONobject(addjson);
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(48);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{

			// The column names differ from the JSON keys: iuserId, integrlnum and strdes versus
			// operUserId, integralNum and description. Code that reads these rows back must use
			// the column names.
			ContentValues values=new ContentValues();
			values.put("iuserId", ioperUserId);
			values.put("integrlnum", integralNum);
			values.put("strdes", strdescription);
			// insert's returned row id, which is -1 on failure, is not checked. The method returns
			// -1 whether or not the row was stored.
			MainActivity.db.insert("integrldata",null,values);
		}
		return nRet;
	}
	/**
	 * No body is set. The music id goes into the URL and iInput is carried as the book type, sent
	 * with POST.
	 */
	public int MusicQueryMusicDetail(Activity activity,String  strMusicId,int iInput)//47
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicQueryDetailMusicurl(strMusicId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iInput);
		aboutNetwork.SetInterfaceType(47);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Sends the same versionId/mobileTerminal body as MusicAppInfoQueryVersion, but also carries
	 * input as the book type and uses type 46.
	 */
	public int MusicAppQueryLatestVersion(Activity activity,String strversionid,String strmobileTerminal,int input)//46
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicQueryLatestVersion();
		JSONObject addjson=null;
		addjson=new JSONObject();
		try {
			addjson.put("versionId", strversionid);
			addjson.put("mobileTerminal", strmobileTerminal);				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(addjson);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(input);
		aboutNetwork.SetInterfaceType(46);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body pairs the caller's version id with the caller's terminal name. Unlike
	 * MusicGetNewVersionApkInterface, the terminal value is not fixed here.
	 */
	public int MusicAppInfoQueryVersion(Activity activity,String strversionid,String strmobileTerminal)//45
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicQueryVersion();
		JSONObject addjson=null;
		addjson=new JSONObject();
		try {
			addjson.put("versionId", strversionid);
			addjson.put("mobileTerminal", strmobileTerminal);				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(addjson);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(45);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}	
	/**
	 * The score id travels only in the URL; no JSON body is set before the POST.
	 */
	public int MusicPlayedDeleteOneScore(Activity activity,String strScoreId)//95
	{
		dataInterface.SetIP(strIP);
		String strUrl=dataInterface.MusicdelOneScore(strScoreId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(95);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Both the status and the comment id are placed in the URL by MusicKnowSetExcellent; no body
	 * is set.
	 */
	public int MusicPianoKnowSetExcellent(Activity activity,String strstatus,String strCommentId)//63
	{
		dataInterface.SetIP(strIP);		
		String strUrl=dataInterface.MusicKnowSetExcellent(strstatus,strCommentId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(63);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * From this method onward each method also sets the empty port before building the URL. The
	 * head icon path is handed to the URL builder as a string, not uploaded as a file; compare
	 * MusicUpLoadFile.
	 */
	public int MusicLocalHeadIconUpdate(Activity activity,String strheadiconpath)//62
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibUserUpdateHeadIcon(strheadiconpath);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(62);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The int notice id becomes its decimal string for the URL, for example 42 becomes "42".
	 */
	public int MusicLibReadOneNotice(Activity activity,int iNoticeId)//61
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicReadOneNotice(String.valueOf(iNoticeId));
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(61);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body carries the music id as a number and its name as a string. The setters run in a
	 * different order than elsewhere, but all of them run before the send.
	 */
	public int MusicLibCollectionOnebook(Activity activity,int imusicId,String strname)//60
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicAddNewCollection();
		JSONObject addobj=null;
		addobj =new JSONObject();
		try {
			addobj.put("id", imusicId);
			addobj.put("name", strname);					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(60);
		aboutNetwork.SetJSONobject(addobj);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Posts a new question with eight body fields. integration, playType and melody are sent as
	 * strings, while specialUserId and musicId are sent as numbers, so callers must pass
	 * integration already formatted as text.
	 */
	public int MusicPianoAddQuestion(Activity activity,int ispecialUserId,String strDesc,
	 String strintegration,String strcontent,
	 String strvideoUrl,String strplayType,int imusicId,String strmelody)//42
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.AddNewQuestion();
		JSONObject addobj=null;
		addobj =new JSONObject();
		try {
			addobj.put("specialUserId", ispecialUserId);
			addobj.put("desc", strDesc);
			addobj.put("integration", strintegration);
			addobj.put("content", strcontent);
			addobj.put("videoUrl", strvideoUrl);
			addobj.put("playType", strplayType);
			addobj.put("musicId", imusicId);		
			addobj.put("melody", strmelody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(42);
		aboutNetwork.SetJSONobject(addobj);
		
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Deletes by the id placed in the URL; no body.
	 */
	public int MusicPianoKnowMyQuestionDel(Activity activity,String strId)//41
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.DelMyOneQuestion(strId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(41);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The builder is given the page number before the page size, the reverse of this method's own
	 * parameter order.
	 */
	public int MusicPianoGetExpertList(Activity activity,String strPageSize,String strPageNum)//33
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetMusicPianoExpertList(strPageNum,strPageSize);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(33);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The id goes into the URL and iType is carried as the book type.
	 */
	public int MusicGetXmlAndMidUrl(Activity activity,String strId,int iType)//32
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetMusicIdxmlAndmidurl(strId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iType);
		aboutNetwork.SetInterfaceType(32);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The id string goes into the URL unchanged; no body is set.
	 */
	public int MusicDelOneNotice(Activity activity,String strId)//58
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicDelOneNotice(strId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(58);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}	
	/**
	 * Online, this POSTs and returns the sender's result. Offline, it never contacts the server
	 * and returns -1 after either showing a toast or parsing cached data.
	 */
	public  int MusicPianoGetNoticeList(Activity activity)//59
	{
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetMusicNoticeList();
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(59);		
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			// Offline fallback: the cache is read with the same type number, 59, and -1 in the
			// book type, book id and question type slots. An empty string means nothing is cached,
			// and the user sees a toast asking them to check the connection.
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(59,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					// The cached JSON is handed straight to the parser with the same type number,
					// 0 as the extra value and false as the last flag. An IOException from the
					// parse is only printed.
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,59,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}	
	/**
	 * Follows the same online/offline pattern as MusicPianoGetNoticeList, with type 9 as the key
	 * for the request, the cache and the parser.
	 */
	public int MusicPianoGetBookType(Activity activity)//9
	{
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetMusicBookType();
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(9);		
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(9,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,9,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}	
	/**
	 * Fetched with GET, unlike most requests in this class, and without a body.
	 */
	public int MusicPianoKnowGetFriends(Activity activity)//31
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicGetFriendsList();
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(31);
		return aboutNetwork.SendHttpDataGetInterface(activity);
	}
	/**
	 * The comment id and both comment values go into the URL and also into the JSON body under id,
	 * textComment and recordComment.
	 */
	public int MusicPianoKnowUpdateComment(Activity activity,int iCommentId,
	 String strtextComment,String strRecordComment)//26
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoKnowUpdateComment(String.valueOf(iCommentId),strtextComment,strRecordComment);
		JSONObject addobj=null;
		addobj =new JSONObject();
		try {
			addobj.put("id", iCommentId);
			addobj.put("textComment", strtextComment);
			addobj.put("recordComment", strRecordComment);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(26);
		aboutNetwork.SetJSONobject(addobj);
		
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The comment id becomes a decimal string in the URL; no body.
	 */
	public int MusicPianoKnowdeleteComment(Activity activity,int iCommentId)//25
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoKnowDeleteComment(String.valueOf(iCommentId));
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(25);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body carries question id, result, text, record URL, duration and an expert flag. Unlike
	 * most of the methods above, it posts without a connectivity check.
	 */
	public int MusicPianoKnowSaveComment(Activity activity,int iquestionId,int icommentResult,
	 String strtextComment,String strRecordUrl,Boolean iIsExpert,String strTime)//24
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoKnowsaveComment();
		// iIsExpert is a boxed Boolean. A null value throws NullPointerException when it is
		// unboxed in the if below, before anything is sent. true becomes 1 and false becomes 0 in
		// the isExpert field.
		int iExpert;
		if(iIsExpert)
			iExpert=1;
		else
			iExpert=0;
		JSONObject addobj=null;
		addobj =new JSONObject();
		try {
			addobj.put("questionId", iquestionId);
			addobj.put("commentResult", icommentResult);
			addobj.put("textComment", strtextComment);
			addobj.put("recordComment", strRecordUrl);		
			addobj.put("duration", strTime);		
			addobj.put("isExpert", iExpert);		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(24);
		aboutNetwork.SetJSONobject(addobj);		
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The music id and play time both go into the URL; no body.
	 */
	public int MusicOneSongPlayed(Activity activity,String strmusicId,String strTime)//18
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPlayingSave(strmusicId,strTime);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(18);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Page size and page number are converted to strings, for example 20 and 1 become "20" and
	 * "1". The offline cache read is keyed only by type 17, so it returns the same cached data
	 * whichever page was asked for.
	 */
	public int MusicPianoPlayHistory(Activity activity,int iPageSize,int iPageNum)//17
	{
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPlayedHistoryUrl(String.valueOf(iPageSize),String.valueOf(iPageNum));
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(17);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(17,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,17,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	/**
	 * Paging goes into the URL, and the keyword goes into a body with the single key searchString.
	 */
	public int MusicPianoKnowSearchQuestion(Activity activity,String strkeyWord,String strPageNum,String strPageSize)//23
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoKnowSearchQuestion(strPageNum,strPageSize);
		JSONObject addobject=null;
		addobject=new JSONObject();
		try {
			addobject.put("searchString", strkeyWord);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetJSONobject(addobject);
		aboutNetwork.SetInterfaceType(23);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Online/offline pattern keyed by type 16. The offline parse catches its own IOException, so
	 * that path returns -1 instead of throwing.
	 */
	public int MusicPianohotSearch(Activity activity) throws IOException//16
	{
		int nRet=-1;//- hot tag list
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetHotSearch();
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(16);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(16,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,16,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}		
		return nRet;
	}
	public int UserSearchMusic(Activity activity,String strUserId,
	 String strname,String strdegree,
	 String strauthor,String strType,String strKey)//13
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicSearchSonglist();
		JSONObject addobj=null;
		addobj =new JSONObject();
		// keyword is added only when strKey is non-empty. strKey must not be null, since isEmpty()
		// is called on it directly. It sits in its own try so that a failure there cannot skip the
		// fields below.
		if(!strKey.isEmpty())
		{
			try {
				addobj.put("keyword", strKey);				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The remaining five fields are always attempted. operUserId is sent as the caller's
		// string, and a null string among them drops its key.
		try {
			addobj.put("operUserId", strUserId);			
			addobj.put("name", strname);
			addobj.put("degree", strdegree);
			addobj.put("author", strauthor);
			addobj.put("type", strType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(13);
		aboutNetwork.SetJSONobject(addobj);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Page size is passed before page number to the builder. Offline, the cache is keyed only by
	 * type 12 and ignores the paging arguments.
	 */
	public int UserDownLoadMusic(Activity activity,String strPageSize,String strPageNum)//12
	{
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicDownloadMusicsByUserId(strPageSize, strPageNum);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(12);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(12,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,12,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	
	/**
	 * ChangeNewPwd places both the account and the new password in the URL; there is no body. Sent
	 * with type 5.
	 */
	public int UserChangenewPwd(Activity activity,String strAccount,String strnewPwd)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.ChangeNewPwd(strAccount,strnewPwd);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(5);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The account is used both as loginId and as the profile's firstName. The body nests the
	 * profile: {loginId, password, userProfile:{firstName, userType, linkTel}}, sent with type 4.
	 */
	public int UserRegisterInfo(Activity activity,String strAccount,String strPwd,String struserType,String strlinkTel)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		JSONObject addobj=null;
		String strUrl=dataInterface.UserRegisterInfo();
		addobj=new JSONObject();
		try {
			addobj.put("loginId", strAccount);
			addobj.put("password", strPwd);
			JSONObject userjson=new JSONObject();
			userjson.put("firstName", strAccount);
			userjson.put("userType", struserType);
			userjson.put("linkTel", strlinkTel);
			addobj.put("userProfile", userjson);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		aboutNetwork.SetJSONobject(addobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(4);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Sent with GET; the phone and code go in the URL and inputtype is carried as the book type.
	 * Uses type 3.
	 */
	public int SendCheckNum(Activity activity,String strPhone,String strCode,int inputtype)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.UserCheckCodeInterface(strPhone,strCode);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(inputtype);
		aboutNetwork.SetInterfaceType(3);
		return aboutNetwork.SendHttpDataGetInterface(activity);
	}
	/**
	 * Sent with GET; the phone goes in the URL and inputtype is carried as the book type. Uses
	 * type 2.
	 */
	public int SendPhonenum(Activity activity,String strPhone,int inputtype)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.UserSendPhoneInterface(strPhone);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(inputtype);
		aboutNetwork.SetInterfaceType(2);
		return aboutNetwork.SendHttpDataGetInterface(activity);
	}
	/**
	 * The credentials reach the server only through the URL builder. Sent with POST, type 0, with
	 * inputtype as the book type.
	 */
	public int LoginIn(Activity activity,String strAccount,String strpwd,int inputtype)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.UserLoginInInterface(strAccount, strpwd);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(inputtype);
		aboutNetwork.SetInterfaceType(0);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The account goes in the URL, sent with POST and type -1, the only negative type in this
	 * class.
	 */
	public int LoginOut(Activity activity,String strAccount)
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.UserLoginOutInterface(strAccount);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(-1);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Offline, iBookType fills the cache's second slot and is also the parser's extra value. For
	 * example, iBookType 3 reads ReadMusicPianoDBDate(10,3,-1,-1) and parses with
	 * GainJsonToSort(...,10,3,false), so cached lists are looked up per book type.
	 */
	public int MusicGetTypeBook(final Activity activity,String type ,int ipageSize,int ipageNum,int iBookType) throws IOException//10
	{
		int nRet= -1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicGetBookInterface(type, ipageSize, ipageNum);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(10);
			aboutNetwork.SetBookType(iBookType);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(10,iBookType,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,10,iBookType,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return nRet;
	}
	/**
	 * Paging ints are passed to the URL builder. Offline, the cache is keyed only by type 20 and
	 * the parser's extra value is 0.
	 */
	public int PianoKnowSatrt(Activity activity,int ipageSize,int ipageNum) throws IOException//20
	{
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoStart(ipageSize, ipageNum);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(20);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(20,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,20,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	/**
	 * KNOW 获取问题列表
	 * @throws IOException 
	 */
	public int PianoKnowStartQuestion(Activity activity,int ipageSize,int ipageNum,int itype) throws IOException//21
	{
		// Online, itype is set on the sender as the question type. Offline, it fills the cache's
		// fourth slot and the parser's extra value. For example, itype 2 reads
		// ReadMusicPianoDBDate(21,-1,-1,2) and parses with extra value 2.
		int nRet=-1;// case question list
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicPianoknowQuestion(ipageSize, ipageNum,itype);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(21);
			aboutNetwork.SetQuestionType(itype);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(21,-1,-1,itype);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,21,itype,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	/**
	 * 获取曲目列表
	 */
	public int PianoMusicList(Activity activity,int iBookId,int iBookType,String strpagesize,String strpagenum)//19
	{
		// Online, the book id is set both as the book type value and, as a string, as the book id.
		// Offline, it fills the cache's third slot. For example, book 7 reads
		// ReadMusicPianoDBDate(19,-1,7,-1) and parses with extra value 7.
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicOneBookGetMusiclist(String.valueOf(iBookId),strpagesize,strpagenum);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetBookType(iBookId);
			aboutNetwork.SetBookid(String.valueOf(iBookId));
			aboutNetwork.SetInterfaceType(19);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(19,-1,iBookId,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,19,iBookId,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	public int PianoMusicBookItemMusicList(Activity activity,int iBookId,int iBookType) throws IOException//11
	{
		// Online, this sends iBookType as the book type and the book id as a string. Offline, it
		// reads the type-11 cache by iBookId in the third slot and passes iBookId to the parser as
		// its extra value.
		int nRet=-1;//- anthology music list
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetBookMusicList(iBookId);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetBookType(iBookType);
			aboutNetwork.SetBookid(String.valueOf(iBookId));
			aboutNetwork.SetInterfaceType(11);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(11,-1,iBookId,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,11,iBookId,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	/**
	 * Get one question comment for one publish
	 * @param activity
	 * @return
	 */
	public int PianoMusicKnowquestionItemComment(Activity activity,String strMusicId,String strQid,String strpageNum,String strpageSize)
	{
		// The music id, question id and paging strings all go into the URL. Sent with POST and
		// type 27, without a body.
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetQuestionItemComment(strMusicId,strQid,strpageNum,strpageSize);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(27);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	public int PianoMusicKnowquestionItem(Activity activity,int iQuestionId,String strPageSize,String strPageNum)
	{
		// The question id and paging go into the URL. Sent with POST and type 22, without a body.
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetQuestionItem(iQuestionId,strPageSize,strPageNum);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(22);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	public int MusicPianoHomePage(Activity activity) throws IOException//30
	{
		// Of the methods with an offline fallback, this is the only one that uses GET when online.
		// Offline, it reads the type-30 cache.
		int nRet=-1;
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetMusicPianoHomePages();
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetInterfaceType(30);
			nRet=aboutNetwork.SendHttpDataGetInterface(activity);
		}		
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(30,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
					analysisjson.GainJsonToSort(aboutNetwork, strUrl,30,0,false);
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
		return nRet;
	}
	/**
	 * The body names the new folder and its owner, and iType is carried as the book type.
	 */
	public int MusicLibCollectionaddFolder(Activity activity,String strName,int iLoginId,int iType)//50
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionaddFolder();
		JSONObject addobj=null;		
		addobj =new JSONObject();
		try {
			addobj.put("name", strName);
			addobj.put("operUserId", iLoginId);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(addobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iType);
		aboutNetwork.SetInterfaceType(50);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body carries the folder id, its new name and the operating user, all set before the POST
	 * with type 51.
	 */
	public int MusicLibCollectionupdateFolder(Activity activity,int iId,String strName,int iOpenUserId)//51
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionupdateFolder();
		JSONObject updateobj=null;		
		updateobj =new JSONObject();
		try {
			updateobj.put("id", iId);
			updateobj.put("name", strName);
			updateobj.put("operUserId", iOpenUserId);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(updateobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(51);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body carries the folder id and the user, and iType is carried as the book type. Uses
	 * type 57.
	 */
	public int MusicLibCollectiondeleteFolder(Activity activity,int iId,int iUserId,int iType)//57
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectiondeleteFolder();
		JSONObject deleteobj=null;		
		deleteobj =new JSONObject();
		try {
			deleteobj.put("id", iId);
			deleteobj.put("operUserId", iUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(deleteobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iType);
		aboutNetwork.SetInterfaceType(57);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	public int MusicLibCollectionqueryFolder(Activity activity,String strPageSize,String strPageNum,int iBookType)//52
	{
		// Online, this passes iBookType to the sender. Offline, it reads the type-52 cache without
		// iBookType but still gives iBookType to the parser as its extra value.
		int nRet=-1;//= my favorite list
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionqueryFolder(strPageSize,strPageNum);
		if(MainActivity.mainactivity.get().checkNetworkState(MainActivity.mainactivity.get()))
		{
			aboutNetwork.SetHttpURL(strUrl);
			aboutNetwork.SetBookType(iBookType);
			aboutNetwork.SetInterfaceType(52);
			nRet=aboutNetwork.SendHttpDataPostInterface(activity);
		}	
		else
		{
			MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
			strUrl=DBLocal.ReadMusicPianoDBDate(52,-1,-1,-1);
			if(strUrl.isEmpty())
				Toast.makeText(activity, "网络请求异常，请确认网络连接正常后再重试", Toast.LENGTH_SHORT).show();
			else
				try {
						analysisjson.GainJsonToSort(aboutNetwork, strUrl,52,iBookType,false);
				} catch (IOException e) {
						e.printStackTrace();
				}
		}
		return  nRet;
	}
	/**
	 * The body holds four numeric fields: musicId, operUserId, favoriteId and isFree. iType is
	 * carried as the book type.
	 */
	public int MusicLibCollectionsongaddFolder(Activity activity,int imusicId,int ifavoriteId,int ioperUserId,int iisFree,int iType)//53
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionsongaddFolder();
		JSONObject songaddobj=null;		
		songaddobj =new JSONObject();
		try {
			songaddobj.put("musicId", imusicId);
			songaddobj.put("operUserId", ioperUserId);			
			songaddobj.put("favoriteId", ifavoriteId);
			songaddobj.put("isFree", iisFree);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(songaddobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(53);
		aboutNetwork.SetBookType(iType);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The music id and folder id are turned into strings for the URL, and iReturnType is carried
	 * as the book type. No body is set.
	 */
	public int MusicLibCollectionsongdeleteFolder(Activity activity,int imusicId,int ifavoritId,int iReturnType)//54
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionsongremoveFolder(String.valueOf(imusicId),String.valueOf(ifavoritId));
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(54);
		aboutNetwork.SetBookType(iReturnType);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * The body names the music, the user, and the source and target folder ids for the move.
	 */
	public int MusicLibCollectionchangeFolder(Activity activity,int imusicId,int ioldFavoriteId,int inewFavoriteId,int ioperUserId)//55
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionsongchangeFolder();
		JSONObject changeobj=null;		
		changeobj =new JSONObject();
		try {
			changeobj.put("musicId", imusicId);		
			changeobj.put("operUserId", ioperUserId);
			changeobj.put("oldFavoriteId", ioldFavoriteId);
			changeobj.put("newFavoriteId", inewFavoriteId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(changeobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(55);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Paging travels in the JSON body here, unlike the folder query, which puts paging in the URL.
	 */
	public int MusicLibCollectionsonglist(Activity activity,int ifavoriteId,int iPageNum,int iPageSize)//56
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.MusicLibCollectionsongqueryFolder();
		JSONObject songlistobj=null;		
		songlistobj =new JSONObject();
		try {
			songlistobj.put("pageNum", iPageNum);		
			songlistobj.put("pageSize", iPageSize);
			songlistobj.put("favoriteId", ifavoriteId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(songlistobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(56);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	/**
	 * Uploads go through SendHttpUploadFileInterface, which takes the file name instead of the
	 * activity. The name is also stored through SetLocalfile, and iResourceType is carried as the
	 * book type.
	 */
	public int MusicUpLoadFile(Activity activity,String strLocalfilename,int iResourceType)//14
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.UploadResource();
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetBookType(iResourceType);
		aboutNetwork.SetLocalfile(strLocalfilename);
		aboutNetwork.SetInterfaceType(14);
		return aboutNetwork.SendHttpUploadFileInterface(strLocalfilename);
	}
	public int GetScoreDetailInDilaogScore(Activity activity)//90
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetDialogScoreDetail();
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(90);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	public int GetScoreRank(Activity activity)//91
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetScoreRank();
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(91);
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}
	public int UploadPlayInfo(Activity activity,int musicId,String strname)//92
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetUpdaloadPlayInfo(musicId);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(92);
		return aboutNetwork.SendHttpUploadFileInterface(strname);
	}
	/**
	 * score is widened from float to double by put, and lcurtime is stored as a long. A NaN or
	 * infinite score makes org.json throw JSONException after userId, musicId, playDateMillisecond
	 * and duration are already added. good, general and bad are then left out, but the request is
	 * still sent.
	 */
	public int SavePianoScore(Activity activity,int musicId,float score,int good,int general,int bad,
	 long lcurtime, String strduration,String strHandType,int iId)//94
	{
		dataInterface.SetIP(strIP);
		dataInterface.SetPort(strPort);
		String strUrl=dataInterface.GetSaveScore();
		JSONObject songlistobj=null;		
		songlistobj =new JSONObject();
		try {
			songlistobj.put("userId", iId);
			songlistobj.put("musicId", musicId);
			songlistobj.put("playDateMillisecond", lcurtime);
			songlistobj.put("duration", strduration);
			songlistobj.put("score", score);
			songlistobj.put("good", good);
			songlistobj.put("general", general);
			songlistobj.put("bad", bad);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		aboutNetwork.SetJSONobject(songlistobj);
		aboutNetwork.SetHttpURL(strUrl);
		aboutNetwork.SetInterfaceType(94);
		
		return aboutNetwork.SendHttpDataPostInterface(activity);
	}

}
