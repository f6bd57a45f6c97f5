/*
 * Holds one news item for a list that shows more than one kind of row: a name, an int resource id,
 * a URL, a description and an item type. The adapter library reads getItemType to pick the row
 * layout. HOT (0) and OTHER (1) are the two type values declared here. The object can be passed
 * through an Android Parcel, and writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsBean implements Parcelable, MultiItemEntity {

    /**
     * The setter and the full constructor accept any int, not only HOT or OTHER. The no-arg
     * constructor leaves this at 0, which equals HOT.
     */
    private int itemType;

    public static int getHOT() {
        return HOT;
    }

    public static int getOTHER() {
        return OTHER;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static final int HOT = 0;
    public static final int OTHER = 1;

    private String name;
    private int resId;
    private String url;
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public static Creator<NewsBean> getCREATOR() {
        return CREATOR;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NewsBean() {
    }

    public NewsBean(String name,int resId,String url,String describe,int itemType) {
        this.name = name;
        this.resId = resId;
        this.url = url;
        this.describe = describe;
        this.itemType = itemType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override public int getItemType() {
        return itemType;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes itemType, name, resId, url, then describe. The Parcel constructor reads them back in
     * exactly this order, so a new field has to be added at the same position in both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.name);
        dest.writeInt(this.resId);
        dest.writeString(this.url);
        dest.writeString(this.describe);
    }

    protected NewsBean(Parcel in) {
        this.itemType = in.readInt();
        this.name = in.readString();
        this.resId = in.readInt();
        this.url = in.readString();
        this.describe = in.readString();
    }

    /**
     * The Parcelable contract requires this public static field to be named CREATOR. It rebuilds
     * items through the protected Parcel constructor.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
