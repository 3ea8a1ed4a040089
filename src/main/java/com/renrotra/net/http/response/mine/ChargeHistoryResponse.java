/*
 * Gson fills page and records from the same-named JSON keys, and each element of records becomes a
 * RecordsDTO. Every field is boxed, so a missing key leaves null rather than zero.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录
 */
public class ChargeHistoryResponse implements Serializable {


    @SerializedName("page")
    public Integer page;
    @SerializedName("records")
    public List<RecordsDTO> records;

    /**
     * Serializable too, because serializing the outer object also writes every list element.
     */
    public static class RecordsDTO implements Serializable {
        @SerializedName("amount")
        public Integer amount;// 金额
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;// 名称
        @SerializedName("time")
        public Long time;// 时间
        @SerializedName("type")
        public Integer type;
    }
}
