/*
 * Holds the int resource ID of the XML resource network_security_config.
 */
package com.zj.ui.resultpage;

public final class R$xml {
    public static final int network_security_config = 2131951617;

    private R$xml() {
    }
}
