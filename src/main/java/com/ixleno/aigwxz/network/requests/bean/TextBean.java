/*
 * Android Parcelable item holding text, titles, image ids and URLs, a style id, a selection flag
 * and an optional nested TextBean. The constructors each fill a different subset of the public
 * fields and leave the rest at null, 0 or false; toggleSelected flips the flag in place. Parceling
 * writes a fixed sequence of fields, which the Parcel constructor and readFromParcel read back in
 * the same order. The nested bean is written recursively through writeParcelable.
 */
package com.ixleno.aigwxz.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBean implements Parcelable {
    /**
     * Android uses this to rebuild instances from a parcel: createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };
    public String text;
    public String firstContent;
    public String secondContent;
    public String firstAsk;
    public String content;
    public String contentKey;
    public String title;
    public String title2;
    public int type;

    public TextBean(String title) {
        this.title = title;
    }

    public TextBean() {
    }

    public int id;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String imgUrl;
    public String sample;
    /**
     * sample and imgs are not written to the parcel, so a bean rebuilt from a parcel has both set
     * to null.
     */
    public List<String> imgs;
    public boolean selected = false;
    public String styleId;
    /**
     * Nested bean carried along when parceling, which recurses once per level of nesting; null is
     * allowed.
     */
    public TextBean mTextBean;

    public TextBean(String title, int id, String imgUrl) {
        this.title = title;
        this.id = id;
        this.imgUrl = imgUrl;
    }

    public TextBean(String title, int id, String imgUrl, String sample, List<String> imgs) {
        this.title = title;
        this.id = id;
        this.imgUrl = imgUrl;
        this.sample = sample;
        this.imgs = imgs;
    }

    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(String title, int id, int imgId, String sample, List<String> imgs) {
        this.title = title;
        this.id = id;
        this.imgId = imgId;
        this.sample = sample;
        this.imgs = imgs;
    }


    /**
     * Sets the same two fields as TextBean(int, String); only the parameter order differs.
     */
    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TextBean(String title, String content) {
        this.content = content;
        this.title = title;
    }

    public TextBean(int id, String title) {
        this.title = title;
        this.id = id;
    }

    public TextBean(String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String styleId, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.styleId = styleId;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String styleId, String title, int imgId, boolean selected, TextBean textBean) {
        this.id = id;
        this.styleId = styleId;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    /**
     * Flips selected in place, so two calls restore the original value.
     */
    public void toggleSelected() {
        this.selected = !selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, four ints, three
     * strings, a selection byte, then the nested bean. A change to one side must be made on the
     * other side and in readFromParcel too.
     */
    protected TextBean(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        firstAsk = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        title2 = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        // Any nonzero byte reads as true.
        selected = in.readByte() != 0;
        // Uses this class's loader so the nested TextBean can be recreated; it comes back null if
        // null was written.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(firstAsk);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeString(title2);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        dest.writeString(styleId);
        // selected is written as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (selected ? 1 : 0));
        // Passes flags through so the nested bean is written with the same flags; a null bean is
        // written as a null marker.
        dest.writeParcelable(mTextBean, flags);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, overwriting every
     * parceled field and leaving sample and imgs unchanged.
     */
    public void readFromParcel(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        firstAsk = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        title2 = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        selected = in.readByte() != 0;
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

}
