// Stand-in for the Hyphenate chat SDK: content backed by a file (image, video, voice, file).
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }

    protected String fileName;
    protected Uri localUri;
    protected String remoteUrl;
    protected long fileLength;
    protected EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    protected EMFileMessageBody(Uri localUri) {
        setLocalUri(localUri);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        if (localUri == null) return null;
        return "file".equals(localUri.getScheme()) ? localUri.getPath() : localUri.toString();
    }

    public void setLocalUrl(String localUrl) {
        setLocalUri(localUrl == null ? null : (localUrl.contains("://") ? Uri.parse(localUrl) : Uri.fromFile(new File(localUrl))));
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
        if (localUri != null) {
            if (fileName == null) fileName = localUri.getLastPathSegment();
            if ("file".equals(localUri.getScheme()) && localUri.getPath() != null) {
                File f = new File(localUri.getPath());
                if (f.exists()) fileLength = f.length();
            }
        }
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getFileSize() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(EMDownloadStatus status) {
        this.downloadStatus = status;
    }

    /** Copies the file fields into a copy made for the receiving side. */
    protected <T extends EMFileMessageBody> T copyFileFields(T to) {
        to.fileName = fileName;
        to.localUri = localUri;
        to.remoteUrl = remoteUrl;
        to.fileLength = fileLength;
        return to;
    }
}
