/*
 * Runs the exercise data download screen end to end, with the archive read from a temporary folder
 * that the firebase.storage.dir system property names. Each test subscribes itself on the default
 * EventBus to collect DownloadEvent progress. It opens the screen through
 * PrepareDataActivity.start from a plain host activity, then pumps the main looper until the
 * screen finishes. The success test writes the archive first, and the failure test leaves it
 * absent.
 */
package com.cylalor.thirtydaylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylalor.thirtydaylib.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ActivityAdHelper;
import unnamed.DownloadEvent;

/** The exercise data download that the routine intro opens when the data is missing. */
@RunWith(RobolectricTestRunner.class)
public class PrepareDataTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Progress values in arrival order, filled on whatever thread EventBus delivers on.
     */
    private final List<Integer> progress = new ArrayList<>();
    private File storage;
    private ActivityController<PrepareDataActivity> controller;

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // Only events with status 2 are recorded, so the last value recorded is the final progress
        // report.
        if (event.status == 2) {
            progress.add(event.progress);
        }
    }

    @Before
    public void setUp() throws Exception {
        storage = Files.createTempDirectory("storage").toFile();
        // The property is set before any screen opens, so the download reads from this fresh
        // folder.
        System.setProperty("firebase.storage.dir", storage.getPath());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // tearDown undoes setUp in reverse. This stops later tests from delivering events to this
        // instance or reading this folder.
        EventBus.getDefault().unregister(this);
        System.clearProperty("firebase.storage.dir");
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the screen as the routine intro does, and runs until it finishes or 10 s pass. */
    private PrepareDataActivity openAndRun() throws InterruptedException {
        // start needs an activity and launches for a result, so the intent is taken from the
        // host's getNextStartedActivityForResult.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrepareDataActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PrepareDataActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PrepareDataActivity.class, intent).setup();
        PrepareDataActivity activity = controller.get();
        // The loop runs up to 1000 rounds of 10 ms looper time plus 10 ms of real sleep, about 10
        // s. The download runs on another thread and posts back to the main looper.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void theDataArchiveIsDownloadedWithProgressAndUnpacked() throws Exception {
        // The download looks for the archive at public_data/data.zip under the storage folder.
        File archive = new File(storage, "public_data/data.zip");
        archive.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            // The data folder is complete with 172 entries, one folder of frames per exercise.
            for (int id = 1; id <= 172; id++) {
                // Entries named id/a unpack under files/data, so entry 172/a lands at data/172/a,
                // which the test checks below.
                zip.putNextEntry(new ZipEntry(id + "/a"));
                zip.write(new byte[4096]);
                zip.closeEntry();
            }
        }
        assertFalse(ActivityAdHelper.getInstance().isDataReady(context));

        PrepareDataActivity activity = openAndRun();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_success).getVisibility());
        assertFalse(progress.isEmpty());
        // The final status 2 event reports 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(ActivityAdHelper.getInstance().isDataReady(context));
        assertTrue(new File(context.getFilesDir(), "data/172/a").isFile());
    }

    @Test
    public void aMissingArchiveTakesTheNetworkErrorPath() throws Exception {
        // No archive was written, so the download fails.
        PrepareDataActivity activity = openAndRun();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The failure shows the network error toast, cancels with RESULT_CANCELED and leaves the
        // data not ready.
        assertEquals(context.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ActivityAdHelper.getInstance().isDataReady(context));
    }
}
