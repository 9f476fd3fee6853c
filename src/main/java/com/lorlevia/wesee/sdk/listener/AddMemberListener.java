/*
 * Callback that sets one int or an Integer list under a String key, and reads the list back.
 */
package com.lorlevia.wesee.sdk.listener;

import java.util.List;

/**
 * 加入成员的数据回传 接口，也可以说，是他的结果回调接口
 */
public interface AddMemberListener {
    void setGroup(String str, int i);
    void setGroup(String str, List<Integer> integerList);
    List<Integer> getGroup(String str);
}
