package unnamed;

class AdManagerCallback implements AdManager.AdListener {
    final UnlockDialogHelper owner;

    AdManagerCallback(UnlockDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.releaseAds();
    }

    @Override
    public void onClose() {
        // Closing without a reward counts as a failed unlock. Start is notified either way.
        if (!AdManager.getInstance().isRewarded()) {
            owner.onUnlockFailed(false);
        }
        owner.notifyStart();
    }

    @Override
    public void onSuccess() {
        if (AdManager.getInstance().isRewarded()) {
            owner.onUnlockSuccess();
        }
    }
}
