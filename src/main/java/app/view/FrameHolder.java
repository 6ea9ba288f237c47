/*
 * RecyclerView holder whose item view is a FrameLayout created in code to fill its parent and
 * prepared by ViewUtils.init; frame is that same view, held with its concrete type.
 */
package app.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

import layout.ViewUtils;

import container.Container;

public final class FrameHolder extends ViewHolder implements Container {
    public static final int DEFAULT_TYPE = 0;
    public final FrameLayout frame;

    public FrameHolder(ViewGroup parent) {
        super(FrameHolder.createLayout(parent));
        // itemView was built by createLayout, so this cast always succeeds.
        this.frame = (FrameLayout) this.itemView;
    }

    private static FrameLayout createLayout(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.init(frame);
        Intrinsics.checkNotNullParameter(parent, "parent");
        return frame;
    }
}
