/*
 * Host activity that stops the call foreground service when it is finishing for good, so the call
 * notification does not outlive it.
 */
package com.calrolia.pakki_baat;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseHostActivity;

public final class MainActivity extends BaseHostActivity {
    public static final int STABILITY = 0;
    public boolean callActive;

    @Override
    public final void onDestroy() {
        // isFinishing is false during configuration changes, so rotation does not stop the
        // service.
        if (isFinishing()) {
            Context applicationContext = getApplicationContext();
            applicationContext.stopService(new Intent(applicationContext, CallForegroundService.class));
        }
        super.onDestroy();
    }

}
