/*
 * Posted by DialogCancelListener; when it runs, it reports a cancel to that listener's dialog
 * callback, if one is set.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

class CancelDialogRunnable implements Runnable {
    final DialogCancelListener owner;

    CancelDialogRunnable(DialogCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog.callback != null)
            owner.dialog.callback.cancel();
    }
}
