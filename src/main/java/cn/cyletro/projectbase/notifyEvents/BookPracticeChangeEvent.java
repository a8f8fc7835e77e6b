/*
 * Event carrying a book id and whether that book is now practiced; the constructor fills both
 * fields and the getters only read them.
 */
package cn.cyletro.projectbase.notifyEvents;

public class BookPracticeChangeEvent {
    int bookId;
    boolean isPracticed;

    public BookPracticeChangeEvent(int bookId, boolean isPracticed) {
        this.bookId = bookId;
        this.isPracticed = isPracticed;
    }

    public int getBookId() {
        return bookId;
    }

    public boolean isPracticed() {
        return isPracticed;
    }
}
