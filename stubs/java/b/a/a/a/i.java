/*
 * Stand-in for a crash-reporting SDK's kit base class under the renamed name b.a.a.a.i (not
 * served; the calls in EPianoApplication look like Fabric's): the type of the kits handed to c.
 */
package b.a.a.a;

public abstract class i {
}
