/*
 * Holds the int constant for the app_name string resource; the private constructor keeps the class
 * from being instantiated.
 */
package com.obrobex.ad.base;

public final class R$string {
    public static final int app_name = 2131755070;

    private R$string() {
    }
}
