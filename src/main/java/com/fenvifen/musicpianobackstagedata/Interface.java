/*
 * Holds the numeric request codes and URL fragments that the networking code in this package uses.
 * The codes say which request a reply belongs to, and the strings are server paths and
 * query-parameter pieces that callers join by concatenation. Paths begin with "/service/" and
 * carry no host, so a base address has to be put in front of them. Members without public are
 * visible only inside com.fenvifen.musicpianobackstagedata. Only constants are declared; nothing
 * here keeps state or does work.
 */
package com.fenvifen.musicpianobackstagedata;

public class Interface {
	
	/**
	 * Section codes 10 to 20, one per app area. Values 10 to 19 are also taken by the library and
	 * list request codes further down, and 20 by InterfaceMusicPianoKnowStartRight, so a bare
	 * number does not tell which of the two groups it came from.
	 */
	public static final int BOOK = 10;
	public static final int SEARCH = 11;
	public static final int HISTORY = 12;
	public static final int DOWNLOAD = 13;
	public static final int COLLECTION = 14;
	public static final int PIANOKNOW = 15;
	public static final int OTHERS = 16;
	public static final int PIANOBBS = 17;
	public static final int USERINFO = 18;
	public static final int NOTICE = 19;
	public static final int APPSTART = 20;
	
	/**
	 * Account request codes. In MusicPianoAboutNetwork.SendHttpDataPostInterface, a reply for code
	 * 0 carries iBookType as its second message argument.
	 */
	static final int InterfaceLoginIN=0;
	static final int InterfaceLoginOut=-1;
	static final int InterfaceSendPh=2;
	static final int InterfaceCheckNum=3;
	static final int InterfaceRegister=4;
	static final int InterfaceChangeNewPwd=5;
	
	/**
	 * These codes are not in value order, and 48, 70, 73, 71 and 63 sit among other groups'
	 * numbers, so check the whole class before choosing a new value to avoid reusing one.
	 */
	static final int InterfaceAddIntegral = 48;
	static final int InterfaceGetApkUrl = 70;
	static final int INterfaceGetUpdateUserInfo = 73;
	static final int InterfaceGetDownloadFileUrl = 71;
	static final int InterfaceMusicSetExcellent = 63;
	
	/**
	 * Score codes 90 to 95; only the upload code is package-private.
	 */
	static final int InterFaceUploadPlayInfo = 92;
	public static final int InterFaceDialogScoreDetail = 90;
	public static final int InterFaceScoreRank = 91;
	public static final int InterFaceDownloadPlayInfo = 93;
	public static final int InterFaceSaveScore = 94;
	public static final int InterFaceDelOneScore = 95;




	//interface for intelligent piano know.
	static final int InterfaceMusicPianoKnowStartRight=20;
	/**
	 * For code 21, the POST sender puts iQuestionType, not iBookType, into the reply's second
	 * argument.
	 */
	static final int InterfaceMusicPianoKnowStartLeft=21;
	static final int InterfaceMusicPianoKnowStartLeftOneQuestion=22;
	static final int InterfaceMusicPianoKnowSearchQuestion=23;
	static final int InterfaceMusicPianoKnowSaveComment=24;
	static final int InterfaceMusicPianoKonwdeleteComment=25;
	static final int InterfaceMusicPianoKnowupdateComment=26;
	static final int InterfaceMusicPianoKnowOneQuestionComment=27;
	
	/**
	 * Only 40 is public here, so 41 and 42 cannot be read from outside this package.
	 */
	public static final int MusicPianoKnowASKFriend=40;
	static final int MusicPianoDelQuestion = 41;
	static final int MusicPianoAddNewQuestion =42;
	
	//interface for music piano bbs
	static final int InterfaceMusicPianoLibrary=10;
	/**
	 * Codes 10, 11 and 19 of this group get iBookType as the reply's second argument in the POST
	 * sender.
	 */
	static final int InterfaceMusicPianoLibraryOneBook=11;
	static final int InterfaceMusicPianoDownLoadMusic=12;
	static final int InterfaceMusicPianoSearchMusic=13;
	static final int InterfaceMusicUpLoadResource=14;
	static final int InterfaceMusicDownLoadResource=15;
	static final int InterfaceMusichotSearch=16;
	static final int InterfaceMusicplayhistory=17;
	static final int InterfaceMusicsaveplay=18;
	static final int InterfaceMusicPianoMusicList=19;
	
