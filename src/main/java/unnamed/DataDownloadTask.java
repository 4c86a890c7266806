/*
 * A Runnable that hands the URL to the per-context DownloadController instance, which does the
 * download.
 */
package unnamed;

import android.content.Context;

/**
 * Starts the data download to the given file from a worker thread.
 */
class DataDownloadTask implements Runnable {
    final ActivityAdHelper helper;
    final Context context;
    final String url;

    DataDownloadTask(ActivityAdHelper helper, Context context, String url) {
        this.helper = helper;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run(); this class adds no threading of its own.
        DownloadController.getInstance(context).startDownload(context, url);
    }
}
