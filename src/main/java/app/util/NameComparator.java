package app.util;

import java.util.Comparator;

import app.model.FileEntry;

/**
 * Kind 1 orders picker entries folders first, then by name ignoring case.
 */
public final class NameComparator implements Comparator<FileEntry> {
    public final int kind;

    public NameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileEntry a, FileEntry b) {
        // Directories come before files whatever their names; ties are broken by name, ignoring
        // case.
        if (a.isDirectory != b.isDirectory) {
            return a.isDirectory ? -1 : 1;
        }
        return a.name.compareToIgnoreCase(b.name);
    }
}
