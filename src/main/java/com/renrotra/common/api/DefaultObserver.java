/*
 * Base RxJava observer for requests that return a BaseResponse. When subscribed, it checks
 * connectivity and shows a loading indicator. When a result or error arrives, it hides that
 * indicator and puts the page view back into its content state. A response with code 0 goes to the
 * abstract onSuccess and any other code goes to the overridable onFail. Errors are sorted into an
 * ExceptionReason, and onException turns that reason into a toast. The constructor chosen fixes
 * whether loading is shown by this observer's own NetLoadingDialog or delegated to pageView.
 */
package com.renrotra.common.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bbsdk.net.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonParseException;
import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.common.dialog.NetLoadingDialog;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.utils.LogUtils;

import io.reactivex.observers.ResourceObserver;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T extends BaseResponse> extends ResourceObserver<T> {
    /**
     *各个页面根据对应的业务码，执行相对应的业务逻辑
     */
    public enum StatusCode {
        SUCCESS(0,"成功"),
        USER_BANNED(5,"用户被封禁"),
        ;

        private String msg;
        private int code;

        StatusCode(int code, String msg) {
            this.msg = msg;
            this.code = code;
        }

        /**
         * Linear scan over the constants. For example, getName(5) returns the banned message,
         * while a code with no constant, such as 1, returns null.
         */
        public static String getName(int code) {
            for (StatusCode c : StatusCode.values()) {
                if (c.getCode() == code) {
                    return c.msg;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        /**
         * The setters change the enum constant itself, so a new code or message is seen
         * process-wide, including by the SUCCESS comparison in onNext.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String name) {
            this.msg = name;
        }
    }

    private BaseMvpContract.IVIew pageView;
    private NetLoadingDialog netLoadingDialog;
    /**
     * showNetWorkError decides whether pageView's error layout and success state are touched;
     * showLoadingDialog decides whether any loading indicator is shown at all.
     */
    private boolean showLoadingDialog;
    private boolean showNetWorkError;
    private boolean isAddInStop = false;
    private Context context;
    /**
     * Style 1 uses the NetLoadingDialog built from context; any other value hands loading display
     * to pageView.
     */
    private int lodaingStyle=1;//dialog-1
    private String loadMsg="正在加载...";

    /**
     * 网络连接失败  原因枚举
     */
    public enum ExceptionReason {
        PARSE_ERROR,//解析数据失败
        BAD_NETWORK,//网络问题
        CONNECT_ERROR,//连接错误
        CONNECT_TIMEOUT,//网络超时
        UNKNOWN_ERROR,//未知错误
    }

    public DefaultObserver(BaseMvpContract.IVIew pageView, boolean showNetWorkError, boolean showLoadingDialog) {
        this.pageView = pageView;
        this.showLoadingDialog = showLoadingDialog;
        this.showNetWorkError = showNetWorkError;
        // No context here, so the loading indicator is left to pageView.
        lodaingStyle = showLoadingDialog ? 0 : 1;
        loadMsg="正在加载...";
    }

    public DefaultObserver(BaseMvpContract.IVIew pageView, boolean showNetWorkError, boolean showLoadingDialog,int lodaingStyle,Context context) {
        this.pageView = pageView;
        this.showLoadingDialog = showLoadingDialog;
        this.showNetWorkError = showNetWorkError;
        this.context = context;
        this.lodaingStyle = lodaingStyle;
        loadMsg="正在加载...";
    }

    public DefaultObserver(BaseMvpContract.IVIew pageView, boolean showNetWorkError, boolean showLoadingDialog,Context context) {
        this.pageView = pageView;
        this.showLoadingDialog = showLoadingDialog;
        this.showNetWorkError = showNetWorkError;
        this.context = context;
        lodaingStyle=1;//dialog
        loadMsg="正在加载...";
    }

    public DefaultObserver(BaseMvpContract.IVIew pageView, boolean showNetWorkError, boolean showLoadingDialog,Context context,String loadMsg) {
        this.pageView = pageView;
        this.showLoadingDialog = showLoadingDialog;
        this.showNetWorkError = showNetWorkError;
        this.context = context;
        lodaingStyle=1;//dialog

        this.loadMsg = loadMsg;
    }

    private String tagStr;

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * No page view, no error layout and no loading indicator; only toasts and the subclass
     * callbacks remain.
     */
    public DefaultObserver() {
        this(null, false, false);
    }

    /**
     * Chains to the context constructor, so when loading is requested it uses this observer's own
     * dialog (style 1).
     */
    public DefaultObserver(boolean showLoadingDialog,Context context) {
        this(null, false, showLoadingDialog,context);
    }

    public DefaultObserver(BaseMvpContract.IVIew pageView, boolean showNetWorkError) {
        this(pageView, showNetWorkError, false);
    }

    @Override
    protected void onStart() {
        // With no connection, onFail(null) only restores the page view and hides the dialog.
        // dispose() then cancels the upstream, so this path ends without onCompleteRequest.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.customToastAll(context,R.string.net_error,300);
            onFail(null);
            if(pageView!=null&&showNetWorkError){
                pageView.showNetErrorLayout();
            }
            dispose();
            return;
        }
        if (showLoadingDialog) {
            if(lodaingStyle==1){
                // Created lazily on first use from the context given to a context-taking
                // constructor.
                if(netLoadingDialog==null){
                    netLoadingDialog=new NetLoadingDialog(context); }
                netLoadingDialog.show();
                netLoadingDialog.setLoadMsg(loadMsg);
            }else{
                if(pageView!=null){
                    pageView.showLoadingDialog();
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onNext(T response) {
        if(pageView!=null&&showNetWorkError){
            pageView.showSuccess();
        }
        // Style 1 closes the own dialog; other styles reset pageView even when no loading was
        // requested.
        if(lodaingStyle==1){
            if (showLoadingDialog&&netLoadingDialog!=null&&netLoadingDialog.isShowing()) {
                netLoadingDialog.dismiss();
            }
        }else{
            if(pageView!=null){
                pageView.showSuccess();
            }
        }
        // Only code 0 counts as success. For example, code 5 goes to onFail, which also opens the
        // login screen.
        if (response.getCode()==StatusCode.SUCCESS.getCode()) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        if(pageView!=null&&showNetWorkError){
            pageView.showSuccess();
        }
        if(lodaingStyle==1){
            if (showLoadingDialog&&netLoadingDialog!=null&&netLoadingDialog.isShowing()) {
                netLoadingDialog.dismiss();
            }
        }else{
            if(pageView!=null){
                pageView.showSuccess();
            }
        }
        LogUtils.e("pmdata", "Retrofit --e11==" + e.getMessage());
        // onCompleteRequest runs before the reason is reported, so subclass cleanup happens ahead
        // of the error toast.
        onCompleteRequest();
        // Order matters: HttpException is tested first. SocketTimeoutException is an
        // InterruptedIOException, so it lands in CONNECT_TIMEOUT. Anything unmatched becomes
        // UNKNOWN_ERROR, for which onException shows nothing.
        if (e instanceof HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
        // Normal end of the stream; with onError, this makes onCompleteRequest run whichever way a
        // delivered request finishes.
        onCompleteRequest();
    }

    public abstract void onSuccess(T response);

    /**
     * Handles a non-zero code, or a null response on the no-network path. Overrides should call
     * super to keep dialog hiding, the toast and the code-5 redirect.
     */
    public void onFail(T response) {
        if(pageView!=null&&showNetWorkError){
            pageView.showSuccess();
        }
        if (showLoadingDialog&&netLoadingDialog!=null&&netLoadingDialog.isShowing()) {
            netLoadingDialog.dismiss();
        }
        String msg;
        if (response != null) {
            try {
                // A null message falls back to the generic failure text.
                msg = response.getMsg() != null ? response.getMsg() : "操作失败";
                URLDecoder.decode(msg, "UTF-8");
                // Codes 24 and 53 fail without a toast, but they still reach the code-5 check
                // below.
                if (response.getCode() != 24&&response.getCode()!=53) {
                    ToastUtil.customToastAll(context,msg,300);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Code 5 clears the task stack and opens the login route with dialogMode 2, regardless
            // of what happened in the try block above.
            if (response.getCode() == StatusCode.USER_BANNED.getCode()) {
                ARouter.getInstance().build("/module_login/activity/login")
                        .withInt("dialogMode",2)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }
        }
    }

    /**
     * Each reason maps to one string-resource toast; UNKNOWN_ERROR falls to default and stays
     * silent.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.customToastAll(context,R.string.connect_error,300);
                break;
            case CONNECT_TIMEOUT:
                ToastUtil.customToastAll(context,R.string.connect_timeout,300);
                break;
            case BAD_NETWORK:
                ToastUtil.customToastAll(context,R.string.bad_network,300);
                break;
            case PARSE_ERROR:
                ToastUtil.customToastAll(context,R.string.parse_error,300);
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook called from onComplete and onError; override it for work that must run after
     * either outcome.
     */
    public void onCompleteRequest() {

    }
}
