package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.ExecutorService;

/**
 * Process-wide state that MainActivity fills at start: the application context, its package
 * manager and name, the background executor and the folder the icon images are saved in.
 */
public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();

    /**
     * Every field is null until MainActivity.onCreate sets it; anything reading it earlier sees
     * null.
     */
    public Context context;
    public PackageManager packageManager;
    public String ownPackage;
    public ExecutorService executor;
    public String iconDir;
}
