/*
 * Routes lifecycle events to WDApp. Only a non-ON_ANY ON_START event calls onMoveToForeground;
 * every other event is ignored. When a MethodCallsLogger is present, its approveCall with the
 * method name and call kind 1 must agree first, which lets the logger reject a repeat call for the
 * same event.
 */
package com.torrilix.whousewifi;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WDApp_LifecycleAdapter implements GeneratedAdapter {
    final WDApp target;

    WDApp_LifecycleAdapter(WDApp target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event != Lifecycle.Event.ON_START) {
            return;
        }
        if (!hasLogger) {
            this.target.onMoveToForeground();
        } else if (logger.approveCall("onMoveToForeground", 1)) {
            this.target.onMoveToForeground();
        }
    }
}
