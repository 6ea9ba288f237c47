package app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's icon image helpers: scale a picture to the icon size and save it as a PNG file.
 */
public final class IconBitmaps {
    /**
     * The icon is 320 x 180, a 16:9 shape; folder icons split it into four 160 x 90 cells.
     */
    public static final int ICON_WIDTH = 320;
    public static final int ICON_HEIGHT = 180;

    public static Bitmap scaleToIcon(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, ICON_WIDTH, ICON_HEIGHT, true);
    }

    public static void savePng(Bitmap bitmap, String path) {
        File file = new File(path);
        // The icon folder is created on the first save. An IOException is rethrown unchecked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
