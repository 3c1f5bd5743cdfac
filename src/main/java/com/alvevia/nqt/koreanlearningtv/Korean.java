/*
 * Holds one feed video's name, image and url, and implements Parcelable so it can be written to a
 * Parcel and rebuilt through CREATOR; writeToParcel and createFromParcel must handle the three
 * strings in the same order.
 */
package com.alvevia.nqt.koreanlearningtv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the feed.
 */
public class Korean implements Parcelable {
    private String name;
    private String image;
    private String url;

    public Korean(String name, String image, String url) {
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public static final Creator<Korean> CREATOR = new Creator<Korean>() {
        @Override
        public Korean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the strings are read back as name, image,
            // url, matching writeToParcel; reordering either side would silently swap fields.
            return new Korean(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Korean[] newArray(int size) {
            return new Korean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(url);
    }
}
