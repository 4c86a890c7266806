/*
 * Maps BaseSupportFragment's two hooks onto three: findViews becomes bindViews, and setUpViews
 * becomes initViews followed by initData. The overrides are final, so subclasses must use the new
 * names.
 */
package com.cylalor.thirtydaylib.base;

/**
 * The fragment template under the hook names of the setup pages, the plan list and the settings:
 * bindViews, then initViews, then initData.
 */
public abstract class BaseFragment extends BaseSupportFragment {
    public void bindViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public final void findViews() {
        bindViews();
    }

    @Override
    public final void setUpViews() {
        initViews();
        initData();
    }
}
