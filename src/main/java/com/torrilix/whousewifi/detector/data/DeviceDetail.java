package com.torrilix.whousewifi.detector.data;

/**
 * What the device detail screen shows. type: 0 unknown, 1 Android, 2 Apple, 3 Windows, 4 flagged.
 */
public class DeviceDetail {
    public String ip;
    public String mac;
    public String hostName;
    public String brand;
    public String name;
    public String osName;
    public int type;
}
