/*
 * Analytics event filter that lets every event through; App installs it when coach tips are
 * enabled.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.obrobex.firebase_analytics.AnalyticsTracker;

class AlwaysEnabledSupplier implements AnalyticsTracker.EventFilter {
    final App app;

    AlwaysEnabledSupplier(App app) {
        this.app = app;
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
