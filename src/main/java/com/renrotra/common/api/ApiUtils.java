/*
 * Static helpers that build request parameters for a backend API, start the matching Retrofit call
 * and hand the result to a caller-supplied observer. Most methods read the stored UserInfo from
 * MySpUtils and send its id and sign, plus a fixed channel string and the app version code. Some
 * also add fields the caller passes in, or read filter and location values from the static fields
 * of HomeScreeningConstant. Each chain goes through RxHelper.observableIO2Main with the caller's
 * context and is then subscribed with the observer. Uploads with images compress each file through
 * LuBanUtils on the calling thread before the request is built.
 */
package com.renrotra.common.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.LuBanUtils;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.manager.RetrofitManager;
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
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state of its own; every method returns void, so callers get results and errors only
 * through the DefaultObserver they pass in.
 */
public class ApiUtils {
    /***
     * 获取手机验证码
     * @param activity
     * @param openId
     * @param observer
     */
    public static void getPhoneCode(Context activity, String openId, DefaultObserver<BaseResponse<PhoneCodeResponse>> observer) {

        // No id or sign is sent here, so this call does not need a stored UserInfo; deviceId comes
        // from preferences, falling back to the default given to getString when nothing is stored.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("openId", openId);
        parameterMap.put("deviceType", 0);
        parameterMap.put("deviceId", MySpUtils.getString("sp_device_id", ""));
        parameterMap.put("channel", "HUAWEI");
        // The version code goes into the map as a number; the multipart methods below convert the
        // same value with String.valueOf because form parts take strings.
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // getInstance is called with 1 here and in LoginByPhone, getConfigInfo, getPayInfo and
        // getWxPayInfo, and with 2 everywhere else. subscribeWith returns the observer, but that
        // value is discarded, so the observer is the only handle the caller keeps.
        RetrofitManager.getInstance(1).getApiService().getPhoneCode(parameterMap)
                .compose(RxHelper.<BaseResponse<PhoneCodeResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 手机号登陆
     * @param activity
     * @param openId
     * @param passwd
     * @param observer
     */
    public static void LoginByPhone(Context activity, String openId,String passwd, DefaultObserver<BaseResponse<UserInfo>> observer) {

        // Like getPhoneCode, this sends no id or sign. passwd carries whatever the caller
        // supplies, and type is always 1.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("openId", openId);
        parameterMap.put("type", 1);
        parameterMap.put("passwd", passwd);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        RetrofitManager.getInstance(1).getApiService().LoginByPhone(parameterMap)
                .compose(RxHelper.<BaseResponse<UserInfo>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 初始化用户信息
     * @param gener
     * @param activity
     * @param observer
     */
    public static void initHomeMine(int gener, Context activity, DefaultObserver<BaseResponse<InitResponse>> observer) {

        Map<String, Object> parameterMap = new HashMap<>();
        // The id and sign fields are read straight from the stored UserInfo. This method, and
        // every later one that does the same, requires a UserInfo to be stored before it is
        // called.
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // Zero means "don't send". For example, gener 2 adds gender=2, while gener 0 leaves the
        // gender key out of the map entirely.
        if (gener!=0) {
            parameterMap.put("gender", gener);
        }
        RetrofitManager.getInstance(2).getApiService().initHomeMine(parameterMap)
                .compose(RxHelper.<BaseResponse<InitResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取城市列表
     * @param activity
     * @param observer
     */
    public static void getHomeCityList(RxFragment activity, DefaultObserver<BaseResponse<LocalCityResponse>> observer) {

        Map<String, Object> parameterMap = new HashMap<>();
        // The parameters match initHomeMine apart from gender. The RxFragment itself, not a
        // Context, is what goes into observableIO2Main.
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        RetrofitManager.getInstance(2).getApiService().getHomeCityList(parameterMap)
                .compose(RxHelper.<BaseResponse<LocalCityResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 上传多张照片
     * @param images
     * @param observer
     * @param activity
     */
    public static void upPhotoImages(List<LocalMedia> images,DefaultObserver<BaseResponse<List<InitResponse.userBean.albumBean>>> observer, Activity activity){
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        // The four base fields are added first, so they come before any album part in the built
        // list.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("id", "" + userInfo.id)
                .addFormDataPart("channel", "HUAWEI")
                .addFormDataPart("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addFormDataPart("sign", userInfo.sign);
        // All images are compressed into this list before any part is built. A compression failure
        // therefore stops the method before the request is made.
        List<File> files=new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // The compressed path is used when it is non-empty; otherwise the real path is used.
            // Either file is then compressed again through LuBanUtils, and that compressed copy is
            // what gets uploaded.
            files.add(LuBanUtils.compressBmpToFile(new File(TextUtils.isEmpty(images.get(i).getCompressPath())?images.get(i).getRealPath():images.get(i).getCompressPath())));
        }
        for (int i = 0; i < files.size(); i++) {
            // The analytics event fires once per file, before the request is sent and whatever its
            // outcome. For example, three images log three events.
            UmUtils.onEventObject(activity,UmAction.ACTION_MINE_UP_PHOTO,null);
            RequestBody imgbody = RequestBody.create(MediaType.parse("multipart/form-data"),files.get(i));
            // Every image is sent under the same field name "album", each with its own file name,
            // so the server receives a repeated field. The order follows the images list.
            builder.addFormDataPart("album",files.get(i).getName(), imgbody);
        }
        // Only the parts are taken from the built body and passed as a list to the API method. The
        // builder itself is not reused.
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance(2).getApiService().upPhotoImages(parts)
                            .compose(RxHelper.<BaseResponse<List<InitResponse.userBean.albumBean>>>
                                    observableIO2Main(activity))
                            .subscribeWith(observer);
    }

    /***
     * 修改用户信息
     * @param data
     * @param observer
     */
    public static void changeUserInfo(Map<String, Object> data, Activity activity, DefaultObserver<BaseResponse<EditorUserResponse>> observer){
        // The map is sent as multipart rather than as a parameter map because it may contain a
        // "head" entry holding a local file path.
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("id", "" + userInfo.id)
                .addFormDataPart("channel", "HUAWEI")
                .addFormDataPart("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addFormDataPart("sign", userInfo.sign);
        // These stay null unless data contains a "head" key; the null check after the loop depends
        // on that.
        File file=null;
        RequestBody imgbody=null;
        for (String strKey:
                data.keySet()) {
            if (TextUtils.equals("head",strKey)){
                // The "head" value is cast to String and treated as a file path, so callers must
                // store a path string under that key.
                String  path = (String) data.get(strKey);

                 file = new File(path);

//                Luban
                 file = LuBanUtils.compressBmpToFile(file);
                // Width and height are decoded from the original file at path, not from the
                // compressed copy that gets uploaded. A 4000×3000 source reports 4000 and 3000
                // even if the compressed file is smaller.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                 imgbody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                builder.addFormDataPart("headWidth","" + bitmap.getWidth());
                builder.addFormDataPart("headHeight","" + bitmap.getHeight());
            }
            else {
                // Every other value is sent via toString, so each value must be non-null. Parts
                // appear in the iteration order of data's key set.
                builder.addFormDataPart(strKey , data.get(strKey).toString());
            }
        }
        // The head image part is added after the loop, so it always comes after every text field,
        // whatever the map order. It is skipped entirely when no "head" key was present.
        if (file!=null&& imgbody!=null) {
            builder.addFormDataPart("head", file.getName(), imgbody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance(2).getApiService().changeUserInfo(parts)
                .compose(RxHelper.<BaseResponse<EditorUserResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取职业列表数据
     * @param activity
     * @param observer
     */
    public static void getJobConfigDate(Activity activity, DefaultObserver<BaseResponse<List<JobConfigResponse>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        // The list-config calls differ only in this type value and the endpoint: cities 0,
        // feelings 2, object 3, job 4, report 5.
        parameterMap.put("type", 4);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        RetrofitManager.getInstance(2).getApiService().getJobConfigDate(parameterMap)
                .compose(RxHelper.<BaseResponse<List<JobConfigResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取情感状态列表数据
     * @param activity
     * @param observer
     */
    public static void getFeelingsConfigDate(Activity activity, DefaultObserver<BaseResponse<List<FeelingsResponse>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // Type 2 here. The request is otherwise identical to getJobConfigDate.
        parameterMap.put("type", 2);
        RetrofitManager.getInstance(2).getApiService().getFeelingsConfigDate(parameterMap)
                .compose(RxHelper.<BaseResponse<List<FeelingsResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取恋爱对象列表数据
     * @param activity
     * @param observer
     */
    public static void getObjectConfigDate(Activity activity, DefaultObserver<BaseResponse<List<ObjectResponse>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // Type 3 here. The request is otherwise identical to the other config lookups.
        parameterMap.put("type", 3);

        RetrofitManager.getInstance(2).getApiService().getObjectConfigDate(parameterMap)
                .compose(RxHelper.<BaseResponse<List<ObjectResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取城市数据
     * @param activity
     * @param observer
     */
    public static void getChooseCityList(Activity activity, DefaultObserver<BaseResponse<List<ChooseCityResponse>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // Type 0 here. The id, sign, channel and version fields are the same as in the other
        // config lookups.
        parameterMap.put("type", 0);

        RetrofitManager.getInstance(2).getApiService().getChooseCityList(parameterMap)
                .compose(RxHelper.<BaseResponse<List<ChooseCityResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }
    /***
     * 根据用户id获取用户信息
     * @param activity
     * @param id
     * @param observer
     */
    public static void getUserInfoByUserId(Activity activity,String id, DefaultObserver<BaseResponse<List<UserInfoBean>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        // Long.valueOf throws NumberFormatException for a null or non-numeric id before any
        // request is made. The single id is wrapped in a one-element list because the endpoint
        // takes "ids".
        ids.add(Long.valueOf(id));
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // The list is put into the map as is; how it is encoded on the wire is left to the API
        // service.
        parameterMap.put("ids", ids);


        RetrofitManager.getInstance(2).getApiService().getUserInfoByUserId(parameterMap)
                .compose(RxHelper.<BaseResponse<List<UserInfoBean>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 删除照片
     * @param activity
     * @param imageIds
     * @param observer
     */
    public static void removeAlbumBean(Activity activity, List<Long> imageIds, DefaultObserver<BaseResponse<List<InitResponse.userBean.albumBean>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // The caller's id list is passed through unchanged. The response is typed as the album
        // list, like upPhotoImages.
        parameterMap.put("ids", imageIds);
        RetrofitManager.getInstance(2).getApiService().removeAlbumBean(parameterMap)
                .compose(RxHelper.<BaseResponse<List<InitResponse.userBean.albumBean>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取首页用户列表数据
     * @param activity
     * @param page
     * @param type
     * @param observer
     */
    public static void getHomeUserList(Activity activity, int page, int type, DefaultObserver<BaseResponse<UserInfoResponse>> observer){

        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // This holds the caller's type to begin with. In the type 1 branch below it can be
        // overwritten.
        parameterMap.put("type", type);
        parameterMap.put("page", page);
        // For type 0, each filter from HomeScreeningConstant is added only when it differs from
        // -1, the value these checks treat as unset.
        if (type == 0) {
            if (HomeScreeningConstant.startAge!=-1){
                // Math.floor followed by an int cast drops any fraction. For example, a stored
                // 24.8 becomes age1=24.
                parameterMap.put("age1", (int) Math.floor( HomeScreeningConstant.startAge));
            }
            if (HomeScreeningConstant.endAge!=-1){
                parameterMap.put("age2", (int) Math.floor( HomeScreeningConstant.endAge));
            }
            if (HomeScreeningConstant.city!=-1){
                parameterMap.put("city", HomeScreeningConstant.city);
            }
            // Only a true flag is sent. When the flag is false, the ignoreChat key is absent
            // rather than false.
            if (HomeScreeningConstant.recommendedIgnoreChat){
                parameterMap.put("ignoreChat", true);
            }
        }
        else if (type==1){
            // HashMap.put replaces the earlier "type" entry. A type 1 request with a known
            // location is therefore sent with type=4 plus coordinates, and without a location it
            // keeps type=1.
            if (HomeScreeningConstant.haveLocation) {
                parameterMap.put("type", 4);
                parameterMap.put("longitude", HomeScreeningConstant.longitude);
                parameterMap.put("latitude", HomeScreeningConstant.latitude);
            }
            if (HomeScreeningConstant.startLocationAge!=-1){
                parameterMap.put("age1", (int) Math.floor( HomeScreeningConstant.startLocationAge));
            }
            if (HomeScreeningConstant.endLocationAge!=-1){
                // Unlike the other age bounds, endLocationAge is sent as stored, with no floor or
                // int cast.
                parameterMap.put("age2",HomeScreeningConstant.endLocationAge);
            }
        }
        RetrofitManager.getInstance(2).getApiService().getHomeUserList(parameterMap)
                .compose(RxHelper.<BaseResponse<UserInfoResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }
    /***
     * 获取其他用户数据
     * @param activity
     * @param uId
     * @param observer
     */
    public static void getOtherUserInfo(Activity activity,String uId, DefaultObserver<BaseResponse<OtherUserInfoResponse>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // The other user's id is sent as the String the caller passed, with no parsing, unlike
        // getUserInfoByUserId.
        parameterMap.put("userId", uId);
        RetrofitManager.getInstance(2).getApiService().getOtherUserInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<OtherUserInfoResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 关注与取关用户
     * @param activity
     * @param uId
     * @param observer
     */
    public static void changeFocusState(Activity activity, Long uId, DefaultObserver<BaseResponse<FocusStateResponse>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("userId", uId);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // The request is identical on every call for the same uId, with type always 0; the
        // resulting state comes back in FocusStateResponse.
        parameterMap.put("type", 0);
        RetrofitManager.getInstance(2).getApiService().changeFocusState(parameterMap)
                .compose(RxHelper.<BaseResponse<FocusStateResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取用户其他信息
     * @param activity
     * @param observer
     */
    public static void getUserOtherInfo(Activity activity, DefaultObserver<BaseResponse<UserOtherInfo>> observer){
        // Only the four base fields are sent.
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());

        RetrofitManager.getInstance(2).getApiService().getUserOtherInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<UserOtherInfo>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取举报选项
     * @param activity
     * @param observer
     */
    public static void getReportList(Activity activity, DefaultObserver<BaseResponse<List<ReportResponse>>> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // Type 5 here. The request otherwise matches the other config lookups.
        parameterMap.put("type", 5);
        RetrofitManager.getInstance(2).getApiService().getReportList(parameterMap)
                .compose(RxHelper.<BaseResponse<List<ReportResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 提交举报信息
     * @param activity
     * @param observer
     */
    public static void CommitReportInfo(Activity activity,Map<String, Object> data, List<String> photoo, DefaultObserver<BaseResponse> observer){

        // Text fields, plus any number of photo files, are sent in one multipart body.
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("id", "" + userInfo.id)
                .addFormDataPart("channel", "HUAWEI")
                .addFormDataPart("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addFormDataPart("sign", userInfo.sign);
        for (String strKey:
                data.keySet()) {
            // Any "head" key is skipped, and every other value goes through toString, so those
            // values must be non-null.
            if (!TextUtils.equals("head",strKey)){
                builder.addFormDataPart(strKey , data.get(strKey).toString());
            }
        }
        // Each path is compressed and appended under the repeated field "photo", in list order. An
        // empty list sends the text fields only.
        for (String photo:
                photoo) {
            File   file = new File(photo);
//                Luban
            file = LuBanUtils.compressBmpToFile(file);
            RequestBody  imgbody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            builder.addFormDataPart("photo", file.getName(), imgbody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance(2).getApiService().CommitReportInfo(parts)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取取消账号验证码
     * @param activity
     * @param observer
     */
    public static void getPhoneCancellationCode(Activity activity,String deviceId, DefaultObserver<BaseResponse> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        parameterMap.put("deviceType", 0);
        // deviceId is read from preferences, as in getPhoneCode, and is not taken from the method
        // argument.
        parameterMap.put("deviceId", MySpUtils.getString("sp_device_id", ""));
        RetrofitManager.getInstance(2).getApiService().getPhoneCancellationCode(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 申请取消账号
     * @param activity
     * @param code
     * @param observer
     */
    public static void CancellAationUser(Activity activity,String code, DefaultObserver<BaseResponse> observer){
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        // The verification code goes under the key "passwd", the same key LoginByPhone uses for
        // its credential.
        parameterMap.put("passwd", code);
        RetrofitManager.getInstance(2).getApiService().CancellAationUser(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 退出账号登陆
     * @param activity
     * @param observer
     */
    public static void exitApp(Activity activity, DefaultObserver<BaseResponse> observer){
        // Only the four base fields are sent. This method does not touch the stored UserInfo; any
        // local logout state has to be cleared by the caller.
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        RetrofitManager.getInstance(2).getApiService().exitApp(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 提交意见反馈
     * @param activity
     * @param desc
     * @param observer
     */
    public static void upFeekBackInfo(Activity activity,String desc,DefaultObserver<BaseResponse> observer){
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        // The feedback is sent as multipart even though it has no file part. desc is the only
        // field beyond the base four.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("id", "" + userInfo.id)
                .addFormDataPart("sign", userInfo.sign)
                .addFormDataPart("channel", "HUAWEI")
                .addFormDataPart("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addFormDataPart("desc", desc);

        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance(2).getApiService().upFeekBackInfo(parts)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }
    /***
     * 获取配置信息
     * @param activity
     * @param observer
     */
    public static void getConfigInfo(Activity activity, DefaultObserver<BaseResponse<List<ConfigResponse>>> observer){
        // No stored UserInfo is read, so this can run before login. deviceId and clientVersion are
        // fixed literals here, while getPhoneCode reads the device id from preferences.
        Map<String, Object> parameterMap = new HashMap<>();

        parameterMap.put("deviceType", 0);
        parameterMap.put("deviceId", "12312");
        parameterMap.put("clientVersion", "1.0.0");
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        RetrofitManager.getInstance(1).getApiService().getConfigInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<List<ConfigResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 上传位置
     * @param activity
     * @param observer
     */
    public static void upLocation(Fragment activity, DefaultObserver<BaseResponse> observer){
        // The coordinates are taken from HomeScreeningConstant, so they must be set before the
        // call. The fragment must be attached, because getContext returns null otherwise.
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());
        parameterMap.put("longitude", HomeScreeningConstant.longitude);
        parameterMap.put("latitude", HomeScreeningConstant.latitude);
        RetrofitManager.getInstance(2).getApiService().upLocation(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity.getContext()))
                .subscribeWith(observer);
    }

    /***
     * 获取购买钻石列表
     * @param activity
     * @param observer
     */
    public static void getChangeMasonryList(Activity activity, DefaultObserver<BaseResponse<List<ChargeMasonryResponse>>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        // deviceType 0 is sent here, as in getEquityInfo, getVipInfo and getChargeHistory.
        parameterMap.put("deviceType", 0);

        RetrofitManager.getInstance(2).getApiService().getChangeMasonryList(parameterMap)
                .compose(RxHelper.<BaseResponse<List<ChargeMasonryResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }


    /***
     * 获取支付宝支付订单
     * @param activity
     * @param pid
     * @param observer
     */
    public static void getPayInfo(Activity activity, Integer pid, DefaultObserver<BaseResponse<AliPayResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());

        // pid is an Integer and is put into the map as is. Unlike getWxPayInfo, no type field is
        // added.
        parameterMap.put("pid", pid);
        RetrofitManager.getInstance(1).getApiService().getPayInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<AliPayResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取微信支付订单
     * @param activity
     * @param pid
     * @param observer
     */
    public static void getWxPayInfo(Activity activity, Integer pid, DefaultObserver<BaseResponse<WxPayResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        // The only difference from getPayInfo is type 0; it uses the same Retrofit instance 1.
        parameterMap.put("type", 0);
        parameterMap.put("pid", pid);
        RetrofitManager.getInstance(1).getApiService().getWxPayInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<WxPayResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 查询订单状态
     * @param pid
     * @param activity
     * @param observer
     */
    public static void checkorder(String pid, FragmentActivity activity, DefaultObserver<BaseResponse<OrderStateResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());

        // The caller's String goes under out_trade_no, although the parameter is named pid.
        parameterMap.put("out_trade_no", pid);
        RetrofitManager.getInstance(2).getApiService().checkorder(parameterMap)
                .compose(RxHelper.<BaseResponse<OrderStateResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取购买VIP信息
     * @param activity
     * @param observer
     */
    public static void getEquityInfo(Activity activity, DefaultObserver<BaseResponse<MembersEquityResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        // The parameters are identical to getVipInfo; only the endpoint differs.
        parameterMap.put("deviceType", 0);

        RetrofitManager.getInstance(2).getApiService().getEquityInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<MembersEquityResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取VIP信息
     * @param activity
     * @param observer
     */
    public static void getVipInfo(Activity activity, DefaultObserver<BaseResponse<VipInfoResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        // This is the same parameter set as getEquityInfo, sent to a different endpoint.
        parameterMap.put("deviceType", 0);

        RetrofitManager.getInstance(2).getApiService().getVipInfo(parameterMap)
                .compose(RxHelper.<BaseResponse<VipInfoResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 获取充值记录
     * @param activity
     * @param page
     * @param observer
     */
    public static void getChargeHistory(Activity activity,int page, DefaultObserver<BaseResponse<ChargeHistoryResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("deviceType", 0);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());
        // page is sent unchanged; this method does no paging arithmetic.
        parameterMap.put("page", page);
        RetrofitManager.getInstance(2).getApiService().getChargeHistory(parameterMap)
                .compose(RxHelper.<BaseResponse<ChargeHistoryResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 解锁聊天界面
     * @param activity
     * @param UserId
     * @param observer
     */
    public static void unlockchat(FragmentActivity activity,long UserId, DefaultObserver<BaseResponse<UnLockChatResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());

        // The long userId is boxed into the map. It is the only field beyond the base four.
        parameterMap.put("userId", UserId);
        RetrofitManager.getInstance(2).getApiService().unlockchat(parameterMap)
                .compose(RxHelper.<BaseResponse<UnLockChatResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 实名认证
     * @param activity
     * @param isIdentityCard
     * @param name
     * @param id
     * @param path
     * @param observer
     */

    public static void getIdCheckoutInfo(FragmentActivity activity,boolean isIdentityCard,String name, String id, String path, DefaultObserver<BaseResponse<IdentifyResponse>> observer) {
        // A multipart body is used so the optional image can go in the same request as the text
        // fields.
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("id", "" + userInfo.id)
                .addFormDataPart("channel", "HUAWEI")
                .addFormDataPart("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addFormDataPart("sign", userInfo.sign);
        // When isIdentityCard is false, only the four base fields are sent, and name, id and path
        // are ignored.
        if (isIdentityCard) {

        builder.addFormDataPart("name", name);

        builder.addFormDataPart("idno", id);
        // The image is optional. An empty or null path sends name and idno without an "image"
        // part; otherwise the compressed copy is uploaded.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            file = LuBanUtils.compressBmpToFile(file);
            RequestBody imgbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("image", file.getName(), imgbody);
        }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance(2).getApiService().getIdCheckoutInfo(parts)
                .compose(RxHelper.<BaseResponse<IdentifyResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 校验token
     * @param activity
     * @param token
     * @param observer
     */
    public static void verifyToken(FragmentActivity activity, String token, DefaultObserver<BaseResponse> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel", "HUAWEI");
        parameterMap.put("version", AppUtils.getAppVersionCode());

        // The token is the only field beyond the base four.
        parameterMap.put("token", token);
        RetrofitManager.getInstance(2).getApiService().verifyToken(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }


    /***
     * 获取系统消息列表
     * @param activity
     * @param UserId
     * @param observer
     */
    public static void getSystemMessageList(Activity activity,int UserId, DefaultObserver<BaseResponse<List<SystemResponse>>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());

        // Here userId is an int, while rTcFee and sendSessionId take it as a String.
        parameterMap.put("userId",UserId);
        RetrofitManager.getInstance(2).getApiService().getSystemMessageList(parameterMap)
                .compose(RxHelper.<BaseResponse<List<SystemResponse>>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 发起音视频通话
     * @param type
     * @param activity
     * @param userId
     * @param observer
     */
    public static void rTcFee(int type, FragmentActivity activity, String userId, DefaultObserver<BaseResponse<BanlanceResponse>> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());

        // userId and type are sent as given; the response is typed as a balance.
        parameterMap.put("userId",userId);
        parameterMap.put("type",type);
        RetrofitManager.getInstance(2).getApiService().rTcFee(parameterMap)
                .compose(RxHelper.<BaseResponse<BanlanceResponse>>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }

    /***
     * 上报通话的sessionId
     * @param activity
     * @param type
     * @param sessionId
     * @param userId
     * @param callId
     * @param observer
     */
    public static void sendSessionId(FragmentActivity activity, int type, String sessionId,String userId,String callId, DefaultObserver<BaseResponse> observer) {
        Map<String, Object> parameterMap = new HashMap<>();
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        parameterMap.put("id", userInfo.id);
        parameterMap.put("sign", userInfo.sign);
        parameterMap.put("channel","HUAWEI");
        parameterMap.put("version",  AppUtils.getAppVersionCode());

        // All four call fields are sent as given, with no checks, alongside the base fields.
        parameterMap.put("type",type);
        parameterMap.put("sessionId",sessionId);
        parameterMap.put("userId",userId);
        parameterMap.put("callId",callId);
        RetrofitManager.getInstance(2).getApiService().sendSessionId(parameterMap)
                .compose(RxHelper.<BaseResponse>
                        observableIO2Main(activity))
                .subscribeWith(observer);
    }
}
