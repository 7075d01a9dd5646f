// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with its text and image.
// Built by m.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    final String description;
    final Uri contentUrl;
    final Uri imageUrl;

    ShareLinkContent(String description, Uri contentUrl, Uri imageUrl) {
        this.description = description;
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
    }

    public String getContentDescription() {
        return description;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }
}
