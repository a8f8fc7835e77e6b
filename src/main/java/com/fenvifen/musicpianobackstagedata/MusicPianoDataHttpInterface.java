package com.fenvifen.musicpianobackstagedata;

/**
 * Class description
 * TODO 拼接后台各接口 URL 的工具类  <p>
 */
public class MusicPianoDataHttpInterface {
    private String strIP;
    private String strPort;
    /**
     * Scheme prefix that opens every URL; it is final, so callers can read it but not replace it.
     */
    public final String strhttp = "http://";
    /**
     * Stores the host exactly as given, with no trimming or checking.
     */
    public void SetIP(String stIP){strIP = stIP;}
    /**
     * Stores the port text exactly as given; methods that do not append strPort ignore it.
     */
    public void SetPort(String stPort){strPort = stPort;}

    /**
     * Method description 更新用户信息
     * TODO /service/piano/getUserDetail
     * <p>
     *
     * @return String <p>
     */
    public String GetUpdateUserinfo() {
        StringBuffer UpdateUserinfo = new StringBuffer();
        UpdateUserinfo.append(strhttp);
        UpdateUserinfo.append(strIP);
        UpdateUserinfo.append("/service/piano/getUserDetail");
        return UpdateUserinfo.toString();
    }
    /**
     * TODO /service/download/getDownloadURL?filePath=%@
     * <p>
     *
     * @param filePath 文件路径
     * @return String <p>
     */
    public String MusicFileUrl(String filePath) {
        StringBuffer MusicFileUrl = new StringBuffer();
        MusicFileUrl.append(strhttp);
        MusicFileUrl.append(strIP);
        MusicFileUrl.append("/service/download/getDownloadURL?filePath=");
        MusicFileUrl.append(filePath);
        return MusicFileUrl.toString();
    }
    /**
     * TODO = /service/apkversion/downloadLatestVersion
     * <p>
     *
     * @return String <p>
     */
    public String MusicGetApkUrl() {
        // Same shape as GetUpdateUserinfo: host plus fixed path, with no port and no query string.
        StringBuffer GetApkUrlUrl = new StringBuffer();
        GetApkUrlUrl.append(strhttp);
        GetApkUrlUrl.append(strIP);
        GetApkUrlUrl.append("/service/apkversion/downloadLatestVersion");
        return GetApkUrlUrl.toString();
    }
    /**
     * TODO = /service/piano/sendEmail
     * <p>
     *
     * @return String <p>
     */
    public String MusicSendEmail() {
        // Returns the bare endpoint; any data the request carries is not part of this string.
        StringBuffer MusicSendEmailUrl = new StringBuffer();
        MusicSendEmailUrl.append(strhttp);
        MusicSendEmailUrl.append(strIP);
        MusicSendEmailUrl.append("/service/piano/sendEmail");
        return MusicSendEmailUrl.toString();
    }
    /**
     * TODO = /service/integral/addIntegral
     * <p>
     *
     * @return String <p>
     */
    public String MusicAddIntegral() {
        // Bare endpoint without port or parameters.
        StringBuffer MusicAddIntegralUrl = new StringBuffer();
        MusicAddIntegralUrl.append(strhttp);
        MusicAddIntegralUrl.append(strIP);
        MusicAddIntegralUrl.append("/service/integral/addIntegral");
        return MusicAddIntegralUrl.toString();
    }
    /**
     * TODO = /service/music/getMusicDetailById
     * <p>
     *
     * @param strMusicId 乐曲ID
     * @return String <p>
     */
    public String MusicQueryDetailMusicurl(String strMusicId) {
        StringBuffer MusicQueryDetailMusicurl = new StringBuffer();
        MusicQueryDetailMusicurl.append(strhttp);
        MusicQueryDetailMusicurl.append(strIP);
        MusicQueryDetailMusicurl.append("/service/music/getMusicDetailById?id=");
        MusicQueryDetailMusicurl.append(strMusicId);
        return MusicQueryDetailMusicurl.toString();
    }
    /**
     * TODO = /service/apkversion/queryLatestVersion
     * <p>
     *
     * @return String <p>
     */
    public String MusicQueryLatestVersion() {
        // Bare endpoint; the port is not included.
        StringBuffer MusicQueryLatestVersionUrl = new StringBuffer();
        MusicQueryLatestVersionUrl.append(strhttp);
        MusicQueryLatestVersionUrl.append(strIP);
        MusicQueryLatestVersionUrl.append("/service/apkversion/queryLatestVersion");
        return MusicQueryLatestVersionUrl.toString();
    }
    /**
     * TODO = /service/apkversion/queryVersionByParams
     * <p>
     *
     * @return String <p>
     */
    public String MusicQueryVersion() {
        // No parameters are appended, so the URL ends at the path.
        StringBuffer MusicQueryVersionUrl = new StringBuffer();
        MusicQueryVersionUrl.append(strhttp);
        MusicQueryVersionUrl.append(strIP);
        MusicQueryVersionUrl.append("/service/apkversion/queryVersionByParams");
        return MusicQueryVersionUrl.toString();
    }
    /**
     * TODO = /service/piano/deletePianoScoreById
     * <p>
     *
     * @param strScoreId 成绩Id
     * @return String <p>
     */
    public String MusicdelOneScore(String strScoreId) {
        StringBuffer MusicdelOneScoreUrl = new StringBuffer();
        MusicdelOneScoreUrl.append(strhttp);
        MusicdelOneScoreUrl.append(strIP);
        // The score id is appended as given; a null argument becomes the text "scoreId=null".
        MusicdelOneScoreUrl.append("/service/piano/deletePianoScoreById?scoreId=");
        MusicdelOneScoreUrl.append(strScoreId);
        return MusicdelOneScoreUrl.toString();
    }
    /**
     * TODO = /service/piano/setExcellent
     * <p>
     *
     * @param strStatus 状态
     * @param strComId  评论Id
     * @return String <p>
     */
    public String MusicKnowSetExcellent(String strStatus,String strComId)
    {
        StringBuffer MusicKnowSetExcellentUrl = new StringBuffer();
        MusicKnowSetExcellentUrl.append(strhttp);
        MusicKnowSetExcellentUrl.append(strIP);
        MusicKnowSetExcellentUrl.append("/service/piano/setExcellent");
        // Parameters follow argument order, status first and then commentId; ("1", "7") gives
        // "...setExcellent?status=1&commentId=7".
        MusicKnowSetExcellentUrl.append("?status=");
        MusicKnowSetExcellentUrl.append(strStatus);
        MusicKnowSetExcellentUrl.append("&commentId=");
        MusicKnowSetExcellentUrl.append(strComId);
        return MusicKnowSetExcellentUrl.toString();
    }
    /**
     * TODO = /service/user/updateHeadIcon
     * <p>
     *
     * @param strHeadiconurl 头像地址
     * @return String <p>
     */
    public String MusicLibUserUpdateHeadIcon(String strHeadiconurl)
    {
        StringBuffer MusicLibUserUpdateHeadIconUrl = new StringBuffer();
        MusicLibUserUpdateHeadIconUrl.append(strhttp);
        MusicLibUserUpdateHeadIconUrl.append(strIP);
        // The head icon address is inserted raw as a query value. If it is itself a URL containing
        // "?" or "&", the caller must escape those characters, or they split the query.
        MusicLibUserUpdateHeadIconUrl.append("/service/user/updateHeadIcon?headIcon=");
        MusicLibUserUpdateHeadIconUrl.append(strHeadiconurl);
        return MusicLibUserUpdateHeadIconUrl.toString();
    }/**
     * TODO = /service/notice/updateIsReadById?id=%i
     * <p>
     *
     * @param strId 通知Id
     * @return String <p>
     */
    public String MusicReadOneNotice(String strId)
    {
        StringBuffer MusicReadOneNotice = new StringBuffer();
        MusicReadOneNotice.append(strhttp);
        MusicReadOneNotice.append(strIP);
        MusicReadOneNotice.append("/service/notice/updateIsReadById?id=");
        MusicReadOneNotice.append(strId);
        return MusicReadOneNotice.toString();
    }
    /**
     * TODO = /service/favorite/addFavoriteByBook
     * <p>
     *
     * @return String <p>
     */
    public String MusicAddNewCollection(){
        StringBuffer MusicAddNewCollectionUrl = new StringBuffer();
        MusicAddNewCollectionUrl.append(strhttp);
        MusicAddNewCollectionUrl.append(strIP);
        // Bare endpoint without port.
        MusicAddNewCollectionUrl.append("/service/favorite/addFavoriteByBook");
        return MusicAddNewCollectionUrl.toString();
    }
    /**
     * TODO = /service/piano/saveQuestion
     * <p>
     *
     * @return String <p>
     */
    public String AddNewQuestion(){
        StringBuffer AddNewQuestionUrl = new StringBuffer();
        AddNewQuestionUrl.append(strhttp);
        AddNewQuestionUrl.append(strIP);
        // Bare endpoint without port.
        AddNewQuestionUrl.append("/service/piano/saveQuestion");
        return AddNewQuestionUrl.toString();
    }
    /**
     * TODO = /service/piano/deleteQuestionById?id=%
     * <p>
     *
     * @param strId 问题Id
     * @return String <p>
     */
    public String DelMyOneQuestion(String strId){
        StringBuffer DelMyOneQuestionUrl = new StringBuffer();
        DelMyOneQuestionUrl.append(strhttp);
        DelMyOneQuestionUrl.append(strIP);
        DelMyOneQuestionUrl.append("/service/piano/deleteQuestionById?id=");
        DelMyOneQuestionUrl.append(strId);

        return DelMyOneQuestionUrl.toString();
    }
    /**
     * Method description 查询专家列表
     * TODO /service/piano/getExpertList?pageNum=&pageSize=
     * <p>
     *
     * @param strPageNUM  当前所在的NUM
     * @param strPageSize 页面的大小
     * @return String <p>
     */
    public String GetMusicPianoExpertList(String strPageNUM,String strPageSize) {
        StringBuffer GetMusicPianoExpertList = new StringBuffer();
        GetMusicPianoExpertList.append(strhttp);
        GetMusicPianoExpertList.append(strIP);
        // Page number comes before page size, both in the arguments and in the query; ("1", "20")
        // gives "...getExpertList?pageNum=1&pageSize=20". Several other paged methods here take
        // the size first.
        GetMusicPianoExpertList.append("/service/piano/getExpertList?");
        GetMusicPianoExpertList.append("pageNum=");
        GetMusicPianoExpertList.append(strPageNUM);
        GetMusicPianoExpertList.append("&pageSize=");
        GetMusicPianoExpertList.append(strPageSize);
        return GetMusicPianoExpertList.toString();
    }

