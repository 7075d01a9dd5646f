package com.dalderel.shebang.utils;

import android.view.View;

/**
 * Called when an item of a list or grid is tapped.
 */
public interface ItemClickListener {

    /**
     * The tapped item's view and its position in the adapter.
     */
    void onItemClick(View view, int position);
}
