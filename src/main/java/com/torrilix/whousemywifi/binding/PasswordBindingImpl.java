/*
 * Builds PasswordBinding for the activity_gud layout from four slots. It keeps the included
 * view_blu_tit binding as a child and forwards executeBindings, hasPendingBindings and
 * invalidateAll to it.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

public class PasswordBindingImpl extends PasswordBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final android.widget.LinearLayout mboundView0;

  static {
    // Slot 0 is the LinearLayout root, slot 1 the included title bar binding, and slots 2 and 3
    // the ids below.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    includedLayouts.setIncludes(0, 
            new String[] {"view_blu_tit"},
            new int[] {1},
            new int[] {R.layout.view_blu_tit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_search_tip, 2);
    // lv_pwd fills the rootLayout field. That field is therefore a RelativeLayout inside the
    // layout, not the LinearLayout root held in mboundView0.
    viewsWithIds.put(R.id.lv_pwd, 3);
  }

  private long mDirtyFlags = -1L;

  public PasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private PasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, so slot 3 comes first and the title
    // binding in slot 1 comes last.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.torrilix.whousemywifi.binding.BluTitleBinding) bindings[1]
        );
    // initialize
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.bluTitleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(bluTitleBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bluTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // The title bar is marked dirty before requestRebind so the scheduled pass refreshes it too.
    bluTitleBar.invalidateAll();
    requestRebind();
  }
}
