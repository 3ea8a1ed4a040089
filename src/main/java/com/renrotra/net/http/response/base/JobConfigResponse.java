/*
 * Filled by Gson from the job list reply. A missing gender key leaves 0, which the scale above
 * reads as women.
 */
package com.renrotra.net.http.response.base;

import com.google.gson.annotations.SerializedName;

/**
 * One occupation of the job list. gender: 0 for women, 1 for men, 2 for both.
 */
public class JobConfigResponse {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public int gender;
}
