/*
 * Pairs a long music id with an int count of sub parts; the empty constructor leaves both at 0.
 */
package cn.fenvifen.httpservice.request.body;

public class PurchaseBody {

    // 乐曲Id
    long musicId;
    // 购买的数量
    int subParts;

    public PurchaseBody() {
    }

    /**
     * Both values are stored unchanged; no range check is made on subParts here.
     */
    public PurchaseBody(long musicId, int subParts) {
        this.musicId = musicId;
        this.subParts = subParts;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public int getSubParts() {
        return subParts;
    }

    public void setSubParts(int subParts) {
        this.subParts = subParts;
    }
}
