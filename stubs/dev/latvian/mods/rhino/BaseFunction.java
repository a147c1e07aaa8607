package dev.latvian.mods.rhino;

/** Stand-in for Rhino's BaseFunction, a function that scripts can call. */
public abstract class BaseFunction implements Scriptable {
    public abstract Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args);

    public String getFunctionName() {
        return "";
    }
}
