package cn.fenvifen.httpservice.request.body;

/**
 * One page of a list: start offset and number of entries.
 */
public class Page {
    int offset;
    int count;

    public Page(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
