// Stand-in for the Hyphenate chat SDK: a video message's content.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private Uri localThumbUri;
    private String thumbnailUrl;
    private int duration;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public EMVideoMessageBody(Uri videoUri, Uri thumbUri, int duration, long videoLength) {
        super(videoUri);
        this.localThumbUri = thumbUri;
        this.duration = duration;
        if (videoLength > 0) this.fileLength = videoLength;
    }

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long videoLength) {
        this((Uri) null, null, duration, videoLength);
        setLocalUrl(videoPath);
        if (thumbPath != null) setLocalThumb(thumbPath);
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    public Uri getLocalThumbUri() {
        return localThumbUri;
    }

    public String getLocalThumb() {
        return localThumbUri == null ? null : localThumbUri.getPath();
    }

    public void setLocalThumb(String path) {
        this.localThumbUri = path == null ? null : (path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
    }

    public void setLocalThumb(Uri uri) {
        this.localThumbUri = uri;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
    }

    @Override
    EMMessageBody copy() {
        EMVideoMessageBody b = copyFileFields(new EMVideoMessageBody((Uri) null, localThumbUri, duration, fileLength));
        b.thumbnailUrl = thumbnailUrl;
        b.thumbnailWidth = thumbnailWidth;
        b.thumbnailHeight = thumbnailHeight;
        return b;
    }
}
