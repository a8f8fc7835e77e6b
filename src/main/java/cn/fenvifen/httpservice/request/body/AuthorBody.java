/*
 * Holds one author id, set at construction and replaceable through its setter, alongside whatever
 * PageBody contributes.
 */
package cn.fenvifen.httpservice.request.body;

public class AuthorBody extends PageBody{

    // 作者id
    long authorId;

    public AuthorBody(long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public long getAuthorId() {
        return authorId;
    }
}
