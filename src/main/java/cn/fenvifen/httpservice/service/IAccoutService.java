/*
 * Lists the account calls behind one interface that also carries IBaseService's header builders.
 * Login, register, password changes and profile update all return a LoginResponse, while logout
 * returns nothing and most social calls answer with a bare IResponse<Object>.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.SocialLoginBody;
import cn.fenvifen.httpservice.response.CityResponse;
import cn.fenvifen.httpservice.response.ExistResponse;
import cn.fenvifen.httpservice.response.FansResponse;
import cn.fenvifen.httpservice.response.FollowResponse;
import cn.fenvifen.httpservice.response.FollowsResponse;
import cn.fenvifen.httpservice.response.FriendResponse;
import cn.fenvifen.httpservice.response.IntResponse;
import cn.fenvifen.httpservice.response.LoginResponse;
import cn.fenvifen.httpservice.response.ProvinceResponse;
import cn.fenvifen.httpservice.response.StateMessageResponse;
import cn.fenvifen.httpservice.response.UserResponse;

public interface IAccoutService extends IBaseService {

    LoginResponse login(String phoneNumber, String password);

    LoginResponse thirdPartyLogin(SocialLoginBody socialLoginBody);

    void logout();

    LoginResponse register(String phoneNumber, String password);

    IResponse<Object> feedback(String text);

    LoginResponse changePwd(String oldPwd, String pwd);

    LoginResponse forgetPassword(String phoneNumber, String password);

    ExistResponse checkPhoneNumber(String phoneNumber);

    IResponse<Object> bindPhoneNumber(String phoneNumber);

    /**
     * Takes a modifyType together with every editable field; the five Strings and three ints sit
     * side by side, so a swapped argument of the same type still compiles.
     */
    LoginResponse update(int modifyType, String password, String userName, String nickName, String qq, String phoneNumber, int provinceId, int cityId);

    IResponse<Object> setUserImage(String imagePath);

    FollowResponse follow(int userId, String alias);

    FollowResponse unFollow(int userId);

    CityResponse getCity(int provinceId);

    FansResponse getFans();

    IntResponse getFansCount();

    FollowsResponse getFollows();

    IntResponse getFollowsCount();

    UserResponse getInfo();

    ProvinceResponse getProinve(int provinceId);

    StateMessageResponse getStateMessage();

    /**
     * The ids arrive as one String rather than an array, with an int type beside them.
     */
    IResponse<Object> like(int type, String ids);

    /**
     * The user id here is a String, while follow, unFollow, addFriend and verifyFriend take an
     * int.
     */
    UserResponse getUserInfo(String userId);

    IResponse<Object> setStateMessage(String message);

    IResponse<Object> updateInfo(int modifyType, String nickName, String userName);

    IResponse<Object> addFriend(int userId);

    FriendResponse verifyFriend(int userId);
}
