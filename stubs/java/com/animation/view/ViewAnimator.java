/*
 * Stand-in for the view animator com.animation.view.ViewAnimator (not served under this package):
 * animate(view).translationX(x).setDuration(ms) slides the view, on the platform's View.animate().
 */
package com.animation.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimator {

    private final ViewPropertyAnimator animator;

    private ViewAnimator(View view) {
        animator = view.animate();
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationX(float translationX) {
        animator.translationX(translationX);
        return this;
    }

    public ViewAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
