/*
 * Declares every server call as a Retrofit endpoint that returns an RxJava Observable of the
 * BaseResponse envelope. RetrofitManager builds the implementation for each host, with Gson
 * converting both the parameter maps and the replies. A request is sent only when its Observable
 * is subscribed, on the subscribing thread, which RxJavaUtil moves to io. A non-2xx HTTP answer
 * arrives as an error rather than as an envelope. Calls declared with the raw BaseResponse give
 * Gson no payload type, so any data they return comes back as untyped JSON values.
 */
package com.renrotra.net.http;

import com.renrotra.net.http.response.base.ChooseCityResponse;
import com.renrotra.net.http.response.base.FeelingsResponse;
import com.renrotra.net.http.response.base.JobConfigResponse;
import com.renrotra.net.http.response.base.ObjectResponse;
import com.renrotra.net.http.response.base.UserInfoBean;
import com.renrotra.net.http.response.charBean.BanlanceResponse;
import com.renrotra.net.http.response.login.ConfigResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.PhoneCodeResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.LocalCityResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.main.ReportResponse;
import com.renrotra.net.http.response.main.UnLockChatResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.renrotra.net.http.response.mine.ChargeHistoryResponse;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.mine.EditorUserResponse;
import com.renrotra.net.http.response.mine.IdentifyResponse;
import com.renrotra.net.http.response.mine.MembersEquityResponse;
import com.renrotra.net.http.response.mine.SystemResponse;
import com.renrotra.net.http.response.mine.UserOtherInfo;
import com.renrotra.net.http.response.mine.VipInfoResponse;
import com.renrotra.net.http.response.payResponse.AliPayResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;
import com.renrotra.net.http.response.payResponse.WxPayResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's calls. Parameter maps are posted as a JSON body (their values include lists and
 * booleans); the form calls post their parts as multipart/form-data. Each path is the call's name.
 */
public interface ApiService {

    /**
     * Host of the calls made before login; the login reply's url replaces it.
     */
    String HOST_URL = "https://api.service.example:9998/";

    /**
     * Reached through ApiUtils.getPhoneCode. The login tests check whether the server recorded a
     * code for the number.
     */
    @POST("getPhoneCode")
    Observable<BaseResponse<PhoneCodeResponse>> getPhoneCode(@Body Map<String, Object> map);

    @POST("LoginByPhone")
    Observable<BaseResponse<UserInfo>> LoginByPhone(@Body Map<String, Object> map);

    @POST("initHomeMine")
    Observable<BaseResponse<InitResponse>> initHomeMine(@Body Map<String, Object> map);

    @POST("getHomeCityList")
    Observable<BaseResponse<LocalCityResponse>> getHomeCityList(@Body Map<String, Object> map);

    @Multipart
    @POST("upPhotoImages")
    Observable<BaseResponse<List<InitResponse.userBean.albumBean>>> upPhotoImages(@Part List<MultipartBody.Part> parts);

    /**
     * Profile edits also go up as multipart parts, which lets files and text fields share one
     * request.
     */
    @Multipart
    @POST("changeUserInfo")
    Observable<BaseResponse<EditorUserResponse>> changeUserInfo(@Part List<MultipartBody.Part> parts);

    /**
     * The config calls below share one shape: a map body goes in, and a list of entries comes back
     * as data. JobConfigResponse entries carry a gender filter.
     */
    @POST("getJobConfigDate")
    Observable<BaseResponse<List<JobConfigResponse>>> getJobConfigDate(@Body Map<String, Object> map);

    @POST("getFeelingsConfigDate")
    Observable<BaseResponse<List<FeelingsResponse>>> getFeelingsConfigDate(@Body Map<String, Object> map);

    @POST("getObjectConfigDate")
    Observable<BaseResponse<List<ObjectResponse>>> getObjectConfigDate(@Body Map<String, Object> map);

    @POST("getChooseCityList")
    Observable<BaseResponse<List<ChooseCityResponse>>> getChooseCityList(@Body Map<String, Object> map);

    /**
     * Data comes back as a list of UserInfoBean, so a lookup for one id still yields a list to
     * index.
     */
    @POST("getUserInfoByUserId")
    Observable<BaseResponse<List<UserInfoBean>>> getUserInfoByUserId(@Body Map<String, Object> map);

    @POST("removeAlbumBean")
    Observable<BaseResponse<List<InitResponse.userBean.albumBean>>> removeAlbumBean(@Body Map<String, Object> map);

    @POST("getHomeUserList")
    Observable<BaseResponse<UserInfoResponse>> getHomeUserList(@Body Map<String, Object> map);

