/*
 * Exposes two containers of the activity_gui layout: a LinearLayout from id lv_guide and a
 * RelativeLayout from id lv_start. The subclass sets them once, in that order.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GuideBinding extends ViewDataBinding {

  public final LinearLayout guideLayout;

  public final RelativeLayout startLayout;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout guideLayout, RelativeLayout startLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLayout = guideLayout;
    this.startLayout = startLayout;
  }
}
