/*
 * Click handler for one tab: it marks that tab as selected and redraws the tab list, then scrolls
 * the content to the matching group and selects that tab in the activity.
 */
package com.cylalor.faqlib.activity;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

    final int position;
    final FAQActivity.TabAdapter adapter;

    AdapterItemClickListener(FAQActivity.TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
        this.adapter.faqActivity.scrollToGroup(this.position);
        this.adapter.faqActivity.selectTab(this.adapter.selectedIndex);
    }
}