    /**
     * OtherUserInfoResponse feeds both the call screen's showCallUserInfo and the voice and video
     * prices that DeductionService charges at.
     */
    @POST("getOtherUserInfo")
    Observable<BaseResponse<OtherUserInfoResponse>> getOtherUserInfo(@Body Map<String, Object> map);

    @POST("changeFocusState")
    Observable<BaseResponse<FocusStateResponse>> changeFocusState(@Body Map<String, Object> map);

    @POST("getUserOtherInfo")
    Observable<BaseResponse<UserOtherInfo>> getUserOtherInfo(@Body Map<String, Object> map);

    @POST("getReportList")
    Observable<BaseResponse<List<ReportResponse>>> getReportList(@Body Map<String, Object> map);

    /**
     * Uses the raw envelope: the report's parts go up, and no typed payload comes back.
     */
    @Multipart
    @POST("CommitReportInfo")
    Observable<BaseResponse> CommitReportInfo(@Part List<MultipartBody.Part> parts);

    /**
     * getPhoneCancellationCode, CancellAationUser, exitApp and upLocation all return the raw
     * envelope, so only code, status and msg are typed for their callers.
     */
    @POST("getPhoneCancellationCode")
    Observable<BaseResponse> getPhoneCancellationCode(@Body Map<String, Object> map);

    @POST("CancellAationUser")
    Observable<BaseResponse> CancellAationUser(@Body Map<String, Object> map);

    @POST("exitApp")
    Observable<BaseResponse> exitApp(@Body Map<String, Object> map);

    @Multipart
    @POST("upFeekBackInfo")
    Observable<BaseResponse> upFeekBackInfo(@Part List<MultipartBody.Part> parts);

    @POST("getConfigInfo")
    Observable<BaseResponse<List<ConfigResponse>>> getConfigInfo(@Body Map<String, Object> map);

    @POST("upLocation")
    Observable<BaseResponse> upLocation(@Body Map<String, Object> map);

    @POST("getChangeMasonryList")
    Observable<BaseResponse<List<ChargeMasonryResponse>>> getChangeMasonryList(@Body Map<String, Object> map);

    /**
     * getPayInfo and getWxPayInfo fetch payment details for Alipay and WeChat Pay. WxPayResponse
     * holds the SDK's PayReq fields plus out_trade_no, the order number to poll.
     */
    @POST("getPayInfo")
    Observable<BaseResponse<AliPayResponse>> getPayInfo(@Body Map<String, Object> map);

    @POST("getWxPayInfo")
    Observable<BaseResponse<WxPayResponse>> getWxPayInfo(@Body Map<String, Object> map);

    /**
     * OrderStateResponse is the type that SingleVideoCallView.showOtherInfo receives.
     */
    @POST("checkorder")
    Observable<BaseResponse<OrderStateResponse>> checkorder(@Body Map<String, Object> map);

    @POST("getEquityInfo")
    Observable<BaseResponse<MembersEquityResponse>> getEquityInfo(@Body Map<String, Object> map);

    @POST("getVipInfo")
    Observable<BaseResponse<VipInfoResponse>> getVipInfo(@Body Map<String, Object> map);

    @POST("getChargeHistory")
    Observable<BaseResponse<ChargeHistoryResponse>> getChargeHistory(@Body Map<String, Object> map);

    @POST("unlockchat")
    Observable<BaseResponse<UnLockChatResponse>> unlockchat(@Body Map<String, Object> map);

    /**
     * Takes multipart parts, like the upload calls above, and answers with an IdentifyResponse.
     */
    @Multipart
    @POST("getIdCheckoutInfo")
    Observable<BaseResponse<IdentifyResponse>> getIdCheckoutInfo(@Part List<MultipartBody.Part> parts);

    @POST("verifyToken")
    Observable<BaseResponse> verifyToken(@Body Map<String, Object> map);

    /**
     * Its data list is what SystemMessageView.showSystemMessageList is given.
     */
    @POST("getSystemMessageList")
    Observable<BaseResponse<List<SystemResponse>>> getSystemMessageList(@Body Map<String, Object> map);

    /**
     * Charges one call minute. DeductionService calls it through ApiUtils.rTcFee and stores the
     * returned balance as the user's new balance.
     */
    @POST("rTcFee")
    Observable<BaseResponse<BanlanceResponse>> rTcFee(@Body Map<String, Object> map);

    @POST("sendSessionId")
    Observable<BaseResponse> sendSessionId(@Body Map<String, Object> map);
}
