/*
 * Parses JSON replies from the app's server into the app's data holder objects and passes each
 * result on as an android.os.Message to a handler that runs UI code. GainJsonToSort is the
 * dispatcher: it first opens the shared writable database into the db field, then picks one
 * private parser by an interface type code, and for several list and page replies that came from
 * the network it also stores the raw reply through MusicPianoLocalDBWR so the same text can be
 * parsed again later. Most parsers follow one pattern: tokenize the reply, read its status and
 * fields, print any JSONException, then send a Message whose what and arg1 codes tell the receiver
 * what it holds. For some replies an extra int picks which screen's static handler gets the
 * result. The login and logout parsers also rewrite the static session fields on MainActivity and
 * the userinfo table, and a successful login sends a points request based on consecutive login
 * days.
 */
package com.fenvifen.musicpianobackstagedata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.avconsmartsappstart.MusicPianoPracticeLogWebView;
import com.fenvifen.avconsmartsappstart.MusicPianoUserInfoFragment;
import com.fenvifen.avconsmartsappstart.MusicPianoWebView;
import com.fenvifen.basedata.AppHomeData;
import com.fenvifen.basedata.AppVersionData;
import com.fenvifen.basedata.DialogScoreDetailData;
import com.fenvifen.basedata.DialogScoreDetailDataItem;
import com.fenvifen.basedata.DialogScoreRank;
import com.fenvifen.basedata.DialogScoreRankItem;
import com.fenvifen.basedata.DownmusicListData;
import com.fenvifen.basedata.ExpertAnalysisData;
import com.fenvifen.basedata.ExpertData;
import com.fenvifen.basedata.FavFolderitem;
import com.fenvifen.basedata.FileUrlData;
import com.fenvifen.basedata.FriendsItem;
import com.fenvifen.basedata.HomeBookData;
import com.fenvifen.basedata.LoginInData;
import com.fenvifen.basedata.LoginOutData;
import com.fenvifen.basedata.MusicAllBookData;
import com.fenvifen.basedata.MusicAllBookListItem;
import com.fenvifen.basedata.MusicBookType;
import com.fenvifen.basedata.MusicBookTypeCode;
import com.fenvifen.basedata.MusicDownSongLoadData;
import com.fenvifen.basedata.MusicFriendsData;
import com.fenvifen.basedata.MusicHomePageData;
import com.fenvifen.basedata.MusicHomePageDataBooks;
import com.fenvifen.basedata.MusicHomePageDataFriends;
import com.fenvifen.basedata.MusicHomePageDataQuestions;
import com.fenvifen.basedata.MusicHotSearchData;
import com.fenvifen.basedata.MusicInfoData;
import com.fenvifen.basedata.MusicLibColFavFolderData;
import com.fenvifen.basedata.MusicLibColFavFolderItemData;
import com.fenvifen.basedata.MusicListData;
import com.fenvifen.basedata.MusicNoticeData;
import com.fenvifen.basedata.MusicPianoOneBooksonglist;
import com.fenvifen.basedata.MusicPianoStartDataItem;
import com.fenvifen.basedata.MusicPianoStartDataItemquestion;
import com.fenvifen.basedata.MusicPianoStartDataRight;
import com.fenvifen.basedata.MusicPianoStartQuestion;
import com.fenvifen.basedata.MusicPlayHistoryData;
import com.fenvifen.basedata.MusicQuestionSearchData;
import com.fenvifen.basedata.NoticeData;
import com.fenvifen.basedata.OneBookMusicList;
import com.fenvifen.basedata.OneCommentList;
import com.fenvifen.basedata.OneQuestionItemInfo;
import com.fenvifen.basedata.OneQuestionRelatedQuestions;
import com.fenvifen.basedata.ReFolderData;
import com.fenvifen.basedata.RelatedQuestions;
import com.fenvifen.basedata.SavePianoScoreData;
import com.fenvifen.basedata.SendData;
import com.fenvifen.basedata.UploadPlayfileData;
import com.fenvifen.loadandregister.AppUsersRegisterActivity_Dialog;
import com.fenvifen.loadandregister.ConfirmPassCodeActivity_Dialog;
import com.fenvifen.loadandregister.EmailSendCheckCodeActivity_Dialog;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.loadandregister.SetNewPwdActivity_Dialog;
import com.fenvifen.musiclibrary.MusicCollectionAddDialog;
import com.fenvifen.musiclibrary.MusicLibCollectionNewFolderDialog;
import com.fenvifen.musiclibrary.MusicLibraryBookItemFragment;
import com.fenvifen.musiclibrary.MusicLibraryCollectionFragment;
import com.fenvifen.musiclibrary.MusicLibraryHistoryFragment;
import com.fenvifen.musiclibrary.MusicLibraryStartFragment;
import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.dialog.DialogMoreSeeting;
import com.cyvotro.dialog.DialogScore;
import com.cyvotro.dialog.DialogScoreDetail;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each instance sends its default results to the Handler it was built with. The same instance can
 * be reused for many replies, because every parse builds new data objects. Only db and
 * aboutnetwork carry state from one call to the next, and GainJsonToSort sets both again at the
 * start of each call.
 */
public class MusicPianoAnalysisJson {
	/**
	 * Writable database handle that GainJsonToSort takes from MainActivity's helper before
	 * dispatching. The login and logout parsers query and rewrite the userinfo table through it,
	 * so they rely on that call having run first.
	 */
	private SQLiteDatabase db ;
	boolean IsLinkedNetwork;
    /**
     * Default receiver for parsed results. Each parser below decides whether its message goes here
     * or to a static handler owned by another screen or dialog, so the receiving side must match
     * on the same what and arg1 codes.
     */
    private Handler handler;
    MusicLibraryStartFragment ItemFragment;

