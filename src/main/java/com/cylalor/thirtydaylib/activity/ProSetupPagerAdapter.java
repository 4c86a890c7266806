/*
 * Supplies the ProSetupActivity view pager from the activity's fragments list, so the page count
 * and each page's fragment come straight from that list.
 */
package com.cylalor.thirtydaylib.activity;

import androidx.fragment.app.Fragment;

class ProSetupPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    final ProSetupActivity activity;

    ProSetupPagerAdapter(ProSetupActivity activity, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
