package com.torrilix.whousewifi.detector.core;

import com.torrilix.whousewifi.detector.data.DeviceInfo;

/**
 * ScanManager's callbacks; they arrive on the main thread.
 */
public interface ScanListener {
    void onDeviceChanged(DeviceInfo device);

    void onDeviceFound(DeviceInfo device);

    void onScanError(int errorCode);

    void onScanFinished();
}
