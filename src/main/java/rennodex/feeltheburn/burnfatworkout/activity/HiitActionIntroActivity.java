/*
 * Presents one HIIT workout group before it is started: a header with cover, title, level and
 * date, a scrolling list of its exercises, and a lock bar while the group is neither paid for nor
 * unlocked. initViews reads the WorkoutGroup from the intent, fills the header, wires the click
 * listeners and a ProgressController, and then starts a background thread. loadExercises fills
 * exerciseList, fullExerciseList and the tip maps from the group, and setupAdapter wraps
 * exerciseList for the RecyclerView. Each row shows either an animated ActionPlayer or a plain
 * numbered label, depending on pro status, isUnlocked and the shared AppState.unlockedActions map.
 * startWorkout hands fullExerciseList to LWDoActionActivity and closes this screen.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.activity.PrepareDataActivity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AbEventLogger;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.ActivityInitUtils;
import com.cylalor.thirtydaylib.utils.IabManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennodex.feeltheburn.burnfatworkout.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionInfo;
import unnamed.ActivityAdHelper;
import unnamed.DensityUtils;
import unnamed.DownloadController;
import unnamed.DownloadEvent;
import unnamed.ExerciseItem2;
import unnamed.ExerciseListAdapter;
import unnamed.ActionMeta;
import unnamed.ProgressController;
import unnamed.TextViewUtils;
import unnamed.UnlockDialogHelper;
import unnamed.WorkoutGroup;
import unnamed.WorkoutInfo;
import unnamed.AppState;
import unnamed.PlanHelper;

public class HiitActionIntroActivity extends BaseActivity {

    public final long timeoutMillis = 20_000;

    public final int cacheVersion = 1;

    /**
     * Overwritten in initViews by the "activity_type" extra, which getStringExtra returns as null
     * when the intent lacks it.
     */
    private String activityType = "activity_hiitlist";
    private ImageView coverImage;
    private View overlayView;
    private TextView headerView;
    private TextView subtitleView;
    private TextView dateView;
    private TextView levelView;
    private TextView titleView;
    private View trialButton;
    private RecyclerView recyclerView;
    private ActionAdapter adapter;
    LinearLayout tipLayout;
    private TextView proTipView;
    private LinearLayout proBannerLayout;
    private LinearLayout unlockButton;
    private TextView unlockButtonText;
    RelativeLayout progressLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout lockLayout;
    /**
     * Set from workoutGroup.type in initViews and saved under "tag_day_pos" when a workout starts.
     */
    private int dayPos;
    /**
     * Taken once in initViews from pro status or the AppState map; later unlocks made through
     * markUnlocked do not change it, so showAd and setupAdapter also ask isActionUnlocked.
     */
    private boolean isUnlocked = false;
    private boolean isProUser;
    private int imageWidth;
    private int imageHeight;
    private ProgressDialog progressDialog;
    private ProgressController progressController;
    /**
     * Becomes the adapter's list once setupAdapter inserts a category item at index 0;
     * fullExerciseList keeps the plain exercises for the workout screen.
     */
    private ArrayList<ExerciseItem2> exerciseList = new ArrayList<>();
    private ArrayList<ExerciseItem2> fullExerciseList = new ArrayList<>();
    /**
     * Keyed by action id; row binding takes exercise names from here and skips a row whose id has
     * no entry.
     */
    private HashMap<Integer, ActionMeta> actionMetaMap = new HashMap<>();
    /**
     * Null until loadExercises runs; while it is null, bound rows stop before choosing between
     * player and reps label.
     */
    private Map<Integer, ActionInfo> actionInfoMap;
    /**
     * Every InstructionViewHolder the adapter creates, kept so releaseResources can detach their
     * views.
     */
    private List<InstructionViewHolder> viewHolders = new ArrayList<>();
    /**
     * One player per InstructionViewHolder, added in its constructor; paused in onPause, resumed
     * in onResume for non-pro users and released in releaseResources.
     */
    public ArrayList<ActionPlayer> actionPlayers = new ArrayList<>();
    boolean isResumed = false;
    boolean isExpanded = false;
    boolean isLoading = false;
    /**
     * Keeps the lock-page impression from being logged more than once per activity instance.
     */
    private boolean hasShownAdLog;
    /**
     * Runs the delayed slide-out of the tip; showTipAnimation clears it first, so only one
     * slide-out is pending at a time.
     */
    private Handler hideHandler = new Handler();
    private Handler timeoutHandler = new HiitIntroTimeoutHandler(this);
    private int lastPosition = -1;
    /**
     * Passed on to LWDoActionActivity so the workout screen knows the entry point.
     */
    private int from = LWDoActionActivity.FROM_DEFAULT;

    WorkoutGroup workoutGroup;
    UnlockDialogHelper unlockDialogHelper = new UnlockDialogHelper();

    /**
     * Logs an exit event only while the group is still locked, then closes the screen.
     */
    private void handleExit() {
        if (!isUnlocked) {
            SalesEventLogger.logEvent(HiitActionIntroActivity.this,
                    "激励弹窗展示情况3.15", "退出量");
        }
        finish();
    }

    /**
     * dayPos is saved before the empty check, so it is stored even when the screen just closes for
     * lack of exercises.
     */
    private void startWorkout() {
        UserPrefs.setIntPref(this, "tag_day_pos", dayPos);

        if (fullExerciseList == null || fullExerciseList.size() == 0) {
            finish();
            return;
        }
        Intent intent = new Intent(this, LWDoActionActivity.class);
        WorkoutInfo wo_info = new WorkoutInfo();
        wo_info.type = 2;
        // Chained assignment: position gets the group type first, then level gets that same value.
        wo_info.level = wo_info.position = workoutGroup.type;
        wo_info.exercises = fullExerciseList;
        FirebaseEventLogger.logCustomEvent(this, "action_start", "" + ThirtyDayUtils.getDayPos(this));
        FirebaseEventLogger.logLevelStart(this, 0, ThirtyDayUtils.getLevelPos(this), ThirtyDayUtils.getDayPos(this));
        

        FirebaseActionLogger.logExerciseStart(this, WorkoutNameUtils.buildWorkoutName(this,
                        ThirtyDayUtils.getLevelPos(this),
                ThirtyDayUtils.getDayPos(HiitActionIntroActivity.this),
                wo_info.level, 1000));
        AbEventLogger.reportStartAb(this);

        SalesEventLogger.logWorkoutStarted(this, ThirtyDayUtils.getLevelPos(this), ThirtyDayUtils.getDayPos(this));
        SalesEventLogger.logPaidWorkoutStarted(this, ThirtyDayUtils.getDayPos(this));

        intent.putExtra(LWDoActionActivity.KEY_DATA, wo_info);
        intent.putExtra(LWDoActionActivity.KEY_FROM, from);
        startActivity(intent);
        // Closing after launching means pressing back in the workout skips this intro screen.
        finish();
    }

    final void refreshList() {
        if (progressController != null) {
            progressController.setStep(0);
        }
        if (adapter != null) {
            adapter.setShowPlayers(true);
            adapter.refresh();
        }
    }

    /**
     * Uses only the first WorkoutInfo of the group; any early return leaves the lists and maps as
     * they were.
     */
    final void loadExercises() {
        if (workoutGroup == null) {
            return;
        }
        ArrayList<WorkoutInfo> list = workoutGroup.loadItems(this);

        if (list == null || list.size() == 0) {
            return;
        }
        WorkoutInfo wo_info = list.get(0);
        if (wo_info == null) {
            return;
        }

        actionMetaMap = ThirtyDayManager.getInstance(getApplicationContext()).loadGuideTips();
        // A copy, so the category item that setupAdapter inserts never reaches wo_info.exercises.
        exerciseList = new ArrayList<>(wo_info.exercises);

        // Copied before setupAdapter adds its category item, so the workout receives exercises
        // only.
        fullExerciseList = new ArrayList<>(exerciseList);
        actionInfoMap = PlanHelper.buildTipsMap(this, exerciseList);
    }

    final void openProSetup() {
        if (workoutGroup == null) {
            return;
        }
        ProSetupCommonActivity.startPage(this, 4, PlanHelper.getDayIndex(workoutGroup.type));
    }

    /**
     * A group counts as unlocked only when its type has an entry and that entry is true; a missing
     * key or a false entry means locked.
     */
    private boolean isActionUnlocked() {
        if (workoutGroup == null) {
            return false;
        }
        return AppState.getInstance().unlockedActions.containsKey(workoutGroup.type)
                && AppState.getInstance().unlockedActions.get(workoutGroup.type);
    }

    /**
     * Writes to the shared AppState map, so any later check for the same group type sees it
     * unlocked; the isUnlocked field stays as it was.
     */
    final void markUnlocked() {
        if (workoutGroup == null) {
            return;
        }
        AppState.getInstance().unlockedActions.put(workoutGroup.type, true);
    }

    /**
     * Must run after loadExercises. Exercises [A,B,C] become items [cat,A,B,C], and getItemCount
     * gives 5: position 0 is the intro header, positions 1 to 3 show A, B and C, and position 4 is
     * the empty footer. The inserted item therefore sits under the header and is never bound.
     */
    final void setupAdapter() {
        if (exerciseList != null) {
            // Copied again so the insertion below leaves fullExerciseList, built from the earlier
            // list, unchanged.
            exerciseList = new ArrayList<>(exerciseList);
            ExerciseItem2 categoryItem = new ExerciseItem2();
            categoryItem.itemType = 0;
            exerciseList.add(0, categoryItem);
        }

        adapter = new ActionAdapter(this, exerciseList);
        // Players show when either the initViews snapshot or the shared map says the group is
        // unlocked.
        adapter.setShowPlayers(isUnlocked || isActionUnlocked());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Moves the tip down by its own height, makes it visible, animates translationY back to 0 over
     * 500 ms, then schedules the slide-out 2500 ms later.
     */
    final void showTipAnimation() {
        // Drops any pending slide-out so a repeated call does not hide the tip early.
        hideHandler.removeCallbacksAndMessages(null);
        tipLayout.setY(tipLayout.getY() + tipLayout.getHeight());
        tipLayout.setVisibility(View.VISIBLE);
        tipLayout.animate().translationY(0).setDuration(500).start();
        hideHandler.postDelayed(new SlideOutRunnable(this), 2500);
    }

    /**
     * Shows the exercises once the group is unlocked (pro, or a rewarded video watched); a locked
     * group keeps its lock bar and reps labels.
     */
    final void showAd() {
        if (!isUnlocked && !isActionUnlocked()) {
            return;
        }
        lockLayout.setVisibility(View.GONE);
        refreshList();
        showTipAnimation();
    }

    /** Gives up waiting for the rewarded video. */
    final void cancelAdLoading() {
        isLoading = false;
        // finish and onDestroy set the helper to null, so a late call must skip it.
        if (unlockDialogHelper != null) {
            unlockDialogHelper.release(this);
        }
    }

    /** The data download started here after an unlock shows its progress in the unlock bar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        if (progressController == null) {
            return;
        }
        // With status 2, a progress of 0 shows as 1 and 100 shows as 99, so only status 1 ever
        // fills the bar; any other status resets it to 0.
        if (event.status == 2) {
            // A whole archive is not yet done: it still has to be unpacked.
            progressController.setStep(Math.min(99, Math.max(1, event.progress)));
        } else {
            progressController.setStep(event.status == 1 ? 100 : 0);
        }
    }

    /**
     * The A/B config picks the button label; the longer trial tip is shown only with the old
     * label.
     */
    private void updateUnlockText() {
        if (AbTestConfig.isEnableNewPayUi(this)) {
            unlockButtonText.setText(R.string.go_premium);
            proTipView.setVisibility(View.GONE);
        } else {
            unlockButtonText.setText(R.string.tip_pro_btn_sub_1_month_des);
            proTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both lists are cleared after use, so a second call finds nothing to release.
     */
    public void releaseResources() {
        if (actionPlayers != null) {
            for (ActionPlayer player : actionPlayers) {
                if (player != null) {
                    player.release();
                }
            }
            actionPlayers.clear();
        }
        if (viewHolders != null) {
            for (InstructionViewHolder holder : viewHolders) {
                // removeFromParent empties the whole parent, not just this holder's view.
                removeFromParent(holder.itemView);
            }
            viewHolders.clear();
        }
    }

    @Override
    public void finish() {
        if (unlockDialogHelper != null) {
            unlockDialogHelper.release(this);
            unlockDialogHelper = null;
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 3003, RESULT_OK switches rows to players; any other result closes this
        // screen.
        if (requestCode == 3003) {
            if (resultCode == Activity.RESULT_OK) {
                if (adapter != null) {
                    adapter.setShowPlayers(true);
                    adapter.refresh();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending timeout messages so none run after the activity is gone.
        timeoutHandler.removeCallbacksAndMessages(null);
        releaseResources();
        if (unlockDialogHelper != null) {
            unlockDialogHelper.release(this);
            unlockDialogHelper = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so handleExit alone logs and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FirebaseEventLogger.logClick(this, "HiitActionIntroActivity-点击返回");
            handleExit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The flag is cleared and every player paused before the base class pauses.
        isResumed = false;
        if (actionPlayers != null) {
            for (ActionPlayer player : actionPlayers) {
                if (player != null) {
                    player.setPaused(true);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        isResumed = true;
        // Pro status is read again here, so a purchase made on another screen takes effect on
        // return.
        isProUser = UserPrefs.isProUser(this);
        if (isProUser) {
            // A pro user whose data is not ready is sent to PrepareDataActivity; otherwise the
            // lock bar and banner hide and a rebind starts the players, because onBindViewHolder
            // unpauses each one.
            boolean adLoaded = ActivityAdHelper.getInstance().isDataReady(this);
            if (!adLoaded) {
                showDataReady(false);
            } else {
                lockLayout.setVisibility(View.GONE);
                proBannerLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setShowPlayers(true);
                    adapter.refresh();
                }
            }
        } else {
            // Non-pro users keep the banner, and the existing players simply resume.
            proBannerLayout.setVisibility(View.VISIBLE);
            if (actionPlayers != null) {
                for (ActionPlayer player : actionPlayers) {
                    if (player != null) {
                        player.setPaused(false);
                    }
                }
            }
        }
        super.onResume();
    }

    @Override
    public void initViews() {
        // Runs before the intent is read; with no WorkoutGroup extra the method returns with no
        // listeners, no progress controller and no loading thread.
        updateUnlockText();
        isProUser = UserPrefs.isProUser(this);
        ActivityInitUtils.init(this);

        workoutGroup = (WorkoutGroup) getIntent().getSerializableExtra("item_type");
        if (workoutGroup == null) {
            return;
        }

        dayPos = workoutGroup.type;
        activityType = getIntent().getStringExtra("activity_type");
        from = getIntent().getIntExtra(LWDoActionActivity.KEY_FROM, LWDoActionActivity.FROM_DEFAULT);
        isUnlocked = UserPrefs.isProUser(this);

        // Pro users are unlocked at once; others count as unlocked only through a true entry for
        // this group type in the shared map.
        if (!isUnlocked) {
            isUnlocked = AppState.getInstance().unlockedActions.containsKey(workoutGroup.type)
                    && AppState.getInstance().unlockedActions.get(workoutGroup.type);
        }

        // Only locked groups log the lock-page impression and the matching sales event.
        if (!isUnlocked && !hasShownAdLog) {
            hasShownAdLog = true;
            FirebaseActionLogger.logShowPayLockPage(HiitActionIntroActivity.this,
                    WorkoutNameUtils.buildWorkoutName(HiitActionIntroActivity.this,
                            ThirtyDayUtils.getLevelPos(HiitActionIntroActivity.this),
                    ThirtyDayUtils.getDayPos(HiitActionIntroActivity.this),
                            workoutGroup.type, 1000));
            SalesEventLogger.logEvent(HiitActionIntroActivity.this,
                    "激励弹窗展示情况3.15", "展示量");
        }

        // Frame size for each ActionPlayer: 112 by 98 dp in pixels. It must be set before the
        // first InstructionViewHolder is created, because the constructor reads it.
        imageWidth = DensityUtils.dpToPx(this, 112);
        imageHeight = DensityUtils.dpToPx(this, 98);

        try {
            String proTipText = getString(R.string.no_risk);
            // Keeps the text after the first newline; with no newline, indexOf gives -1, so
            // substring(0) keeps the whole string.
            String tipText = proTipText.substring(proTipText.indexOf("\n") + 1);
            proTipView.setText(getString(R.string.free_7_days_trial_1) + "," + getString(R.string.then_year, IabManager.getYearTotalPrice(this)) + "\n" + tipText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subtitleView.setText(workoutGroup.getSubtitle(this));
        dateView.setText(workoutGroup.getDateText(this));
        levelView.setText(PlanHelper.getLevelName(this, workoutGroup.type));
        titleView.setText(workoutGroup.getTitleText(this));
        try {
            Glide.with(this).load(workoutGroup.getIconRes(this)).into(coverImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        boolean enabled = workoutGroup.isEnabled(this);
        // An enabled group gets a black overlay at about 40 percent opacity (alpha 0x66); a
        // disabled one gets a fully transparent overlay.
        if (enabled) {
            overlayView.setBackgroundColor(Color.parseColor("#66000000"));
        } else {
            overlayView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        trialButton.setOnClickListener(new HiitIntroTrialClickListener(this));
        unlockButton.setOnClickListener(new HiitIntroUnlockClickListener(this));
        contentLayout.setOnClickListener(new HiitIntroStartClickListener(this));
        // The controller exists before the thread below starts, so progress updates made after
        // that point find it set.
        progressController = new ProgressController(this, 0, progressLayout, new HiitIntroProgressCallback(this));

        // Only the lock bar hides here; rows follow the adapter's showPlayers flag.
        if (isProUser || isActionUnlocked()) {
            lockLayout.setVisibility(View.GONE);
        }

        progressController.setStep(0);

        findViewById(R.id.bg_logo).setOnClickListener(new HiitIntroExitClickListener(this));

        // Started last, after every view, listener and controller above is in place.
        new HiitIntroLoadThread(this).start();
    }

    @Override
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    protected void onPermissionGranted() {
        startWorkout();
    }

    protected void dismissProgress() {
        try {
            // The loading flag is cleared even when no dialog is showing; the dialog is dropped
            // only after a successful dismiss.
            isLoading = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void findViews() {
        coverImage = findViewById(R.id.cover_image);
        overlayView = findViewById(R.id.view_overlay);
        headerView = findViewById(R.id.txt_header);
        subtitleView = findViewById(R.id.txt_desc);
        dateView = findViewById(R.id.txt_day);
        levelView = findViewById(R.id.level);
        trialButton = findViewById(R.id.start_trial);
        recyclerView = findViewById(R.id.recyclerView);
        contentLayout = findViewById(R.id.rl_ready);
        titleView = findViewById(R.id.txt_title);
        lockLayout = findViewById(R.id.bottom_layout);
        unlockButton = findViewById(R.id.unlock_btn);
        tipLayout = findViewById(R.id.tip_layout);
        proTipView = findViewById(R.id.pro_btn);
        proBannerLayout = findViewById(R.id.btn_pro);
        unlockButtonText = findViewById(R.id.unlock_text);
        progressLayout = findViewById(R.id.view_unlock_progress);
    }

    @Override
    public String getPageName() {
        return "Hiit运动列表页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_intro;
    }

    public static void start(Activity activity, WorkoutGroup workoutGroup) {
        startWithFrom(activity, workoutGroup, LWDoActionActivity.FROM_DEFAULT);
    }

    /**
     * "item_type" carries the group that initViews reads back; "from" is later handed on to the
     * workout screen.
     */
    public static void startWithFrom(Activity activity, WorkoutGroup workoutGroup, int from) {
        Intent intent = new Intent(activity, HiitActionIntroActivity.class);
        intent.putExtra("item_type", workoutGroup);
        intent.putExtra(LWDoActionActivity.KEY_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * true starts the download whose DownloadEvents move the unlock bar; false opens
     * PrepareDataActivity, as onResume does for pro users whose data is not ready.
     */
    void showDataReady(boolean isReady) {
        if (isReady) {
            DownloadController.getInstance(this).download(this);
        } else {
            PrepareDataActivity.start(this);
        }
    }

    /**
     * Removes every child of the parent; any failure is only printed, so releaseResources goes on
     * to the next holder.
     */
    private void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            try {
                ((ViewGroup) view.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lays out the rows as an intro header at position 0, items from index 1 on, and one extra
     * footer at position items.size().
     */
    class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<ExerciseItem2> items;

        Context context;
        private String unitText = "secs";
        boolean showPlayers = true;


        public ActionAdapter(Context context, ArrayList<ExerciseItem2> items) {
            this.context = context;
            this.items = items;

            unitText = "s";
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer; the header takes position 0, which is the slot of
            // items[0].
            return items.size() + 1;
        }

        /**
         * With items [cat,A,B,C], positions 1 to 3 return the item types and position 4 returns 4;
         * that footer type is neither 99 nor 0, so onCreateViewHolder gives it an instruction
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // Header row with the day introduction
                return 99;
            }
            if (position < items.size()) {
                // Exercise or category row
                ExerciseItem2 item = items.get(position);
                return item.itemType;
            } else {
                // Footer -> Instruction View
                return position;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Guards the casts below.
            if (holder == null) {
                return;
            }

            if (holder instanceof IntroViewHolder) {
                IntroViewHolder introHolder = (IntroViewHolder) holder;
                // The day introduction is HTML and is rendered through Html.fromHtml before the
                // expand state is applied.
                introHolder.descView.setText(Html.fromHtml(
                        PlanHelper.getDayIntroduction(HiitActionIntroActivity.this, null, workoutGroup.type)));
                introHolder.updateExpandState();
            }
            else if (holder instanceof InstructionViewHolder) {
                InstructionViewHolder instrHolder = (InstructionViewHolder) holder;

                // Footer row → hide content
                if (position >= items.size()) {
                    instrHolder.actionLayout.setVisibility(View.GONE);
                    instrHolder.imageView.setVisibility(View.GONE);
                    // The row background is removed as well, so the footer shows as blank space.
                    LinearLayout parent = (LinearLayout) instrHolder.actionLayout.getParent();
                    if (parent != null) {
                        parent.setBackground(null);
                    }
                    return;
                }

                // The footer hides content, so a recycled footer holder needs visibility and
                // background restored for an exercise row.
                instrHolder.actionLayout.setVisibility(View.VISIBLE);
                LinearLayout parent = (LinearLayout) instrHolder.actionLayout.getParent();
                if (parent != null) {
                    Drawable bg = getResources().getDrawable(R.drawable.layout_bg_action_item);
                    parent.setBackground(bg);
                }
                instrHolder.imageView.setVisibility(View.VISIBLE);

                ExerciseItem2 item = items.get(position);
                // A row whose action id has no meta entry stops here, after its layout is made
                // visible.
                if (actionMetaMap.get(item.actionId) == null) {
                    return;
                }
                String name = actionMetaMap.get(item.actionId).name;
                ThirtyDayUtils.setTextOrEmpty(instrHolder.nameView, name);

                boolean isTimeBased = item.isTimeBased();
                // A rep-based item with time 12 shows "x12"; a time-based one shows the text from
                // TextViewUtils.formatDuration.
                String formatted = "x" + item.time;
                if (isTimeBased) {
                    formatted = TextViewUtils.formatDuration(item.time);
                }
                ThirtyDayUtils.setTextOrEmpty(instrHolder.countView, formatted);
                // A name on one line gets 2 dp of top padding on the count; a name on several
                // lines gets none.
                if (instrHolder.nameView.getLineCount() > 1) {
                    instrHolder.countView.setPadding(0, 0, 0, 0);
                } else {
                    int padding = DensityUtils.dpToPx(HiitActionIntroActivity.this, 2f);
                    instrHolder.countView.setPadding(0, padding, 0, 0);
                }

                // The listener is given the adapter position, which includes the header offset.
                instrHolder.rootView.setOnClickListener(new ExerciseInfoClickListener(this, position));

                if (actionInfoMap == null) {
                    return;
                }
                // Unlocked rows show the animated player; locked rows show a numbered label
                // instead.
                if (showPlayers) {
                    instrHolder.playerContainer.setVisibility(View.VISIBLE);
                    instrHolder.repsText.setVisibility(View.GONE);

                    if (instrHolder.actionPlayer != null) {
                        // The player gets this exercise's frames, shows the first frame and is
                        // unpaused, which is what lets onResume restart pro users' players with a
                        // plain refresh.
                        instrHolder.actionPlayer.setFrameSet(actionInfoMap.get(item.actionId));
                        instrHolder.actionPlayer.showFirstFrame();
                        instrHolder.actionPlayer.setPaused(false);
                    }
                } else {
                    instrHolder.playerContainer.setVisibility(View.GONE);
                    instrHolder.repsText.setVisibility(View.VISIBLE);
                    if (context != null) {
                        String format = context.getResources().getString(R.string.rp_exercise) + " ";
                        // The placeholder at index 0 makes positions 1-based for exercises, so A
                        // at position 1 is labelled with 1.
                        int number = position + 0;
                        instrHolder.repsText.setText(format + number);
                    }
                }
            }
            else if (holder instanceof ExerciseListAdapter.ViewHolder) {
                ExerciseListAdapter.ViewHolder catHolder = (ExerciseListAdapter.ViewHolder) holder;
                final ExerciseItem2 item = items.get(position);
                if (item != null) {
                    // Category 1 shows the warm-up title, 2 the cool-down title, and any other
                    // value the workout title.
                    int categoryId = item.category;
                    if (categoryId == 1) {
                        catHolder.titleText.setText(R.string.warm_up);
                    } else if (categoryId == 2) {
                        catHolder.titleText.setText(R.string.cool_down);
                    } else {
                        catHolder.titleText.setText(R.string.workout);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 99 gives the intro header and type 0 the category title; every other type, the
            // footer included, gives an instruction holder that is recorded in viewHolders.
            if (viewType == 99) {
                return new IntroViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_intro, parent, false));
            } else if (viewType == 0) {
                ExerciseListAdapter.ViewHolder categoryHolder =
                        new ExerciseListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_routine_category_title, parent, false));
                categoryHolder.itemView.setBackgroundResource(R.drawable.ic_routine_category_bg);
                return categoryHolder;
            }
            InstructionViewHolder holder = new InstructionViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_instruction, parent, false));
            viewHolders.add(holder);
            return holder;
        }

        public void setShowPlayers(boolean showPlayers) {
            this.showPlayers = showPlayers;
        }

        public void refresh() {
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Expands or collapses the day description; the shared isExpanded flag decides which state is
     * drawn.
     */
    class IntroViewHolder extends RecyclerView.ViewHolder {
        public TextView descView;
        public View expandArea;
        ImageView expandIcon;

        final HiitActionIntroActivity activity = HiitActionIntroActivity.this;

        public IntroViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc_text);
            expandArea = itemView.findViewById(R.id.rl_bottom);
            expandIcon = itemView.findViewById(R.id.img_bottom);
            expandIcon.setOnClickListener(new ToggleTextClickListener(this, HiitActionIntroActivity.this));
        }

        public void updateExpandState() {
            // Sets a four-line height first, then posts the toggle runnable to run after layout.
            descView.setHeight(descView.getLineHeight() * 4);
            expandArea.post(new ToggleTextVisibilityRunnable(this));
            if (isExpanded) {
                if (descView.getLayout() != null) {
                    // When expanded, the height runs to the bottom of the last line plus the icon
                    // height. Before layout it falls back to lineHeight × (lines + 0.5); with 20
                    // px lines and 6 lines that gives 130 px.
                    int top = descView.getLayout().getLineTop(descView.getLineCount()) + expandIcon.getHeight();
                    descView.setHeight(top);
                } else {
                    descView.setHeight((int) (descView.getLineHeight() * (descView.getLineCount() + 0.5)));
                }
                expandArea.setVisibility(View.GONE);
                expandIcon.setImageResource(R.drawable.icon_arrow_up);
            } else {
                // Collapsed, the text is held to four lines and the expand area stays visible.
                descView.setHeight(descView.getLineHeight() * 4);
                expandArea.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(R.drawable.icon_arrow);
            }
        }
    }

    /**
     * One exercise row; each instance creates its own ActionPlayer on the row image and adds it to
     * the activity's actionPlayers list.
     */
    class InstructionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View playerContainer;
        public LinearLayout actionLayout;
        private TextView nameView;
        private TextView countView;
        private ImageView imageView;
        public ActionPlayer actionPlayer;
        public TextView repsText;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            nameView = itemView.findViewById(R.id.txt_instruction_name);
            countView = itemView.findViewById(R.id.txt_instruction_count);
            imageView = itemView.findViewById(R.id.img_instruction);
            actionLayout = itemView.findViewById(R.id.date_text);
            // Uses imageWidth and imageHeight, so it depends on initViews having set them.
            actionPlayer = new ActionPlayer(HiitActionIntroActivity.this, imageView, imageWidth, imageHeight, "Instrcutionadapter");
            actionPlayers.add(actionPlayer);
            playerContainer = itemView.findViewById(R.id.bg);
            repsText = itemView.findViewById(R.id.txt_instruction_reps);
        }
    }
}
