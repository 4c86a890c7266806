/*
 * Hosts one IndexFragment page in home_container and keeps it in step with the stored level.
 * refresh is the single entry point: it runs when the view is created, when a LevelChangeEvent
 * arrives on the main thread, and when the change-plan screen returns RESULT_OK through
 * handleActivityResult. The change-plan screen is started from the activity, so its result goes to
 * the activity, which must pass it on here. currentFragment tracks the page shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.ChangePlanActivity;

/**
 * The home tab: the page of the chosen plan (the stored level position: 1 the personalized plan,
 * else the free plan) under a change-plan entry. The host forwards its activity results here.
 */
public class HomeFragment extends Fragment {
    /**
     * The request code the activity must route back through handleActivityResult.
     */
    static final int REQUEST_CHANGE_PLAN = 202;
    /**
     * Set as soon as a page is chosen, before its transaction runs, so getCurrentFragment already
     * returns the new page.
     */
    private IndexFragment currentFragment;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, which outlasts its view; this is why refresh
        // checks for the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.home_change_plan).setOnClickListener(v -> openChangePlan());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores the page it was showing; reusing that page
        // avoids stacking a second one over it.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.home_container);
        currentFragment = shown instanceof IndexFragment ? (IndexFragment) shown : null;
        refresh();
    }

    /**
     * Shows the page of the stored level: a new page when the level changed, else the shown page
     * reloads its days.
     */
    public void refresh() {
        // Events can arrive with no view, between onDestroyView and onDestroy; the page is then
        // chosen at the next onViewCreated.
        if (!isAdded() || getView() == null) {
            return;
        }
        // Only a stored 1 selects the personalized page; any other value, such as 2, falls back to
        // level 0.
        int level = ThirtyDayUtils.getLevelPos(getActivity()) == 1 ? 1 : 0;
        if (currentFragment != null && currentFragment.getLevel() == level) {
            // With the same level, the page stays and only reloads its days.
            currentFragment.reload();
            return;
        }
        currentFragment = level == 1 ? new SecondaryIndexFragment() : new PrimaryIndexFragment();
        // This allows the commit after the state is saved, for example when an event arrives in
        // the background; such a change can be lost if the activity is restored.
        getChildFragmentManager().beginTransaction()
            .replace(R.id.home_container, currentFragment)
            .commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHANGE_PLAN && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    /** Lists the plans of the shown page, with their progress, to choose the one to follow. */
    void openChangePlan() {
        // With no page or no activity yet, the tap is ignored.
        if (currentFragment == null || getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChangePlanActivity.class);
        intent.putExtra("data", currentFragment.groups);
        // Started from the activity, so the result reaches its onActivityResult with
        // REQUEST_CHANGE_PLAN.
        getActivity().startActivityForResult(intent, REQUEST_CHANGE_PLAN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelChangeEvent event) {
        refresh();
    }
}
