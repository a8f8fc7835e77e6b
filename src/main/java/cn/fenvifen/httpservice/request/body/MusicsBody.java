/*
 * Wraps a long array of music ids, null until set; the getter returns the stored array itself, not
 * a copy.
 */
package cn.fenvifen.httpservice.request.body;

public class MusicsBody {

    long[] musicIds ;

    public MusicsBody() {

    }

    public MusicsBody(long[] musicIds) {
        this.musicIds = musicIds;
    }

    public long[] getMusicIds() {
        return musicIds;
    }

    public void setMusicIds(long[] musicIds) {
        this.musicIds = musicIds;
    }
}
