/*
 * Implements the calls declared by AccoutRest, each as a single call to the inherited
 * RestClient_.post. Every method hands its request object unchanged to post, along with the class
 * the JSON reply should be read into, and returns whatever post returns. post wraps the request in
 * an HttpEntity with empty headers and sends it by POST to the root URL held in RestClient_. It
 * uses the RestTemplate built in the RestClient_ constructor and returns the deserialized body.
 * This class keeps no state of its own, so setRootUrl or setRestTemplate on RestClient_ changes
 * every call made through this instance.
 */
package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.CheckPhoneRequest;
import cn.fenvifen.httpservice.request.CityRequest;
import cn.fenvifen.httpservice.request.FollowRequest;
import cn.fenvifen.httpservice.request.LikeRequest;
import cn.fenvifen.httpservice.request.LoginRequest;
import cn.fenvifen.httpservice.request.ProvinceRequest;
import cn.fenvifen.httpservice.request.SetStateMessageRequest;
import cn.fenvifen.httpservice.request.SocialLoginRequest;
import cn.fenvifen.httpservice.request.UserRequest;
import cn.fenvifen.httpservice.request.body.FeedbackBody;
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

import com.altevan.basekit.gson.GsonUtils;

/**
 * AccoutRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class AccoutRest_ extends RestClient_ implements AccoutRest {

    /**
     * The Context is not stored. The implicit super() call runs the RestClient_ constructor, which
     * clears the RestTemplate's converters and adds one GsonHttpMessageConverter built from
     * GsonUtils.getGson().
     */
    public AccoutRest_(Context context) {
    }

    /**
     * Reads the reply as LoginResponse, as register, thirdPartyLogin, changePassword,
     * forgetPassword and update also do.
     */
    @Override
    public LoginResponse login(LoginRequest request) {
        return post(request, LoginResponse.class);
    }

    /**
     * Makes exactly the same HTTP call as login, with the same request class, so only the contents
     * of the request tell the two apart.
     */
    @Override
    public LoginResponse register(LoginRequest request) {
        return post(request, LoginResponse.class);
    }

    @Override
    public LoginResponse thirdPartyLogin(SocialLoginRequest request) {
        return post(request, LoginResponse.class);
    }

    /**
     * The raw IResponse.class is returned as IResponse<Object> through an unchecked conversion, so
     * the converter gets no type argument for the reply. bindPhoneNumber, setUserImage, like,
     * setStateMessage, updateInfo and addFriend work the same way.
     */
    @Override
    public IResponse<Object> feedback(IRequest<FeedbackBody> request) {
        return post(request, IResponse.class);
    }

    @Override
    public LoginResponse changePassword(LoginRequest request) {
        return post(request, LoginResponse.class);
    }

    @Override
    public LoginResponse forgetPassword(LoginRequest request) {
        return post(request, LoginResponse.class);
    }

    /**
     * Reads ExistResponse, while bindPhoneNumber below takes the same CheckPhoneRequest type but
     * reads a plain IResponse.
     */
    @Override
    public ExistResponse checkPhoneNumber(CheckPhoneRequest request) {
        return post(request, ExistResponse.class);
    }

    @Override
    public IResponse<Object> bindPhoneNumber(CheckPhoneRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public LoginResponse update(LoginRequest request) {
        return post(request, LoginResponse.class);
    }

    @Override
    public IResponse<Object> setUserImage(LoginRequest request) {
        return post(request, IResponse.class);
    }

    /**
     * follow and unfollow both send a FollowRequest and read FollowResponse. addFriend and
     * verifyFriend take the same request type but read other reply classes.
     */
    @Override
    public FollowResponse follow(FollowRequest request) {
        return post(request, FollowResponse.class);
    }

    @Override
    public FollowResponse unfollow(FollowRequest request) {
        return post(request, FollowResponse.class);
    }

    @Override
    public CityResponse getCity(CityRequest request) {
        return post(request, CityResponse.class);
    }

    /**
     * Takes a bare IRequest<Object>, as do getFansCount, getFollows, getFollowCount, getInfo and
     * getStateMessage. Both count calls read IntResponse.
     */
    @Override
    public FansResponse getFans(IRequest<Object> request) {
        return post(request, FansResponse.class);
    }

    @Override
    public IntResponse getFansCount(IRequest<Object> request) {
        return post(request, IntResponse.class);
    }

    @Override
    public FollowsResponse getFollows(IRequest<Object> request) {
        return post(request, FollowsResponse.class);
    }

    @Override
    public IntResponse getFollowCount(IRequest<Object> request) {
        return post(request, IntResponse.class);
    }

    /**
     * getInfo and getUserInfo both read UserResponse, but getInfo sends a bare IRequest<Object>
     * and getUserInfo sends a UserRequest.
     */
    @Override
    public UserResponse getInfo(IRequest<Object> request) {
        return post(request, UserResponse.class);
    }

    @Override
    public ProvinceResponse getProvince(ProvinceRequest request) {
        return post(request, ProvinceResponse.class);
    }

    @Override
    public StateMessageResponse getStateMessage(IRequest<Object> request) {
        return post(request, StateMessageResponse.class);
    }

    @Override
    public IResponse<Object> like(LikeRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public UserResponse getUserInfo(UserRequest request) {
        return post(request, UserResponse.class);
    }

    @Override
    public IResponse<Object> setStateMessage(SetStateMessageRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> updateInfo(UserRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> addFriend(FollowRequest request) {
        return post(request, IResponse.class);
    }

    /**
     * Nothing in this class catches exceptions. A transport failure or an error status raised by
     * RestTemplate.exchange propagates out of post to the caller.
     */
    @Override
    public FriendResponse verifyFriend(FollowRequest request) {
        return post(request, FriendResponse.class);
    }

}
