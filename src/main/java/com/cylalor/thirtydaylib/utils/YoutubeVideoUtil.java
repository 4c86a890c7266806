package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrobex.firebase_analytics.AnalyticsTracker;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.BuildInfo;
import unnamed.Analytics;
import unnamed.ObfuscatedStrings;

/**
 * Plays a video inside a WebView, with an optional per-id URL override.
 */
public class YoutubeVideoUtil {

    private static final String builtInConfig =
            ObfuscatedStrings.decode("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "", "");

    private static final boolean useBuiltInConfig = !BuildInfo.isDebug();

    private static final String configKey =
            ObfuscatedStrings.decode("", "");
    private static final String loadStartEvent =
            ObfuscatedStrings.decode("", "");
    private static final String unusedConstant =
            ObfuscatedStrings.decode("", "");

    private Activity activity;
    private String activityName;
    private String packageName;
    private String videoUrl;
    private int id;
    private String name;
    private VideoCallback callback;
    private WebView webView;
    private JsBridge jsBridge;
    private boolean overridden = false;
    private boolean webViewFailed = false;

    public interface VideoCallback {
        void onReady();
        void onFailed();
    }

    public YoutubeVideoUtil(Activity context, int videoId, String url, String displayName) {
        this.activity = context;
        this.activityName = lastSegment(context.getLocalClassName());
        this.packageName = context.getPackageName();
        this.videoUrl = url;
        this.id = videoId;
        this.name = displayName;
        this.webViewFailed = false;

        String override = getOverrideUrl(context, videoId);
        if (!TextUtils.isEmpty(override)) {
            this.videoUrl = override;
            this.overridden = true;
        }

        reportInit();
    }

    /**
     * Simulate a single tap at the given coordinates.
     */
    private static void simulateTap(View view, float x, float y) {
        if (view == null) return;
        if (x <= 0 || y <= 0) return;

        long downTime = SystemClock.uptimeMillis();
        long upTime = downTime + 90;

        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        view.onTouchEvent(downEvent);

        MotionEvent upEvent = MotionEvent.obtain(downTime, upTime, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(upEvent);

        downEvent.recycle();
        upEvent.recycle();
    }

    public static String getOverrideUrl(Context context, int videoId) {
        String jsonConfig = "";
        if (useBuiltInConfig) {
            jsonConfig = builtInConfig;
        } else {
            jsonConfig = AppPrefs.getString(context, configKey, "");
        }
        if (TextUtils.isEmpty(jsonConfig)) {
            return "";
        }
        String result = "";
        try {
            JSONObject configObj = new JSONObject(jsonConfig);
            String key = "" + videoId;
            if (configObj.has(key)) {
                result = configObj.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildUrl(String baseUrl, int offsetSeconds) {
        String url = baseUrl + ObfuscatedStrings.decode("", "") + extractVideoId(videoUrl)
                + ObfuscatedStrings.decode("", "") + activityName
                + ObfuscatedStrings.decode("", "") + parseTimeSeconds(videoUrl)
                + ObfuscatedStrings.decode("", "") + packageName;

        if (offsetSeconds > 0) {
            url = url + ObfuscatedStrings.decode("", "") + offsetSeconds;
        }

        if (overridden) {
            url = url + ObfuscatedStrings.decode("", "");
        }

        return url;
    }

    private String lastSegment(String input) {
        if (TextUtils.isEmpty(input)) return "";
        String[] parts = input.split(ObfuscatedStrings.decode("", ""));
        if (parts != null && parts.length != 0) {
            return parts[parts.length - 1];
        } else {
            return "";
        }
    }

    private String extractVideoId(String url) {
        String regex = ObfuscatedStrings.decode(
                "" +
                "", "");
        String id = null;
        if (url != null && url.trim().length() > 0) {
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                id = matcher.group(1);
            } else {
                id = "";
            }
        }
        return id;
    }

    private int parseTimeSeconds(String videoUrl) {
        int total = 0;
        try {
            String[] keywords = {
                    ObfuscatedStrings.decode("", ""),
                    ObfuscatedStrings.decode("", ""),
                    ObfuscatedStrings.decode("", "")
            };

            for (String keyword : keywords) {
                int idx = videoUrl.lastIndexOf(keyword);
                if (idx != -1) {
                    String start = videoUrl.substring(idx + keyword.length());
                    int minutes = 0;
                    int seconds = 0;

                    if (start.contains(ObfuscatedStrings.decode("", "")) && start.contains(ObfuscatedStrings.decode("", ""))) {
                        minutes = Integer.parseInt(start.substring(0, start.indexOf(ObfuscatedStrings.decode("", ""))));
                        seconds = Integer.parseInt(start.substring(start.indexOf(ObfuscatedStrings.decode("", ""))
                                + ObfuscatedStrings.decode("", "").length(), start.indexOf(ObfuscatedStrings.decode("", ""))));
                    } else if (start.indexOf(ObfuscatedStrings.decode("", "")) == start.length() - 1) {
                        seconds = Integer.parseInt(start.substring(0, start.indexOf(ObfuscatedStrings.decode("", ""))));
                    } else if (TextUtils.isDigitsOnly(start)) {
                        seconds = Integer.parseInt(start);
                    }

                    total = minutes * 60 + seconds;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    private void reportInit() {
        String event = ObfuscatedStrings.decode("", "");
        String params = id + ObfuscatedStrings.decode("", "") + name + ObfuscatedStrings.decode("", "");
        if (overridden) {
            params += ObfuscatedStrings.decode("", "");
        } else {
            params += ObfuscatedStrings.decode("", "");
        }
        Analytics.track(activity, event, params);
    }

    public void release() {
        callback = null;
        if (webView != null) {
            if (jsBridge != null) {
                jsBridge.release(webView);
                jsBridge = null;
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    public void loadVideo(ViewGroup container, int startTimeSeconds, VideoCallback cb) {
        if (cb == null || activity == null || container == null) return;

        callback = cb;

        if (!canUseWebView()) {
            callback.onFailed();
            return;
        }

        long loadStartTime = System.currentTimeMillis();
        Analytics.track(activity, loadStartEvent, ObfuscatedStrings.decode("", ""));

        try {
            webView = new WebView(activity);
            webView.setBackgroundColor(Color.parseColor(ObfuscatedStrings.decode("", "")));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            container.removeAllViews();
            container.addView(webView, params);
            webView.getSettings().setJavaScriptEnabled(true);
            jsBridge = new JsBridge();
            webView.addJavascriptInterface(jsBridge, activityName);
            webView.getSettings().setDefaultTextEncodingName(ObfuscatedStrings.decode("", ""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            String htmlPath = ObfuscatedStrings.decode("", "")
                    + File.separator
                    + ObfuscatedStrings.decode("", "")
                    + File.separator
                    + ObfuscatedStrings.decode("", "");

            webView.loadUrl(buildUrl(htmlPath, startTimeSeconds));
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String loadTimeStr = ObfuscatedStrings.decode("", "")
                            + (System.currentTimeMillis() - loadStartTime) / 1000L + ObfuscatedStrings.decode("", "");
                    Analytics.track(activity, ObfuscatedStrings.decode("", ""), loadTimeStr);
                }

                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    int sdkVer = Build.VERSION.SDK_INT;
                    if (sdkVer >= Build.VERSION_CODES.M) {
                        String errorMsg = ObfuscatedStrings.decode("", "") + sdkVer
                                + ObfuscatedStrings.decode("", "") + error.getErrorCode()
                                + ObfuscatedStrings.decode("", "") + error.getDescription().toString();
                        Analytics.track(activity, ObfuscatedStrings.decode("", ""), errorMsg);
                    } else {
                        String errorMsg = ObfuscatedStrings.decode("", "") + sdkVer
                                + ObfuscatedStrings.decode("", "") + error.toString();
                        Analytics.track(activity, ObfuscatedStrings.decode("", ""), errorMsg);
                    }
                    if (request.isForMainFrame()) {
                        webViewFailed = true;
                        callback.onFailed();
                    }
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (overridden && activity != null) {
                        Analytics.track(activity, ObfuscatedStrings.decode("", ""),
                                id + ObfuscatedStrings.decode("", "") + name);

                        Intent intent = new Intent(ObfuscatedStrings.decode("", ""), Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(ObfuscatedStrings.decode("", ""));

                        Analytics.track(activity, ObfuscatedStrings.decode("", ""),
                                ObfuscatedStrings.decode("", ""));

                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                intent.setPackage(null);
                                activity.startActivity(intent);
                            } catch (Exception e2) {
                                // ignore
                            }
                        }
                    }
                    return true;
                }
            });
            callback.onReady();
        } catch (Throwable e) {
            e.printStackTrace();
            callback.onFailed();
        }
    }

    public void loadVideo(ViewGroup container, VideoCallback cb) {
        loadVideo(container, 0, cb);
    }

    public boolean canUseWebView() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !webViewFailed;
    }

    public void resume() {
        if (jsBridge != null && webView != null) {
            jsBridge.resume(webView);
        }
    }

    public void openInYoutube() {
        if (activity == null) return;
        String videoId = extractVideoId(videoUrl);

        // Falls back to the second intent if the first cannot be started
        Intent intent = new Intent(
                ObfuscatedStrings.decode("", ""),
                Uri.parse(ObfuscatedStrings.decode("", "") + videoId)
        );
        Intent fallbackIntent = new Intent(
                ObfuscatedStrings.decode("", ""),
                Uri.parse(ObfuscatedStrings.decode("", "") + videoId)
        );

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivity(fallbackIntent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private class JsBridge {

        private void stop(WebView wv) {
            if (wv != null) {
                wv.loadUrl(ObfuscatedStrings.decode("", ""));
            }
        }

        public void release(WebView wv) {
            if (wv != null) {
                stop(wv);
                wv.loadUrl(ObfuscatedStrings.decode("", ""));
            }
        }

        @JavascriptInterface
        public void analogPlayVideo() {
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (webView != null) {
                                simulateTap(webView, webView.getWidth() / 2, webView.getHeight() / 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1200L);
            }
        }

        public void resume(WebView wv) {
            if (wv != null) {
                wv.loadUrl(ObfuscatedStrings.decode("", ""));
            }
        }

        @JavascriptInterface
        public void gareport(String event, String param1, String param2, String param3) {
            if (activity != null) {
                String[] keys = new String[]{
                        ObfuscatedStrings.decode("", ""),
                        ObfuscatedStrings.decode("", ""),
                        ObfuscatedStrings.decode("", "")
                };
                String[] values = new String[]{param1, param2, param3};
                AnalyticsTracker.logEvent(activity,
                        ObfuscatedStrings.decode("", ""),
                        keys, values);
            }
        }
    }
}
