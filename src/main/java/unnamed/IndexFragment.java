/*
 * Shows one level of a thirty-day workout plan as a scrolling list of day cards, with a header
 * holding overall progress, a cover image and, for level 1, a pro setup step. initData wires the
 * views found in initViews, builds the plan groups through loadGroups, hands the chosen group's
 * day list to the adapter, then refreshes progress and the step fragment. reload repeats the load
 * and refresh when a FragmentClosedEvent arrives or the screen resumes on tab 9. Subclasses pick
 * the level through getLevel, which indexes the two-entry groups list, so it must return 0 or 1.
 * Card taps go through onItemClick to openDay, which starts the matching workout screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ProSetup2Activity;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.AbTestConfig;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;
import rennodex.feeltheburn.burnfatworkout.views.RecyclerViewFixCantClick;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IndexFragment extends BaseFragment implements ExerciseViewHolder.OnItemClickListener,
    SetupFlowListener {
    /**
     * Request code passed when starting the pro setup screen from startProSetup.
     */
    private static final int OPEN_PRO_SETUP = 0;
    private RecyclerView.OnScrollListener scrollListener;
    LinearLayoutManager layoutManager;
    private PlanInfo currentGroup;
    private RecyclerViewFixCantClick recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    ClickHolder adapter;
    /**
     * Index into groups, copied from getLevel on each load.
     */
    private int currentLevel;
    private ImageView levelIcon;
    private TextView summaryText;
    private TextView percentText;
    private ProgressBar progressBar;
    private LinearLayout proSetupLayout;
    private TextView titleText;
    private ImageView badgeImage;
    private View headerView;
    private ImageView proSetupIcon;
    private View step1Container;
    private boolean proSetupComplete;
    private LinearLayout setupButtonLayout;
    /**
     * 每天的动作信息
     */
    ArrayList<WorkoutInfo> dayList = new ArrayList<>();
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Adapter index last auto-scrolled to by updateAdapter; -1 until the first scroll, so the
     * first refresh always scrolls.
     */
    private int lastScrolledPosition = -1;
    private int dayCount = 30;
    ArrayList<PlanInfo> groups = new ArrayList<>();
    boolean firstLoad = true;
    boolean needsRefresh = true;
    /**
     * Index of the inserted day-7 card, or -1 when none was inserted; while it is set,
     * getPositionForDay searches dayList.
     */
    int headerPosition = -1;
    TroubleZoneFragment step1Fragment;

    /**
     * Both setup flow callbacks do nothing in this fragment.
     */
    @Override
    public void enableNextButton() {}

    @Override
    public void disableNextButton() {}

    public abstract int getLevel();

    /**
     * Does nothing once detached, since the launch needs the host activity; the result returns
     * under OPEN_PRO_SETUP.
     */
    final void startProSetup() {
        if (!isAdded()) {
            return;
        }
        ProSetup2Activity.startExcludingTroubleZone(getActivity(), OPEN_PRO_SETUP);
    }

    /**
     * Only valid after initData has created the adapter.
     */
    protected LinearLayout getHeaderLayout() {
        return adapter.getHeaderLayout();
    }

    /**
     * 加载数据
     */
    private void loadGroups() {
        if (isNotReady()) {
            return;
        }
        // 获取等级
        currentLevel = getLevel();
        // 清空数据
        groups.clear();
        // 是否是专业版
        boolean isPro = UserPrefs.isProUser(getActivity());
        // Group 0 holds the free plan days and group 1 is added after it, so a full run leaves
        // groups with exactly two entries.
        PlanInfo normalGroup = new PlanInfo();
        normalGroup.type = 0;
        normalGroup.days = ThirtyDayManager.getInstance(getActivity().getApplicationContext())
            .loadLevelData(WorkoutVideoPaths.getFree(getActivity()));
        // 在第7天插入
        if (getContext() != null && AbTestConfig.isShowPersonalizedPlanSmallCard(getContext()) && !isPro) {
            // For non-pro users in the card test, an extra type 3 entry is inserted at index 7,
            // shifting later days down by one; the free list must already hold at least seven
            // entries or add throws.
            WorkoutInfo warmUpInfo = new WorkoutInfo();
            warmUpInfo.type = 3;
            normalGroup.days.add(7, warmUpInfo);
            headerPosition = 7;
        }
        groups.add(normalGroup);
        PlanInfo proGroup = new PlanInfo();
        proGroup.type = 1;
        // The pro group only gets its week list when the user is pro and has finished pro setup;
        // otherwise its days stay as PlanInfo created them.
        if (isPro) {
            if (UserPrefs.getPrefBoolean(getActivity(), "has_pro_setup_complete", false)) {
                proGroup.days = WorkoutDataCache.buildWeekList(getActivity());
            }
        }
        groups.add(proGroup);
        // 更新当前group
        currentGroup = groups.get(currentLevel);
        dayList = groups.get(currentLevel).days;
    }

    /**
     * Rebuilds the groups and pushes the new day list to the adapter; called on
     * FragmentClosedEvent and from onResume.
     */
    void reload() {
        loadGroups();
        updateIfReady();
    }

    /**
     * 更新当前的Progress
     */
    private void updateAdapter() {
        if (!isAdded()) {
            return;
        }
        if (dayList != null && dayList.size() > 0) {
            if (adapter != null) {
                adapter.setData(dayList);
                // Maps the adapter's current day to its list index, allowing for an inserted card.
                int position = getPositionForDay(adapter.getCurrentDay());
                // 滚动到当前，与上一次打开时不同
                if (lastScrolledPosition != position && recyclerView != null) {
                    LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position - 1 < 0 ? 0 : position - 1, 0);
                    lastScrolledPosition = position;
                }
            }
        }
        // Progress is refreshed even when the day list is empty or the adapter is missing.
        updateProgress();

    }

    private void updateProgress() {
        if (!isAdded()) {
            return;
        }
        // Only type 0 and type 2 entries count as days, so an inserted card does not change the
        // totals.
        int days = countVisibleDays(currentGroup);
        int totalProgress = 0;
        int completedCount = 0;
        try {
            ProgressCounter counter = new ProgressCounter();
            for (int i = 0; i < days; i++) {
                // Each day's percent is read from PlanHelper by day number for this level,
                // independent of adapter positions.
                int progressPercent = PlanHelper.getProgressPercent(getActivity(), getLevel(), i);
                if (progressPercent == 100) {
                    counter.completedCount++;
                }
                counter.totalProgress += progressPercent;
            }

            totalProgress = counter.totalProgress;
            completedCount = counter.completedCount;
            // Average percent over all days: for three days at 100, 50 and 0 the total is 150,
            // giving 150 * 100 / 300 = 50.0, shown as "50.0%" with a bar value of 50.
            double percent = totalProgress * 100.0;
            percent = percent / (days * 100.0);
            // English symbols keep the decimal separator a dot, so Double.parseDouble below can
            // read the formatted text back.
            DecimalFormat df =
                new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
            String progressText = df.format(percent).replace(",", ".");
            // Days not yet at 100 percent; the plural string is used only above one, so 0 and 1
            // take the singular. In the example above, one finished day of three gives "2" with
            // the plural string.
            int passDays = days - completedCount;
            String summary = passDays > 1 ? (passDays + " " + getString(R.string.td_days_left))
                : (passDays + " " + getString(R.string.td_day_left));
            // The group type fills the imageRes slot and is forwarded to getCoverRes for the
            // header image.
            ProgressInfo info = new ProgressInfo(
                (int) Double.parseDouble(progressText),
                progressText + "%",
                summary,
                currentGroup.type
            );
            ThirtyDayUtils.setTextOrEmpty(percentText, info.percentText);
            ThirtyDayUtils.setTextOrEmpty(summaryText, info.summary);
            progressBar.setProgress(info.progress);
            // Level 1 shows the pro setup row only once setup is finished and uses the pro bar
            // drawable; other levels use the plain one.
            if (getLevel() == 1) {
                if (UserPrefs.getPrefBoolean(getActivity(), "has_pro_setup_complete", false)) {
                    proSetupLayout.setVisibility(View.VISIBLE);
                } else {
                    proSetupLayout.setVisibility(View.GONE);
                }
                progressBar.setProgressDrawable(
                    ContextCompat.getDrawable(getActivity(), R.drawable.lw_progress_pro));
            } else {
                progressBar.setProgressDrawable(
                    ContextCompat.getDrawable(getActivity(), R.drawable.lw_progress));
            }
            // A failing cover lookup is caught on its own so the text and bar already set stay in
            // place.
            try {
                int coverId = PlanHelper
                    .getCoverRes(getActivity(), info.imageRes, 0);
                levelIcon.setImageResource(coverId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } catch (Exception e) {
            // Any failure in the update is printed and reported through EventLogger instead of
            // reaching the caller.
            e.printStackTrace();
            EventLogger.logException(getActivity(), "LWIndexActivity设置progress", e,
                          false);
        }

    }

    /**
     * Only level 1 has the step view: the list and header show once the user was pro at initData
     * time and the setup preference is set; otherwise the step container shows and the setup
     * button gets its click handler.
     */
    private void setupStepFragment() {
        if (getLevel() == 1) {
            if (proSetupComplete
                && UserPrefs.getPrefBoolean(getActivity(), "has_pro_setup_complete",
                               false)) {
                recyclerView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                step1Container.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                step1Container.setVisibility(View.VISIBLE);
                setupButtonLayout
                    .setOnClickListener(new DataFetchClickListener(this));
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Reusing a child already tagged Step1, as after a state restore, avoids stacking a
            // second copy in the container; the fragment is attached in either branch.
            TroubleZoneFragment fragment = (TroubleZoneFragment) getChildFragmentManager()
                .findFragmentByTag("Step1");
            if (fragment == null) {
                fragment = new TroubleZoneFragment();
            }
            step1Fragment = fragment;
            transaction.replace(R.id.container, fragment, "Step1");
            transaction.commit();

        }
    }

    /**
     * 自动刷新
     */
    private void updateIfReady() {
        if (!isAdded()) {
            return;
        }
        // Stays idle until loadGroups has given dayList a value.
        if (dayList == null) {
            return;
        }
        updateAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with the unregister in onDetach, so FragmentClosedEvent only
        // reaches attached fragments.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener exists only for level 0, where initData added it.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentClosedEvent event) {
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // A host that is not LWIndexActivity throws ClassCastException, which is caught and
            // printed; the reload only happens while the activity reports tab 9.
            LWIndexActivity indexActivity = (LWIndexActivity) getActivity();
            if (indexActivity.getCurrentTab() == 9) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        // Views are only looked up here; initData, which wires them, needs these fields set first.
        coordinatorLayout = (CoordinatorLayout) findView(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findView(R.id.appBar);
        recyclerView = (RecyclerViewFixCantClick) findView(R.id.recyclerView);
        levelIcon = (ImageView) findView(R.id.levelIcon);
        summaryText = (TextView) findView(R.id.level_days_summary_txv);
        percentText = (TextView) findView(R.id.level_days_percent_txv);
        progressBar = (ProgressBar) findView(R.id.level_days_progress);
        proSetupLayout = (LinearLayout) findView(R.id.pro_setup_layout);
        headerView = findView(R.id.header_part);
        titleText = (TextView) findView(R.id.training_title_tv);
        badgeImage = (ImageView) findView(R.id.training_title_image);
        proSetupIcon = (ImageView) findView(R.id.pro_setup_image);
        step1Container = findView(R.id.step1_container);
        setupButtonLayout = (LinearLayout) findView(R.id.setup_btn_layout);

    }

    @Override
    public void initData() {
        if (!isAdded()) {
            return;
        }
        // On screens not counted as small, the container gets an extra top margin from
        // index_top_offset.
        if (!ScreenUtils.isSmallScreen((Context) getActivity())) {
            ((ViewGroup.MarginLayoutParams)
                findView(R.id.container)
                    .getLayoutParams()).topMargin =
                getContext().getResources()
                    .getDimensionPixelSize(R.dimen.index_top_offset);
        }
        // Captured once here; setupStepFragment and the pro setup icon read this snapshot together
        // with the stored setup flag.
        proSetupComplete = UserPrefs.isProUser(getActivity());
        // 加载数据
        try {
            // A failing load is only printed, leaving dayList as it was before (an empty list on
            // first use) for the adapter below.
            loadGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化adapter
        adapter = new ClickHolder(getActivity(),
                                  getLevel(),
                                  this,
                                  new CardClickListener(this),
                                  dayList
        );
        layoutManager = new LinearLayoutManager(getActivity());
        //设置recycle view
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (getLevel() == 0) {
            //设置监听事件
            scrollListener = new IndexScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);
        }
        // Queued on the current thread's looper, so RefreshIndexRunnable runs after initData
        // returns.
        new Handler().post(new RefreshIndexRunnable(this));
        // Only the PrimaryIndexFragment and SecondaryIndexFragment subclasses get a clickable
        // header.
        if (this instanceof PrimaryIndexFragment || this instanceof SecondaryIndexFragment) {
            headerView.setOnClickListener(new FragmentClickListener(this));
        } else {
            headerView.setClickable(false);
        }
        if (titleText != null) {
            String levelTitle = PlanHelper.getPlanName(getActivity(), getLevel());
            Log.e("--level title--", levelTitle + "  " + getLevel());
            titleText.setText(levelTitle);
        }
        if (badgeImage != null) {
            if (getLevel() == 1) {
                badgeImage.setVisibility(View.VISIBLE);
            } else {
                badgeImage.setVisibility(View.GONE);
            }
        }
        // The icon shows under the same two conditions as the list in setupStepFragment; its click
        // listener is attached either way.
        if (proSetupIcon != null) {
            if (proSetupComplete
                && UserPrefs.getPrefBoolean(getActivity(), "has_pro_setup_complete",
                               false)) {
                proSetupIcon.setVisibility(View.VISIBLE);
            } else {
                proSetupIcon.setVisibility(View.GONE);
            }
            proSetupIcon.setOnClickListener(new ProSetupClickListener(this));
        }
        // Refreshes before attaching the step fragment so the list and progress reflect the loaded
        // group.
        updateIfReady();
        setupStepFragment();
    }

    /**
     * Scrolls one row above the current day without the lastScrolledPosition check used by
     * updateAdapter, then expands the app bar without animation.
     */
    public void scrollToCurrentDay() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (adapter != null) {
                int position = getPositionForDay(adapter.getCurrentDay());
                LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position - 1 < 0 ? 0 : position - 1, 0);
            }
        }
        appBarLayout.setExpanded(true, false);
    }

    /**
     * 滚动到前一天
     */
    public void scrollToPrevious() {
        if (adapter == null) {
            return;
        }
        int position = getPositionForDay(adapter.getCurrentDay());
        if (recyclerView != null) {
            LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
            position = position - 1 < 0 ? 0 : position - 1;
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * For level 1, or when the day-7 card is inserted, finds the index whose WorkoutInfo.position
     * equals day. Otherwise, or with no match, the day is returned as the index.
     */
    final int getPositionForDay(int day) {
        // For example, if the card sits at index 7 and the entry at index 8 has position 7, day 7
        // maps to index 8.
        int position = day;
        if (getLevel() == 1 || headerPosition != -1) {
            for (int i = 0; i < dayList.size(); i++) {
                WorkoutInfo info = dayList.get(i);
                if (info != null && info.position == day) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * position is an index into dayList as given by the adapter. Type 0 opens the intro screen
     * with level 0 and type 2 opens the pro plan with level 1, each storing the entry's position
     * under tag_day_pos first; any other type, such as the inserted card, does nothing.
     */
    final void openDay(int position) {
        if (!isAdded()) {
            return;
        }
        try {
            //get the info from day List
            WorkoutInfo info = dayList.get(position);
            //判断是哪种item，作具体的跳转
            if (info.type == 0) {
                ThirtyDayUtils.setLevelPos(getActivity(), 0);
                UserPrefs.setIntPref(getActivity(), "tag_day_pos", info.position);
                ThirtyDayManager.getInstance(getActivity()).levelClass = LWIndexActivity.class;
                Intent intent = new
                    Intent(getActivity(), LWActionIntroActivity.class);
                intent.putExtra(LWActionIntroActivity.KEY_DATA, info);
                getActivity().startActivity(intent);
            } else if (info.type == 2) {
                ThirtyDayUtils.setLevelPos(getActivity(), 1);
                UserPrefs.setIntPref(getActivity(), "tag_day_pos", info.position);
                ThirtyDayManager.getInstance(getActivity()).levelClass = ProPlanActivity.class;
                Intent intent = new Intent(getActivity(), ProPlanActivity.class);
                intent.putExtra("index", info.position);
                getActivity().startActivity(intent);

            }
        } catch (Exception e) {
            // Errors such as an index out of range are printed and the tap is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(final int position) {
        if (!isAdded()) {
            return;
        }
        // The tap is logged to both analytics loggers before the day opens.
        EventLogger.logEvent(getActivity(), "LWIndexActivity-list",
                              "难度" + getLevel(),
                              "点击" + position + "项");
        FirebaseEventLogger.logClick(getActivity(), "LWIndexActivity-list难度" + getLevel() + "点击" + position + "项");
        openDay(position);
    }

    /**
     * Returns 0 when detached or when group is null.
     */
    private int countVisibleDays(PlanInfo group) {
        if (!isAdded()) {
            return 0;
        }
        int days = 0;
        if (group != null) {
            for (WorkoutInfo workoutInfo : group.days) {
                if (workoutInfo.type == 0 ||
                    workoutInfo.type == 2) {
                    days++;
                }
            }
        }
        return days;
    }

    /**
     * Values for one header refresh, built in updateProgress.
     */
    class ProgressInfo {
        public int progress;
        public String percentText;
        public String summary;
        public int imageRes;

        public ProgressInfo(int progress, String percentText, String summary, int imageRes) {
            this.progress = progress;
            this.percentText = percentText;
            this.summary = summary;
            this.imageRes = imageRes;
        }
    }

    /**
     * Accumulator for the day loop in updateProgress.
     */
    class ProgressCounter {
        public int totalProgress = 0;
        public int completedCount = 0;
    }
}
