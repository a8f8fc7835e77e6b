package cn.fenvifen.httpservice.request.body;

/**
 * Ids of the folders (practice books) to delete.
 */
public class DelFolderBody {
    long[] ids;

    public DelFolderBody(long... ids) {
        this.ids = ids;
    }
}
