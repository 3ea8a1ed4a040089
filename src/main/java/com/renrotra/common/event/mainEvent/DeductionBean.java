/*
 * Gson-mapped data for balance, the cost of one minute and the time left in the free minute; each
 * field reads the JSON key named in its annotation.
 */
package com.renrotra.common.event.mainEvent;

import com.google.gson.annotations.SerializedName;

/**
 *余额，扣费，免费剩余时间
 */
public class DeductionBean {

    /*
        balance：余额
        time：一分钟的费用
        isTimeRemaining=true，展示onLeaveTimeShow的内容
        isTimeRemaining=false，展示onCostTimeShow的内容
        timeRemaining：这一分钟剩余的时间

        isTimeRemaining 这个如果为true，前端UI提示剩余1分钟为免费模式，否则为扣费模式，timeRemaining剩余秒
         */
    @SerializedName("balance")
    public int balance;
    @SerializedName("isTimeRemaining")
    public boolean isTimeRemaining;
    @SerializedName("timeRemaining")
    public long timeRemaining;
    @SerializedName("time")
    public long time;
}
