/*
 * Request body holding only one id as text, given to its constructor.
 */
package cn.fenvifen.httpservice.request.body;

public class ActionBody {
    String id;

    public ActionBody(String id) {
        this.id = id;
    }
}
