/*
 * Holds a CompletePlanAdapter. When AnimatorEndListener reports the end, it builds an
 * ExitCallbackAdapter around this host and calls it, making a new one on every end.
 */
package com.cylalor.thirtydaylib.views;

import unnamed.AnimatorEndListener;

/**
 * The end of the slide-in of the day's check: the dialog is told through ExitCallbackAdapter.
 */
class ExerciseHost extends AnimatorEndListener {
    final CompletePlanAdapter adapter;

    ExerciseHost(CompletePlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEnd() {
        new ExitCallbackAdapter(this).call();
    }
}
