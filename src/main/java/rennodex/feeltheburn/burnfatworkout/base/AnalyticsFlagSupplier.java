/*
 * Analytics event filter whose answer is fixed at construction; App passes true only for non-pro
 * users, so pro users' events are filtered out.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.obrobex.firebase_analytics.AnalyticsTracker;

class AnalyticsFlagSupplier implements AnalyticsTracker.EventFilter {
    final App app;
    final boolean enabled;

    AnalyticsFlagSupplier(App app, boolean enabled) {
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public boolean isAllowed() {
        return enabled;
    }
}
