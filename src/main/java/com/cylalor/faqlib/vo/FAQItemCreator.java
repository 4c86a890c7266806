/*
 * Parcelable.Creator for FAQItem: createFromParcel passes the parcel to FAQItem's parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package com.cylalor.faqlib.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds items from a Parcel for Parcelable.CREATOR.
 */
final class FAQItemCreator implements Parcelable.Creator<FAQItem> {

    @Override
    public FAQItem createFromParcel(Parcel parcel) {
        return new FAQItem(parcel);
    }

    @Override
    public FAQItem[] newArray(int i) {
        return new FAQItem[i];
    }

}
