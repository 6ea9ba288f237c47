// Stand-in for TvRecyclerView's BaseLayoutManager (obfuscated members): o is the height kept from
// the last layout pass, J() the top padding, G() the bottom padding, H() the left padding.
package com.owen.tvrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseLayoutManager extends RecyclerView.LayoutManager {
    public int o;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.o = getHeight();
    }

    public int J() {
        return getPaddingTop();
    }

    public int G() {
        return getPaddingBottom();
    }

    public int H() {
        return getPaddingLeft();
    }
}
