/*
 * Exposes the prompt dialog's single input as a public field, found once at construction. Nothing
 * is bound to data, so the dirty flags only track whether a rebind was requested.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for dialog_prm: the prompt's input field.
 */
public class DialogPromptBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 1.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.prompt_input, 1);
  }

  public final android.widget.EditText promptInput;

  private long mDirtyFlags = -1L;

  public DialogPromptBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The count 2 covers the root plus slot 1 and must exceed the highest slot in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  private DialogPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // If the type of prompt_input changes in the layout, this cast throws while the binding is
    // built.
    this.promptInput = (android.widget.EditText) bindings[1];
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
        // This stays true from invalidateAll until the next executeBindings clears the flags.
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
