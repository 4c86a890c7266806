/*
 * Called by Firebase Storage as bytes arrive. It pushes back DownloadController's timeout message
 * and posts the percentage on EventBus.
 */
package unnamed;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the download's percentage as DownloadEvent(2). Each chunk restarts the timeout, so only a
 * download that stalls times out.
 */
class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    final DownloadController owner;

    DownloadProgressListener(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
        // Message 0 is removed and sent again with the full delay, so the timeout counts from the
        // latest chunk.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, owner.timeoutMillis);
        long total = snapshot.getTotalByteCount();
        DownloadEvent event = new DownloadEvent(2);
        // The product is taken in long before dividing: 512 of 2048 bytes gives 25. An unknown
        // total of 0 gives 0 instead of a division by zero.
        event.progress = total > 0 ? (int) (snapshot.getBytesTransferred() * 100 / total) : 0;
        EventBus.getDefault().post(event);
    }
}
