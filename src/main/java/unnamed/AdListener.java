/*
 * Handles the AdManager2 callbacks during an unlock. Once an ad is ready it is shown, and the
 * loading state is closed. A failure or a success goes back to the UnlockDialogHelper.
 */
package unnamed;

/**
 * The unlock's fallback when no rewarded video could be had: the interstitial that AdManager2 then
 * loads is shown, and watching it unlocks as the video would.
 */
class AdListener implements AdManager2.Callback {
    final UnlockDialogHelper owner;

    AdListener(UnlockDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        // When the owner's activity is gone or the ad is not ready, nothing happens here, and the
        // loading dialog stays until another callback arrives.
        if (owner.activity != null && AdManager2.getInstance().isReady()) {
            AdManager2.getInstance().showDialog(owner.activity);
            owner.dismissLoading();
            owner.notifyFinish();
        }
    }

    @Override
    public void onFailed() {
        // false is what onUnlockFailed receives when this interstitial path fails.
        owner.onUnlockFailed(false);
    }

    @Override
    public void onSuccess() {
        owner.onUnlockSuccess();
    }
}
