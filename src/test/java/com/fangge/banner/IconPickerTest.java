/*
 * Drives the "换标" action from the app menu through its popup. One test takes the popup item that
 * gives the app a fresh icon key, and the other two take the item that opens an image picker over
 * external storage. Each test installs one app, starts MainActivity and goes through choose. It
 * then checks the stored AppItem in the DAO, the row in the activity adapter, and whether the
 * dialogs closed. The picker test seeds a folder tree with images and non-images before opening
 * it, so its listing, breadcrumb navigation and final save can be checked against known files.
 */
package com.fangge.banner;

import static com.fangge.banner.ItemMenusTest.action;
import static com.fangge.banner.ItemMenusTest.adapter;
import static com.fangge.banner.ItemMenusTest.dao;
import static com.fangge.banner.ItemMenusTest.dialog;
import static com.fangge.banner.ItemMenusTest.tap;
import static com.fangge.banner.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Menu;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.banner.action.AppEventHandler;
import app.model.AppItem;
import app.model.FileEntry;
import app.util.AppGlobals;

/** 换标: restoring the app's own icon and picking an image for it. */
@RunWith(RobolectricTestRunner.class)
public class IconPickerTest {

    /**
     * The pair of storage permissions the picker asks for when they are missing; the picker test
     * grants this same pair first, so the picker opens instead of prompting.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** Opens 换标 on row 0 and chooses the popup item with this id; returns the menu. */
    private static Dialog choose(MainActivity activity, int itemId) {
        Dialog menu = action(activity, 0, "换标");
        Menu items = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Both popup item ids are pinned in order, so a popup that gains, loses or reorders items
        // fails here before performIdentifierAction runs.
        assertEquals(2131231002, items.getItem(0).getItemId());
        assertEquals(2131231003, items.getItem(1).getItemId());
        assertTrue(items.performIdentifierAction(itemId, 0));
        // Settles after the popup action so the work it started has finished before callers read
        // the DAO or the dialogs.
        settle();
        return menu;
    }

    /**
     * Writes a real 40 by 20 PNG filled with one colour, so the picker has an image it can decode
     * and save, unlike the empty placeholder files in the picker test.
     */
    private static void image(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Maps each FileEntry in an adapter to its name; used for both the breadcrumb list and the
     * image list.
     */
    private static List<Object> names(BaseQuickAdapter adapter) {
        return ((List<?>) adapter.getItems()).stream().map(e -> ((FileEntry) e).name).collect(Collectors.toList());
    }

    @Test
    public void restoreIconGivesANewIconKey() {
        String pkg = install("Video");
        MainActivity activity = start();
        // A freshly installed app starts with an empty icon key, so the later startsWith check
        // proves that a new key was written.
        assertEquals("", dao().find(pkg).iconKey);
        Dialog menu = choose(activity, 2131231003);
        String key = dao().find(pkg).iconKey;
        // The key must begin with the package name and carry more after it; key is the assertion
        // message, so it is printed on failure.
        assertTrue(key, key.startsWith(pkg) && key.length() > pkg.length());
        assertEquals(key, ((AppItem) activity.appAdapter.getItem(0)).iconKey);
        assertFalse(menu.isShowing());
    }

    @Test
    public void pickImageWithoutPermissionsAsksForThem() {
        install("Video");
        MainActivity activity = start();
        Dialog menu = choose(activity, 2131231002);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // With permissions missing, the latest dialog is still the app menu, so no picker opened.
        assertSame(menu, dialog());
    }

    @Test
    public void pickerBrowsesFoldersAndSavesThePickedImage() throws Exception {
        String pkg = install("Video");
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File photos = new File(root, "photos");
        photos.mkdirs();
        new File(root, "Art").mkdirs();
        image(new File(photos, "sun.png"));
        image(new File(root, "b.PNG"));
        // These files are empty, yet those with image extensions are still expected in the
        // listing, so the filter goes by name, not content; the dot-file and the .txt must be left
        // out.
        for (String name : new String[]{"a.jpg", "c.jpeg", "d.gif", "e.webp", ".hidden.png", "note.txt"}) {
            new FileOutputStream(new File(root, name)).close();
        }
        Dialog menu = choose(activity, 2131231002);
        Dialog picker = dialog();
        BaseQuickAdapter crumbs = adapter(picker, R.id.picker_path);
        BaseQuickAdapter images = adapter(picker, R.id.picker_images);
        assertEquals(List.of("内部存储"), names(crumbs));
        List<Object> top = names(images);
        assertTrue(top.toString(), top.containsAll(List.of("a.jpg", "b.PNG", "c.jpeg", "d.gif", "e.webp")));
        assertFalse(top.contains(".hidden.png") || top.contains("note.txt"));
        // Five image files end the list, so everything before them must be exactly Art then
        // photos: folders sort ahead of files, and Art ahead of photos.
        assertEquals(List.of("Art", "photos"), top.subList(0, top.size() - 5));

        tap(picker, R.id.picker_images, top.indexOf("photos"));
        assertEquals(List.of("内部存储", "photos"), names(crumbs));
        assertEquals(List.of("sun.png"), names(images));
        // Tapping breadcrumb 0 returns to the root, and the listing must equal the first one, so
        // going back rebuilds the same order.
        tap(picker, R.id.picker_path, 0);
        assertEquals(List.of("内部存储"), names(crumbs));
        assertEquals(top, names(images));

        // The app's icon file already exists after install, so comparing its bytes before and
        // after the pick shows whether the chosen image replaced it.
        File icon = new File(AppGlobals.instance.iconDir + pkg + ".png");
        byte[] before = Files.readAllBytes(icon.toPath());
        tap(picker, R.id.picker_images, top.indexOf("photos"));
        // Inside photos, index 0 is sun.png, the only entry there.
        tap(picker, R.id.picker_images, 0);
        assertFalse(Arrays.equals(before, Files.readAllBytes(icon.toPath())));
        String key = dao().find(pkg).iconKey;
        assertTrue(key, key.startsWith(pkg) && key.length() > pkg.length());
        assertEquals(key, ((AppItem) activity.appAdapter.getItem(0)).iconKey);
        assertFalse(picker.isShowing());
        assertFalse(menu.isShowing());

        // A missing folder lists nothing and completes.
        Observable.create(new AppEventHandler(new File(root, "gone").getPath(), 2, new ArrayList<>())).test().assertNoErrors().assertComplete();
    }
}
