// Stand-in for the Facebook SDK's ShareLinkContent.Builder (shortened name
// com.facebook.share.model.m).
package com.facebook.share.model;

import android.net.Uri;

public class m {
    private String description;
    private Uri contentUrl;
    private Uri imageUrl;

    /** Sets the text shown with the link. */
    public m a(String description) {
        this.description = description;
        return this;
    }

    /** Sets the link. */
    public m a(Uri contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    /** Sets the image shown with the link. */
    public m b(Uri imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /** Builds the content. */
    public ShareLinkContent a() {
        return new ShareLinkContent(description, contentUrl, imageUrl);
    }
}
