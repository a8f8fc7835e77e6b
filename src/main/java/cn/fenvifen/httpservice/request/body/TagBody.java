/*
 * Holds one string tag id on top of PageBody; the only constructor requires it.
 */
package cn.fenvifen.httpservice.request.body;

public class TagBody extends PageBody{

    // 标签id
    String tagId;

    public TagBody(String tagId) {
        this.tagId = tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
