/*
 * Preview screen that steps one at a time through the exercise list filled by AllExerciseActivity.
 * For the current exercise it builds an ActionPlayer animating into the image view and shows the
 * id and name as the title with the introduction text. The video row shows only when a video URL
 * exists, and every coach tip is listed with a button to speak it. Swipes on the image and the
 * left and right buttons move position, clamped at both ends, and position survives recreation
 * through the saved instance state.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zj.lib.guidetips.CoachTip;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.PlanHelper;

public class ActionPreviewActivity extends BaseActivity {
    /**
     * initViews replaces this with AllExerciseActivity.exerciseList itself, the same object rather
     * than a copy.
     */
    private ArrayList<Exercise> actions = new ArrayList<>();
    /**
     * Index into actions; the navigation methods keep it between 0 and size minus 1.
     */
    private int position;
    Exercise currentAction;
    private int counter = 0;

    private LinearLayout videoLayout;
    private LinearLayout tipsLayout;
    private TextView titleView;
    private TextView contentView;

    private ScrollView scrollView;
    private ImageView actionImage;
    private boolean destroyed = false;
    private GestureDetector gestureDetector;
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private ActionPlayer coachHelper;
    /**
     * True when position came from saved state, so initViews does not overwrite it with the intent
     * extra.
     */
    private boolean restored;
    private int speakDelay = 1000;

    class ActionPreviewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Returning true consumes the down event, which Android requires before the detector
            // receives the rest of the swipe.
            return true;
        }
    }

    /**
     * Going below 0 clamps back to 0 and shows a toast, leaving currentAction as it was. Otherwise
     * the old player is paused and the screen rebuilt, so position 3 moves to item 2.
     */
    final void showPreviousAction() {
        position--;
        if (position < 0) {
            position = 0;
            Toast.makeText(this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            currentAction = actions.get(position);
            coachHelper.setPaused(true);
            refreshAction();
        }
    }

    private void refreshAction() {
        if (currentAction == null) return;
        if (coachHelper != null) {
            // Stops the previous player before a new one is made for the same image view.
            coachHelper.stop(false);
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Frames are sized to a third of the screen width in both directions, so a 1080 px screen
        // gives 360 by 360.
        coachHelper = new ActionPlayer(this, actionImage,
                PlanHelper.getActionTips(this, currentAction.id),
                screenWidth / 3, screenWidth / 3);
        coachHelper.setReverse(true);
        coachHelper.showFirstFrame();
        coachHelper.setPaused(false);

        // The title joins id and name with an underscore, so id 12 named Squat shows 12_Squat.
        ThirtyDayUtils.setTextOrEmpty(titleView, currentAction.id + "_" + currentAction.name);
        String introduceText = currentAction.introduce;
        ThirtyDayUtils.setTextOrEmpty(contentView, introduceText);

        Map<Integer, Exercise> actionMap = GuideTipsLoader.getInstance(this).exercises;
        Exercise action = actionMap.get(currentAction.id);
        // An id the loader does not know stops here. The video row, action bar title and tips are
        // then not updated for this exercise.
        if (action == null) return;

        if (TextUtils.isEmpty(action.videoUrl)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }

        setupActionBar();
        refreshTips();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
    }

    private void refreshTips() {
        // Clearing first keeps repeated calls from stacking duplicate tip rows.
        tipsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (CoachTip coachTip : GuideTipsLoader.getInstance(this)
                .getCoachTips(currentAction.id)) {
            View view = inflater.inflate(R.layout.ly_item_debug_coach_tip, null);

            TextView tvTips = view.findViewById(R.id.tv_tip);
            tvTips.setText(coachTip.getText());

            Button btnSpeak = view.findViewById(R.id.btn_speak);
            // Each button gets its own tip, so it speaks only that row's text.
            btnSpeak.setOnClickListener(new SpeakTipListener(this, coachTip));

            tipsLayout.addView(view);
        }
    }

    private synchronized void recycleBitmaps() {
        try {
            for (String key : bitmapCache.keySet()) {
                Bitmap bitmap = bitmapCache.get(key);
                if (null != bitmap) {
                    bitmap.recycle();
                }
            }
            // Clearing after recycling leaves no recycled bitmap reachable through the cache.
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Going past the last index clamps to size minus 1 and shows a toast; with 5 actions, moving
     * on from 4 stays at 4.
     */
    final void showNextAction() {
        position++;
        if (position > actions.size() - 1) {
            position = actions.size() - 1;
            Toast.makeText(this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            currentAction = actions.get(position);
            coachHelper.setPaused(true);
            refreshAction();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored position must be read before super.onCreate, which goes on to call initViews();
        // that way initViews() does not replace it with the intent extra.
        if (savedInstanceState != null) {
            restored = true;
            position = savedInstanceState.getInt("pos");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;

        // Drops Glide's in-memory images along with this screen's cached bitmaps and the player.
        Glide.get(this).clearMemory();
        recycleBitmaps();

        if (coachHelper != null) {
            coachHelper.release();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this same key back when the screen is recreated.
        outState.putInt("pos", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.tv_introduce_title);
        contentView = findViewById(R.id.tv_introduce_content);
        actionImage = findViewById(R.id.iv_action_imgs);
        videoLayout = findViewById(R.id.ly_video);
        scrollView = findViewById(R.id.scroll);
        tipsLayout = findViewById(R.id.ly_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_action_preview;
    }

    @Override
    public void initViews() {
        // Uses the static list filled by AllExerciseActivity; if that list is empty the screen
        // closes, and a position out of range makes get throw.
        actions = AllExerciseActivity.exerciseList;
        if (actions.isEmpty()) {
            finish();
            return;
        }

        if (!restored) {
            position = getIntent().getIntExtra("pos", 0);
        }
        initGestureDetector();
        currentAction = actions.get(position);
        refreshAction();

        videoLayout.setOnClickListener(new InfoClickListener(this));
        actionImage.setOnTouchListener(new ActionPreviewTouchListener());

        findViewById(R.id.ly_left).setOnClickListener(new PreviousClickListener(this));
        findViewById(R.id.ly_right).setOnClickListener(new NextClickListener(this));

        // refreshAction may return before listing tips, so they are filled here as well. The
        // removeAllViews at the start of refreshTips keeps rows from doubling when both calls run.
        refreshTips();
    }

    @Override
    public void setupActionBar() {
        // Guards the early period before initViews has chosen an exercise.
        if (currentAction == null) return;

        String name = currentAction.name;
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public String getPageName() {
        return "";
    }
}
