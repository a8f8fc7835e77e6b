/*
 * Event pairing a music id with its favorite state; the flag is a boxed Boolean, so isFavorite
 * returns null if null was passed in.
 */
package cn.cyletro.projectbase.notifyEvents;

public class MusicFavChangeEvent {
    private String musicId;
    private Boolean favorite;

    public MusicFavChangeEvent(String musicId, Boolean favorite) {
        this.musicId = musicId;
        this.favorite = favorite;
    }

    public String getMusicId() {
        return musicId;
    }

    public Boolean isFavorite() {
        return favorite;
    }
}
