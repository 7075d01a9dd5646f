/*
 * Adds no behaviour of its own; both constructors pass straight to BaseListRecyclerAdapter, which
 * substitutes an empty list for null items.
 */
package com.dalderel.shebang.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        BaseListRecyclerAdapter<T, VH> {

    public BaseRecyclerAdapter() {
        super();
    }

    public BaseRecyclerAdapter(List<T> items) {
        super(items);
    }
}
