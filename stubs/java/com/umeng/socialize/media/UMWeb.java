/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served on Maven Central): a web page
 * to share, with its title and description.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The text a share carries: the description (or title), then the link unless it holds it. */
    public String toShareText() {
        String text = description != null ? description : title != null ? title : "";
        if (text.contains(url)) {
            return text;
        }
        return text.isEmpty() ? url : text + "\n" + url;
    }

    public String getTitle() {
        return title;
    }
}
