/*
 * A DialogFragment that inflates a fixed layout sized to a share of the screen and reports its
 * close, quit and cancel views to the host activity if it implements ExitListener. Close logs
 * analytics and dismisses; quit only calls onQuit and leaves the dialog open; cancel dismisses,
 * then calls cancel. Every dismissal passes through onDismiss, which notifies the listener. Both
 * dismiss methods do nothing while the dialog is not showing. show() also advances a shared
 * counter while ads are enabled.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.AdConfig;
import unnamed.TextSupportChecker;

/**
 * Confirmation dialog for quitting a workout, with quit, cancel and close actions reported to the
 * host activity.
 */
public class ProPlanExitDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach only when the activity implements ExitListener. Otherwise it stays null:
     * close and cancel still dismiss, and quit does nothing.
     */
    public ExitListener listener;
    /**
     * A static count shared by every instance, kept only while ads are enabled.
     */
    public static int shownCount = 0;
    private int dialogWidth;
    private int dialogHeight;
    private TextView titleText;
    public interface ExitListener {
        void onQuit();
        void cancel();
        void dismiss();
    }
    private void bindViews(View contentView) {
        titleText = contentView.findViewById(R.id.tv_title);
    }
    public static ProPlanExitDialogFragment newInstance() {
        // The arguments are empty. setArguments still lets the framework recreate the fragment
        // with its no-argument constructor.
        Bundle args = new Bundle();
        ProPlanExitDialogFragment fragment = new ProPlanExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof ExitListener) {
            listener = (ExitListener) getActivity();
        }
    }
    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            // Two events go out: the category/action pair through EventLogger, and a joined click
            // name directly through FirebaseEventLogger.
            EventLogger.logEvent(getActivity(), "运动退出弹窗", "点击close", "");
            FirebaseEventLogger.logClick(getActivity(), "运动退出弹窗-点击close");
            dismiss();
        } else if (viewId == R.id.btn_quit) {
            if (listener != null) {
                // Quit leaves the dialog open, so closing it is up to the listener.
                listener.onQuit();
            }
        } else if (viewId == R.id.btn_cancel) {
            // Cancel dismisses first, so dismiss() on the listener fires before cancel().
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The width is 7/8 of the screen: a 1080 px screen gives 945 px.
        dialogWidth = screenWidth * 7 / 8;
        // Example: a 1920 px tall screen gives a root height of 1344 px; screens 480 px wide or
        // less use 90% instead.
        dialogHeight = screenHeight * 70 / 100;
        if (screenWidth <= 480) {
            dialogWidth = screenWidth * 9 / 10;
            dialogHeight = screenHeight * 90 / 100;
        }
        int layoutId = R.layout.dialog_pro_plan_exit;
        View dialogView = LayoutInflater.from(getActivity()).inflate(layoutId, container);
        RelativeLayout rootLayout = dialogView.findViewById(R.id.ly_root);
        ImageView backgroundImage = dialogView.findViewById(R.id.iv_bg);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_quit).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        try {
            // Any failure to load the background, including an Error such as OutOfMemoryError, is
            // printed, and the dialog shows without the image.
            backgroundImage.setImageResource(R.drawable.bg_exit_dialog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        rootLayout.getLayoutParams().width = dialogWidth;
        rootLayout.getLayoutParams().height = dialogHeight;
        bindViews(dialogView);
        updateTitle();
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        // Feature 1 removes the title bar and has to be requested before the view is attached.
        getDialog().getWindow().requestFeature(1);
        return dialogView;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including close, cancel and any dismiss done by the host.
        if (listener != null) {
            // The listener hears of the dismissal first; the default handling then runs.
            listener.dismiss();
        }
        super.onDismiss(dialog);
    }
    /**
     * Both dismiss paths go through dismissAllowingStateLoss(), which checks that the dialog is showing and swallows
     * errors.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Skips when there is no dialog or it is already hidden, so a second dismiss call does
            // nothing.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            // Any exception from the dismissal is printed, not thrown.
            e.printStackTrace();
        }
    }
    public void updateTitle() {
        // getString needs the fragment to be attached, so the method returns when it is not.
        if (!isAdded()) {
            return;
        }
        // The emoji is appended only when the title's paint can draw it, so an unsupported glyph
        // never appears as a box.
        String emojiString = new String(Character.toChars(0x1F914));
        if (!TextSupportChecker.canDisplay(titleText.getPaint(), emojiString)) {
            emojiString = "";
        }
        // With emoji support the title is the quit_title text followed by the single emoji;
        // without it, quit_title alone.
        titleText.setText(getString(R.string.quit_title) + emojiString);
    }
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        // Cycles the counter through 0..5.
        if (AdConfig.adsEnabled) {
            // The count advances on every show request while ads are enabled, even when the dialog
            // is already showing and nothing is shown.
            shownCount++;
            // Example: five shows take the count from 0 to 5, and the sixth reaches 6 and resets
            // it to 0.
            if (shownCount >= 6) {
                shownCount = 0;
            }
        }
        // Does not show a second copy while one is already visible.
        if (manager != null && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                // Exceptions, such as showing after the activity saved its state, are printed, and
                // the dialog stays hidden.
                e.printStackTrace();
            }
        }
    }
}
