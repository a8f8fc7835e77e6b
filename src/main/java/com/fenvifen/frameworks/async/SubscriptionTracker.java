/*
 * Keeps a static, unsynchronized list of RxJava subscriptions with no duplicates. remove
 * unsubscribes an entry that is still live before dropping it, and clearFinished prunes every
 * entry already unsubscribed.
 */
package com.fenvifen.frameworks.async;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SubscriptionTracker {
    private static final List<Subscription> subscriptions = new ArrayList<>();

    public static void add(Subscription subscription) {
        if (!subscriptions.contains(subscription)) {
            subscriptions.add(subscription);
        }
    }

    public static void remove(Subscription subscription) {
        if (subscriptions.contains(subscription)) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscriptions.remove(subscription);
        }
    }

    public static void clearFinished() {
        // Entries are collected first and removed afterwards, because removing them while
        // iterating the list would throw ConcurrentModificationException.
        List<Subscription> finishedSubs = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            if (subscription.isUnsubscribed()) {
                finishedSubs.add(subscription);
            }
        }
        subscriptions.removeAll(finishedSubs);
    }
}
