package com.renrotra.net.http.manager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc : 域名类型，如果有多个域名，可以定义多个，方便动态切换
 */
public class HostType {

    public static final int RENROTRA = 1;
    public static final int REPORT = 2;


    /**
     * RENROTRA and REPORT are 1 and 2, so a count of 3 covers indices 0 through 2.
     */
    public static final int TYPE_COUNT = 3;

    /**
     * Source retention only: lint flags other ints, but nothing rejects them at runtime.
     */
    @IntDef({RENROTRA, REPORT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {}

}
