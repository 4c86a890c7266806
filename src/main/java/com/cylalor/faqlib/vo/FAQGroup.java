/*
 * A titled FAQ section that holds its key, order, summary and item list; it is sent as a Parcel
 * and rebuilt through FAQGroupCreator.
 */
package com.cylalor.faqlib.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FAQGroup implements Parcelable {
    public static final Creator<FAQGroup> CREATOR = new FAQGroupCreator();
    private String key = "";
    private int order;
    private String title = "";
    private List<FAQItem> items;

    private String summary = "";

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrder() {
        return this.order;
    }

    public List<FAQItem> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getKey() {
        return this.key;
    }

    public FAQGroup(int order, String summary, String title, String key, List<FAQItem> items) {
        this.key = key;
        this.order = order;
        this.title = title;
        this.items = items;
        this.summary = summary;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor (title, summary,
        // key, order, items); swapping two writes would load values into the wrong fields.
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.key);
        parcel.writeInt(this.order);
        parcel.writeList(this.items);
    }

    protected FAQGroup(Parcel parcel) {
        this.title = parcel.readString();
        this.summary = parcel.readString();
        this.key = parcel.readString();
        this.order = parcel.readInt();
        // The list comes back as a new ArrayList, and each element is rebuilt by its own
        // Parcelable code, found through the given class loader.
        this.items = parcel.readArrayList(FAQGroup.class.getClassLoader());
    }
}
