/*
 * Binds the auth dialog layout's three views to public fields once, at construction, from the
 * slots that mapBindings fills. No data is bound: the dirty flags only record that a rebind was
 * asked for, and executeBindings just clears them.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for dialog_auh: the tip text and the user name and password inputs.
 */
public class AuthDialogBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tip_text, 1);
    viewsWithIds.put(R.id.username_input, 2);
    viewsWithIds.put(R.id.password_input, 3);
  }

  public final android.widget.TextView tipText;

  public final android.widget.EditText usernameInput;

  public final android.widget.EditText passwordInput;

  /**
   * Nonzero means a rebind is pending. Every access holds this binding's monitor, and the
   * constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public AuthDialogBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The count 4 sizes the bindings array and must exceed the highest slot in viewsWithIds, so
    // adding an id needs a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private AuthDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view's type in the layout, or construction throws
    // ClassCastException.
    this.tipText = (android.widget.TextView) bindings[1];
    this.usernameInput = (android.widget.EditText) bindings[2];
    this.passwordInput = (android.widget.EditText) bindings[3];
    // initialize
    root.setTag(null);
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
        // With no local fields, bit 0 (value 1) is the invalidate-all flag.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