    /**
     * Method description 乐谱下载midi与xml文件<p>
     * TODO /service/music/getMidiAndXmlFileUrlById?id=
     * <p>
     *
     * @param strId 乐曲Id
     * @return String <p>
     */
    public String GetMusicIdxmlAndmidurl(String strId) {
        StringBuffer GetMusicInfoUrl = new StringBuffer();
        GetMusicInfoUrl.append(strhttp);
        GetMusicInfoUrl.append(strIP);
        // From this method on, strPort is inserted right after strIP, with no ":" added by the
        // code.
        GetMusicInfoUrl.append(strPort);
        GetMusicInfoUrl.append("/service/music/getMidiAndXmlFileUrlById?id=");
        GetMusicInfoUrl.append(strId);
        return GetMusicInfoUrl.toString();
    }
    /**
     * Method description 删除一条消息通知<p>
     * TODO /service/notice/deleteNoticeById?id=
     * <p>
     *
     * @param strId 通知Id
     * @return String <p>
     */
    public String MusicDelOneNotice(String strId) {
        StringBuffer MusicDelOneNoticeUrl = new StringBuffer();
        MusicDelOneNoticeUrl.append(strhttp);
        MusicDelOneNoticeUrl.append(strIP);
        MusicDelOneNoticeUrl.append(strPort);
        MusicDelOneNoticeUrl.append("/service/notice/deleteNoticeById?id=");
        MusicDelOneNoticeUrl.append(strId);
        return MusicDelOneNoticeUrl.toString();
    }
    /**
     * Method description 获取消息通知列表<p>
     * TODO /service/notice/getNoticesByUserId
     * <p>
     * @return String <p>
     */
    public String GetMusicNoticeList() {
        StringBuffer MusicNoticeListUrl = new StringBuffer();
        MusicNoticeListUrl.append(strhttp);
        MusicNoticeListUrl.append(strIP);
        MusicNoticeListUrl.append(strPort);
        // No query part; only host, port and path.
        MusicNoticeListUrl.append("/service/notice/getNoticesByUserId");
        return MusicNoticeListUrl.toString();
    }
    /**
     * Method description 获取乐库书目<p>
     * TODO /service/music/getBookTypes
     * <p>
     * @return String <p>
     */
    public String GetMusicBookType() {
        StringBuffer GetMusicBookTypeUrl = new StringBuffer();
        GetMusicBookTypeUrl.append(strhttp);
        GetMusicBookTypeUrl.append(strIP);
        GetMusicBookTypeUrl.append(strPort);
        // No query part; only host, port and path.
        GetMusicBookTypeUrl.append("/service/music/getBookTypes");
        return GetMusicBookTypeUrl.toString();
    }

