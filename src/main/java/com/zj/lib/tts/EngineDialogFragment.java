/*
 * Dialog fragment with two buttons, inflated from the ttslib_dialog_nothear layout. onCreateView
 * finds the download and select buttons and attaches listeners to them. Each listener runs the
 * caller's moreEnginesListener or selectEngineListener, if one is set, and then closes the dialog.
 * Each click reads the field at the time of the click, so the setters must be called before the
 * user taps.
 */
package com.zj.lib.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

public class EngineDialogFragment extends DialogFragment {
    private View downloadButton;

    private View selectButton;

    private Activity activity;

    View.OnClickListener moreEnginesListener = null;

    View.OnClickListener selectEngineListener = null;

    /**
     * Dismisses the dialog and prints any exception dismiss throws, so a button click cannot
     * crash.
     */
    final void closeDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindButtons() {
        // The download button is tied to moreEnginesListener and the select button to
        // selectEngineListener.
        downloadButton.setOnClickListener(new PositiveClickListener(this));
        selectButton.setOnClickListener(new NegativeClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params from the XML are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.ttslib_dialog_nothear, null);
        bindViews(view);
        bindButtons();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    private void bindViews(View view) {
        downloadButton = view.findViewById(R.id.btn_download_tts);
        selectButton = view.findViewById(R.id.btn_select_tts);
    }

    public void setSelectEngineListener(View.OnClickListener listener) {
        this.selectEngineListener = listener;
    }

    public void setMoreEnginesListener(View.OnClickListener listener) {
        this.moreEnginesListener = listener;
    }
}
