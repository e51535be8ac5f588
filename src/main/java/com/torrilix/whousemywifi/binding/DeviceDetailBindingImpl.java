/*
 * Finds the views of the activity_dev layout in one pass and wires them into DeviceDetailBinding.
 * The static tables give each id'd view and the included title layout a slot in a 25-entry array.
 * The constructor casts those slots into the base fields, attaches the title binding and marks
 * everything dirty. The refresh methods forward to the title binding, so the two bindings refresh
 * together.
 */
package com.torrilix.whousemywifi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wifidetector.whousemywifi.wifiscan.R;

public class DeviceDetailBindingImpl extends DeviceDetailBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final android.widget.LinearLayout mboundView0;

  static {
    // Slot 0 is the root LinearLayout, slot 1 the included title and slots 2 to 24 the views
    // listed below, which makes 25 in all.
    includedLayouts = new ViewDataBinding.IncludedLayouts(25);
    // The include sits directly under the view in slot 0, and its binding, built from view_tit,
    // goes into slot 1.
    includedLayouts.setIncludes(0, 
            new String[] {"view_tit"},
            new int[] {1},
            new int[] {R.layout.view_tit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.lv_edit, 2);
    viewsWithIds.put(R.id.im_icon, 3);
    viewsWithIds.put(R.id.tv_edit_name, 4);
    viewsWithIds.put(R.id.im_edit, 5);
    viewsWithIds.put(R.id.lv_d_nam, 6);
    viewsWithIds.put(R.id.tv_d_nam, 7);
    viewsWithIds.put(R.id.tv_d_os, 8);
    viewsWithIds.put(R.id.lv_bran, 9);
    viewsWithIds.put(R.id.tv_d_bran, 10);
    viewsWithIds.put(R.id.view_brand_div, 11);
    viewsWithIds.put(R.id.tv_d_ip, 12);
    viewsWithIds.put(R.id.lv_mac, 13);
    viewsWithIds.put(R.id.tv_d_mac, 14);
    viewsWithIds.put(R.id.view_mac_div, 15);
    viewsWithIds.put(R.id.tv_g_title, 16);
    viewsWithIds.put(R.id.tv_gate, 17);
    viewsWithIds.put(R.id.tv_dns1_t, 18);
    viewsWithIds.put(R.id.tv_dns1, 19);
    viewsWithIds.put(R.id.tv_dns2_t, 20);
    viewsWithIds.put(R.id.tv_dns2, 21);
    viewsWithIds.put(R.id.cv_ad, 22);
    viewsWithIds.put(R.id.fl_ad, 23);
    // btn_block takes the last slot, 24, which the constructor hands to the button field.
    viewsWithIds.put(R.id.btn_block, 24);
  }

  private long mDirtyFlags = -1L;

  public DeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // The count 25 is one more than the highest slot, 24, and matches the IncludedLayouts size.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
  }

  private DeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot assigned to that id above. For example, bindings[24] is btn_block
    // cast to Button and bindings[1] is the title binding. A slot that does not match its declared
    // type can throw ClassCastException here.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[24]
        , (androidx.cardview.widget.CardView) bindings[22]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[13]
        , (com.torrilix.whousemywifi.binding.TitleBinding) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[15]
        );
    // initialize
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the mapper checked on the root before setRootTag attaches this binding
    // to that root.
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
    // Clears this binding's flags first, then runs the title's pending work, so one call refreshes
    // both.
    ViewDataBinding.executeBindingsOn(title);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either binding counts, so the title's flags are checked even when this
    // binding is clean.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending. The title is invalidated before requestRebind so
        // the scheduled pass finds it dirty as well.
        mDirtyFlags = 2;
    }
    title.invalidateAll();
    requestRebind();
  }
}
