/*
 * Shared behaviour of a purchase page in the setup flow. Subclasses supply the prices, the chosen
 * plan and the info part, and initViews fills the prices. This class always lets the flow move on.
 * It forwards purchases to the hosting activity only when that activity implements Listener.
 */
package unnamed;

import android.app.Activity;

/**
 * The purchase page, the last page of the setup flows: the monthly or the yearly subscription. Its host's
 * button (or the page's own) buys the plan selected here through the host's billing.
 */
public abstract class PurchaseFragment extends BaseSetupFragment {
    public static final int PLAN_MONTHLY = 0;
    public static final int PLAN_YEARLY = 1;

    /**
     * The host of the page, whose billing buys the plans; told when the page itself starts a purchase, so leaving
     * is not reported as a leave without one.
     */
    public interface Listener {
        void disablePayPrompt();

        void onMonthlyClick();

        void onYearlyClick();
    }

    /** PLAN_MONTHLY or PLAN_YEARLY. */
    public abstract int getSelectedPlan();

    /** Whether the page has its information part to show (then the host shows its info button, not the FAQ). */
    public abstract boolean shouldShowInfo();

    public abstract void showInfo();

    /** Fills the plans and their prices; runs once the views are found. */
    public abstract void setupPricing();

    public boolean showBackButton() {
        return true;
    }

    public boolean isFinishing() {
        // True both when the page is detached and has no activity and when its activity is
        // finishing, so callers can treat both cases as gone.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void initViews() {
        setupPricing();
    }

    /** Buys the monthly or the yearly plan as the host's own purchase button does. */
    void purchase(boolean monthly) {
        // Without a Listener host the call does nothing: no purchase starts and the pay prompt is
        // not disabled.
        if (!(getActivity() instanceof Listener)) {
            return;
        }
        Listener host = (Listener) getActivity();
        // The prompt is disabled before the plan click is forwarded, so the host already knows the
        // page started a purchase when billing takes over.
        host.disablePayPrompt();
        if (monthly) {
            host.onMonthlyClick();
        } else {
            host.onYearlyClick();
        }
    }

    @Override
    public boolean canGoNext() {
        // The purchase page never blocks the flow: next is always allowed, input is always valid
        // and the warning is always empty.
        return true;
    }

    @Override
    public boolean isInputValid(Activity activity) {
        return true;
    }

    @Override
    public String getWarning() {
        return "";
    }
}
