/*
 * Exposes the Toolbar of a title bar layout as a public field. The subclass passes the toolbar in,
 * and the other arguments go to ViewDataBinding.
 */
package com.torrilix.whousemywifi.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BluTitleBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  protected BluTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
