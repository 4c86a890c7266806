/*
 * Closes the manager's progress dialog while it is still showing and logs a debug event first; any
 * exception during dismissal is printed and swallowed.
 */
package com.zj.lib.tts;

class DismissProgressRunnable implements Runnable {
    final TtsManager manager;

    DismissProgressRunnable(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (manager.dialog != null && manager.dialog.isShowing()) {
                DebugLogger.reportEvent(manager.appContext, "--fakeprogress set 100 3--");
                manager.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
