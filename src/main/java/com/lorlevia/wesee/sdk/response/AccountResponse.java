/*
 * Holds an account payload as nested plain beans in a class that extends BaseResponse. The
 * top-level data field wraps DataBeanX, which holds a second DataBean with profile fields, plus a
 * TagBean, a DvMessageBean of counters and a list of AccountsBean entries. Every class only stores
 * and returns values through get/set pairs, with no validation, copying or defaults beyond Java's
 * own, so a reader walks getData().getData() to reach the inner profile. Most values, amounts and
 * counts included, are Strings, so callers parse them themselves.
 */
package com.lorlevia.wesee.sdk.response;

import java.util.List;

/**
 * 账户信息响应体
 */
public class AccountResponse extends BaseResponse {

    /**
     * Null until setData is called, so every getter chain starting here must check for null at
     * each level.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Outer payload whose own data field holds a second DataBean, so the profile sits two getData
     * calls deep, e.g. response.getData().getData().getName().
     */
    public static class DataBeanX {

        private DataBean data;
        /**
         * Separate from DataBean.activity_uuid and TagBean.activity_uuid; nothing here keeps the
         * three equal.
         */
        private String activity_uuid;
        /**
         * Money and income are Strings, so any arithmetic needs parsing first, and a null or
         * non-numeric value fails at that parse, not here.
         */
        private String wallet_money;
        private TagBean tag;
        /**
         * The only primitive field in this class: it reads 0 when never set, so a real 0 cannot be
         * told apart from an absent value.
         */
        private int follow_will_arrive_limit_time_count;
        private DvMessageBean dv_message;
        private String all_income;
        /**
         * Stored by reference: setAccounts keeps the list it is given, so later changes to that
         * list show through getAccounts; null when unset.
         */
        private List<AccountsBean> accounts;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getActivity_uuid() {
            return activity_uuid;
        }

        public void setActivity_uuid(String activity_uuid) {
            this.activity_uuid = activity_uuid;
        }

        public String getWallet_money() {
            return wallet_money;
        }

        public void setWallet_money(String wallet_money) {
            this.wallet_money = wallet_money;
        }

        public TagBean getTag() {
            return tag;
        }

        public void setTag(TagBean tag) {
            this.tag = tag;
        }

        public int getFollow_will_arrive_limit_time_count() {
            return follow_will_arrive_limit_time_count;
        }

        public void setFollow_will_arrive_limit_time_count(int follow_will_arrive_limit_time_count) {
            this.follow_will_arrive_limit_time_count = follow_will_arrive_limit_time_count;
        }

        public DvMessageBean getDv_message() {
            return dv_message;
        }

        public void setDv_message(DvMessageBean dv_message) {
            this.dv_message = dv_message;
        }

        public String getAll_income() {
            return all_income;
        }

        public void setAll_income(String all_income) {
            this.all_income = all_income;
        }

        public List<AccountsBean> getAccounts() {
            return accounts;
        }

        public void setAccounts(List<AccountsBean> accounts) {
            this.accounts = accounts;
        }

        /**
         * Profile fields of the account; every one is a String except brand_name.
         */
        public static class DataBean {

            private String uuid;
            private String gold;
            private String head_image_url;
            private String activity_uuid;
            /**
             * Flag-like values such as rights and the status fields are Strings, so compare them
             * as text; their allowed values are not fixed in this class.
             */
            private String rights;
            private String not_get;
            private String article_rights;
            private String follow_status;
            private String news_status;
            private String role;
            private String name;
            private String industry;
            /**
             * Typed as Object, so getBrand_name may return any type or null; check with instanceof
             * before casting.
             */
            private Object brand_name;
            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(String follow_status) {
                this.follow_status = follow_status;
            }

            public Object getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(Object brand_name) {
                this.brand_name = brand_name;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getNot_get() {
                return not_get;
            }

            public void setNot_get(String not_get) {
                this.not_get = not_get;
            }

            public String getNews_status() {
                return news_status;
            }

            public void setNews_status(String news_status) {
                this.news_status = news_status;
            }



            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getHead_image_url() {
                return head_image_url;
            }

            public void setHead_image_url(String head_image_url) {
                this.head_image_url = head_image_url;
            }

            public String getActivity_uuid() {
                return activity_uuid;
            }

            public void setActivity_uuid(String activity_uuid) {
                this.activity_uuid = activity_uuid;
            }

            public String getRights() {
                return rights;
            }

            public void setRights(String rights) {
                this.rights = rights;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArticle_rights() {
                return article_rights;
            }

            public void setArticle_rights(String article_rights) {
                this.article_rights = article_rights;
            }
        }

        /**
         * Pairs a tag String with its own activity_uuid, independent of the other activity_uuid
         * fields.
         */
        public static class TagBean {

            private String tag;
            private String activity_uuid;
            public String getActivity_uuid() {
                return activity_uuid;
            }

            public void setActivity_uuid(String activity_uuid) {
                this.activity_uuid = activity_uuid;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }

        /**
         * Four counters, each held as a String; parse before adding or comparing, since as text
         * "3" and "12" sort with "12" first.
         */
        public static class DvMessageBean {

            private String follow_count;
            private String message_count;
            private String qz_count;
            private String xs_count;

            public String getXs_count() {
                return xs_count;
            }

            public void setXs_count(String xs_count) {
                this.xs_count = xs_count;
            }

            public String getQz_count() {
                return qz_count;
            }

            public void setQz_count(String qz_count) {
                this.qz_count = qz_count;
            }

            public String getMessage_count() {
                return message_count;
            }

            public void setMessage_count(String message_count) {
                this.message_count = message_count;
            }

            public String getFollow_count() {
                return follow_count;
            }

            public void setFollow_count(String follow_count) {
                this.follow_count = follow_count;
            }
        }

        /**
         * One entry of the accounts list, holding its type, head image URL and uuid as Strings.
         */
        public static class AccountsBean {

            private String activity_type;
            private String head_image_url;
            private String uuid;

            public String getHead_image_url() {
                return head_image_url;
            }

            public void setHead_image_url(String head_image_url) {
                this.head_image_url = head_image_url;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
