/*
 * Carries one media item between screens by writing its ten fields to a Parcel and rebuilding it
 * through CREATOR. The full constructor sets every field but isSelected, which starts at 0 (not
 * picked) and survives only through the Parcel round trip or direct assignment.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video on the device or online: mediaType 1 is a picture and 3 a video (with its
 * thumbnail and duration in ms); isSelected is 1 while it is picked. Parcelable, as it travels in
 * Intents and Bundles.
 */
public class MediaBean implements Parcelable {
    public String path;
    public String name;
    public long time;
    public int mediaType;
    public long size;
    public int id;
    public String parentDir;
    public long duration;
    public String thumbnails;
    public int isSelected;

    public MediaBean() {
    }

    public MediaBean(String path, String name, long time, int mediaType, long size, int id, String parentDir,
                     long duration, String thumbnails) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.mediaType = mediaType;
        this.size = size;
        this.id = id;
        this.parentDir = parentDir;
        this.duration = duration;
        this.thumbnails = thumbnails;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: path, name, time,
     * mediaType, size, id, parentDir, duration, thumbnails, isSelected. Adding, removing or
     * reordering a field on one side without the other shifts every later read.
     */
    protected MediaBean(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        mediaType = in.readInt();
        size = in.readLong();
        id = in.readInt();
        parentDir = in.readString();
        duration = in.readLong();
        thumbnails = in.readString();
        isSelected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeInt(mediaType);
        dest.writeLong(size);
        dest.writeInt(id);
        dest.writeString(parentDir);
        dest.writeLong(duration);
        dest.writeString(thumbnails);
        dest.writeInt(isSelected);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
