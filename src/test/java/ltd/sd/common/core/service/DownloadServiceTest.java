/*
 * Runs DownloadService against a local HTTP server that serves a config JSON and two small images.
 * A system property points the app at the server's config URL. The test waits until the stored
 * self-ads JSON mentions the app's image directory, which shows that the image URLs were replaced
 * by local files. It then checks a value from the nested extends_data and the size of the cached
 * icon. Finally it loads a native position configured as the own card "s" and checks that the card
 * shows the cached promotion.
 */
package ltd.sd.common.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdInfo;
import unnamed.AdLoadCallback;
import unnamed.AdLoadListenerWrapper;
import unnamed.AdLoader;
import unnamed.AppPrefs;
import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private HttpServer server;

    @After
    public void stop() {
        // Clearing the property keeps later tests from being pointed at a stopped server.
        System.clearProperty("ad.server.url");
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String path, final byte[] body) {
        server.createContext(path, exchange -> {
            // Fixed status 200 with the exact body length; closing the stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
    }

    @Test
    public void theServersConfigAndImagesAreCachedAndTheOwnCardShowsThem() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        serve("/icon.png", new byte[]{1, 2, 3});
        serve("/cover.png", new byte[]{4, 5, 6});
        // extends_data is itself a JSON string inside the JSON, so its quotes are escaped twice.
        serve("/config", ("{\"version\":2,\"extends_data\":\"{\\\"enable_exit_card_ad\\\":\\\"yes\\\"}\","
                + "\"self_ads\":[{\"package\":\"com.example.promo\",\"app_name\":\"Promo\",\"app_icon\":\"" + base
                + "/icon.png\",\"app_cover\":\"" + base + "/cover.png\"}]}").getBytes(StandardCharsets.UTF_8));
        server.start();
        // The setting that points the app at the ad server.
        System.setProperty("ad.server.url", base + "/config");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Context context = activity.getApplicationContext();
        // The service is created and started with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s, idling the main looper each round so posted work can run.
        while (!AppPrefs.getSelfAds(context).contains(AppPrefs.getImageDir(context)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("yes", DeviceUtils.getConfigString(context, "enable_exit_card_ad", "no"));
        String icon = new JSONArray(AppPrefs.getSelfAds(context)).getJSONObject(0).getString("app_icon");
        // 3 bytes, the body served for /icon.png, so the file is the downloaded image.
        assertEquals(3, new File(icon).length());

        // The own card ("s") of a native position shows the cached promotion.
        final View[] shown = new View[1];
        AdLoadListenerWrapper list = new AdLoadListenerWrapper(new AdLoadCallback() {
            @Override
            public void onAdLoaded(Context c, View view) {
                shown[0] = view;
            }

            @Override
            public void onAdLoadFailed(Context c, AdInfo adInfo) {
            }

            @Override
            public void onAdClicked(Context c) {
            }
        });
        // The config "[\"s\"]" has only the own card, inflated into ad_native_card.
        list.addAll(com.obrobex.config.AdConfigs.getAdRNativeAds(activity, rennodex.feeltheburn.burnfatworkout.R.layout.ad_native_card, "[\"s\"]"));
        // Creating the loader starts loading the list; the result arrives once the looper is
        // idled.
        new AdLoader(activity, list);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown[0]);
        TextView title = shown[0].findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_title_textview);
        assertEquals("Promo", title.getText().toString());
        assertTrue(shown[0].hasOnClickListeners());
    }
}
