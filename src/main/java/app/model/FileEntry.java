package app.model;

/**
 * A folder or image listed by the picker.
 */
public class FileEntry {
    public final String name;
    public final String path;
    /**
     * NameComparator uses this to put folders ahead of images.
     */
    public final boolean isDirectory;

    public FileEntry(String name, String path, boolean isDirectory) {
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
    }
}
