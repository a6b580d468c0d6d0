// Stand-in for the Hyphenate chat SDK: an image message's content.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;
    private Uri thumbnailLocalUri;
    private int width;
    private int height;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        super(imageFile == null ? null : Uri.fromFile(imageFile));
    }

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Uri thumbnailLocalUri() {
        return thumbnailLocalUri != null ? thumbnailLocalUri : localUri;
    }

    public void setThumbnailLocalUri(Uri uri) {
        this.thumbnailLocalUri = uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    @Override
    EMMessageBody copy() {
        EMImageMessageBody b = copyFileFields(new EMImageMessageBody((Uri) null));
        b.thumbnailUrl = thumbnailUrl;
        b.thumbnailLocalUri = thumbnailLocalUri;
        b.width = width;
        b.height = height;
        b.sendOriginalImage = sendOriginalImage;
        return b;
    }
}
