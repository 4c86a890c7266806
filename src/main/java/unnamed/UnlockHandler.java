/*
 * Polls for a ready ad on the main looper while the unlock waits. Each message 0 checks the
 * rewarded video first and then the interstitial. If neither is ready, it posts itself again one
 * second later with arg1 raised by one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * While the unlock's loading dialog shows, checks each second (message 0, arg1 the try) whether the
 * rewarded video or the fallback interstitial is ready and shows it; after 10 tries the unlock fails.
 */
class UnlockHandler extends Handler {
    static final int MAX_TRIES = 10;
    final UnlockDialogHelper owner;

    UnlockHandler(UnlockDialogHelper owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and a null activity ends the chain without posting any
        // further message.
        if (msg.what != 0 || owner.activity == null) {
            return;
        }
        if (RewardAdHost.getInstance().isReady(owner.activity)) {
            owner.dismissLoading();
            owner.notifyFinish();
        } else if (AdManager2.getInstance().isReady()) {
            AdManager2.getInstance().showDialog(owner.activity);
            owner.dismissLoading();
            owner.notifyFinish();
        } else if (msg.arg1 < MAX_TRIES) {
            Message next = obtainMessage(0, msg.arg1 + 1, 0);
            sendMessageDelayed(next, 1000);
        } else {
            owner.onUnlockFailed(false);
        }
    }
}
