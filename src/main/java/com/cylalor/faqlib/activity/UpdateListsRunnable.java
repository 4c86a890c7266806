/*
 * Replaces FAQActivity's items and tabs in place on the UI thread. It then posts
 * SetupListsRunnable to heightView so the lists are built on a later pass; if heightView was not
 * found, nothing more happens.
 */
package com.cylalor.faqlib.activity;

import java.util.List;

class UpdateListsRunnable implements Runnable {
    final ItemsLoadCallback owner;
    final List items;
    final List tabs;

    UpdateListsRunnable(ItemsLoadCallback owner, List items, List tabs) {
        this.owner = owner;
        this.items = items;
        this.tabs = tabs;
    }

    @Override
    public void run() {
        owner.activity.items.clear();
        owner.activity.items.addAll(items);

        owner.activity.tabs.clear();
        owner.activity.tabs.addAll(tabs);

        if (owner.activity.heightView == null) {
            return;
        }

        owner.activity.heightView.post(new SetupListsRunnable(this));
    }
}
