/*
 * Joins the media permission base with SetupFlowListener so that both setup flows share one
 * parent.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.SetupFlowListener;

public abstract class ProSetupBaseActivity extends MediaPermissionActivity implements
    SetupFlowListener {
}
