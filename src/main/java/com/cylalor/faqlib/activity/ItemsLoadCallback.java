/*
 * Turns loaded FAQ groups into FAQActivity's flat row list and its tab ranges. It hands them to
 * the UI thread through UpdateListsRunnable, and closes the activity when loading reports an
 * error.
 */
package com.cylalor.faqlib.activity;

import com.cylalor.faqlib.vo.FAQGroup;
import com.cylalor.faqlib.vo.FAQItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaqDataLoader;

class ItemsLoadCallback implements FaqDataLoader.Callback {
    final FAQActivity activity;

    ItemsLoadCallback(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<FAQGroup> data) {
        List items = new ArrayList<FAQActivity.FaqListEntry>();
        boolean dataGot = false;
        for (int i = 0; i < data.size(); i++) {
            FAQGroup group = data.get(i);
            // Each group contributes one title row, followed by one row per question.
            items.add(activity.new FaqListEntry(group.getTitle(), group.getSummary(), group.getOrder(), group.getKey()));
            for (int j = 0; j < group.getItems().size(); j++) {
                // Translates the requested in-group item index into a flat row index. For example,
                // with tab 1 item 0 and 2 questions in the first group, itemPosition becomes 4.
                // dataGot keeps only the first match, because itemPosition changes once it is
                // rewritten.
                if (activity.tabPosition == i &&
                        activity.itemPosition == j &&
                        !dataGot) {
                    activity.itemPosition = items.size();
                    dataGot = true;
                }
                FAQItem item = (FAQItem) group.getItems().get(j);
                items.add(activity.new FaqListEntry(item));
            }
        }

        List tabs = new ArrayList<FAQActivity.FaqTab>();
        for (int i = 0; i < items.size(); i++) {
            FAQActivity.FaqListEntry item = (FAQActivity.FaqListEntry) items.get(i);
            // Each title row opens a new tab and closes the previous tab at the row before it.
            // Groups of 2 and 3 questions give ranges 0 to 2 and 3 to 5 opening, then the last is
            // closed below.
            if (item.type == 1) {
                if (tabs.size() > 0) {
                    FAQActivity.FaqTab lastTab = (FAQActivity.FaqTab) tabs.get(tabs.size() - 1);
                    lastTab.endIndex = i - 1;
                }
                tabs.add(activity.new FaqTab(item.extra, item.subtitle, i));
            }
        }
        // The final tab ends at the last row. Empty data produces no tabs at all.
        if (tabs.size() > 0) {
            FAQActivity.FaqTab lastTab = (FAQActivity.FaqTab) tabs.get(tabs.size() - 1);
            lastTab.endIndex = items.size() - 1;
        }

        // The lists are built here and handed over whole; the views and adapters are touched only
        // on the UI thread.
        activity.runOnUiThread(new UpdateListsRunnable(this, items, tabs));
    }

    @Override
    public void error() {
        activity.exitActivity();
    }
}
