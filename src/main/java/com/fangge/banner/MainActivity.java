/*
 * Runs the launcher's single screen and sets up process-wide state. onCreate fills AppGlobals,
 * reads the settings file, builds the Room database and wires the two grids and the toolbar. It
 * then sends message 0 to MainHandler, registers a package broadcast receiver and EventBus, and
 * submits MainTask to the single-thread executor. reloadApps brings the app table in line with the
 * launchable packages and hands the top-level rows over through message 1. Icon images are PNG
 * files under iconDir, named by package or folder id. onDestroy undoes the registrations.
 */
package com.fangge.banner;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fangge.banner.db.MyDb;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import androidx.room.Room;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.Toasts;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;

import app.banner.action.AppEventHandler;
import app.banner.action.AppItemAction;
import app.banner.action.ListItemHandler;
import app.banner.action.MainHandler;
import app.banner.action.MainTask;
import app.banner.action.MessageConsumer;
import app.banner.action.PackageChangeReceiver;
import app.banner.action.SheetStateListener;
import app.banner.action.ToolbarClickListener;
import app.model.AppEvent;
import app.model.AppIdRequest;
import app.model.AppItem;
import app.picker.CategoryDialog;
import app.picker.PageSelectDialog;
import app.picker.StorageDialog;
import app.util.AppGlobals;
import app.util.IconBitmaps;
import app.util.DisplayState;
import app.util.UiHelper;
import banner.item.BannerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher's screen: a clock, a toolbar, the grid of apps and folders, and the panel that
 * shows an opened folder's apps.
 */
public class MainActivity extends Activity {
    /** Grid columns for icon styles 1 to 4. */
    private static final int[] SPANS = {5, 4, 6, 3};

    /**
     * Filled in onCreate once the layout is set.
     */
    public Binding binding;
    /**
     * Feeds appGrid with the top-level rows; folderAdapter feeds folderGrid.
     */
    public BannerAdapter appAdapter;
    public BannerAdapter folderAdapter;
    public MainHandler handler;
    /**
     * 24-hour hours and minutes in the device's default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Replaced as a whole by reloadApps on the executor thread, just before message 1 is sent.
     */
    public ArrayList rootItems = new ArrayList();
    public boolean initialLoadDone;
    /**
     * Set by applyIconStyle from SPANS and passed to PageSelectDialog in startMove.
     */
    public int spanCount;
    public PackageChangeReceiver packageReceiver;

    /** The views of activity_main the code works with. */
    public static final class Binding {
        public final TvRecyclerView appGrid;
        public final TvRecyclerView folderGrid;
        public final ConstraintLayout folderPanel;
        public final TextView folderTitle;
        public final TextView clockText;

