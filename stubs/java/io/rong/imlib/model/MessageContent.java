// Stand-in for RongCloud IMLib's MessageContent (not served here): a message body that encodes itself.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();

    /** Burn-after-reading messages are not offered here. */
    public boolean isDestruct() {
        // Fixed false with no setDestruct; RongCloud's content reports the flag that setDestruct
        // sets.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** The stand-in's own helper: key/value pairs as UTF-8 JSON. */
    protected static byte[] json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) json.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
