/*
 * Saves one integer under the key "rate_count" in the private preferences file "instaget" and
 * reads it back, giving 0 when nothing has been saved yet.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RateCountStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public RateCountStore(Context context) {

        prefs = context.getSharedPreferences("instaget", Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    public void saveRateCount(int rate) {

        editor.putInt("rate_count", rate);
        editor.apply();
    }

    public int getRateCount() {
        return prefs.getInt("rate_count", 0);
    }
}
