package com.hyphenate.easeui.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image or video of the media preview: a local content uri, or a message's remote file.
 */
public class Item implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_GIF = 3;

    public Uri uri;
    public String conversationId;
    private String msgId;
    private String path;
    private String videoRemoteUrl;
    private int type;
    private int width;
    private int height;
    private boolean showController = true;
    private boolean exist = true;

    public Item(Uri uri, String path, int type, int width, int height) {
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public Item(String conversationId, String msgId, String path, String videoRemoteUrl, int type, int width, int height) {
        this(null, path, type, width, height);
        this.conversationId = conversationId;
        this.msgId = msgId;
        this.videoRemoteUrl = videoRemoteUrl;
    }

    protected Item(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        conversationId = in.readString();
        msgId = in.readString();
        path = in.readString();
        videoRemoteUrl = in.readString();
        type = in.readInt();
        width = in.readInt();
        height = in.readInt();
        showController = in.readByte() != 0;
        exist = in.readByte() != 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(conversationId);
        dest.writeString(msgId);
        dest.writeString(path);
        dest.writeString(videoRemoteUrl);
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (showController ? 1 : 0));
        dest.writeByte((byte) (exist ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The local file's uri, or null for a remote item. */
    public Uri getContentUri() {
        return uri;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPath() {
        return path;
    }

    public String getVideoRemoteUrl() {
        return videoRemoteUrl;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShowController() {
        return showController;
    }

    public void setShowController(boolean showController) {
        this.showController = showController;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Item)) return false;
        Item other = (Item) o;
        if (msgId != null) return msgId.equals(other.msgId);
        return uri != null ? uri.equals(other.uri) : path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return msgId != null ? msgId.hashCode() : uri != null ? uri.hashCode() : path != null ? path.hashCode() : 0;
    }
}
