package cn.fenvifen.presentation.events;

/**
 * Posted when what the user owns may have changed (a purchase, a sign-in); screens showing prices
 * reload on it.
 */
public class BuyStatusEvent {
    private final boolean success;

    public BuyStatusEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
