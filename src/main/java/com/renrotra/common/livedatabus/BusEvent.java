package com.renrotra.common.livedatabus;

/**
 * Desc    提供eventbus发送的key
 */


public class BusEvent {
    //网络信号的改变
    public static final String NET_STATE = "net_state";
    //公司收藏关注
    public static final String UPDATE_COMPANY_COLLECT = "update_company_collect";
    //账号在其他设备被登录
    public static final String LOGIN_AGAIN = "login_again";
    //退出登录
    public static final String LOGIN_OUT = "login_out";
    //保存成功回到首页
    public static final String TO_HOME = "to_home";
    //首页切换关键字
    public static final String UPDATE_KEYWORDS = "update_Keywords";
    //查看报名VIP权限弹窗
    public static final String RESULT_SHOW_VIP_TIPS = "result_show_vip_tips";
}
