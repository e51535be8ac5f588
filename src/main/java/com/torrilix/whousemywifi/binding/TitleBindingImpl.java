/*
 * Binds the view_tit layout, whose root is the Toolbar itself, as a single slot. The three screens
 * that include it call its executeBindings, hasPendingBindings and invalidateAll from their own
 * versions of those methods.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TitleBindingImpl extends TitleBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Starts with all bits set, so the binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
  }

  private TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[0]
        );
    // initialize
    this.toolbar.setTag(null);
    // The toolbar's layout tag is cleared just above, before setRootTag attaches this binding to
    // the root.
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
