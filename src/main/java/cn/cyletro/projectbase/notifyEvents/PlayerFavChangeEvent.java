/*
 * Event holding only a boxed Boolean favorite flag, with no music id attached.
 */
package cn.cyletro.projectbase.notifyEvents;

public class PlayerFavChangeEvent {
    private Boolean favorite;

    public PlayerFavChangeEvent(Boolean favorite) {
        this.favorite = favorite;
    }

    public Boolean isFavorite() {
        return favorite;
    }
}
