/*
 * Decides whether a data folder of exactly 172 entries is available, and drives the download,
 * unpacking and copying that fill it. isDataReady checks the external and internal folders against
 * the storage permission and the copying flag kept in AppState. ensureDataReady starts
 * DownloadController when that check fails. After a download, onDownloadSuccess sets the unpacking
 * flag and hands the archive to UnzipTask. copyDataFolder sets the copying flag and hands the
 * folder copy to BackgroundTask. Each of these two passes a callback that holds this helper.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cylalor.thirtydaylib.utils.BackgroundTask;
import com.cylalor.thirtydaylib.utils.StorageDirs;
import com.cylalor.thirtydaylib.utils.UnzipTask;

import java.io.File;

public class ActivityAdHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ActivityAdHelper instance = null;

    private ActivityAdHelper() {
    }

    public static ActivityAdHelper getInstance() {
        if (instance == null)
            instance = new ActivityAdHelper();
        return instance;
    }

    /**
     * Data counts as ready when a complete data folder exists where it can be read
     * and no copy is running.
     */
    public boolean isDataReady(Context context) {
        final boolean hasPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                               == PackageManager.PERMISSION_GRANTED);
        File dataDir = new File(
                StorageDirs.getExternalDir(context) + "/data");
        File dataDir2 =
                new File(StorageDirs.getInternalDir(context) + File.separator + "data");
        boolean hasData = false;
        if (dataDir.exists()) {
            // list() gives null when the path is not a readable directory; that case counts as
            // zero entries, so the folder is not ready.
            int size = dataDir.list() == null ? 0 : dataDir.list().length;
            if (size == 172) {
                hasData = true;
            }
        }
        boolean hasData2 = false;
        if (dataDir2.exists()) {
            int size = dataDir2.list() == null ? 0 : dataDir2.list().length;
            if (size == 172) {
                hasData2 = true;
            }
        }
        // With the permission, either folder may be complete; without it, only the internal folder
        // counts. Example: external folder with 172 entries, internal missing and permission
        // denied gives false. While a copy is running, the result is false in every case.
        return (hasPermission && (hasData || hasData2)
                       || !hasPermission && hasData2) && !AppState.getInstance().dataCopying;
    }

    /**
     * This only checks and starts the download; it neither waits for the download nor reports back
     * to the caller.
     */
    public void ensureDataReady(Context context) {
        if (!isDataReady(context)) {
            DownloadController.getInstance(context).download(context);
        }
    }

    /**
     * Each call starts a new plain thread running DataDownloadTask, so two calls run two downloads
     * side by side.
     */
    public void startDownload(final Context context, final String url) {
        new Thread(
                new DataDownloadTask(this, context, url)).start();
    }

    /**
     * Unpacks the downloaded archive into the internal data folder; UnzipCallback reports the end
     * as DownloadEvent 1 or 3. startDownload refuses to run while the unpacking flag is set.
     */
    public void onDownloadSuccess(Context context, String zipPath) {
        AppState.getInstance().unzipping = true;
        File dataDir = new File(StorageDirs.getInternalDir(context) + File.separator + "data");
        new UnzipTask(zipPath, dataDir.getAbsolutePath(), new UnzipCallback(this, zipPath, dataDir)).start();
    }

    /**
     * Applies the same 172-entry rule as isDataReady to any folder, without the permission or
     * copying checks; a null folder gives false.
     */
    public boolean isDataFolderComplete(File dataDir) {
        return dataDir != null
                       && dataDir.exists()
                       && dataDir.list() != null
                       && dataDir.list().length == 172;
    }

    public void copyDataFolder(final Context context, final File source, final File target) {
        // With a null source or target this returns before the copying flag is set, so the flag
        // keeps its earlier value. Once the flag is set, isDataReady reports false until something
        // clears it.
        if (source == null || target == null) return;
        AppState.getInstance().dataCopying = true;
        BackgroundTask.copyFolder(
                source.getAbsolutePath(),
                target.getAbsolutePath(),
                new CopyCallback(this, target, context, source));
    }
}
