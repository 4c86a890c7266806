/*
 * Runs on the UI thread and sets the decoded image bitmap on the owner's image view, reaching both
 * through the loader task. It checks again that the view exists and the bitmap is present and not
 * recycled, since either can change between posting and running.
 */
package com.obrobex.zjad;

class CardImageUpdater implements Runnable {

    final CardImageLoader task;

    CardImageUpdater(CardImageLoader task) {
        this.task = task;
    }

    public void run() {
        if (task.owner.imageView != null && task.owner.imageBitmap != null && !task.owner.imageBitmap.isRecycled()) {
            try {
                task.owner.imageView.setImageBitmap(task.owner.imageBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
