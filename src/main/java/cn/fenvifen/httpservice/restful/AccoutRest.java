/*
 * Declares the account calls for the AndroidAnnotations Spring REST client: sign-in, registration,
 * passwords, phone numbers, profile, follows, fans, friends, feedback and location. Each method
 * serializes its request object to JSON with Gson, posts it and parses the reply into the declared
 * response type; RestClientRootUrl supplies the root URL setter and getter and RestClientSupport
 * the RestTemplate access. Because every path is empty, only the request's contents tell one call
 * from another, so a request built for one method must not be passed to another of the same
 * parameter type. The calls block until the reply arrives, so they run off the Android main
 * thread.
 */
package cn.fenvifen.httpservice.restful;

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

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Every call is a POST of the JSON {header, body} to the root URL; the server tells the calls
 * apart by header.cmd only.
 */
@Rest(converters = GsonHttpMessageConverter.class)
public interface AccoutRest extends RestClientRootUrl, RestClientSupport {

    /**
     * login, register, changePassword, forgetPassword and update all take LoginRequest and return
     * LoginResponse, so the request object alone decides which of them the server performs.
     */
    @Post("")
    LoginResponse login(@Body LoginRequest request);

    @Post("")
    LoginResponse register(@Body LoginRequest request);

    @Post("")
    LoginResponse thirdPartyLogin(@Body SocialLoginRequest request);

    /**
     * Calls whose reply body is typed IResponse<Object> leave Gson to map that body to generic
     * maps or lists.
     */
    @Post("")
    IResponse<Object> feedback(@Body IRequest<FeedbackBody> request);

    @Post("")
    LoginResponse changePassword(@Body LoginRequest request);

    @Post("")
    LoginResponse forgetPassword(@Body LoginRequest request);

    /**
     * checkPhoneNumber and bindPhoneNumber take the same CheckPhoneRequest type but return
     * different reply types.
     */
    @Post("")
    ExistResponse checkPhoneNumber(@Body CheckPhoneRequest request);

    @Post("")
    IResponse<Object> bindPhoneNumber(@Body CheckPhoneRequest request);

    @Post("")
    LoginResponse update(@Body LoginRequest request);

    /**
     * Shares LoginRequest with the sign-in calls above but returns an untyped IResponse<Object>.
     */
    @Post("")
    IResponse<Object> setUserImage(@Body LoginRequest request);

    /**
     * follow and unfollow share both request and reply types, so the request alone tells them
     * apart.
     */
    @Post("")
    FollowResponse follow(@Body FollowRequest request);

    @Post("")
    FollowResponse unfollow(@Body FollowRequest request);

    @Post("")
    CityResponse getCity(@Body CityRequest request);

    /**
     * These counts, lists, getInfo and getStateMessage take IRequest<Object>, so their request
     * body has no declared type.
     */
    @Post("")
    FansResponse getFans(@Body IRequest<Object> request);

    @Post("")
    IntResponse getFansCount(@Body IRequest<Object> request);

    @Post("")
    FollowsResponse getFollows(@Body IRequest<Object> request);

    @Post("")
    IntResponse getFollowCount(@Body IRequest<Object> request);

    @Post("")
    UserResponse getInfo(@Body IRequest<Object> request);

    @Post("")
    ProvinceResponse getProvince(@Body ProvinceRequest request);

    @Post("")
    StateMessageResponse getStateMessage(@Body IRequest<Object> request);

    @Post("")
    IResponse<Object> like(@Body LikeRequest request);

    /**
     * getUserInfo and updateInfo share UserRequest but return different reply types.
     */
    @Post("")
    UserResponse getUserInfo(@Body UserRequest request);

    @Post("")
    IResponse<Object> setStateMessage(@Body SetStateMessageRequest request);

    @Post("")
    IResponse<Object> updateInfo(@Body UserRequest request);

    /**
     * addFriend and verifyFriend reuse FollowRequest, the type that follow and unfollow also take.
     */
    @Post("")
    IResponse<Object> addFriend(@Body FollowRequest request);

    @Post("")
    FriendResponse verifyFriend(@Body FollowRequest request);
}