	//interface for music piano bbs start activity
	static final int InterfaceMusicPianoHomePages=30;
	/**
	 * Code 32 also carries iBookType in POST replies.
	 */
	static final int InterfaceMusicPianoGetFriends=31;
	static final int InterfaceMusicPianoGetxmlAndmidUrl=32;
	static final int InterfaceMusicPianoExpertInterface=33;
	
	
	//interface for music collection library
	static final int InterfaceMusicPianoGetBookType=9;
	/**
	 * In the POST sender, replies for 50, 52, 53, 54 and 57 carry iBookType as the second
	 * argument; 51, 55, 56 and 60 do not, and get 0 there.
	 */
	static final int InterfaceMusicCollectionaddFolder = 50;
	static final int InterfaceMusicCollectionupdateFolder=51;
	static final int InterfaceMusicCollectionqueryFolder=52;
	static final int InterfaceMusicCollectionAddBook=60;
	static final int InterfaceMusicCollectionaddsongtoFolder=53;
	static final int InterfaceMusicCollectiondeletesong=54;
	static final int InterfaceMusicCollectionmovesongtoFolder=55;
	static final int InterfaceMusicCollectionsonglist=56;
	static final int InterfaceMusicCollectiondeleteFolder = 57;
	
	//interface notice 
	static final int InterfaceMusicDelOneNotice=58;
	static final int InterfaceMusicNoticelist=59;
	
	static final int InterfaceMusicReadOneNotice = 61;
	static final int InterfaceMusicUpdateHeadIcon = 62;


	//interface Query App Version
	static final int InterfaceQueryCurVersion = 45;
	/**
	 * Replies for 46 and 47 carry iBookType in the POST sender; 45 and 49 carry 0.
	 */
	static final int InterfaceQueryLatestVersion = 46;
	static final int InterfaceQueryMusicDetail = 47;
	static final int InterfaceSendEmail = 49;
	
	/**
	 * Query fragments that start with '&' follow an earlier parameter; those without it come
	 * straight after the '?' that ends a path.
	 */
	final public static String strNoticeDevType="&deviceType=";
	final public static String strsearchString = "searchString=";

	/**
	 * Paths ending in "?id=" or another "=" expect the value to be appended directly, e.g.
	 * StrDownLoadPlayInfo + "7" gives "/service/piano/downloadPlayFile?id=7".
	 */
	final static String StrScoreRank = "/service/piano/getScoreRank";

	final static String StrDownLoadPlayInfo="/service/piano/downloadPlayFile?id=";

	final static String STRUPLOADPLAYINFO_STRING = "/service/music/updatePlayFileUrl?id=";

	final static String STRSAVEPIANOSCORE_STRING ="/service/piano/savePianoScore";

	final static String STRDIALOGSCOREDETAIL_STRING ="/service/piano/getLastestScoresByUserId";

	/**
	 * Paths ending in '?' take parameters next; for example, strChecknum + strPhonenum + n +
	 * strcheckcode + c gives "/service/user/verify?phone=n&code=c".
	 */
	final static  String strChecknum="/service/user/verify?";
	final static  String strChangePwd="/service/user/retrievePassword?";
	final static  String strRegister = "/service/user/register";
	final static  String strPhonesms="/service/user/sms?";
	final static  String strPhonenum="phone=";
	final static  String strcheckcode="&code=";
	final static String strnewPwd="&newPassword=";

	//the conect string of Login 
	final static  String strLoginIn="/service/user/loginIn?";
	/**
	 * Joining strLoginIn, strLoginAccount, an account, strLoginPassword, a password, strLoginType
	 * and a type gives "/service/user/loginIn?account=a&password=p&type=t". strLoginOutAccount has
	 * no '&' because it comes right after the logout path's '?'.
	 */
	final static  String strLoginOut="/service/user/loginOut?";
	final static  String strLoginAccount="account=";
	final static  String strLoginPassword="&password=";
	final static  String strLoginType="&type=";
	final static  String strLoginOutAccount="account=";

	//the conect string of strMusicPiano 
	final static  String strMusicPianoHomePageData="/service/piano/appIndex";
	/**
	 * strMusicPianoFriends and strGetFriendslist name the same path; the second has a trailing '?'
	 * for query parameters.
	 */
	final static public String strMusicPianoFriends="/service/user/getFriendsByUserId";
	final static  String strMusicgetUrl="/service/music/getMidiAndXmlFileUrlById?id=";
	final static String strSearchMusicList = "/service/music/queryMusic";
	final static String strgetHotSearch="/service/music/getHotSearch";
	final static  String strGetFriendslist="/service/user/getFriendsByUserId?";
	final static  String strMusicPianoKnowSearchQuestion="/service/piano/search?";

	//the conect string of new changes
	final static  String strMusictype="type=";
	/**
	 * strMusictype and strMusicmelody both lack a leading '&', so each can only be the first
	 * parameter after a '?' unless an '&' is added before it.
	 */
	final static  String strMusicmelody="melody=";
	final static  String strMusicpageNum="&pageNum=";
	final static  String strMusicpageSize="&pageSize=";

