package com.lorlevia.wesee.utils;

import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compound drawables, and picture sizes read from picture URLs. Not android.text.TextUtils: it has
 * no isEmpty.
 */
public class TextUtils {

    /** A picture's file name ends in _{w}x{h} before its extension, e.g. a_640x480.png. */
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.[^./]*$");

    public static void setLeftDrawable(TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public static void setRightDrawable(TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public static int getWidth(String url) {
        return size(url, 1);
    }

    public static int getHeight(String url) {
        return size(url, 2);
    }

    /** 0 unknown, 1 square, 2 taller than wide, 3 wider than tall. */
    public static int getPro(String url) {
        int w = getWidth(url);
        int h = getHeight(url);
        if (w == 0 || h == 0) {
            return 0;
        }
        if (w == h) {
            return 1;
        }
        return h > w ? 2 : 3;
    }

    private static int size(String url, int group) {
        if (url == null) {
            return 0;
        }
        int query = url.indexOf('?');
        Matcher m = SIZE.matcher(query < 0 ? url : url.substring(0, query));
        return m.find() ? Integer.parseInt(m.group(group)) : 0;
    }
}
