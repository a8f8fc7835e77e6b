package cn.fenvifen.httpservice.request.body;

/**
 * Several tag ids plus the PageBody page.
 */
public class TagsBody extends PageBody {
    int[] tagIds;

    public TagsBody(int... tagIds) {
        this.tagIds = tagIds;
    }
}
