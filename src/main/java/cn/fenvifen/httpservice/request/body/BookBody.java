/*
 * Holds a string book id and an optional book name on top of PageBody; the one-argument
 * constructor leaves the name null.
 */
package cn.fenvifen.httpservice.request.body;

public class BookBody extends PageBody {

    // 乐谱id
    String bookId;

    /**
     * Only the two-argument constructor sets it; no getter or setter reads or changes it.
     */
    String bookName;

    public BookBody(String bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public BookBody(String bookId) {
        this.bookId = bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
