package com.torrilix.whousewifi.detector;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * Base for data-bound screens. onCreate runs layout, toolbar, readArguments, initViews, then
 * onViewsReady, in that order.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        int layout = getLayoutResId();
        // A layout id of -1 skips binding and every hook, leaving binding null.
        if (layout != -1) {
            binding = DataBindingUtil.setContentView(this, layout);

            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                String title = getTitleText();
                // A null or empty title falls back to app_name.
                if (!TextUtils.isEmpty(title)) {
                    toolbar.setTitle(title);
                } else {
                    toolbar.setTitle(R.string.app_name);
                }
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Toolbar menu clicks go to onMenuItemClick, which returns false unless a subclass
                // overrides it.
                toolbar.setOnMenuItemClickListener(this);
            }

            // Arguments are read first so initViews can use them.
            readArguments();
            initViews(savedInstanceState);
            onViewsReady();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like back.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract String getTitleText();

    protected abstract Toolbar getToolbar();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void onViewsReady();

    protected abstract void readArguments();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
