/*
 * Forwards ON_RESUME events of an observed lifecycle owner to BillingDataSource.resume. Every
 * other event, and any onAny call, is ignored.
 */
package com.torrilix.whousewifi.detector.bill;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingDataSource_LifecycleAdapter implements GeneratedAdapter {
    final BillingDataSource dataSource;

    BillingDataSource_LifecycleAdapter(BillingDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean shouldCall = true;
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // With a logger, resume runs only if the logger approves this call; without one it
                // always runs.
                if (!(!hasLogger || logger.approveCall("resume", 1))) {
                    shouldCall = false;
                }
                if (shouldCall) {
                    dataSource.resume();
                }
            }
        }
    }
}
