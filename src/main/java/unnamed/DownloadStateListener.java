/*
 * A listener for a paused Firebase Storage download; it logs the bytes transferred so far and
 * leaves the controller untouched.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnPausedListener;

/**
 * A paused download makes no progress, so the controller's timeout ends it unless it resumes.
 */
class DownloadStateListener implements OnPausedListener<FileDownloadTask.TaskSnapshot> {
    final DownloadController owner;

    DownloadStateListener(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void onPaused(FileDownloadTask.TaskSnapshot snapshot) {
        // No timeout message is reset here, so the delay set by the last progress event keeps
        // running.
        Log.e("--download--", "--paused-- " + snapshot.getBytesTransferred());
    }
}
