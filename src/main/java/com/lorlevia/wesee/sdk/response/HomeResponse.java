/*
 * Models the home feed reply for Gson, which fills the private fields by reflection; there are
 * only getters, so a parsed reply is read-only. The shape is data.data[i].data.spam: DataBeanXXX
 * is the outer data object, DataBeanXX one feed item with its type, DataBeanX that item's payload,
 * and SpamBean the post itself with its link card, top message and head images. No field is
 * renamed, so each field name is the JSON key as written, with snake_case and camelCase mixed.
 */
package com.lorlevia.wesee.sdk.response;

import java.util.List;

/**
 * 刷屏列表响应体
 */
public class HomeResponse extends BaseResponse {

    /**
     * Null when the reply has no data key. The status in BaseResponse is separate, so check
     * isSuccess before reading this.
     */
    private DataBeanXXX data;

    public DataBeanXXX getData() {
        return data;
    }

    public static class DataBeanXXX {

        /**
         * Null past the last page; an empty list does not end the paging.
         */
        private List<DataBeanXX> data;

        public List<DataBeanXX> getData() {
            return data;
        }

        public static class DataBeanXX {

            /**
             * Only items of type "0" are shown.
             */
            private String type;
            /**
             * The item's payload. The post sits one level further down under spam, so
             * item.getData().getSpam() reaches it.
             */
            private DataBeanX data;

            public String getType() {
                return type;
            }

            public DataBeanX getData() {
                return data;
            }

            public static class DataBeanX {

                private SpamBean spam;

                public SpamBean getSpam() {
                    return spam;
                }

                public static class SpamBean {

                    private String uuid;
                    /**
                     * "0" shows the big image, "1" the small one.
                     */
                    private String type;
                    /**
                     * Kept as the text the server sent; nothing here parses it into a time.
                     */
                    private String spam_add_time;
                    private String content;
                    /**
                     * Only concatenated into a label, so a JSON number parses as well.
                     */
                    private String comment_count;
                    /**
                     * Null when the reply has no link key, since Gson does not create objects for
                     * absent keys; topMessage behaves the same way.
                     */
                    private LinkBean link;
                    private TopMessageBean topMessage;
                    /**
                     * Null, not an empty list, when the key is absent.
                     */
                    private List<HeadsBean> heads;

                    public String getUuid() {
                        return uuid;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getSpam_add_time() {
                        return spam_add_time;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getComment_count() {
                        return comment_count;
                    }

                    public LinkBean getLink() {
                        return link;
                    }

                    public TopMessageBean getTopMessage() {
                        return topMessage;
                    }

                    public List<HeadsBean> getHeads() {
                        return heads;
                    }

                    public static class LinkBean {

                        private String img_url;
                        /**
                         * Unlike img_url, this key is camelCase. Each field name must match its
                         * key exactly, or the field stays null.
                         */
                        private String urlSource;

                        public String getImg_url() {
                            return img_url;
                        }

                        public String getUrlSource() {
                            return urlSource;
                        }
                    }

                    public static class TopMessageBean {

                        private String content;
                        private AccountBean account;

                        public String getContent() {
                            return content;
                        }

                        public AccountBean getAccount() {
                            return account;
                        }

                        /**
                         * A separate class from the AccountBean types in the other responses,
                         * though it has the same fields. The classes are not interchangeable.
                         */
                        public static class AccountBean {

                            private String head_image_url;
                            private String description;
                            private String name;
                            private String activity_type;

                            public String getHead_image_url() {
                                return head_image_url;
                            }

                            public String getDescription() {
                                return description;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getActivity_type() {
                                return activity_type;
                            }
                        }
                    }

                    public static class HeadsBean {

                        private String head_image_url;

                        public String getHead_image_url() {
                            return head_image_url;
                        }
                    }
                }
            }
        }
    }
}
