/*
 * Opens the app through its launcher activity, found by querying the package manager, and lets the
 * splash run on in virtual time. Each activity another one starts is taken from the shadow's
 * started-intent queue and built with the same intent. At each step show() prints the texts that
 * are actually visible and draws the decor view into a numbered PNG. The main looper is idled for
 * set spans of virtual time between steps, so posted delays and transitions run before each
 * capture.
 */
package rennodex.feeltheburn.burnfatworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the app as a user would, from the manifest's launcher with
 * its Application, lets the splash run on, and for each screen prints its visible texts and writes
 * a PNG to target/start. -Dstart.run=first (new user: onboarding), later (main screen and its tabs)
 * or both (default, in that order).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Output directory from the start.out property, target/start by default.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * A counter shared by both runs, so the file names sort in the order the screens were
     * captured.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        String run = System.getProperty("start.run", "both");
        // Any value other than "later" runs the first run, and any value other than "first" runs
        // the later run, so unknown values run both.
        if (!run.equals("later")) {
            System.out.println("== first run");
            Activity main = launch();
            Activity guide = next(main);
            show("guide-gender", guide);
            guide.findViewById(R.id.btn_next).performClick();
            idle(500);
            show("guide-reminder", guide);
            guide.findViewById(R.id.btn_save).performClick();
            idle(500);
            // After the guide is saved, the main screen is captured again.
            show("main", main);
        }
        if (!run.equals("first")) {
            System.out.println("== later run");
            Activity main = launch();
            show("home", main);
            // Tab ids and file names are paired by index; home comes last, to return to it.
            int[] tabs = {R.id.tabRoutine, R.id.tabReport, R.id.tabMine, R.id.tabHome};
            String[] names = {"routine", "report", "mine", "home-again"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                idle(500);
                show(names[i], main);
            }
        }
    }

    /** The manifest's launcher, then the screen it opens once the splash is over. */
    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first launcher match is taken; with none, get(0) throws and the run stops.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // 200 ms lets the splash show its first content, and 5000 ms moves past its delays so it
        // starts the next screen.
        idle(200);
        show("splash", splash);
        idle(5000);
        return next(splash);
    }

    private Activity next(Activity from) {
        // Takes the next intent this activity started from the queue; with none it is null and
        // building fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle(1000);
        return activity;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("-- " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // A decor view with no size is measured and laid out at 1080 × 1920, since a bitmap cannot
        // be created with zero width.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.mkdirs();
        // shot is incremented first, so numbering starts at 01.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot " + file);
    }

    private static void printTexts(View view) {
        if (view instanceof ViewPager) {
            view.computeScroll(); // the pager turns to its current page as it draws, leaving the other page out of view
        }
        // Skips hidden views and views with no part on screen, together with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Every TextView subclass with text, buttons included, is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
