/*
 * Wraps the root of one scan-list row; with no includes and no ids, mapBindings fills only slot 0
 * and no child view is kept. The dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for adp_scan. DeviceListAdapter looks its views up with findViewById, so only the root
 * is held.
 */
public class ScanItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ScanItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Slot count 1 holds only the root; the null tables make mapBindings skip includes and ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
  }

  private ScanItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // initialize
    root.setTag(null);
    setRootTag(root);
    // This runs executeBindings through requestRebind, so hasPendingBindings is false once
    // construction ends.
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
