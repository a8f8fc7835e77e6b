package cn.fenvifen.httpservice.request.body;

/**
 * Request body carrying a page; the superclass of the paged bodies.
 */
public class PageBody {
    Page page;

    public PageBody() {
    }

    public PageBody(Page page) {
        this.page = page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
