package rennodex.feeltheburn.burnfatworkout.base;

import com.obrobex.firebase_analytics.FirebaseAnalyticsHelper;

/**
 * Used only in the coach-tip debug mode to keep analytics on regardless of purchases.
 */
class AlwaysEnabledSupplier implements FirebaseAnalyticsHelper.EnabledCheck {
    final App app;

    AlwaysEnabledSupplier(App app) {
        this.app = app;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
