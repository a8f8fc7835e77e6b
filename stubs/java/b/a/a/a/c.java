/*
 * Stand-in for a crash-reporting SDK's entry point under the renamed name b.a.a.a.c (not served;
 * the calls in EPianoApplication look like Fabric's): the builder c.a_2 and c.a(c), which would
 * start the kits. No kit runs here and nothing is reported.
 */
package b.a.a.a;

import android.content.Context;

public class c {

    public static c a(c built) {
        return built;
    }

    public static class a_2 {
        public a_2(Context context) {
        }

        public a_2 a(i[] kits) {
            return this;
        }

        public a_2 a(boolean debuggable) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
