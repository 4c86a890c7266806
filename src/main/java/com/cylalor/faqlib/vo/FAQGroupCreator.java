/*
 * Rebuilds FAQGroup objects from a Parcel through the protected Parcel constructor; newArray
 * returns an array of nulls of the requested size.
 */
package com.cylalor.faqlib.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class FAQGroupCreator implements Parcelable.Creator<FAQGroup> {

    @Override
    public FAQGroup createFromParcel(Parcel parcel) {
        return new FAQGroup(parcel);
    }

    @Override
    public FAQGroup[] newArray(int i) {
        return new FAQGroup[i];
    }

}
