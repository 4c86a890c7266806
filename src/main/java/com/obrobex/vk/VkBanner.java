/*
 * Reuses VkNativeCard's loading and changes only the default layout, to the native banner one.
 */
package com.obrobex.vk;

/**
 * VK banner adapter ("vk" in banner lists): a myTarget native ad in the banner layout, or the
 * request's "layout_id".
 */
public class VkBanner extends VkNativeCard {
    public VkBanner() {
        layoutId = R.layout.ad_native_banner;
    }
}
