/*
 * Formats a double with thousands grouping and at most two decimals.
 */
package com.renrotra.common.utils;

import java.text.DecimalFormat;

public class MoneyUtils {

    public static String getMoney(double d){
        DecimalFormat df = new DecimalFormat("#,###.##");
        return df.format(d);
    }
}
