/*
 * Hosts an AdFragment showing one ExerciseItem2 passed in the intent, together with an auto-start
 * flag. start and startForResult put the same two extras. initViews reads them, sets the status
 * bar colour, and places the fragment in ly_content, or finishes at once when no item was passed.
 * The back key and the fragment's onClose callback both go through finish, which resets the
 * fragment before closing.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;

import unnamed.AdFragment;
import unnamed.ExerciseItem2;

public class ExerciseInfoActivity extends BaseActivity implements AdFragment.CloseListener {

    private ExerciseItem2 actionInfo;
    private AdFragment infoFragment;
    private boolean autoStart;

    @Override
    public void finish() {
        try {
            if (infoFragment != null) {
                // A failing reset is caught, so the activity still finishes.
                infoFragment.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public AssetManager getAssets() {
        // Assets are taken from getResources() rather than from the base implementation.
        return getResources().getAssets();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void findViews() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after finish, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_info;
    }

    @Override
    public void initViews() {
        StatusBarUtils.applyStatusBarColor(this, 0xFF30384D, true);

        autoStart = getIntent().getBooleanExtra("tag_auto_start", false);
        // Key must match the one written by start and startForResult; the item travels as a
        // Serializable extra.
        actionInfo = (ExerciseItem2) getIntent().getSerializableExtra("tag_current_actionlistvo");
        if (actionInfo != null) {
            infoFragment = AdFragment.newInstance();
            infoFragment.setData(autoStart, actionInfo);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.ly_content, infoFragment);
            fragmentTransaction.commit();
        } else {
            finish();
        }
    }

    public static void start(Activity activity, boolean autoStart, ExerciseItem2 actionInfo) {
        Intent intent = new Intent(activity, ExerciseInfoActivity.class);
        intent.putExtra("tag_auto_start", autoStart);
        intent.putExtra("tag_current_actionlistvo", actionInfo);
        activity.startActivity(intent);
    }

    /**
     * Same extras as start; the result returns to activity under requestCode.
     */
    public static void startForResult(int requestCode, Activity activity, boolean autoStart, ExerciseItem2 actionInfo) {
        Intent intent = new Intent(activity, ExerciseInfoActivity.class);
        intent.putExtra("tag_auto_start", autoStart);
        intent.putExtra("tag_current_actionlistvo", actionInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public String getPageName() {
        return "ExerciseInfoActivity";
    }
}
