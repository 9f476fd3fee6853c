/*
 * Key strings shared across screens for extras, stored preferences and response fields. For
 * example, WXCODE is the preference key under which a successful login saves the server's returned
 * data.
 */
package com.lorlevia.wesee.mvp;

public class Constants {

    public static final String STATUS = "status";
    /**
     * Only STATUS is final. The other keys are mutable static fields, read when the code runs
     * instead of being inlined at compile time.
     */
    public static String DATA = "data";
    public static String TEXT = "text";
    public static String ID="id";
    //用户信息
    public static String NAME = "name";
    public static String IMGURL = "imgurl";
    public static String POSITION = "position";
    //活动类下的uuid
    public static String UUID = "uuid";
    //主文章uuid
    public static String MUUID="muuid";
    //专栏uuid
    public static String AVUUID="avuuid";
    public static String URL="url";
    public static String TITLE="title";
    public static String WXCODE="wxcode";
    public static String ACUUID="acuuid";
    public static String HINT="hint";
}
