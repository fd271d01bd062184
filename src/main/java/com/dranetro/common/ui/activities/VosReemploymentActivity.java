/*
 * Runs the same web flow with refresh-on-start and config code 5. onCreate sets the flags before
 * the base picks the reemployment title, and configureSession reapplies code 5 after the base
 * defaults on every call.
 */
package com.dranetro.common.ui.activities;

import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.dranetro.common.web.WebSessionSettings;

public class VosReemploymentActivity extends VosCertUiActivity {

    @Override
    protected void configureSession() {
        super.configureSession();
        if (sessionSettings == null) {
            sessionSettings = new WebSessionSettings();
        }
        sessionSettings.setConfigCode(5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // onCreate runs before the base configureSession, so the settings object may not exist
        // yet.
        if (sessionSettings == null) {
            sessionSettings = new WebSessionSettings();
        }
        sessionSettings.setStandaloneMode(false);
        sessionSettings.setRefreshOnStart(true);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void processBackPressEvent() {
        // Always uses standard back navigation, never the base class's flow-ending cases.
        handleBackNavigation(new boolean[]{ true, true, true, true, true });
    }
}
