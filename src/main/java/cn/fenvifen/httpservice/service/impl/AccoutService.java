/*
 * Sends account commands to the server and keeps the local login state in step with the answers.
 * Each method builds a request body, gets a Header from BaseService and sends both through the
 * rest client. Login, registration, third-party login and the phone check use the header without a
 * session; every other call sends the session stored in UserPrefs. The login paths write the
 * session and flags into UserPrefs and a profile into Session, and logout clears them. login
 * stores the session before calling getInfo, because getInfo sends that session and saves it again
 * alongside the returned profile.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.model.Session;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.CheckPhoneRequest;
import cn.fenvifen.httpservice.request.CityRequest;
import cn.fenvifen.httpservice.request.FollowRequest;
import cn.fenvifen.httpservice.request.LikeRequest;
import cn.fenvifen.httpservice.request.LoginRequest;
import cn.fenvifen.httpservice.request.ProvinceRequest;
import cn.fenvifen.httpservice.request.SetStateMessageRequest;
import cn.fenvifen.httpservice.request.SocialLoginRequest;
import cn.fenvifen.httpservice.request.UserRequest;
import cn.fenvifen.httpservice.request.body.CheckPhoneBody;
import cn.fenvifen.httpservice.request.body.CityBody;
import cn.fenvifen.httpservice.request.body.FeedbackBody;
import cn.fenvifen.httpservice.request.body.FollowBody;
import cn.fenvifen.httpservice.request.body.LikeBody;
import cn.fenvifen.httpservice.request.body.LoginBody;
import cn.fenvifen.httpservice.request.body.ProvinceBody;
import cn.fenvifen.httpservice.request.body.SocialLoginBody;
import cn.fenvifen.httpservice.request.body.StateMessageBody;
import cn.fenvifen.httpservice.request.body.UserBody;
import cn.fenvifen.httpservice.response.CityResponse;
import cn.fenvifen.httpservice.response.ExistResponse;
import cn.fenvifen.httpservice.response.FansResponse;
import cn.fenvifen.httpservice.response.FilesResponse;
import cn.fenvifen.httpservice.response.FollowResponse;
import cn.fenvifen.httpservice.response.FollowsResponse;
import cn.fenvifen.httpservice.response.FriendResponse;
import cn.fenvifen.httpservice.response.IntResponse;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.httpservice.response.ProvinceResponse;
import cn.fenvifen.httpservice.response.StateMessageResponse;
import cn.fenvifen.httpservice.response.UserResponse;
import cn.fenvifen.httpservice.response.body.FilesBody;
import cn.fenvifen.httpservice.restful.AccoutRest;
import cn.fenvifen.httpservice.service.IAccoutService;

import com.orhanobut.hawk.Hawk;
import com.altevan.basekit.LogKit;
import com.umeng.analytics.MobclickAgent;

public class AccoutService extends BaseService<AccoutRest> implements IAccoutService {
    /**
     * Not assigned in this class; AccoutService_.init_ sets it. setUserImage dereferences it, so
     * it must be set before that call.
     */
    FileService fileService;

    public AccoutService(Context context) {
        super(context);
    }

    /**
     * On success this reports the sign-in to analytics with the user id and phone number, marks
     * the login as not third-party, stores the session, sets the login flag and remembers the
     * phone number. It then calls getInfo, which sends the session just stored, so setCurSession
     * has to come first. getInfo's result is ignored, so a failed profile fetch does not change
     * what login returns. On failure only the login flag is cleared; an older stored session is
     * left in place.
     */
    @Override
    public LoginResponse login(String phoneNumber, String password) {
        LoginBody loginBody = new LoginBody(phoneNumber, password);
        Header header = getHeaderNoSess("account.login");
        LoginRequest request = new LoginRequest(header, loginBody);
        LoginResponse response = rest.login(request);
        if (response.isSuccess()) {
            MobclickAgent.onProfileSignIn(String.format("id:%d, name:%s",response.getBody().getUserId(),phoneNumber));
            UserPrefs.setThirdLogin(false);
            UserPrefs.setCurSession(response.getBody().getSess());
            UserPrefs.setLogin(true);
            UserPrefs.setTempPhoneNumber(phoneNumber);
            getInfo();
        } else {
            UserPrefs.setLogin(false);
        }
        return response;
    }

    /**
     * The analytics sign-in and setThirdLogin(true) run before the success check, so they happen
     * even when the server rejects the login. On success the session is saved with the third-party
     * nick name passed as both the user name and the nick name, together with the head image URL.
     */
    @Override
    public LoginResponse thirdPartyLogin(SocialLoginBody socialLoginBody) {
        Header header = getHeaderNoSess("account.thirdPartyLogin");
        SocialLoginRequest request = new SocialLoginRequest(header, socialLoginBody);
        LoginResponse response = rest.thirdPartyLogin(request);
        MobclickAgent.onProfileSignIn(String.format("thirdType:%d, openid:%s",socialLoginBody.getType(),socialLoginBody.getThirdPartyId()));
        UserPrefs.setThirdLogin(true);
        if (response.isSuccess()) {
            Session.saveSessoin(response.getBody().getSess(), response.getBody().getUserId(), socialLoginBody.getNickName(), socialLoginBody.getNickName(), socialLoginBody.getHeadImgUrl());
            UserPrefs.setCurSession(response.getBody().getSess());
            UserPrefs.setLogin(true);
        }
        return response;
    }

    /**
     * Only local state is reset and no request is sent. The session becomes an empty string, both
     * flags become false, and then every entry in Hawk storage is erased.
     */
    @Override
    public void logout() {
        MobclickAgent.onProfileSignOff();
        UserPrefs.setCurSession("");
        UserPrefs.setLogin(false);
        UserPrefs.setThirdLogin(false);
        Hawk.deleteAll();
    }

    /**
     * Unlike login, a successful registration stores no session and sets no login flag. It only
     * remembers the phone number, so the caller still has to log in afterwards.
     */
    @Override
    public LoginResponse register(String phoneNumber, String password) {
        LoginBody loginBody = new LoginBody(phoneNumber, password);
        Header header = getHeaderNoSess("account.register");
        LoginRequest request = new LoginRequest(header, loginBody);
        LoginResponse response = rest.register(request);
        if (response.isSuccess()) {
            UserPrefs.setTempPhoneNumber(phoneNumber);
        }
        return response;
    }

    @Override
    public IResponse<Object> feedback(String text) {
        Header header = getHeader("account.feedback");
        IRequest<FeedbackBody> request = new IRequest<>(header, new FeedbackBody(text));
        return rest.feedback(request);
    }

    /**
     * The one-argument LoginBody constructor carries the old password here, and the new password
     * is added through setNewPassword. The session header is used, so a valid stored session is
     * needed.
     */
    @Override
    public LoginResponse changePwd(String oldPwd, String pwd) {
        LoginBody loginBody = new LoginBody(oldPwd);
        loginBody.setNewPassword(pwd);
        Header header = getHeader("account.changePassword");
        LoginRequest request = new LoginRequest(header, loginBody);
        return rest.changePassword(request);
    }

    /**
     * The one-argument LoginBody constructor carries the new password here, and the phone number
     * is set separately. The session header is used, so whatever session is stored, possibly the
     * empty string left by logout, is sent along. On success the phone number is remembered.
     */
    @Override
    public LoginResponse forgetPassword(String phoneNumber, String password) {
        LoginBody loginBody = new LoginBody(password);
        loginBody.setPhoneNumber(phoneNumber);
        Header header = getHeader("account.forgetPassword");
        LoginRequest request = new LoginRequest(header, loginBody);
        LoginResponse response = rest.forgetPassword(request);
        if (response.isSuccess()) {
            UserPrefs.setTempPhoneNumber(phoneNumber);
        }
        return response;
    }

    /**
     * No session is sent, so this works before login.
     */
    @Override
    public ExistResponse checkPhoneNumber(String phoneNumber) {
        Header header = getHeaderNoSess("account.checkPhoneNumber");
        CheckPhoneRequest request = new CheckPhoneRequest(header, new CheckPhoneBody(phoneNumber));
        return rest.checkPhoneNumber(request);
    }

    /**
     * Uses the same body as the phone check, but with the session header so the number is bound to
     * the logged-in account.
     */
    @Override
    public IResponse<Object> bindPhoneNumber(String phoneNumber) {
        Header header = getHeader("account.bindPhoneNumber");
        CheckPhoneRequest request = new CheckPhoneRequest(header, new CheckPhoneBody(phoneNumber));
        return rest.bindPhoneNumber(request);
    }

    /**
     * All eight values go unchanged into a single LoginBody, and modifyType travels with them.
     */
    @Override
    public LoginResponse update(int modifyType, String password, String userName, String nickName, String qq, String phoneNumber, int provinceId, int cityId) {
        LoginBody loginBody = new LoginBody(modifyType, password, userName, nickName, qq, phoneNumber, provinceId, cityId);
        Header header = getHeader("account.completeInfo");
        LoginRequest request = new LoginRequest(header, loginBody);
        return rest.update(request);
    }

    /**
     * Works in two steps: a synchronous upload through fileService, then a request carrying the
     * URL of the first uploaded file. It returns null when the upload gives no response, fails, or
     * returns no files, so callers must handle null. Only the first file is used, and the suffix
     * is always sent as "jpg" whatever the file actually is.
     */
    @Override
    public IResponse<Object> setUserImage(String imagePath) {
        FilesResponse response = fileService.upload(imagePath);
        // The response is logged before the null check, so a null upload result is logged too.
        LogKit.json(response);
        if (response == null)
            return null;
        if (response.isSuccess() && response.getBody().getFiles() != null && response.getBody().getFiles().size() > 0) {
            LoginBody loginBody = new LoginBody();
            loginBody.setImageUrl(response.getBody().getFiles().get(0).getUrl());
            loginBody.setImageSuffix("jpg");
            Header header = getHeader("account.setUserImage");
            LoginRequest request = new LoginRequest(header, loginBody);
            return rest.setUserImage(request);
        }
        return null;
    }

    @Override
    public FollowResponse follow(int userId, String alias) {
        FollowBody followBody = new FollowBody(userId, alias);
        Header header = getHeader("account.follow");
        FollowRequest request = new FollowRequest(header, followBody);
        return rest.follow(request);
    }

    /**
     * The one-argument FollowBody carries only the user id, with no alias.
     */
    @Override
    public FollowResponse unFollow(int userId) {
        FollowBody followBody = new FollowBody(userId);
        Header header = getHeader("account.unfollow");
        FollowRequest request = new FollowRequest(header, followBody);
        return rest.unfollow(request);
    }

    @Override
    public CityResponse getCity(int provinceId) {
        CityBody cityBody = new CityBody(provinceId);
        Header header = getHeader("account.getCity");
        CityRequest request = new CityRequest(header, cityBody);
        return rest.getCity(request);
    }

    /**
     * The command needs no parameters, so an empty Object serves as the body; the other count and
     * list getters below do the same.
     */
    @Override
    public FansResponse getFans() {
        Header header = getHeader("account.getFans");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getFans(request);
    }

    @Override
    public IntResponse getFansCount() {
        Header header = getHeader("account.getFansCount");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getFansCount(request);
    }

    @Override
    public FollowsResponse getFollows() {
        Header header = getHeader("account.getFollows");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getFollows(request);
    }

    @Override
    public IntResponse getFollowsCount() {
        Header header = getHeader("account.getFollowCount");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getFollowCount(request);
    }

    /**
     * The raw result goes through prepare() and is cast back to UserResponse. On success a
     * third-party user has the remembered phone number cleared, and any other user with a
     * non-empty user name has it set to that name; an empty name leaves the old value. The profile
     * is then saved together with the stored session.
     */
    @Override
    public UserResponse getInfo() {
        Header header = getHeader("account.getInfo");
        IRequest<Object> request = new IRequest<>(header, new Object());
        UserResponse response = (UserResponse) rest.getInfo(request).prepare();
        if (response.isSuccess()) {
            if (response.getBody().isThirdPartyUser()){
                UserPrefs.setTempPhoneNumber("");
            }else if (!TextUtils.isEmpty(response.getBody().getUserName())){
                UserPrefs.setTempPhoneNumber(response.getBody().getUserName());
            }
            // The user id arrives as a string and is parsed here. For example "42" gives 42, while
            // a non-numeric id throws NumberFormatException.
            Session.saveSessoin(UserPrefs.getCurSession(), Integer.parseInt(response.getBody().getUserId()), response.getBody().getUserName(),
                    response.getBody().getNickName(), response.getBody().getImageUrl());
        }
        return response;
    }

    @Override
    public ProvinceResponse getProinve(int provinceId) {
        ProvinceBody provinceBody = new ProvinceBody(provinceId);
        Header header = getHeader("account.getProvince");
        ProvinceRequest request = new ProvinceRequest(header, provinceBody);
        return rest.getProvince(request);
    }

    @Override
    public StateMessageResponse getStateMessage() {
        Header header = getHeader("account.getStateMessage");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.getStateMessage(request);
    }

    @Override
    public IResponse<Object> like(int type, String ids) {
        LikeBody likeBody = new LikeBody(type, ids);
        Header header = getHeader("account.like");
        LikeRequest request = new LikeRequest(header, likeBody);
        return rest.like(request);
    }

    /**
     * Unlike the follow calls, this takes the user id as a string.
     */
    @Override
    public UserResponse getUserInfo(String userId) {
        UserBody body = new UserBody(userId);
        Header header = getHeader("account.getUserInfo");
        UserRequest request = new UserRequest(header, body);
        return rest.getUserInfo(request);
    }

    @Override
    public IResponse<Object> setStateMessage(String message) {
        StateMessageBody body = new StateMessageBody(message);
        Header header = getHeader("account.setStateMessage");
        SetStateMessageRequest request = new SetStateMessageRequest(header, body);
        return rest.setStateMessage(request);
    }

    @Override
    public IResponse<Object> updateInfo(int modifyType, String nickName, String userName) {
        UserBody body = new UserBody(modifyType, nickName, userName);
        Header header = getHeader("account.updateInfo");
        UserRequest request = new UserRequest(header, body);
        return rest.updateInfo(request);
    }

    /**
     * addFriend and verifyFriend reuse the one-argument FollowBody, which carries only the target
     * user id.
     */
    @Override
    public IResponse<Object> addFriend(int userId) {
        Header header = getHeader("account.addFriend");
        FollowRequest request = new FollowRequest(header, new FollowBody(userId));
        return rest.addFriend(request);
    }

    @Override
    public FriendResponse verifyFriend(int userId) {
        Header header = getHeader("account.verifyFriend");
        FollowRequest request = new FollowRequest(header, new FollowBody(userId));
        return rest.verifyFriend(request);
    }

    /**
     * Overrides BaseService's default of 3; required() writes this value into every header this
     * service builds.
     */
    @Override
    protected int getType() {
        return 2;
    }
}
