/*
 * Runs a ResultSupplier on an RxJava io thread and delivers its value to a ResultListener on the
 * Android main thread. fromSupplier builds the one-item Observable chain. subscribe attaches the
 * listener and registers the Subscription with SubscriptionTracker, which drops its finished
 * entries whenever a load completes or fails.
 */
package com.fenvifen.frameworks.async;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AsyncLoader<T> {
    /**
     * Set only by fromSupplier, and the private constructor forces creation through it, so an
     * instance always has a chain.
     */
    private Observable observable;

    private AsyncLoader() {
    }

    public static <T> AsyncLoader<T> fromSupplier(final ResultSupplier<T> supplier){
        AsyncLoader<T> loader = new AsyncLoader<>();
        // The emitted 0 is ignored because map calls the supplier instead, so every subscribe call
        // runs the supplier anew.
        loader.observable = Observable.just(0)
                .map(new Func1<Integer, T>() {
                    @Override
                    public T call(Integer integer) {
                        return supplier.call();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return loader;
    }

    public Subscription subscribe(final ResultListener<? super T> listener) {
        Subscription subscription = observable
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        SubscriptionTracker.clearFinished();
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SubscriptionTracker.clearFinished();
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        // A successful load calls onSuccess once and then onCompleted; a failure
                        // calls only onError.
                        listener.onSuccess(t);
                    }
                });
        SubscriptionTracker.add(subscription);
        return subscription;
    }

    public interface ResultListener<T> {
        void onSuccess(T t);

        void onCompleted();

        void onError(Throwable e);
    }

    public interface ResultSupplier<T> {

        T call();
    }
}
