/*
 * When called, starts the completion dialog's scale-up animation through the ExerciseHost's
 * adapter.
 */
package com.cylalor.thirtydaylib.views;

import unnamed.SimpleCallback;

class ExitCallbackAdapter extends SimpleCallback {
    final ExerciseHost owner;

    ExitCallbackAdapter(ExerciseHost owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        owner.adapter.dialog.animateScaleUp();
    }
}
