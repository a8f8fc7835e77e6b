/*
 * Holds the server base and the relative request paths for account, music books and scores,
 * favorites, play history, uploads, notices, and piano-knowledge questions and comments. Every
 * path begins with "/" so it can follow SERVER. The last character shows how a request is built: a
 * path ending in "?" takes a query string after it, a path ending in "=" takes a single value such
 * as an id, and the rest carry no query part.
 */
package cn.cyletro.projectbase.data.global;

/**
 * Being an interface, every field is implicitly public, static and final, so the written modifiers
 * add nothing, and any class implementing it can use the names without a prefix.
 * GET_FRIENDS_BY_USERID and INTERFACE_PIANO_KNOW_GET_FRIENDS hold the same path string.
 */
public interface EpianoNetWorkConstant {
    /**
     * Scheme, host and port with no trailing slash, so appending one of the paths below, each
     * starting with "/", forms a full request URL.
     */
    public static final String SERVER = "http://203.0.113.10:80";

    //登录接口地址
    public static final String INTERFACE_LOGIN = "/service/user/loginIn?";

    //退出登录接口地址
    public static final String INTERFACE_LOGOUT = "/service/user/loginOut?";

    //注册接口地址
    public static final String INTERFACE_REGISTER = "/service/user/register";

    //修改密码接口地址
    public static final String INTERFACE_CHANGE_PASSWORD = "/service/user/retrievePassword?";

    //手机号码发送短信接口
    public static final String INTERFACE_PHONE_SMS = "/service/user/sms?";

    //检测验证码接口
    public static final String INTERFACE_CHECK_SMS_NUM = "/service/user/verify?";


    // 列表加载类型
    public static final int REFRESH = 0;
    /**
     * REFRESH and LOADMORE are int codes, 0 and 1, for the two list-loading types, unlike the
     * string paths around them.
     */
    public static final int LOADMORE = 1;

    //获取乐书种类是引用
    public static final String GET_BOOK_TYPES = "/service/music/getBookTypes";
    /**
     * Ends in "?" with no parameter name, so the caller supplies the whole query string, whereas
     * paths ending in "=" need only the value.
     */
    public static final String INTERFACE_GET_BOOK_INFO = "/service/music/getBookInfoById?";
    //获取热搜榜
    public static final String GET_HOT_SEARCH = "/service/music/getHotSearch";
    //获取曲谱信息接口地址
    public static final String INTERFACE_GET_MUSICS_BY_BOOKID = "/service/music/getMusicByBookId?";

    //获取乐书接口地址
    public static final String INTERFACE_GET_BOOK_BY_TYPE = "/service/music/getBookByType?";
    //搜索接口地址
    public static final String QUERY_MUSIC = "/service/music/queryMusic";
    //增加收藏
    public static final String ADD_FAVARITE = "/service/favorite/addFavorite";
    // 将某本乐书加入收藏
    public static final String ADD_FAVORITE_BY_BOOK = "/service/favorite/addFavoriteByBook";
    //修改收藏
    public static final String CHANGE_FAVARITE = "/service/favorite/changeFavorite";
    //删除收藏
    public static final String DELETE_FAVARITE = "/service/favorite/deleteFavorite";
    //查询收藏
    public static final String QUERY_FAVARITE = "/service/favorite/queryFavorite?";
    //查询 曲谱在哪些收藏里面
    public static final String QUERY_MUSIC_FAVARITE = "/service/music/queryMusicByFavorite";
    // 修改收藏
    public static final String MODIFY_FAVARITE = "/service/favorite/modifyFavorite";
    //把曲谱加入到一个或者多个收藏
    public static final String MOVE_MUSIC_TO_FAVARITE = "/service/favorite/moveMusicToFavorite";
    //把曲谱从收藏删除
    public static final String REMOVE_MUSIC_FROM_FAVARITE = "/service/favorite/removeMusicFromFavorite?musicId=";
    // 更新头像接口
    public static final String UPDATE_HEAD_ICON = "/service/user/updateHeadIcon?headIcon=";
    //获取历史播放记录接口
    public static final String INTERFACE_GET_MUSICS_PLAYED = "/service/music/getPlayedMusics?";
    //获取MIDI和XML文件地址接口
    public static final String GET_MIDI_XML_FILE_URL_BY_ID = "/service/music/getMidiAndXmlFileUrlById?id=";
    //保存播放记录
    public static final String INTERFACE_SAVE_MUSICS_PLAYED = "/service/music/savePlayedMusic?musicId=";
    // 保存曲谱信息
    public static final String SAVE_PIANO_SCORE = "/service/piano/savePianoScore";

