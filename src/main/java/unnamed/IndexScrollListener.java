/*
 * Logs a sales event once per listener instance, the first time a downward scroll leaves the list
 * unable to scroll any further down.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;

/**
 * The free plan's list: the first time it is scrolled to its end, where the card for the
 * personalized plan sits, the card's showing is logged.
 */
class IndexScrollListener extends RecyclerView.OnScrollListener {
    final IndexFragment fragment;
    private boolean logged;

    IndexScrollListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 ignores upward scrolls and the zero-offset call after a layout, and a false
        // canScrollVertically(1) means the end is reached; a new listener, for example on a
        // recreated page, logs again.
        if (!logged && dy > 0 && !recyclerView.canScrollVertically(1) && fragment.getContext() != null) {
            SalesEventLogger.logEvent(fragment.getContext(), "首页大卡片销售情况3.15", "plan底部卡片展示量");
            logged = true;
        }
    }
}
