/*
 * Covers MainActivity's main screen: the first app list and clock, launching apps, opening
 * folders, the toolbar buttons, and how it reacts to package broadcasts. Broadcasts are sent
 * through the application and then settled. Removal and addition leave messages pending on the
 * activity's handler and only take effect once the main looper is moved 700 ms forward, which the
 * tests do themselves. A replace broadcast sent inside that window clears both pending messages
 * and reloads the package instead. Folder tests use startWithFolder, which creates folder 77 after
 * start and refreshes so the grid shows it.
 */
package com.fangge.banner;

import static com.fangge.banner.Host.row;
import static com.fangge.banner.Host.toast;
import static com.fangge.banner.ItemMenusTest.folder;
import static com.fangge.banner.ItemMenusTest.putInFolder;
import static com.fangge.banner.ItemMenusTest.refresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** The start, launching, folders, the toolbar and the package broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        Host.settle();
    }

    @Test
    public void startShowsEveryLaunchableAppButItselfAndTheClock() {
        Host.install("Video");
        Host.install("Music");
        MainActivity activity = Host.start();
        // Only the two installed apps are shown, Music before Video, and the launcher's own entry
        // is absent.
        assertEquals(Arrays.asList("Music", "Video"), Host.rows(activity));
        assertEquals(activity.timeFormat.format(new java.util.Date()), activity.binding.clockText.getText().toString());
        // The start toast is "正在生成横图标中".
        assertEquals("正在生成横图标中", toast());
    }

    @Test
    public void packageRemovedThenAddedAfterTheDelay() {
        Host.install("Video");
        String music = Host.install("Music");
        MainActivity activity = Host.start();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(music);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, music);
        // Right after the removal broadcast the row is still there; it goes only once the delay
        // has passed.
        assertEquals(Arrays.asList("Music", "Video"), Host.rows(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Host.settle();
        assertEquals(Arrays.asList("Video"), Host.rows(activity));
    }

    @Test
    public void replaceWithinTheDelayCancelsRemoveAndAddAndReloadsThePackage() {
        String video = Host.install("Video");
        MainActivity activity = Host.start();
        broadcast(Intent.ACTION_PACKAGE_REMOVED, video);
        broadcast(Intent.ACTION_PACKAGE_ADDED, video);
        // After remove and add, both messages are pending on the handler.
        assertTrue(activity.handler.hasMessages(1001) && activity.handler.hasMessages(1000));
        broadcast(Intent.ACTION_PACKAGE_REPLACED, video);
        // The replace broadcast removes both pending messages, so neither the delayed removal nor
        // the delayed addition runs.
        assertTrue(!activity.handler.hasMessages(1001) && !activity.handler.hasMessages(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Host.settle();
        assertEquals(Arrays.asList("Video"), Host.rows(activity));
        // After the delay the app is still listed and its icon key is filled, showing that the
        // replace path reloaded the package.
        assertTrue(!com.fangge.banner.db.MyDb.instance.appDao().find(video).iconKey.isEmpty());
    }

    @Test
    public void changedPackageIsRefreshed() {
        String video = Host.install("Video");
        MainActivity activity = Host.start();
        broadcast(Intent.ACTION_PACKAGE_CHANGED, video);
        assertEquals(Arrays.asList("Video"), Host.rows(activity));
        // After a change broadcast the row stays and the stored sourceDir is filled.
        assertTrue(!com.fangge.banner.db.MyDb.instance.appDao().find(video).sourceDir.isEmpty());
    }

    @Test
    public void clickLaunchesTheAppAndAFailingOneReloads() {
        String video = Host.install("Video");
        String music = Host.install("Music");
        MainActivity activity = Host.start();
        // Rows are in the order Music, Video, so row 1 launches Video.
        row(activity.binding.appGrid, 1).performClick();
        assertEquals(video, shadowOf(activity).getNextStartedActivity().getPackage());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(music);
        // Music's package is gone but its row remains; clicking it must end in the "刷新完成" toast
        // and a grid without Music.
        row(activity.binding.appGrid, 0).performClick();
        Host.settle();
        assertEquals("刷新完成", toast());
        assertEquals(Arrays.asList("Video"), Host.rows(activity));
    }

    private static MainActivity startWithFolder(boolean withApp) {
        String video = Host.install("Video");
        Host.install("Music");
        MainActivity activity = Host.start();
        // The folder is created after start, so refresh is needed before the grid shows it.
        folder("77", "Fav", 0);
        if (withApp) {
            putInFolder(video, "77");
        }
        refresh(activity);
        return activity;
    }

    @Test
    public void folderOpensWithItsAppsLaunchesThemAndToolbarZeroClosesIt() {
        MainActivity activity = startWithFolder(true);
        // The folder, with order 0, sorts ahead of Music.
        assertEquals(Arrays.asList("Fav", "Music"), Host.rows(activity));
        row(activity.binding.appGrid, 0).performClick();
        Host.settle();
        assertEquals(View.VISIBLE, activity.binding.folderPanel.getVisibility());
        assertEquals("Fav", activity.binding.folderTitle.getText().toString());
        row(activity.binding.folderGrid, 0).performClick();
        // This is the package expected for the app installed as "Video".
        assertEquals("com.example.video", shadowOf(activity).getNextStartedActivity().getPackage());
        activity.findViewById(R.id.btn_folder_close).performClick();
        assertEquals(View.GONE, activity.binding.folderPanel.getVisibility());
    }

    @Test
    public void emptyFolderOnlyWarns() {
        MainActivity activity = startWithFolder(false);
        row(activity.binding.appGrid, 0).performClick();
        Host.settle();
        assertEquals("该分类中还没有应用", toast());
        assertEquals(View.GONE, activity.binding.folderPanel.getVisibility());
    }

    @Test
    public void toolbarStyleAndBackgroundAreSavedAndReadBack() throws Exception {
        Host.install("Video");
        MainActivity activity = Host.start();
        activity.findViewById(R.id.btn_style).performClick();
        Host.settle();
        assertEquals("切换样式2", toast());
        // One style click switches the grid's item view type to 2.
        assertEquals(2, activity.appAdapter.getItemViewType(0));
        // Three more clicks bring the saved style back to 1.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_style).performClick();
        }
        assertEquals(1, app.util.UiHelper.settings.iconStyle);
        activity.findViewById(R.id.btn_background).performClick();
        assertEquals(R.drawable.bg_two, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        String saved = new String(java.nio.file.Files.readAllBytes(app.util.UiHelper.settings.configFile.toPath()));
        // The config file holds exactly these two keys: the style back at 1 and the background
        // type after one click.
        assertEquals("{\"IcoStyle\":1,\"BzType\":2}", saved);
        activity.findViewById(R.id.btn_category).performClick();
        // Category opens a CategoryDialog; home has no assertion, and exit must finish the
        // activity.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.picker.CategoryDialog);
        activity.findViewById(R.id.btn_home).performClick();
        activity.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
