// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with its text and image.
// Built by its Builder.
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

    /** Builds the content. */
    public static class Builder {
        private String description;
        private Uri contentUrl;
        private Uri imageUrl;

        /** Sets the text shown with the link. */
        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        /** Sets the link. */
        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** Sets the image shown with the link. */
        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(description, contentUrl, imageUrl);
        }
    }
}
