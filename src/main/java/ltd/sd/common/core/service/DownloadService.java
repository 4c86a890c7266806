/*
 * Downloads a remote configuration when the service is started, saves its sections to preferences,
 * saves the images those sections refer to as local files, and then stops the service.
 * onStartCommand calls checkUpdate, which runs on its own thread: it checks the network, fetches
 * the configuration, rejects an older version and writes each section through AppPrefs. It then
 * hands off to cacheResources on a second thread. Three cache passes each read a JSON string back
 * from AppPrefs, fetch any image whose md5-named file is not yet in the image folder, swap the
 * remote URL for the local path and write the JSON back. Every path ends by sending message 0 to
 * the handler, which calls stopSelf.
 */
package ltd.sd.common.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigFetcher;
import unnamed.AppPrefs;
import unnamed.NetworkChecker;
import unnamed.StorageInfo;
import com.cylalor.thirtydaylib.utils.Md5Hasher;

public class DownloadService extends Service {
    private final int initialFlag;

    public DownloadService() {
        this.initialFlag = 0;
        // The handler is created in the constructor, so it uses the looper of the thread that
        // builds the service. Worker threads post message 0 here so that stopSelf runs on that
        // thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 is the only stop signal. Any other what value is ignored.
                if (msg.what == 0) {
                    Log.e("checkUpdate", "stop.....");
                    DownloadService.this.stopSelf();
                }
                return;
            }
        };
    }

    private Handler handler;

    /**
     * Keeps only the exit-ad entries whose icon is on disk or downloads now, with app_icon
     * replaced by the local path. For example, with three entries where one download fails, the
     * two others are stored. Entries that have no app_icon are dropped too.
     */
    private void cacheAppIcons(Context context) {
        String appJson = AppPrefs.getExitAd(context);
        // A null or empty value returns without writing anything back.
        if (appJson != null && !appJson.equals("")) {

            try {
                JSONArray apps = new JSONArray(appJson);

                JSONArray resultApps = new JSONArray();
                // Each entry has its own try, so one bad entry or failed download drops only that
                // entry and the loop goes on.
                for (int i = 0; i < apps.length(); i++) {

                    JSONObject app = apps.getJSONObject(i);
                    try {
                        String appIcon = app.getString("app_icon");

                        Md5Hasher urlHasher = new Md5Hasher();
                        // The file name is the md5 of the URL. A URL that appears in several lists
                        // shares one file, and later passes find it already there.
                        String imageName = urlHasher.md5(appIcon);
                        File imageFile = new File(AppPrefs.getImageDir(context) + "/" + imageName);
                        boolean execImg = true;
                        // A file that already exists is reused as it is, and only missing files
                        // are downloaded.
                        if (!imageFile.exists()) {
                            execImg = false;
                            if (downloadImage(appIcon, imageFile) != null) {
                                execImg = true;
                            }
                        }
                        if (execImg) {
                            app.put("app_icon", imageFile.getAbsolutePath());
                            resultApps.put(app);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The stored exit-ad list is replaced by the filtered array. A JSONException from
                // parsing the whole string skips this write.
                AppPrefs.setExitAd(context, resultApps.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the file's absolute path after an HTTP 200 response has been copied in full, and
     * null otherwise. Both the connect and read timeouts are 30 seconds.
     */
    private String downloadImage(String imageUrl, File imageFile) {
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            Log.e("image url", code + "/" + imageUrl);
            // A non-200 status returns before any file is created.
            if (code != 200) {
                return null;
            }
            if (!imageFile.exists() || imageFile.length() == 0) {
                imageFile.createNewFile();
            }
            in = conn.getInputStream();
            fos = new FileOutputStream(imageFile);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len = 0;

            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            return imageFile.getAbsolutePath();
        } catch (Error e) {

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {

                e1.printStackTrace();
            }
            // The partly written file is deleted so that the next exists() check does not treat it
            // as cached.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            e.printStackTrace();
            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }

            } catch (IOException e2) {
                e2.printStackTrace();
            }


        } catch (Exception e) {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {

                e1.printStackTrace();
            }
            // Same cleanup for exceptions: closing the stream, deleting the partial file and
            // returning null.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            e.printStackTrace();
            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }

            } catch (IOException e2) {
                e2.printStackTrace();
            }

        } finally {

            try {
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Reached only after one of the catch blocks runs. Callers take null as failure and leave
        // the URL unchanged.
        return null;
    }

    /**
     * Unlike the exit-ad pass, every self-ad entry is kept. Icon and cover are each replaced only
     * when their file is available, so an entry can keep a remote URL for one and a local path for
     * the other.
     */
    private void cacheAppCovers(Context context) {
        String appJson = AppPrefs.getSelfAds(context);
        if (appJson == null || appJson.equals("")) {
            return;
        }
        try {
            JSONArray canalNews = new JSONArray(appJson);
            // execNews is the same array object as canalNews, so the entries are changed in place
            // before the whole array is written back.
            JSONArray execNews = canalNews;


            for (int i = 0; i < execNews.length(); i++) {

                JSONObject app = execNews.getJSONObject(i);

                String appIcon = app.optString("app_icon", "");
                String appCover = app.optString("app_cover", "");
                String packName = app.optString("package", "");

                boolean execImg = true;
                try {

                    // Entries with an empty package or an empty URL are skipped and stay as they
                    // are.
                    if (!packName.equals("") && !appIcon.equals("")) {

                        Md5Hasher urlHasher = new Md5Hasher();
                        String imageName = urlHasher.md5(appIcon);
                        File imageFile = new File(AppPrefs.getImageDir(context) + "/" + imageName);

                        execImg = true;
                        if (!imageFile.exists()) {
                            execImg = false;
                            if (downloadImage(appIcon, imageFile) != null) {
                                execImg = true;
                            }
                        }
                        if (execImg) {
                            app.put("app_icon", imageFile.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The cover has a separate try, so an exception on the icon still lets the cover
                // be tried.
                try {

                    if (!packName.equals("") && !appCover.equals("")) {
                        Md5Hasher urlHasher = new Md5Hasher();
                        String imageName = urlHasher.md5(appCover);
                        File imageFile = new File(AppPrefs.getImageDir(context) + "/" + imageName);
                        execImg = true;
                        if (!imageFile.exists()) {
                            execImg = false;
                            if (downloadImage(appCover, imageFile) != null) {
                                execImg = true;
                            }
                        }
                        if (execImg) {
                            app.put("app_cover", imageFile.getAbsolutePath());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppPrefs.setSelfAds(context, execNews.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is a JSON object whose keys each map to an array of objects with a bg_img URL.
     * Each array is rebuilt with bg_img pointing to the local file when one is available.
     */
    private void cacheBackgroundImages(Context context) {

        String bgImages = AppPrefs.getSelfSpread(context);
        if (bgImages == null || bgImages.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(bgImages);

            Iterator<String> it = jsonObject.keys();


            while (it.hasNext()) {
                String key = it.next();
                // A key whose value is not an array throws a JSONException out of the loop, which
                // skips the final write for all keys.
                JSONArray bgImgs = jsonObject.getJSONArray(key);

                JSONArray resultBgImgs = new JSONArray();
                for (int i = 0; i < bgImgs.length(); i++) {
                    try {
                        JSONObject bgImgObj = bgImgs.getJSONObject(i);
                        // getString throws when bg_img is missing. The catch then drops that entry
                        // from resultBgImgs, while a failed download keeps the entry with its
                        // remote URL.
                        String bgImgUrl = bgImgObj.getString("bg_img");

                        Md5Hasher urlHasher = new Md5Hasher();
                        String imageName = urlHasher.md5(bgImgUrl);
                        File imageFile = new File(AppPrefs.getImageDir(context) + "/" + imageName);
                        boolean execImg = true;
                        if (!imageFile.exists()) {
                            execImg = false;
                            if (downloadImage(bgImgUrl, imageFile) != null) {
                                execImg = true;
                            }
                        }
                        if (execImg) {
                            bgImgObj.put("bg_img", imageFile.getAbsolutePath());
                        }
                        resultBgImgs.put(bgImgObj);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The rebuilt array replaces the original under the same key.
                jsonObject.put(key, resultBgImgs);
            }

            AppPrefs.setSelfSpread(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * synchronized covers only the starting of the thread. The network and JSON work runs
     * unsynchronized on the new thread.
     */
    public synchronized void checkUpdate(final Context context) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NetworkChecker.isAvailable(context)) {
                        // The check is recorded before the fetch, so it counts even when the fetch
                        // or parsing fails later.
                        AppPrefs.markUpdateCheck(context);

                        String adConfig = new AdConfigFetcher(context).fetch();


                        // An empty result or an empty JSON array means there is nothing to apply.
                        // A null result would throw here, and the catch below stops the service.
                        if (adConfig.equals("") || adConfig.equals("[]")) {
                            handler.sendEmptyMessage(0);
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(adConfig);
                        // A missing version reads as 0. For example, with stored version 5, a
                        // fetched 4 stops the service here, while a fetched 5 is applied again.
                        if (jsonObject.optInt("version") < AppPrefs.getConfigVersion(context)) {
                            handler.sendEmptyMessage(0);
                            return;
                        }
                        AppPrefs.setConfigVersion(context, jsonObject.optInt("version"));


                        // The update interval defaults to 5 when absent. Other missing sections
                        // are stored as empty strings, which the cache passes treat as nothing to
                        // do.
                        AppPrefs.setUpdateInterval(context, jsonObject.optInt("update_interval", 5));
                        AppPrefs.setTextAd(context, jsonObject.optString("textad", ""));
                        AppPrefs.setUpdateInfo(context, jsonObject.optString("update", ""));
                        AppPrefs.setExitAd(context, jsonObject.optString("exitad", ""));
                        AppPrefs.setSelfAds(context, jsonObject.optString("self_ads", ""));
                        AppPrefs.setSelfSpread(context, jsonObject.optString("self_spread", ""));
                        AppPrefs.setExtendsData(context, jsonObject.optString("extends_data", ""));
                        String imageFilkePath = AppPrefs.getImageDir(context);

                        // Images are cached only when the image folder is known and has enough free space
                        boolean needExec = false;
                        if (!TextUtils.isEmpty(imageFilkePath)) {
                            StorageInfo storageInfo = StorageInfo.getInstance();
                            // Images are cached only when StorageInfo reports more than 20 free in
                            // its own units for that folder.
                            if (storageInfo.getFreeSpace(imageFilkePath) > 20) {
                                needExec = true;
                            } else {
                                needExec = false;
                            }
                        }


                        if (needExec) {

                            // cacheResources sends the stop message itself when it finishes, so
                            // this thread does not send it.
                            cacheResources(context);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                } catch (Error e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs the exit-ad, self-ad and background passes in that order on a new thread. The finally
     * block sends the stop message even if a pass throws.
     */
    public void cacheResources(final Context context) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    cacheAppIcons(context);
                    cacheAppCovers(context);
                    cacheBackgroundImages(context);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    handler.sendEmptyMessage(0);
                }

            }
        }).start();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("checkUpdate", "start.....");
        // Each start command starts a new check thread. Two starts close together run two checks
        // at once, and the first to send message 0 stops the service while the other may still be
        // running.
        checkUpdate(this);

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }
}