    /**
     * Method description 获取好友列表<p>
     * TODO /service/user/getFriendsByUserId?pageNum=1&pageSize=1000
     * <p>
     * @return String <p>
     */
    public String MusicGetFriendsList() {
        StringBuffer MusicGetFriendsListUrl = new StringBuffer();
        MusicGetFriendsListUrl.append(strhttp);
        MusicGetFriendsListUrl.append(strIP);
        MusicGetFriendsListUrl.append(strPort);
        MusicGetFriendsListUrl.append("/service/user/getFriendsByUserId?");
        // Paging is fixed in the string as page 1 with size 1000, so the caller cannot choose
        // another page or size through this method.
        MusicGetFriendsListUrl.append("pageNum=1&pageSize=1000");
        return MusicGetFriendsListUrl.toString();
    }
    /**
     * Method description 获取某个书目的乐曲列表<p>
     * TODO /service/music/getMusicByBookId?bookId=&pageSize=&pageNum=
     * <p>
     * @return String <p>
     */
    public String MusicOneBookGetMusiclist(String strBid,String strsize,String strnum) {
        StringBuffer MocpOneBookGetSonglistUrl = new StringBuffer();
        MocpOneBookGetSonglistUrl.append(strhttp);
        MocpOneBookGetSonglistUrl.append(strIP);
        MocpOneBookGetSonglistUrl.append(strPort);
        // Values follow argument order: bookId, pageSize, pageNum. ("3", "20", "1") gives
        // "...getMusicByBookId?bookId=3&pageSize=20&pageNum=1".
        MocpOneBookGetSonglistUrl.append("/service/music/getMusicByBookId?");
        MocpOneBookGetSonglistUrl.append("bookId=");
        MocpOneBookGetSonglistUrl.append(strBid);
        MocpOneBookGetSonglistUrl.append("&pageSize=");
        MocpOneBookGetSonglistUrl.append(strsize);
        MocpOneBookGetSonglistUrl.append("&pageNum=");
        MocpOneBookGetSonglistUrl.append(strnum);
        return MocpOneBookGetSonglistUrl.toString();
    }

