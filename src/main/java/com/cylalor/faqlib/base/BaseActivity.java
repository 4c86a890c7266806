/*
 * Base screen for the FAQ library. When a listener is configured, the context is wrapped through
 * it before attaching. onCreate then runs a fixed setup: layout, toolbar, then initView,
 * initListener and initData, which subclasses supply. A stopped flag is set when the screen stops
 * or saves its state, and cleared on create, start and resume. While it is set, back presses and
 * key events are ignored. Each start logs a page view named after the concrete class.
 */
package com.cylalor.faqlib.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.faqlib.R;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean tabletLayout = false;
    protected Toolbar toolbar;
    protected String screenName = "";
    private List<Object> pendingObjects = new ArrayList<>();
    public boolean resumed = false;
    private boolean stopped;

    @Override
    protected void attachBaseContext(Context newBase) {
        // When a listener is configured, the context it wraps is the one attached.
        if (FaqManager.getConfig().getListener() != null) {
            super.attachBaseContext(FaqManager.getConfig().getListener().wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Subclasses return true to leave onCreate right after the framework call, which skips the
     * layout, the toolbar and the three init hooks.
     */
    public boolean shouldSkipCreate() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // stopped is set by onStop and by a state save, so back navigation does not run on a
        // screen whose state has already been saved.
        if (!this.stopped) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldSkipCreate()) {
            return;
        }

        try {
            ActivityTracker.getInstance().currentActivity = getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before the toolbar lookup, because findViewById searches the
        // content view; if there is no toolbar view, the action bar is left unset.
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getResources().getDisplayMetrics().widthPixels <= 480) {
            tabletLayout = false;
        }
        // The hooks run in this order, so initData can rely on the views and listeners that the
        // first two set up.
        initView();
        initListener();
        initData();
        stopped = false;
    }

    @Override
    protected void onDestroy() {
        pendingObjects.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!stopped) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true reports the key as handled, so while the screen is stopped the key never
        // reaches the framework.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (Build.VERSION.SDK_INT >= 11) {
            stopped = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Both Exception and Error are caught, so a failing analytics call cannot break onStart.
        try {
            FirebaseEventLogger.logPageView(this, getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();
}