	//the conect string string of strMusicLibrary
	final static  String strPlayHistory="/service/music/getPlayedMusics?";
	final  static  String strMusicLibraryDownLoad="/service/music/getDownloadMusicsByUserId?";
	final static  String strpagenum="&pageNum=";
	final static  String strpagesize="&pageSize=";
	final static  String strGetBookType="/service/music/getBookTypes";
	final static  String strgetMusicList="/service/music/getMusicByBookId?";
	/**
	 * The play-history pair is ordered the other way from most pairs: pageSize has no '&' and goes
	 * first, and pageNum follows with '&'.
	 */
	final static  String strPlayHistorypageNum="&pageNum=";
	final static  String strPlayHistorypageSize="pageSize=";
	final static  String strPlayingMusicSave="/service/music/savePlayedMusic?musicId=";

	final static  String strMusicgetbookbyType="/service/music/getBookByType?";
	final static  String strBookgetMusiclist="/service/music/getBookInfoById?";
	final static  String strBId="bookId=";
	/**
	 * strDownfileInterface takes the file URL directly after "url=". strDownLoadFileInterface
	 * instead takes strDownLoadFileurl and then strDownLoadMusicId, as in
	 * "/service/music/downloadMusic?url=<u>&musicId=<id>".
	 */
	final static  String strDownfileInterface="/service/music/downloadMusicFile?url=";
	final static  String strDownLoadFileInterface="/service/music/downloadMusic?";
	final static  String strDownLoadFileurl="url=";
	final static  String strDownLoadMusicId="&musicId=";

	final static  String strAddCollection="/service/favorite/addFavoriteByBook";
	final static  String strBookId="bookId=";

	final static  String strUpLoadfile="/service/piano/uploadResource";


	//the conect string string of strLibraryOneBook
	final static  String strsearchpageSize="&pageSize=";
	final static  String strsearchpageNum="&pageNum=";

	//the conect string of intelligence piano knowledge
	final static  String strMusicPianoknowStart="/service/piano/index?";
	/**
	 * Here pageSize comes first with no '&', and pageNum and type follow, e.g.
	 * "/service/piano/index?pageSize=10&pageNum=1&type=2".
	 */
	final static  String strMusicPianoknowStartpageSize="pageSize=";
	final static  String strMusicPianoknowSatrtpageNum="&pageNum=";
	final static  String strMusicPianoknowquestiontype="&type=";
	final static  String strMusicPianoknowquestion="/service/piano/questionList?";
	final static  String strMusicPianoknowquestionpageSize="pageSize=";
	final static  String strMusicPianoknowquestionpageNum="&pageNum=";
	/**
	 * strMusicPianoknowquestionId has no '&', so it is the first parameter after
	 * strMusicPianoknowquestionItem or strMusicPianoknowquestionItemComment.
	 */
	final static  String strMusicPianoknowquestionId="questionId=";
	final static  String strMusicPianoknowquestionItemComment="/service/piano/getRelatedQuestions?";
	final static  String strMusicPianoknowquestionItem="/service/piano/getQuestionDetailsById?";
	final static public String strMusicPianoSubmitQuestion="/service/user/submitQuestion";
	final static  String strExpertListUrl="/service/piano/getExpertList?";
	final static  String strNewQuestion="/service/piano/saveQuestion";
	final static  String strMusicPianoSaveComment="/service/piano/saveComment";
	final static  String strMusicPianoUpdateComment="/service/piano/updateCommentById";
	final static  String strMusicPianoDeleteCommentID="commentId=";
	final static  String strMusicPianoDeleteComment="/service/piano/deleteCommentById?";
	final static  String strDelOneQuestion="/service/piano/deleteQuestionById?id=";
	
	
	//the conect string of music collection library
	final static  String strMusicCollectionqueryFolder="/service/favorite/queryFavorite?";
	final static  String strAccount="account=";
	final static  String strMusicCollectionaddFolder="/service/favorite/addFavorite";
	final static  String strMusicCollectionupdateFolder="/service/favorite/modifyFavorite";
	final static  String strMusicCollectionsongaddFolder="/service/favorite/moveMusicToFavorite";
	final static  String strMusicCollectionsonglist = "/service/music/queryMusicByFavorite";
	final static  String strMusicCollectionsongdeleteFolder="/service/favorite/removeMusicFromFavorite?musicId=";
	final static  String strMusicCollectionchangeFolder="/service/favorite/changeFavorite";
	final static  String strMusicCollectiondeleteFolder = "/service/favorite/deleteFavorite";


	//the connect string of notice
	final static  String strGetNoticeList="/service/notice/getNoticesByUserId";
	/**
	 * The notice pair puts pageNum first without '&' and pageSize after it.
	 */
	final static  String strNoticepageNum="pageNum=";
	final static  String strNoticepageSize="&pageSize=";
	final static String strDelOneNotice="/service/notice/deleteNoticeById?id=";
	public final static  String strColon=":";
	final static String strupdatereadnotice = "/service/notice/updateIsReadById?id=";
	final static String strupdateheadiconurl="/service/user/updateHeadIcon?headIcon=";

}
