/*
 * Relays reward-ad events to an UnlockDialogHelper. A failure releases the ads, and a success
 * unlocks only when the ad reports a reward.
 */
package unnamed;

class AdManagerCallback implements RewardAdHost.AdListener {
    final UnlockDialogHelper owner;

    AdManagerCallback(UnlockDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.releaseAds();
    }

    @Override
    public void onClose() {
        if (!RewardAdHost.getInstance().isRewarded()) {
            owner.onUnlockFailed(false);
        }
        // Runs whether or not a reward was earned, after any failed-unlock report.
        owner.notifyStart();
    }

    @Override
    public void onSuccess() {
        if (RewardAdHost.getInstance().isRewarded()) {
            owner.onUnlockSuccess();
        }
    }
}
