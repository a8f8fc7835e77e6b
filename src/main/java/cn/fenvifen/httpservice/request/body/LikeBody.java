/*
 * Request body holding a type code and an ids string, both from the constructor.
 */
package cn.fenvifen.httpservice.request.body;

public class LikeBody {
    int type;
    String ids;

    public LikeBody(int type, String ids) {
        this.type = type;
        this.ids = ids;
    }
}
