/*
 * Stand-in for a crash-reporting kit under the renamed name com.a.a.a_2 (not served; it looks like
 * Crashlytics): the kit EPianoApplication hands to b.a.a.a.c. It reports nothing.
 */
package com.a.a;

import b.a.a.a.i;

public class a_2 extends i {
}
