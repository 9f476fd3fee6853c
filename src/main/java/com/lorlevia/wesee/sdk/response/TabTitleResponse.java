/*
 * A reply holding a list of entries, each read through getters for its uuid and title, with a
 * checked flag as the only state that can change.
 */
package com.lorlevia.wesee.sdk.response;

import java.util.List;

/**
 * 栏目列表响应体
 */
public class TabTitleResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Null until filled, since the field has no initializer and no setter.
        return data;
    }

    public static class DataBean {

        private String uuid;
        private String title;
        /**
         * Selection state of the picker, set on the client only.
         */
        private transient boolean checked;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
