/*
 * Describes the envelope header sent with each API command and read back from responses: command
 * name, session, language, sequence, result code and description. Instances come only from the two
 * static get factories, which fill the command, the session and the language. The nested Cmd
 * interfaces hold the command names as "namespace.method" strings, while Type and Code hold
 * numeric values; a code of 0 means success, and HttpResult turns the other listed codes into
 * events.
 */
package cn.fenvifen.httpservice;

import java.util.Locale;

public class Header {

    int size;
    /**
     * orn, dst, desc and ext start as empty strings; sess and cmd stay null unless a constructor
     * or setter fills them.
     */
    String orn = "";
    String dst = "";
    /**
     * type starts at 2, the same value as Type.ACCOUT.
     */
    int type = 2;
    String cmd;
    /**
     * ver starts at 0x100, that is 256.
     */
    long ver = 0x100;
    /**
     * Locale.SIMPLIFIED_CHINESE prints as "zh_CN", so lang starts as "zh_cn", the same value
     * setLocale writes.
     */
    String lang = Locale.SIMPLIFIED_CHINESE.toString().toLowerCase();
    String sess;
    int seq;
    int code;
    String desc = "";
    /**
     * stmp starts at a fixed constant, and nothing in this class sets it from the clock.
     */
    long stmp = 1234567890;
    String ext = "";

    private Header() {

    }

    private Header(String command) {
        cmd = command;
    }

    private Header(String command, String session) {
        cmd = command;
        sess = session;
    }

    /**
     * Chains to the two-argument constructor for cmd and sess, then sets lang through setLocale.
     */
    private Header(String command, String session, Locale locale) {
        this(command, session);
        setLocale(locale);
    }

    /**
     * Gives sess the empty string rather than leaving it null.
     */
    public static Header get(String command, Locale locale) {
        Header header = new Header(command, "", locale);
        return header;
    }

