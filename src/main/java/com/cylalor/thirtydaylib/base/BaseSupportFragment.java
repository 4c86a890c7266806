/*
 * Fixes the order in which every fragment builds its view. loadActivityData runs first, while no
 * view exists yet. Next comes inflation of getLayoutId without attaching to the container, then
 * findViews and setUpViews, which can look up views with findView.
 */
package com.cylalor.thirtydaylib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import unnamed.DebugLog;

/**
 * Template for the app's fragments: onCreateView reads the host's data (loadActivityData), inflates
 * getLayoutId(), then runs findViews and setUpViews; findView looks up a view of that layout.
 * Fragments with @Subscribe methods register on the EventBus themselves.
 */
public abstract class BaseSupportFragment extends Fragment {
    protected View rootView;

    public abstract int getLayoutId();

    public void findViews() {
    }

    public void setUpViews() {
    }

    /** Takes what the fragment needs from its host activity; runs before the views are made. */
    public void loadActivityData() {
    }

    protected String getFragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so it must not touch views.
        loadActivityData();
        rootView = inflater.inflate(getLayoutId(), container, false);
        findViews();
        setUpViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log(getActivity(), "show " + getFragmentName());
    }

    public View findView(int id) {
        // Null before onCreateView has run.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** True while the fragment has no activity to work with. */
    protected boolean isNotReady() {
        return !isAdded() || getActivity() == null;
    }
}
