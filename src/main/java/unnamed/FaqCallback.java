/*
 * Serves at once as the loader callback, the Runnable posted to the view, and the card's click
 * listener. Either loader result posts this object to fragment.container. run() then fills the
 * views with the item chosen in onLoaded, or hides the card when none was chosen.
 */
package unnamed;

import android.view.View;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.faqlib.vo.FAQGroup;
import com.cylalor.faqlib.vo.FAQItem;

import java.util.List;

/**
 * The result page's FAQ card: one question picked at random from the loaded FAQ; a tap opens the
 * FAQ at that question. Without questions the card goes.
 */
class FaqCallback implements FaqDataLoader.Callback, Runnable, View.OnClickListener {
    final ResultInputFragment fragment;
    private FAQItem item;

    FaqCallback(ResultInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<FAQGroup> data) {
        // A random pick is made only if at least one group has items; otherwise item stays null
        // and run() hides the card.
        for (FAQGroup group : data) {
            if (!group.getItems().isEmpty()) {
                item = fragment.pickRandomFaq(data);
                break;
            }
        }
        // Posting defers the view work to the container's message queue.
        fragment.container.post(this);
    }

    @Override
    public void error() {
        fragment.container.post(this);
    }

    @Override
    public void run() {
        // The post can run after the fragment is detached; then the views are left alone.
        if (!fragment.isAdded()) {
            return;
        }
        if (item == null) {
            fragment.container.setVisibility(View.GONE);
            return;
        }
        fragment.titleView.setText(item.getLabel());
        fragment.subtitleView.setText(item.getContent());
        // The listener is set only when a question is shown, so a hidden card never opens the FAQ.
        fragment.container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the fragment's level, subLevel and the source "result" to FaqManager.start.
        FaqManager.start(fragment.getActivity(), fragment.level, fragment.subLevel, "result");
    }
}