        /**
         * findViewById returns null for ids missing from the inflated layout, so this must run
         * after setContentView.
         */
        Binding(Activity activity) {
            appGrid = activity.findViewById(R.id.app_grid);
            folderGrid = activity.findViewById(R.id.folder_grid);
            folderPanel = activity.findViewById(R.id.folder_panel);
            folderTitle = activity.findViewById(R.id.folder_title);
            clockText = activity.findViewById(R.id.clock_text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new Binding(this);
        Toasts.context = getApplicationContext();
        AppGlobals globals = AppGlobals.instance;
        globals.context = getApplicationContext();
        globals.packageManager = getPackageManager();
        globals.ownPackage = getPackageName();
        // A single thread runs submitted tasks one at a time in submission order, so two reloads
        // never overlap.
        globals.executor = Executors.newSingleThreadExecutor();
        // Ends in "/" so callers can append a name directly, giving iconDir + "pkg" + ".png".
        globals.iconDir = new File(getFilesDir(), "icons").getPath() + "/";
        // Must run before applyIconStyle, which reads iconStyle from these settings.
        readSettings();
        // Room rejects queries on the main thread unless allowed; this lets AppDao run there as
        // well. It must be set before the first load at submit.
        MyDb.instance = Room.databaseBuilder(getApplicationContext(), MyDb.class, "banner.db").allowMainThreadQueries().build();

        appAdapter = new BannerAdapter(this);
        folderAdapter = new BannerAdapter(this);
        // ListItemHandler kind 0 serves the top-level grid and kind 1 the open folder.
        appAdapter.setOnItemClickListener(new ListItemHandler(this, 0));
        folderAdapter.setOnItemClickListener(new ListItemHandler(this, 1));
        appAdapter.setOnItemLongClickListener(this::openAppMenu);
        folderAdapter.setOnItemLongClickListener(this::openFolderItemMenu);
        binding.appGrid.setAdapter(appAdapter);
        binding.folderGrid.setAdapter(folderAdapter);
        // The adapters must exist first, because this method notifies both of them.
        applyIconStyle();

        // A button's index here becomes its ToolbarClickListener kind, so reordering the array
        // changes what each button does.
        int[] toolbar = {R.id.btn_folder_close, R.id.btn_home, R.id.btn_refresh, R.id.btn_exit, R.id.btn_style, R.id.btn_background, R.id.btn_category};
        for (int kind = 0; kind < toolbar.length; kind++) {
            findViewById(toolbar[kind]).setOnClickListener(new ToolbarClickListener(this, kind));
        }

        handler = new MainHandler(this, getMainLooper());
        handler.sendEmptyMessage(0);
        packageReceiver = new PackageChangeReceiver(0, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        EventBus.getDefault().register(this);
        // Submitted last, after the database, handler, receiver and EventBus are all ready.
        globals.executor.submit(new MainTask(this, 4));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(packageReceiver);
        EventBus.getDefault().unregister(this);
        // A null token drops every pending message and runnable, so none of them runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        // Queued tasks still finish, but no new ones are accepted.
        AppGlobals.instance.executor.shutdown();
        super.onDestroy();
    }

    /** Reads IcoStyle and BzType from the settings file, then sets the window background. */
    private void readSettings() {
        DisplayState settings = UiHelper.settings;
        settings.configFile = new File(getFilesDir(), "config.json");
        settings.config = new JsonObject();
        try {
            // A missing file leaves the config empty, so both settings fall back to 1.
            if (settings.configFile.exists()) {
                settings.config = JsonParser.parseString(new String(Files.readAllBytes(settings.configFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any read or parse failure, including JSON that is not an object, falls back to an
            // empty config.
            settings.config = new JsonObject();
        }
        settings.iconStyle = settings.config.has("IcoStyle") ? settings.config.get("IcoStyle").getAsInt() : 1;
        settings.backgroundType = settings.config.has("BzType") ? settings.config.get("BzType").getAsInt() : 1;
        // BzType 2 selects bg_two; any other value selects bg_one.
        getWindow().setBackgroundDrawableResource(settings.backgroundType == 2 ? R.drawable.bg_two : R.drawable.bg_one);
    }

    /** Lays both grids out for the current icon style and binds their rows again. */
    public void applyIconStyle() {
        int style = UiHelper.settings.iconStyle;
        // Style 1 to 4 maps to index style - 1, so style 2 gives 4 columns; a value outside 1 to 4
        // throws ArrayIndexOutOfBoundsException.
        spanCount = SPANS[style - 1];
        // With style 4 the grid scrolls horizontally, so its 3 spans count rows rather than
        // columns.
        int orientation = style == 4 ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL;
        binding.appGrid.setLayoutManager(new GridLayoutManager(this, spanCount, orientation, false));
        binding.folderGrid.setLayoutManager(new GridLayoutManager(this, spanCount, orientation, false));
        // Rebinds every row so each one picks up the new style.
        appAdapter.notifyDataSetChanged();
        folderAdapter.notifyDataSetChanged();
    }

    /** The menu action on a top-level row: app menu for an app, folder options for a folder. */
    private boolean openAppMenu(BaseQuickAdapter adapter, android.view.View view, int position) {
        AppItem item = (AppItem) appAdapter.getItem(position);
        if (item.isFolder) {
            // A top-level folder opens option type 0 with action kind 4; an app gets StorageDialog
            // with kind 6.
            new CategoryDialog(this, this, 0).open(item.folderId, new AppItemAction(this, position, item, 4));
        } else {
            new StorageDialog(this, this).showEntry(item, new AppItemAction(this, position, item, 6));
        }
        // Returning true consumes the long click.
        return true;
    }

    /** The menu action on a row of the open folder. */
    private boolean openFolderItemMenu(BaseQuickAdapter adapter, android.view.View view, int position) {
        AppItem item = (AppItem) folderAdapter.getItem(position);
        new StorageDialog(this, this).showEntry(item, new AppItemAction(this, position, item, 1));
        return true;
    }

    /** Lets the user pick a new position for the top-level row at position. */
    public void startMove(int position) {
        new PageSelectDialog(this, this).showPages(spanCount, appAdapter.getItemCount(), position, false, new SheetStateListener(this, position, 0));
    }

    /**
     * Runs on the executor: stores a row for each launchable app that has none, drops the rows of
     * apps that are gone, then shows the top level through message 1.
     */
    public void reloadApps() {
        AppGlobals globals = AppGlobals.instance;
        Set<String> installed = new HashSet<>();
        for (ResolveInfo info : queryLaunchable()) {
            String packageName = info.activityInfo.packageName;
            // Skips this launcher's own package. add returns false for a package already seen, so
            // a package with both a launcher and a leanback entry is handled once.
            if (packageName.equals(globals.ownPackage) || !installed.add(packageName)) {
                continue;
            }
            // Only packages with no row are inserted; existing rows keep their name, order and
            // folder.
            if (MyDb.instance.appDao().find(packageName) == null) {
                MyDb.instance.appDao().insert(createItem(info.activityInfo.applicationInfo));
            }
        }
        List<AppItem> stored = MyDb.instance.appDao().listByFolder(0L);
        for (AppItem folder : MyDb.instance.appDao().getAll()) {
            // Folder ids are stored as numeric text in packageName, so "12" parses to 12;
            // non-numeric text would throw NumberFormatException.
            stored.addAll(MyDb.instance.appDao().listByFolder(Long.valueOf(folder.packageName)));
        }
        for (AppItem item : stored) {
            // Folder rows are never removed here; only app rows whose package is no longer
            // launchable are deleted.
            if (!item.isFolder && !installed.contains(item.packageName)) {
                MyDb.instance.appDao().delete(item.packageName);
            }
        }
        // The top level is read again after the deletions, so rootItems matches the table.
        rootItems = MyDb.instance.appDao().listByFolder(0L);
        handler.sendEmptyMessage(1);
    }

    private List<ResolveInfo> queryLaunchable() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Copied into a new list so the leanback results can be appended.
        List<ResolveInfo> list = new ArrayList<>(AppGlobals.instance.packageManager.queryIntentActivities(intent, 0));
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        list.addAll(AppGlobals.instance.packageManager.queryIntentActivities(intent, 0));
        return list;
    }

    /** A row for an installed app; its icon image is saved as iconDir + package + ".png". */
    public AppItem createItem(ApplicationInfo info) {
        AppItem item = new AppItem();
        item.packageName = info.packageName;
        item.name = AppGlobals.instance.packageManager.getApplicationLabel(info).toString();
        // Order is the insertion time in millis, so a row made now sorts after rows stamped
        // earlier.
        item.order = System.currentTimeMillis();
        item.enabled = info.enabled;
        item.sourceDir = info.sourceDir == null ? "" : info.sourceDir;
        item.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        // Saving the image writes a file, so createItem belongs off the main thread, as in
        // reloadApps.
        saveIcon(info);
        return item;
    }

    /** Saves the app's banner, or its icon when it has none, as its icon image. */
    public static void saveIcon(ApplicationInfo info) {
        PackageManager packageManager = AppGlobals.instance.packageManager;
        // loadBanner returns null when the app has no banner, and the icon is used then.
        Drawable drawable = info.loadBanner(packageManager);
        if (drawable == null) {
            drawable = info.loadIcon(packageManager);
        }
        Bitmap bitmap = Bitmap.createBitmap(IconBitmaps.ICON_WIDTH, IconBitmaps.ICON_HEIGHT, Bitmap.Config.ARGB_8888);
        // The drawable is stretched to 320 x 180, so a square icon is drawn wider than it is tall.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        IconBitmaps.savePng(bitmap, AppGlobals.instance.iconDir + info.packageName + ".png");
    }

    /** Removes the stored row and emits the removal for the grid or the open folder. */
    public void removeApp(String packageName, ObservableEmitter emitter) {
        MyDb.instance.appDao().delete(packageName);
        for (int i = 0; i < appAdapter.getItemCount(); i++) {
            if (((AppItem) appAdapter.getItem(i)).packageName.equals(packageName)) {
                // Type 1 carries the top-level position and type 11 carries the folder position
                // plus the item. If neither adapter holds the package, nothing is emitted.
                emitter.onNext(new AppEvent(1, i));
                return;
            }
        }
        for (int i = 0; i < folderAdapter.getItemCount(); i++) {
            if (((AppItem) folderAdapter.getItem(i)).packageName.equals(packageName)) {
                emitter.onNext(new AppEvent(11, i, (AppItem) folderAdapter.getItem(i)));
                return;
            }
        }
    }

    /**
     * Draws a folder's icon image from the icons of its first four apps, as a 2 x 2 grid. Ids that
     * are not folders are left alone.
     */
    public static void refreshIcon(String folderId) {
        AppItem folder = MyDb.instance.appDao().find(folderId);
        // An unknown id or an app row leaves the files untouched.
        if (folder == null || !folder.isFolder) {
            return;
        }
        Bitmap icon = Bitmap.createBitmap(IconBitmaps.ICON_WIDTH, IconBitmaps.ICON_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        int width = icon.getWidth() / 2;
        // Each cell is 160 x 90.
        int height = icon.getHeight() / 2;
        List<AppItem> apps = MyDb.instance.appDao().listByFolder(Long.valueOf(folderId));
        // Only the first four apps in sortOrder are drawn; an app without an image file leaves its
        // cell empty.
        for (int i = 0; i < apps.size() && i < 4; i++) {
            Bitmap app = BitmapFactory.decodeFile(AppGlobals.instance.iconDir + apps.get(i).packageName + ".png");
            if (app != null) {
                // Index i gives the cells i=0 (0,0), i=1 (160,0), i=2 (0,90) and i=3 (160,90).
                int left = (i % 2) * width;
                int top = (i / 2) * height;
                // A null source rect scales the whole app image into the cell.
                canvas.drawBitmap(app, null, new Rect(left, top, left + width, top + height), null);
            }
        }
        // Overwrites the folder's image, named by its id.
        IconBitmaps.savePng(icon, AppGlobals.instance.iconDir + folderId + ".png");
    }

    /** Refreshes the row of the requested id; a request without id asks for the storage permissions. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppIdRequest(AppIdRequest request) {
        if (request.id == null) {
            // Request code 1 asks for both storage permissions.
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }
        // AppEventHandler kind 0 runs on an io thread and MessageConsumer kind 6 applies its
        // result on the main thread.
        Observable.create(new AppEventHandler(this, 0, request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageConsumer(this, 6));
    }
}
