package dev.latvian.mods.rhino;

/** Stand-in for Rhino's Wrapper: a script value that holds a Java object. */
public interface Wrapper {
    Object unwrap();
}
