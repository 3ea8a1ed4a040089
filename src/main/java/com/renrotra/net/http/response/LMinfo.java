/*
 * Gson-mapped record of an id, anchorName and avatar; the constructor also lets callers build one
 * directly instead of only through JSON parsing.
 */
package com.renrotra.net.http.response;

import com.google.gson.annotations.SerializedName;

public class LMinfo {

    @SerializedName("id")
    public long id;
    @SerializedName("anchorName")
    public String anchorName;
    @SerializedName("avatar")
    public String avatar;

    public LMinfo(long id, String anchorName, String avatar) {
        this.id = id;
        this.anchorName = anchorName;
        this.avatar = avatar;
    }
}
