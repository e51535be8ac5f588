/*
 * Classifies a name by lower-casing it and testing four keyword patterns in a fixed order,
 * returning the first that matches.
 */
package com.torrilix.whousewifi.detector.data;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Guesses the kind of device from a host name or a vendor name.
 */
public class DeviceType {
    public enum DeviceBrand {
        Android, MacBook, Iphone, Windows, Unknown
    }

    /**
     * Tested with find(), so a keyword anywhere in the name counts; e.g. "galaxy-s21" gives
     * Android.
     */
    private static final Pattern ANDROID = Pattern.compile("android|samsung|galaxy|xiaomi|redmi|huawei|oneplus|oppo|pixel|motorola");
    /**
     * The \b marks keep words such as "macro" out; "imac" needs its own alternative because
     * \bmac\b does not match inside it.
     */
    private static final Pattern MACBOOK = Pattern.compile("macbook|imac|\\bmac\\b");
    /**
     * Tested after MACBOOK, so "apple macbook" gives MacBook, not Iphone.
     */
    private static final Pattern IPHONE = Pattern.compile("iphone|ipad|apple");
    private static final Pattern WINDOWS = Pattern.compile("windows|desktop-|laptop-|microsoft");

    /**
     * Case-insensitive keyword match; null, empty or no match gives Unknown.
     */
    public static DeviceBrand detect(String name) {
        if (name == null || name.isEmpty()) {
            return DeviceBrand.Unknown;
        }
        // Locale.ROOT keeps the lower-casing independent of the phone's language.
        String s = name.toLowerCase(Locale.ROOT);
        if (ANDROID.matcher(s).find()) {
            return DeviceBrand.Android;
        }
        if (MACBOOK.matcher(s).find()) {
            return DeviceBrand.MacBook;
        }
        if (IPHONE.matcher(s).find()) {
            return DeviceBrand.Iphone;
        }
        if (WINDOWS.matcher(s).find()) {
            return DeviceBrand.Windows;
        }
        return DeviceBrand.Unknown;
    }
}
