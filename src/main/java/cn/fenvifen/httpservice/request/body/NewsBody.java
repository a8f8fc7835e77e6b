/*
 * Request body holding only one numeric id, given to its constructor.
 */
package cn.fenvifen.httpservice.request.body;

public class NewsBody {
    long id;

    public NewsBody(long id) {
        this.id = id;
    }
}
