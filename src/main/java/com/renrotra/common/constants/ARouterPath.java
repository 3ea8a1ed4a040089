/*
 * Route path strings for the login, main, chat and mine modules, each shaped
 * "/module_name/activity/page". ARouter matches a route by its exact string, so each constant must
 * stay identical to the path declared on its target page.
 */
package com.renrotra.common.constants;

/**
 * Constants are grouped by module under the comment banners, and the prefix of each name matches
 * its module segment.
 */
public class ARouterPath {

    /*******model登录********/
    public static final String MODULE_LOGIN_LOGIN = "/module_login/activity/login";
    /**
     * The launch route of the login module, kept exactly as spelled.
     */
    public static final String MODULE_LOGIN_LAUNCH = "/module_login/activity/lanch";
    /**
     * The main page route that belongs to the login module, separate from the module_main routes
     * below.
     */
    public static final String MODULE_LOGIN_MAIN = "/module_login/activity/main";

    /*******model首页********/
    public static final String MODULE_MAIN_USER_INFO = "/module_main/activity/userinfo";
    /**
     * Routes for choosing a city and for viewing a large head image.
     */
    public static final String MODULE_MAIN_CHOOSE_CITY = "/module_main/activity/chooseCity";
    public static final String MODULE_MAIN_BIG_HEAD = "/module_main/activity/bigHead";

    /*******model聊天********/
    public static final String MODULE_CHAR_SYSTEM_MESSAGE = "/module_char/activity/systemMessage";

    /*******model我的********/
    //个人资料页面
    public static final String MODULE_MINE_MINE_INFO = "/module_mine/activity/mineInfo";
    /**
     * Routes for editing user info and changing the name, next to the profile page route above.
     */
    public static final String MODULE_MINE_EDITOR_USER_INFO = "/module_mine/activity/editorUserInfo";
    public static final String MODULE_MINE_CHANGE_NAME = "/module_mine/activity/changeName";
    //相册
    public static final String MODULE_MINE_PHOTO_ALBUM = "/module_mine/activity/photoAlbum";
    //浏览器
    public static final String MODULE_MINE_BASE_WEB= "/module_mine/activity/baseWeb";
    //我的粉丝
    public static final String MODULE_MINE_MY_FANS_LIST= "/module_mine/activity/myFansList";
    //我的关注
    public static final String MODULE_MINE_MY_FOCUS_LIST= "/module_mine/activity/myFocusList";
    //我的访客
    public static final String MODULE_MINE_MY_VISITORS_LIST= "/module_mine/activity/myVisitorsList";
    //钱包
    public static final String MODULE_MINE_WALLET= "/module_mine/activity/wallet";
    //会员等级
    public static final String MODULE_MINE_VIP_LEVL= "/module_mine/activity/VipLevel";
    //消息通知
    public static final String MODULE_MINE_MESSAGE_NOTIFICATION= "/module_mine/activity/messageNotification";
    //其他设置
    public static final String MODULE_MINE_OTHER_SETTINGS= "/module_mine/activity/otherSettings";
    //会员权益
    public static final String MODULE_MINE_MEMBERS_EQUITY= "/module_mine/activity/membersEquity";
    //身份验证
    public static final String MODULE_MINE_Identity_Validation= "/module_mine/activity/identityValidation";
    //用户反馈
    public static final String MODULE_MINE_USER_FEEKBACK= "/module_mine/activity/userFeekBack";
    //注销账号
    public static final String MODULE_MINE_CANCELLATION_USER= "/module_mine/activity/cancellationUser";
    //充值记录
    public static final String MODULE_MINE_CHARGE_HISTORY= "/module_mine/activity/chargeHistory";
    //青少年模式
    public static final String MODULE_MINE_ADOLESCENT_MODEL= "/module_mine/activity/adolescentMode";




}
