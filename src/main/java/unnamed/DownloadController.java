/*
 * Process-wide singleton that downloads a fixed remote archive from Firebase Storage into the
 * app's download directory when ActivityAdHelper reports the data is not ready. startDownload does
 * nothing while a download or an unzip is under way. Otherwise it deletes any stale local file,
 * logs start events and marks itself as downloading. It then attaches success, failure, pause and
 * progress callbacks to the task and posts a delayed timeout message to its handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.StorageDirs;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.io.File;

public class DownloadController {
    private static DownloadController instance;
    final long timeoutMillis = 60000L;// 60 seconds
    public FileDownloadTask task;
    /**
     * Created in the constructor around this controller; startDownload sends it message 0 after
     * timeoutMillis.
     */
    public Handler handler;
    Context context;
    public boolean downloading = false;

    private DownloadController(Context context) {
        handler = new DownloadTimeoutHandler(this);
        this.context = context;
    }

    public void checkAndDownload(Context context, String dataFile) {
        if (ActivityAdHelper.getInstance().isDataReady(context)) {
            Log.e("--download--", "File has exist");
        } else {
            String path = StorageDirs.getDownloadDir(context) + "/" + dataFile;
            startDownload(context, path);
        }
    }

    /**
     * Only the first call creates the instance, so the context passed on that call is the one kept
     * and later contexts are ignored here.
     */
    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadController(context);
        }

        return instance;
    }

    public void download(Context context) {
        checkAndDownload(context, "down.zip");
    }

    public void startDownload(final Context context, final String path) {
        // downloading is set to true before the task is created, so a second call that arrives
        // while a download is running returns at this check.
        if (downloading || AppState.getInstance().unzipping) {
            Log.e("--download--", "--downloading or unziping--");
            return;
        }

        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FirebaseEventLogger.logCustomEvent(context, "Download", "开始下载");
        FirebaseActionLogger.logStartDownloadWorkout(context, "down.zip");

        downloading = true;

        FirebaseStorage storage = FirebaseStorage.getInstance();
        storage.setMaxDownloadRetryTimeMillis(15000L);
        storage.setMaxOperationRetryTimeMillis(15000L);

        File localFile = new File(path);

        // The remote path never changes; only the local destination follows dataFile, for example
        // down.zip inside the download directory.
        task = storage.getReference().child("public_data/data.zip").getFile(localFile);
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(new DownloadCallback(this, context, path));
        task.addOnFailureListener(new DownloadFailureCallback(this, context));
        task.addOnPausedListener(new DownloadStateListener(this));
        task.addOnProgressListener(new DownloadProgressListener(this));
        handler.sendEmptyMessageDelayed(0, timeoutMillis);
    }

}
