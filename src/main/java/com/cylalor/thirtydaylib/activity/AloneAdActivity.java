/*
 * Shows an ad page in a WebView over a looping particle animation and lets the page's script find
 * out which listed apps are missing and open their store links. The page calls getandroid through
 * the "opreation" bridge with a JSON map of apps. The bridge either closes the screen with result
 * 77 or keeps the result and passes it to a named page function. That hand-off waits for both the
 * script call and onPageFinished, whichever comes last. Particle effects are built on a worker
 * thread, started through uiHandler message 0 and released in onDestroy.
 */
package com.cylalor.thirtydaylib.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.obrobex.firebase_analytics.FirebaseEventLogger;
import com.obrobex.funnyad.effects.ParticlesEffect;
import com.obrobex.funnyad.effects.ParticlesEffectFactory;
import com.obrobex.funnyad.effects.ParticlesView;
import com.cylalor.thirtydaylib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdFlags;
import com.cylalor.thirtydaylib.utils.EventLogger;
import unnamed.PackageUtils;
import unnamed.PrimaryParticlesSource;
import unnamed.SecondaryParticlesSource;

public class AloneAdActivity extends BaseActivity {

    private WebView webView;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread building the activity, so start() runs on the main thread. The null check skips
     * starting when releaseEffects has already cleared the view.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                if (particlesView!=null){
                    particlesView.start();
                }
            }
        }
    };
    private ParticlesView particlesView;
    private ParticlesEffect primaryEffect;
    private ParticlesEffect secondaryEffect;

    @Override
    protected void onStart() {
        // Runs each time the screen comes to the front, so returning from an external viewer or
        // the store logs the event again.
        EventLogger.logEvent(this, "抽屉内推", "点击", "");
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webView);
        particlesView = findViewById(R.id.effects_view);
        // Started before the page load so the effects are built while the page downloads.
        loadParticles();
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }


        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the ad site's pages open here, beside the bridge; other sites open outside.
                if (Uri.parse(adUrl).getHost().equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    go(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the page loaded and delivers a result that getandroid already stored.
                // sendCallback does not check callbackSent, so each later finished page load sends
                // the stored result again.
                jsBridge.sendCallback();
                // The page is made visible only once a load has finished.
                webView.setVisibility(View.VISIBLE);
                EventLogger.logEvent(AloneAdActivity.this, "抽屉内推", "打开成功", "");

                FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ads_web_show", "show");
                FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ad", "show");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                EventLogger.logEvent(AloneAdActivity.this, "抽屉内推", "打开失败", "" + errorCode);

                FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ads_web_error", "" + errorCode);
                FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ad_error", "" + errorCode);
            }
        });
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches getandroid and geturl under the name "opreation". Only methods
        // annotated with @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(jsBridge, "opreation");

        // Adds locale and package to the existing query string, hence the leading "&". For locale
        // en_US and package a.b.c the URL ends "?id=1&lang=en_us&pkg=a.b.c". adUrl is an instance
        // field reset by its initializer, so each new activity appends once. The host used by
        // shouldOverrideUrlLoading is unchanged.
        adUrl = adUrl + "&lang=" + this.getResources().getConfiguration().locale.getLanguage().toLowerCase()+"_"
                +getResources().getConfiguration().locale.getCountry().toLowerCase()+"&pkg="+this.getPackageName();
        webView.loadUrl(adUrl);
        // openPending is static, so one setting is shared by every instance. Clearing it after use
        // limits the external open to one activity.
        if (openPending) {
            go(adUrl);
            openPending = false;
        }
    }

    /**
     * createEffects runs on a new thread. Message 0 then moves the start call back to the main
     * thread through uiHandler.
     */
    private void loadParticles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                particlesView.setEffects(createEffects());

                uiHandler.sendEmptyMessage(0);
            }
        }).start();

    }

    /**
     * The view is stopped before the effects it draws are released. Nulling each field makes a
     * repeated call a no-op and stops uiHandler from starting a released view.
     */
    private void releaseEffects() {
        if (particlesView != null) {
            particlesView.stop();
            particlesView.release();
            particlesView = null;
        }
        if (primaryEffect != null) {
            primaryEffect.release();
            primaryEffect = null;
        }
        if (secondaryEffect != null) {
            secondaryEffect.release();
            secondaryEffect = null;
        }
    }
    /**
     * The list is new, so the isEmpty check is always true and both effects are always built. They
     * share one Paint and one full-screen Rect, and are also kept in fields so releaseEffects can
     * free them. INFINITE with RESTART replays each effect from its start without end.
     */
    private List<ParticlesEffect> createEffects() {
        List<ParticlesEffect> particlesEffects = new ArrayList<>();
        if (particlesEffects.isEmpty()) {
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // On a 1080x1920 screen this gives Rect(0, 0, 1080, 1920).
            Rect mRect = new Rect(0, 0, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));

            ParticlesEffectFactory particlesEffectFactory = new ParticlesEffectFactory(this);

            // Create primary effect
            PrimaryParticlesSource primarySource = new PrimaryParticlesSource(this, particlesEffectFactory);
            primaryEffect = new ParticlesEffect(primarySource, mRect, mPaint);
            primaryEffect.setRepeatCount(ObjectAnimator.INFINITE);
            primaryEffect.setRepeatMode(ObjectAnimator.RESTART);
            particlesEffects.add(primaryEffect);

            // Create secondary effect
            SecondaryParticlesSource secondarySource = new SecondaryParticlesSource(this, particlesEffectFactory);
            secondaryEffect = new ParticlesEffect(secondarySource, mRect, mPaint);
            secondaryEffect.setRepeatCount(ObjectAnimator.INFINITE);
            secondaryEffect.setRepeatMode(ObjectAnimator.RESTART);
            particlesEffects.add(secondaryEffect);
        }
        return particlesEffects;
    }

    @Override
    protected void onDestroy() {
        releaseEffects();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_alonead;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public String getPageName() {
        return "网页内推";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow closes the screen without setting a result.
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void closeScreen() {
        finish();
    }

    // When set, the ad page is also opened in an external viewer once
    private static boolean openPending = false;
    private AloneAdActivity.JsBridge jsBridge = new AloneAdActivity.JsBridge();

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it. NEW_TASK starts that app in its
     * own task.
     */
    public void go(String webUrl) {
        Uri uri = Uri.parse(webUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        startActivity(intent);
    }

    private String adUrl = "https://ads.example/app/list.html?id=1";

    /**
     * callbackName and pendingResult are written by getandroid on the bridge thread. pageLoaded is
     * written by sendCallback, and callbackSent is set only by sendCallback.
     */
    public class JsBridge {
        private String callbackName = "";
        private JSONObject pendingResult = null;
        private boolean pageLoaded = false;
        private boolean callbackSent = false;  // 防止callback javascript多次callback调用

        /**
         * icsNeed maps each key to an array whose index 2 holds a package name; shorter arrays are
         * skipped. For {"a":["x","y","p.q"],"b":["u"]} with p.q not installed, result is
         * {"a":"true"} and isNeedInstall becomes true. Values are the strings "true"/"false", not
         * booleans.
         */
        @JavascriptInterface
        public void getandroid(String callbackName, String icsNeed) {
            boolean isNeedInstall = false;
            JSONObject result = null;
            try {
                JSONObject apks = new JSONObject(icsNeed);
                Iterator iterator = apks.keys();
                result = new JSONObject();
                while (iterator.hasNext()) {
                    String appKey = (String) iterator.next();
                    // A value that is not an array throws JSONException, which takes the same
                    // close path as bad JSON.
                    JSONArray appValues = apks.getJSONArray(appKey);
                    if(appValues.length() > 2) {
                        String appPackageName = appValues.getString(2);
                        if (!PackageUtils.isAppInstalled(AloneAdActivity.this, appPackageName)) {
                            result.put(appKey, "true");
                            isNeedInstall = true;
                        } else {
                            result.put(appKey, "false");
                        }
                    }
                }
                if (!isNeedInstall || AdFlags.adsHidden) {  // no listed app needs installing
                    // The result is set before finish so the caller gets code 77 in
                    // onActivityResult.
                    setResult(77);
                    AloneAdActivity.this.finish();
                } else {
                    // A later call replaces the stored name and result.
                    this.callbackName = callbackName;
                    this.pendingResult = result;
                    // If the page has not finished yet, onPageFinished delivers the result
                    // instead.
                    if (pageLoaded && !callbackSent) {
                        // The bridge runs on the web view's own thread; the view is used on the main one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendCallback();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // Unparsable input is handled like the case where nothing needs installing.
                e.printStackTrace();
                setResult(77);
                AloneAdActivity.this.finish();
            }
        }

        /**
         * Not annotated, so page script cannot call it. pageLoaded is set before the early return,
         * so a getandroid call arriving later knows it may deliver. With callbackName "show" and
         * result {"a":"true"} it loads javascript:show({"a":"true"}).
         */
        public void sendCallback() {
            pageLoaded = true;
            if (webView == null || TextUtils.isEmpty(callbackName)|| pendingResult == null) return;
            webView.loadUrl("javascript:" + callbackName + "(" + pendingResult + ")");
            callbackSent = true;
        }

        @JavascriptInterface
        public void geturl(String url) {
            EventLogger.logEvent(AloneAdActivity.this, "抽屉内推", "安装", url);
            FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ads_web_click", "" + url);
            FirebaseEventLogger.logCustomEvent(AloneAdActivity.this, "alone_ad_click", "" + url);
            // The referrer value is already percent-encoded, and "&" assumes the URL already has a
            // query string.
            url = url + "&referrer=utm_source%3DNABS%26utm_medium%3Dsetting_drawer";
            Log.i("myLog","url:" + url);
            try {
                Intent mIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Restricts the intent to one package. If no activity in it can handle the URL,
                // startActivity throws ActivityNotFoundException. The catch then retries without a
                // package so any handler may open it.
                mIntent.setPackage("com.android.vending");
                AloneAdActivity.this.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent mIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AloneAdActivity.this.startActivity(mIntent);
            }
        }
    }
}
