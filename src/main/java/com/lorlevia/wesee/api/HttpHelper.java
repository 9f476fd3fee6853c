/*
 * Holds the server endpoint strings, each made by appending a path to BASE. Several end in "/" or
 * "=" because callers append an identifier. For example, SUBDETAIL is followed by a path segment,
 * while CODE and MESSAGEDEL are followed by a message uuid as a query value.
 */
package com.lorlevia.wesee.api;

public class HttpHelper {
    /**
     * Every endpoint is built from this value. They are all compile-time constants, so they are
     * inlined into calling classes, and changing one means recompiling those classes.
     */
    public static final String BASE = "https://www.appservice.example";
    public static final String LOGIN = BASE + "/api/v1/account/auth/app/login";
    //栏目
    public static final String TABTITLE=BASE+"/api/v1/activity/sub/field/normal";
    //首页订阅详情
    public static final String HOME=BASE +"/api/v1/message/ground/spam";
    //back升级后的首页订阅详情
    public static final String HOMEDETAIL=BASE +"/api/v1/message/ground/v3/detail";
    //点赞
    public static final String LIKE=BASE+"/api/v1/message/likes";
    //专栏详情
    public static final String SUBDETAIL=BASE+"/api/v1/message/messages/v3/app/";
    //专栏文章详情
    public static final String SUBCONTENT=BASE+"/api/v1/message/sub/getFieldDetailApp/";
    //个人信息
    public static final String ACCOUNT=BASE+"/api/v1/activity/activities/mine";
    //获取小程序码
    public static final String CODE=BASE+"/api/v1/callback/weixin/createCodeForIOSMessage?message_uuid=";
    //评论
    public static final String COMMENT=BASE+"/api/v1/message/ground/comment";
    //评论专栏
    public static final String SUBCOMMENT=BASE + "/api/v1/message/messages/comment";
    //h5
    public static final String H5=BASE+"/v/ask?uuid=";
    //h5 竖屏
    public static final String H5SHUAPING=BASE+"/mine/article?uuid=";
    //删除评论
    public static final String COMMENTDELETE=BASE +"/api/v1/message/ground/";
    //撤回主文章
    public static final String MESSAGEDEL=BASE+"/api/v1/message/messages?message_uuid=";
}
