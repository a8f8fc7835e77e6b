/*
 * Event reporting two separate flags for one music id: whether accompaniment is supported and
 * whether it exists; both come from the constructor and neither is derived from the other.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MusicAccompanyStatusEvent {
    String musicId;
    boolean support;
    boolean exist;

    public MusicAccompanyStatusEvent(String musicId, boolean support, boolean exist) {
        this.musicId = musicId;
        this.support = support;
        this.exist = exist;
    }

    public String getMusicId() {
        return musicId;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isExist() {
        return exist;
    }
}
