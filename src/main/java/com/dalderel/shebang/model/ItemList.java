/*
 * Wraps a list in a Serializable holder. The constructor stores the given list through setItems,
 * not a copy, so later changes to the caller's list show through getItems.
 */
package com.dalderel.shebang.model;

import java.io.Serializable;
import java.util.List;

public class ItemList<T> implements Serializable {
    List<T> items;

    public ItemList(List<T> items) {
        setItems(items);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
