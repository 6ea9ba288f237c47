/*
 * Runs as a single Robolectric test that works as a scripted driver, not a check. It reads apps
 * and steps from system properties, performs each step on a live MainActivity, and prints a text
 * snapshot of the screen after each one. Steps are parsed as verb:value and dispatched through a
 * switch. tap searches the latest popup menu first, then the showing dialog, then the activity
 * window. print reports the clock, grid rows, open folder, dialog text, latest toast and next
 * started intent, and main runs the test through JUnitCore and exits 0 on success, 1 on failure.
 */
package com.fangge.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;

/**
 * Starts the launcher under Robolectric: installs the apps named in start.apps, starts
 * MainActivity and prints what the screen shows; then runs the user steps in start.actions
 * (comma separated), printing the screen after each:
 * click:N / longclick:N (grid row N; a long click opens the row's menu), folder:N (row N of the
 * open folder), toolbar:K (0 close folder, 1 home, 2 refresh, 3 exit, 4 style, 5 background,
 * 6 category), tap:TEXT (the view showing TEXT in the open dialog or popup, else the screen),
 * type:TEXT (into the open dialog's field), install:Label, uninstall:Label.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Indexed by the value of toolbar:K, so the order must match the numbering in the class
     * comment; a K outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TOOLBAR = {R.id.btn_folder_close, R.id.btn_home, R.id.btn_refresh, R.id.btn_exit, R.id.btn_style, R.id.btn_background, R.id.btn_category};

    @Test
    public void run() {
        // Without start.apps three apps are installed; labels are trimmed, so spaces after commas
        // are allowed.
        for (String app : System.getProperty("start.apps", "Video,Music,Games").split(",")) {
            Host.install(app.trim());
        }
        MainActivity activity = Host.start();
        print(activity, "start");
        // Splitting an empty property gives one empty string, which the isEmpty check skips, as it
        // does the empty steps left by doubled commas.
        for (String step : System.getProperty("start.actions", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The first colon splits verb from value, so the value may itself contain colons; a
            // step with no colon makes indexOf return -1, and substring throws.
            String verb = step.substring(0, step.indexOf(':'));
            String value = step.substring(step.indexOf(':') + 1);
            switch (verb) {
                case "click": Host.row(activity.binding.appGrid, Integer.parseInt(value)).performClick(); break;
                case "longclick": Host.row(activity.binding.appGrid, Integer.parseInt(value)).performLongClick(); break;
                case "folder": Host.row(activity.binding.folderGrid, Integer.parseInt(value)).performClick(); break;
                case "toolbar": activity.findViewById(TOOLBAR[Integer.parseInt(value)]).performClick(); break;
                case "tap": tap(activity, value); break;
                // Types into the first EditText found in the latest dialog's view tree; with no
                // dialog, getLatestDialog returns null and this throws.
                case "type": find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(value); break;
                case "install": broadcast(Intent.ACTION_PACKAGE_ADDED, Host.install(value)); break;
                case "uninstall":
                    // Rebuilds the package name as "com.example." plus the lowercased label, the
                    // form MainScreenTest expects for the app installed as "Video".
                    String packageName = "com.example." + value.toLowerCase();
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(packageName);
                    broadcast(Intent.ACTION_PACKAGE_REMOVED, packageName);
                    break;
                default: throw new IllegalArgumentException(step);
            }
            Host.settle();
            Host.settle();
            print(activity, step);
        }
    }

    private static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        Host.settle();
        // After the broadcast the main looper is moved 700 ms forward, so the delayed removal or
        // addition takes effect before the next step, the same wait MainScreenTest uses.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
    }

    private static void tap(MainActivity activity, String text) {
        // The latest popup menu stays non-null after it closes, so text that matches one of its
        // items is taken as that item even after later dialogs opened; otherwise the search falls
        // through to the dialog.
        if (ShadowPopupMenu.getLatestPopupMenu() != null) {
            android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getTitle().toString().equals(text)) {
                    // The popup is dismissed and its click listener called directly with the item,
                    // as a user tap would trigger it.
                    ShadowPopupMenu.getLatestPopupMenu().dismiss();
                    shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                    return;
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog is searched; if the latest dialog is dismissed, the search uses
        // the activity window.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        layoutLists(root);
        View view = find(root, TextView.class, text);
        // Climbs from the matched text to the first ancestor with a click listener, such as a list
        // row around its label; if no view matches, view is null and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lays each list out large enough that all of its rows are bound, as scrolling would. */
    private static void layoutLists(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            // Measured and laid out at exactly 8000 by 8000 pixels, so the rows of the lists used
            // here are all bound and can be found by their text.
            view.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 8000, 8000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layoutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search that returns the first view of type whose text equals text, or the first
     * view of that type when text is null; with text set, the view is cast to TextView, so type
     * must be a TextView class.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes the snapshot to standard output under a "==" header naming the step, in a fixed
     * order.
     */
    private static void print(MainActivity activity, String step) {
        System.out.println("== " + step);
        System.out.println("clock: " + activity.binding.clockText.getText());
        System.out.println("rows: " + Host.rows(activity));
        if (activity.binding.folderPanel.getVisibility() == View.VISIBLE) {
            List<String> names = new ArrayList<>();
            for (Object item : activity.folderAdapter.getItems()) {
                names.add(((AppItem) item).name);
            }
            System.out.println("folder " + activity.binding.folderTitle.getText() + ": " + names);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog: " + texts);
        }
        Toast toast = ShadowToast.getLatestToast();
        // Prints only toasts that have a view, reading the message TextView with the standard id.
        if (toast != null && toast.getView() != null) {
            System.out.println("toast: " + ((TextView) toast.getView().findViewById(android.R.id.message)).getText());
        }
        // peekNextStartedActivity leaves the intent queued, so later snapshots print it again.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Only visible TextViews with non-empty text are collected, in tree order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs the driver outside a test task; each failure's stack trace is printed before the exit
     * code is set.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
