/*
 * Binds the launch layout's three views once, at construction: mapBindings walks the inflated tree
 * into a four-slot array, the private constructor casts slots 1 to 3 into the fields, and the
 * binding then stores itself on the root tag. No values are bound, so executeBindings only clears
 * the dirty flag.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for activity_lau: the logo that fades in, the name that slides in and the
 * loading indicator. Nothing is included.
 */
public class LaunchBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fade_view, 1);
    viewsWithIds.put(R.id.slide_view, 2);
    viewsWithIds.put(R.id.loading_view, 3);
  }

  public final android.widget.ImageView fadeView;

  public final android.widget.TextView slideView;

  public final android.widget.ProgressBar loadingView;

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public LaunchBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The 4 is the slot count, the root plus three ids; a view missing from the layout leaves its
    // slot, and so its field, null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private LaunchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.fadeView = (android.widget.ImageView) bindings[1];
    this.slideView = (android.widget.TextView) bindings[2];
    this.loadingView = (android.widget.ProgressBar) bindings[3];
    // initialize
    root.setTag(null);
    // Must follow setTag(null): it puts this binding on the root's tag for later lookup.
    setRootTag(root);
    // requestRebind calls executeBindings at once in the ViewDataBinding shown, so the flag is 0
    // again before the constructor returns.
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
