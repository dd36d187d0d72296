// Stand-in for the dmcbig media picker's Media entity (JitPack only): one picked file, handed back from
// PickerActivity in the "select_result" list. i1 is the obfuscated name some callers read for the same
// file path.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {

    public String path;
    public String name;
    public String i1;

    public Media(String path, String name) {
        this.path = path;
        this.name = name;
        this.i1 = path;
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        i1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(i1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
