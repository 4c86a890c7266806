/*
 * Runs on the UI thread and sets the decoded icon bitmap on the owner's icon view, reaching both
 * through the loader task. It checks again that the view exists and the bitmap is present and not
 * recycled, since either can change before this runs.
 */
package com.obrobex.zjad;

class BannerIconUpdater implements Runnable {

    final BannerIconLoader task;

    BannerIconUpdater(BannerIconLoader task) {
        this.task = task;
    }

    public void run() {
        if (task.owner.iconView != null && task.owner.iconBitmap != null && !task.owner.iconBitmap.isRecycled()) {
            try {
                task.owner.iconView.setImageBitmap(task.owner.iconBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
