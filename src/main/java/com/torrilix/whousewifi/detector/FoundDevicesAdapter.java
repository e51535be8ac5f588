package com.torrilix.whousewifi.detector;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrilix.whousewifi.detector.data.DeviceGroup;
import com.torrilix.whousewifi.detector.data.DeviceInfo;
import com.wifidetector.whousemywifi.wifiscan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists saved scan groups with name, online count and time. Tapping a row opens FouLisActivity for
 * that group.
 */
public class FoundDevicesAdapter extends RecyclerView.Adapter {


    private Context context;

    private ArrayList<DeviceGroup> devices;

    public FoundDevicesAdapter(Context context, ArrayList<DeviceGroup> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FoundDevicesAdapter.FoundDeviceHolder imageViewHolder = (FoundDevicesAdapter.FoundDeviceHolder) holder;
        final DeviceGroup group = devices.get(position);
        String string = group.name;

        // The name is set only when non-empty; otherwise the view keeps its current text.
        if (!TextUtils.isEmpty(string)) {
            imageViewHolder.nameView.setText(string);
        }

        List<DeviceInfo> deviceInfoList = group.devices;
        // A null device list counts as 0.
        int num = deviceInfoList != null ? deviceInfoList.size() : 0;
        imageViewHolder.countView.setText(context.getString(R.string.online_device_count) + " ");
        SpannableString spannableString = new SpannableString(num + "");
        // Only the number gets the accent colour. For example, a count of 12 spans characters 0 to
        // 2.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, (num + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        imageViewHolder.countView.append(spannableString);
        // The timestamp is read as epoch milliseconds and formatted in the default time zone.
        imageViewHolder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(group.timestamp)));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FouLisActivity.class);
                // The group travels as the "fou_info" extra, so DeviceGroup must stay Serializable
                // or Parcelable.
                intent.putExtra("fou_info", group);
                context.startActivity(intent);
            }

        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoundDevicesAdapter.FoundDeviceHolder(LayoutInflater.from(context).inflate(R.layout.adp_fou, parent, false));
    }

    class FoundDeviceHolder extends RecyclerView.ViewHolder {

        TextView countView;
        TextView timeView;
        TextView nameView;

        public FoundDeviceHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            countView = (TextView) view.findViewById(R.id.tv_num);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }

}
