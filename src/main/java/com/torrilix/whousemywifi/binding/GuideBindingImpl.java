/*
 * Binds the activity_gui layout, which has no included layouts and no variables. The constructor
 * only finds the root and two id'd views, and the dirty flag just tracks a pending rebind.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

public class GuideBindingImpl extends GuideBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot 0 is the RelativeLayout root, and the two ids take slots 1 and 2.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.lv_guide, 1);
    viewsWithIds.put(R.id.lv_start, 2);
  }

  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Three slots cover the root plus the two ids above; includedLayouts is null because nothing
    // is included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private GuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // initialize
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 1 marks work as pending, and executeBindings only resets it to 0.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
