/*
 * Holds a payload as nested beans in a class that extends BaseResponse. DataBean groups an empty
 * CorrelationSpecialBean, one MessageBeanX that pairs a LinkBean with a MessageBean, a
 * current_time String and four lists. Three of those lists share the DvFollowMessagesBean element
 * type, which bundles like, message and account beans, while the fourth holds bare AccountBean
 * entries of the same type used inside each DvFollowMessagesBean. All classes only store and
 * return what they are given, and nearly every value is a String, so callers parse counts and
 * times themselves.
 */
package com.lorlevia.wesee.sdk.response;

import java.util.List;

/**
 * 主页的数据
 */
public class HomeDetailResponse extends BaseResponse {

    /**
     * Null until setData runs; check it before reading any nested field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No field is initialized, so each getter returns null until its setter runs, and a missing
     * list is never replaced by an empty one.
     */
    public static class DataBean {

        private CorrelationSpecialBean correlation_special;
        private MessageBeanX message;
        /**
         * Kept as a String with no parsing or format check, so comparing it with add_time or
         * public_time values needs the caller to convert both.
         */
        private String current_time;
        /**
         * Three lists share the DvFollowMessagesBean type, so one method can handle any of them,
         * but they are separate references and filling one leaves the others null.
         */
        private List<DvFollowMessagesBean> my_dv_follow_messages;
        /**
         * Uses the nested AccountBean type that each DvFollowMessagesBean also carries, so an
         * entry here and a getAccount() result have the same shape; the name is camelCase unlike
         * its neighbours.
         */
        private List<DvFollowMessagesBean.AccountBean> dvZfAccounts;
        private List<DvFollowMessagesBean> follow_messages;
        private List<DvFollowMessagesBean> dv_follow_messages;

        public CorrelationSpecialBean getCorrelation_special() {
            return correlation_special;
        }

        public void setCorrelation_special(CorrelationSpecialBean correlation_special) {
            this.correlation_special = correlation_special;
        }

        public MessageBeanX getMessage() {
            return message;
        }

