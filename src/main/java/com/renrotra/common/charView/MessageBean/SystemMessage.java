/*
 * RongCloud custom message with two text fields, content and extra, sent under the "app:system"
 * tag. Over the wire it travels as UTF-8 JSON: encode writes it and the byte-array constructor
 * reads it back. Between processes it travels as a Parcel: writeToParcel writes the two fields and
 * the Parcel constructor reads them, in the same order. obtain is the entry point for building a
 * message to send.
 */
package com.renrotra.common.charView.MessageBean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:system",  flag = 3)
public class SystemMessage extends MessageContent {
    private static final String TAG = "SystemMessage";

    private String extra; //用户自定义扩展消息
    private String content; //消息内容


    /**
     * Private so that outgoing messages are built through obtain, and incoming ones through the
     * byte or Parcel constructors.
     */
    private SystemMessage() {
    }

    /**
     * Builds a received message from its JSON bytes. When data is null it logs and returns, so
     * both fields stay null.
     */
    public SystemMessage(byte[] data) {

        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        // A JSON parse failure is only logged, and the fields keep whatever was set before the
        // throw.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // optString yields an empty string for an absent key, so {"content":"hi"} gives
            // content "hi" and extra "".
            this.setExtraId(jsonObj.optString("extra"));
            this.setContent(jsonObj.optString("content"));

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Sets the fields directly, with no check, so null values are kept as they are.
     */
    public static SystemMessage obtain(String extra,  String content) {

        SystemMessage systemMessage = new SystemMessage();
        systemMessage.extra = extra;
        systemMessage.content = content;

        return systemMessage;

    }

    /**
     * 从Parcel中读取数据构造消息
     */

    public SystemMessage(Parcel in) {

        // Reads extra first and then content, the same order writeToParcel writes them; swapping
        // either side would swap the two fields.
        extra = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);


    }

    /**
     * Android uses this creator to rebuild the message, and arrays of it, from a Parcel.
     */
    public static final Parcelable.Creator<SystemMessage> CREATOR = new Creator<SystemMessage>() {

        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    public String getExtraId() {
        return extra;
    }

    public void setExtraId(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 描述了包含在Parcelable对象排列信息中的特殊对象的类型
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列
     */
    @Override
    public int describeContents() {
        // Zero: the message carries no file descriptors.
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Null or empty fields are left out of the JSON. On decoding, optString turns each one
            // into "", so a null extra comes back as "".
            if (!TextUtils.isEmpty(this.getContent()))
                jsonObj.put("content", this.getContent());
            if (!TextUtils.isEmpty(this.getExtraId()))
                jsonObj.put("extra", this.getExtraId());

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            // Returns null only if UTF-8 encoding fails, which is logged just above.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        return null;
    }

    /**
     * 将类的数据写入外部提供的Parcel中
     *
     * @param dest  对象被写入的
     * @param flags 对象如何被写入的附加flag
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest,content);
    }

    @Override
    public String toString() {
        return "SystemMessage{extra='" + extra + "', content" + content + "'}";
    }
}
