/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad activity (play-services-ads is not served here). It
 * shows a placeholder full-screen ad: a dark screen labelled "Ad" with a Close button. The Facebook Audience
 * Network and myTarget stand-ins show their full-screen ads through it too. It also builds the solid placeholder
 * view that the banner and native stand-ins show.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdActivity extends Activity {

    /** What a full-screen ad hears from its screen. */
    public interface Listener {
        void onShown();

        void onClosed();
    }

    private static final String EXTRA_ID = "ad_id";
    private static final SparseArray<Listener> listeners = new SparseArray<>();
    private static int nextId = 1;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int id;

    /** Opens the placeholder screen for one ad; the listener hears when it is shown and when it is closed. */
    public static void show(Context context, Listener listener) {
        int id = nextId++;
        listeners.put(id, listener);
        Intent intent = new Intent(context, AdActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Runs a callback later on the main looper, as the SDKs deliver theirs. */
    public static void post(Runnable callback) {
        mainHandler.post(callback);
    }

    /** A solid view labelled "Ad", for banners, native media and full-screen ads. */
    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        FrameLayout root = new FrameLayout(this);
        root.addView(placeholder(this, Color.rgb(0x26, 0x32, 0x38)));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        Listener listener = listeners.get(id);
        if (listener != null && savedInstanceState == null) {
            listener.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Listener listener = listeners.get(id);
        if (listener != null && isFinishing()) {
            listeners.remove(id);
            listener.onClosed();
        }
    }
}