    /**
     * Stores the caller's session as given, null included.
     */
    public static Header get(String command, String session, Locale locale) {
        return new Header(command, session, locale);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The locale argument is not read; lang is set to "zh_cn" whatever is passed.
     */
    public void setLocale(Locale locale) {
        this.lang = "zh_cn";
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getStmp() {
        return stmp;
    }

    public void setStmp(long stmp) {
        this.stmp = stmp;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Each constant is its namespace prefix joined to a method name, e.g. Account.login is
     * "account.login"; interface fields are implicitly static final compile-time constants, so
     * they can serve as switch labels.
     */
    public interface Cmd {
        interface Statistics {
            String NAMESPACE = "statistics.";
            String uploadData = NAMESPACE + "uploadData";
            String getData = NAMESPACE + "getData";
        }

        interface Action {
            String NAMESPACE = "action.";
            String get = NAMESPACE + "get";
            String getAction = NAMESPACE + "getAction";
            String pull = NAMESPACE + "pull";
        }

        /**
         * Each Account field sends "account." plus its own name, e.g. follow is "account.follow",
         * except updateUser.
         */
        interface Account {
            String NAMESPACE = "account.";
            String login = NAMESPACE + "login";
            String register = NAMESPACE + "register";
            String forgetPassword = NAMESPACE + "forgetPassword";
            String checkPhoneNumber = NAMESPACE + "checkPhoneNumber";
            String updateInfo = NAMESPACE + "updateInfo";
            /**
             * updateUser sends "account.completeInfo", a command separate from updateInfo.
             */
            String updateUser = NAMESPACE + "completeInfo";//更新用户信息
            String setUserImage = NAMESPACE + "setUserImage";
            String setStateMessage = NAMESPACE + "setStateMessage";
            String getInfo = NAMESPACE + "getInfo";
            String getStateMessage = NAMESPACE + "getStateMessage";
            String getProvince = NAMESPACE + "getProvince";
            String getCity = NAMESPACE + "getCity";
            String getUserInfo = NAMESPACE + "getUserInfo";
            String feedback = NAMESPACE + "feedback";
            String follow = NAMESPACE + "follow";
            String unfollow = NAMESPACE + "unfollow";
            String getFollowCount = NAMESPACE + "getFollowCount";
            String getFansCount = NAMESPACE + "getFansCount";
            String getFollows = NAMESPACE + "getFollows";
            String getFans = NAMESPACE + "getFans";
            String changePassword = NAMESPACE + "changePassword";
            String verifyFriend = NAMESPACE + "verifyFriend";
            String addFriend = NAMESPACE + "addFriend";
            String thirdPartyLogin = NAMESPACE + "thirdPartyLogin";
            String bindPhoneNumber = NAMESPACE + "bindPhoneNumber";
            String like = NAMESPACE + "like";
        }

        interface App {
            /**
             * The App namespace is "system.", so getApp sends "system.getMobileApp".
             */
            String NAMESPACE = "system.";
            String getApp = NAMESPACE + "getMobileApp";
        }

        interface File {
            /**
             * No NAMESPACE here; the full command "file.uploadHeadIcon" is written out.
             */
            String upload = "file.uploadHeadIcon";
        }

        /**
         * The string sent is always the prefix plus the quoted name, which does not always match
         * the field name.
         */
        interface MusicScore {
            String NAMESPACE = "musicScore.";
            String getMusicInfo = NAMESPACE + "getMusicInfo";            //获取乐谱
            String getAuthor = NAMESPACE + "getAuthor";                //获取作者
            /**
             * getTags sends "musicScore.getTag" and getPracticeMusics sends
             * "musicScore.getPracticeMusic", both singular unlike their fields.
             */
            String getTags = NAMESPACE + "getTag";                    //获取标签列表
            String getPracticeMusics = NAMESPACE + "getPracticeMusic";    //获取上次练琴
            String addPracticeMusic = NAMESPACE + "addPracticeMusic";    //更新练琴
            String delPracticeMusic = NAMESPACE + "delPracticeMusic";    //删除琴谱
            String checkPracticeMusic = NAMESPACE + "checkPracticeMusic";    //校验有无此记录

            String getPracticeRecent = NAMESPACE + "getPracticeRecent";
            String addPracticeRecent = NAMESPACE + "addPracticeRecent";
            String delPracticeRecent = NAMESPACE + "delPracticeRecent";

            /**
             * These three share a comment but are distinct commands.
             */
            String getTagsByIds = NAMESPACE + "getTagsByIds";            //获取标签列表
            String getMusicTags = NAMESPACE + "getMusicTags";            //获取标签列表
            String getAllTags = NAMESPACE + "getAllTags";                //获取标签列表
            String getMusicsByTag = NAMESPACE + "getMusicsByTag";        //获取指定标签下的所有乐谱
            String getVideosByTag = NAMESPACE + "getVideosByTag";        //获取指定标签下的所有视频
            String getAllMusics = NAMESPACE + "getAllMusics";           //获取随机乐谱
            String getFoldersByUserId = NAMESPACE + "getFoldersByUserId";      //获取此用户下所有文件夹

            String getBooksByAuthor = NAMESPACE + "getBooksByAuthor";       //根据作者id获取作者的实体书
            String getBookById = NAMESPACE + "getBookById";             //根据书籍id获取书籍的基本信息和配乐谱
            String getBooksInter = NAMESPACE + "getBooksInter";          //两个tag获取他们的交集
            String getMusicsInter = NAMESPACE + "getMusicsInter";         //获取用户心频道下所有乐谱的meta信息并将乐谱集合取交集输出
            String getAllChannels = NAMESPACE + "getAllChannels";         //获取用户心频道下所有乐谱的meta信息

            String getBooksByTag = NAMESPACE + "getBooksByTag";         //根据tagId获取曲谱
            String getMusicsByBook = NAMESPACE + "getMusicsByBook";       //根据音乐id列表获取音乐信息（乐谱+音频）
            String getAllBooks = NAMESPACE + "getAllBooks";            //获取所有实体书列表

            String addFolder = NAMESPACE + "addFolder";              //增加文件夹
            String editFolder = NAMESPACE + "editFolder";             //编辑文件夹
            String delFolder = NAMESPACE + "delFolder";              //删除文件夹
            String getMusicsUnion = NAMESPACE + "getMusicsUnion";  //并集查询
            String getHomeRecommend = NAMESPACE + "getHomeRecommend";  //首页推荐
            String addPracticeBook = NAMESPACE + "addPracticeBook";  //增加收藏
        }

        interface Message {
            String NAMESPACE = "message.";
            String pullNotification = NAMESPACE + "pullNotification";
            String setAlreadyRead = NAMESPACE + "setAlreadyRead";
            String checkAlreadyRead = NAMESPACE + "checkAlreadyRead";
        }

        interface Material {
            String NAMESPACE = "material.";
            String get = NAMESPACE + "get";
            String authorize = NAMESPACE + "authorize";
            String createInstance = NAMESPACE + "createInstance";
            String getMaterial = NAMESPACE + "getMaterial";
            String getInstance = NAMESPACE + "getInstance";
            String create = NAMESPACE + "create";
            String update = NAMESPACE + "update";
            String delete = NAMESPACE + "delete";
            String statistics = NAMESPACE + "statistics";
            /**
             * Material, Account and Group reuse method names such as like, create and update; the
             * prefix keeps them apart, e.g. "material.like" versus "account.like".
             */
            String like = NAMESPACE + "like";
        }

        interface Group {
            String NAMESPACE = "group.";
            String create = NAMESPACE + "create";
            String getList = NAMESPACE + "getList";
            String getGroupList = NAMESPACE + "getGroupList";
            String getGroupInfo = NAMESPACE + "getGroupInfo";
            String getMembers = NAMESPACE + "getMembers";
            String update = NAMESPACE + "update";
            String join = NAMESPACE + "join";
            String updateAffiche = NAMESPACE + "updateAffiche";
            String updateGroupName = NAMESPACE + "updateGroupName";
        }

        interface TV {
            /**
             * TV commands live under "leTV."; getHomeLayout sends "leTV.getLayout".
             */
            String NAMESPACE = "leTV.";
            String getHomeLayout = NAMESPACE + "getLayout";

            String getNewNews = NAMESPACE + "getNewNews";
            String createTVSession = NAMESPACE + "createTVSession";
            String checkCollection = NAMESPACE + "checkCollection";
            String addCollection = NAMESPACE + "addCollection";
            String cancelCollection = NAMESPACE + "cancelCollection";
            String getCollection = NAMESPACE + "getCollection";
            String bindSession = NAMESPACE + "bindSession";
            String getNews = NAMESPACE + "getNews";
            String setNewsIsRead = NAMESPACE + "setNewsIsRead";
        }

        interface Pay {
            String NAMESPACE = "pay.";

            String getTn = NAMESPACE + "getTn";
            String getCredit = NAMESPACE + "getCredit";
            String getUserMoney = NAMESPACE + "getUserMoney";
            String addCredit = NAMESPACE + "addCredit";
            String deposit = NAMESPACE + "deposit";
            String getProductList = NAMESPACE + "getProductList";
            String addProductCategory = NAMESPACE + "addProductCategory";
            /**
             * The command is sent exactly as the string reads, "pay.productPerice"; changing the
             * text changes the command.
             */
            String productPerice = NAMESPACE + "productPerice";
            String getProductPrice = NAMESPACE + "getProductPrice";
            String buyPackage = NAMESPACE + "buyPackage";
            String getRecord = NAMESPACE + "getRecord";
            String addBatch = NAMESPACE + "addBatch";
            String updateUserDiscount = NAMESPACE + "updateUserDiscount";
            String getRecordConsume = NAMESPACE + "getRecordConsume";
            String getPackagePrice = NAMESPACE + "getPackagePrice";
            String addPackage = NAMESPACE + "addPackage";
            String addUsage = NAMESPACE + "addUsage";
            String getOwnedMusic = NAMESPACE + "getOwnedMusic";
            String permanentPurchase = NAMESPACE + "permanentPurchase";
            String getMusicPermission = NAMESPACE + "getMusicPermission";//获取曲谱权限
            String payment = NAMESPACE + "payment";
        }
    }

    /**
     * Values for the type field; a new Header starts at 2, ACCOUT.
     */
    public interface Type {
        int ACCOUT = 2;
        int BUSINESS = 3;
    }

    /**
     * Result codes found in the header's code field; success is 0, checked by IResponse.isSuccess,
     * and is not listed here.
     */
    public interface Code {
        /**
         * HttpResult posts a relogin event and logs the account out for this code.
         */
        int invalid_sess = 5;
        /**
         * Matches the -1 that HttpResult passes to onError when a request throws.
         */
        int net_error = -1;
        /**
         * SYSTEM_MAINTENANCE and APP_UPDATE become a NoticeEvent carrying the header's code and
         * desc.
         */
        int SYSTEM_MAINTENANCE = 16; // 系统维护中
        int APP_UPDATE = 17; // 强制升级
        /**
         * CONTENT_NOT_SUPPORT and UNFOREKNOWABLE become a NetErrorEvent instead of reaching
         * onError.
         */
        int CONTENT_NOT_SUPPORT = 18; // 内容不存在或无权限
        int UNFOREKNOWABLE = 31; // 控制服务|网关|可感知服务不可用
    }
}
