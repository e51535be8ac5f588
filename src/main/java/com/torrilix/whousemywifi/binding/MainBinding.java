/*
 * Binds the main screen's detail rows and banner to public fields once, at construction, and holds
 * the included title layout as a child binding. Nothing here is bound to data; the dirty flags and
 * the child only make sure a requested rebind also runs the title's bindings. Invalidation,
 * pending checks and execution each pass through to toolbarLayout, so the title and this layout
 * stay in step.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

/**
 * View references for activity_mai: the network detail rows and the pro banner, with the
 * included view_tit held as toolbarLayout.
 */
public class MainBinding extends ViewDataBinding {

  /**
   * Describes the one include inflated under the root; mapBindings uses it to create the
   * TitleBinding in slot 1.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root, 1 the included view_tit, and the ids take slots 2 to 19.
    includedLayouts = new ViewDataBinding.IncludedLayouts(20);
    // Index 0 names the root as the include's parent; the tag, slot and layout arrays run in
    // parallel, with one entry per include.
    includedLayouts.setIncludes(0, 
            new String[] {"view_tit"},
            new int[] {1},
            new int[] {R.layout.view_tit});
    viewsWithIds = new SparseIntArray();
    // A view whose id is not listed here gets no slot, so it can only be found with findViewById.
    viewsWithIds.put(R.id.network_name_row, 2);
    viewsWithIds.put(R.id.network_name_value, 3);
    viewsWithIds.put(R.id.network_name_divider, 4);
    viewsWithIds.put(R.id.ip_value, 5);
    viewsWithIds.put(R.id.gateway_label, 6);
    viewsWithIds.put(R.id.gateway_value, 7);
    viewsWithIds.put(R.id.dns1_label, 8);
    viewsWithIds.put(R.id.dns1_value, 9);
    viewsWithIds.put(R.id.dns2_label, 10);
    viewsWithIds.put(R.id.dns2_value, 11);
    viewsWithIds.put(R.id.bssid_value, 12);
    viewsWithIds.put(R.id.frequency_label, 13);
    viewsWithIds.put(R.id.frequency_value, 14);
    viewsWithIds.put(R.id.channel_label, 15);
    viewsWithIds.put(R.id.channel_value, 16);
    viewsWithIds.put(R.id.broadcast_label, 17);
    viewsWithIds.put(R.id.broadcast_value, 18);
    viewsWithIds.put(R.id.pro_banner, 19);
  }

  /**
   * This is a binding, not a view. The bar itself is toolbarLayout.toolbar.
   */
  public final TitleBinding toolbarLayout;

  public final android.widget.LinearLayout networkNameRow;

  public final android.widget.TextView networkNameValue;

  public final android.view.View networkNameDivider;

  public final android.widget.TextView ipValue;

  public final android.widget.TextView gatewayLabel;

  public final android.widget.TextView gatewayValue;

  public final android.widget.TextView dns1Label;

  public final android.widget.TextView dns1Value;

  public final android.widget.TextView dns2Label;

  public final android.widget.TextView dns2Value;

  public final android.widget.TextView bssidValue;

  public final android.widget.TextView frequencyLabel;

  public final android.widget.TextView frequencyValue;

  public final android.widget.TextView channelLabel;

  public final android.widget.TextView channelValue;

  public final android.widget.TextView broadcastLabel;

  public final android.widget.TextView broadcastValue;

  public final android.widget.LinearLayout proBanner;

  private long mDirtyFlags = -1L;

  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The count 20 must exceed the highest slot, 19. Adding a row means a new slot, a larger count
    // and a new field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
  }

  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // super receives one local field here, which matches the bit layout that invalidateAll relies
    // on.
    super(bindingComponent, root, 1);
    // mapBindings puts the included layout's binding object in slot 1, not a view, so this cast is
    // to TitleBinding.
    this.toolbarLayout = (com.torrilix.whousemywifi.binding.TitleBinding) bindings[1];
    // Each view cast must match its type in activity_mai, or construction throws
    // ClassCastException.
    this.networkNameRow = (android.widget.LinearLayout) bindings[2];
    this.networkNameValue = (android.widget.TextView) bindings[3];
    this.networkNameDivider = (android.view.View) bindings[4];
    this.ipValue = (android.widget.TextView) bindings[5];
    this.gatewayLabel = (android.widget.TextView) bindings[6];
    this.gatewayValue = (android.widget.TextView) bindings[7];
    this.dns1Label = (android.widget.TextView) bindings[8];
    this.dns1Value = (android.widget.TextView) bindings[9];
    this.dns2Label = (android.widget.TextView) bindings[10];
    this.dns2Value = (android.widget.TextView) bindings[11];
    this.bssidValue = (android.widget.TextView) bindings[12];
    this.frequencyLabel = (android.widget.TextView) bindings[13];
    this.frequencyValue = (android.widget.TextView) bindings[14];
    this.channelLabel = (android.widget.TextView) bindings[15];
    this.channelValue = (android.widget.TextView) bindings[16];
    this.broadcastLabel = (android.widget.TextView) bindings[17];
    this.broadcastValue = (android.widget.TextView) bindings[18];
    this.proBanner = (android.widget.LinearLayout) bindings[19];
    // initialize
    root.setTag(null);
    // Registers toolbarLayout as a child, so its binding is tied to this one.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    // This needs toolbarLayout already assigned, since it invalidates the title as well.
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
    // A change pending only in the title still makes this layout report pending bindings.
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
    // The title is invalidated before requestRebind, so the scheduled pass finds both bindings
    // dirty.
    toolbarLayout.invalidateAll();
    requestRebind();
  }
}
