/*
 * Checks CrashHandler from end to end. A local HttpServer on a free port receives its reports
 * through the error.report.url system property, and a default handler set beforehand records what
 * gets passed on. Two crashes are fed in. Both must be posted as form bodies and passed on, the
 * first must reach the crash log file, and only the one caused by Resources.NotFoundException may
 * start EntranceCrashHandleActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;

import com.cylalor.thirtydaylib.utils.CrashLogger;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennodex.feeltheburn.burnfatworkout.activity.EntranceCrashHandleActivity;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private HttpServer server;
    /**
     * Captured when the test object is built, so restore() can put back the JVM-wide default
     * handler that the test replaces.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Runs even when the test fails, so a later test neither keeps the recording handler nor posts
     * to a stopped server.
     */
    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        System.clearProperty("error.report.url");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aCrashIsLoggedAndPostedAndABrokenInstallAsksForAReinstall() throws Exception {
        final List<String> bodies = new ArrayList<>();
        // One count per crash. The posts come on other threads, so the test waits for both before
        // it reads bodies.
        final CountDownLatch posted = new CountDownLatch(2);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/report", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            synchronized (bodies) {
                bodies.add(body.toString("UTF-8"));
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            // The body is recorded before the count drops, so bodies holds both reports once await
            // returns.
            posted.countDown();
        });
        server.start();
        System.setProperty("error.report.url", "http://localhost:" + server.getAddress().getPort() + "/report");

        final List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        Application app = RuntimeEnvironment.getApplication();
        // As App installs it at start.
        CrashHandler handler = new CrashHandler(app);

        // A plain crash starts no activity.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The NotFoundException is only the cause here; wrapped like this, it still starts the
        // reinstall screen.
        handler.uncaughtException(Thread.currentThread(), new RuntimeException(new Resources.NotFoundException("layout")));
        Intent reinstall = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceCrashHandleActivity.class.getName(), reinstall.getComponent().getClassName());

        assertTrue(posted.await(20, TimeUnit.SECONDS));
        for (String body : bodies) {
            // The body itself is the failure message, so a bad post shows what was sent.
            assertTrue(body, body.startsWith("to=") && body.contains("&data=") && body.length() > 100);
        }
        assertEquals(2, passedOn.size());
        String log = new String(Files.readAllBytes(CrashLogger.getCrashLogFile(app).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: boom"));
    }
}
