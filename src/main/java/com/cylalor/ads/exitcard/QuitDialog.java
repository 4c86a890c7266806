/*
 * Builds a bottom-anchored quit dialog that shows the exit card from ExitCardManager and reports
 * the user's choice to leave through CloseListener. The constructor inflates the layout, finds the
 * quit text and ad container, asks the manager to place its ad view in that container, and only
 * then hands the layout to setView. Tapping the quit text or pressing back dismisses the dialog
 * first and then calls close. When no close listener is given, back still dismisses the dialog but
 * the key is not consumed.
 */
package com.cylalor.ads.exitcard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class QuitDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    CloseListener closeListener;
    ViewGroup adContainer;
    TextView quitText;

    public QuitDialog(Context context, CloseListener closeListener) {
        super(context);
        this.closeListener = closeListener;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_quit_ads, null);
        // Catches back presses that reach the root view. It returns true only when a close
        // listener exists; otherwise the event keeps travelling to the dialog's own key handling.
        v.setOnKeyListener((v1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismiss();
                if (closeListener != null) {
                    closeListener.close();
                    return true;
                }
            }
            return false;
        });

        initViews(v);
        // setupAd relies on the fields that initViews sets, so the order matters. When the context
        // is not an Activity, no ad is requested and the container stays empty.
        setupAd(context);
        // pass the inflated layout to the dialog
        setView(v);
        setOnDismissListener(this);
    }

    private void initViews(View v) {
        quitText = v.findViewById(R.id.tv_quit);
        adContainer = v.findViewById(R.id.ly_card_ad);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("QuitDialog", "Dispatch key event");
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (closeListener != null) {
            closeListener.close();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog removes itself as dismiss listener after the first dismissal.
        setOnDismissListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is also handled at the dialog level. With a close listener present, the
        // method returns true and super is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (closeListener != null) {
                closeListener.close();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Makes the window full width and content height, pinned to the bottom. The
            // transparent background (color 0) lets only the layout's own drawing show.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void setupAd(Context context) {
        quitText.setOnClickListener(this);
        if (context instanceof Activity) {
            // showAd returns false when no card is available; that result is ignored here, so the
            // dialog simply shows without an ad.
            ExitCardManager.getInstance().showAd((Activity) context, adContainer);
        }
    }

    public interface CloseListener {
        void close();
    }
}
