/*
 * Holds the process-wide HTTP setup and turns Retrofit calls that return BaseResponse wrappers
 * into streams of just their data. init builds the OkHttpClient once from the given interceptor
 * lists and hands it to RetrofitHolder; after that, create gives service proxies. The
 * fromObservable and process variants subscribe to the upstream and relay the result through a
 * fresh PublishSubject. A non-zero status or code becomes an HttpLogicError after the shared
 * LogicErrorHandler has seen it, while transport errors are logged and toasted on timeout. Every
 * path ends the subject after one value or error.
 */
package com.renrotra.net.http.http;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.renrotra.net.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class Http {

    public static final String TAG = "Http";

    /**
     * Eager singleton used only to reach the instance-level fromObservable methods; all shared
     * state lives in static fields.
     */
    private static Http instance = new Http();
    /**
     * Set through setCommonLogicErrorHandler; while null, logic errors reach the subject without
     * any handler or toast.
     */
    private static LogicErrorHandler commonLogicErrorHandler;
    /**
     * Set only after RetrofitHolder has been initialized, so if init throws before that point it
     * can be called again.
     */
    private static boolean isInited = false;

    private static final long CONNECT_TIMEOUT = 60;
    private static final long READ_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    public static Http getInstance() {
        return instance;
    }


    final public static TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            }
    };

    /**
     * Both lists must be non-null because they are iterated directly. Application interceptors run
     * once per call in list order, while network interceptors run for each network request,
     * including redirects. Once a call succeeds, later calls return at once, so the first
     * successful call fixes the base URL and interceptors.
     */
    public static void init(String baseUrl, List<Interceptor> interceptors,
                            List<Interceptor> networkInterceptors) {
        if (isInited) {
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }

        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient client = builder.connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            // Until this line has run, create and every service call built from it have no
            // Retrofit to use.
            RetrofitHolder.INSTANCE.init(baseUrl, client);

            isInited = true;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * This can be called before or after init; the field is read on each response, so the most
     * recently set handler is the one used.
     */
    public static void setCommonLogicErrorHandler(LogicErrorHandler commonLogicErrorHandler) {
        Http.commonLogicErrorHandler = commonLogicErrorHandler;
    }

    /**
     * Defaults needShowToast to true.
     */
    public <T> Subject<T> fromObservable(Observable<BaseResponse<T>> observable) {
        return fromObservable(observable, true);
    }

    /**
     * The upstream is subscribed immediately, so the request starts when this method is called,
     * not when the returned subject is subscribed. A PublishSubject does not replay, so a value
     * emitted before anyone subscribes is lost. No scheduler is applied here.
     */
    public <T> Subject<T> fromObservable(Observable<BaseResponse<T>> observable, final boolean needShowToast) {
        final PublishSubject<T> subject = PublishSubject.create();
        observable.subscribe(new Observer<BaseResponse<T>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(BaseResponse<T> response) {
                handleHttpResponse(response, subject, needShowToast);
            }

            @Override
            public void onError(Throwable throwable) {
                if (needShowToast) {
                    handleHttpError(throwable);
                }
                // Here a transport error is forwarded to the subject, so subscribers see the error
                // itself.
                subject.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
        return subject;
    }

    private static void handleHttpError(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
        // Only SocketTimeoutException produces a toast; any other transport error is only logged.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort("请求超时");
        }
    }

    /**
     * Any non-zero status or code counts as a logic error. For example, status 0 with code 1001
     * calls the shared handler with 1001 and the message, then emits HttpLogicError(1001,
     * message). When both are zero, the data is emitted, or a bare Object if data is null, because
     * RxJava 2 rejects null items.
     */
    private static <T> void handleHttpResponse(BaseResponse<T> response, Subject<T> subject, boolean needShowToast) {
        int status = response.getStatus();
        int errorCode = response.getCode();
        String message = response.getMsg();
        T data = response.getData();
        if (status != 0 || errorCode != 0) {
            if (commonLogicErrorHandler != null) {
                commonLogicErrorHandler.handle(errorCode, message, needShowToast);
            }

            subject.onError(new HttpLogicError(errorCode, message));
        } else {
            if (data == null) {
                // subject.onNext() 不允许参数为null
                T nullData = (T) new Object();
                subject.onNext(nullData);
            } else {
                subject.onNext(data);
            }
        }

        // subject为一次性Subject，使用完后就调用onComplete()
        subject.onComplete();
    }

    /**
     * init must have succeeded first; before that getRetrofit returns null and this call throws a
     * NullPointerException.
     */
    public static <T> T create(Class<T> apiService) {
        return RetrofitHolder.INSTANCE.getRetrofit().create(apiService);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> process() {
        return process(true);
    }

    /**
     * The upstream goes through RxJavaUtil.scheduleIoToMainThread() before the response is
     * unwrapped. Subscription happens inside apply, that is when compose runs, so the same
     * no-replay rule as fromObservable applies.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> process(final boolean needShowToast) {
        return new ObservableTransformer<BaseResponse<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                final PublishSubject<T> subject = PublishSubject.create();
                upstream
                        .compose(RxJavaUtil.scheduleIoToMainThread())
                        .subscribe(new Observer<BaseResponse<T>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponse<T> response) {
                                handleHttpResponse(response, subject, needShowToast);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (needShowToast) {
                                    handleHttpError(e);
                                }
                                subject.onError(e);
                                subject.onComplete();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                return subject;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> process2() {
        return process2(true);
    }

    /**
     * Items are passed through without unwrapping. The first item is emitted and the subject
     * completed, so later upstream items are dropped; errors get the same logging and timeout
     * toast as in process.
     */
    public static <T> ObservableTransformer<T, T> process2(final boolean needShowToast) {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                final PublishSubject<T> subject = PublishSubject.create();
                upstream.subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T response) {
                        subject.onNext(response);
                        subject.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (needShowToast) {
                            handleHttpError(e);
                        }
                        subject.onError(e);
                        subject.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                return subject;
            }
        };
    }
}
