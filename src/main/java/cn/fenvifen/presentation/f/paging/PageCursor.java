/*
 * Tracks an offset-based page request: advance moves the offset on by a count, and hasMore stays
 * true until a total is set and the offset reaches it.
 */
package cn.fenvifen.presentation.f.paging;

import cn.fenvifen.httpservice.request.body.Page;

public class PageCursor {
    Page page = new Page(0, 12);
    /**
     * -1 means no total is known yet, so hasMore returns true.
     */
    int total = -1;

    public Page getPage() {
        return page;
    }

    public void setTotal(int value) {
        total = value;
    }

    public void advance(int value) {
        page.setOffset(page.getOffset() + value);
    }

    public boolean hasMore() {
        return total == -1 || page.getOffset() < total;
    }
}
