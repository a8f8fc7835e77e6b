package cn.fenvifen.presentation.events;

/**
 * Posted when a recharge has been paid; screens showing the balance reload it.
 */
public class RechangeStatusEvent {
    private final boolean success;

    public RechangeStatusEvent(boolean success) {
        this.success = success;
    }
}
