/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * the refresh listener under its renamed name a.e; a_() is called when the list is pulled down
 * (or forced) to refresh.
 */
package com.github.jdsjlzx.a;

public interface e {

    void a_();
}
