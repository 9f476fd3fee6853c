/*
 * Models the detail reply for one post for Gson. data.message holds the post as a wrapper whose
 * own message key holds the text, with the author, like state with liker names, pictures and link
 * card beside it. data.followMessages holds the replies, each with text, author, the replied-to
 * account and a like flag. Because "message" nests inside "message", the post text is read as
 * getData().getMessageX().getMessageX().getContent(). Each level has its own class, told apart by
 * X suffixes, and the reply message class adds account_uuid and master_uuid.
 */
package com.lorlevia.wesee.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订阅详情响应体
 */
public class SubDetailResponse extends BaseResponse {

    /**
     * Null when the reply has no data key; check isSuccess first.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The post itself; the X-suffixed fields here all read the JSON key "message".
         */
        @SerializedName("message")
        private MessageBeanX messageX;
        /**
         * Null or empty when the post has no replies.
         */
        private List<FollowMessagesBean> followMessages;

        public MessageBeanX getMessageX() {
            return messageX;
        }

        public List<FollowMessagesBean> getFollowMessages() {
            return followMessages;
        }

        public static class MessageBeanX {

            /**
             * Null if the wrapper arrives without its inner object. The post's uuid and content
             * exist only here, not on the wrapper.
             */
            @SerializedName("message")
            private MessageBean messageX;
            private AccountBean account;
            private LikeBean like;
            /**
             * Null when the key is absent; nothing in this class splits the URL string.
             */
            private ImagesBean images;
            private RefBean ref;

            public MessageBean getMessageX() {
                return messageX;
            }

            public AccountBean getAccount() {
                return account;
            }

            public LikeBean getLike() {
                return like;
            }

            public ImagesBean getImages() {
                return images;
            }

            public RefBean getRef() {
                return ref;
            }

            public static class MessageBean {

                private String uuid;
                private String content;
                private String add_time;
                /**
                 * Kept as plain text, like the other ids in this class.
                 */
                private String activity_uuid;

                public String getUuid() {
                    return uuid;
                }

                public String getContent() {
                    return content;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getActivity_uuid() {
                    return activity_uuid;
                }
            }

            /**
             * Unlike the list's account class, this one carries a uuid.
             */
            public static class AccountBean {

                private String uuid;
                private String name;
                private String head_image_url;
                private String description;
                private String activity_type;

                public String getUuid() {
                    return uuid;
                }

                public String getName() {
                    return name;
                }

                public String getHead_image_url() {
                    return head_image_url;
                }

                public String getDescription() {
                    return description;
                }

                public String getActivity_type() {
                    return activity_type;
                }
            }

            /**
             * The header compares these as numbers, unlike the reply rows' like.
             */
            public static class LikeBean {

                /**
                 * Both values are int, so an absent key reads 0.
                 */
                private int counts;
                private int isExist;
                /**
                 * Null, not empty, when the key is absent, so a reader must check before
                 * iterating. Each entry gives only a name.
                 */
                private List<LikeAccountsBean> likeAccounts;

                public int getCounts() {
                    return counts;
                }

                public int getIsExist() {
                    return isExist;
                }

                public List<LikeAccountsBean> getLikeAccounts() {
                    return likeAccounts;
                }

                public static class LikeAccountsBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }

            /**
             * An object holding comma-separated URLs, not an array.
             */
            public static class ImagesBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Same three fields as the list's RefBean, but a separate class, so values cannot be
             * passed between the two without copying.
             */
            public static class RefBean {

                private String pic;
                private String title;
                private String url;

                public String getPic() {
                    return pic;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * One reply row. Its message, account and like use the XX and X classes below, never the
         * post's classes.
         */
        public static class FollowMessagesBean {

            @SerializedName("message")
            private MessageBeanXX messageX;
            private AccountBeanX account;
            /**
             * The account replied to; null for a reply to the post itself.
             */
            private ParentAccountBean parent_account;
            /**
             * Null when the row has no like key.
             */
            private LikeBeanX like;

            public MessageBeanXX getMessageX() {
                return messageX;
            }

            public AccountBeanX getAccount() {
                return account;
            }

            public ParentAccountBean getParent_account() {
                return parent_account;
            }

            public LikeBeanX getLike() {
                return like;
            }

            /**
             * Carries the same ids as the post's MessageBean, plus account_uuid and master_uuid.
             */
            public static class MessageBeanXX {

                private String uuid;
                private String content;
                private String add_time;
                private String activity_uuid;
                /**
                 * The author's account uuid; a reply to this row sends it as parent_uuid.
                 */
                private String account_uuid;
                private String master_uuid;

                public String getUuid() {
                    return uuid;
                }

                public String getContent() {
                    return content;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getActivity_uuid() {
                    return activity_uuid;
                }

                public String getAccount_uuid() {
                    return account_uuid;
                }

                public String getMaster_uuid() {
                    return master_uuid;
                }
            }

            /**
             * Same five fields as the post's AccountBean, in a separate class.
             */
            public static class AccountBeanX {

                private String uuid;
                private String name;
                private String head_image_url;
                private String description;
                private String activity_type;

                public String getUuid() {
                    return uuid;
                }

                public String getName() {
                    return name;
                }

                public String getHead_image_url() {
                    return head_image_url;
                }

                public String getDescription() {
                    return description;
                }

                public String getActivity_type() {
                    return activity_type;
                }
            }

            /**
             * Holds only the name of the account replied to.
             */
            public static class ParentAccountBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * The rows compare isExist as text ("1"), unlike the header's int.
             */
            public static class LikeBeanX {

                /**
                 * Gson reads a JSON number into this String as its text, so 1 arrives as "1". An
                 * absent key leaves null, which a "1".equals(isExist) comparison treats as not
                 * liked.
                 */
                private String isExist;

                public String getIsExist() {
                    return isExist;
                }
            }
        }
    }
}
