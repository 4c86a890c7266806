/*
 * Runs FAQActivity.setupLists once UpdateListsRunnable has filled the lists and posted this to
 * heightView.
 */
package com.cylalor.faqlib.activity;

class SetupListsRunnable implements Runnable {
    final UpdateListsRunnable owner;

    SetupListsRunnable(UpdateListsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.setupLists();
    }
}
