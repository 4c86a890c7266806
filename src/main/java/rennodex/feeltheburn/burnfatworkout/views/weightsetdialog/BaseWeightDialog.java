package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * Subclasses supply the layout, the view lookups and the listener wiring.
 */
public abstract class BaseWeightDialog extends AlertDialog {

    protected BaseWeightDialog(Context context) {
        super(context, R.style.alert_dialog_light);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view goes to setView() and the buttons are set before super.onCreate, where AlertDialog
        // builds its content; initViews finds the views only after that.
        View mainView = LayoutInflater.from(this.getContext()).inflate(this.getLayoutResId(), null);
        this.setView(mainView);
        this.setupListeners();
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    abstract void initViews();

    abstract int getLayoutResId();

    abstract void setupListeners();
}
