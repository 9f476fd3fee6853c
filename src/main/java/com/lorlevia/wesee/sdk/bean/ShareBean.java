/*
 * Plain data holder for one post: nine String fields, each with a getter and setter that store and
 * return the value unchanged. Nothing is checked, so null passes straight through. The class is
 * Serializable but declares no serialVersionUID, so adding, removing or retyping a field changes
 * the computed version, and an older serialized copy then fails to read back.
 */
package com.lorlevia.wesee.sdk.bean;

import java.io.Serializable;

/**
 * What the poster screen shows of a post; SubsDetailActivity fills it and passes it as an extra.
 */
public class ShareBean implements Serializable {

    private String userHead;
    private String shareUrl;
    private String content;
    private String userName;
    private String userIntro;
    private String linkTitle;
    /** The link card's picture URL, despite the name. */
    private String linkUrl;
    /** Picture URLs joined with commas. */
    private String allPicUrl;
    /** The post's message uuid. */
    private String contentId;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAllPicUrl() {
        return allPicUrl;
    }

    public void setAllPicUrl(String allPicUrl) {
        this.allPicUrl = allPicUrl;
    }

    /**
     * Returns the uuid exactly as set, or null if setContentId was never called.
     */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
