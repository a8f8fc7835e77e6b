/*
 * Stand-in for a NineOldAndroids-style view animator under the renamed name com.b.c.b_2 (not
 * served): a(view) starts an animation of the view, b(y) moves it to a vertical offset and a(ms)
 * sets how long that takes; it runs on the platform's View.animate().
 */
package com.b.c;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class b_2 {

    private final ViewPropertyAnimator animator;

    private b_2(View view) {
        animator = view.animate();
    }

    public static b_2 a(View view) {
        return new b_2(view);
    }

    /** Translation Y to animate to. */
    public b_2 b(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    /** Duration in ms. */
    public b_2 a(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
