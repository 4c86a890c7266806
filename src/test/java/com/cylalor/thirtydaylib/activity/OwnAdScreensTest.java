/*
 * Robolectric tests of two promotion screens started by explicit intents. The first builds
 * AloneAdActivity and checks the address its WebView loads. It then drives the page's JavaScript
 * bridge and WebViewClient by hand, and checks the started intents and the analytics events logged
 * since the test began. The second writes a promoted app's icon and cover files and its JSON entry
 * through AppPrefs. It then builds ActivityRewardAd and checks the one card it lays out and its
 * close control.
 */
package com.cylalor.thirtydaylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.ActivityRewardAd;
import unnamed.AppPrefs;

/** The two own-ad screens that the host starts by their intents. */
@RunWith(RobolectricTestRunner.class)
public class OwnAdScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Formats each analytics event from index before onward as content_type|item_id. The value of
     * before must be a count taken earlier from the same list, or subList throws.
     */
    private List<String> eventsAfter(int before) {
        List<String> items = new ArrayList<>();
        List<FirebaseAnalytics.LoggedEvent> all = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        for (FirebaseAnalytics.LoggedEvent event : all.subList(before, all.size())) {
            items.add(event.params.getString("content_type") + "|" + event.params.getString("item_id"));
        }
        return items;
    }

    @Test
    public void thePromotionPageAsksForTheAdPageInTheUsersLanguageAndLogsItsEvents() {
        // Events already logged by app start or earlier tests are skipped by remembering how many
        // there were.
        int before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size();
        Intent intent = new Intent().setClassName(context, AloneAdActivity.class.getName());
        AloneAdActivity activity = Robolectric.buildActivity(AloneAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        // The expected address carries the list id, the en_us language code and this app's package
        // name as query parameters.
        String url = "https://ads.example/app/list.html?id=1&lang=en_us&pkg=" + context.getPackageName();
        assertEquals(url, web.getLastLoadedUrl());

        // The page loads, asks which of its apps are not installed, and a tap on one opens the store.
        AloneAdActivity.JsBridge bridge = (AloneAdActivity.JsBridge) web.getJavascriptInterface("opreation");
        // The shadow WebView loads nothing, so the page-finished callback is invoked by hand.
        web.getWebViewClient().onPageFinished(webView, url);
        bridge.getandroid("cb", "{\"a\":[\"Promo\",\"icon\",\"com.example.promo\"]}");
        // The bridge replies by loading a javascript: URL that calls the named callback, cb, with
        // key a mapped to true.
        assertEquals("javascript:cb({\"a\":\"true\"})", web.getLastLoadedUrl());
        // A link to another site opens outside, away from the page's bridge.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/");
        // The last loaded URL is unchanged, so the WebView did not follow the link; an activity
        // was started for it instead.
        assertEquals("javascript:cb({\"a\":\"true\"})", web.getLastLoadedUrl());
        assertEquals("https://other.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        bridge.geturl("market://details?id=com.example.promo");
        // A market link is aimed at the store app's package rather than left to any handler.
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());

        // Seven events are compared in the order they were logged; the last three carry the tapped
        // market link.
        assertEquals("[抽屉内推|点击, 抽屉内推|打开成功, alone_ads_web_show|show, alone_ad|show,"
                + " 抽屉内推|安装-market://details?id=com.example.promo,"
                + " alone_ads_web_click|market://details?id=com.example.promo,"
                + " alone_ad_click|market://details?id=com.example.promo]", eventsAfter(before).toString());
    }

    @Test
    public void theRewardScreenShowsTheOwnRewardCardAndClosesWithItsCloseControl() throws Exception {
        // A promoted app as DownloadService caches it: its icon and cover on disk.
        File dir = new File(AppPrefs.getImageDir(context));
        File icon = new File(dir, "icon.png");
        File cover = new File(dir, "cover.png");
        // Each file gets one byte so it exists on disk with content.
        Files.write(icon.toPath(), new byte[]{1});
        Files.write(cover.toPath(), new byte[]{2});
        // A single cached entry holding package, name and both file paths, so the screen has
        // exactly one app to show.
        AppPrefs.setSelfAds(context, "[{\"package\":\"com.example.promo\",\"app_name\":\"Promo\",\"app_icon\":\""
                + icon + "\",\"app_cover\":\"" + cover + "\"}]");

        Intent intent = new Intent().setClassName(context, ActivityRewardAd.class.getName());
        ActivityController<ActivityRewardAd> screen = Robolectric.buildActivity(ActivityRewardAd.class, intent).setup();
        // Runs work the screen posted while starting, before the layout is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityRewardAd activity = screen.get();

        LinearLayout container = activity.findViewById(R.id.ly_container);
        // One child, which is the card for the single cached app, titled with its app_name.
        assertEquals(1, container.getChildCount());
        TextView title = container.getChildAt(0).findViewById(R.id.ad_title_textview);
        assertEquals("Promo", title.getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        // isFinishing becomes true as soon as finish() is called; no further lifecycle steps are
        // needed.
        assertTrue(activity.isFinishing());
    }
}
