/*
 * Holds one question: a key, a label, styled content parsed from HTML and an optional target
 * class. It also has count and type values, which stay at zero unless they are read from a Parcel.
 */
package com.cylalor.faqlib.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * One question of a group; written to a Parcel with its group (FAQGroup.writeToParcel).
 */
public class FAQItem implements Parcelable {
    public static final Creator<FAQItem> CREATOR = new FAQItemCreator();
    private int count = 0;
    private String key;
    private String label;
    private int type = 0;
    private Spanned content;
    private Class targetClass;

    /**
     * Sets the label and content together and returns this, so the call can be chained after a
     * constructor; when rtl is true, a fixed character reference is placed in front of the HTML
     * before parsing.
     */
    public FAQItem setLabelAndContent(boolean rtl, String label, String html) {
        this.label = label;
        if(rtl) {
            this.content = Html.fromHtml("&#8207;" + html);
        } else {
            this.content = Html.fromHtml(html);
        }

        return this;
    }

    public int getCount() {
        return this.count;
    }

    public Class getTargetClass() {
        return this.targetClass;
    }

    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return this.key;
    }

    public int getType() {
        return this.type;
    }

    public FAQItem(String key) {
        this.key = key;
    }

    public FAQItem(String key, Class targetClass) {
        this.key = key;
        this.targetClass = targetClass;
    }

    public Spanned getContent() {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in the order the Parcel constructor reads them back: count, key,
        // label, type, content, target class; content goes through TextUtils so that its spans
        // survive.
        parcel.writeInt(this.count);
        parcel.writeString(this.key);
        parcel.writeString(this.label);
        parcel.writeInt(this.type);
        TextUtils.writeToParcel(this.content, parcel, i);
        parcel.writeSerializable(this.targetClass);
    }

    protected FAQItem(Parcel parcel) {
        this.count = parcel.readInt();
        this.key = parcel.readString();
        this.label = parcel.readString();
        this.type = parcel.readInt();
        this.content = (Spanned) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Class is Serializable, so the target class round-trips through the Parcel, and a null
        // target is written and read back as null.
        this.targetClass = (Class) parcel.readSerializable();
    }

}
