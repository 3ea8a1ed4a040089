/*
 * Builds an OkHttp logging interceptor at body level whose log lines are URL-decoded,
 * pretty-printed when they parse as JSON, and written to the Android log in chunks of at most 4000
 * characters. Each call to getLoggingInterceptor creates a new instance and replaces the shared
 * static field with it.
 */
package com.renrotra.net.http.Interceptor;

import android.util.Log;

import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpLoggingInterceptor2 {
    private static HttpLoggingInterceptor loggingInterceptor2;

    public static Interceptor getLoggingInterceptor() {
        HttpLoggingInterceptor.Level logLevel2 = HttpLoggingInterceptor.Level.BODY;

        loggingInterceptor2 = new HttpLoggingInterceptor(message -> {
            try {
                // Each '%' not followed by two hex digits becomes "%25", so URLDecoder does not
                // throw on stray percent signs; for example "100% done" becomes "100%25 done" and
                // decodes back to "100% done".
                String retrofitBack = message.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                retrofitBack = URLDecoder.decode(retrofitBack, "UTF-8");
                // Lines starting with "{" or "[" are re-indented by 4 spaces; if that parse fails,
                // the exception is caught and this line is not logged at all.
                if (retrofitBack.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(retrofitBack);
                    retrofitBack = jsonObject.toString(4);
                } else if (retrofitBack.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(retrofitBack);
                    retrofitBack = jsonArray.toString(4);
                }
                log("httpLog", "retrofitBack = " + retrofitBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        loggingInterceptor2.setLevel(logLevel2);
        return loggingInterceptor2;
    }

    /**
     * 安卓日志过长，单行输出不完全
     */
    private static void log(String tag, String msg) {
        // A 9000-character message is written as 4000, 4000 and then 1000 characters; an empty
        // message still produces one empty log line.
        final int LOG_MAXLENGTH = 4000;
        // 剩余的字符串如果大于最大限制
        while (msg.length() > LOG_MAXLENGTH) {
            Log.w(tag, msg.substring(0, LOG_MAXLENGTH));
            // 剩余的字符串
            msg = msg.substring(LOG_MAXLENGTH);
        }
        // 输出剩余字符串
        Log.w(tag, msg);
    }
}
