/*
 * Splash activity that decides whether the user is new, starts StartActivityTask, and queues TTS
 * setup and navigation on uiHandler. gotoNextScreen opens LWIndexActivity with the splash, ad and
 * launch-source flags and closes the splash; setAdsEnabled must have set true beforehand for the
 * ad flag to be passed as true. onDestroy clears uiHandler so no queued step runs after the splash
 * is gone.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.AppState;
import unnamed.InterstitialAdManager;

/**
 * The launcher: the splash with its entry animation. SplashHandler moves on to the main screen
 * after the splash delay, with the splash ad when one is ready (never for a new user).
 */
public class StartActivity extends AppCompatActivity {
    View bannerView;
    View topImage;
    View bottomImage;
    View splashImage;
    Handler uiHandler = new SplashHandler(this);
    private boolean adsEnabled;
    private boolean isNewUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        bannerView = findViewById(R.id.view_banner);
        topImage = findViewById(R.id.iv_top);
        bottomImage = findViewById(R.id.iv_bottom);
        splashImage = findViewById(R.id.iv_splash);

        // A first run (the guide not shown yet) or a reset app is a new user.
        isNewUser = getIntent().getBooleanExtra("isNewUser", false)
                || !UserPrefs.getPrefBoolean(this, "has_show_guide", false);
        // Shared through AppState so other code can tell a new user without this intent.
        AppState.getInstance().isNewUser = isNewUser;

        new StartActivityTask(this).execute();
        uiHandler.post(new StartTtsInitRunnable(this));
        // The ad attempt runs now, while both posted runnables wait until onCreate has returned.
        if (shouldShowSplashAd()) {
            InterstitialAdManager.getInstance().tryShow(this);
        }
        uiHandler.post(new StartNavigateRunnable(this));
    }

    boolean shouldShowSplashAd() {
        // Pro users and new users never get the splash ad.
        return !isNewUser && !UserPrefs.isProUser(this);
    }

    void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    /** The banner starts below its place and the images transparent; they come in, then pulse. */
    void startEntryAnimation() {
        bannerView.setVisibility(View.INVISIBLE);
        // The height is read at call time; before layout it is 0 and the offset is just 200
        // pixels.
        bannerView.setTranslationY(bannerView.getHeight() + 200);
        topImage.setAlpha(0f);
        bottomImage.setAlpha(0f);
        uiHandler.post(new StartFadeInRunnable(this));
        // The pulse starts 1400 ms after the fade-in is queued.
        uiHandler.postDelayed(new StartPulseRunnable(this), 1400);
    }

    void gotoNextScreen(boolean showAd) {
        // Guards against a second call once the splash has already finished.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, LWIndexActivity.class);
        intent.putExtra("EXTRA_FROM_SPLASH", true);
        // The ad is shown only when the caller asks for it and ads were enabled.
        intent.putExtra("ARG_SHOW_SPLASH_AD", showAd && adsEnabled);
        intent.putExtra("isNewUser", isNewUser);
        intent.putExtra("from_notification", getIntent().getBooleanExtra("from_notification", false));
        // Without the extra, the launch counts as one from the desktop.
        intent.putExtra(LWIndexActivity.fromDesktopKey, getIntent().getBooleanExtra(LWIndexActivity.fromDesktopKey, true));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
