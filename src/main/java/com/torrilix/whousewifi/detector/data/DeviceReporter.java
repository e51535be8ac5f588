package com.torrilix.whousewifi.detector.data;

import android.content.Context;
import android.util.Base64;

import com.torrilix.whousewifi.detector.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the found history: one DeviceGroup per finished scan, newest first, stored as a Base64
 * string of the serialized list in the app preferences.
 */
public class DeviceReporter {
    private static final String KEY = "found_groups";

    @SuppressWarnings("unchecked")
    public static ArrayList<DeviceGroup> getFoundGroups(Context context) {
        String saved = PrefsHelper.getInstance().getScopedString("wum_wifi", KEY, "");
        if (saved.isEmpty()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return (ArrayList<DeviceGroup>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Adds one group for a finished scan: the network's name, the devices and the current time.
     */
    public static void reportDevices(Context context, List<DeviceInfo> devices) {
        DeviceGroup group = new DeviceGroup();
        group.name = DeviceUtils.getNetworkName(context);
        group.devices = new ArrayList<>(devices);
        group.timestamp = System.currentTimeMillis();
        ArrayList<DeviceGroup> groups = getFoundGroups(context);
        groups.add(0, group);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(groups);
            out.close();
            PrefsHelper.getInstance().putScopedString("wum_wifi", KEY, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
