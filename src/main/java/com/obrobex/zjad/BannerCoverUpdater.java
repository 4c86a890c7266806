/*
 * Runs on the UI thread and sets the decoded cover bitmap on the owner's cover view, reaching both
 * through the loader task. It checks again that the view exists and the bitmap is present and not
 * recycled, since either can change between posting and running.
 */
package com.obrobex.zjad;

class BannerCoverUpdater implements Runnable {

    final BannerCoverLoader task;

    BannerCoverUpdater(BannerCoverLoader task) {
        this.task = task;
    }

    public void run() {
        if (task.owner.coverView != null && task.owner.coverBitmap != null && !task.owner.coverBitmap.isRecycled()) {
            try {
                task.owner.coverView.setImageBitmap(task.owner.coverBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
