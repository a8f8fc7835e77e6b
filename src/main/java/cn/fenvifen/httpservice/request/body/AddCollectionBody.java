package cn.fenvifen.httpservice.request.body;

/**
 * One music of one user, for adding to or removing from the collection.
 */
public class AddCollectionBody {
    int userId;
    int musicId;

    public AddCollectionBody(int userId, int musicId) {
        this.userId = userId;
        this.musicId = musicId;
    }
}
