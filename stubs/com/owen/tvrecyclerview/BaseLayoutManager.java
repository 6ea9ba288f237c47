// Stand-in for TvRecyclerView's BaseLayoutManager: layoutHeight is the height kept from the last
// layout pass.
package com.owen.tvrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseLayoutManager extends RecyclerView.LayoutManager {
    public int layoutHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.layoutHeight = getHeight();
    }
}
