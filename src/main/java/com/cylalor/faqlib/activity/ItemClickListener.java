/*
 * Click handler for one FAQ entry: it records an analytics event when the entry is about to open,
 * then toggles its expanded state in the content adapter.
 */
package com.cylalor.faqlib.activity;

import android.view.View;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final FAQActivity.ContentAdapter adapter;
    final FAQActivity.FaqListEntry item;

    ItemClickListener(FAQActivity.ContentAdapter adapter, int position, FAQActivity.FaqListEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // An event is sent only when this entry is not the one already expanded, so a click that
        // collapses it sends nothing; a null view, context, item or content also skips the event.
        if(this.adapter.expandState.getExpandedPosition() != this.position && view != null && view.getContext() != null && this.item != null && this.item.content != null) {
            FirebaseEventLogger.logCustomEvent(view.getContext(), "faq_item_click", this.item.content.getKey());
        }

        this.adapter.toggleExpand(this.position);
    }
}