    //获取下载曲谱
    public static final String GET_DOWNLOAD_MUSIC_BY_USERID = "/service/music/getDownloadMusicsByUserId?";
    //下载曲谱
    public static final String DOWNLOAD_MUSIC = "/service/music/downloadMusic?";
    //下载音频文件
    public static final String DOWNLOAD_PLAY_FILEURL = "/service/piano/downloadPlayFile?id=";
    //保存录制音频路径到服务器
    public static final String UPDATE_PLAY_FILEURL = "/service/music/updatePlayFileUrl?id=";
    //获取专家列表
    public static final String GET_EXPERTLIST = "/service/user/getExpertList?";
    //下载曲谱文件到手机
    public static final String DOWNLOAD_MUSIC_FILE = "/service/music/downloadMusicFile?url=";
    //获取朋友圈列表
    public static final String GET_FRIENDS_BY_USERID = "/service/user/getFriendsByUserId?";
    //上传曲谱
    public static final String UPLOAD_RESOURCE = "/service/piano/uploadResource";
    //保存问题
    public static final String SAVE_QUESTION = "/service/piano/saveQuestion";
    //删除问题
    public static final String DELETE_QIESTION_BY_ID = "/service/piano/deleteQuestionById?id=";
    //获取最新资源
    public static final String GET_LASTEST_RESOURCE = "/service/piano/getLastestScoresByUserId";
    //获取积分排行
    public static final String GET_SCORE_RANK = "/service/piano/getScoreRank";

    //------------------------------通知接口--------------------------
    //获取通知列表
    public static final String GET_NOTICES_BY_USERID = "/service/notice/getNoticesByUserId";
    //删除通知
    public static final String DELETE_NOTICE_BY_ID = "/service/notice/deleteNoticeById?id=";
    //将某条通知标记为已读
    public static final String UPDATE_IS_READ_BY_ID = "/service/notice/updateIsReadById?id=";


    //-------------------------------------------------------------钢琴知识接口--------------------
    //首页接口
    public static final String INTERFACE_PIANO_KNOW_INDEX = "/service/piano/index?";
    //删除评论接口
    public static final String INTERFACE_PIANO_KNOW_DELETE_COMMENT = "/service/piano/deleteCommentById?";
    //问题列表接口
    public static final String INTERFACE_PIANO_KNOW_QUESTION = "/service/piano/questionList?";
    //问题详情接口
    public static final String INTERFACE_PIANO_KNOW_QUESTION_DETAILS = "/service/piano/getQuestionDetailsById?";
    //查询朋友圈列表接口
    public static final String INTERFACE_PIANO_KNOW_GET_FRIENDS = "/service/user/getFriendsByUserId?";
    //保存评论接口
    public static final String INTERFACE_PIANO_KNOW_SAVE_COMMENT = "/service/piano/saveComment";
    //提一个问题接口
    public static final String INTERFACE_PIANO_KNOW_SUBMIT_QUESTION = "/service/user/submitQuestion";
    //搜索问题接口
    public static final String INTERFACE_PIANO_KNOW_SEARCH_QUESTION = "/service/piano/search?";
    //点赞接口
    public static final String INTERFACE_PIANO_KNOW_UPDATE_COMMENT = "/service/piano/updateCommentById";
    //获取相关问题接口
    public static final String INTERFACE_PIANO_KNOW_GET_RELATED_QUESTION = "/service/piano/getRelatedQuestions?";
    //钢琴知识app端首页数据接口
    public static final String INTERFACE_PIANO_KNOW_APP_INDEX = "/service/piano/appIndex";
}
