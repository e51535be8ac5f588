/*
 * Turns an inflated root view and its layout resource id into the binding object for that layout.
 * The static table gives each of fifteen layouts a case number. getDataBinder uses that number to
 * pick a branch, checks the root view's tag against the one tag string the branch accepts, and
 * constructs the matching binding. Layouts outside the table yield null, and collectDependencies
 * supplies the data binding library's base adapters mapper so the framework can consult it too.
 * The View[] overload checks a tag but builds nothing.
 */
package com.torrilix.whousemywifi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrilix.whousemywifi.binding.AuthDialogBinding;
import com.torrilix.whousemywifi.binding.BluTitleBindingImpl;
import com.torrilix.whousemywifi.binding.DeviceDetailBindingImpl;
import com.torrilix.whousemywifi.binding.DialogPromptBinding;
import com.torrilix.whousemywifi.binding.FoundBindingImpl;
import com.torrilix.whousemywifi.binding.FoundListBindingImpl;
import com.torrilix.whousemywifi.binding.GuideBindingImpl;
import com.torrilix.whousemywifi.binding.LaunchBinding;
import com.torrilix.whousemywifi.binding.MainBinding;
import com.torrilix.whousemywifi.binding.PasswordBindingImpl;
import com.torrilix.whousemywifi.binding.ScaBinding;
import com.torrilix.whousemywifi.binding.ScanItemBinding;
import com.torrilix.whousemywifi.binding.SeuBinding;
import com.torrilix.whousemywifi.binding.SettingsBinding;
import com.torrilix.whousemywifi.binding.TitleBindingImpl;
import com.wifidetector.whousemywifi.wifiscan.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the case numbers used in getDataBinder
  private static final SparseIntArray layoutIdMap = new SparseIntArray(15);

  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves
    // 0 to mean the layout is not in this table.
    layoutIdMap.put(R.layout.activity_dev, 1);
    layoutIdMap.put(R.layout.activity_fou, 2);
    layoutIdMap.put(R.layout.activity_fou_list, 3);
    layoutIdMap.put(R.layout.activity_gud, 4);
    layoutIdMap.put(R.layout.activity_gui, 5);
    layoutIdMap.put(R.layout.activity_lau, 6);
    layoutIdMap.put(R.layout.activity_mai, 7);
    layoutIdMap.put(R.layout.activity_sca, 8);
    layoutIdMap.put(R.layout.activity_set, 9);
    layoutIdMap.put(R.layout.activity_seu, 10);
    layoutIdMap.put(R.layout.adp_scan, 11);
    layoutIdMap.put(R.layout.dialog_auh, 12);
    layoutIdMap.put(R.layout.dialog_prm, 13);
    layoutIdMap.put(R.layout.view_blu_tit, 14);
    layoutIdMap.put(R.layout.view_tit, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only one dependency mapper is returned, so the list is sized for exactly one element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside the table, such as one the dependency mapper handles, reads back as
    // 0. It then skips the switch and reaches the null return at the end.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from. Without it the branch cannot be
      // checked, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each branch accepts one exact tag string. Any other value, for example a tag set
          // elsewhere on the root, throws an IllegalArgumentException that includes the received
          // tag.
          if ("layout/activity_dev_0".equals(tag)) {
            return new DeviceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_fou_0".equals(tag)) {
            return new FoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fou is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_fou_list_0".equals(tag)) {
            return new FoundListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fou_list is invalid. Received: " + tag);
        }
        case  4: {
          // The pairing follows the layout, not the class name: activity_gud builds
          // PasswordBindingImpl here, while activity_gui in the next case builds GuideBindingImpl.
          // The static map and this switch must stay in step when a layout is added or renamed.
          if ("layout/activity_gud_0".equals(tag)) {
            return new PasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gud is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_gui_0".equals(tag)) {
            return new GuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gui is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_lau_0".equals(tag)) {
            return new LaunchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lau is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_mai_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mai is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_sca_0".equals(tag)) {
            return new ScaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sca is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_set_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_seu_0".equals(tag)) {
            return new SeuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seu is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/adp_scan_0".equals(tag)) {
            return new ScanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adp_scan is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_auh_0".equals(tag)) {
            return new AuthDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auh is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_prm_0".equals(tag)) {
            return new DialogPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prm is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_blu_tit_0".equals(tag)) {
            return new BluTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_blu_tit is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_tit_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every known id either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is required. When that tag is present the
    // method still falls through to null, so no layout here is bound from a view array.
    if(layoutIdMap.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
