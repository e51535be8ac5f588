package com.torrilix.whousewifi.detector.core;

import java.util.HashMap;

/**
 * NetworkScanner's callbacks; they arrive on background threads.
 */
public interface HostScanListener {
    void onHostFound(String ip, String hostName);

    void onScanComplete(HashMap<String, String> hosts);

    void onScanFailed();
}
