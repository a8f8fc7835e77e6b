/*
 * Wraps an Integer array of music ids; the setter and getter store and return the same array
 * reference, and it stays null with the empty constructor.
 */
package cn.fenvifen.httpservice.request.body;

public class CollectionBody {
    Integer[] musicList;

    public CollectionBody() {

    }

    public CollectionBody(Integer[] musicList) {
        this.musicList = musicList;
    }

    public void setMusicList(Integer[] musicList) {
        this.musicList = musicList;
    }

    public Integer[] getMusicList() {
        return musicList;
    }
}
