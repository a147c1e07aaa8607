package dev.latvian.mods.rhino;

/** Stand-in for Rhino's WrapFactory: wraps a Java object for a script. */
public class WrapFactory {
    public Object wrap(Context cx, Scriptable scope, Object obj, Class<?> staticType) {
        return (Wrapper) () -> obj;
    }
}
