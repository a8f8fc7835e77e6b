/*
 * Stand-in for a crash-reporting SDK's entry point under the renamed name b.a.a.a.c (not served;
 * the calls in EPianoApplication look like Fabric's): built by c.a_2 with its kits, and c.a(c)
 * starts them. Nothing is sent anywhere.
 */
package b.a.a.a;

import android.content.Context;

public class c {

    private final Context context;
    private final i[] kits;
    private final boolean debuggable;

    private c(Context context, i[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /** Starts every kit of the built object. */
    public static c a(c built) {
        for (i kit : built.kits) {
            kit.start(built.context, built.debuggable);
        }
        return built;
    }

    public static class a_2 {
        private final Context context;
        private i[] kits = new i[0];
        private boolean debuggable;

        public a_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The kits to start. */
        public a_2 a(i[] kits) {
            this.kits = kits;
            return this;
        }

        /** Whether the kits log what they do. */
        public a_2 a(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public c a() {
            return new c(context, kits, debuggable);
        }
    }
}
