/*
 * Coordinates a reward-ad unlock flow. show() checks the network and ad readiness, then reports
 * the dialog as finished, shows AdManager2's dialog, or starts loading through RewardAdHost behind
 * a progress dialog with a delayed handler message. The callback objects given to the ad
 * singletons receive this helper, and onUnlockSuccess or onUnlockFailed end a flow. The flags
 * requesting, waitingResult, finished and unlocked let a flow start only when none is running, and
 * they stop repeated success or failure calls from acting twice.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class UnlockDialogHelper {

    Activity activity;
    public boolean unlocked;
    private Callback listener;

    /**
     * Messages with what 0 are removed by show(), dismissLoading() and onUnlockFailed(), which
     * cancels the delayed message that show() posts.
     */
    Handler handler = new UnlockHandler(this);

    private ProgressDialog loadingDialog;

    private View anchorView;

    private final int mode;
    private boolean requesting;
    private boolean waitingResult;
    private boolean finished;

    public UnlockDialogHelper() {
        this.mode = 0;
        this.unlocked = false;
        this.requesting = false;
        this.waitingResult = false;
        this.finished = false;
    }

    void releaseAds() {
        AdManager2.getInstance().loadDialog(activity);
    }

    void notifyStart() {
        if (listener != null) {
            listener.onUnlockRequested();
        }
    }

    void notifyFinish() {
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    /**
     * finished makes repeated success callbacks no-ops. After success, unlocked makes show()
     * return false.
     */
    void onUnlockSuccess() {
        if (finished) {
            return;
        }
        if (activity != null) {
            FirebaseEventLogger.logCustomEvent(activity, "library", "解锁成功");
        }
        dismissLoading();
        unlocked = true;
        requesting = false;
        finished = true;
        if (listener != null) {
            listener.onUnlockSuccess();
        }
    }

    public boolean show(final Activity activity, View anchorView, Callback listener) {
        // Returns false without side effects when already unlocked, when a flow is in progress, or
        // when any argument is null.
        if (unlocked || activity == null || anchorView == null || listener == null || requesting) {
            return false;
        }

        FirebaseEventLogger.logCustomEvent(activity, "library", "点击解锁");
        handler.removeMessages(0);
        this.anchorView = anchorView;
        this.activity = activity;
        this.listener = listener;
        waitingResult = true;
        finished = false;
        requesting = true;

        if (!NetworkUtils.isNetworkConnected(activity)) {
            // The failure path runs with waitingResult already set, so it clears requesting, hides
            // loading and shows the network snackbar; show() still returns true.
            onUnlockFailed(true);
        } else {
            AdManager2.getInstance().setCallback(new AdListener(this));
            RewardAdHost.getInstance().setCallback(new AdManagerCallback(this));
            if (RewardAdHost.getInstance().isReady(this.activity)) {
                dismissLoading();
                notifyFinish();
            } else if (AdManager2.getInstance().isReady()) {
                AdManager2.getInstance().showDialog(this.activity);
                dismissLoading();
                notifyFinish();
            } else {
                RewardAdHost.getInstance().loadDialog(this.activity);
                // showLoading calls dismissLoading, which removes what-0 messages, so the delayed
                // message must be posted after it or it would be dropped at once.
                showLoading(this.activity);
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = 1;
                handler.sendMessageDelayed(msg, 1000);
            }
        }
        return true;
    }

    void onUnlockFailed(boolean showNetworkError) {
        // finished blocks failure after success, and the waitingResult check below lets only the
        // first failure of a flow act.
        if (finished)
            return;

        if (!waitingResult) {
            return;
        }

        waitingResult = false;
        // waitingResult is still cleared when already unlocked, so later failure calls also return
        // early.
        if (unlocked) {
            return;
        }
        if (activity != null) {
            FirebaseEventLogger.logCustomEvent(activity, "library", "解锁失败");
        }
        requesting = false;
        dismissLoading();
        if (handler != null) {
            handler.removeMessages(0);
        }

        // The snackbar needs both stored references and is shown only when the caller asked for
        // the network error.
        if (activity == null || anchorView == null || !showNetworkError) {
            return;
        }

        ThirtyDayUtils.showErrorSnackbar(anchorView,
                activity.getString(R.string.toast_network_error), 0);
    }

    private void showLoading(Context context) {
        try {
            dismissLoading();

            // Any previous dialog was dismissed first; canceling this one notifies
            // LoadingCancelListener.
            loadingDialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void dismissLoading() {
        // Also cancels the delayed what-0 message posted by show().
        if (handler != null) {
            handler.removeMessages(0);
        }

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release(Activity context) {
        AdManager2.getInstance().release(context);
        RewardAdHost.getInstance().release(context);
        // The flags are not reset; clearing listener makes the notify methods and the success
        // callback silent.
        listener = null;
    }

    public interface Callback {
        void onUnlockRequested();

        void onDialogDismissed();

        void onUnlockSuccess();
    }
}
