/*
 * Builds FoundListBinding for the activity_fou_list layout from three slots: the LinearLayout
 * root, the included title binding and the RecyclerView. Refresh calls on this binding are
 * forwarded to the title binding, so the title's state counts as part of this one's.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

public class FoundListBindingImpl extends FoundListBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final android.widget.LinearLayout mboundView0;

  static {
    // Slot 0 is the root, slot 1 the included view_tit binding and slot 2 rv_fou, which is why
    // size 3 is also passed to mapBindings.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
            new String[] {"view_tit"},
            new int[] {1},
            new int[] {R.layout.view_tit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rv_fou, 2);
  }

  private long mDirtyFlags = -1L;

  public FoundListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private FoundListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is cast to TitleBinding because that slot holds the child binding object rather
    // than a view.
    super(bindingComponent, root, 1
        , (com.torrilix.whousemywifi.binding.TitleBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // initialize
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.title);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(title);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // The title is invalidated before requestRebind so its flags are already set when the pass
    // runs.
    title.invalidateAll();
    requestRebind();
  }
}