    /**
     * Keeps only the handler. The database is fetched later, on each GainJsonToSort call, so
     * building the parser does not touch storage.
     */
    public MusicPianoAnalysisJson(Handler analhandler){
        this.handler=analhandler;
    }
    /**
     * Caller object from the most recent GainJsonToSort call. Each call overwrites it, so it
     * always refers to the latest caller.
     */
    MusicPianoAboutNetwork aboutnetwork;
    /**
     * strResult is the raw reply text and iInterfaceType picks its parser. iBooktype is an extra
     * selector whose meaning depends on the parser: a book type, a question type, a login origin
     * or the screen that should get the result. bNetWork is true when the text came from the
     * network and false when it is being replayed from the local store. Only in the true case are
     * the cacheable types written back. A type with no case here does nothing beyond fetching the
     * database. bNetWork is a boxed Boolean, so a null value throws NullPointerException wherever
     * it is unboxed in a condition.
     */
    public void GainJsonToSort(MusicPianoAboutNetwork aboutfragment,String strResult,int iInterfaceType,int iBooktype,Boolean bNetWork) throws IOException {
        // The handle is taken before the switch because the logout (-1) and login (0) parsers use
        // db directly. It is fetched again on every call rather than kept from an earlier one.
        this.db = MainActivity.mainactivity.get().getInstance(MainActivity.mainactivity.get()).getWritableDatabase();
        this.aboutnetwork=aboutfragment;
        // Each case passes strResult to one parser. The cache writes that follow a parser run
        // after parsing finishes and do not depend on the status the reply carried, so whatever
        // text arrived from the network is what gets stored.
        switch (iInterfaceType){
            case 0:
                LoginInterfaceJsonAnalysis(strResult,iBooktype);
                break;
            case 2:
                SendSMSJsonAnalysis(strResult,iBooktype);
                break;
            case 3:
                CheckNumJsonAnalysis(strResult,iBooktype);
                break;
            case 4:
                UserRegisterJsonAnalysis(strResult);
                break;
            case 5:
                FindPwdJsonAnalysis(strResult);
                break;
            case 9:
                MusicGetBookTypeJsonAnalsis(strResult);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    // Key slots that this type does not use are passed as -1. The stored entry is
                    // therefore found only by the type code, here 9.
                    DBLocal.WriteMusicPianoDBDate(iInterfaceType,-1,-1,-1,strResult);
                }
                break;
            case 10:
                // The book type is passed on so the parser can echo it back in arg1, letting the
                // receiver tell one type's list from another's.
                MusicGetBookTypeJsonAnslysis(strResult,iBooktype,bNetWork);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    // The book type fills the second key slot so each type's list is stored apart.
                    // For example, type 10 with iBooktype 3 is stored under the key (10, 3, -1,
                    // -1).
                    DBLocal.WriteMusicPianoDBDate(iInterfaceType,iBooktype,-1,-1,strResult);
                }
                break;
            case 11:
                // Type 11 has no cache write here. GetMusicBookitemList writes the cache itself,
                // because that key needs the book id that only the reply contains.
                GetMusicBookitemList(strResult,bNetWork);
                break;
            case 12:
                MusicDownLoadAnalysis(strResult);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(iInterfaceType,-1,-1,-1,strResult);
                }
                break;
            case 13:
                MusicSearchSongDataAnalysis(strResult);
                break;
            case -1:
                LoginOutJsonAnalysis(strResult);
                break;
            case 30:
                // The parser is handed a constant true rather than bNetWork. Whether this reply is
                // cached is still decided by bNetWork in the line below.
                AppMusicDataJsonAnalysis(strResult,true);
                if (bNetWork) {
                    MusicPianoLocalDBWR DBLocal = new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(30, -1, -1, -1, strResult);
                }
                break;
            case 14:
                MusicUpLoadFileJsonAnalysis(strResult,iBooktype);
                break;
            case 16:
                MusicPianoHotSearchJsonAnalysis(strResult,bNetWork);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(16,-1,-1,-1,strResult);
                }
                break;
            case 17:
                MusicPianoPlayHistoryJsonAnalysis(strResult);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(17,-1,-1,-1,strResult);
                }
                break;
            case 18:
                MusicPlayedSaveJsonAnalysis(strResult);
                break;
            case 19:
                // The same iBooktype does two jobs here. In the parser, the value 8 changes the
                // arg1 code of the result. In the cache write below, it fills the third key slot.
                MusicPianoKnowMusicList(strResult,iBooktype);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(19,-1,iBooktype,-1,strResult);
                }
                break;
            case 20:
                MusicPianoSatrtRightUnLogin(strResult,bNetWork);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(20,-1,-1,-1,strResult);
                }
                break;
            case 21:
                // Here iBooktype is the question type. It chooses which per-item fields the parser
                // reads, and it fills the fourth cache key slot below.
                MusicPianoKnowQuestion(strResult,iBooktype,bNetWork);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(21,-1,-1,iBooktype,strResult);
                }
                break;
            case 22:
                GetQuestionItem(strResult);
                break;
            case 23:
                MusicPianoKnowQuestionSearchJsonAnalysis(strResult);
                break;
            case 24:
                MusicPianoKnowSaveCommentJsonAnalysis(strResult);
                break;
            case 25:
                MusicPianoKnowdeleteCommentJsonAnalysis(strResult);
                break;
            case 26:
                MusicPianoKnowUpdateCommentJsonAnalysis(strResult);
                break;
            case 27:
                GetRelatedQuestionsComment(strResult);
                break;
            case 33:
                MusicExpertJsonAnalysis(strResult);
                break;
            case 32:
                MusicGetxmlAndmidUrlJsonAnalysis(strResult,iBooktype);
                break;
            case 31:
                MusicPianoKnowGetFriendsJsonAnalsis(strResult);
                break;
            case 41:
                MusicPianoDelOneQuestion(strResult);
                break;
            case 42:
                MusicPianoNewQuestionJsonAnalysis(strResult);
                break;
            case 45:
                // Types 45 and 46 share one parser and are told apart by the type passed as the
                // second argument. For 46, iBooktype then chooses the what code of the result.
                MusicPianoQueryCurVersionAnalysis(strResult,45,-1);
                break;
            case 46:
                MusicPianoQueryCurVersionAnalysis(strResult,46,iBooktype);
                break;
            case 47:
                MusicQueryDetailAnalysis(strResult,iBooktype);
                break;
            case 48:
                MusicAddandSubIntegralAnalysis(strResult);
                break;
            case 49:
                MusicSendEmailAnalysis(strResult);
                break;
            case 50:
                AddCollectFolderJsonAnalysis(strResult,iBooktype);
                break;
            case 51:
                MusicLibamendFolderJsonAnalysis(strResult);
                break;
            case 52:
                // Here iBooktype chooses which collection screen receives the folder list. The
                // cache key below ignores it, so both screens' replies are stored under the same
                // key.
                QueryCollectFolderJsonAnalysis(strResult,iBooktype);
                if (bNetWork){
                    MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                    DBLocal.WriteMusicPianoDBDate(52,-1,-1,-1,strResult);
                }
                break;
            case 53:
                SongAddCollectFolderJsonAnalysis(strResult, iBooktype);
                break;
            case 54:
                MusicremoveFolderJsonAnalysis(strResult,iBooktype);
                break;
            case 55:
                MusicOneFoldermoveOtherJsonAnalsis(strResult);
                break;
            case 56:
                FolderMusicListJsonAnalysis(strResult);
                break;
            case 57:
                MusicPianoKnowdeleteFolderJsonAnalysis(strResult,iBooktype);
                break;
            case 58:
                MusicDelNoticeJsonAnalysis(strResult);
                break;
            case 59:
                MusicGetNoticeJsonAnalysis(strResult);
                break;
            case 60:
                MusicPianoAddBookJsonAnalysis(strResult);
                break;
            case 62:
                MusicPianoHeadIconupdate(strResult);
                break;
            case 63:
                MusicPianoSetExcellentAnalysis(strResult);
                break;
            case 70:
                MusicAppGetNewApkUrlAnalysis(strResult);
                break;
            case 71:
                MusicFileGetUrlAnalysis(strResult,iBooktype);
                break;
            case 73:
                MusicUserInfoAnalysis(strResult);
                break;
            case 90:
                DialogScoreDetailAnalysis(strResult);
                break;
            case 91:
                DialogScoreRankAnalysis(strResult);
                break;
            case 92:
                UploadPlayInfo(strResult);
                break;
            case 94:
                SavePianoScoreAnalysis(strResult);
                break;
            case 95:
                MusicPianoDelOneScoreAnalysis(strResult);
                break;
        }

    }

    /**
     * Handles the user-profile reply. On status 0 it copies firstName from user.userProfile and
     * area from the top-level object into MainActivity's static fields. If firstName is read but
     * area is missing, only the name is updated. The two text views are refreshed from those
     * statics in every case, so a failed or non-zero reply shows whatever values they already
     * held.
     */
    private void MusicUserInfoAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        LoginInData userinfodata=new LoginInData();
        try {
            JSONObject jsonuserinfo=(JSONObject)jsonParser.nextValue();
            userinfodata.istatus=jsonuserinfo.getInt("status");
            if (userinfodata.istatus==0){
                JSONObject jsonuser=jsonuserinfo.getJSONObject("user");
                JSONObject jsondata=jsonuser.getJSONObject("userProfile");
                userinfodata.struserName=jsondata.getString("firstName");
                MainActivity.strUserName=userinfodata.struserName;
                userinfodata.strArea=jsonuserinfo.getString("area");
                MainActivity.strArea=userinfodata.strArea;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These lines set view text directly instead of posting a message. Because Android views
        // must be changed on the thread that created them, type 73 must reach GainJsonToSort on
        // the main thread.
        MainActivity.UserInfoFragmentInstance().testnametext.setText(MainActivity.strUserName);
        MainActivity.UserInfoFragmentInstance().localtext.setText(MainActivity.strArea);
    }

    /**
     * Status, msg and url are all read whatever the status is. If url is missing, the exception
     * stops the reads there, and the message still carries any status and msg read before it.
     * iBooktype picks the receiver: 0 goes to this handler with what 10, and 1 goes to
     * MainActivity's handler with what 11. Values 2 and 3 go to SheetMusicActivity with what equal
     * to that value, and any other value builds the message but sends nothing.
     */
    private void MusicFileGetUrlAnalysis(String strResult,int iBooktype){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData getreturndata=new SendData();
        try {
            JSONObject jsonreturndata=(JSONObject)jsonParser.nextValue();
            getreturndata.istatus=jsonreturndata.getInt("status");
            getreturndata.strMsg=jsonreturndata.getString("msg");
            getreturndata.strUrl=jsonreturndata.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message getreturndatamsg=new Message();
        getreturndatamsg.obj=getreturndata;
        switch (iBooktype){
            case 0:
                getreturndatamsg.what=10;
                handler.sendMessage(getreturndatamsg);
                break;
            case 1:
                getreturndatamsg.what=11;
                MainActivity.mainactivity.get().mainhandlerLib.sendMessage(getreturndatamsg);
                break;
            case 2:
                getreturndatamsg.what=2;
                SheetMusicActivity.handlerLib.sendMessage(getreturndatamsg);
                break;
            case 3:
                getreturndatamsg.what=3;
                SheetMusicActivity.handlerLib.sendMessage(getreturndatamsg);
                break;
        }
    }

    /**
     * The apkFile value is stored in the strUrl field. The result always goes to this handler with
     * what 2, including when parsing failed part way.
     */
    private void MusicAppGetNewApkUrlAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData getreturndata=new SendData();
        try {
            JSONObject jsonreturndata=(JSONObject)jsonParser.nextValue();
            getreturndata.istatus=jsonreturndata.getInt("status");
            getreturndata.strMsg=jsonreturndata.getString("msg");
            getreturndata.strUrl=jsonreturndata.getString("apkFile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message uploaddatamsg=new Message();
        uploaddatamsg.obj=getreturndata;
        uploaddatamsg.what=2;
        handler.sendMessage(uploaddatamsg);
    }

    /**
     * The result goes to the e-mail check-code dialog's static handler with what 0. That handler
     * must exist before this reply is parsed.
     */
    private void MusicSendEmailAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData senddata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            senddata.istatus=jsondata.getInt("status");
            senddata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message senddatamsg=new Message();
        senddatamsg.what=0;
        senddatamsg.obj=senddata;
        EmailSendCheckCodeActivity_Dialog.handlerLib.sendMessage(senddatamsg);
    }

    private void MusicAddandSubIntegralAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData monthlydata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            monthlydata.istatus=jsondata.getInt("status");
            monthlydata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * istatus starts at -1, so a reply that cannot be parsed up to its status reaches the receiver
     * with arg1 -1. A non-zero status sends an empty music object. On status 0, a missing key
     * stops the copying part way, and the fields set before it remain. The favorite flag is read
     * from the key favorite, while the list parsers read isFavorite.
     */
    private void MusicQueryDetailAnalysis(String strResult, int iBookType) {
        JSONTokener jsonParser = new JSONTokener(strResult);
        OneBookMusicList musicdata=new OneBookMusicList();
        int istatus=-1;
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            istatus=jsondata.getInt("status");
            if (istatus==0){
                JSONObject jsonmusic=jsondata.getJSONObject("music");
                musicdata.strname=jsonmusic.getString("name");
                musicdata.strdegree=jsonmusic.getString("degree");
                musicdata.strauthor=jsonmusic.getString("author");
                musicdata.strType=jsonmusic.getString("bookType");
                musicdata.strCopyright=jsonmusic.getString("copyright");
                musicdata.strnote=jsonmusic.getString("note");
                musicdata.straccompanyAudioFile=jsonmusic.getString("accompanyAudioFile");
                musicdata.bisFree=jsonmusic.getBoolean("isFree");
                musicdata.iId=jsonmusic.getInt("id");
                musicdata.strBookNames=jsonmusic.getString("bookNames");
                musicdata.iIsFavorite=jsonmusic.getBoolean("favorite");
                musicdata.strVideoFile=jsonmusic.getString("videoFile");
                musicdata.strVideomidFile=jsonmusic.getString("videoMidiFile");
				musicdata.strVideotxtFile=jsonmusic.getString("videotxtFile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message queryitemdata=new Message();
        queryitemdata.obj=musicdata;
        // iBookType 0 sends to the sheet music screen with what 1, and 1 sends to the practice log
        // web view with what 21. Both put the status in arg1. Any other value sends nothing.
        switch (iBookType){
            case 0:
                queryitemdata.what=1;
                queryitemdata.arg1=istatus;
                SheetMusicActivity.handlerLib.sendMessage(queryitemdata);
                break;
            case 1:
                queryitemdata.what=21;
                queryitemdata.arg1=istatus;
                MusicPianoPracticeLogWebView.handler.sendMessage(queryitemdata);
        }
    }

    /**
     * Handles the app-version reply. Status and msg are always read, while the apkVersion object
     * is read only on status 0. Routing: type 45 always sends what 1. Type 46 sends what 1 for
     * input 0 and what 3 for input 1, so the receiver can tell the two 46 callers apart. Type 46
     * with any other input sends nothing.
     */
    private void MusicPianoQueryCurVersionAnalysis(String strResult,int iSendType,int input){
        JSONTokener jsonParser = new JSONTokener(strResult);
        AppVersionData curversiondata=new AppVersionData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            curversiondata.istatus=jsondata.getInt("status");
            curversiondata.strmsg=jsondata.getString("msg");
            if (curversiondata.istatus==0){
                JSONObject jsonnext=jsondata.getJSONObject("apkVersion");
                curversiondata.appItem.strDevType=jsonnext.getString("mobileTerminal");
                curversiondata.appItem.iId=jsonnext.getInt("id");
                curversiondata.appItem.strVersion=jsonnext.getString("apkVersion");
                curversiondata.appItem.strVDescription=jsonnext.getString("apkDescription");
                curversiondata.appItem.ioperUserId=jsonnext.getInt("operUserId");
                curversiondata.appItem.strApkFile=jsonnext.getString("apkFile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message curversionmsg=new Message();
        curversionmsg.obj=curversiondata;
        if (iSendType==45){
            curversionmsg.what=1;
            handler.sendMessage(curversionmsg);
        }
        else if (iSendType==46&&input==0){
            curversionmsg.what=1;
            handler.sendMessage(curversionmsg);
        }
        else if (iSendType==46&&input==1){
            curversionmsg.what=3;
            handler.sendMessage(curversionmsg);
        }
    }

    /**
     * msg is read before status. If msg is missing, the exception leaves istatus at its default
     * value. The result goes to the score detail dialog with what 95.
     */
    private void MusicPianoDelOneScoreAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData senddata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            senddata.strMsg=jsondata.getString("msg");
            senddata.istatus=jsondata.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message msgdeleteScore=new Message();
        msgdeleteScore.obj=senddata;
        msgdeleteScore.what=95;
        DialogScoreDetail.handler.sendMessage(msgdeleteScore);
    }

    /**
     * The result goes to this handler with what 3, carrying msg and status. As in the method
     * above, a missing msg stops parsing before the status is read.
     */
    private void MusicPianoSetExcellentAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData setExcellentdata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            setExcellentdata.strMsg=jsondata.getString("msg");
            setExcellentdata.istatus=jsondata.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message msgexcellent=new Message();
        msgexcellent.obj=setExcellentdata;
        msgexcellent.what=3;
        handler.sendMessage(msgexcellent);

    }

    /**
     * what is never set, so the message reaches this handler with the default what 0 and arg1 0.
     * The receiver must tell this reply apart from other what 0 results by other means.
     */
    private void MusicPianoHeadIconupdate(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData addbookdata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            addbookdata.strMsg=jsondata.getString("msg");
            addbookdata.istatus=jsondata.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message msgfohome=new Message();
        msgfohome.obj=addbookdata;
        handler.sendMessage(msgfohome);
    }

    /**
     * favoriteId is read only on status 0. On any other status it keeps its default value, so the
     * receiver should check istatus before using it. The result goes out with what 6.
     */
    private  void  MusicPianoAddBookJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData addbookdata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            addbookdata.strMsg=jsondata.getString("msg");
            addbookdata.istatus=jsondata.getInt("status");
            if (addbookdata.istatus==0){
                addbookdata.ifavoriteId=jsondata.getInt("favoriteId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message iaddbookmsg=new Message();
        iaddbookmsg.obj=addbookdata;
        iaddbookmsg.what=6;
        handler.sendMessage(iaddbookmsg);
    }

    private void MusicPianoNewQuestionJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData newquestiondata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            newquestiondata.istatus=jsondata.getInt("status");
            newquestiondata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message newquestionmsg=new Message();
        newquestionmsg.obj=newquestiondata;

    }

    /**
     * The collection fragment's handler receives this with arg1 7 and what left at 0, so that
     * handler dispatches on arg1. On status 0 the renamed folder's id, name and operUserId are
     * copied. Here operUserId is read as an int, while AddCollectFolderJsonAnalysis reads the same
     * key as a string.
     */
    private void MusicLibamendFolderJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        ReFolderData refolderreturnData=new ReFolderData();
        try {
            JSONObject jsonreturndata=(JSONObject)jsonParser.nextValue();
            refolderreturnData.istatus=jsonreturndata.getInt("status");
            refolderreturnData.strMsg=jsonreturndata.getString("msg");
            if (refolderreturnData.istatus==0){
                JSONObject jsondata=jsonreturndata.getJSONObject("musicFavorite");
                refolderreturnData.musicdata.iId=jsondata.getInt("id");
                refolderreturnData.musicdata.strname=jsondata.getString("name");
                refolderreturnData.musicdata.iUserId=jsondata.getInt("operUserId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message amenfoldermeg=new Message();
        amenfoldermeg.obj=refolderreturnData;
        amenfoldermeg.arg1=7;
        MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(amenfoldermeg);
    }

    /**
     * The result goes to this handler with what 1 and carries only status and msg.
     */
    private void MusicPianoDelOneQuestion(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData deloneitemdata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            deloneitemdata.istatus=jsondata.getInt("status");
            deloneitemdata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message delonemsg=new Message();
        delonemsg.obj=deloneitemdata;
        delonemsg.what=1;
        handler.sendMessage(delonemsg);

    }

    /**
     * The expert list is read only on status 0. Each entry is fetched with get, which throws
     * JSONException for a missing index. The message uses arg1 1 with what left at 0.
     */
    private void MusicExpertJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        ExpertAnalysisData expertdata=new ExpertAnalysisData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            expertdata.istatus=jsondata.getInt("status");
            if (expertdata.istatus==0){
                JSONArray jsontandata=jsondata.getJSONArray("experts");
                for (int  i=0;i<jsontandata.length();i++){
                    JSONObject item=(JSONObject)jsontandata.get(i);
                    ExpertData onedata=new ExpertData();
                    onedata.strImage=item.getString("image");
                    onedata.strName=item.getString("name");
                    onedata.strProfile=item.getString("profile");
                    expertdata.expertslist.add(onedata);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message experttandatamsg=new Message();
        experttandatamsg.arg1=1;
        experttandatamsg.obj=expertdata;
        handler.sendMessage(experttandatamsg);

    }

    /**
     * All four URLs are read whatever the status is, so an error reply without xmlUrl stops after
     * the status. iBookType 0 sends to this handler with what 3 and arg1 1. iBookType 1 sends to
     * MainActivity's handler with what 1. Any other value sends nothing, and obj is set only
     * inside the two cases.
     */
    private void MusicGetxmlAndmidUrlJsonAnalysis(String strResult, int iBookType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        FileUrlData getfileurldata=new FileUrlData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            getfileurldata.istatus=jsondata.getInt("status");
            getfileurldata.strxmlUrl=jsondata.getString("xmlUrl");
            getfileurldata.strmidUrl=jsondata.getString("midiUrl");
			getfileurldata.strhtmlUrl=jsondata.getString("htmlFileUrl");
			getfileurldata.strtxtUrl=jsondata.getString("txtFileUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message getfileurlmsg=new Message();
        switch (iBookType){
            case 0:
                getfileurlmsg.what=3;
                getfileurlmsg.arg1=1;
                getfileurlmsg.obj=getfileurldata;
                handler.sendMessage(getfileurlmsg);
                break;
            case 1:
                getfileurlmsg.what=1;
                getfileurlmsg.obj=getfileurldata;
                MainActivity.mainactivity.get().mainhandlerLib.sendMessage(getfileurlmsg);
                break;

        }
    }

    /**
     * obj carries the status as a boxed Integer, not a data object. It is -1 when the reply could
     * not be parsed as far as the status.
     */
    private void MusicDelNoticeJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        int istatus=-1;
        try {
            JSONObject jsonstatus=(JSONObject)jsonParser.nextValue();
            istatus=jsonstatus.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message delNoticemsg=new Message();
        delNoticemsg.what=1;
        delNoticemsg.obj=istatus;
        handler.sendMessage(delNoticemsg);
    }

    /**
     * The data array is read with no status check. An error reply without data throws, and the
     * message still goes out with the status and an empty notice list. A bad entry keeps the
     * notices already added before it.
     */
    private void MusicGetNoticeJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicNoticeData nodata=new MusicNoticeData();
        try {
            JSONObject jsonno=(JSONObject)jsonParser.nextValue();
            nodata.istatus=jsonno.getInt("status");
            JSONArray jsonarray=jsonno.getJSONArray("data");
            for (int j=0;j<jsonarray.length();j++){
                NoticeData noticedatalist=new NoticeData();
                JSONObject itemjson=(JSONObject)jsonarray.opt(j);
                noticedatalist.iId=itemjson.getInt("id");
                noticedatalist.strcontent=itemjson.getString("content");
                noticedatalist.strfinishtime=itemjson.getString("createdDtm");
                noticedatalist.isRead=itemjson.getBoolean("isRead");
                noticedatalist.strtitle=itemjson.getString("title");
                nodata.noticelist.add(noticedatalist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message getmynotice=new Message();
        getmynotice.what=0;
        getmynotice.obj=nodata;
        handler.sendMessage(getmynotice);
    }

    /**
     * The types array is read only on status 0, and each entry gives a code and a Chinese
     * description. The result is sent with what 12.
     */
    private void MusicGetBookTypeJsonAnalsis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicBookType Musictypedata=new MusicBookType();
        try {
            JSONObject typejson=(JSONObject)jsonParser.nextValue();
            Musictypedata.istatus=typejson.getInt("status");
            Musictypedata.strMsg=typejson.getString("msg");
            if (Musictypedata.istatus==0){
                JSONArray typearray=typejson.getJSONArray("types");
                for (int i=0;i<typearray.length();i++){
                    MusicBookTypeCode typecode=new MusicBookTypeCode();
                    JSONObject itemjson=(JSONObject)typearray.opt(i);
                    typecode.strcode=itemjson.getString("code");
                    typecode.strcodeDescZh=itemjson.getString("codeDescZh");
                    Musictypedata.typelist.add(typecode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message getbooktype=new Message();
        getbooktype.obj=Musictypedata;
        getbooktype.what=12;
        handler.sendMessage(getbooktype);
    }

    /**
     * Like the notice parser, friends is read with no status check. On an error reply the message
     * carries status and msg with an empty or partial list, and what 0.
     */
    private void MusicPianoKnowGetFriendsJsonAnalsis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicFriendsData Friendsdata=new MusicFriendsData();
        try {
            JSONObject json=(JSONObject)jsonParser.nextValue();
            Friendsdata.istatus=json.getInt("status");
            Friendsdata.strMsg=json.getString("msg");
            JSONArray listjson=json.getJSONArray("friends");
            for (int i=0;i<listjson.length();i++){
                FriendsItem item=new FriendsItem();
                JSONObject itemjson=(JSONObject)listjson.opt(i);
                item.iId=itemjson.getInt("id");
                item.strAccount=itemjson.getString("account");
                item.strheadIcon=itemjson.getString("headIcon");
                Friendsdata.friendlist.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message gainfridndsmsg=new Message();
        gainfridndsmsg.what=0;
        gainfridndsmsg.obj=Friendsdata;
        handler.sendMessage(gainfridndsmsg);
    }

    /**
     * iBookType 0 sends to the collection fragment with arg1 4 and what 0. iBookType 1 sends to
     * this handler with what 7 and arg1 0. Any other value sends nothing.
     */
    private void MusicPianoKnowdeleteFolderJsonAnalysis(String strResult,int iBookType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData returndata=new SendData();
        try {
            JSONObject jsonelete=(JSONObject)jsonParser.nextValue();
            returndata.istatus=jsonelete.getInt("status");
            returndata.strMsg=jsonelete.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message deletsuccessfolder=new Message();
        deletsuccessfolder.obj=returndata;
        switch (iBookType){
            case 0:
                deletsuccessfolder.arg1=4;
                MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(deletsuccessfolder);
                break;
            case 1:
                deletsuccessfolder.what=7;
                handler.sendMessage(deletsuccessfolder);
                break;
        }
    }

    /**
     * The list and both totals are read only on status 0. totalRecords and totalPages come after
     * the loop, so a bad entry leaves both totals at their defaults while the entries before it
     * are kept. arg1 is 1, or 3 when iBookType is 8, so one handler can tell the two requests
     * apart.
     */
    private void MusicPianoKnowMusicList(String strResult,int iBookType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicPianoOneBooksonglist oneBookList=new MusicPianoOneBooksonglist();
        try {
            JSONObject onebooklist=(JSONObject)jsonParser.nextValue();
            oneBookList.iStatus=onebooklist.getInt("status");
            if (oneBookList.iStatus==0){
                JSONArray jsonlist=onebooklist.getJSONArray("list");
                for (int i=0;i<jsonlist.length();i++){
                    JSONObject item =(JSONObject)jsonlist.opt(i);
                    OneBookMusicList onemusicItem=new OneBookMusicList();
                    onemusicItem.iId=item.getInt("id");
                    onemusicItem.isDownload=item.getBoolean("isDownload");
                    onemusicItem.strdegree=item.getString("degree");
                    onemusicItem.bisFree=item.getBoolean("isFree");
                    onemusicItem.iIsFavorite=item.getBoolean("isFavorite");
                    onemusicItem.strname=item.getString("name");
                    onemusicItem.strVideoFile=item.getString("videoFile");
                    oneBookList.bookmusiclist.add(onemusicItem);
                }
                oneBookList.itotalRecords=onebooklist.getInt("totalRecords");
                oneBookList.itotalPages=onebooklist.getInt("totalPages");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msgonebooksonglist=new Message();
        msgonebooksonglist.what=0;
        msgonebooksonglist.arg1=1;
        msgonebooksonglist.obj=oneBookList;
        if (iBookType==8){
            msgonebooksonglist.arg1=3;
            handler.sendMessage(msgonebooksonglist);
        }
        else {
            handler.sendMessage(msgonebooksonglist);
        }
    }

    private void MusicPianoKnowUpdateCommentJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData updatecommentdata=new SendData();
        try {
            JSONObject updatecommentjson=(JSONObject)jsonParser.nextValue();
            updatecommentdata.istatus=updatecommentjson.getInt("status");
            updatecommentdata.strMsg=updatecommentjson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message mgupdatecommentdata=new Message();
        mgupdatecommentdata.obj=updatecommentdata;
        mgupdatecommentdata.what=0;
    }

    private void MusicPianoKnowdeleteCommentJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData deletedata=new SendData();
        try {
            JSONObject json=(JSONObject)jsonParser.nextValue();
            deletedata.istatus=json.getInt("status");
            deletedata.strMsg=json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message deletemsg=new Message();
        deletemsg.obj=deletedata;
        deletemsg.what=2;
        deletemsg.arg1=0;
    }

    private void MusicPlayedSaveJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData shanchuData=new SendData();
        try {
            JSONObject shanchujson=(JSONObject)jsonParser.nextValue();
            shanchuData.istatus =shanchujson.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message shanchumsg=new Message();
        shanchumsg.obj=shanchuData;
    }

    /**
     * The result goes to this handler with what 1 and arg1 4. The receiver needs both codes, since
     * what 1 alone is shared with other results.
     */
    private void MusicPianoKnowSaveCommentJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData savecomment=new SendData();
        try {
            JSONObject json=(JSONObject)jsonParser.nextValue();
            savecomment.istatus =json.getInt("status");
            savecomment.strMsg=json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message savemsg=new Message();
        savemsg.obj=savecomment;
        savemsg.what=1;
        savemsg.arg1=4;
        handler.sendMessage(savemsg);
    }

    /**
     * The totals are read before the list on status 0. A bad entry therefore keeps the totals and
     * the entries added before it.
     */
    private void MusicPianoPlayHistoryJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicPlayHistoryData getHistoryData=new MusicPlayHistoryData();
        try {
            JSONObject histroyjson=(JSONObject)jsonParser.nextValue();
            getHistoryData.istatus=histroyjson.getInt("status");
            getHistoryData.strMsg=histroyjson.getString("msg");
            if (getHistoryData.istatus==0){
                getHistoryData.itotalPlayedMusics=histroyjson.getInt("totalPlayedMusics");
                getHistoryData.itotalPages=histroyjson.getInt("totalPages");
                JSONArray historyjson=histroyjson.getJSONArray("playedMusics");
                for (int i=0;i<historyjson.length();i++){
                    OneBookMusicList onemusicItem=new OneBookMusicList();
                    JSONObject itemjson=(JSONObject)historyjson.opt(i);
                    onemusicItem.iId=itemjson.getInt("id");
                    onemusicItem.strdegree=itemjson.getString("degree");
                    onemusicItem.strBookNames=itemjson.getString("bookNames");
                    onemusicItem.bisFree=itemjson.getBoolean("isFree");
                    onemusicItem.iIsFavorite=itemjson.getBoolean("isFavorite");
                    onemusicItem.strname=itemjson.getString("name");
                    onemusicItem.strType=itemjson.getString("type");
                    getHistoryData.historylist.add(onemusicItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message historymsg=new Message();
        historymsg.what=0;
        historymsg.obj=getHistoryData;
        handler.sendMessage(historymsg);
    }

    /**
     * On status 0, each search hit reads loginId from its nested user object, and headIcon and the
     * profile id from user.userProfile. The reply must keep that nesting. The integration key is
     * stored in the iintegral field.
     */
    private void MusicPianoKnowQuestionSearchJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicQuestionSearchData searchdata=new MusicQuestionSearchData();
        try {
            JSONObject jsonsearchreplay=(JSONObject)jsonParser.nextValue();
            searchdata.istatus=jsonsearchreplay.getInt("status");
            if (searchdata.istatus==0){
                JSONArray jsonlist=jsonsearchreplay.getJSONArray("list");
                for (int i=0;i<jsonlist.length();i++){
                    MusicPianoStartDataItemquestion Item=new MusicPianoStartDataItemquestion();
                    JSONObject jsondata=jsonlist.optJSONObject(i);
                    Item.icommentNum=jsondata.getInt("commentNum");
                    Item.iquestionId=jsondata.getInt("id");
                    Item.strresult=jsondata.getString("result");
                    Item.strdesc=jsondata.getString("desc");
                    Item.strimageUrl=jsondata.getString("imageUrl");
                    Item.strQuestionDate=jsondata.getString("questionDate");
                    Item.iintegral=jsondata.getInt("integration");
                    Item.strmelody=jsondata.getString("melody");
                    Item.strplayType=jsondata.getString("playType");
                    JSONObject jsondatanext=jsondata.getJSONObject("user");
                    Item.strLoginid=jsondatanext.getString("loginId");
                    JSONObject jsonnext=jsondatanext.getJSONObject("userProfile");
                    Item.strheadIcon=jsonnext.getString("headIcon");
                    Item.iuserProfileId=jsonnext.getInt("id");
                    searchdata.searchlist.add(Item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message searchmsg=new Message();
        searchmsg.what=1;
        searchmsg.obj=searchdata;
        handler.sendMessage(searchmsg);
    }
	
	/**
	 * Each hot term is read with getString, so a number in the array becomes its text form. The
	 * result goes to this handler with what 0 and arg1 1.
	 */
	private void MusicPianoHotSearchJsonAnalysis(String strResult,Boolean bNetWork) throws IOException {
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicHotSearchData hotsearchdata=new MusicHotSearchData();
        try {
            JSONObject jsonhotsearch=(JSONObject)jsonParser.nextValue();
            hotsearchdata.istatus=jsonhotsearch.getInt("status");
            hotsearchdata.strMsg=jsonhotsearch.getString("msg");
            if(hotsearchdata.istatus==0){
                JSONArray searchjson=jsonhotsearch.getJSONArray("hotTerms");
                for (int i=0;i<searchjson.length();i++){
                    String strsearch=searchjson.getString(i);
                    hotsearchdata.hotsearchlist.add(strsearch);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message hotsearchmsg=new Message();
        hotsearchmsg.obj=hotsearchdata;
        hotsearchmsg.what=0;
        hotsearchmsg.arg1=1;
        handler.sendMessage(hotsearchmsg);
    }
	
	/**
	 * url is read only on status 0, while msg is read for every status. Only Type 2 sends the
	 * result, with what 1 and arg1 3. Any other Type parses the reply and sends nothing.
	 */
	private void MusicUpLoadFileJsonAnalysis(String strResult,int Type){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData redata=new SendData();
        try {
            JSONObject uploaddatajson=(JSONObject)jsonParser.nextValue();
            redata.istatus=uploaddatajson.getInt("status");
            if (redata.istatus==0){
                redata.strUrl=uploaddatajson.getString("url");
            }
            redata.strMsg=uploaddatajson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message uploaddatamsg=new Message();
        uploaddatamsg.obj=redata;
        uploaddatamsg.what=1;
        uploaddatamsg.arg1=3;
        switch (Type){

            case 2:
                handler.sendMessage(uploaddatamsg);
                break;

        }
    }
	
	/**
	 * msg and both arrays are read only on status 0. The books entries carry a count, while the
	 * history entries do not. The result goes out with what 0 and arg1 0.
	 */
	private void AppMusicDataJsonAnalysis(String strResult,Boolean bNetWork) throws IOException {
        JSONTokener jsonParser = new JSONTokener(strResult);
        AppHomeData appData=new AppHomeData();
        try {
            JSONObject jsonObject=(JSONObject)jsonParser.nextValue();
            appData.istatus=jsonObject.getInt("status");
            if (appData.istatus==0){
                appData.strmsg=jsonObject.getString("msg");
                JSONArray booksjson=jsonObject.getJSONArray("books");
                for (int i=0;i<booksjson.length();i++){
                    HomeBookData onebook=new HomeBookData();
                    JSONObject onebookjson=(JSONObject) booksjson.opt(i);
                    onebook.icount=onebookjson.getInt("count");
                    onebook.stricon=onebookjson.getString("icon");
                    onebook.iId=onebookjson.getInt("id");
                    onebook.strname=onebookjson.getString("name");
                    appData.bookslist.add(onebook);
                }
                JSONArray historyjson=jsonObject.getJSONArray("histories");
                for (int i=0;i<historyjson.length();i++){
                    HomeBookData onebook=new HomeBookData();
                    JSONObject hisbookjson=(JSONObject) historyjson.opt(i);
                    onebook.stricon=hisbookjson.getString("icon");
                    onebook.iId=hisbookjson.getInt("id");
                    onebook.strname=hisbookjson.getString("name");
                    appData.historybooklist.add(onebook);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=appData;
        msg.arg1=0;
        handler.sendMessage(msg);
    }
	
	/**
	 * The collection fragment's handler receives this with arg1 6, which it uses to tell the move
	 * reply from its other folder results.
	 */
	private void MusicOneFoldermoveOtherJsonAnalsis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData movedata=new SendData();
        try {
            JSONObject jsonmovedata=(JSONObject)jsonParser.nextValue();
            movedata.istatus=jsonmovedata.getInt("status");
            movedata.strMsg=jsonmovedata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message newFoldermovemsg=new Message();
        newFoldermovemsg.obj=movedata;
        newFoldermovemsg.arg1=6;
        MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(newFoldermovemsg);
    }
	
	/**
	 * Every route sends the same message, with what 2 and arg1 3. iReturnType 0 and 9 send it to
	 * this handler. iReturnType 7 sends it to the more-settings dialog, and 6 sends it to the
	 * collection fragment. Any other value sends nothing.
	 */
	private void MusicremoveFolderJsonAnalysis(String strResult,int iReturnType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData redata=new SendData();
        try {
            JSONObject uploaddatajson=(JSONObject)jsonParser.nextValue();
            redata.istatus=uploaddatajson.getInt("status");
            redata.strMsg=uploaddatajson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message amenfolderdatamsg=new Message();
        amenfolderdatamsg.obj=redata;
        amenfolderdatamsg.arg1=3;
        amenfolderdatamsg.what=2;
        switch (iReturnType){
            case 0:
                handler.sendMessage(amenfolderdatamsg);
                break;
            case 7:
                DialogMoreSeeting.handlerLib.sendMessage(amenfolderdatamsg);
                break;
            case 9:
                handler.sendMessage(amenfolderdatamsg);
                break;
            case 6:
                MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(amenfolderdatamsg);
                break;
        }

    }
	
	/**
	 * The music array is read only on status 0. Book names come from bookNames and the type from
	 * type. The result goes to the collection fragment with arg1 2.
	 */
	private void FolderMusicListJsonAnalysis(String strResult){
        JSONTokener jsonPaser = new JSONTokener(strResult);
        MusicListData folderMusicListData=new MusicListData();
        try {
            JSONObject jsonfolderMusicList=(JSONObject)jsonPaser.nextValue();
            folderMusicListData.istatus=jsonfolderMusicList.getInt("status");
            folderMusicListData.strmsg=jsonfolderMusicList.getString("msg");
            if (folderMusicListData.istatus==0){
                JSONArray musicjson=jsonfolderMusicList.getJSONArray("music");
                for (int i=0;i<musicjson.length();i++){
                    MusicInfoData itemdata=new MusicInfoData();
                    JSONObject item=(JSONObject) musicjson.opt(i);
                    itemdata.imusicid=item.getInt("id");
                    itemdata.strMusicname=item.getString("name");
                    itemdata.strBookname=item.getString("bookNames");
                    itemdata.strType=item.getString("type");
                    itemdata.bisFree=item.getBoolean("isFree");
                    itemdata.strDegree=item.getString("degree");
                    folderMusicListData.musicdata.add(itemdata);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message glodermusiclistsongs=new Message();
        glodermusiclistsongs.obj=folderMusicListData;
        glodermusiclistsongs.arg1=2;
        MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(glodermusiclistsongs);
    }
	
	/**
	 * arg1 is always 1. input 2 sends to the history fragment with what 1, and input 3 sends to
	 * the more-settings dialog with what 3. input 7 sends nothing. Every other value goes to the
	 * collection-add dialog with what left at 0.
	 */
	private void SongAddCollectFolderJsonAnalysis(String strResult,int input){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData go=new SendData();
        try {
            JSONObject okojson=(JSONObject)jsonParser.nextValue();
            go.istatus=okojson.getInt("status");
            go.strMsg=okojson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message addcollectmsg=new Message();
        addcollectmsg.obj=go;
        addcollectmsg.arg1=1;
        switch (input){
            case 2:
                addcollectmsg.what=1;
                MusicLibraryHistoryFragment.handlerLib.sendMessage(addcollectmsg);
                break;
            case 7:
                break;
            case 3:
                addcollectmsg.what=3;
                DialogMoreSeeting.handlerLib.sendMessage(addcollectmsg);
                break;
            default:
                MusicCollectionAddDialog.queryMusiccollectionhandlerLib.sendMessage(addcollectmsg);
                break;
        }
    }
	
	/**
	 * On status 0 the new folder's id, operUserId (read as a string) and name are copied. iType 9
	 * sends to the book item fragment with what 0. iType 2 sends to the collection-add dialog with
	 * what 5. Every other value goes to the new-folder dialog with what 5.
	 */
	private void AddCollectFolderJsonAnalysis(String strResult,int iType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicLibColFavFolderData addfolderData=new MusicLibColFavFolderData();
        try {
            JSONObject addfolderjson=(JSONObject)jsonParser.nextValue();
            addfolderData.istatus=addfolderjson.getInt("status");
            addfolderData.strmsg=addfolderjson.getString("msg");
            if (addfolderData.istatus==0){
                JSONObject musicjson=addfolderjson.getJSONObject("musicFavorite");
                addfolderData.musicData.iId=musicjson.getInt("id");
                addfolderData.musicData.strloginId=musicjson.getString("operUserId");
                addfolderData.musicData.strname=musicjson.getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message addfoldermsg=new Message();
        addfoldermsg.obj=addfolderData;
        addfoldermsg.arg1=1;
        addfoldermsg.what=5;
        if (iType==9)
        {
            addfoldermsg.what=0;
            MusicLibraryBookItemFragment.getInstance().bookitemhandlerLib.sendMessage(addfoldermsg);
        }else{
            if (iType==2){
                MusicCollectionAddDialog.queryMusiccollectionhandlerLib.sendMessage(addfoldermsg);
            }else{
                MusicLibCollectionNewFolderDialog.AddMusiccollectionhandlerLib.sendMessage(addfoldermsg);
            }
        }

    }
	
	/**
	 * The message is built and sent inside the try block. A JSONException anywhere in the reply
	 * therefore means no message at all, unlike most parsers here. iBookType 0 sends to the
	 * collection-add dialog, and 1 sends to the collection fragment, both with arg1 0. Other
	 * values send nothing.
	 */
	private void QueryCollectFolderJsonAnalysis(String strResult,int iBookType){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicLibColFavFolderItemData folderitemdata=new MusicLibColFavFolderItemData();
        try {
            JSONObject jsonfolderitem=(JSONObject)jsonParser.nextValue();
            folderitemdata.istatus=jsonfolderitem.getInt("status");
            if (folderitemdata.istatus==0){
                JSONArray folderjson=jsonfolderitem.getJSONArray("favorite");
                for (int i=0;i<folderjson.length();i++){
                    FavFolderitem folderitem=new FavFolderitem();
                    JSONObject fjson=(JSONObject)folderjson.opt(i);
                    folderitem.iId=fjson.getInt("id");
                    folderitem.strname=fjson.getString("name");
                    folderitemdata.favfolderlist.add(folderitem);
                }
            }
            Message folderitemmsg=new Message();
            folderitemmsg.obj=folderitemdata;
            folderitemmsg.arg1=0;
            if (iBookType==0){
                MusicCollectionAddDialog.queryMusiccollectionhandlerLib.sendMessage(folderitemmsg);
            }
            if (iBookType==1){
                MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(folderitemmsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * The result goes to the register dialog with arg1 0. The receiver tells this reply apart from
	 * the code-check and SMS replies it also gets by arg1.
	 */
	private void UserRegisterJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData senddata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            senddata.istatus=jsondata.getInt("status");
            senddata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message registermessage=new Message();
        registermessage.obj=senddata;
        registermessage.arg1=0;
        AppUsersRegisterActivity_Dialog.handlerLib.sendMessage(registermessage);
    }
	
	/**
	 * The result goes to the set-new-password dialog with arg1 0 and what 0.
	 */
	private void FindPwdJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData senddata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            senddata.istatus=jsondata.getInt("status");
            senddata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message findpwdmessage=new Message();
        findpwdmessage.obj=senddata;
        findpwdmessage.arg1=0;
        SetNewPwdActivity_Dialog.handlerLib.sendMessage(findpwdmessage);
    }
	
	/**
	 * arg1 1 marks a code-check result. inputtype 0 sends it to the confirm-code dialog and 1
	 * sends it to the register dialog. Other values send nothing.
	 */
	private void CheckNumJsonAnalysis(String strResult,int inputtype){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData senddata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            senddata.istatus=jsondata.getInt("status");
            senddata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message addaccountmessage=new Message();
        addaccountmessage.obj=senddata;
        addaccountmessage.arg1=1;
        if (inputtype==0){
            ConfirmPassCodeActivity_Dialog.handlerLib.sendMessage(addaccountmessage);
        }
        else if (inputtype==1){
            AppUsersRegisterActivity_Dialog.handlerLib.sendMessage(addaccountmessage);
        }
    }
	
	/**
	 * inputtype 0 sends to the confirm-code dialog with arg1 0. inputtype 1 sends to the register
	 * dialog with arg1 changed to 2, so that dialog can tell an SMS reply (2) from a code check
	 * (1) and a registration (0).
	 */
	private void SendSMSJsonAnalysis(String strResult,int inputtype){
        JSONTokener jsonParser = new JSONTokener(strResult);
        SendData sendsmsdata=new SendData();
        try {
            JSONObject jsondata=(JSONObject)jsonParser.nextValue();
            sendsmsdata.istatus=jsondata.getInt("status");
            sendsmsdata.strMsg=jsondata.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message sendsmsmessage=new Message();
        sendsmsmessage.obj=sendsmsdata;
        sendsmsmessage.arg1=0;
        if (inputtype==0){
            ConfirmPassCodeActivity_Dialog.handlerLib.sendMessage(sendsmsmessage);
        }
        else if (inputtype==1){
            sendsmsmessage.arg1=2;
            AppUsersRegisterActivity_Dialog.handlerLib.sendMessage(sendsmsmessage);
        }
    }
	
	/**
	 * On status 0 the session statics on MainActivity are cleared: empty strings, iUserId -1 and
	 * bisProfessor false. Then every userinfo row whose account matches the first row's account is
	 * deleted. Rows holding other accounts are kept. The result goes to this handler with what 0,
	 * whatever the status.
	 */
	private void LoginOutJsonAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        LoginOutData loginoutData=new LoginOutData();
        try {
            JSONObject loginoutjson=(JSONObject)jsonParser.nextValue();
            loginoutData.istatus=loginoutjson.getInt("status");
            loginoutData.strMsg=loginoutjson.getString("msg");
            if (loginoutData.istatus==0){
               MainActivity.strsessionToken="";
               MainActivity.straccount="";
               MainActivity.iUserId=-1;
               MainActivity.bisProfessor=false;
               MainActivity.strheadIconurl="";
               MainActivity.strLastLogin="";
                MainActivity.strUserName="";
                MainActivity.strArea="";
                // db was set by GainJsonToSort, so this parser can only run through that entry
                // point.
                Cursor cursor=db.query("userinfo",new String[]{"straccount"},null,null,null,null,null);
                if(cursor.getCount()!=0&&cursor.moveToFirst()){
                    String straccount=cursor.getString(0);
                    db.delete("userinfo","straccount = ?",new String[]{straccount});
                }
                if (cursor!=null){
                    cursor.close();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message loginoutmsg=new Message();
        loginoutmsg.obj=loginoutData;
        handler.sendMessage(loginoutmsg);
    }
	
	/**
	 * Handles the login reply. On status 0 each field of data is copied into LoginData and into a
	 * MainActivity static as it is read. If a later key is missing, the earlier statics are
	 * already changed while istatus stays 0, and the success path below still runs with the fields
	 * read so far. Statuses 1, 22 and -1 read msg. Any other status leaves msg unset.
	 */
	private void LoginInterfaceJsonAnalysis(String strResult,int itype){
        JSONTokener jsonParser = new JSONTokener(strResult);
        LoginInData LoginData=new LoginInData();
        try {
            JSONObject loginjson=(JSONObject)jsonParser.nextValue();
            LoginData.istatus=loginjson.getInt("status");
            switch (LoginData.istatus){
                case 0:
                    JSONObject jsonnext=loginjson.getJSONObject("data");
                    LoginData.strSessionToken=jsonnext.getString("sessionToken");
                    MainActivity.strsessionToken=LoginData.strSessionToken;
                    LoginData.strAccount=jsonnext.getString("account");
                    MainActivity.straccount=LoginData.strAccount;
                    LoginData.iUserId=jsonnext.getInt("userId");
                    MainActivity.iUserId=LoginData.iUserId;
                    LoginData.iisProfessor=jsonnext.getBoolean("isProfessor");
                    MainActivity.bisProfessor=LoginData.iisProfessor;
                    LoginData.strheadurl=jsonnext.getString("headIcon");
                    MainActivity.strheadIconurl=jsonnext.getString("headIcon");
                    LoginData.strArea=jsonnext.getString("area");
                    MainActivity.strArea=LoginData.strArea;
                    LoginData.struserName=jsonnext.getString("userName");
                    MainActivity.strUserName=LoginData.struserName;
                    LoginData.struserType=jsonnext.getString("userType");
                    MainActivity.struserType=LoginData.struserType;
                    LoginData.ilogintimes=jsonnext.getInt("times");
                    MainActivity.iLogintimes=LoginData.ilogintimes;
                    LoginData.strLastLogintime=jsonnext.getString("latestDate");
                    MainActivity.strLastLogin=LoginData.strLastLogintime;
                    break;
                case 1:
                    LoginData.strMsg=loginjson.getString("msg");
                    break;
                case 22:
                    LoginData.strMsg=loginjson.getString("msg");
                    break;
                case -1:
                    LoginData.strMsg=loginjson.getString("msg");
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message loginmsg=new Message();
        loginmsg.obj=LoginData;
        // The success path does four things in order. It reads and removes the stored userinfo
        // row, works out the consecutive-day count and sends a points request, inserts a fresh
        // row, and then routes by itype.
        if (LoginData.istatus==0) {
            // strLastLogin was just overwritten with latestDate from this reply. The day
            // comparison below is therefore between the server's last-login date and today on the
            // device.
            String strdlogindate=MainActivity.strLastLogin;
            String strpwd="";
            int iloginnum=0;
            // The reads below use column positions from select *: 1 for the account, 2 for the
            // stored password and 8 for the login count. Reordering the userinfo columns would
            // change what these indexes return.
            Cursor cursor=db.rawQuery("select * from userinfo",null);
                if (cursor.getCount()!=0&&cursor.moveToFirst()){
                    iloginnum=cursor.getInt(8);
                    // itype 1 keeps the password already stored in the row. Any other itype stores
                    // the hash kept on the login dialog instead. With no stored row, strpwd stays
                    // empty and iloginnum stays 0.
                    if (itype==1){
                        strpwd=cursor.getString(2);
                    }
                    else {
                        strpwd=LoginActivity_Dialog.strmd5pwd;
                    }
                    // The old row is removed before the new one is inserted below. Starting from
                    // one row, the table again holds one row for this account after login.
                    db.delete("userinfo","straccount = ?",new String[]{cursor.getString(1)});
                }
                if (cursor!=null){
                    cursor.close();
                }
            // Only the date part is formatted, so both values compare as midnights and the
            // difference counts calendar days. DateFormat.parse reads from the start of the string
            // and may stop early, so a latestDate with a time after the date parses as its date
            // alone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            String strnowtime = formatter.format(curDate);
            // The no-argument Handler constructor needs a Looper on the current thread, so the
            // login success path must run on a thread that has one, such as the main thread.
            MusicPianoSendHttpInterface sendhttpinterface=new MusicPianoSendHttpInterface(new Handler());
            if (strdlogindate!=null&&!strdlogindate.isEmpty()){
                try {
                    Date oldDate=formatter.parse(strdlogindate);
                    // The calendar days between the two dates are compared. For example, a last
                    // login on the 14th and today the 15th gives i = 1, and the same day gives 0.
                    Date todayDate=formatter.parse(strnowtime);
                    // The span is divided by the number of milliseconds in a day and rounded
                    // instead of truncated. A 23- or 25-hour gap between two midnights across a
                    // daylight-saving change still gives 1.
                    int i=(int)Math.round((todayDate.getTime()-oldDate.getTime())/86400000.0);
                    // When the last login was yesterday, the server's times value n picks the new
                    // count and the points. n from 1 to 8 stores n+1 and sends 7, 9, 11, 13, 15,
                    // 17, 19 or 20 points. For example, n = 5 stores 6 and sends 15. Any value
                    // outside 1 to 8 reaches the default branch, which stores n+1 and sends 20.
                    if (i==1){
                        switch (MainActivity.iLogintimes){
                            case 1:
                                iloginnum=2;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),
                                        7,LoginData.iUserId,"连续登录2天");
                                break;

                            case 2:
                                iloginnum=3;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),9,LoginData.iUserId,"连续登录3天");
                                break;

                            case 3:
                                iloginnum=4;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),11,LoginData.iUserId,"连续登录4天");
                                break;

                            case 4:
                                iloginnum=5;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),13,LoginData.iUserId,"连续登录5天");
                                break;

                            case 5:
                                iloginnum=6;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),15,LoginData.iUserId,"连续登录6天");
                                break;

                            case 6:
                                iloginnum=7;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),17,LoginData.iUserId,"连续登录7天");
                                break;

                            case 7:
                                iloginnum=8;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),19,LoginData.iUserId,"连续登录8天");
                                break;

                            case 8:
                                iloginnum=9;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),20,LoginData.iUserId,"连续登录9天");
                                break;
                            default:
                                // The label is built from the new count. n = 12 gives 13 in the
                                // text, and the points stay at 20.
                                iloginnum=MainActivity.iLogintimes+1;
                                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),20,LoginData.iUserId,"连续登录"+iloginnum+"天");
                                break;


                        }
                    }
                    else if (i>0){
                        // A gap of two or more days resets the stored count to 0 and sends 5
                        // points. A gap of 0 or less sends nothing and keeps the count read from
                        // the old row.
                        iloginnum=0;
                        sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),
                                5,LoginData.iUserId,"连续1天登录");
                    }

                }catch (ParseException e){
                    // A last-login date that cannot be parsed skips the streak step. No points are
                    // sent, and the old row's count is stored.
                    e.printStackTrace();
                }
            }
            else {
                // With no last-login date, the count starts at 0 and 5 points are sent.
                iloginnum=0;
                sendhttpinterface.MusicAddandSubIntegral(MainActivity.mainactivity.get(),
                        5,LoginData.iUserId,"连续登录1天");
            }
            ContentValues values=new ContentValues();
            values.put("straccount",LoginData.strAccount);
            values.put("strpwd",strpwd);
            values.put("strdatetime",strnowtime);
            values.put("iloginnum",iloginnum);
            values.put("strsessionToken",LoginData.strSessionToken);
            values.put("iuserid",LoginData.iUserId);
            // The stored flag is 0 for a professor and 1 otherwise. Code that reads bisprofessor
            // from the table must use this same mapping.
            if (LoginData.iisProfessor)
            {
                values.put("bisprofessor",0);
            }
            else {
                values.put("bisprofessor",1);
            }
            values.put("strheadiconurl",LoginData.strheadurl);
            db.insert("userinfo",null,values);
            // The head icon is refreshed before routing, using the strheadIconurl static set
            // during parsing.
            MainActivity.mainactivity.get().showHeadIcon();
            // itype is the screen that started the login. Every case except 1 closes the login
            // dialog through its static activity, so those cases need that dialog to be open. Case
            // 1 sends the result to the home screen with what 1. Case 14 sends a new message with
            // what 8 and no login data to the collection fragment. Cases 12, 17, 18, 19 and 20
            // send the login result to their own screens.
            switch (itype){
                case 1:
                    loginmsg.what=1;
                    MainActivity.mainactivity.get().StartgetInstance().AppHomehandlerLib.sendMessage(loginmsg);
                    break;
                case 10:
                    LoginActivity_Dialog.activity.finish();
                    break;
                case 12:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=3;
                    MusicLibraryHistoryFragment.handlerLib.sendMessage(loginmsg);
                    break;
                case 13:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=1;
                    break;
                case 14:
                    Message msgcollect=new Message();
                    LoginActivity_Dialog.activity.finish();
                    msgcollect.what=8;
                    MusicLibraryCollectionFragment.MusiccollectionhandlerLib.sendMessage(msgcollect);

                    break;
                case 15:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=2;
                    break;
                case 17:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=1;
                    MusicPianoWebView.handlerlib.sendMessage(loginmsg);
                    break;
                case 18:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=1;
                    MusicPianoUserInfoFragment.handlerlib.sendMessage(loginmsg);
                    break;
                case 19:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=2;
                    MainActivity.mainactivity.get().NoticegetInstance().mynoticehandlerLib.sendMessage(loginmsg);
                    break;
                case 20:
                    LoginActivity_Dialog.activity.finish();
                    loginmsg.what=1;
                    MainActivity.mainactivity.get().StartgetInstance().AppHomehandlerLib.sendMessage(loginmsg);
                    break;
                default:
                    LoginActivity_Dialog.activity.finish();
                    break;
            }

        } else {
            // On failure, itype 1 sends the result to MainActivity's handler with what 10. Every
            // other origin sends it to the login dialog's handler with what 0, so that dialog can
            // show the reason.
            if (itype==1){
                loginmsg.what=10;
                MainActivity.mainactivity.get().mainhandlerLib.sendMessage(loginmsg);
            }
            else {
                LoginActivity_Dialog.handlerLib.sendMessage(loginmsg);
            }
        }

    }

    /**
     * Handles the book-list reply with no status check. totalRecords is read first and totalPages
     * last, so a bad list entry leaves totalPages at its default. arg1 echoes iBooktype so the
     * receiver knows which book type this list belongs to, and what is 0.
     */
    private void MusicGetBookTypeJsonAnslysis(String strResult,int iBooktype,Boolean bNetWork) throws IOException {

        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicAllBookData allbookdata=new MusicAllBookData();
        try {
            JSONObject booklistjson=(JSONObject)jsonParser.nextValue();
            allbookdata.istatus=booklistjson.getInt("status");
            allbookdata.itatalRecords=booklistjson.getInt("totalRecords");
            JSONArray jsonnext=booklistjson.getJSONArray("list");
            for (int i=0;i<jsonnext.length();i++){
                MusicAllBookListItem ListItem=new MusicAllBookListItem();
                JSONObject jsonObj=(JSONObject)jsonnext.opt(i);
                ListItem.icount=jsonObj.getInt("count");
                ListItem.stricon=jsonObj.getString("icon");
                ListItem.iId=jsonObj.getInt("id");
                ListItem.strname=jsonObj.getString("name");
                allbookdata.listitem.add(ListItem);
            }
            allbookdata.itotalpages=booklistjson.getInt("totalPages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=allbookdata;
        msg.what=0;
        msg.arg1=iBooktype;
        handler.sendMessage(msg);

    }

    /**
     * Which fields are read depends on whether MainActivity's account string is empty. Logout sets
     * it to empty and login fills it. A logged-out reply must carry hasSolvedNum, and a logged-in
     * reply must carry the personal counts and the userInfo object. The message is sent inside the
     * try block, so any parse error sends nothing.
     */
    private void MusicPianoSatrtRightUnLogin (String strResult,Boolean bNetWork) throws IOException {

        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicPianoStartDataRight pianostartData=new MusicPianoStartDataRight();
        try {
            JSONObject jsonObject=(JSONObject)jsonParser.nextValue();
            pianostartData.istatus =jsonObject.getInt("status");
            JSONObject jsonData=jsonObject.getJSONObject("data");
            JSONArray jsonDatatalentList=jsonData.getJSONArray("talentList");
            for (int i=0;i<jsonDatatalentList.length();i++){
                MusicPianoStartDataItem dataitem=new MusicPianoStartDataItem();
                JSONObject  jsonObj=(JSONObject) jsonDatatalentList.opt(i);
                dataitem.iId=jsonObj.getInt("id");
                dataitem.iIntergralNum=jsonObj.getInt("integral");
                dataitem.strname=jsonObj.getString("name");
                dataitem.struserLevel=jsonObj.getString("userLevel");
                pianostartData.itemData.talentList.add(dataitem);
            }
            if (MainActivity.mainactivity.get().straccount.isEmpty()){
                pianostartData.itemData.ihasSolvedNum=jsonData.getInt("hasSolvedNum");
            }else {
                pianostartData.itemData.strcommentByMe=jsonData.getString("commentByMe");
                pianostartData.itemData.strmyCommentNum=jsonData.getString("myCommentNum");
                pianostartData.itemData.strmyQuestionNum=jsonData.getString("myQuestionNum");
                pianostartData.itemData.stradoptionRate=jsonData.getString("adoptionRate");
                pianostartData.itemData.strrank=jsonData.getString("rank");
                JSONObject jsonUserInfo=jsonData.getJSONObject("userInfo");
                pianostartData.itemData.userInfo.icreditNum=jsonUserInfo.getInt("creditNum");
                pianostartData.itemData.userInfo.iuserId=jsonUserInfo.getInt("userId");
                pianostartData.itemData.userInfo.struserLevel=jsonUserInfo.getString("userLevel");
                pianostartData.itemData.userInfo.struserName=jsonUserInfo.getString("userName");
            }
            Message msgpianoknowrightlogin=new Message();
            msgpianoknowrightlogin.obj=pianostartData;
            msgpianoknowrightlogin.what=0;
            handler.sendMessage(msgpianoknowrightlogin);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every entry reads commentNum, desc, questionId, questionDate and melody. iQuestionType then
     * adds more fields. Types 1 to 3 add result, headIcon, loginId and playType. Types 5 and 6 add
     * headIcon and integral. Any other type adds integral alone. totalPages is read after the
     * loop, so a bad entry leaves it at its default.
     */
    private void MusicPianoKnowQuestion (String strResult,int iQuestionType,Boolean bNetWork) throws IOException {

        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicPianoStartQuestion PianostartquestionData=new MusicPianoStartQuestion();
        try {
            JSONObject jsonData=(JSONObject) jsonParser.nextValue();
            PianostartquestionData.istatus=jsonData.getInt("status");
            JSONArray jsonData2=jsonData.getJSONArray("data");
            for (int i=0;i<jsonData2.length();i++){
                MusicPianoStartDataItemquestion item=new MusicPianoStartDataItemquestion();
                JSONObject jsonObj=(JSONObject)jsonData2.opt(i);
                item.icommentNum=jsonObj.getInt("commentNum");
                item.strdesc=jsonObj.getString("desc");
                item.iquestionId=jsonObj.getInt("questionId");
                item.strQuestionDate=jsonObj.getString("questionDate");
                item.strmelody=jsonObj.getString("melody");
                switch (iQuestionType){
                    case 1:
                    case 2:
                    case 3:
                        item.strresult =jsonObj.getString("result");
                        item.strheadIcon=jsonObj.getString("headIcon");
                        item.strLoginid=jsonObj.getString("loginId");
                        item.strplayType=jsonObj.getString("playType");
                        break;
                    case 5:
                    case 6:
                        item.strheadIcon=jsonObj.getString("headIcon");
                        item.iintegral=jsonObj.getInt("integral");
                        break;
                    default:
                        item.iintegral=jsonObj.getInt("integral");
                        break;
                }
                PianostartquestionData.questionDatalist.add(item);
            }
            PianostartquestionData.itotalPages=jsonData.getInt("totalPages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msgpianoknowquestion=new Message();
        msgpianoknowquestion.obj=PianostartquestionData;
        msgpianoknowquestion.what=0;
        handler.sendMessage(msgpianoknowquestion);

    }

    /**
     * Parses one book's details for its song list. The cache write happens once isFavorite has
     * been read and before favoriteId is read. A reply missing an earlier book field is not
     * cached, while one missing only favoriteId is still cached. The book id fills the third key
     * slot, so each book is stored apart.
     */
    private void GetMusicBookitemList(String strResult, Boolean bNetWork) throws IOException {
        this.db = MainActivity.mainactivity.get().getInstance(MainActivity.mainactivity.get()).getWritableDatabase();
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicPianoOneBooksonglist onebooksonglist=new MusicPianoOneBooksonglist();
        try {
            JSONObject onesonglist=(JSONObject)jsonParser.nextValue();
            onebooksonglist.iStatus=onesonglist.getInt("status");
            JSONObject bookjson=onesonglist.getJSONObject("book");
            onebooksonglist.onebookinfo.iId=bookjson.getInt("id");
            onebooksonglist.onebookinfo.strAuthor=bookjson.getString("author");
            onebooksonglist.onebookinfo.strCopyRight=bookjson.getString("copyRight");
            onebooksonglist.onebookinfo.iprice=bookjson.getInt("price");
            onebooksonglist.onebookinfo.bisBuy=bookjson.getBoolean("isBuy");
            onebooksonglist.onebookinfo.strdescription=bookjson.getString("description");
            onebooksonglist.onebookinfo.strname=bookjson.getString("name");
            onebooksonglist.onebookinfo.strType=bookjson.getString("type");
            onebooksonglist.onebookinfo.bisFavorite=bookjson.getBoolean("isFavorite");
            if (bNetWork){
                MusicPianoLocalDBWR DBLocal=new MusicPianoLocalDBWR();
                DBLocal.WriteMusicPianoDBDate(11,-1,onebooksonglist.onebookinfo.iId,-1,strResult);
            }
            onebooksonglist.onebookinfo.ifavorite=bookjson.getInt("favoriteId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result goes to this handler with arg1 2 and what 0, whatever the status.
        Message msgonebooksonglist=new Message();
        msgonebooksonglist.obj=onebooksonglist;
        msgonebooksonglist.arg1=2;
        handler.sendMessage(msgonebooksonglist);

    }

    /**
     * relatedQuestions is read only on status 0. The result goes to this handler with what 1 and
     * arg1 0.
     */
    private void  GetRelatedQuestionsComment(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        OneQuestionRelatedQuestions onequestionitemcomment=new OneQuestionRelatedQuestions();
        try {
            JSONObject onequestioncomment=(JSONObject)jsonParser.nextValue();
            onequestionitemcomment.istatus=onequestioncomment.getInt("status");
            onequestionitemcomment.strMsg=onequestioncomment.getString("msg");
            if (onequestionitemcomment.istatus==0)
            {
                JSONArray commentjson=onequestioncomment.getJSONArray("relatedQuestions");
                for(int i=0;i<commentjson.length();i++){
                    RelatedQuestions Item=new RelatedQuestions();
                    JSONObject onejson=(JSONObject)commentjson.opt(i);
                    Item.icommentNum=onejson.getInt("commentNum");
                    Item.iId=onejson.getInt("id");
                    Item.strresult=onejson.getString("result");
                    Item.strdesc=onejson.getString("desc");
                    Item.strmelody=onejson.getString("melody");
                    Item.strplayType=onejson.getString("playType");
                    onequestionitemcomment.relatedlist.add(Item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message onequestioncommentmsg=new Message();
        onequestioncommentmsg.obj=onequestionitemcomment;
        onequestioncommentmsg.what=1;
        onequestioncommentmsg.arg1=0;
        handler.sendMessage(onequestioncommentmsg);
    }

    /**
     * On status 0 the data object gives the question, and its own status key is stored apart from
     * the reply's top-level status. Comments follow, then totalRecords and totalPages, which come
     * from the top level, not from data. A bad comment stops before the totals.
     */
    private void GetQuestionItem(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        OneQuestionItemInfo onequestionItem=new OneQuestionItemInfo();
        try {
            JSONObject  questionjson=(JSONObject) jsonParser.nextValue();
            onequestionItem.istatus=questionjson.getInt("status");
            if (onequestionItem.istatus==0){
                JSONObject jsondata=questionjson.getJSONObject("data");
                onequestionItem.questiondata.icommentNum=jsondata.getInt("commentNum");
                onequestionItem.questiondata.strcontent=jsondata.getString("content");
                onequestionItem.questiondata.istatus=jsondata.getInt("status");
                onequestionItem.questiondata.iqId=jsondata.getInt("qId");
                onequestionItem.questiondata.strdesc=jsondata.getString("desc");
                onequestionItem.questiondata.strplayType=jsondata.getString("playType");
                onequestionItem.questiondata.strquestionDate=jsondata.getString("questionDate");
                onequestionItem.questiondata.strvideoUrl=jsondata.getString("videoUrl");
                onequestionItem.questiondata.strmelody=jsondata.getString("melody");
                onequestionItem.questiondata.imusicId=jsondata.getInt("musicId");
                onequestionItem.questiondata.icredit=jsondata.getInt("credit");
                onequestionItem.questiondata.iqUserId=jsondata.getInt("qUserId");
                JSONArray jsonarray=jsondata.getJSONArray("comments");
                for (int i=0;i<jsonarray.length();i++){
                    JSONObject itemjson=(JSONObject)jsonarray.opt(i);
                    OneCommentList Item=new OneCommentList();
                    Item.iId=itemjson.getInt("id");
                    Item.iIsDelete=itemjson.getInt("isDelete");
                    Item.strheadicon=itemjson.getString("headIcon");
                    Item.iresult=itemjson.getInt("result");
                    Item.strduration=itemjson.getString("duration");
                    Item.iIsExpert=itemjson.getInt("isExpert");
                    Item.iquestionId=itemjson.getInt("questionId");
                    Item.strcommentDate=itemjson.getString("commentDate");
                    Item.istatus=itemjson.getInt("status");
                    Item.iuserid=itemjson.getInt("userId");
                    Item.strUsername=itemjson.getString("userName");
                    Item.strRecordComment=itemjson.getString("recordComment");
                    Item.strtextComment=itemjson.getString("textComment");
                    onequestionItem.questiondata.commentlist.add(Item);
                }
                onequestionItem.itotalRecords=questionjson.getInt("totalRecords");
                onequestionItem.itotalPages=questionjson.getInt("totalPages");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message onequestioncommentmsg=new Message();
        onequestioncommentmsg.obj=onequestionItem;
        onequestioncommentmsg.arg1=0;
        handler.sendMessage(onequestioncommentmsg);
    }

    /**
     * Reads books, friends, status, questions, images and msg in that order, with no status check.
     * A missing friends array leaves the status at its default. Each image entry is turned into
     * text with toString, so a non-string entry becomes its JSON text. The parsed object stays
     * local to this method.
     */
    public void MusicPianoHomePageAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicHomePageData homepagedata=new MusicHomePageData();
        try {
            JSONObject homepagejson=(JSONObject)jsonParser.nextValue();
            JSONArray bookjson=homepagejson.getJSONArray("books");
            for (int i=0;i<bookjson.length();i++){
                MusicHomePageDataBooks bookitem=new MusicHomePageDataBooks();
                JSONObject itemjson=(JSONObject)bookjson.opt(i);
                bookitem.icount=itemjson.getInt("count");
                bookitem.iId=itemjson.getInt("id");
                bookitem.strIcon=itemjson.getString("icon");
                bookitem.strname=itemjson.getString("name");
                homepagedata.databooks.add(bookitem);
            }

            JSONArray friendjson=homepagejson.getJSONArray("friends");
            for (int j=0;j<friendjson.length();j++){
                MusicHomePageDataFriends frienditem=new MusicHomePageDataFriends();
                JSONObject itemjson=(JSONObject)friendjson.opt(j);
                frienditem.straccount=itemjson.getString("account");
                frienditem.strcity=itemjson.getString("city");
                frienditem.strheadIcon=itemjson.getString("headIcon");
                frienditem.iId=itemjson.getInt("id");
                homepagedata.datafriends.add(frienditem);
            }
            homepagedata.istatus=homepagejson.getInt("status");

            JSONArray questionsjson=homepagejson.getJSONArray("questions");
            for (int m=0;m<questionsjson.length();m++){
                MusicHomePageDataQuestions questionitem=new MusicHomePageDataQuestions();
                JSONObject itemjson=(JSONObject)questionsjson.opt(m);
                questionitem.strdesc=itemjson.getString("desc");
                questionitem.iId=itemjson.getInt("id");
                questionitem.strimageUrl=itemjson.getString("imageUrl");
                questionitem.strmelody=itemjson.getString("melody");
                questionitem.strplayType=itemjson.getString("playType");
                questionitem.strvideoUrl=itemjson.getString("videoUrl");
                homepagedata.dataquestions.add(questionitem);
            }

            JSONArray imagesjson=homepagejson.getJSONArray("images");
            for (int n=0;n<imagesjson.length();n++){
                String strimage=imagesjson.opt(n).toString();
                homepagedata.dataimagesurl.add(strimage);
            }
            homepagedata.strmsg=homepagejson.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The musicList entries carry their id under musicId. The result goes to this handler with
     * arg1 0 and what 0.
     */
    private void MusicDownLoadAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicDownSongLoadData musicdata=new MusicDownSongLoadData();
        try {
            JSONObject musicjson=(JSONObject)jsonParser.nextValue();
            musicdata.istatus=musicjson.getInt("status");
            musicdata.strmsg=musicjson.getString("msg");
            if (musicdata.istatus==0){
                JSONArray listjson=musicjson.getJSONArray("musicList");
                for (int i=0;i<listjson.length();i++){
                    DownmusicListData item=new DownmusicListData();
                    JSONObject musicjson1=(JSONObject)listjson.opt(i);
                    item.strdegree=musicjson1.getString("degree");
                    item.bisFree=musicjson1.getBoolean("isFree");
                    item.strbookNames=musicjson1.getString("bookNames");
                    item.strname=musicjson1.getString("name");
                    item.imusicId=musicjson1.getInt("musicId");
                    item.strType=musicjson1.getString("type");
                    musicdata.musiclist.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=musicdata;
        msg.arg1=0;
        handler.sendMessage(msg);
    }

    private void MusicSearchSongDataAnalysis(String strResult){
        JSONTokener jsonParser = new JSONTokener(strResult);
        MusicDownSongLoadData musicdata=new MusicDownSongLoadData();
        try {
            JSONObject musicjson=(JSONObject)jsonParser.nextValue();
            musicdata.istatus=musicjson.getInt("status");
            musicdata.strmsg=musicjson.getString("msg");
            if (musicdata.istatus==0){
                JSONArray listjson=musicjson.getJSONArray("music");
                for (int i=0;i<listjson.length();i++){
                    DownmusicListData item=new DownmusicListData();
                    JSONObject musicjson1=(JSONObject)listjson.opt(i);
                    item.strdegree=musicjson1.getString("degree");
                    item.bisFree=musicjson1.getBoolean("isFree");
                    item.strname=musicjson1.getString("name");
                    item.imusicId=musicjson1.getInt("id");
                    item.strauthor=musicjson1.getString("author");
                    item.strType=musicjson1.getString("type");
                    item.strbookNames=musicjson1.getString("bookName");
                    item.strVersion=musicjson1.getString("copyright");
                    musicdata.musiclist.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=musicdata;
        msg.what=0;
        msg.arg1=2;
        handler.sendMessage(msg);
    }

    /**
     * scoreList is read with no status check. Each score is read as a double and narrowed to
     * float. The result goes to the score detail dialog with what 90.
     */
    private  void DialogScoreDetailAnalysis(String srtResult){
        JSONTokener jsonParser=new JSONTokener(srtResult);
        DialogScoreDetailData scoreDetailData=new DialogScoreDetailData();
        try {
            JSONObject json=(JSONObject) jsonParser.nextValue();
            scoreDetailData.status=json.getInt("status");
            scoreDetailData.msg=json.getString("msg");
            JSONArray scorejosArray=json.getJSONArray("scoreList");
            for (int i=0;i<scorejosArray.length();i++){
                DialogScoreDetailDataItem scoreitem=new DialogScoreDetailDataItem();
                JSONObject itemjson=(JSONObject)scorejosArray.opt(i);
                scoreitem.id=itemjson.getInt("id");
                scoreitem.userId=itemjson.getInt("userId");
                scoreitem.musicId=itemjson.getInt("musicId");
                scoreitem.score=(float)itemjson.getDouble("score");
                scoreitem.playDate=itemjson.getString("playDate");
                scoreitem.duration=itemjson.getString("duration");
                scoreitem.good=itemjson.getInt("good");
                scoreitem.general=itemjson.getInt("general");
                scoreitem.bad=itemjson.getInt("bad");
                scoreitem.videoUrl=itemjson.getString("videoUrl");
                scoreDetailData.scoreList.add(scoreitem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msgMessage=new Message();
        msgMessage.what=90;
        msgMessage.obj=scoreDetailData;
        DialogScoreDetail.handler.sendMessage(msgMessage);

    }

    /**
     * scoreList is read only on status 0, and each entry gives rank, userId and score. The result
     * goes to the score dialog's data handler with what 91.
     */
    private void DialogScoreRankAnalysis(String srtResult){
        JSONTokener jsonParser=new JSONTokener(srtResult);
        DialogScoreRank scoreRankData=new DialogScoreRank();
        try {
            JSONObject json=(JSONObject)jsonParser.nextValue();
            scoreRankData.status=json.getInt("status");
            scoreRankData.msg=json.getString("msg");
            if (scoreRankData.status==0){
                JSONArray scorejosArray=json.getJSONArray("scoreList");
                for (int i=0;i<scorejosArray.length();i++){
                    DialogScoreRankItem scoreitem=new DialogScoreRankItem();
                    JSONObject itemjson=(JSONObject)scorejosArray.opt(i);
                    scoreitem.rank=itemjson.getInt("rank");
                    scoreitem.userId=itemjson.getInt("userId");
                    scoreitem.score=(float) itemjson.getDouble("score");
                    scoreRankData.scoreList.add(scoreitem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msgMessage=new Message();
        msgMessage.obj=scoreRankData;
        msgMessage.what=91;
        DialogScore.handlerData.sendMessage(msgMessage);
    }

    /**
     * id is read before the status check. An error reply without id throws there, and the list is
     * then never read. On status 0 each entry also gives headIcon, loginId and userName. The
     * result goes to the score dialog with what 94.
     */
    private void SavePianoScoreAnalysis(String strJSon){
        JSONTokener jsonParser=new JSONTokener(strJSon);
        SavePianoScoreData senddata=new SavePianoScoreData();
        try {
            JSONObject json=(JSONObject)jsonParser.nextValue();
            senddata.istatus=json.getInt("status");
            senddata.strMsg=json.getString("msg");
            senddata.id=json.getInt("id");
            if (senddata.istatus==0){
                JSONArray scorejosArray=json.getJSONArray("scoreList");
                for (int i=0;i<scorejosArray.length();i++){
                    DialogScoreRankItem scoreitem=new DialogScoreRankItem();
                    JSONObject itemjson=(JSONObject)scorejosArray.opt(i);
                    scoreitem.strheadurl=itemjson.getString("headIcon");
                    scoreitem.strlogin=itemjson.getString("loginId");
                    scoreitem.rank=itemjson.getInt("rank");
                    scoreitem.userId=itemjson.getInt("userId");
                    scoreitem.score=(float) itemjson.getDouble("score");
                    scoreitem.struserName=itemjson.getString("userName");
                    senddata.scoreList.add(scoreitem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=senddata;
        msg.what=94;
        DialogScore.handlerData.sendMessage(msg);
    }

    /**
     * All five fields are read whatever the status is, so an error reply missing id keeps only
     * status and msg. The result goes to this handler with what 92.
     */
    private void UploadPlayInfo(String strJson){
        JSONTokener jsonParser=new JSONTokener(strJson);
        UploadPlayfileData uploadData=new UploadPlayfileData();
        try {
            JSONObject json=(JSONObject) jsonParser.nextValue();
            uploadData.istatus=json.getInt("status");
            uploadData.strMsg=json.getString("msg");
            uploadData.id=json.getInt("id");
            uploadData.userId=json.getInt("userId");
            uploadData.url=json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.obj=uploadData;
        msg.what=92;
        handler.sendMessage(msg);
    }
}
