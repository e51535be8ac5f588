package com.torrilix.whousewifi.detector.data;

import com.torrilix.whousewifi.detector.OsType;

import java.io.Serializable;

/**
 * One host found by a scan. Travels as the "DEVICE_INFO" extra and inside saved DeviceGroups.
 */
public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String ip;
    public String mac;
    public String hostName;
    public String vendor;
    public OsType osType;
    public boolean isRouter;
    public boolean isMyDevice;
    public boolean flagged;
}
