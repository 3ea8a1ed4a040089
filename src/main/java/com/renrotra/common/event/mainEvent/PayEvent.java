/*
 * Channel name and integer keys for payment result notifications. Keys 1 and 2 pick the ALI or WX
 * provider.
 */
package com.renrotra.common.event.mainEvent;

/**
 *
 * 支付宝 / 微信 支付结果通知
 */
public class PayEvent {

   public static final String PAY_EVENT_BASE="PAY_EVENT_BASE";
   public static final int KEY_PAY_EVENT_ALI = 0x1;
   public static final int KEY_PAY_EVENT_WX = 0x2;
   /**
    * Keys 3 to 5 are the WX success, error and cancel results, and 6 to 8 are the same three for
    * ALI.
    */
   public static final int KEY_PAY_EVENT_WX_PAY_SUCCESS =0x3;
   public static final int KEY_PAY_EVENT_WX_PAY_ERROR = 0x4;
   public static final int KEY_PAY_EVENT_WX_PAY_CANCEL = 0x5;

   public static final int KEY_PAY_EVENT_ALI_PAY_SUCCESS = 0x6;
   public static final int KEY_PAY_EVENT_ALI_PAY_ERROR = 0x7;
   public static final int KEY_PAY_EVENT_ALI_PAY_CANCEL = 0x8;


}
