/*
 * Holds an int book id and an int music id on top of PageBody; constructors let callers give
 * neither, only the book, or both.
 */
package cn.fenvifen.httpservice.request.body;

public class FolderBody extends PageBody {

    // 乐谱id
    int bookId;

    // 乐曲id
    int musicId;

    public FolderBody() {

    }

    /**
     * The music id stays at its int default of 0 here.
     */
    public FolderBody(int bookId) {
        this.bookId = bookId;
    }

    public FolderBody(int bookId, int musicId) {
        this.bookId = bookId;
        this.musicId = musicId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public int getMusicId() {
        return musicId;
    }
}
