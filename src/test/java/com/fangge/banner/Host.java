package com.fangge.banner;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;
import app.util.AppGlobals;

/**
 * The host's part, as Android would do it: installs launchable apps, starts MainActivity and lets
 * its background work and main-thread messages run.
 */
public final class Host {

    /** Installs a launchable app named label as com.example.label; returns the package name. */
    public static String install(String label) {
        // The package name is the lower-cased label, so labels differing only in case collide.
        String packageName = "com.example." + label.toLowerCase();
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        info.enabled = true;
        // sourceDir points at a real temporary file, so code that reads the APK finds bytes there.
        info.sourceDir = apk(packageName);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        packageManager.installPackage(packageInfo);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // A MAIN/LAUNCHER filter on a .Main activity makes the package show up in queries for
        // launchable apps.
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
        return packageName;
    }

    private static String apk(String packageName) {
        try {
            File file = File.createTempFile(packageName, ".apk");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("apk of " + packageName).getBytes());
            }
            return file.getPath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Runs what the executor, the Rx threads and the main looper have queued until all is quiet. */
    public static void settle() {
        // Work done in one round can queue more, so the rounds repeat. Awaiting a no-op waits
        // until the executor reaches it, and the sleep gives the Rx threads time, since they
        // cannot be awaited.
        for (int i = 0; i < 15; i++) {
            try {
                // A shut-down executor would reject the submit, so it is skipped.
                if (AppGlobals.instance.executor != null && !AppGlobals.instance.executor.isShutdown()) {
                    AppGlobals.instance.executor.submit(() -> { }).get();
                }
                Thread.sleep(30);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Names of the rows the grid's adapter shows, in order. */
    public static List<String> rows(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object row : activity.appAdapter.getItems()) {
            AppItem item = (AppItem) row;
            // An empty newName means the row was not renamed, so the installed name is shown.
            // newName must not be null.
            names.add(item.newName.isEmpty() ? item.name : item.newName);
        }
        return names;
    }

    /** A row of a list, laid out first so that its view holder exists. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout the list binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the latest toast. */
    public static String toast() {
        // Throws when no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
