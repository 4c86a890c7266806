/*
 * Gives every screen the same creation order and EventBus lifetime. onCreate sets the layout from
 * getLayoutId, wires an optional toolbar, then calls findViews, initViews and setupActionBar, so
 * views are already found when initViews runs. Registration on EventBus comes after those hooks,
 * and only when reflection finds an @Subscribe method, since EventBus rejects a subscriber that
 * has none. onDestroy unregisters before the platform's own teardown.
 */
package com.cylalor.thirtydaylib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylalor.thirtydaylib.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import unnamed.DebugLog;
import unnamed.FinishActivityEvent;

/**
 * Template for the app's screens: onCreate sets the layout, takes the toolbar (R.id.toolbar) as the
 * action bar when the layout has one, then runs findViews, initViews and setupActionBar in that
 * order. A screen with @Subscribe methods is registered on the EventBus from then until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract void findViews();

    public abstract void initViews();

    public abstract void setupActionBar();

    public abstract String getPageName();

    /** Runs at the end of each onResume. */
    protected void onShow() {
    }

    /** Closes the main screen that is open, so the one about to start is the only one. */
    protected void beforeOpenMainPage() {
        EventBus.getDefault().post(new FinishActivityEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        findViews();
        initViews();
        setupActionBar();
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.log(this, "show " + getPageName());
        onShow();
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    protected void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribers() {
        // Walks from the concrete class up to, but not including, BaseActivity, because
        // getDeclaredMethods does not return inherited methods.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
