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

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * AccoutRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class AccoutRest_ implements AccoutRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public AccoutRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public LoginResponse login(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public LoginResponse register(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public LoginResponse thirdPartyLogin(SocialLoginRequest request) {
        HttpEntity<SocialLoginRequest> requestEntity = new HttpEntity<SocialLoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public IResponse<Object> feedback(IRequest<FeedbackBody> request) {
        HttpEntity<IRequest<FeedbackBody>> requestEntity = new HttpEntity<IRequest<FeedbackBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public LoginResponse changePassword(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public LoginResponse forgetPassword(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public ExistResponse checkPhoneNumber(CheckPhoneRequest request) {
        HttpEntity<CheckPhoneRequest> requestEntity = new HttpEntity<CheckPhoneRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ExistResponse.class).getBody();
    }

    @Override
    public IResponse<Object> bindPhoneNumber(CheckPhoneRequest request) {
        HttpEntity<CheckPhoneRequest> requestEntity = new HttpEntity<CheckPhoneRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public LoginResponse update(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, LoginResponse.class).getBody();
    }

    @Override
    public IResponse<Object> setUserImage(LoginRequest request) {
        HttpEntity<LoginRequest> requestEntity = new HttpEntity<LoginRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public FollowResponse follow(FollowRequest request) {
        HttpEntity<FollowRequest> requestEntity = new HttpEntity<FollowRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FollowResponse.class).getBody();
    }

    @Override
    public FollowResponse unfollow(FollowRequest request) {
        HttpEntity<FollowRequest> requestEntity = new HttpEntity<FollowRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FollowResponse.class).getBody();
    }

    @Override
    public CityResponse getCity(CityRequest request) {
        HttpEntity<CityRequest> requestEntity = new HttpEntity<CityRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, CityResponse.class).getBody();
    }

    @Override
    public FansResponse getFans(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FansResponse.class).getBody();
    }

    @Override
    public IntResponse getFansCount(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IntResponse.class).getBody();
    }

    @Override
    public FollowsResponse getFollows(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FollowsResponse.class).getBody();
    }

    @Override
    public IntResponse getFollowCount(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IntResponse.class).getBody();
    }

    @Override
    public UserResponse getInfo(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, UserResponse.class).getBody();
    }

    @Override
    public ProvinceResponse getProvince(ProvinceRequest request) {
        HttpEntity<ProvinceRequest> requestEntity = new HttpEntity<ProvinceRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ProvinceResponse.class).getBody();
    }

    @Override
    public StateMessageResponse getStateMessage(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, StateMessageResponse.class).getBody();
    }

    @Override
    public IResponse<Object> like(LikeRequest request) {
        HttpEntity<LikeRequest> requestEntity = new HttpEntity<LikeRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public UserResponse getUserInfo(UserRequest request) {
        HttpEntity<UserRequest> requestEntity = new HttpEntity<UserRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, UserResponse.class).getBody();
    }

    @Override
    public IResponse<Object> setStateMessage(SetStateMessageRequest request) {
        HttpEntity<SetStateMessageRequest> requestEntity = new HttpEntity<SetStateMessageRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> updateInfo(UserRequest request) {
        HttpEntity<UserRequest> requestEntity = new HttpEntity<UserRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> addFriend(FollowRequest request) {
        HttpEntity<FollowRequest> requestEntity = new HttpEntity<FollowRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public FriendResponse verifyFriend(FollowRequest request) {
        HttpEntity<FollowRequest> requestEntity = new HttpEntity<FollowRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, FriendResponse.class).getBody();
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
}
