package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.activity.ProSetup2Activity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;

/**
 * The purchase page, the last page of the setup flows: the monthly or the yearly subscription. Its host's
 * button (or the page's own) buys the plan selected here through the host's billing.
 */
public abstract class PurchaseFragment extends BaseSetupFragment {
    public static final int PLAN_MONTHLY = 0;
    public static final int PLAN_YEARLY = 1;

    /** The host of the page; told when the page itself starts a purchase, so leaving is not reported as a leave without one. */
    public interface Listener {
        void disablePayPrompt();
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
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void initViews() {
        setupPricing();
    }

    /** Buys the monthly or the yearly plan as the host's own purchase button does. */
    void purchase(boolean monthly) {
        Activity host = getActivity();
        if (host instanceof Listener) {
            ((Listener) host).disablePayPrompt();
        }
        if (host instanceof ProSetup2Activity) {
            if (monthly) {
                ((ProSetup2Activity) host).onMonthlyClick();
            } else {
                ((ProSetup2Activity) host).onYearlyClick();
            }
        } else if (host instanceof ProSetupCommonActivity) {
            if (monthly) {
                ((ProSetupCommonActivity) host).onMonthlyClick();
            } else {
                ((ProSetupCommonActivity) host).onYearlyClick();
            }
        }
    }

    @Override
    public boolean canGoNext() {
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
