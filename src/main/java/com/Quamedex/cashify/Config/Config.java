/*
 * Holds constants only. Every server endpoint is HOST plus a path, so changing HOST moves all of
 * them at once. Callers add parameters such as uid and cashifyKey themselves, as
 * CoinDetialActivity and MoneyFragment do.
 */
package com.Quamedex.cashify.Config;

/**
 * Addresses of the app's server and the ids of the SDKs it starts.
 */
public class Config {
    public static final String HOST = "http://www.rewards-app.example/";

    /**
     * These are compile-time constant expressions, so their values are inlined into callers, and a
     * changed path takes effect only once those callers are rebuilt.
     */
    public static final String Login = HOST + "user/login";
    /**
     * MoneyFragment parses this answer as an indexBean and uses only its coin.
     */
    public static final String LoginIndex = HOST + "user/index";
    public static final String updataUrl = HOST + "app/update";
    public static final String UserInviteFriend = HOST + "user/friends";
    public static final String subMitInciteCode = HOST + "user/invitecode";
    public static final String subMitProfile = HOST + "user/profile";
    public static final String sendMailCode = HOST + "user/mailcode";
    public static final String bindMail = HOST + "user/bindmail";
    /**
     * CoinDetialActivity parses this answer into UserCoinDetail.
     */
    public static final String UserCoinDetail = HOST + "user/coindetail";
    public static final String sginIN = HOST + "sign/in";
    public static final String sgin_state = HOST + "sign/state";
    public static final String MyWheelDataline = HOST + "wheel/data";
    /** The caller appends the uid, then "&cashifyKey=" and its MD5. */
    public static final String MyDtipsDataline = HOST + "wheel/spin?uid=";
    public static final String id_money_list = HOST + "money/list";
    public static final String phoneSendSMS = HOST + "money/sendsms";
    public static final String submitnum = HOST + "money/checkcode";
    public static final String id_money_submit = HOST + "money/submit";
    /**
     * MoneyFragment parses this answer as a bare array of moneyHistory entries.
     */
    public static final String moneyHistory = HOST + "money/history";

    public static final String FacebookshareImageurl = HOST + "html/images/share_id.jpg";
    public static final String FacebookshareImageurlen = HOST + "html/images/share_en.jpg";
    public static final String FBsharejump = HOST + "html/share.html";

    /**
     * From here on, the values are SDK identifiers rather than paths built on HOST.
     */
    public static final String Adcolonyapp_id = "app-cashify";
    public static final String Adcolonyvcv4vidoe_id = "vz-cashify";
    public static final String Vungle_Key = "cashify";
    public static final String FyberAPP_ID = "cashify";
    public static final String Fyber_SECURITY_TOKEN = "cashify-token";
    public static final String Admxi_appid = "cashify";
    public static final String Admxi_appSecret = "cashify-secret";
}
