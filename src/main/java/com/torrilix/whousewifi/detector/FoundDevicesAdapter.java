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

    private ArrayList<DeviceGroup> groups;

    public FoundDevicesAdapter(Context context, ArrayList<DeviceGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FoundDeviceHolder groupHolder = (FoundDeviceHolder) holder;
        final DeviceGroup group = groups.get(position);

        // The name is set only when non-empty; otherwise the view keeps its current text.
        if (!TextUtils.isEmpty(group.name)) {
            groupHolder.nameView.setText(group.name);
        }

        List<DeviceInfo> deviceInfoList = group.devices;
        // A null device list counts as 0.
        int count = deviceInfoList != null ? deviceInfoList.size() : 0;
        groupHolder.countView.setText(context.getString(R.string.online_device_count) + " ");
        SpannableString spannableString = new SpannableString(count + "");
        // Only the number gets the accent colour. For example, a count of 12 spans characters 0 to
        // 2.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, (count + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        groupHolder.countView.append(spannableString);
        // The timestamp is read as epoch milliseconds and formatted in the default time zone.
        groupHolder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(group.timestamp)));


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
        return new FoundDeviceHolder(LayoutInflater.from(context).inflate(R.layout.adp_fou, parent, false));
    }

    class FoundDeviceHolder extends RecyclerView.ViewHolder {

        TextView countView;
        TextView timeView;
        TextView nameView;

        public FoundDeviceHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_num);
            timeView = view.findViewById(R.id.tv_time);
        }
    }

}
