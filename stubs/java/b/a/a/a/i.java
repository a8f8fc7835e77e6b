/*
 * Stand-in for a crash-reporting SDK's kit base class under the renamed name b.a.a.a.i (not
 * served; the calls in EPianoApplication look like Fabric's): one module that c starts.
 */
package b.a.a.a;

import android.content.Context;

public abstract class i {

    /** Called once by c.a(c) when the kits start. */
    protected abstract void start(Context context, boolean debuggable);
}
