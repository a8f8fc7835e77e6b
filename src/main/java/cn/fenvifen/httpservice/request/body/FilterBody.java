package cn.fenvifen.httpservice.request.body;

/**
 * Tag ids whose books are intersected, plus the PageBody page.
 */
public class FilterBody extends PageBody {
    int[] tagIds;

    public FilterBody() {
    }

    public void setTagIds(int[] tagIds) {
        this.tagIds = tagIds;
    }
}