    /**
     * Method description   更新一条评论<p>
     * TODO  /service/piano/updateCommentById
     * <p>
     * @param strCommentId 点击 item 传过来的评论 id
     * @param strtextComment 评论的文字
     * @param strrecordComment 评论的语音文件 id
     * @return String <p>
     */
    public String MusicPianoKnowUpdateComment(String strCommentId,String strtextComment,String strrecordComment) {
        StringBuffer MusicPianoKnowUpdtaeEvaluateUrl = new StringBuffer();
        MusicPianoKnowUpdtaeEvaluateUrl.append(strhttp);
        MusicPianoKnowUpdtaeEvaluateUrl.append(strIP);
        MusicPianoKnowUpdtaeEvaluateUrl.append(strPort);
        MusicPianoKnowUpdtaeEvaluateUrl.append("/service/piano/updateCommentById");
        return MusicPianoKnowUpdtaeEvaluateUrl.toString();
    }
    /**
     * Method description 根据评论id 删除评论<p>
     * TODO  /service/piano/deleteCommentById?commentId=
     * <p>
     * @param strCommentId 点击 item 传过来的评论 id
     * @return String <p>
     */
    public String MusicPianoKnowDeleteComment(String strCommentId) {
        StringBuffer MusicPianoKnowDeleteComment = new StringBuffer();
        MusicPianoKnowDeleteComment.append(strhttp);
        MusicPianoKnowDeleteComment.append(strIP);
        MusicPianoKnowDeleteComment.append(strPort);
        // For example, "12" gives "...deleteCommentById?commentId=12".
        MusicPianoKnowDeleteComment.append("/service/piano/deleteCommentById?");
        MusicPianoKnowDeleteComment.append("commentId=");
        MusicPianoKnowDeleteComment.append(strCommentId);
        return MusicPianoKnowDeleteComment.toString();
    }
    /**
     * Method description 保存评论<p>
     * TODO  /service/piano/saveComment
     * <p>
     * @return String <p>
     */
    public String MusicPianoKnowsaveComment() {
        StringBuffer MusicPianoKnowsaveComment = new StringBuffer();
        MusicPianoKnowsaveComment.append(strhttp);
        MusicPianoKnowsaveComment.append(strIP);
        MusicPianoKnowsaveComment.append(strPort);
        // No query part; only host, port and path.
        MusicPianoKnowsaveComment.append("/service/piano/saveComment");
        return MusicPianoKnowsaveComment.toString();
    }
    /**
     * Method description 保存播放记录<p>
     * TODO  /service/music/savePlayedMusic?musicId=&duration=
     * <p>
     * @return String <p>
     */
    public String MusicPlayingSave(String strMusicId,String strtime)
    {
        StringBuffer MusicPlayingSave = new StringBuffer();
        MusicPlayingSave.append(strhttp);
        MusicPlayingSave.append(strIP);
        MusicPlayingSave.append(strPort);
        // musicId comes first, then duration; ("5", "120") gives
        // "...savePlayedMusic?musicId=5&duration=120".
        MusicPlayingSave.append("/service/music/savePlayedMusic?musicId=");
        MusicPlayingSave.append(strMusicId);
        MusicPlayingSave.append("&duration=");
        MusicPlayingSave.append(strtime);
        return MusicPlayingSave.toString();
    }
    /**
     * Method description 获取播放记录<p>
     * TODO  /service/music/getPlayedMusics?pageSize=&pageNum=
     * <p>
     * @return String <p>
     */
    public String MusicPlayedHistoryUrl(String strPageSize,String strPageNum)
    {
        StringBuffer MusicPlayedHistoryUrl = new StringBuffer();
        MusicPlayedHistoryUrl.append(strhttp);
        MusicPlayedHistoryUrl.append(strIP);
        MusicPlayedHistoryUrl.append(strPort);
        // Size comes before number, matching the argument order (strPageSize, strPageNum).
        MusicPlayedHistoryUrl.append("/service/music/getPlayedMusics?");
        MusicPlayedHistoryUrl.append("pageSize=");
        MusicPlayedHistoryUrl.append(strPageSize);
        MusicPlayedHistoryUrl.append("&pageNum=");
        MusicPlayedHistoryUrl.append(strPageNum);
        return MusicPlayedHistoryUrl.toString();
    }
    /**
     * TODO /service/piano/search?%@
     * <p>
     * @return String <p>
     */
    public String MusicPianoKnowSearchQuestion(String strPagenum,String strPagesize)
    {
        StringBuffer MusicPianoKnowSearchQuestionUrl = new StringBuffer();
        MusicPianoKnowSearchQuestionUrl.append(strhttp);
        MusicPianoKnowSearchQuestionUrl.append(strIP);
        MusicPianoKnowSearchQuestionUrl.append(strPort);
        // Page number goes before page size, matching the argument order (strPagenum,
        // strPagesize).
        MusicPianoKnowSearchQuestionUrl.append("/service/piano/search?");
        MusicPianoKnowSearchQuestionUrl.append("&pageNum=");
        MusicPianoKnowSearchQuestionUrl.append(strPagenum);
        MusicPianoKnowSearchQuestionUrl.append("&pageSize=");
        MusicPianoKnowSearchQuestionUrl.append(strPagesize);
        return MusicPianoKnowSearchQuestionUrl.toString();
    }
    /**
     * TODO /service/music/getHotSearch
     * <p>
     * @return String <p>
     */
    public String GetHotSearch()
    {
        StringBuffer GetHotSearchUrl = new StringBuffer();
        GetHotSearchUrl.append(strhttp);
        GetHotSearchUrl.append(strIP);
        GetHotSearchUrl.append(strPort);
        // No query part; only host, port and path.
        GetHotSearchUrl.append("/service/music/getHotSearch");
        return GetHotSearchUrl.toString();
    }
    /**
     * TODO /service/music/downloadMusicFile?url=
     * <p>
     * @return String <p>
     */
    public String DownLoadFileResource(String strURL)
    {
        StringBuffer GetDownLoadFileResourceUrl = new StringBuffer();
        GetDownLoadFileResourceUrl.append(strhttp);
        GetDownLoadFileResourceUrl.append(strIP);
        GetDownLoadFileResourceUrl.append(strPort);
        // strURL becomes a query value. Any "?" or "&" inside it must be escaped by the caller, or
        // those characters are read as separators of this URL.
        GetDownLoadFileResourceUrl.append("/service/music/downloadMusicFile?url=");
        GetDownLoadFileResourceUrl.append(strURL);
        return GetDownLoadFileResourceUrl.toString();
    }
    /**
     * TODO = /service/music/downloadMusic?url=&musicId=
     * <p>
     * @return String <p>
     */
    public String DownLoadResource(String strURL,String strmusicId)
    {
        StringBuffer DownLoadResourceUrl = new StringBuffer();
        DownLoadResourceUrl.append(strhttp);
        DownLoadResourceUrl.append(strIP);
        DownLoadResourceUrl.append(strPort);
        // url comes first, then musicId, as in the arguments; the same escaping rule applies to
        // the url value.
        DownLoadResourceUrl.append("/service/music/downloadMusic?");
        DownLoadResourceUrl.append("url=");
        DownLoadResourceUrl.append(strURL);
        DownLoadResourceUrl.append("&musicId=");
        DownLoadResourceUrl.append(strmusicId);
        return DownLoadResourceUrl.toString();
    }
    /**
     * TODO = /service/piano/uploadResource
     * <p>
     * @return String <p>
     */
    public String UploadResource()
    {
        StringBuffer UploadResourceUrl = new StringBuffer();
        UploadResourceUrl.append(strhttp);
        UploadResourceUrl.append(strIP);
        UploadResourceUrl.append(strPort);
        // No query part; only host, port and path.
        UploadResourceUrl.append("/service/piano/uploadResource");
        return UploadResourceUrl.toString();
    }
    /**
     * TODO /service/music/queryMusic
     * <p>
     * @return String <p>
     */
    public String MusicSearchSonglist()
    {
        StringBuffer MusicSearchSonglistUrl = new StringBuffer();
        MusicSearchSonglistUrl.append(strhttp);
        MusicSearchSonglistUrl.append(strIP);
        MusicSearchSonglistUrl.append(strPort);
        // No query part; only host, port and path.
        MusicSearchSonglistUrl.append("/service/music/queryMusic");
        return MusicSearchSonglistUrl.toString();
    }
    /**
     * TODO /service/music/getDownloadMusicsByUserId
     * <p>
     * @return String <p>
     */
    public String MusicDownloadMusicsByUserId(String strSize,String strNum)
    {
        StringBuffer MusicDownloadMusicsByUserIdUrl = new StringBuffer();
        MusicDownloadMusicsByUserIdUrl.append(strhttp);
        MusicDownloadMusicsByUserIdUrl.append(strIP);
        MusicDownloadMusicsByUserIdUrl.append(strPort);
        // pageSize comes before pageNum, matching the argument order (strSize, strNum).
        MusicDownloadMusicsByUserIdUrl.append("/service/music/getDownloadMusicsByUserId?");
        MusicDownloadMusicsByUserIdUrl.append("&pageSize=");
        MusicDownloadMusicsByUserIdUrl.append(strSize);
        MusicDownloadMusicsByUserIdUrl.append("&pageNum=");
        MusicDownloadMusicsByUserIdUrl.append(strNum);
        return MusicDownloadMusicsByUserIdUrl.toString();
    }
    /**
     * TODO /service/favorite/addFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionaddFolder()
    {
        StringBuffer MusicLibCollectionaddFolderUrl = new StringBuffer();
        MusicLibCollectionaddFolderUrl.append(strhttp);
        MusicLibCollectionaddFolderUrl.append(strIP);
        MusicLibCollectionaddFolderUrl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectionaddFolderUrl.append("/service/favorite/addFavorite");

        return MusicLibCollectionaddFolderUrl.toString();
    }
    /**
     * TODO /service/favorite/modifyFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionupdateFolder()
    {
        StringBuffer MusicLibCollectionupdateFolderUrl = new StringBuffer();
        MusicLibCollectionupdateFolderUrl.append(strhttp);
        MusicLibCollectionupdateFolderUrl.append(strIP);
        MusicLibCollectionupdateFolderUrl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectionupdateFolderUrl.append("/service/favorite/modifyFavorite");
        return MusicLibCollectionupdateFolderUrl.toString();
    }
    /**
     * TODO /service/favorite/deleteFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectiondeleteFolder()
    {
        StringBuffer MusicLibCollectiondeleteFolderUrl = new StringBuffer();
        MusicLibCollectiondeleteFolderUrl.append(strhttp);
        MusicLibCollectiondeleteFolderUrl.append(strIP);
        MusicLibCollectiondeleteFolderUrl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectiondeleteFolderUrl.append("/service/favorite/deleteFavorite");
        return MusicLibCollectiondeleteFolderUrl.toString();
    }
    /**
     * TODO /service/favorite/queryFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionqueryFolder(String sSize,String sNum)
    {
        StringBuffer MusicLibCollectionqueryFolderUrl = new StringBuffer();
        MusicLibCollectionqueryFolderUrl.append(strhttp);
        MusicLibCollectionqueryFolderUrl.append(strIP);
        MusicLibCollectionqueryFolderUrl.append(strPort);
        // The arguments arrive as (size, num), but the query lists pageNum first. sSize "20" with
        // sNum "1" produces pageNum=1 followed by pageSize=20.
        MusicLibCollectionqueryFolderUrl.append("/service/favorite/queryFavorite?");
        MusicLibCollectionqueryFolderUrl.append("&pageNum=");
        MusicLibCollectionqueryFolderUrl.append(sNum);
        MusicLibCollectionqueryFolderUrl.append("&pageSize=");
        MusicLibCollectionqueryFolderUrl.append(sSize);
        return MusicLibCollectionqueryFolderUrl.toString();
    }
    /**
     * TODO /service/favorite/moveMusicToFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionsongaddFolder()
    {
        StringBuffer MusicLibCollectionsongaddFolderurl = new StringBuffer();
        MusicLibCollectionsongaddFolderurl.append(strhttp);
        MusicLibCollectionsongaddFolderurl.append(strIP);
        MusicLibCollectionsongaddFolderurl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectionsongaddFolderurl.append("/service/favorite/moveMusicToFavorite");
        return MusicLibCollectionsongaddFolderurl.toString();
    }
    /**
     * TODO /service/favorite/removeMusicFromFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionsongremoveFolder(String strMusicId,String strfavoritId)
    {
        StringBuffer MusicLibCollectionsongremoveFolderurl = new StringBuffer();
        MusicLibCollectionsongremoveFolderurl.append(strhttp);
        MusicLibCollectionsongremoveFolderurl.append(strIP);
        MusicLibCollectionsongremoveFolderurl.append(strPort);
        // musicId comes first, then favoritId, matching the argument order.
        MusicLibCollectionsongremoveFolderurl.append("/service/favorite/removeMusicFromFavorite?");
        MusicLibCollectionsongremoveFolderurl.append("musicId=");
        MusicLibCollectionsongremoveFolderurl.append(strMusicId);
        MusicLibCollectionsongremoveFolderurl.append("&favoritId=");
        MusicLibCollectionsongremoveFolderurl.append(strfavoritId);
        return MusicLibCollectionsongremoveFolderurl.toString();
    }
    /**
     * TODO /service/favorite/changeFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionsongchangeFolder()
    {
        StringBuffer MusicLibCollectionsongchangeFolderurl = new StringBuffer();
        MusicLibCollectionsongchangeFolderurl.append(strhttp);
        MusicLibCollectionsongchangeFolderurl.append(strIP);
        MusicLibCollectionsongchangeFolderurl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectionsongchangeFolderurl.append("/service/favorite/changeFavorite");
        return MusicLibCollectionsongchangeFolderurl.toString();
    }
    /**
     * TODO /service/music/queryMusicByFavorite
     * <p>
     * @return String <p>
     */
    public String MusicLibCollectionsongqueryFolder()
    {
        StringBuffer MusicLibCollectionsongqueryFolderurl = new StringBuffer();
        MusicLibCollectionsongqueryFolderurl.append(strhttp);
        MusicLibCollectionsongqueryFolderurl.append(strIP);
        MusicLibCollectionsongqueryFolderurl.append(strPort);
        // No query part; only host, port and path.
        MusicLibCollectionsongqueryFolderurl.append("/service/music/queryMusicByFavorite");
        return MusicLibCollectionsongqueryFolderurl.toString();
    }
    /**
     * Method description 更改新密码接口<p>
     * TODO /service/user/retrievePassword?account=&newPassword=
     * <p>
     *
     * @param strAccountinput 账号
     * @param strNewPwdinput  新密码
     * @return String <p>
     */
    public String ChangeNewPwd(String strAccountinput,String strNewPwdinput) {
        StringBuffer ChangeNewPwd = new StringBuffer();
        ChangeNewPwd.append(strhttp);
        ChangeNewPwd.append(strIP);
        ChangeNewPwd.append(strPort);
        // Account and new password both go into the query string verbatim, in that order.
        ChangeNewPwd.append("/service/user/retrievePassword?");
        ChangeNewPwd.append("account=");
        ChangeNewPwd.append(strAccountinput);
        ChangeNewPwd.append("&newPassword=");
        ChangeNewPwd.append(strNewPwdinput);
        return ChangeNewPwd.toString();
    }
    /**
     * Method description 注册接口<p>
     * TODO /service/user/register
     * <p>
     *
     * @return String <p>
     */
    public String UserRegisterInfo() {
        StringBuffer UserRegisterInfo = new StringBuffer();
        UserRegisterInfo.append(strhttp);
        UserRegisterInfo.append(strIP);
        UserRegisterInfo.append(strPort);
        // No query part; only host, port and path.
        UserRegisterInfo.append("/service/user/register");
        return UserRegisterInfo.toString();
    }
    /**
     * Method description 验证短信接口<p>
     * TODO /service/user/verify?phone=&code=
     * <p>
     *
     * @param strPhone 手机号码
     * @param strCode  验证码
     * @return String <p>
     */
    public String UserCheckCodeInterface(String strPhone,String strCode)
    {
        StringBuffer UserCheckCode = new StringBuffer();
        UserCheckCode.append(strhttp);
        UserCheckCode.append(strIP);
        UserCheckCode.append(strPort);
        // Phone number comes first, then the code; ("P", "1234") gives
        // "...verify?phone=P&code=1234".
        UserCheckCode.append("/service/user/verify?");
        UserCheckCode.append("phone=");
        UserCheckCode.append(strPhone);
        UserCheckCode.append("&code=");
        UserCheckCode.append(strCode);
        return UserCheckCode.toString();
    }
    /**
     * Method description 发送短信interface：注册接口<p>
     * TODO /service/user/sms?phone=
     * <p>
     *
     * @param strPhone 手机号码
     * @return String <p>
     */
    public String UserSendPhoneInterface(String strPhone) {
        StringBuffer MusicPianoMusicPhone = new StringBuffer();
        MusicPianoMusicPhone.append(strhttp);
        MusicPianoMusicPhone.append(strIP);
        MusicPianoMusicPhone.append(strPort);
        // The phone number is the only parameter, appended as given.
        MusicPianoMusicPhone.append("/service/user/sms?");
        MusicPianoMusicPhone.append("phone=");
        MusicPianoMusicPhone.append(strPhone);

        return MusicPianoMusicPhone.toString();
    }
    /**
     * Method description 登入接口<p>
     * TODO /service/user/loginIn
     * <p>
     *
     * @param strAccount    输入的电话号码
     * @param strPassword 输入的密码
     * @return String <p>
     */
    public String UserLoginInInterface(String strAccount, String strPassword) {
        StringBuffer MusicPianoPlayMusic = new StringBuffer();
        //返回&type=需要自己添
        MusicPianoPlayMusic.append(strhttp);
        MusicPianoPlayMusic.append(strIP);
        MusicPianoPlayMusic.append(strPort);
        // For example, ("A", "P") returns "...loginIn?account=A&password=P&type=".
        MusicPianoPlayMusic.append("/service/user/loginIn?");
        MusicPianoPlayMusic.append("account=");
        MusicPianoPlayMusic.append(strAccount);
        MusicPianoPlayMusic.append("&password=");
        MusicPianoPlayMusic.append(strPassword);
        MusicPianoPlayMusic.append("&type=");
        return MusicPianoPlayMusic.toString();
    }
    /**
     * TODO 登出接口
     * <p>
     *
     * @param stringAccount 输入的电话号码
     * @return String <p>
     */
    public String UserLoginOutInterface(String stringAccount) {
        StringBuffer MusicPianoLoginOut = new StringBuffer();
        MusicPianoLoginOut.append(strhttp);
        MusicPianoLoginOut.append(strIP);
        MusicPianoLoginOut.append(strPort);
        // The account is the only parameter, appended as given.
        MusicPianoLoginOut.append("/service/user/loginOut?");
        MusicPianoLoginOut.append("account=");
        MusicPianoLoginOut.append(stringAccount);
        return MusicPianoLoginOut.toString();
    }
    /**
     * Method description 乐库书目<p>
     * TODO /service/music/getBookByType?type=&pageSize=&pageNum=
     * <p>
     *
     * @param strBookType   书目类型
     * @param iPageSize     页面大小
     * @param iPageNum      页面num
     * @return String <p>
     */
    public String MusicGetBookInterface(String strBookType, int iPageSize, int iPageNum) {
        StringBuffer MusicPageBook = new StringBuffer();
        MusicPageBook.append(strhttp);
        MusicPageBook.append(strIP);
        MusicPageBook.append(strPort);
        // The int arguments are written as decimal text by StringBuffer.append(int); ("2", 20, 1)
        // gives "...getBookByType?type=2&pageSize=20&pageNum=1".
        MusicPageBook.append("/service/music/getBookByType?");
        MusicPageBook.append("type=");
        MusicPageBook.append(strBookType);
        MusicPageBook.append("&pageSize=");
        MusicPageBook.append(iPageSize);
        MusicPageBook.append("&pageNum=");
        MusicPageBook.append(iPageNum);
        return MusicPageBook.toString();
    }
    /**
     * Method description 入门乐曲<p>
     * TODO /service/piano/index?pageSize=&pageNum=
     * <p>
     *
     * @param ipageSize  页面大小
     * @param ipageNum    页面序号
     * @return String <p>
     */
    public String MusicPianoStart(int ipageSize, int ipageNum) {
        StringBuffer MusicPageStart = new StringBuffer();
        MusicPageStart.append(strhttp);
        MusicPageStart.append(strIP);
        MusicPageStart.append(strPort);
        // Both ints are written in decimal; (10, 1) gives "...index?pageSize=10&pageNum=1".
        MusicPageStart.append("/service/piano/index?");
        MusicPageStart.append("pageSize=");
        MusicPageStart.append(ipageSize);
        MusicPageStart.append("&pageNum=");
        MusicPageStart.append(ipageNum);
        return MusicPageStart.toString();
    }
    /**
     * Method description  钢琴知多少问题列表<p>
     * TODO /service/piano/questionList?pageSize=&pageNum=&type=
     * <p>
     * @param ipageSize 每页多少个item
     * @param ipageNum  当前页码
     * @param iType     问题类型
     * @return String <p>
     */
    public String MusicPianoknowQuestion(int ipageSize, int ipageNum,int iType) {
        StringBuffer MusicPageStart = new StringBuffer();
        MusicPageStart.append(strhttp);
        MusicPageStart.append(strIP);
        MusicPageStart.append(strPort);
        // Three ints are written in order; (10, 2, 0) gives
        // "...questionList?pageSize=10&pageNum=2&type=0".
        MusicPageStart.append("/service/piano/questionList?");
        MusicPageStart.append("pageSize=");
        MusicPageStart.append(ipageSize);
        MusicPageStart.append("&pageNum=");
        MusicPageStart.append(ipageNum);
        MusicPageStart.append("&type=");
        MusicPageStart.append(iType);
        return MusicPageStart.toString();
    }
    /**
     * Method description 获取书籍中的乐曲List<p>
     * TODO /service/music/getBookInfoById?bookId=
     * <p>
     * @param iBookid  书目id
     * @return String <p>
     */
    public String  GetBookMusicList(int iBookid){
        StringBuffer  GetBookMusicList = new  StringBuffer();
        GetBookMusicList.append(strhttp);
        GetBookMusicList.append(strIP);
        GetBookMusicList.append(strPort);
        // The int book id is written in decimal; 7 gives "...getBookInfoById?bookId=7".
        GetBookMusicList.append("/service/music/getBookInfoById?");
        GetBookMusicList.append("bookId=");
        GetBookMusicList.append(iBookid);
        return GetBookMusicList.toString();
    }
    /**
     * Method description 获取问题参考<p>
     * TODO /service/piano/getRelatedQuestions?melody=&currQid=&pageSize=&pageNum=
     * <p>
     * @param strmelody 曲目
     * @param strQid    当前问题id
     * @param strsize   页面大小
     * @param strnum    页码
     * @return String <p>
     */
    public String  GetQuestionItemComment(String strmelody,String strQid,String strsize,String strnum){
        StringBuffer GetQuestionItemComment = new StringBuffer();
        GetQuestionItemComment.append(strhttp);
        GetQuestionItemComment.append(strIP);
        GetQuestionItemComment.append(strPort);
        // Four values follow argument order: melody, currQid, pageSize, pageNum. The melody text
        // is appended unescaped.
        GetQuestionItemComment.append("/service/piano/getRelatedQuestions?");
        GetQuestionItemComment.append("melody=");
        GetQuestionItemComment.append(strmelody);
        GetQuestionItemComment.append("&currQid=");
        GetQuestionItemComment.append(strQid);
        GetQuestionItemComment.append("&pageSize=");
        GetQuestionItemComment.append(strsize);
        GetQuestionItemComment.append("&pageNum=");
        GetQuestionItemComment.append(strnum);
        return GetQuestionItemComment.toString();
    }
    /**
     * Method description 获取问题中某一个Item<p>
     * TODO /service/piano/getQuestionDetailsById?questionId=&pageSize=&pageNum=
     * <p>
     * @param iquestionId  问题id
     * @param strPageSize       页面大小的size
     * @param strPageNum        当前页面的pagenum
     * @return String <p>
     */
    public String  GetQuestionItem(int iquestionId,String strPageSize,String strPageNum){
        StringBuffer GetQuestionInfoList = new  StringBuffer();
        GetQuestionInfoList.append(strhttp);
        GetQuestionInfoList.append(strIP);
        GetQuestionInfoList.append(strPort);
        // A mixed signature: the question id is an int written in decimal, while both paging
        // values are strings appended as given.
        GetQuestionInfoList.append("/service/piano/getQuestionDetailsById?");
        GetQuestionInfoList.append("questionId=");
        GetQuestionInfoList.append(iquestionId);
        GetQuestionInfoList.append("&pageSize=");
        GetQuestionInfoList.append(strPageSize);
        GetQuestionInfoList.append("&pageNum=");
        GetQuestionInfoList.append(strPageNum);
        return GetQuestionInfoList.toString();
    }
    /**
     * Method description 获取首页面<p>
     * TODO /service/piano/appIndex
     * <p>
     * @return String <p>
     */
    public String  GetMusicPianoHomePages(){
        StringBuffer GetMusicPianoHomePages= new   StringBuffer();
        GetMusicPianoHomePages.append(strhttp);
        GetMusicPianoHomePages.append(strIP);
        GetMusicPianoHomePages.append(strPort);
        // No query part; only host, port and path.
        GetMusicPianoHomePages.append("/service/piano/appIndex");
        return GetMusicPianoHomePages.toString();
    }
    /**
     * TODO 获取最新练习成绩
     * /service/piano/getLastestScoresByUserId
     * <p>
     * @return String <p>
     */
    public String GetDialogScoreDetail(){
        StringBuffer GetDialogScoreDetail= new   StringBuffer();
        GetDialogScoreDetail.append(strhttp);
        GetDialogScoreDetail.append(strIP);
        GetDialogScoreDetail.append(strPort);
        // No query part; only host, port and path.
        GetDialogScoreDetail.append("/service/piano/getLastestScoresByUserId");
        return GetDialogScoreDetail.toString();
    }
    /**
     * Method description 获取积分排名<p>
     * TODO /service/piano/getScoreRank
     * <p>
     * @return String <p>
     */
    public String  GetScoreRank(){
        StringBuffer GetScoreRank= new   StringBuffer();
        GetScoreRank.append(strhttp);
        GetScoreRank.append(strIP);
        GetScoreRank.append(strPort);
        // No query part; only host, port and path.
        GetScoreRank.append("/service/piano/getScoreRank");
        return GetScoreRank.toString();
    }
    /**
     * TODO = /service/music/updatePlayFileUrl?id=
     * <p>
     * @param musicId 乐曲id
     * @return String <p>
     */
    public String GetUpdaloadPlayInfo(int musicId){
        StringBuffer strAddurl = new   StringBuffer();
        strAddurl.append(strhttp);
        strAddurl.append(strIP);
        strAddurl.append(strPort);
        // The int music id is written in decimal; 5 gives "...updatePlayFileUrl?id=5".
        strAddurl.append("/service/music/updatePlayFileUrl?id=");
        strAddurl.append(musicId);
        return strAddurl.toString();
    }
    /**
     * TODO = /service/piano/downloadPlayFile?id=
     * <p>
     * @param Id 演奏文件id
     * @return String <p>
     */
    public String GetDownloadPlayInfo(int Id){
        StringBuffer strAddurl= new   StringBuffer();
        strAddurl.append(strhttp);
        strAddurl.append(strIP);
        strAddurl.append(strPort);
        // The int file id is written in decimal; 5 gives "...downloadPlayFile?id=5".
        strAddurl.append("/service/piano/downloadPlayFile?id=");
        strAddurl.append(Id);
        return strAddurl.toString();
    }
    /**
     * TODO = /service/piano/savePianoScore
     * <p>
     * @return String <p>
     */
    public String GetSaveScore(){
        StringBuffer strSaveScore= new   StringBuffer();
        strSaveScore.append(strhttp);
        strSaveScore.append(strIP);
        strSaveScore.append(strPort);
        // No query part; only host, port and path.
        strSaveScore.append("/service/piano/savePianoScore");
        return strSaveScore.toString();
    }
}
