package app.model;

import java.io.Serializable;

/**
 * One grid row: an installed app, or a folder whose packageName is its numeric id. Apps inside a
 * folder carry that folder's id in folderId; top-level rows have 0.
 */
public class AppItem implements Serializable {
    /**
     * Text fields start as "" rather than null, matching what AppDao.read returns for null
     * columns.
     */
    public String packageName = "";
    public String name = "";
    public String newName = "";
    public String iconKey = "";
    public long order;
    public boolean isFolder;
    public long folderId;
    public boolean enabled = true;
    public String sourceDir = "";
    public boolean system;
}
