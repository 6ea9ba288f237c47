package app.util;

/**
 * Second name callers use for the one AppGlobals instance.
 */
public final class Globals {
    public static final AppGlobals state = AppGlobals.instance;
}
