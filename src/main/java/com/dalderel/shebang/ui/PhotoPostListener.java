/*
 * Callbacks a photo post row raises, each with the item position; the likes callback also gets the
 * count view.
 */
package com.dalderel.shebang.ui;

import android.widget.TextView;

public interface PhotoPostListener extends ValueListener {
    void onLikesClicked(TextView likesCountTV, int position);

    void onPhotoClicked(int position);

    void onReportDeleteClicked(int position);

    void onSharingClicked(int position);
}
