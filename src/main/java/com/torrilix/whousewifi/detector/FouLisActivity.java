/*
 * Shows the devices of one DeviceGroup, passed in the fou_info extra, as a vertical list through
 * DeviceListAdapter. readArguments sets the group that initViews then reads.
 */
package com.torrilix.whousewifi.detector;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrilix.whousemywifi.binding.FoundListBinding;
import com.torrilix.whousewifi.detector.data.DeviceGroup;
import com.wifidetector.whousemywifi.wifiscan.R;

public class FouLisActivity extends BaseBindingActivity<FoundListBinding> {
    private DeviceGroup group;


    @Override
    protected String getTitleText() {
        return getString(R.string.device_found);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without a group the list gets no layout manager or adapter and stays empty.
        if (this.group != null) {
            binding.rvFou.setLayoutManager(new LinearLayoutManager(this));
            // Passes the group's own device list; the adapter's third argument is fixed to true
            // here.
            binding.rvFou.setAdapter(new DeviceListAdapter(this, this.group.devices, true));
        }

    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.title.toolbar;
    }

    @Override
    protected void onViewsReady() {

    }

    @Override
    protected void readArguments() {
        this.group = (DeviceGroup) getIntent().getSerializableExtra("fou_info");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fou_list;
    }

}
