/*
 * Ends an archive unpack run by UnzipHelper. On completion, ActivityAdHelper checks the data
 * folder, and an error counts as incomplete. Both paths go through finish, which deletes the
 * archive, clears AppState's unzipping flag and posts the DownloadEvent.
 */
package unnamed;

import android.util.Log;

import com.cylalor.thirtydaylib.utils.UnzipHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Ends the data download once its archive is unpacked: the archive is deleted, and DownloadEvent 1
 * is posted when the data folder is complete, 3 otherwise.
 */
class UnzipCallback implements UnzipHelper.ProgressCallback {
    final ActivityAdHelper helper;
    final String zipPath;
    final File dataDir;

    UnzipCallback(ActivityAdHelper helper, String zipPath, File dataDir) {
        this.helper = helper;
        this.zipPath = zipPath;
        this.dataDir = dataDir;
    }

    @Override
    public void onStart() {
        Log.e("--download--", "--unzip--");
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onComplete() {
        finish(helper.isDataFolderComplete(dataDir));
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        finish(false);
    }

    private void finish(boolean complete) {
        // The archive is deleted in both outcomes; the delete's result is not checked.
        new File(zipPath).delete();
        AppState.getInstance().unzipping = false;
        EventBus.getDefault().post(new DownloadEvent(complete ? 1 : 3));
    }
}
