/*
 * Declares storage for a user's profile: name, an int gender, a long date value and a double
 * weight, each read or written with an Android Context.
 */
package com.cylalor.workout.userprofile;

import android.content.Context;

public interface UserProfileStore {

    String getName(Context context);
    void setName(Context context, String name);

    int getGender(Context context);
    void setGender(Context context, int gender);

    void setDate(Context context, long l);

    long getDate(Context context);

    double getWeight(Context context);
}
