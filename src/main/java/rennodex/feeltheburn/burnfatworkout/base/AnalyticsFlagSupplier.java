package rennodex.feeltheburn.burnfatworkout.base;

import com.obrobex.firebase_analytics.FirebaseAnalyticsHelper;

/**
 * Returns a value fixed at construction, so it does not change if a purchase happens later.
 */
class AnalyticsFlagSupplier implements FirebaseAnalyticsHelper.EnabledCheck {
    final App app;
    final boolean enabled;

    AnalyticsFlagSupplier(App app, boolean enabled) {
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
