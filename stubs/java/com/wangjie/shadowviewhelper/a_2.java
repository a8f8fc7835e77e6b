/*
 * Stand-in for ShadowViewHelper's shadow settings under the renamed name a_2 (not served): the
 * colour (a), blur radius (b) and downward offset (c) of a view's shadow, in px.
 */
package com.wangjie.shadowviewhelper;

public class a_2 {

    int color;
    int radius;
    int dy;

    public a_2 a(int color) {
        this.color = color;
        return this;
    }

    public a_2 b(int radius) {
        this.radius = radius;
        return this;
    }

    public a_2 c(int dy) {
        this.dy = dy;
        return this;
    }
}
