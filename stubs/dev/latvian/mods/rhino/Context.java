package dev.latvian.mods.rhino;

/** Stand-in for Rhino's Context, the state of one script call. */
public class Context {
    private final WrapFactory wrapFactory = new WrapFactory();

    public WrapFactory getWrapFactory() {
        return wrapFactory;
    }

    /** The error a script sees; the caller throws it. */
    public static RuntimeException reportRuntimeError(String message, Context cx) {
        return new RuntimeException(message);
    }
}
