/*
 * Purchase page built on a RecyclerView of two items, the plans page and the info page, set up in
 * setupPricing. A scroll listener keeps currentPage, the first visible item, up to date, and
 * showInfo scrolls to whichever page is not current. The adapter reports plan choices through
 * onPlanSelected, which sets selectedPlan, and pay clicks through onPayMonth and onPayYear, which
 * call purchase with true for monthly. The adapter itself is created later, once the list has been
 * laid out.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.R;

import java.util.ArrayList;

/**
 * The default purchase page: two pages, one under the other, that snap into place: the plans (monthly or
 * yearly, with the free trial) and the information page (no risk, no charges, the FAQ). The info button
 * turns to the other page.
 */
public class PayInfoFragment extends PurchaseFragment implements ExerciseListAdapter2.PayActionListener {
    RecyclerView recyclerView;
    /** The pages' view types: 0 the plans, 1 the information. */
    final ArrayList<Integer> items = new ArrayList<>();
    ExerciseListAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Yearly until the adapter reports a choice.
     */
    private int selectedPlan = PLAN_YEARLY;
    private int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_info;
    }

    @Override
    public void bindViews() {
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
    }

    @Override
    public void setupPricing() {
        // Cleared first, so running setup again does not add extra pages.
        items.clear();
        items.add(0);
        items.add(1);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        new OwnedLayoutManager(this).attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        // the pages take the list's size, known once it is laid out
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AdapterLayoutListener(this));
    }

    final void onScrollChanged() {
        // The first visible item is the current page; when NO_POSITION comes back, as with no
        // laid-out items, the last known page is kept.
        int page = layoutManager.findFirstVisibleItemPosition();
        if (page != RecyclerView.NO_POSITION) {
            currentPage = page;
        }
    }

    @Override
    public void onPlanSelected() {
        // pageCount 1 means monthly; any other value, or no adapter yet, means yearly.
        selectedPlan = adapter != null && adapter.pageCount == 1 ? PLAN_MONTHLY : PLAN_YEARLY;
    }

    @Override
    public void onPayMonth() {
        purchase(true);
    }

    @Override
    public void onPayYear() {
        purchase(false);
    }

    @Override
    public int getSelectedPlan() {
        return selectedPlan;
    }

    @Override
    public boolean shouldShowInfo() {
        return true;
    }

    @Override
    public void showInfo() {
        if (isAdded() && recyclerView != null) {
            // Toggles between pages: from page 0 it scrolls to 1, and from any other page back to
            // 0.
            recyclerView.smoothScrollToPosition(currentPage == 0 ? 1 : 0);
        }
    }

    @Override
    protected String getFragmentName() {
        return "PayInfoFragment";
    }
}
