/*
 * Exit-confirmation dialog for a workout: it shows one tip, offers close, quit, snooze, continue
 * and FAQ actions, and logs each choice. If the host activity implements ExitDialogListener, it
 * receives the quit, snooze and dismiss callbacks. Two static fields link the calls. sequenceIndex
 * is advanced in show and read in onCreateView when tips are shown in order. trackOnDismiss is set
 * by show and cleared by every button except FAQ, so onDismiss logs a close event only for
 * dismissals that do not come from a button.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.faqlib.FaqManager;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AppState;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    private int dialogWidth;
    private int dialogHeight;
    public ExitDialogListener listener;
    private ArrayList<Integer> messageIds = new ArrayList<>();

    public static int sequenceIndex = 0;// 顺序

    private static boolean trackOnDismiss = true;

    public static ExitDialogFragment newInstance() {
        Bundle args = new Bundle();
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        AppState.getInstance().exitDialogShown = true;
        if (AdConfig.showTipsInOrder) {
            // The index advances before the view is built. Starting from 0, the first dialog uses
            // index 1 and the sixth wraps back to 0, so index 6, the English-only tip, is never
            // chosen in this mode.
            sequenceIndex++;
            if (sequenceIndex >= 6) {
                sequenceIndex = 0;
            }
        }
        // Shows only when a manager is given and no dialog of this fragment is visible. Exceptions
        // from the transaction, such as one thrown after state is saved, are printed and
        // swallowed, and trackOnDismiss is re-armed only when the show succeeds.
        if (manager != null && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
                trackOnDismiss = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host activity only when it implements the interface;
        // otherwise the public field keeps any value assigned to it directly.
        if (getActivity() instanceof ExitDialogFragment.ExitDialogListener) {
            listener = (ExitDialogFragment.ExitDialogListener) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_close) {
            // Cleared before dismiss so that onDismiss does not log a second close event.
            trackOnDismiss = false;
            EventLogger.logEvent(getActivity(),
                    "运动退出弹窗", "点击close", "");
            FirebaseEventLogger.logClick(getActivity(),
                    "运动退出弹窗-点击close");
            dismiss();
            FirebaseEventLogger.logExerciseQuit(getContext(), "close");
        } else if (id == R.id.btn_quit) {
            // Quit and snooze do not call dismiss here.
            if (listener != null) {
                listener.onQuit();
            }
            trackOnDismiss = false;
            FirebaseEventLogger.logExerciseQuit(getContext(), "quit");
        } else if (id == R.id.btn_snooze) {
            if (listener != null) {
                listener.onSnooze();
            }
            trackOnDismiss = false;
            FirebaseEventLogger.logExerciseSnooze(getContext(), "snooze");
        } else if (id == R.id.btn_continue) {
            trackOnDismiss = false;
            FirebaseEventLogger.logExerciseQuit(getContext(), "continue");
            dismiss();
        } else if (id == R.id.iv_faq) {
            FirebaseEventLogger.logCustomEvent(getActivity(), "faq_enter_click", "3");
            FaqManager.start(getActivity(), 1, "workout_activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        messageIds.add(R.string.quit_text_1);
        messageIds.add(R.string.quit_text_2);
        messageIds.add(R.string.quit_text_3);
        messageIds.add(R.string.quit_text_4);
        messageIds.add(R.string.quit_text_5);
        messageIds.add(R.string.quit_text_6);
        if (LocaleUtil.isEnglish(getContext())) {
            messageIds.add(R.string.quit_text_7_en);
        }

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The dialog takes 7/8 of the screen width and 70% of the height, or 9/10 and 90% on
        // screens 480 px wide or narrower: 1080 × 1920 gives 945 × 1344, and 480 × 800 gives 432 ×
        // 720.
        dialogWidth = width * 7 / 8;
        dialogHeight = height * 70 / 100;
        if (width <= 480) {
            dialogWidth = width * 9 / 10;
            dialogHeight = height * 90 / 100;
        }

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_exercise_exit, container);
        RelativeLayout ly = view.findViewById(R.id.ly_root);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        // In order mode the random pick is replaced by sequenceIndex, which show keeps in the
        // range 0 to 5.
        int rdIndex = ThirtyDayUtils.randomInt(messageIds.size());
        if (AdConfig.showTipsInOrder) {
            rdIndex = sequenceIndex;
        }
        tvTip.setText(getString(messageIds.get(rdIndex)));
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView btnQuit = view.findViewById(R.id.btn_quit);
        if (AbTestConfig.isShowGiveUpWhenExit(getContext())) {
            btnQuit.setText(R.string.give_up);
        } else {
            btnQuit.setText(R.string.quit);
        }
        btnQuit.setOnClickListener(this);
        view.findViewById(R.id.btn_continue).setOnClickListener(this);
        TextView btnSnooze = view.findViewById(R.id.btn_snooze);
        btnSnooze.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnSnooze.getPaint().setAntiAlias(true);// 抗锯齿
        btnSnooze.setOnClickListener(this);
        // Failures loading the background image, errors included, are printed and skipped, and the
        // dialog is still built.
        try {
            ivBg.setImageResource(R.drawable.bg_exit_dialog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ly.getLayoutParams().width = dialogWidth;
        ly.getLayoutParams().height = dialogHeight;

        View mIvFaq = view.findViewById(R.id.iv_faq);
        mIvFaq.setOnClickListener(this);

        bindViews(view);
        checkAttached();
        // requestFeature must run before the dialog's content is set, and the fragment sets that
        // content after onCreateView returns.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.dismiss();
        }
        if (trackOnDismiss) {
            FirebaseEventLogger.logExerciseQuit(getContext(), "close");
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseEventLogger.logExerciseQuit(getContext(), "show");
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss variant, so dismissing after state has been
        // saved does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Acts only while the dialog is showing, so repeated calls do nothing; any exception
            // is printed and swallowed.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ExitDialogListener {
        void dismiss();

        void onQuit();

        void onSnooze();
    }

    public void checkAttached() {
        if (!isAdded()) {
            return;
        }
    }

    private void bindViews(View view) {

    }
}
