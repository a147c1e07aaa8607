package dev.latvian.mods.rhino;

/** Stand-in for Rhino's Undefined, the script value undefined. */
public final class Undefined {
    public static final Object instance = new Undefined();

    private Undefined() {
    }
}
