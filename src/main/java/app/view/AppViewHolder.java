/*
 * RecyclerView holder that inflates a given layout and caches child views by id, so repeated
 * lookups skip findViewById.
 */
package app.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;
import com.fangge.banner.R;

public class AppViewHolder extends ViewHolder {

    /**
     * Maps view ids to views found in itemView; ids that were not found are never stored.
     */
    public final SparseArray viewCache = new SparseArray();

    public AppViewHolder(int layoutId, ViewGroup parent) {
        super(AppViewHolder.inflate(layoutId, parent));
    }

    // Inflates the item layout before the super constructor runs.
    private static View inflate(int layoutId, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    /**
     * Returns the cached view or looks it up once. A missing id throws IllegalStateException, and
     * the unchecked cast fails at the caller if T is the wrong view type.
     */
    public final <T extends View> T findCachedView(int id) {
        SparseArray views = this.viewCache;
        View view = (View) views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        if (view == null) {
            String message = "No view found with id " + id;
            throw new IllegalStateException(message);
        }
        return (T) view;
    }

    public final void setLabel(CharSequence label) {
        ((TextView) this.findCachedView(R.id.item_label)).setText(label);
    }
}
