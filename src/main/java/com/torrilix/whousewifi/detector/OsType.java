/*
 * Operating-system categories for a device; the adapter checks only WINDOWS.
 */
package com.torrilix.whousewifi.detector;

public enum OsType {
    LINUX,
    WINDOWS,
    SOLARIS,
    UNKNOWN;
}
