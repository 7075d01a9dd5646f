/*
 * A RecyclerView holder that keeps only a weak reference to its activity, so a held row does not
 * stop a finished activity from being collected.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

public class ActivityViewHolder extends RecyclerView.ViewHolder {
    private WeakReference<Activity> activityRef;

    public ActivityViewHolder(View itemView, Activity context) {
        super(itemView);
        this.activityRef = new WeakReference<>(context);
    }

    /**
     * Returns null once the activity has been collected, so callers must check the result.
     */
    Activity getActivity() {
        return (Activity) this.activityRef.get();
    }
}
