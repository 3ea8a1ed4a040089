/*
 * Reads each text or JSON response body. When the body is a JSON object with a "code" field, it
 * passes that code and its message to an optional callback before handing the response on. Reading
 * the body consumes it, so the text is wrapped in a new body of the same content type and placed
 * in a rebuilt response. For bodies that are not JSON objects, only the parse error is printed.
 */
package com.renrotra.net.http.Interceptor;

import com.renrotra.net.http.utils.StrUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";
    private ResponseCodeCallback codeCallback;

    public ResponseInterceptor(ResponseCodeCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody body = response.body();

        if (body == null || body.contentType() == null) {
            return response;
        }

        MediaType contentType = body.contentType();
        // Only text and JSON bodies are read; other content types are passed on unread.
        if (!"text".equals(contentType.type()) && !contentType.subtype().contains("json")) {
            return response;
        }
        ResponseBody newBody;
        // string() consumes the original stream, so from here on only newBody holds the content;
        // the returned response must carry it.
        String str = response.body().string();
        newBody = ResponseBody.create(contentType, str);

        try {
            JSONObject json = new JSONObject(str);
            if (json.has("code")) {
                int errCode = json.getInt("code");
                // The message is taken from "message", falling back to "msg" when that is empty or
                // absent; getString throws if "msg" is also missing, and that skips the callback.
                String msg = json.optString("message");
                if (StrUtil.isEmpty(msg)) {
                    msg = json.getString("msg");
                }
                if (codeCallback != null) {
                    codeCallback.responseCode(errCode, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rebuilt response keeps the original status and headers but swaps in the re-created
        // body.
        return response.newBuilder().body(newBody).build();
    }

    public interface ResponseCodeCallback {
        void responseCode(int code, String msg);
    }
}
