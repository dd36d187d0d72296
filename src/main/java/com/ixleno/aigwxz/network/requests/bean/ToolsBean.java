/*
 * Carries one tool entry for the UI: names, a description, a hot flag, an order number, a count
 * string and a nested list of child ToolsBean entries, on top of the text fields it inherits from
 * TextBean. It moves between components as a Parcelable. writeToParcel writes the superclass data
 * first, then a fixed sequence of this class's fields and inherited fields. Both readFromParcel
 * and the Parcel constructor must read back exactly that sequence. The nested questionList makes
 * the format recursive, because each child is written and rebuilt through the same methods and
 * CREATOR.
 */
package com.ixleno.aigwxz.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 工具-子数据
 */
public class ToolsBean extends TextBean implements Parcelable {

    private String name;
    private String subName;
    private String desc;

    /**
     * Sent through the parcel as one byte, 1 for true and 0 for false, and read back as true for
     * any non-zero byte.
     */
    private boolean hotType;

    /**
     * 序号
     */
    private int orderNum;
    private String listCount;

    /**
     * Child entries of the same type, parcelled with writeTypedList, so a null list comes back as
     * null and an empty list comes back as an empty ArrayList.
     */
    private List<ToolsBean> questionList;

    public ToolsBean() {
    }

    /**
     * Exposes the content field inherited from the superclass; this class adds no storage of its
     * own for it.
     */
    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getListCount() {
        return listCount;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    public String getSubName() {
        return subName;
    }

    public boolean isHotType() {
        return hotType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQuestionList(List<ToolsBean> questionList) {
        this.questionList = questionList;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(android.os.Parcel in) {
        // Reads the superclass data before anything else because writeToParcel writes it first.
        // Every following read must keep the same order and type as the matching write, or all
        // later values shift.
        super.readFromParcel(in);
        name = in.readString();
        subName = in.readString();
        desc = in.readString();
        hotType = in.readByte() != 0;
        orderNum = in.readInt();
        listCount = in.readString();
        content = in.readString();
        // Rebuilds each child through CREATOR, so the nested list is read recursively, one
        // ToolsBean at a time.
        questionList = in.createTypedArrayList(ToolsBean.CREATOR);
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        contentKey = in.readString();
        title = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        selected = in.readByte() != 0;
        // Resolves the nested bean's class through TextBean's class loader, matching the class
        // name that writeParcelable stores ahead of its data.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(desc);
        dest.writeByte(hotType ? (byte) 1 : (byte) 0);
        dest.writeInt(orderNum);
        dest.writeString(listCount);
        dest.writeString(content);
        dest.writeTypedList(questionList);
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(mTextBean, flags);
    }

    protected ToolsBean(Parcel in) {
        // Same read sequence as readFromParcel, used when CREATOR builds a new instance from a
        // parcel.
        super(in);
        name = in.readString();
        subName = in.readString();
        desc = in.readString();
        hotType = in.readByte() != 0;
        orderNum = in.readInt();
        listCount = in.readString();
        content = in.readString();
        questionList = in.createTypedArrayList(ToolsBean.CREATOR);
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        contentKey = in.readString();
        title = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        selected = in.readByte() != 0;
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable, and also used by createTypedArrayList to rebuild the nested
     * children.
     */
    public static final Creator<ToolsBean> CREATOR = new Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel in) {
            return new ToolsBean(in);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };
}
