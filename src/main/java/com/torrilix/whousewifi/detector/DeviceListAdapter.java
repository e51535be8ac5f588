/*
 * Shows scanned network devices as RecyclerView rows with icon, brand label, IP, MAC and name, and
 * opens DevDActivity for a tapped device. The constructor, setDevices and addDevice fill the
 * adapter's own list. onBindViewHolder reads an entry from that list and passes its host name and
 * vendor to fillDevice, which picks the icon and labels. From Android 11 on, rows hide the MAC and
 * show generic brand labels. The readOnly flag fixed at construction decides whether the detail
 * screen is opened for a result.
 */
package com.torrilix.whousewifi.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.torrilix.whousewifi.detector.data.DeviceType;
import com.wifidetector.whousemywifi.wifiscan.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Never null: callers' entries are copied into it, so later changes to a passed list don't
     * reach the adapter, though getDevices exposes this one.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    /**
     * When true, a tap opens the detail screen with READ_ONLY set and waits for no result.
     */
    private boolean readOnly = false;

    public DeviceListAdapter(Activity activity,List<DeviceInfo> devices,boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        // A null list leaves the adapter empty; unlike setDevices, entries keep their given order
        // here.
        if (devices != null) {
            this.devices.addAll(devices);
        }
    }

    private String stringOf(int resId) {
        return activity.getString(resId);
    }

    /**
     * The caller passes the host name and the vendor as displayName. Both are tested against each
     * brand in turn (Android, MacBook, iPhone, Windows), and the first match picks the icon. An
     * empty host name gets the plain phone icon and the vendor label, with no own-device or
     * router label.
     */
    private void fillDevice(DeviceViewHolder viewHolder, DeviceInfo dev, String hostName, String displayName) {

        // From Android 11 on the vendor is replaced by a generic device label
        boolean android11Up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        if (!TextUtils.isEmpty(hostName)) {
            if (!DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Android) && !DeviceType.detect(displayName).equals(DeviceType.DeviceBrand.Android)) {
                if (!DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.MacBook) && !DeviceType.detect(displayName).equals(DeviceType.DeviceBrand.MacBook)) {
                    if (!DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Iphone) && !DeviceType.detect(displayName).equals(DeviceType.DeviceBrand.Iphone)) {
                        // Windows is also chosen from the device's own osType, even when neither
                        // name matches.
                        if (!DeviceType.detect(hostName).equals(DeviceType.DeviceBrand.Windows) && !DeviceType.detect(displayName).equals(DeviceType.DeviceBrand.Windows) && !OsType.WINDOWS.equals(dev.osType)) {
                            viewHolder.icon.setImageResource(R.drawable.ic_phone);
                        } else {
                            viewHolder.icon.setImageResource(R.drawable.ic_windows);
                            if (android11Up){
                                displayName = stringOf(R.string.device_windows);
                            }
                        }
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.ic_apple);
                        if (android11Up){
                            displayName = stringOf(R.string.device_apple);
                        }
                    }
                } else {
                    viewHolder.icon.setImageResource(R.drawable.ic_apple);
                    if (android11Up){
                        displayName = stringOf(R.string.device_apple);
                    }
                }
            } else {
                viewHolder.icon.setImageResource(R.drawable.ic_android);
                if (android11Up){
                    displayName = stringOf(R.string.device_android);
                }
            }

            // Below Android 11, and at any level for the plain phone icon, this is still the
            // vendor passed in.
            viewHolder.brand.setText(displayName);

            // The own-device case wins, so such a device never gets the router icon even if
            // isRouter is also set; from Android 11 the bracketed label replaces the name, earlier
            // it is a prefix such as "(label)Vendor".
            if (dev.isMyDevice) {
                if (android11Up){
                    viewHolder.brand.setText("("+stringOf(R.string.my_device)+")");
                }
                else {
                    viewHolder.brand.setText("("+stringOf(R.string.my_device)+")"+displayName);
                }

            } else {
                if (dev.isRouter) {
                    viewHolder.icon.setImageResource(R.drawable.ic_router);
                    if (android11Up){
                        viewHolder.brand.setText("("+stringOf(R.string.router)+")");
                    }
                    else {
                        viewHolder.brand.setText("("+stringOf(R.string.router)+")"+displayName);
                    }
                }
            }
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_phone);
            viewHolder.brand.setText(displayName);
        }

        // The name row starts from the host name and is replaced only by a non-empty saved name
        // stored under "DEVICE_NAME_" plus the MAC.
        viewHolder.name.setText(dev.hostName);
        try {
            // A name the user saved for this MAC overrides the detected one
            String savedName = PrefsHelper.getInstance().getScopedString("DEVICE_NAME", dev.mac, "");
            if (!TextUtils.isEmpty(savedName)) {
                viewHolder.name.setText(savedName);
            }
        } catch (Exception e) {
            // If the lookup fails, the host name stays shown.
            e.printStackTrace();
        }

    }

    /**
     * Each own-device or router entry is inserted at index 0, so these end up above the rest in
     * reverse input order; with router R and own device M, input [A, R, M, B] gives [A], [R, A],
     * [M, R, A], then [M, R, A, B].
     */
    public void setDevices(List<DeviceInfo> devices) {
        this.devices.clear();
        if (devices != null) {

            // The own device and the router are moved to the top of the list
            for (DeviceInfo device : devices) {

                if (device.isMyDevice){
                    this.devices.add(0,device);
                }
                else {

                    if (device.isRouter){
                        this.devices.add(0,device);
                    }
                    else {
                        this.devices.add(device);
                    }
                }

            }

        }
        // Redraws every row, also when a null argument left the list empty.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        final DeviceInfo device = this.devices.get(position);
        // A null entry returns before any view is set, so the reused row keeps its earlier
        // content.
        if (device == null) {
            return;
        }

        if (!TextUtils.isEmpty(device.ip)) {
            viewHolder.ip.setText(device.ip);
        } else {
            viewHolder.ip.setText("");
        }

        // Below Android 11 the MAC is shown upper-cased; from 11 on its whole row is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!TextUtils.isEmpty(device.mac)) {
                viewHolder.mac.setText(device.mac.toUpperCase());
            } else {
                viewHolder.mac.setText("");
            }
        } else {
            viewHolder.macLayout.setVisibility(View.GONE);
        }

        fillDevice(viewHolder, device, device.hostName, device.vendor);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (readOnly) {
                    Intent intent = new Intent(activity, DevDActivity.class);
                    // Sending the device as an extra requires DeviceInfo to be Parcelable or
                    // Serializable for this putExtra overload.
                    intent.putExtra("DEVICE_INFO", device);
                    intent.putExtra("READ_ONLY", true);
                    activity.startActivity(intent);

                }
                else {
                    try {
                        Intent intent = new Intent(activity, DevDActivity.class);
                        intent.putExtra("DEVICE_INFO", device);
                        // Request code 2 identifies this launch in the hosting activity's
                        // onActivityResult; a launch failure is only logged.
                        activity.startActivityForResult(intent, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new DeviceViewHolder(LayoutInflater.from(activity).inflate(R.layout.adp_scan, parent, false));
    }

    /**
     * Appends at the end without moving own device or router to the top, then redraws all rows.
     */
    public void addDevice(DeviceInfo device) {
        this.devices.add(device);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the shown rows stay until a later notifying call such as setDevices.
     */
    public void clear() {
        this.devices.clear();
    }

    /**
     * Returns the live backing list; changes made through it appear only after the adapter is
     * notified.
     */
    public List<DeviceInfo> getDevices() {
        return this.devices;
    }

    public int getSize() {
        return this.devices.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding needs no further view-tree
     * search.
     */
    private class DeviceViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView brand;
        TextView ip;
        TextView name;
        TextView mac;
        LinearLayout macLayout;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.im_ind);
            this.brand = itemView.findViewById(R.id.tv_bran);
            this.ip = itemView.findViewById(R.id.tv_ip);
            this.name = itemView.findViewById(R.id.tv_name);
            this.mac = itemView.findViewById(R.id.tv_mac);
            this.macLayout = itemView.findViewById(R.id.lv_mac);
        }
    }
}
