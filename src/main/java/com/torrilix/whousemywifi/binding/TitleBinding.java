/*
 * Exposes the Toolbar of the view_tit title layout; DeviceDetailBinding, FoundBinding and
 * FoundListBinding each hold one as their title field.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