        public void setMessage(MessageBeanX message) {
            this.message = message;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        public List<DvFollowMessagesBean> getMy_dv_follow_messages() {
            return my_dv_follow_messages;
        }

        /**
         * The list is stored as given, not copied, so a caller that later clears or adds to it
         * changes what getMy_dv_follow_messages returns; the other list setters behave the same
         * way.
         */
        public void setMy_dv_follow_messages(List<DvFollowMessagesBean> my_dv_follow_messages) {
            this.my_dv_follow_messages = my_dv_follow_messages;
        }

        public List<DvFollowMessagesBean.AccountBean> getDvZfAccounts() {
            return dvZfAccounts;
        }

        public void setDvZfAccounts(List<DvFollowMessagesBean.AccountBean> dvZfAccounts) {
            this.dvZfAccounts = dvZfAccounts;
        }

        public List<DvFollowMessagesBean> getFollow_messages() {
            return follow_messages;
        }

        public void setFollow_messages(List<DvFollowMessagesBean> follow_messages) {
            this.follow_messages = follow_messages;
        }

        public List<DvFollowMessagesBean> getDv_follow_messages() {
            return dv_follow_messages;
        }

        public void setDv_follow_messages(List<DvFollowMessagesBean> dv_follow_messages) {
            this.dv_follow_messages = dv_follow_messages;
        }

        /**
         * Declares no fields or methods, so an instance carries no readable data; any field added
         * here needs its own getter and setter to be reachable.
         */
        public static class CorrelationSpecialBean {
        }

        /**
         * Wraps one LinkBean and one MessageBean; MessageBeanX, the inner MessageBean and
         * MessageBeanXX are three distinct types with different fields.
         */
        public static class MessageBeanX {

            private LinkBean link;
            private MessageBean message;

            public LinkBean getLink() {
                return link;
            }

            public void setLink(LinkBean link) {
                this.link = link;
            }

            public MessageBean getMessage() {
                return message;
            }

            public void setMessage(MessageBean message) {
                this.message = message;
            }

            /**
             * Link card data with every field a String, so counts such as like_count and
             * clicks_count must be parsed: Integer.parseInt("15") gives 15, while a null or empty
             * value throws NumberFormatException.
             */
            public static class LinkBean {
                private String account;
                private String add_time;
                private String clicks_count;
                private String icon;
                private String identify_icon;
                private String identify_img_url;
                /**
                 * image_size is a String whose layout this class does not define or check.
                 */
                private String image_size;
                private String img_url;
                private String like_count;
                private String message_uuid;
                private String nick_name;
                /**
                 * original_flag is a String, not a boolean, so test it by text comparison.
                 */
                private String original_flag;
                private String public_time;
                private String summary;
                private String url;
                /**
                 * urlSource and urlType are camelCase while the other fields use underscores; each
                 * accessor follows its field's own spelling.
                 */
                private String urlSource;
                private String urlType;

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getLike_count() {
                    return like_count;
                }

                public void setLike_count(String like_count) {
                    this.like_count = like_count;
                }

                public String getImage_size() {
                    return image_size;
                }

                public void setImage_size(String image_size) {
                    this.image_size = image_size;
                }

                public String getIdentify_icon() {
                    return identify_icon;
                }

                public void setIdentify_icon(String identify_icon) {
                    this.identify_icon = identify_icon;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getClicks_count() {
                    return clicks_count;
                }

                public void setClicks_count(String clicks_count) {
                    this.clicks_count = clicks_count;
                }

                public String getUrlSource() {
                    return urlSource;
                }

                public void setUrlSource(String urlSource) {
                    this.urlSource = urlSource;
                }

                public String getMessage_uuid() {
                    return message_uuid;
                }

                public void setMessage_uuid(String message_uuid) {
                    this.message_uuid = message_uuid;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getOriginal_flag() {
                    return original_flag;
                }

                public void setOriginal_flag(String original_flag) {
                    this.original_flag = original_flag;
                }

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getIdentify_img_url() {
                    return identify_img_url;
                }

                public void setIdentify_img_url(String identify_img_url) {
                    this.identify_img_url = identify_img_url;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getPublic_time() {
                    return public_time;
                }

                public void setPublic_time(String public_time) {
                    this.public_time = public_time;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }
            }

            /**
             * Message paired with the link; a different type from MessageBeanXX even though both
             * hold account_uuid, add_time, uuid and content.
             */
            public static class MessageBean {

                private String account_uuid;

                private String add_time;
                private String uuid;
                private String content;
                private String comment_count;
                /**
                 * last_uuid is stored alongside uuid as a separate String; nothing here relates
                 * the two.
                 */
                private String last_uuid;

                public String getComment_count() {
                    return comment_count;
                }

                public void setComment_count(String comment_count) {
                    this.comment_count = comment_count;
                }

                public String getAccount_uuid() {
                    return account_uuid;
                }

                public void setAccount_uuid(String account_uuid) {
                    this.account_uuid = account_uuid;
                }

                public String getLast_uuid() {
                    return last_uuid;
                }

                public void setLast_uuid(String last_uuid) {
                    this.last_uuid = last_uuid;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }

        /**
         * One list entry combining a LikeBean, a MessageBeanXX and an AccountBean; any of the
         * three is null when unset, so check each before use.
         */
        public static class DvFollowMessagesBean {

            private LikeBean like;
            private MessageBeanXX message;
            private AccountBean account;

            public LikeBean getLike() {
                return like;
            }

            public void setLike(LikeBean like) {
                this.like = like;
            }

            public MessageBeanXX getMessage() {
                return message;
            }

            public void setMessage(MessageBeanXX message) {
                this.message = message;
            }

            public AccountBean getAccount() {
                return account;
            }

            public void setAccount(AccountBean account) {
                this.account = account;
            }

            /**
             * Like state for a message: isExist and counts are Strings, so a like test compares
             * text and a count needs parsing.
             */
            public static class LikeBean {

                /**
                 * Holds a message uuid of its own; nothing ties it to MessageBeanXX.uuid, so the
                 * two can differ.
                 */
                private String message_uuid;
                private String isExist;
                private String counts;

                public String getMessage_uuid() {
                    return message_uuid;
                }

                public void setMessage_uuid(String message_uuid) {
                    this.message_uuid = message_uuid;
                }

                public String getIsExist() {
                    return isExist;
                }

                public void setIsExist(String isExist) {
                    this.isExist = isExist;
                }

                public String getCounts() {
                    return counts;
                }

                public void setCounts(String counts) {
                    this.counts = counts;
                }
            }

            /**
             * Message fields of a list entry, adding counts, source, master_uuid and dv_pub beyond
             * those in MessageBean.
             */
            public static class MessageBeanXX {

                private String account_uuid;
                private String counts;
                private String source;
                private String add_time;
                private String content;
                private String uuid;
                private String master_uuid;
                /**
                 * dv_pub is a String whose values this class does not check.
                 */
                private String dv_pub;

                public String getDv_pub() {
                    return dv_pub;
                }

                public void setDv_pub(String dv_pub) {
                    this.dv_pub = dv_pub;
                }

                public String getMaster_uuid() {
                    return master_uuid;
                }

                public void setMaster_uuid(String master_uuid) {
                    this.master_uuid = master_uuid;
                }

                public String getAccount_uuid() {
                    return account_uuid;
                }

                public void setAccount_uuid(String account_uuid) {
                    this.account_uuid = account_uuid;
                }

                public String getCounts() {
                    return counts;
                }

                public void setCounts(String counts) {
                    this.counts = counts;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * Account data shared by list entries and the dvZfAccounts list; all six fields are
             * Strings.
             */
            public static class AccountBean {

                private String head_image_url;
                private String activity_uuid;
                private String activity_type;
                private String name;
                private String description;
                private String uuid;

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

                public String getActivity_type() {
                    return activity_type;
                }

                public void setActivity_type(String activity_type) {
                    this.activity_type = activity_type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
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
}
