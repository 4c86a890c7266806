/*
 * Listener told of select_content and auto_analytics events with their type and values.
 */
package com.obrobex.firebase_analytics;

public interface AnalyticsCallback {
    void onAnalyticsEvent(String eventType, String contentType, String itemId);
}
