/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * the load-more listener under its renamed name a.d; a() is called when the list reaches its
 * last row.
 */
package com.github.jdsjlzx.a;

public interface d {

    void a();
}
