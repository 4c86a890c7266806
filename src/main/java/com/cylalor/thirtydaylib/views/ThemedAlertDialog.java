/*
 * Binds both the dialog and its Builder to the td_v7_alert_dialog_theme style, so dialogs made
 * directly and those made through the Builder look the same.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.R;

public class ThemedAlertDialog extends AlertDialog {
    protected ThemedAlertDialog(Context context) {
        super(context, R.style.td_v7_alert_dialog_theme);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, R.style.td_v7_alert_dialog_theme);
        }
    }
}
