package dev.latvian.mods.rhino;

/** Stand-in for Rhino's ScriptRuntime: the script's truth of a value. */
public class ScriptRuntime {
    public static boolean toBoolean(Context cx, Object value) {
        if (value == null || value == Undefined.instance) {
            return false;
        }
        if (value instanceof Boolean b) {
            return b;
        }
        if (value instanceof Number n) {
            double d = n.doubleValue();
            return d == d && d != 0;
        }
        return !(value instanceof CharSequence s) || s.length() > 0;
    }
}
