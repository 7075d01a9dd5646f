package com.dalderel.shebang.base.adapter;

import android.support.v7.widget.fi;

import java.util.List;

/**
 * Thin subclass that only forwards both constructors to BaseListRecyclerAdapter.
 */
public abstract class BaseRecyclerAdapter<T, VH extends fi> extends
        BaseListRecyclerAdapter<T, VH> {

    public BaseRecyclerAdapter() {
        super();
    }

    public BaseRecyclerAdapter(List<T> items) {
        super(items);
    }
}
