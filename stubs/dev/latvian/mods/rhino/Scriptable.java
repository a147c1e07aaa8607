package dev.latvian.mods.rhino;

/** Stand-in for Rhino's Scriptable, a script object or scope. */
public interface Scriptable {
}
