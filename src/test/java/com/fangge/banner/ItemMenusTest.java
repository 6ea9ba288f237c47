/*
 * Exercises the long-click menus of the main grid: the per-app menu with its actions, and the
 * folder menu with rename, delete and move. The helpers are shared with other test classes through
 * static imports. menu long-clicks a grid row and returns the newest dialog, and action then taps
 * a labelled entry in that menu. tap, rename and refresh each settle afterwards, so assertions see
 * finished work. Tests read state from the activity's adapters and from the DAO, and often refresh
 * and check again to show that a change was stored, not just displayed. Folders are AppItem rows
 * with isFolder set, created through folder and filled through putInFolder.
 */
package com.fangge.banner;

import static com.fangge.banner.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fangge.banner.db.MyDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.model.AppItem;
import app.model.MenuEntry;

/** The app menu (卸载, 提取, 改名, 归类, 移位) and the folder menu. */
@RunWith(RobolectricTestRunner.class)
public class ItemMenusTest {

    /**
     * Clicks the row at position in the dialog's list listId, asserts that a listener handled the
     * click, then settles.
     */
    static void tap(Dialog dialog, int listId, int position) {
        assertTrue(row(dialog.findViewById(listId), position).performClick());
        settle();
    }

    static app.dao.AppDao dao() {
        return MyDb.instance.appDao();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recently created dialog, so callers must fetch it right after the step that
     * shows the dialog they want.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static BaseQuickAdapter adapter(Dialog dialog, int listId) {
        return (BaseQuickAdapter) ((RecyclerView) dialog.findViewById(listId)).getAdapter();
    }

    /**
     * Turns a list's items into strings by type: a MenuEntry gives its title, an AppItem its
     * package name, and any other item is cast to String. In the category list this makes folder
     * choices appear as their ids and the entry that opens "添加分类" appear as an empty string.
     */
    static List<String> labels(Dialog dialog, int listId) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter(dialog, listId).getItems()) {
            out.add(o instanceof MenuEntry ? ((MenuEntry) o).title : o instanceof AppItem ? ((AppItem) o).packageName : (String) o);
        }
        return out;
    }

    /** Long click on a top-level row. */
    static Dialog menu(MainActivity activity, int position) {
        assertTrue(row(activity.binding.appGrid, position).performLongClick());
        settle();
        return dialog();
    }

    /**
     * Finds the entry by its visible label, not a fixed index, so it keeps working if the menu
     * order changes; it returns whatever dialog the entry opened.
     */
    static Dialog action(MainActivity activity, int position, String label) {
        Dialog menu = menu(activity, position);
        tap(menu, R.id.storage_actions, labels(menu, R.id.storage_actions).indexOf(label));
        return dialog();
    }

    static void rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.rename_input)).setText(name);
        dialog.findViewById(R.id.rename_confirm).performClick();
        settle();
    }

    /**
     * Inserts a folder straight into the DAO, with its id stored in packageName and order setting
     * its place, then asks MainActivity to refresh that id; tests still call refresh before
     * reading the grid.
     */
    static void folder(String id, String name, long order) {
        AppItem folder = new AppItem();
        folder.packageName = id;
        folder.name = name;
        folder.isFolder = true;
        folder.order = order;
        dao().insert(folder);
        MainActivity.refreshIcon(id);
    }

    /**
     * The folder id must be a numeric string because moveToFolder takes it as a Long; Long.valueOf
     * throws NumberFormatException for anything else.
     */
    static void putInFolder(String pkg, String folderId) {
        dao().moveToFolder(pkg, Long.valueOf(folderId));
        MainActivity.refreshIcon(folderId);
    }

    static List<Object> ids(List<?> items) {
        return items.stream().map(i -> ((AppItem) i).packageName).collect(Collectors.toList());
    }

    static void refresh(MainActivity activity) {
        activity.findViewById(R.id.btn_refresh).performClick();
        settle();
    }

    @Test
    public void appMenuShowsTheAppAndUninstalls() {
        String pkg = install("Video");
        MainActivity activity = start();
        Dialog menu = menu(activity, 0);
        assertTrue(menu.isShowing());
        assertEquals("Video", text(menu, R.id.item_label));
        assertEquals(pkg, text(menu, R.id.storage_id));
        // The full action list in display order; other tests find actions by these labels, while
        // the folder-panel tests use indexes 2 ("归类") and 3 ("移位") of this list.
        assertEquals(List.of("卸载", "提取", "归类", "移位", "换标", "改名"), labels(menu, R.id.storage_actions));
        // Index 0 is "卸载", which must start an ACTION_DELETE intent for the package and close the
        // menu.
        tap(menu, R.id.storage_actions, 0);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:" + pkg, intent.getDataString());
        assertFalse(menu.isShowing());
    }

    @Test
    public void extractCopiesTheApkIntoDownload() throws Exception {
        String pkg = install("Video");
        MainActivity activity = start();
        Dialog menu = action(activity, 0, "提取");
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pkg + ".apk");
        // The copy is compared with the text the test expects in the installed apk, so its
        // contents are checked byte for byte.
        assertEquals("apk of " + pkg, new String(Files.readAllBytes(apk.toPath())));
        assertEquals("提取成功，请到内部存储中【Download】目录查看", toast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void extractOfAnUnreadableApkShowsTheErrorAndResetsTheLabel() {
        install("Video");
        MainActivity activity = start();
        AppItem item = (AppItem) activity.appAdapter.getItem(0);
        // Deleting the source apk makes the later extraction fail.
        assertTrue(new File(item.sourceDir).delete());
        Dialog menu = menu(activity, 0);
        // Clicked without settling, so the in-progress label can be read before the work finishes.
        row(menu.findViewById(R.id.storage_actions), 1).performClick();
        // While the copy runs the entry reads "稍等"; after the failure it returns to "提取", and the
        // menu stays open, unlike after a successful extraction.
        assertEquals("稍等", labels(menu, R.id.storage_actions).get(1));
        settle();
        assertTrue(toast(), toast().contains(item.sourceDir));
        assertEquals("提取", labels(menu, R.id.storage_actions).get(1));
        assertTrue(menu.isShowing());
    }

    @Test
    public void renameSavesTheNewName() {
        String pkg = install("Video");
        MainActivity activity = start();
        Dialog dialog = action(activity, 0, "改名");
        assertEquals("改名", text(dialog, R.id.sheet_title));
        assertEquals("Video", text(dialog, R.id.rename_input));
        rename(dialog, "Films");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Films"), rows(activity));
        assertEquals("Films", dao().find(pkg).name);
        // Refresh reloads the grid, so seeing "Films" again shows that the name came back from the
        // database and was not only set in the adapter.
        refresh(activity);
        assertEquals(List.of("Films"), rows(activity));
    }

    @Test
    public void renameCancelKeepsTheNameAndArrowKeysStayInTheField() {
        String pkg = install("Video");
        MainActivity activity = start();
        Dialog dialog = action(activity, 0, "改名");
        EditText input = dialog.findViewById(R.id.rename_input);
        View confirm = dialog.findViewById(R.id.rename_confirm);
        input.requestFocus();
        // DPAD up from the field is consumed and focus stays in it; DPAD down is also consumed but
        // moves focus to the confirm button.
        assertTrue(input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertTrue(input.isFocused());
        assertTrue(input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(confirm.isFocused());
        input.setText("Films");
        // Clicking the sheet root dismisses the dialog without confirming, so neither the grid nor
        // the DAO sees the typed name.
        dialog.findViewById(R.id.sheet_root).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Video"), rows(activity));
        assertEquals("Video", dao().find(pkg).name);
    }

    @Test
    public void categoryMovesTheAppIntoAFolder() {
        install("Music");
        String pkg = install("Video");
        MainActivity activity = start();
        folder("100", "Fun", 1);
        folder("200", "Work", 2);
        refresh(activity);
        int position = rows(activity).indexOf("Video");
        Dialog list = action(activity, position, "归类");
        List<String> ids = labels(list, R.id.option_list);
        // Three choices: the two folders and the empty-string entry for a new folder; the app is
        // already at top level, so no "0" entry is offered.
        assertEquals(3, ids.size());
        assertTrue(ids.containsAll(List.of("100", "200", "")));
        tap(list, R.id.option_list, ids.indexOf("200"));
        assertFalse(rows(activity).contains("Video"));
        assertEquals(List.of(pkg), ids(dao().listByFolder(200L)));
    }

    @Test
    public void categoryOfAnAppInAFolderOffersTheTopLevel() {
        String pkg = install("Video");
        MainActivity activity = start();
        folder("100", "Fun", 1);
        folder("200", "Work", 2);
        putInFolder(pkg, "100");
        refresh(activity);
        assertTrue(row(activity.binding.appGrid, rows(activity).indexOf("Fun")).performClick());
        settle();
        assertTrue(row(activity.binding.folderGrid, 0).performLongClick());
        settle();
        Dialog menu = dialog();
        // Index 2 of the app menu is "归类", following the label order checked in the first test.
        tap(menu, R.id.storage_actions, 2);
        Dialog list = dialog();
        List<String> ids = labels(list, R.id.option_list);
        assertEquals(3, ids.size());
        // For an app already in folder 100, the choices are "0" for the top level, the other
        // folder 200, and the new-folder entry; the app's own folder is left out.
        assertTrue(ids.containsAll(List.of("0", "200", "")));
        tap(list, R.id.option_list, ids.indexOf("0"));
        assertTrue(rows(activity).contains("Video"));
        assertEquals(0L, dao().find(pkg).folderId);
        assertTrue(dao().listByFolder(100L).isEmpty());
    }

    @Test
    public void newCategoryTakesTheAppsPlaceAndAnEmptyNameChangesNothing() {
        install("Music");
        String pkg = install("Video");
        MainActivity activity = start();
        int position = rows(activity).indexOf("Video");
        Dialog list = action(activity, position, "归类");
        tap(list, R.id.option_list, labels(list, R.id.option_list).indexOf(""));
        Dialog name = dialog();
        assertEquals("添加分类", text(name, R.id.sheet_title));
        // An empty name closes the dialog and creates nothing: the app keeps its row, and getAll,
        // empty here despite the installed apps, still returns nothing.
        rename(name, "");
        assertEquals("Video", rows(activity).get(position));
        assertTrue(dao().getAll().isEmpty());

        list = action(activity, position, "归类");
        tap(list, R.id.option_list, labels(list, R.id.option_list).indexOf(""));
        rename(dialog(), "Media");
        // The new folder takes the app's former position and the app leaves the grid, so there are
        // still two rows.
        assertEquals("Media", rows(activity).get(position));
        assertEquals(2, rows(activity).size());
        AppItem folder = dao().getAll().get(0);
        assertEquals("Media", folder.name);
        assertEquals(List.of(pkg), ids(dao().listByFolder(Long.valueOf(folder.packageName))));
        refresh(activity);
        assertEquals(2, rows(activity).size());
        assertTrue(rows(activity).contains("Media"));
    }

    @Test
    public void moveListsPositionsAndSavesTheOrder() {
        install("Games");
        install("Music");
        install("Video");
        MainActivity activity = start();
        List<String> before = rows(activity);
        Dialog pages = action(activity, 0, "移位");
        // Position choices for three top-level rows: "当前" for the current slot, then 2 and 3.
        assertEquals(List.of("当前", "2", "3"), labels(pages, R.id.page_list));
        // Picking index 2, position 3, moves row 0 to the end: A, B, C becomes B, C, A.
        tap(pages, R.id.page_list, 2);
        assertFalse(pages.isShowing());
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), rows(activity));
        // The adapter order must equal the DAO order for folder 0, the top level, so the new order
        // was saved.
        assertEquals(ids(activity.appAdapter.getItems()), ids(dao().listByFolder(0L)));
    }

    @Test
    public void moveInsideAFolderSavesTheFolderOrder() {
        List<String> apps = List.of(install("Games"), install("Music"), install("Video"));
        MainActivity activity = start();
        folder("100", "Fun", 1);
        apps.forEach(pkg -> putInFolder(pkg, "100"));
        refresh(activity);
        row(activity.binding.appGrid, 0).performClick();
        settle();
        List<Object> before = ids(activity.folderAdapter.getItems());
        assertTrue(row(activity.binding.folderGrid, 0).performLongClick());
        settle();
        // Index 3 of the app menu is "移位".
        tap(dialog(), R.id.storage_actions, 3);
        Dialog pages = dialog();
        assertEquals(List.of("当前", "2", "3"), labels(pages, R.id.page_list));
        tap(pages, R.id.page_list, 2);
        List<Object> moved = List.of(before.get(1), before.get(2), before.get(0));
        assertEquals(moved, ids(activity.folderAdapter.getItems()));
        // The same rotation as at top level, here saved under folder 100.
        assertEquals(moved, ids(dao().listByFolder(100L)));
    }

    @Test
    public void folderMenuRenamesDeletesAndMoves() {
        String pkg = install("Video");
        install("Music");
        MainActivity activity = start();
        folder("100", "Fun", 0);
        putInFolder(pkg, "100");
        refresh(activity);
        assertEquals(List.of("Fun", "Music"), rows(activity));

        Dialog options = menu(activity, 0);
        // A folder's long click shows its own menu in option_list, not the app's storage_actions.
        assertEquals(List.of("修改名称", "删除分类", "调整位置"), labels(options, R.id.option_list));
        tap(options, R.id.option_list, 0);
        Dialog name = dialog();
        assertEquals("Fun", text(name, R.id.rename_input));
        rename(name, "Play");
        assertEquals(List.of("Play", "Music"), rows(activity));
        assertEquals("Play", dao().find("100").name);

        tap(menu(activity, 0), R.id.option_list, 2);
        // With two top-level rows, only "当前" and 2 are offered; the dialog is dismissed without
        // choosing.
        assertEquals(List.of("当前", "2"), labels(dialog(), R.id.page_list));
        dialog().dismiss();

        // Deleting the folder removes it from the DAO and returns its app to the top level with
        // folderId 0.
        tap(menu(activity, 0), R.id.option_list, 1);
        assertFalse(rows(activity).contains("Play"));
        assertTrue(rows(activity).containsAll(List.of("Video", "Music")));
        assertNull(dao().find("100"));
        assertEquals(0L, dao().find(pkg).folderId);
    }
}
