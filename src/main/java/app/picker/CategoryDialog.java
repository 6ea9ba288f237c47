package app.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fangge.banner.R;

import app.banner.action.AppItemAction;
import app.dialog.BottomSheet;
import app.model.AppItem;
import app.model.MenuEntry;
import banner.item.BannerCompositeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * List sheet served by ActionItemClickListener of the same type: type 0 lists a folder's options,
 * other types the categories an app can be moved to.
 */
public final class CategoryDialog extends BottomSheet {
    public final int type;
    public final BannerCompositeAdapter adapter;

    public CategoryDialog(Activity activity, Context context, int type) {
        super(activity, context, R.layout.dialog_option_list);
        // A tap on the outer area closes the sheet. The panel's own listener takes inner taps so
        // they do not reach it.
        findViewById(R.id.sheet_root).setOnClickListener(new DialogClickListener(6, this));
        findViewById(R.id.sheet_content).setOnClickListener(new SimpleClickListener(6));
        this.type = type;
        ((TextView) findViewById(R.id.sheet_title)).setText("分类");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.option_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new BannerCompositeAdapter(type);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Type 0 offers rename, delete and move for the folder of action. Other types list every
     * folder but folderId, the top level (id "0") when the app sits in a folder, and a new-category
     * entry with an empty id.
     */
    public void open(long folderId, AppItemAction action) {
        show();
        // The listener is set before any entries are added, so every entry is served by it.
        this.adapter.setOnItemClickListener(new ActionItemClickListener(this, action, this.adapter, this.type));
        if (this.type == 0) {
            this.adapter.add(new MenuEntry("修改名称", R.drawable.ic_rename));
            this.adapter.add(new MenuEntry("删除分类", R.drawable.ic_uninstall));
            this.adapter.add(new MenuEntry("调整位置", R.drawable.ic_move));
            return;
        }
        // This entry keeps the default empty packageName. That sets it apart from folders, which
        // have numeric ids, and from the top level, "0".
        AppItem create = new AppItem();
        create.name = "新建分类";
        this.adapter.add(create);
        // Only an app that is already in a folder gets the top-level choice.
        if (folderId != 0) {
            AppItem top = new AppItem();
            top.packageName = "0";
            top.name = "桌面";
            this.adapter.add(top);
        }
        // Folder rows are read off the main thread and added after the fixed entries once the
        // query returns.
        Observable.create(new ExcludeIdQuery(folderId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(this.adapter));
    }
}
