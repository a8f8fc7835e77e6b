/*
 * Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served on Maven Central): what a
 * share to the WeChat Moments carries.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class CircleShareContent {

    private String content;
    private String title;
    private UMImage image;
    private String targetUrl;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    /** The text a share carries: the content, then the link. */
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        if (content != null) {
            text.append(content);
        }
        if (targetUrl != null) {
            text.append(text.length() > 0 ? "\n" : "").append(targetUrl);
        }
        return text.toString();
    }
}
