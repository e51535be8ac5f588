package com.torrilix.whousewifi.detector.data;

import java.io.Serializable;
import java.util.List;

/**
 * The devices of one finished scan: network name, devices and time in epoch milliseconds.
 */
public class DeviceGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public List<DeviceInfo> devices;
    public long timestamp;
}
