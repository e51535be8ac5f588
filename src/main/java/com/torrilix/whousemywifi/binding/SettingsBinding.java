package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for activity_set: the pro entry, with the included view_tit held as
 * toolbarLayout.
 */
public class SettingsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, 1 the included view_tit, and the ids take slots 2 to 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
            new String[] {"view_tit"},
            new int[] {1},
            new int[] {R.layout.view_tit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.pro_view, 2);
  }

  /**
   * This is a binding, not a view. The bar itself is toolbarLayout.toolbar.
   */
  public final TitleBinding toolbarLayout;

  public final android.widget.TextView proView;

  private long mDirtyFlags = -1L;

  public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1);
    this.toolbarLayout = (com.torrilix.whousemywifi.binding.TitleBinding) bindings[1];
    this.proView = (android.widget.TextView) bindings[2];
    // initialize
    root.setTag(null);
    // Registers toolbarLayout as a child, so its binding is tied to this one.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The title's bindings run in the same pass as this layout's.
    ViewDataBinding.executeBindingsOn(toolbarLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One local field takes bit 0, so invalidate-all is value 2. The title is invalidated with
        // it.
        mDirtyFlags = 2;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }
}
