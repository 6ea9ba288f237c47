package app.util;

import com.google.gson.JsonObject;

import java.io.File;

/**
 * Display settings kept in the settings file: IcoStyle (1 to 4) and BzType (1 or 2).
 */
public final class DisplayState {
    /**
     * A default of 1 matches the fallback used when the settings file lacks the key.
     */
    public int iconStyle = 1;
    public int backgroundType = 1;
    public JsonObject config = new JsonObject();
    public File configFile;
}
