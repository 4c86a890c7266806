/*
 * Plays a frame-by-frame animation into an ImageView by decoding one image per step on a single
 * background thread and handing it to a Handler on the thread that built the player. Each
 * FrameTask picks the frame at the shared frameIndex, decodes it through DecodingInputStream from
 * the assets or from a data folder on storage, and posts it with a delay taken from the previous
 * frame's duration. The Handler shows it, recycles the replaced bitmap and schedules the next
 * task, so the chain runs until paused or stopped. setPaused(false) starts the chain,
 * setPaused(true) breaks it by cancelling queued work, and after stop nothing can be scheduled
 * again.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import com.zj.lib.zoe.DecodingInputStream;
import unnamed.ActionInfo;
import unnamed.EventTracker;
import unnamed.ExerciseItem;

public class ActionPlayer {
    private final int imageWidth;
    private final int imageHeight;
    /**
     * One worker thread, so at most one frame is decoded at a time; stop shuts it down and sets it
     * to null.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the worker reads it while stop clears it on the caller's thread; loadFrame
     * decodes nothing once it is null.
     */
    private volatile Context context;
    private ImageView imageView;
    private Handler handler;
    private ActionInfo frameSet;
    /**
     * Shared by the worker, which advances and wraps it, and showFirstFrame, which resets it; it
     * names the next frame to load and is wrapped back to 0 at the start of each task.
     */
    private volatile int frameIndex = 0;
    /**
     * Tracks submitted tasks so cancelTasks can stop them; a task removes its own entry at the end
     * of run.
     */
    private ConcurrentHashMap<FrameTask, Future<?>> futures = new ConcurrentHashMap<>();
    private String resourcePath = "";
    private boolean reverse;

    public ActionPlayer(Context context, ImageView imageView,
                        ActionInfo frameSet, int imageWidth, int imageHeight,
                        String resourcePath) {
        this.context = context;
        this.imageView = imageView;
        this.frameSet = frameSet;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // The Handler binds to the constructing thread's Looper, so the player must be built on a
        // thread that has one, and frames are shown on that thread.
        handler = new FrameHandler(Looper.myLooper());
        this.resourcePath = resourcePath;
    }

    public ActionPlayer(Context context, ImageView imageView,
                        ActionInfo frameSet, int imageWidth, int imageHeight) {
        this.context = context;
        this.imageView = imageView;
        this.frameSet = frameSet;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        handler = new FrameHandler(Looper.myLooper());
        resourcePath = "";
    }

    public ActionPlayer(Context context, ImageView imageView,
                        int imageWidth, int imageHeight,
                        String resourcePath) {
        // This constructor and the next leave frameSet unset, so setFrameSet must be called before
        // showFirstFrame or playback.
        this.context = context;
        this.imageView = imageView;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        handler = new FrameHandler(Looper.myLooper());
        this.resourcePath = resourcePath;
    }

    public ActionPlayer(Context context, ImageView imageView,
                        int imageWidth, int imageHeight, boolean reverse) {
        this.context = context;
        this.imageView = imageView;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        handler = new FrameHandler(Looper.myLooper());
        resourcePath = "";
        this.reverse = reverse;
    }

    private void scheduleNext() {

        // Does nothing once stop has shut the executor down, which ends the frame chain for good.
        if (executor != null && !executor.isShutdown()) {
            FrameTask frameTask = new FrameTask();
            Future<?> future = executor.submit(frameTask);
            futures.put(frameTask, future);
        }
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void stop(boolean clearView) {
        Log.v("ActionPlayer", "stop");
        // Pausing first removes the queued frame and cancels tasks before the handler and executor
        // are dropped.
        setPaused(true);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow also attempts to interrupt a task that is already running.
            executor.shutdownNow();
            executor = null;
        }

        synchronized (this) {
            context = null;
        }

        Log.v("ActionPlayer", "mContext = null");

        // With a null bitmap this only clears the view and recycles the bitmap it was showing.
        showFrame(null);
        if (clearView) {
            if (imageView != null && imageView.getParent() != null) {
                // Removes all children of the view's parent, not just the view; a parent that is
                // not a ViewGroup ends up in the catch.
                try {
                    ((ViewGroup) imageView.getParent()).removeAllViews();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }
        imageView = null;
        cancelTasks();
    }

    public void release() {
        stop(true);
    }

    private boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    private void showFrame(final Bitmap bitmap) {


        if (imageView != null) {
            Bitmap oldFrame = null;
            // Assumes any drawable on the view is a BitmapDrawable; the old bitmap is detached
            // first and recycled only after the new one is set, so the view never draws a recycled
            // bitmap.
            if (imageView.getDrawable() != null &&
                    ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null &&
                    !((BitmapDrawable) imageView.getDrawable()).getBitmap().isRecycled()) {
                oldFrame = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(null);
            }

            if (isValidBitmap(bitmap)) {
                imageView.setImageBitmap(bitmap);
            }

            if (oldFrame != null && !oldFrame.isRecycled()) {
                oldFrame.recycle();
            }
        }
    }


    public void setFrameSet(ActionInfo frameSet) {
        this.frameSet = frameSet;
    }

    public void showFirstFrame() {
        // Loads frame 0 synchronously on the calling thread and leaves frameIndex at 1, so
        // playback started afterwards continues from the second frame; failures are printed and
        // the index still advances.
        frameIndex = 0;
        try {
            Bitmap bitmap = loadFrame(frameSet.getItem(frameIndex).getPath());
            showFrame(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameIndex++;
    }

    public void setPaused(boolean paused) {
        String pauseString = "setPaused=".concat("" + paused);
        Log.v("ActionPlayer", pauseString);
        if (handler != null) {
            // Removing the pending frame and cancelling tasks first means resuming never leaves
            // two task chains running; resuming continues from the current frameIndex.
            handler.removeMessages(0);
        }
        cancelTasks();
        if (!paused) {
            scheduleNext();
        }
    }

    private Bitmap loadFrame(String framePath) {
        Bitmap bitmap = null;

        InputStream is = null;
        String errorMsg = "";

        try {
            if (context != null) {
                // ".ext" frames are read from the data folder on storage instead of the assets
                if (framePath.contains(".ext")) {
                    // Example: "tai/f/x/1.ext" becomes "x/1", which is then read from the data
                    // folder as data/x/1.
                    framePath = framePath.replace(".ext", "").replace("tai/f/", "");
                    File file;
                    // With the storage permission the external data folder is tried first and the
                    // internal one is used when the file is missing there; without it only the
                    // internal folder is used.
                    if (ContextCompat.checkSelfPermission(context,
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED) {
                        file = new File(StorageDirs.getExternalDir(context) + "/data/" + framePath);
                        if (!file.exists()) {
                            file = new File(StorageDirs.getInternalDir(context) + "/data/" + framePath);
                        }

                    } else {
                        file = new File(StorageDirs.getInternalDir(context) + "/data/" + framePath);
                    }

                    is = new FileInputStream(file);
                    // Both sources are wrapped in DecodingInputStream before BitmapFactory reads
                    // them.
                    DecodingInputStream ds = new DecodingInputStream(is);
                    bitmap = BitmapFactory.decodeStream(ds);
                } else {
                    is = context.getAssets().open(framePath);
                    DecodingInputStream ds = new DecodingInputStream(is);
                    bitmap = BitmapFactory.decodeStream(ds);
                }

            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Each failure kind is reported to EventLogger and EventTracker under the same event
            // name with a tag of OOM, IO or ERROR, and the method then returns null.
            errorMsg = "图片解密失败-OOM-" + e.getClass() + " " + e.getMessage();
            EventLogger.logEvent(context, "图片解密失败", "OOM", e.getClass() + " " + e.getMessage());
            EventTracker.getInstance().logMessage(context,
                    "图片解密失败-OOM");
        } catch (IOException e) {
            e.printStackTrace();
            errorMsg = "图片解密失败-IO-" + e.getClass() + " " + e.getMessage();
            EventLogger.logEvent(context, "图片解密失败", "IO", e.getClass() + " " + e.getMessage());
            EventTracker.getInstance().logMessage(context,
                    "图片解密失败-IO");
        } catch (Exception e) {
            errorMsg = "图片解密失败-ERROR-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
            EventLogger.logEvent(context, "图片解密失败", "ERROR", e.getClass() + " " + e.getMessage());
            EventTracker.getInstance().logMessage(context, "图片解密失败");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A null result is reported once more with the collected message, which carries no
        // exception detail when decodeStream returned null without throwing.
        if (bitmap == null) {
            EventLogger.logEvent(context, "图片解密失败", "NULL", errorMsg);
            EventTracker.getInstance().logMessage(context, errorMsg);
        }

        return bitmap;
    }

    private void cancelTasks() {
        if (futures != null) {
            for (ConcurrentHashMap.Entry<ActionPlayer.FrameTask, Future<?>> entry : futures.entrySet()) {
                // Each entry gets its flag cleared and its Future cancelled with interruption
                // before the map is emptied.
                entry.getKey().cancel();
                entry.getValue().cancel(true);
            }

            futures.clear();
        }
    }

    private class FrameHandler extends Handler {

        FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 0 carries a decoded bitmap, possibly null; showing it and scheduling the
            // next task here keeps playback looping, paced by the delay FrameTask chose.
            switch (msg.what) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    showFrame(bitmap);
                    scheduleNext();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private class FrameTask implements Runnable {
        private AtomicBoolean running = new AtomicBoolean();

        public void cancel() {
            running.set(false);
        }

        @Override
        public void run() {
            running.set(true);
            if (running.get()) {
                // Wraps first, since showFirstFrame or the previous task may have left the index
                // one past the last frame.
                if (frameIndex >= frameSet.getSize()) {
                    frameIndex = 0;
                }
                // handler is null after stop, so a task that outlives cancellation loads nothing
                // and posts nothing.
                if (frameSet.isAvailable() && handler != null) {
                    String framePath = frameSet.getItem(frameIndex).getPath();
                    Bitmap bitmap = loadFrame(framePath);

                    if (bitmap == null) {
                        // Tries at most as many further frames as the set has items, moving the
                        // index forward with wrap-around; if all fail, bitmap stays null and the
                        // view is simply cleared when the message arrives.
                        try {

                            // try the following frames until one can be decoded
                            for (ExerciseItem ignored : frameSet.items) {
                                frameIndex++;
                                if (frameIndex >= frameSet.getSize()) {
                                    frameIndex = 0;
                                }
                                framePath = frameSet.getItem(frameIndex).getPath();
                                bitmap = loadFrame(framePath);

                                if (bitmap != null) {
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    long duration;
                    // The delay is the duration of the frame before this one, i.e. how long the
                    // shown frame stays up: loading frame 3 waits getItem(2).getDuration(reverse),
                    // and frame 0 waits for the last item's duration.
                    if (frameIndex == 0) {
                        duration = frameSet.getItem(frameSet.getSize() - 1).getDuration(reverse);
                    } else {
                        duration = frameSet.getItem(frameIndex - 1).getDuration(reverse);
                    }

                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = bitmap;
                    // Dropping any older pending frame keeps at most one frame queued.
                    handler.removeMessages(0);
                    handler.sendMessageDelayed(msg, duration);
                    // The index is left one past the frame just loaded; the next task wraps it if
                    // needed.
                    frameIndex++;
                }

                futures.remove(FrameTask.this);
            }
        }
    }
}
