package app.model;

/**
 * A folder or image listed by the picker; selected marks a folder.
 */
public class FileEntry {
    public final String name;
    public final String path;
    public final boolean selected;
    public final boolean isDirectory;

    public FileEntry(String name, String path, boolean isDirectory) {
        this.name = name;
        this.path = path;
        this.selected = isDirectory;
        this.isDirectory = isDirectory;
    }
}
