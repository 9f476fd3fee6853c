/*
 * Models one page of the subscription list for Gson. data.messages is a list, and each entry
 * bundles the post text (message), its author (account), the like state, the pictures (images) and
 * a link card (ref). Every type is read-only except LikeBean, whose two values have setters, and
 * the fold flag, which exists only on the client. An entry's like and fold are therefore the parts
 * a list can change in place without a refetch.
 */
package com.lorlevia.wesee.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订阅列表响应体
 */
public class SubContentResponse extends BaseResponse {

    /**
     * Null when the reply has no data key; check isSuccess first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null or empty past the last page.
         */
        private List<MessagesBean> messages;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public static class MessagesBean {

            /**
             * Callers read it as getMessageX(); the JSON key is "message".
             */
            @SerializedName("message")
            private MessageBean messageX;
            /**
             * An absent key leaves account, like or ref null, the same as images.
             */
            private AccountBean account;
            private LikeBean like;
            /**
             * An object holding comma-separated URLs, not an array; null when the post has no
             * pictures.
             */
            private ImagesBean images;
            private RefBean ref;
            /**
             * Whether the long text is collapsed, set on the client only.
             */
            private transient boolean fold;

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

            /**
             * Because the field is transient, Gson neither reads nor writes it, so every parse
             * starts at false. A refetched page loses any collapsed state set earlier.
             */
            public boolean isFold() {
                return fold;
            }

            public void setFold(boolean fold) {
                this.fold = fold;
            }

            public static class MessageBean {

                private String uuid;
                private String content;
                /**
                 * Kept as the text the server sent; not parsed here.
                 */
                private String add_time;
                /**
                 * Switched on as a String, so it must not be null.
                 */
                private String source;

                public String getUuid() {
                    return uuid;
                }

                public String getContent() {
                    return content;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getSource() {
                    return source;
                }
            }

            /**
             * Declares only four fields; Gson skips any other account keys in the reply.
             */
            public static class AccountBean {

                private String head_image_url;
                private String name;
                private String description;
                private String activity_type;

                public String getHead_image_url() {
                    return head_image_url;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public String getActivity_type() {
                    return activity_type;
                }
            }

            /**
             * Patched on the client after a like or unlike succeeds, hence the setters.
             */
            public static class LikeBean {

                /**
                 * Both values are int, so if the like object exists but lacks a key, that value
                 * reads 0.
                 */
                private int isExist;
                private int counts;

                public int getIsExist() {
                    return isExist;
                }

                public void setIsExist(int isExist) {
                    this.isExist = isExist;
                }

                public int getCounts() {
                    return counts;
                }

                /**
                 * Stores the value as given, with no lower or upper bound.
                 */
                public void setCounts(int counts) {
                    this.counts = counts;
                }
            }

            public static class ImagesBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class RefBean {

                /**
                 * Link card data: picture, title and target URL, all kept as text.
                 */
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
    }
}
