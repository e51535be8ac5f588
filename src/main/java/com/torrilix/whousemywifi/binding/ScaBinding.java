package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for activity_sca: the device list, its count and loading indicator, and the
 * content layout the snackbar attaches to, with the included view_tit held as toolbarLayout.
 */
public class ScaBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, 1 the included view_tit, and the ids take slots 2 to 5.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts.setIncludes(0, 
            new String[] {"view_tit"},
            new int[] {1},
            new int[] {R.layout.view_tit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.content_layout, 2);
    viewsWithIds.put(R.id.loading_view, 3);
    viewsWithIds.put(R.id.device_count_text, 4);
    viewsWithIds.put(R.id.device_list, 5);
  }

  /**
   * This is a binding, not a view. The bar itself is toolbarLayout.toolbar.
   */
  public final TitleBinding toolbarLayout;

  public final android.widget.LinearLayout contentLayout;

  public final android.widget.ProgressBar loadingView;

  public final android.widget.TextView deviceCountText;

  public final androidx.recyclerview.widget.RecyclerView deviceList;

  private long mDirtyFlags = -1L;

  public ScaBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private ScaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1);
    this.toolbarLayout = (com.torrilix.whousemywifi.binding.TitleBinding) bindings[1];
    this.contentLayout = (android.widget.LinearLayout) bindings[2];
    this.loadingView = (android.widget.ProgressBar) bindings[3];
    this.deviceCountText = (android.widget.TextView) bindings[4];
    this.deviceList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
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
